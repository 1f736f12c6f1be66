/*
 * Lets the user pick a start and an end time of day, then returns them as one "start-end" string
 * together with the day index it was given. initVariable splits an incoming "value" extra into
 * begin and end, which initView then shows. Each value field opens an hour-minute TimeSelector
 * that writes back both the text and the field. The confirm button checks that both texts are
 * filled before it sets RESULT_OK and finishes. For the preset to show, initVariable must run
 * before initView.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;

import org.feezu.liuli.timeselector.TimeSelector;

public class TimeChooseActivity extends BaseActivity {
    /**
     * An empty string means not chosen yet; each selector presets its view time only when its
     * field is non-empty.
     */
    String begin = "";
    String end = "";

    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvValue1)
    TextView tvValue1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Copied from the "day" extra into the result unchanged, and -1 when the caller sent none.
     */
    int day;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle1.setText("上班时间");
        tvTitle.setText("下班时间");
        tvValue1.setText(begin);
        tvValue.setText(end);


        tvValue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvValue1.setText(time);
                        begin = time;

                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.HM);
                if (!begin.equals(""))
                    timeSelector.setViewTime("0000-00-00 " + begin);
                timeSelector.show();
            }
        });

        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvValue.setText(time);
                        end = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.HM);
                if (!end.equals(""))
                    timeSelector.setViewTime("0000-00-00 " + end);
                timeSelector.show();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("onClick", "onClick:rilegou ");
                // The checks read the text views, not begin and end. If either one is empty, an
                // alert is shown and nothing is returned.
                if (tvValue1.getText().length() < 1){
                    new AlertView("提示","请选择上班时间","确定",null,null,mInstance,AlertView.Style.Alert,new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                        }
                    }).show();
                    return;
                }
                if (tvValue.getText().length() < 1){
                    new AlertView("提示","请选择下班时间","确定",null,null,mInstance,AlertView.Style.Alert,new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                        }
                    }).show();
                    return;
                }
                    Intent intent = new Intent();
                    // Joined with a hyphen, so 09:00 and 18:00 give "09:00-18:00", the same form
                    // initVariable splits.
                    intent.putExtra("time", tvValue1.getText() + "-" + tvValue.getText());
                    intent.putExtra("day", day);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
            }
        });
    }

    @Override
    protected void initVariable() {
        day = getIntent().getIntExtra("day", -1);
        String value = getIntent().getStringExtra("value");
        if (value != null) {
            // "09:00-18:00" splits into two parts. A value with no hyphen gives one part and
            // leaves both fields empty. Parts beyond the second are ignored.
            String[] times = value.split("-");
            if (times.length > 1) {
                begin = times[0];
                end = times[1];
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_choose;
    }
}
