/*
 * Shows one attendance group's schedule: its name, its work time and one line for each weekday
 * from Monday to Sunday. initVariable reads the group id from the launching Intent. initData then
 * either renders a new, empty AttendanceInfoBean at once or asks WorkTimeInfoPresenter to load the
 * group. Both routes end in showList, which hands the bean to initViews to fill the views bound by
 * WorkTimeInfoActivity_ViewBinding.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;

/**
 * 功能:工作时间
 */

public class WorkTimeInfoActivity extends QuavivioBaseActivity< WorkTimeInfoView, WorkTimeInfoPresenter> implements WorkTimeInfoView {
    public static final String EXTRA_ATTENDANCE_ID = "EXTRA_ATTENDANCE_ID";
    public static final int REQUST_CHANGE_TIME = 1;
    TextView tvNoSet;
    TopBar topBar;
    TextView edNoSet;
    TextView tvWorkTime;
    TextView tvWorkTime1;
    TextView tvWorkTime2;
    TextView tvWorkTime3;
    TextView tvWorkTime4;
    TextView tvWorkTime5;
    TextView tvWorkTime6;
    TextView tvWorkTime7;
    /**
     * The bean on screen right now; each showList call replaces it.
     */
    AttendanceInfoBean value;

    String attendance_id;
    boolean isMyInfo;
    String initTime;

    @Override
    public WorkTimeInfoPresenter initPresenter() {
        return new WorkTimeInfoPresenter();
    }

    @Override
    protected void initVariable() {
        // A missing extra leaves attendance_id null, which sends initData down the empty-bean
        // path.
        attendance_id = getIntent().getStringExtra(EXTRA_ATTENDANCE_ID);
        isMyInfo = getIntent().getBooleanExtra("isMyInfo",false);
        initTime="08:00-18:00";//默认初始时间
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    /**
     * Every bound text view is written here, so binding must be done before showList runs. A
     * weekday value that StringUtils.isEmpty does not judge empty is shown as it is; otherwise the
     * fixed 休息 text is shown. For example, monday "09:00-18:00" and sunday "" display
     * "09:00-18:00" and 休息.
     */
    private void initViews(AttendanceInfoBean value) {
        this.value = value;
        // Name and work time have no empty check, so they show exactly what the bean holds.
        edNoSet.setText(value.attendance_name);
        tvWorkTime.setText(value.attendance_time);
        if (!StringUtils.isEmpty(value.monday)){
            tvWorkTime1.setText(value.monday);
        }else {
            tvWorkTime1.setText("休息");
        }
        if (!StringUtils.isEmpty(value.tuesday)){
            tvWorkTime2.setText(value.tuesday);
        }else {
            tvWorkTime2.setText("休息");
        }
        if (!StringUtils.isEmpty(value.wednesday)){
            tvWorkTime3.setText(value.wednesday);
        }else {
            tvWorkTime3.setText("休息");
        }
        if (!StringUtils.isEmpty(value.thursday)){
            tvWorkTime4.setText(value.thursday);
        }else {
            tvWorkTime4.setText("休息");
        }
        if (!StringUtils.isEmpty(value.friday)){
            tvWorkTime5.setText(value.friday);
        }else {
            tvWorkTime5.setText("休息");
        }
        if (!StringUtils.isEmpty(value.saturday)){
            tvWorkTime6.setText(value.saturday);
        }else {
            tvWorkTime6.setText("休息");
        }
        if (!StringUtils.isEmpty(value.sunday)){
            tvWorkTime7.setText(value.sunday);
        }else {
            tvWorkTime7.setText("休息");
        }


    }

    @Override
    protected void initData() {
        // With no id, nothing is fetched. With an id, the views keep their layout text until the
        // presenter's response reaches showList.
        if (StringUtils.isEmpty(attendance_id)){//新增考勤组
            showList(new AttendanceInfoBean());


        }else {
            presenter.getAttendanceList(attendance_id);
        }
    }

    private void setText(TextView textView, String text){
        textView.setText(text);
    }


    @Override
    public void showList(AttendanceInfoBean bean) {
        initViews(bean);
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mywork_time_info;
    }

    @Override
    public void success() {
        
    }

}
