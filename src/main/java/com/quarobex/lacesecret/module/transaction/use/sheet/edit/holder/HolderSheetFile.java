/*
 * Binds a file-attachment row that lists the attached file names, one per line. Tapping the row
 * starts FileControlActivity for result with request code 21. It passes the current media list,
 * title, an editability flag, row position, maximum file count and, when an adapter is present,
 * its two position values.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.controls.FileControlActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderSheetFile extends HolderSheetSuper {
    public TextView tvValue;
    public View llyContent;
    public ImageView ivRight;
    public int position;
    SheetAdapter sheetAdapter;
    List<MediaBean> mediaBeanList;
    public HolderSheetFile(View contentView,Context context) {
        super(contentView,context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        llyContent = contentView.findViewById(R.id.llyContent);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
    }

    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, int position, final int editOption, SheetAdapter sheetAdapter) {
        super.showData(data);
        this.sheetAdapter=sheetAdapter;
        this.position=position;

        // The rule's tips become the hint only when editOption is not 1.
        if (editOption != 1&&column.column_rule!=null) {
            tvValue.setHint(column.column_rule.tips);
        }

        // Show the attached file names, one per line
        String name="";
        mediaBeanList=column.getMediaBeanList();
        for (MediaBean mediaBean:mediaBeanList){
            // Only the first name goes in without a leading newline. For names a, b, c the text is
            // "a\nb\nc". An empty first name leaves name empty, so the next name is not prefixed.
            if(StringUtils.isEmpty(name)){
                name=mediaBean.name;
            }else{
                name= name +"\n"+mediaBean.name;
            }
        }
        tvValue.setText(name);
        llyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FileControlActivity.class);
                // The media list is read again at tap time and copied into an ArrayList of
                // Parcelable, which is the type this extra needs.
                intent.putExtra("EXTRA_MEDIAS", new ArrayList<Parcelable>(column.getMediaBeanList()));
                intent.putExtra("EXTRA_TITLE", column.column_title);
                // Only editOption 0 lets the file screen edit; 1 and 2 open it read-only.
                intent.putExtra("EXTRA_CAN_EDIT", editOption == 0);
                intent.putExtra("EXTRA_REQUEST_POSITION",position);
                // The maximum count is column_type.value parsed as an integer. It is 6 when the
                // column has no type.
                intent.putExtra("EXTRA_MAXNUM",column.column_type!=null?
                        Integer.valueOf(column.column_type.value):6);
                if(sheetAdapter!=null){
                    intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                    intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                }
                ((Activity) context).startActivityForResult(intent, 21);
            }
        });
    }
}
