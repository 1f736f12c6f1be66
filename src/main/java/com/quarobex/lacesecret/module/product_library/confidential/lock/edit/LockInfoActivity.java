/*
 * Edits one lock's name, password and validity period and saves it through LockInfoPresenter. A
 * "lock" extra puts the screen in edit mode, which fills the fields and updates by lock_id;
 * without it the same form adds a new lock. The validity text comes from an action sheet of fixed
 * periods, a number dialog for custom days or months, or a date picker, and whatever text tvTime
 * shows is what gets sent. When the presenter reports success through doSuccess, the screen
 * returns RESULT_OK, which makes the list screen reload.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 密码详情
 */
public class LockInfoActivity extends QuavivioBaseActivity<LockInfoView, LockInfoPresenter>
        implements LockInfoView {

    @BindView(R.id.llyName)
    LinearLayout llyName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.llyPassword)
    LinearLayout llyPassword;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.llyTime)
    LinearLayout llyTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.topBar)
    TopBar topBar;

    /**
     * Lock being edited; null means add mode, and the title, the save action and the initial field
     * values all branch on it.
     */
    CabinetInfo.Lock lock;


    @Override
    public LockInfoPresenter initPresenter() {
        return new LockInfoPresenter();
    }

    @Override
    protected void initVariable() {
        lock = getIntent().getParcelableExtra("lock");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Default label, sent on save when the user never picks a period.
        tvTime.setText("永久有效");
        tvTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Indexes 0 to 5 are fixed periods whose text is stored as is; indexes 6 to 8 open
                // a further input.
                final String[] titles = {"当日", "1天", "1周", "1个月", "1年", "永久有效", "自定义天数", "自定义月数", "自定义时间"};
                FragmentManager fm = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                new ActionSheet.Builder(mInstance, fm)
                        .setOtherButtonTitles(titles)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Example: index 3 writes 1个月 straight into tvTime, while index 7
                                // opens the dialog whose message contains 月数, so the entered
                                // number gets a month suffix.
                                if (index > 5) {
                                    switch (titles[index]) {
                                        case "自定义天数":
                                            showAddDialog("设置自定义天数");
                                            break;
                                        case "自定义月数":
                                            showAddDialog("设置自定义月数");
                                            break;
                                        case "自定义时间":
                                            TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                                                @Override
                                                public void handle(String time) {
                                                    // The picked date string replaces the label and is
                                                    // sent as the time on save.
                                                    tvTime.setText(time);
                                                }
                                            }, "2019-1-1 00:00", "2100-12-31" + " 23:59");
                                            // Limits the picker to year, month and day, so no time
                                            // of day is chosen.
                                            timeSelector.setMode(TimeSelector.MODE.YMD);
                                            timeSelector.show();
                                            break;
                                    }
                                } else {
                                    tvTime.setText(titles[index]);
                                }
                            }
                        }).show();
            }
        });
        if (lock != null) {
            topBar.setText("编辑密码");
        } else {
            topBar.setText("添加密码");
        }
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Ignores rapid repeat taps so one press sends one request.
                if (isDoubleClick(topBar)) return;

                // Edit mode updates by the lock's id; add mode sends the same three fields without
                // one.
                if (lock != null) {
                    presenter.update(lock.lock_id, etName.getText().toString(), etPassword.getText().toString(), tvTime.getText().toString());
                } else {
                    presenter.add(etName.getText().toString(), etPassword.getText().toString(), tvTime.getText().toString());
                }
            }
        });

        // Tapping the bar itself also saves with the current field values, through the same update
        // or add branch.
        topBar.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (lock != null) {
                    presenter.update(lock.lock_id, etName.getText().toString(), etPassword.getText().toString(), tvTime.getText().toString());
                } else {
                    presenter.add(etName.getText().toString(), etPassword.getText().toString(), tvTime.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // In add mode the fields keep their empty or default contents.
        if (lock != null) {
            etName.setText(lock.lock_name);
            etPassword.setText(lock.lock_password);
            tvTime.setText(lock.lock_time);
        }
    }

    @Override
    public void doSuccess() {
        // RESULT_OK is what makes the list screen reload; no data is returned.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Asks for a whole number and writes it into tvTime with a unit chosen by the message: a
     * message containing 月数 gives months, and anything else gives days.
     */
    private void showAddDialog(final String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View mView = View.inflate(this, R.layout.view_edit_text1, null);
        final EditText dialogEditText = (EditText) mView.findViewById(R.id.etDepartmentName);
        dialogEditText.setHint("请输入有效时间");

        dialog.setView(mView);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Non-numeric or out-of-range input throws here, is caught below and
                            // leaves the label unchanged. Example: entering 15 in the day dialog
                            // sets 15天.
                            int i = Integer.parseInt(dialogEditText.getText().toString());

                            if(message.contains("月数")){
                                tvTime.setText(i + "个月");
                            }else{
                                tvTime.setText(i + "天");
                            }
                            // The keyboard is hidden only after a successful parse.
                            SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_info;
    }
}
