/*
 * Binds a date-time form column: in detachable mode, tapping the value opens a TimeSelector
 * limited to 1970-1-1 00:00 through 2099-12-31 23:59, a delete icon clears the value, and a
 * required empty column is filled with the current time. Otherwise the value is shown read-only,
 * with the icons hidden and the click listeners removed. Each picked time goes into both
 * column_name_value and column_unit_key of adapter.getItem(position). notifyDataSetChanged then
 * rebinds the list to show it. Edit mode 2 blocks picking once a value exists and shows the "数据保护"
 * toast.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.StringUtils;

import java.text.SimpleDateFormat;

import org.feezu.liuli.timeselector.TimeSelector;

public class OrderSheetTime extends OrderSheetSuper {

    /**
     * Read through OrderSheetTime.this at click time, so a rebind before the click uses the new
     * position.
     */
    public int position;
    public ImageView tvDelete;
    public TextView tvValue;
    public ImageView ivRight;

    /**
     * Item changes are made on the adapter's own items, and the adapter is notified so the rows
     * redraw.
     */
    private OrderAdapter adapter;


    public OrderSheetTime(OrderAdapter adapter, View convertView, Context context) {
        super(convertView, context);

        this.adapter = adapter;

        tvDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
        tvValue = (TextView) convertView.findViewById(R.id.tvValue);
        ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
    }

    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, int position, final int editType, final Context editActivity) {
        super.showData(column);
        this.position = position;

        if (column.column_detachable == 1) {

            tvDelete.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);

            // A null or empty value is shown as an empty string.
            String value = StringUtils.isEmpty(column.getColumn_name_value()) ? "" : column.getColumn_name_value();
            tvValue.setText(value);

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears both fields that hold the time; the rebind that follows shows an
                    // empty row or, for a required column, fills in the current time again.
                    column.column_unit_key = "";

                    column.setColumn_name_value("");

                    adapter.notifyDataSetChanged();

                }
            });


            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (editType == 2 && !column.getColumn_name_value().equals("")) {
                        Toast.makeText(editActivity, "数据保护", Toast.LENGTH_SHORT).show();
                    } else {

                        //开始选择


                        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                // The item is looked up by the holder's current position rather
                                // than taken from the captured column.
                                adapter.getItem(OrderSheetTime.this.position).setColumn_name_value(time);

                                adapter.getItem(OrderSheetTime.this.position).column_unit_key = time;

                                adapter.notifyDataSetChanged();

                            }
                        }, "1970-1-1 00:00", "2099-12-31 23:59");

                        // Opens the selector on the existing value when there is one; otherwise
                        // the selector keeps its own default time.
                        if (adapter.getItem(OrderSheetTime.this.position).column_name_value.length() > 0) {
                            timeSelector.setViewTime(adapter.getItem(OrderSheetTime.this.position).column_name_value);
                        }
                        timeSelector.show();

                    }


                }
            });


            // An empty required column gets the current time in "yyyy-MM-dd HH:mm" form, written
            // to both fields; tvValue is set directly, so no adapter notification is needed.
            if (this.column.column_is_require == 1) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                if (adapter.getItem(this.position).column_name_value.length() < 1) {
                    String now = sdf.format(System.currentTimeMillis());

                    tvValue.setText(now);

                    adapter.getItem(this.position).column_unit_key = now;

                    adapter.getItem(this.position).setColumn_name_value(now);
                }
            }


        } else {

            tvDelete.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);

            // Removes the listeners so a recycled row from an earlier detachable binding stops
            // reacting to clicks.
            tvDelete.setOnClickListener(null);
            tvValue.setOnClickListener(null);

            tvValue.setText(column.getColumn_name_value());
        }
    }
}
