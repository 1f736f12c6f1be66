/*
 * Edits a bill date and a bill count filter and returns them to the calling screen. Both values
 * arrive as the "bill_date" and "bill_count" intent extras and fill the fields, which
 * BillFilterActivity_ViewBinding assigns. The top bar's right action collects the current text and
 * returns it with RESULT_OK. The number field is enabled only while a date is present: choosing a
 * date enables it, and clearing the date empties and disables it.
 */
package com.quarobex.lacesecret.module.bill.order.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

import org.feezu.liuli.timeselector.TimeSelector;

public class BillFilterActivity extends BaseActivity {

    TopBar topBar;
    TextView tvTime;
    TextView tvTimeValue;
    ImageView ivDelete1;
    TextView tvNumber;
    EditText tvNumberValue;
    ImageView ivDelete2;

    /**
     * Start as the incoming extras and are updated by the date picker and on save.
     */
    private String bill_date;
    private String bill_count;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_filter;
    }

    @Override
    protected void initVariable() {
        bill_date = getIntent().getStringExtra("bill_date");
        bill_count = getIntent().getStringExtra("bill_count");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (bill_date!=null){
            tvTimeValue.setText(bill_date);
        }
        if(!StringUtils.isEmpty(bill_count)){
            tvNumberValue.setText(bill_count);
        }
        topBar.setText("票据筛选");
        // Save reads the on-screen text rather than the fields. It adds an extra only when the
        // value is non-empty, so a cleared filter comes back as a missing extra, and the result is
        // always RESULT_OK.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                bill_date = tvTimeValue.getText().toString();
                bill_count = tvNumberValue.getText().toString();
                Intent intent = new Intent();
                if (!StringUtils.isEmpty(bill_date)){
                    intent.putExtra("bill_date", bill_date);
                }
                if (!StringUtils.isEmpty(bill_count)){
                    intent.putExtra("bill_count", bill_count);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        tvTimeValue.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The picker accepts dates from 1970-1-1 to 2099-12-31. Picking one enables number
                // entry, swaps the hint and stores the chosen time in bill_date.
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvTimeValue.setText(time);
                        tvNumberValue.setEnabled(true);
                        tvNumberValue.setHint("请输入开票序号");
                        bill_date = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // bill_date holds only a day, so " 00:00" is appended to match the picker's
                // date-and-time format before positioning it.
                if(!StringUtils.isEmpty(bill_date)&&bill_date.length()>1){
                    timeSelector.setViewTime(bill_date + " 00:00");
                }
                timeSelector.show();
            }
        });
        // The initial enabled state follows the prefilled date text.
        if (StringUtils.isEmpty(tvTimeValue.getText().toString())){
            tvNumberValue.setEnabled(false);
        }else {
            tvNumberValue.setEnabled(true);
        }
        // Clearing the date also clears the number, since the number depends on the date.
        // bill_date keeps its old value, so the picker still opens at the last chosen day.
        ivDelete1.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                tvTimeValue.setText("");
                tvNumberValue.setText("");
                tvNumberValue.setEnabled(false);
                tvNumberValue.setHint("请先选择开票时间");
            }
        });

        ivDelete2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                tvNumberValue.setText("");
            }
        });
    }

}
