/*
 * Binds one date, date-time or time field of an editable sheet row. It shows the stored value,
 * lets the user clear it, and opens a picker that writes the chosen string back into the adapter's
 * row. showData must run before setCurrentTime, because only showData assigns the formatter df
 * that both use. The picker is built once per holder and reused when the row is rebound. Its
 * callback looks up the row through the adapter and the holder's current position on each pick.
 * After writing, it asks the adapter to rerun the net-cost calculation when this column takes part
 * in it.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quavivio.library.utils.StringUtils;

import java.text.SimpleDateFormat;

import org.feezu.liuli.timeselector.TimeSelector;

public class HolderSheetTime extends HolderSheetSuper{

    /**
     * Created on the first bind only. Its callback reads the holder's adapter and position fields
     * when it fires, so after a rebind it writes into the row the holder now shows.
     */
    public  TimeSelector timeSelector;
    private SheetAdapter adapter;
    public int position;
    /**
     * Looked up with the same id as ivDelete, so the clear listener and the visibility changes act
     * on one icon.
     */
    public ImageView tvDelete;
    public TextView tvValue;
    public ImageView ivDelete;
    public ImageView ivRight;

    public HolderSheetTime(SheetAdapter adapter, View itemView,Context context) {

        super(itemView,context);
        this.adapter = adapter;
        tvDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        ivRight = (ImageView) itemView.findViewById(R.id.ivRight);


    }

    /**
     * Pattern chosen in showData from the column type, then used to format the current time. It
     * stays null until showData has matched a type.
     */
    SimpleDateFormat df;
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean data, int position, final int  editOption, final SheetAdapter sheetAdapter){
        super.showData(data);

        this.position = position;

        if(StringUtils.isEmpty(data.getColumn_name_value())){}
         // editOption 1 hides both icons. 2 hides them only once a value exists. Any other value
         // shows them.
         if(editOption==1){
             ivDelete.setVisibility(View.INVISIBLE);
             ivRight.setVisibility(View.INVISIBLE);
         }else if(editOption==2){
             if(!data.getColumn_name_value().equals("")){
                 ivDelete.setVisibility(View.INVISIBLE);
                 ivRight.setVisibility(View.INVISIBLE);
             }else {
                 ivDelete.setVisibility(View.VISIBLE);
                 ivRight.setVisibility(View.VISIBLE);
             }

         }else {
             ivDelete.setVisibility(View.VISIBLE);
             ivRight.setVisibility(View.VISIBLE);
         }
        tvValue.setText(data.getColumn_name_value());

        // Clearing empties both the displayed value and column_unit_key, so the two stay in step.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.column_unit_key = "";
                data.setColumn_name_value("") ;
                tvValue.setText(data.getColumn_name_value());
            }
        });


         if(timeSelector==null) {
            timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                @Override
                public void handle(String time) {
                    // Value and unit key both get the picked string, then notifyDataSetChanged
                    // redraws every row from the adapter.
                    HolderSheetTime.this.adapter.getItem(HolderSheetTime.this.position).setColumn_name_value(time);

                    HolderSheetTime.this.adapter.getItem(HolderSheetTime.this.position).column_unit_key = time;
                    HolderSheetTime.this.adapter.notifyDataSetChanged();
                    Log.d("handle", "handle: "+sheetAdapter.getCalculation_net_cost());
                    // setCalculationNet runs once for each condition naming this column, so two
                    // matching conditions trigger it twice.
                    if(sheetAdapter.getCalculation_net_cost()!=null){
                        for(FastInfobean.Condition condition:sheetAdapter.getCalculation_net_cost().condition){
                            if(condition.column_name.equals(HolderSheetTime.this.adapter.getItem(HolderSheetTime.this.position).column_name)){
                                sheetAdapter.setCalculationNet();
                            }
                        }
                    }
                }
            }, "1970-1-1 00:00", "2099-12-31 23:59");
        }

        // A missing column type is treated like date_time. A key other than the three listed
        // leaves the mode and df as set by the previous bind.
        if(data.column_type !=null) {
            if ("date".equals(data.column_type.key)) {
                timeSelector.setMode(TimeSelector.MODE.YMD);
                df = new SimpleDateFormat("yyyy-MM-dd");
                if(adapter.getItem(HolderSheetTime.this.position).column_name_value.length() > 0){
                    // The picker expects a date plus hours and minutes, so a date-only value gets
                    // " 00:00" appended before it is preselected.
                    timeSelector.setViewTime(adapter.getItem(HolderSheetTime.this.position).column_name_value + " 00:00");
                }
            } else if (data.column_type.key.equals("date_time")) {
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if(adapter.getItem(HolderSheetTime.this.position).column_name_value.length() > 0){
                    timeSelector.setViewTime(adapter.getItem(HolderSheetTime.this.position).column_name_value);
                }
            } else if (data.column_type.key.equals("time")) {
                timeSelector.setMode(TimeSelector.MODE.HM);
                df = new SimpleDateFormat("HH:mm");
                if(adapter.getItem(HolderSheetTime.this.position).column_name_value.length() > 0){
                    // A time-only value is prefixed with the fixed day "1970-1-1 ", for example
                    // "08:30" becomes "1970-1-1 08:30", matching the picker's full format.
                    timeSelector.setViewTime("1970-1-1 "+adapter.getItem(HolderSheetTime.this.position).column_name_value);
                }
            }
        }else {
            timeSelector.setMode(TimeSelector.MODE.YMDHM);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if(adapter.getItem(HolderSheetTime.this.position).column_name_value.length() > 0){
                timeSelector.setViewTime(adapter.getItem(HolderSheetTime.this.position).column_name_value);
            }
        }

        // The visibility rules are repeated on tap. Under option 2 a filled value shows a
        // protection toast instead of the picker, and under option 1 nothing opens.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editOption==1){
                    ivDelete.setVisibility(View.INVISIBLE);
                    ivRight.setVisibility(View.INVISIBLE);
                }else if(editOption==2){
                    if(!StringUtils.isEmpty(column.getColumn_name_value())){
                        ivDelete.setVisibility(View.INVISIBLE);
                        ivRight.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                    }else {
                        ivDelete.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.VISIBLE);
                        timeSelector.show();
                    }
                }else {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.VISIBLE);
                    timeSelector.show();
                }

            }
        });

        // A required field left empty is filled with the current time in df's pattern, written to
        // both the display and the row, so it never stays blank.
        if (column.column_is_require == 1) {
            if (adapter.getItem(HolderSheetTime.this.position).column_name_value.length() < 1) {
                tvValue.setText(df.format(System.currentTimeMillis()));
                adapter.getItem(HolderSheetTime.this.position).column_unit_key = df.format(System.currentTimeMillis());
                adapter.getItem(HolderSheetTime.this.position).setColumn_name_value(df.format(System.currentTimeMillis()));

            }
        }

    }

    /**
     * Overwrites the row at the current position with now, formatted as on the last showData. It
     * fails if df is still null.
     */
    public void setCurrentTime() {
        tvValue.setText(df.format(System.currentTimeMillis()));
        adapter.getItem(position).column_unit_key = df.format(System.currentTimeMillis());
        adapter.getItem(position).setColumn_name_value(df.format(System.currentTimeMillis()));

    }
    }
