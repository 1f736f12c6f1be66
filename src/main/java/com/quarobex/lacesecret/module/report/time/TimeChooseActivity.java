/*
 * Lets the user pick a start date and an end date, and returns them to the calling activity joined
 * by a separator character. The incoming "value" extra is split on that separator into begin and
 * end, which initView shows in tvValue1 and tvValue. Tapping either view opens a date picker that
 * updates both the text and the matching field. Confirming returns the joined text plus three
 * position extras copied from the launching intent, each defaulting to -1 when absent.
 */
package com.quarobex.lacesecret.module.report.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.widget.TopBar;

import org.feezu.liuli.timeselector.TimeSelector;

public class TimeChooseActivity extends BaseActivity {
    TopBar topBar;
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
     * Empty until parsed from the intent or picked; an empty value means the picker gets no preset
     * date.
     */
    String begin = "";
    String end = "";

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    String title;

    @Override
    protected void initVariable() {
        String time = getIntent().getStringExtra("value");
        title = getIntent().getStringExtra("title");
        if (time != null) {
            String[] dates = time.split("至");
            // Both halves must be present. A value with no separator, or with text only before it,
            // leaves begin and end empty. For "A至B", begin is A and end is B, and for "至B" begin
            // stays empty.
            if (dates.length > 1) {
                begin = dates[0];
                end = dates[1];
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_time_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads begin and end, so initVariable must have filled them before this runs.
        super.initView(savedInstanceState);
        tvValue1.setText(begin);
        topBar.setText(title);
        ll_layout.setVisibility(View.VISIBLE);
        tvValue.setText(end);

        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is limited to the range passed below; the chosen text is stored in
                // end as well as shown, so reopening the picker starts from it.
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvValue.setText(time);
                        end = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // The stored value is date-only, so " 00:00" is appended before presetting the
                // picker; this is skipped when no end date exists, so a blank value is never
                // passed.
                if (!end.equals(""))
                    timeSelector.setViewTime(end + " 00:00");
                timeSelector.show();
            }
        });
        tvValue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tvValue1.setText(time);
                        begin = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                // Same preset rule as for the end date, applied to begin.
                if (!begin.equals(""))
                    timeSelector.setViewTime(begin + " 00:00");
                timeSelector.show();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks only when both dates are empty; with one set, the result is still
                // returned, for example the begin text followed by the separator with nothing
                // after it.
                if (tvValue1.getText().length() < 1 && tvValue.getText().length() < 1) {
                    AlertView alertView = new AlertView("提示", "请选择时间", "确定",
                            null, null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                        }
                    });
                    alertView.show();
                } else {
                    Intent intent = new Intent();
                    // Built from the displayed text rather than from the begin and end fields; the
                    // two stay equal because every pick updates both.
                    intent.putExtra("begin", tvValue1.getText() + "至" + tvValue.getText());
                    intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                    intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                    intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                    TimeChooseActivity.this.setResult(Activity.RESULT_OK, intent);
                    TimeChooseActivity.this.finish();
                }
            }
        });
    }
}
