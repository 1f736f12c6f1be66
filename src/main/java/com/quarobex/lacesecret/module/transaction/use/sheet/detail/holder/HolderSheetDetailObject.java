/*
 * Shows a column that groups sub-columns as a list of text lines, one per sub-column, and lets a
 * phone-number line start a call. showData sets the required mark and title through the base
 * class, marks an empty warehouse value on the detail screen, and gives the sub-columns to
 * ObjectAdapter. ObjectAdapter formats each line and passes the phone number to the screen through
 * the static number field.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HolderSheetDetailObject extends HolderSheetDetailSuper {

    /**
     * Static and shared by all rows. A tap on a phone-number row sets it to that row's number,
     * which the screen dials once the call permission is granted.
     */
    public static String number = "";

    public int position;
    public TextView tvValue;
    public NoScrollListView listView;
    public View llyContent;

    public HolderSheetDetailObject(View parentView, Context context) {
        super(parentView, context);

        tvValue = parentView.findViewById(R.id.tvValue);
        listView = parentView.findViewById(R.id.listView);
        llyContent = parentView.findViewById(R.id.llyContent);
        parentView.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);

    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int position) {
        super.showData(column);
        this.position = position;
        // Both branches bind the same adapter; they differ only in how tvValue is set.
        if (column.column_control == TransactionSheetForm.ITEM_WARE_HOUSE) {
            if ("".equals(column.column_name_value)) {

                try {
                    // The label appears only when the context is
                    // TransactionSheetFormDetailActivity; for any other context the cast throws
                    // and the catch leaves tvValue as it was.
                    if ((TransactionSheetFormDetailActivity) context instanceof TransactionSheetFormDetailActivity) {
                        tvValue.setText("未匹配");
                        tvValue.setTextColor(context.getResources().getColor(R.color.red));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            ObjectAdapter adapter = new ObjectAdapter(context, column.columns);
            listView.setAdapter(adapter);
        } else {
            tvValue.setText("");
            ObjectAdapter adapter = new ObjectAdapter(context, column.columns);
            listView.setAdapter(adapter);
        }
    }


    static class ObjectAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {

        public ObjectAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
            super(context, R.layout.item_column_object, datas);
        }


        @Override
        protected void convert(ViewHolder holder, final TransactionSheetForm.GroupsBean.ColumnsBean item, int i) {

            // A required sub-column starts with "*" and others with two spaces; for example a
            // required "Qty" with value 5 reads "* Qty： 5".
            String prefix = "";
            if (item.column_is_require == 1) {
                prefix += "*";
            } else {
                prefix += "  ";
            }

            String exteriorValue = "";

            // For these two titles the selected unit's value is appended to the number, but only
            // when the number is non-empty; for example 12 with unit cm gives "12cm", and an empty
            // value shows no unit.
            if ("花高".equals(item.column_title) || "花宽".equals(item.column_title)) {
                if (item.getSelectUnit() != null) {
                    exteriorValue = item.getSelectUnit().value;
                }

                exteriorValue = prefix + " " + item.column_title + "： " + item.getColumn_name_value() + (StringUtils.isEmpty(item.getColumn_name_value()) ? "" : exteriorValue);

            } else {
                exteriorValue = prefix + " " + item.column_title + "： " + item.getColumn_name_value();
            }


            holder.setText(R.id.tvObject, exteriorValue);

            if (item.column_title.equals("手机号码")) {
                // This is set while binding as well as on tap, so number holds the value of the
                // last phone row drawn until one is tapped.
                number = item.getColumn_name_value();
                holder.setOnClickListener(R.id.tvObject, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity activity = (Activity) mContext;
                        number = item.getColumn_name_value();
                        if (item.column_title.equals("手机号码") && !StringUtils.isEmpty(HolderSheetDetailObject.number)) {
                            // From API 23 the call permission is requested at run time with
                            // request code 200, which the activity's permission callback receives;
                            // older versions open the dialer with the number directly.
                            if (Build.VERSION.SDK_INT > 22) {
                                activity.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 200);
                            } else {
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getColumn_name_value()));
                                ActivityUtils.startActivity(dialIntent);
                            }
                        }
                    }
                });
            } else {
                holder.getView(R.id.tvObject).setClickable(false);
            }
        }
    }
}
