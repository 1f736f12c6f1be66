/*
 * Edits one attendance shift: a name, a general work time, and a time or rest marker for each day
 * from Monday to Sunday, all held in one AttendanceInfoBean that the screen changes in place and
 * hands to the presenter on save. With no incoming id it starts from a blank bean; otherwise it
 * asks the presenter to load one, and nothing can be edited until showList installs the bean.
 * Times are picked in TimeChooseActivity, which is launched with a day index of 0 for the general
 * time or 1 to 7 for Monday to Sunday, and they are written back in onActivityResult. Whether a
 * day is checked is stored only in its ImageView's drawable, which the toggles and the
 * general-time update read back to decide what to do. A completed save or update closes the screen
 * with RESULT_OK.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendanceinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.module.employee.worktime.TimeChooseActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

import butterknife.BindView;

/**
 * Presenter results arrive through the WorkTimeInfoView callbacks: showList delivers the bean to
 * edit and success reports a finished add or update.
 */
public class WorkTimeInfoInfoActivity extends QuavivioBaseActivity<WorkTimeInfoView, WorkTimeInfoPresenter> implements WorkTimeInfoView {
    /**
     * Intent extra key under which a caller passes the id of the shift to edit; leaving it out or
     * empty puts the screen in create mode.
     */
    public static final String EXTRA_ATTENDANCE_ID = "EXTRA_ATTENDANCE_ID";
    /**
     * The bean under edit, shared by every click handler and by onActivityResult. It stays null
     * until showList runs, so each handler returns early before then. An empty day field means
     * that day is a rest day.
     */
    AttendanceInfoBean value;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Holds the shift name; its text is copied into the bean only when save is pressed.
     */
    @BindView(R.id.edNoSet)
    EditText edNoSet;
    /**
     * Shows the general work time; tapping llyWorkTime opens the picker with day 0.
     */
    @BindView(R.id.tvWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.llyWorkTime)
    LinearLayout llyWorkTime;
    @BindView(R.id.tvNoSet)
    TextView tvNoSet;
    /**
     * tvWorkTime1 to tvWorkTime7 and llyWorkTime1 to llyWorkTime7 pair up by number with Monday to
     * Sunday; tapping a row opens the picker for that day.
     */
    @BindView(R.id.tvWorkTime1)
    TextView tvWorkTime1;
    @BindView(R.id.llyWorkTime1)
    LinearLayout llyWorkTime1;
    @BindView(R.id.tvWorkTime2)
    TextView tvWorkTime2;
    @BindView(R.id.llyWorkTime2)
    LinearLayout llyWorkTime2;
    @BindView(R.id.tvWorkTime3)
    TextView tvWorkTime3;
    @BindView(R.id.llyWorkTime3)
    LinearLayout llyWorkTime3;
    @BindView(R.id.tvWorkTime4)
    TextView tvWorkTime4;
    @BindView(R.id.llyWorkTime4)
    LinearLayout llyWorkTime4;
    @BindView(R.id.tvWorkTime5)
    TextView tvWorkTime5;
    @BindView(R.id.llyWorkTime5)
    LinearLayout llyWorkTime5;
    @BindView(R.id.tvWorkTime6)
    TextView tvWorkTime6;
    @BindView(R.id.llyWorkTime6)
    LinearLayout llyWorkTime6;
    @BindView(R.id.tvWorkTime7)
    TextView tvWorkTime7;
    @BindView(R.id.llyWorkTime7)
    LinearLayout llyWorkTime7;
    @BindView(R.id.btSave)
    Button btSave;
    /**
     * ivTimeChoose1 to ivTimeChoose7 show the checked or unchecked mark for Monday to Sunday, and
     * the ll_layout row with the same number toggles it; the drawable shown is the only record of
     * whether the day is worked.
     */
    @BindView(R.id.ivTimeChoose1)
    ImageView ivTimeChoose1;
    @BindView(R.id.ll_layout1)
    LinearLayout ll_layout1;
    @BindView(R.id.ivTimeChoose2)
    ImageView ivTimeChoose2;
    @BindView(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @BindView(R.id.ivTimeChoose3)
    ImageView ivTimeChoose3;
    @BindView(R.id.ll_layout3)
    LinearLayout ll_layout3;
    @BindView(R.id.ivTimeChoose4)
    ImageView ivTimeChoose4;
    @BindView(R.id.ll_layout4)
    LinearLayout ll_layout4;
    @BindView(R.id.ivTimeChoose5)
    ImageView ivTimeChoose5;
    @BindView(R.id.ll_layout5)
    LinearLayout ll_layout5;
    @BindView(R.id.ivTimeChoose6)
    ImageView ivTimeChoose6;
    @BindView(R.id.ll_layout6)
    LinearLayout ll_layout6;
    @BindView(R.id.ivTimeChoose7)
    ImageView ivTimeChoose7;
    @BindView(R.id.ll_layout7)
    LinearLayout ll_layout7;
    /**
     * Id read from the launching intent; it decides the title and whether initData loads from the
     * presenter or starts blank.
     */
    String attendance_id;

    @Override
    public WorkTimeInfoPresenter initPresenter() {
        return new WorkTimeInfoPresenter();
    }

    @Override
    protected void initVariable() {
        // initView and initData both branch on this field, so it has to be read here before either
        // of them runs.
        attendance_id = getIntent().getStringExtra(EXTRA_ATTENDANCE_ID);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title reflects only the incoming id; on save, the choice between add and update is
        // made separately from the bean's own attendance_id.
        if (StringUtils.isEmpty(attendance_id)) {
            topBar.setText("新增班次");
        } else {
            topBar.setText("修改班次");
        }
        btSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Pressing save before the bean has arrived does nothing.
                if (value == null) return;
                // The name is written into the bean before it is checked, so a rejected save still
                // leaves the edited name in the bean.
                value.attendance_name = edNoSet.getText().toString();
                if (StringUtils.isEmpty(value.attendance_name)) {
                    toast("请输入班次名称！");
                    return;
                }

                // A shift cannot be saved without a general work time. The per-day fields are not
                // checked, so a shift whose days are all rest days still passes.
                if (StringUtils.isEmpty(value.attendance_time)) {
                    toast("请输入工作时间！");
                    return;
                }
                // A blank bean from initData carries no id and is sent as an add; a bean that
                // carries an id is sent as an update. success() is the callback that closes the
                // screen afterwards.
                if (StringUtils.isEmpty(value.attendance_id)) {
                    presenter.addAttendanceList(value);
                } else {
                    presenter.updataAttendanceList(value);
                }
            }
        });
        llyWorkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the day rows, the general time can be picked while it is still unset.
                if (value == null) return;
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                // The picker receives the current general time as its starting value, which is
                // null for a new shift, and day 0 so the result goes back to the general time.
                intent.putExtra("value", value.attendance_time);
                intent.putExtra("day", 0);
                // Every picker launch uses REQUST_CHANGE_TIME; the returned day extra, not the
                // request code, tells onActivityResult which field to update.
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                // A day's time can be picked only once a general work time has been set; this test
                // is for null only.
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                // Monday's current time goes to the picker as its starting value, and day 1 sends
                // the answer back to Monday.
                intent.putExtra("value", value.monday);
                intent.putExtra("day", 1);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                // Same pattern as Monday, using Tuesday's field and index 2.
                intent.putExtra("value", value.tuesday);
                intent.putExtra("day", 2);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                intent.putExtra("value", value.wednesday);
                intent.putExtra("day", 3);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                intent.putExtra("value", value.thursday);
                intent.putExtra("day", 4);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                intent.putExtra("value", value.friday);
                intent.putExtra("day", 5);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                intent.putExtra("value", value.saturday);
                intent.putExtra("day", 6);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        llyWorkTime7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                // Sunday is index 7, the last case handled in onActivityResult.
                intent.putExtra("value", value.sunday);
                intent.putExtra("day", 7);
                startActivityForResult(intent, REQUST_CHANGE_TIME);
            }
        });
        // Tapping Monday's mark toggles the day between a worked day at the general time and a
        // rest day.
        ll_layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                // The checked state is read back from the image: comparing constant states tells
                // whether the view currently shows the unchecked drawable. Any other drawable
                // falls to the else branch.
                if (ivTimeChoose1.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose1.setImageResource(R.mipmap.c_select);
                    // Checking a day sets it to the general time, not to a time picked for that
                    // day earlier.
                    value.monday = value.attendance_time;
                    setText(tvWorkTime1, value.attendance_time);
                } else {
                    ivTimeChoose1.setImageResource(R.mipmap.un_c_select);
                    // Unchecking stores an empty string, which initViews treats as a rest day.
                    value.monday = "";
                    setText(tvWorkTime1, "休息");
                }

            }
        });

        // Tuesday to Sunday repeat Monday's toggle, each with its own image, label and bean field;
        // within each branch, the order of the image, label and field updates has no effect on the
        // result.
        ll_layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose2.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose2.setImageResource(R.mipmap.c_select);
                    value.tuesday = value.attendance_time;
                    setText(tvWorkTime2, value.attendance_time);
                } else {
                    value.tuesday = "";
                    ivTimeChoose2.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime2, "休息");
                }
            }
        });

        ll_layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose3.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose3.setImageResource(R.mipmap.c_select);
                    value.wednesday = value.attendance_time;
                    setText(tvWorkTime3, value.attendance_time);
                } else {
                    ivTimeChoose3.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime3, "休息");
                    value.wednesday = "";
                }
            }
        });

        ll_layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose4.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose4.setImageResource(R.mipmap.c_select);
                    value.thursday = value.attendance_time;
                    setText(tvWorkTime4, value.attendance_time);
                } else {
                    ivTimeChoose4.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime4, "休息");
                    value.thursday = "";
                }
            }
        });

        ll_layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose5.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose5.setImageResource(R.mipmap.c_select);
                    value.friday = value.attendance_time;
                    setText(tvWorkTime5, value.attendance_time);
                } else {
                    ivTimeChoose5.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime5, "休息");
                    value.friday = "";
                }
            }
        });

        ll_layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose6.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose6.setImageResource(R.mipmap.c_select);
                    value.saturday = value.attendance_time;
                    setText(tvWorkTime6, value.attendance_time);
                } else {
                    ivTimeChoose6.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime6, "休息");
                    value.saturday = "";
                }
            }
        });

        ll_layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value == null) return;
                if (value.attendance_time == null) {
                    toast("请先设置工作时间！");
                    return;
                }
                if (ivTimeChoose7.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.un_c_select).getConstantState())) {
                    ivTimeChoose7.setImageResource(R.mipmap.c_select);
                    setText(tvWorkTime7, value.attendance_time);
                    value.sunday = value.attendance_time;
                } else {
                    ivTimeChoose7.setImageResource(R.mipmap.un_c_select);
                    setText(tvWorkTime7, "休息");
                    value.sunday = "";
                }
            }
        });
    }

    /**
     * Installs the bean as the shared state and fills every field from it. For each day, a
     * non-empty time is shown with the mark checked, while an empty or null time shows the rest
     * label with the mark unchecked. For example, monday empty and tuesday set to a time T show
     * Monday as a rest day and Tuesday checked with T.
     */
    private void initViews(AttendanceInfoBean value) {
        // This has to be assigned before any click handler can act, because they all return early
        // while value is null.
        this.value = value;
        edNoSet.setText(value.attendance_name);
        // The general time is shown as it is, so a blank bean leaves this label empty.
        tvWorkTime.setText(value.attendance_time);
        if (!StringUtils.isEmpty(value.monday)) {
            tvWorkTime1.setText(value.monday);
            ivTimeChoose1.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime1.setText("休息");
            ivTimeChoose1.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.tuesday)) {
            tvWorkTime2.setText(value.tuesday);
            ivTimeChoose2.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime2.setText("休息");
            ivTimeChoose2.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.wednesday)) {
            tvWorkTime3.setText(value.wednesday);
            ivTimeChoose3.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime3.setText("休息");
            ivTimeChoose3.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.thursday)) {
            tvWorkTime4.setText(value.thursday);
            ivTimeChoose4.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime4.setText("休息");
            ivTimeChoose4.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.friday)) {
            tvWorkTime5.setText(value.friday);
            ivTimeChoose5.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime5.setText("休息");
            ivTimeChoose5.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.saturday)) {
            tvWorkTime6.setText(value.saturday);
            ivTimeChoose6.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime6.setText("休息");
            ivTimeChoose6.setImageResource(R.mipmap.un_c_select);
        }
        if (!StringUtils.isEmpty(value.sunday)) {
            tvWorkTime7.setText(value.sunday);
            ivTimeChoose7.setImageResource(R.mipmap.c_select);
        } else {
            tvWorkTime7.setText("休息");
            ivTimeChoose7.setImageResource(R.mipmap.un_c_select);
        }
    }

    @Override
    protected void initData() {
        // Create mode builds a blank bean here and goes straight through showList, so both modes
        // reach initViews through the same callback.
        if (StringUtils.isEmpty(attendance_id)) {
            showList(new AttendanceInfoBean());
        } else {
            // In edit mode, value stays null until the presenter answers through showList, and
            // taps made before then are ignored.
            presenter.getAttendanceList(attendance_id);
        }

    }

    /**
     * Thin wrapper over TextView.setText, used by the toggles and by the result handling.
     */
    private void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * View callback that receives the bean to edit: either the blank one from initData or one
     * loaded for attendance_id.
     */
    @Override
    public void showList(AttendanceInfoBean value) {
        initViews(value);
    }

    /**
     * Called once an add or update has completed.
     */
    @Override
    public void success() {
        // RESULT_OK reaches the launching activity's onActivityResult as this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends a time picked in TimeChooseActivity back to the field named by its day extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns before data is read, leaving the bean unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUST_CHANGE_TIME) {
            // A result with no day extra falls back to -1 and is ignored. Values outside 0 to 7
            // match no case and are ignored too.
            int day = data.getIntExtra("day", -1);
            String time = data.getStringExtra("time");
            if (day != -1)
                switch (day) {
                    case 0:
                        // Setting the general work time applies it to all weekdays and to selected weekend days
                        value.attendance_time = time;
                        setText(tvWorkTime, value.attendance_time);
                        // Weekdays are overwritten and force-checked even if they were rest days
                        // or had their own times; for example, a Wednesday set to rest becomes a
                        // worked day at the new time.
                        value.monday = time;
                        setText(tvWorkTime1, value.monday);
                        value.tuesday = time;
                        setText(tvWorkTime2, value.tuesday);
                        value.wednesday = time;
                        setText(tvWorkTime3, value.wednesday);
                        value.thursday = time;
                        setText(tvWorkTime4, value.thursday);
                        value.friday = time;
                        setText(tvWorkTime5, value.friday);
                        ivTimeChoose1.setImageResource(R.mipmap.c_select);
                        ivTimeChoose2.setImageResource(R.mipmap.c_select);
                        ivTimeChoose3.setImageResource(R.mipmap.c_select);
                        ivTimeChoose4.setImageResource(R.mipmap.c_select);
                        ivTimeChoose5.setImageResource(R.mipmap.c_select);
                        // A weekend day takes the new time only if its image is currently the
                        // checked drawable; an unchecked Saturday stays a rest day with its empty
                        // field. This test compares against the checked drawable, while the
                        // toggles compare against the unchecked one.
                        if (ivTimeChoose6.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.c_select).getConstantState())) {
                            value.saturday = time;
                            setText(tvWorkTime6, value.saturday);
                        }
                        if (ivTimeChoose7.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.c_select).getConstantState())) {
                            value.sunday = time;
                            setText(tvWorkTime7, value.sunday);
                        }
                        break;
                    // Picking a time for one day also checks that day, so a rest day becomes a
                    // worked day with the picked time.
                    case 1:
                        value.monday = time;
                        setText(tvWorkTime1, value.monday);
                        ivTimeChoose1.setImageResource(R.mipmap.c_select);
                        break;
                    case 2:
                        value.tuesday = time;
                        setText(tvWorkTime2, value.tuesday);
                        ivTimeChoose2.setImageResource(R.mipmap.c_select);
                        break;
                    case 3:
                        value.wednesday = time;
                        setText(tvWorkTime3, value.wednesday);
                        ivTimeChoose3.setImageResource(R.mipmap.c_select);
                        break;
                    case 4:
                        value.thursday = time;
                        ivTimeChoose4.setImageResource(R.mipmap.c_select);
                        setText(tvWorkTime4, value.thursday);
                        break;
                    case 5:
                        value.friday = time;
                        setText(tvWorkTime5, value.friday);
                        ivTimeChoose5.setImageResource(R.mipmap.c_select);
                        break;
                    case 6:
                        value.saturday = time;
                        setText(tvWorkTime6, value.saturday);
                        ivTimeChoose6.setImageResource(R.mipmap.c_select);
                        break;
                    // Day 7 is Sunday, matching the extra sent by llyWorkTime7.
                    case 7:
                        value.sunday = time;
                        setText(tvWorkTime7, value.sunday);
                        ivTimeChoose7.setImageResource(R.mipmap.c_select);
                        break;
                }
        }
    }

    /**
     * Layout that supplies every view bound above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_time_info;
    }

    /**
     * The one request code shared by all eight picker launches.
     */
    public static final int REQUST_CHANGE_TIME = 1;
}
