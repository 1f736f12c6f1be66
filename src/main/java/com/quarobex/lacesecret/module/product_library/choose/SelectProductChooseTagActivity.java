/*
 * Tag picker built on SelectTagAbstractActivity that takes its tag type from the launching intent
 * and toggles a tag in favoriteTags on each tap. When the intent flag isAchievements is set and an
 * unchecked tag is tapped, it also opens a dialog asking for a number. The entry is stored on the
 * same TagFavoriteModel that is passed to favoriteTags.add.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;
import com.quavivio.library.utils.StringUtils;

public class SelectProductChooseTagActivity extends SelectTagAbstractActivity {

    @Override
    protected String getType() {
        // Only an exact "5" passes through. A missing extra or any other value, such as "3", falls
        // back to "4".
        String tag_type = getIntent().getStringExtra("tag_type");
        if(tag_type!=null){
            if("5".equals(tag_type)){
                return tag_type;
            }
        }
        return "4";
    }

    @Override
    protected void onTagClick(TagModel item) {
        final TagFavoriteModel tag = new TagFavoriteModel();
        if(!item.checked){
            if(getIntent().getBooleanExtra("isAchievements",false)){
                final AlertDialog builder = new AlertDialog.Builder(this).create();
                View view = View.inflate(this, R.layout.view_edit_text, null);
                final EditText editText = (EditText) view.findViewById(R.id.etDepartmentName);
                builder.setTitle(item.tag_title);
                builder.setView(view);
                builder.setMessage("请输入提成比（数字，千分制）");
                builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog does not block, so this callback runs after onTagClick has
                        // already added tag to favoriteTags and flipped item.checked. An empty
                        // entry only shows a toast, and the tag stays selected with no extract
                        // set.
                        if(StringUtils.isEmpty(editText.getText().toString())){
                            toast("请输入正确的提成比");
                        }else{
                            tag.extract = editText.getText().toString();
                        }
                    }
                });
                builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.dismiss();
                    }
                });

                builder.show();
            }
        }

        tag.tag_id = item.tag_id;
        tag.tag_title = item.tag_title;
        tag.tagImagePreviewUrl = item.tagImagePreviewUrl;
        tag.tagImageListUrl = item.tagImageListUrl;
        tag.tagImageUrl =  item.tagImageListUrl;

        // tag is a new object on every tap, so whether contains and remove match an earlier entry
        // depends on how TagFavoriteModel defines equality.
        if (favoriteTags.contains(tag)) {
            favoriteTags.remove(tag);
        }else{
            favoriteTags.add(tag);
        }

        item.checked = !item.checked;
        adapter.notifyDataSetChanged();
        setSelectedNum();
    }

}
