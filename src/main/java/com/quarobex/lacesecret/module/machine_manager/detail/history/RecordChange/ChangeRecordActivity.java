/*
 * Screen for editing one production record's three timestamps. It reads a record id and a date
 * array from the launching intent and shows the first three entries in three text views. Each view
 * opens a year-to-minute time picker that writes the chosen time back into the same array slot.
 * After a confirmation dialog, the whole array and the id go to the presenter for upload. Because
 * the array is shared state updated in place, the save sends the intent's values for untouched
 * slots and the user's latest picks for the rest; closing the screen is left to the presenter.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.widget.TopBar;

import org.feezu.liuli.timeselector.TimeSelector;

public class ChangeRecordActivity extends QuavivioBaseActivity<BaseView, ChangeRecordPresent<BaseView>> implements BaseView {
    public static final String EXTRA_RECORD_ID = "EXTRA_RECORD_ID";
    public static final String EXTRA_DATE_ID = "EXTRA_DATE_ID";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.changeTime)
    TextView changeTime;
    @BindView(R.id.beginTime)
    TextView beginTime;
    @BindView(R.id.stopTime)
    TextView stopTime;

    String recordId;
    /**
     * Slot 0 holds the change time, slot 1 the begin time and slot 2 the stop time, in the order
     * the presenter receives them.
     */
    String[] dateArr;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_recode;
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        recordId = getIntent().getStringExtra(EXTRA_RECORD_ID);
        dateArr = getIntent().getStringArrayExtra(EXTRA_DATE_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Requires the intent to carry a non-null array of at least three strings; a missing extra
        // or a shorter array throws here.
        changeTime.setText(dateArr[0]);
        beginTime.setText(dateArr[1]);
        stopTime.setText(dateArr[2]);
        changeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The range strings limit the picker to 1970-1-1 00:00 through 2099-12-31 23:59.
                // The handler writes the picked string into both the label and slot 0, so what is
                // shown and what is uploaded match.
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        changeTime.setText(time);
                        dateArr[0] = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                // Year-month-day-hour-minute mode matches the minute precision of the range
                // bounds.
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.show();
            }
        });
        beginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Only the label gets the trimmed text; slot 1 keeps the string exactly as
                        // the picker returned it.
                        beginTime.setText(time.trim());
                        dateArr[1] = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.show();
            }
        });
        stopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        stopTime.setText(time.trim());
                        dateArr[2] = time;
                    }
                }, "1970-1-1 00:00", "2099-12-31 23:59");
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.show();
            }
        });
        // Saving ("保存") always passes through a confirm dialog titled "提醒", asking whether to
        // modify the production record, so a single tap on the top bar never sends the update.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                AlertDialog alertDialog = new AlertDialog.Builder(mInstance)
                        .setTitle("提醒")
                        .setMessage("确定修改生产记录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the current array and id; the activity does not finish
                                // itself here, the presenter closes it only on a successful reply.
                                presenter.setMachineRecordUpdate(dateArr, recordId);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                // AlertDialog creates its buttons only once shown, so the colours are applied
                // after show() returns.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black333));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
            }
        });
    }

    @Override
    public ChangeRecordPresent<BaseView> initPresenter() {
        // The presenter is parameterised on BaseView because this activity itself serves as the
        // view.
        return new ChangeRecordPresent<BaseView>() {
        };
    }
}
