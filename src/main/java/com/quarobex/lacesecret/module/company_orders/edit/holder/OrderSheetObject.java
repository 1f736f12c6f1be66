/*
 * Shows an object column as a list of its sub-columns, each drawn by ObjectAdapter as a title and
 * value line. The affairId and controlindex fixed at construction decide where a tap leads: jump
 * opens ObjectInputActivity to edit the sub-columns, and jump2 opens WarehouseActivity. Both are
 * started for result on the hosting activity with the row position. showData binds the column,
 * fills the list, and attaches tap handlers only for detachable columns.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.object.ObjectInputActivity;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderSheetObject extends OrderSheetSuper {

    public TextView tvValue;
    public NoScrollListView listView;
    public View llyContent;
    public ImageView ivRight;
    /**
     * Hides OrderSheetSuper.position; jump and jump2 send this field, which showData sets.
     */
    public int position;
    private String affairId;
    /**
     * A value of 8 routes taps to the object input screen; in the item-click handler, any other
     * value routes to the warehouse screen.
     */
    private int controlindex;

    public OrderSheetObject(View contentView, Context context, String affairId, int controlindex) {
        super(contentView, context);
        this.affairId = affairId;
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        listView = (NoScrollListView) contentView.findViewById(R.id.listView);
        llyContent = contentView.findViewById(R.id.llyContent);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
        this.controlindex = controlindex;
    }

    /**
     * 跳转到对象输入界面
     *
     * @param column
     */
    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean column) {
        // Sends a copy of the sub-columns, the title, affairId and the row position, and the
        // hosting activity receives the result under REQUEST_OBJECT_INPUT; context must be an
        // Activity.
        Intent intent = new Intent(context, ObjectInputActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<> (column.columns));
        intent.putExtra("EXTRA_TITLE", column.column_title);
        intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_OBJECT_INPUT);
    }

    /**
     * 跳转到仓库界面
     *
     * @param column
     */
    private void jump2(TransactionSheetForm.GroupsBean.ColumnsBean column) {

        Intent intent = new Intent(context, WarehouseActivity.class);
        // The menuWarehouse value "3" is passed unchanged, and the result returns to the hosting
        // activity under WARE_HOUSE_AC.
        intent.putExtra("menuWarehouse", "3");
        intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<> (column.columns));
        intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.WARE_HOUSE_AC);
    }

    /**
     * In mode 2, taps are blocked with a toast while the column has no sub-columns. The row
     * container and the list items share that check but differ after it: the container opens the
     * object input screen only when controlindex is 8, while a list item opens the warehouse
     * screen for any other value.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, int position, int mode, final Context formEditActivity) {
        super.showData(column);

        this.position = position;

        if (column.column_detachable == 1) {
            ivRight.setVisibility(View.VISIBLE);

            // The value text is always cleared, because the list shows the sub-column values.
            tvValue.setText("");

            ObjectAdapter adapter = new ObjectAdapter(context, this.column.columns);
            listView.setAdapter(adapter);
            llyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mode == 2 && OrderSheetObject.this.column.columns.isEmpty()) {
                        Toast.makeText(formEditActivity, "数据保护", Toast.LENGTH_SHORT).show();
                    } else if (controlindex == 8) {
                        OrderSheetObject.this.jump(column);
                    }
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mode == 2 && OrderSheetObject.this.column.columns.isEmpty()) {
                        Toast.makeText(formEditActivity, "数据保护", Toast.LENGTH_SHORT).show();
                    } else if (controlindex == 8) {
                        OrderSheetObject.this.jump(column);
                    } else
                        OrderSheetObject.this.jump2(column);
                }
            });

        } else {
            ivRight.setVisibility(View.INVISIBLE);
            // Listeners are removed so a reused view keeps no handler from an earlier detachable
            // binding.
            llyContent.setOnClickListener(null);
            listView.setOnItemClickListener(null);

            tvValue.setText("");

            ObjectAdapter adapter = new ObjectAdapter(context, this.column.columns);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Draws one sub-column line as a marker, title, full-width colon and value. The marker is "*"
     * for required sub-columns and two spaces otherwise, which keeps titles aligned; for example,
     * a required title Width with value 12 gives "* Width： 12".
     */
    static class ObjectAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {
        public ObjectAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
            super(context, R.layout.item_column_object, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, TransactionSheetForm.GroupsBean.ColumnsBean bean, int position) {
            String lack = bean.column_is_require == 1 ? "*" : "  ";

            String title = bean.column_title;
            String text = "";
            if ("花高".equals(title) || "花宽".equals(title)) {
                text = lack + " " + bean.column_title + "： " + bean.getColumn_name_value();
            } else {
                text = lack + " " + bean.column_title + "： " + bean.getColumn_name_value();
            }

            viewHolder.setText(R.id.tvObject, text);
        }
    }
}
