/*
 * Tag picker for products built on SelectTagAbstractActivity: tapping a tag toggles it in
 * favoriteTags and flips its checked flag, and completing returns the choice to the caller. The
 * result always carries favoriteTags under EXTRA_SELECTED_TAGS and always uses RESULT_OK, even
 * when nothing was selected.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.content.Intent;

import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectProductTagActivity extends SelectTagAbstractActivity{


    @Override
    protected void onCompleteClick(List<TagModel> selectedTags) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(favoriteTags));

        if (!ListUtils.isEmpty(selectedTags)) {


            // IDs are joined with commas, e.g. tags 12 and 7 give "12,7"; deleteCharAt drops the
            // trailing comma and cannot fail here because this branch runs only for a non-empty
            // list.
            StringBuilder builder = new StringBuilder();
            for (TagModel tag : selectedTags) {
                builder.append(tag.tag_id).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);



            ArrayList<JsonTag> TaglList = new ArrayList<>();
            for (TagModel tag : selectedTags) {
                JsonTag jsonTag = new JsonTag();
                jsonTag.setTag_id(tag.tag_id);
                jsonTag.setTag_title(tag.tag_title);
                jsonTag.setTagImagePreviewUrl(tag.tagImagePreviewUrl);
                jsonTag.setTagImageListUrl(tag.tagImageListUrl);
                TaglList.add(jsonTag);
            }



            data.putExtra("data", builder.toString());
            // The JsonTag copies go under "flag" and the original TagModels under "selectTags",
            // next to the joined IDs under "data".
            data.putExtra("flag", TaglList);
            data.putExtra("selectTags", new ArrayList(selectedTags));
            setResult(RESULT_OK,data);
            finish();
        }else {
            // With no selection only an empty "data" string is added; "flag" and "selectTags" are
            // absent from the result.
            data.putExtra("data", "");
            setResult(RESULT_OK,data);
            finish();
        }

    }

    @Override
    protected void onTagClick(TagModel tag) {
        TagFavoriteModel model = new TagFavoriteModel();
        model.tag_id = tag.tag_id;
        model.tag_title = tag.tag_title;
        model.tagImagePreviewUrl = tag.tagImagePreviewUrl;
        model.tagImageUrl = tag.tagImageListUrl;

        // Membership is checked with a newly built model, so the toggle depends on how
        // TagFavoriteModel defines equals.
        if (favoriteTags.contains(model)) {
            favoriteTags.remove(model);
        } else {
            favoriteTags.add(model);
        }
        tag.checked = !tag.checked;
        adapter.notifyDataSetChanged();
        setSelectedNum();
    }

    @Override
    protected String getType() {
        return "4";
    }
}
