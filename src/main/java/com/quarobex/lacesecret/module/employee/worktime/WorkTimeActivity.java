/*
 * Lists attendance schedules so the user can pick one, with add, edit and delete, and returns the
 * choice to the caller. WorkTimePresenter loads the list in initData. showList marks the entry
 * whose id matches the attendance_id extra, then hands the list to the adapter. Tapping a row
 * returns that AttendanceBean as a parcelable extra, while tvNoSet returns RESULT_OK with no data.
 * An OK result from the add or edit screen reloads the list.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.AttendanceBean;
import com.quarobex.lacesecret.module.employee.worktime.attendanceinfo.WorkTimeInfoInfoActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：员工考勤设置
 */
public class WorkTimeActivity extends QuavivioBaseActivity<WorkTimeView, WorkTimePresenter> implements WorkTimeView {
    /**
     * Request codes for WorkTimeInfoInfoActivity. onActivityResult does not tell them apart: any
     * OK result triggers a reload.
     */
    public final int REQUEST_ATTENDANCE_EDIT = 1;
    public final int REQUEST_ATTENDANCE_ADD = 2;
    @BindView(R.id.tvNoSet)
    TextView tvNoSet;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Adapter adapter;
    /**
     * Id of the caller's current choice. If the extra is absent it is null, equals never matches,
     * and no row is marked.
     */
    String attendance_id;

    @Override
    public WorkTimePresenter initPresenter() {
        return new WorkTimePresenter();
    }

    @Override
    protected void initVariable() {
        attendance_id = getIntent().getStringExtra("attendance_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("新增", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, WorkTimeInfoInfoActivity.class);
                startActivityForResult(intent, REQUEST_ATTENDANCE_ADD);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads through the same presenter call as the first load.
                initData();
            }
        });
        tvNoSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with RESULT_OK and no Intent, unlike a row tap, which attaches
                // back_attendance.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Starts with an empty list; showList replaces the data once the presenter delivers it.
        adapter = new Adapter(mInstance, new ArrayList<AttendanceBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_timel;
    }

    @Override
    protected void initData() {
        presenter.getAttendanceList();
    }

    @Override
    public void showList(List<AttendanceBean> data) {
        for (AttendanceBean bean : data) {
            // Matched with equals on the id string, so a caller id of "7" checks every bean whose
            // attendance_id is "7". No bean is unchecked here.
            if (bean.attendance_id.equals(attendance_id)) {
                bean.isCheck = true;
            }
        }
        adapter.refreshData(data);
    }

    @Override
    public void refreshing(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
    }

    /**
     * Binds each AttendanceBean to item_attendance_list and wires the row, delete and edit taps.
     * Being an inner class, it uses the activity's presenter, setResult and finish directly.
     */
    public class Adapter extends CommonAdapter<AttendanceBean> {

        public Adapter(Context context, List<AttendanceBean> data) {
            super(context, R.layout.item_attendance_list, data);
        }

        @Override
        protected void convert(ViewHolder holder, final AttendanceBean attendanceBean, int position) {
            holder.setText(R.id.tvAttendance_name, attendanceBean.attendance_name);
            holder.setText(R.id.tvWorkTime, attendanceBean.attendance_time);
            ImageView ivSelect = holder.getView(R.id.ivSelect);
            // Both branches set an image, so a recycled holder never keeps the previous row's
            // selection icon.
            if (attendanceBean.isCheck) {
                ivSelect.setImageResource(R.mipmap.c_select);
            } else {
                ivSelect.setImageResource(R.mipmap.un_c_select);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The cast needs AttendanceBean to implement Parcelable; otherwise it throws
                    // ClassCastException when the row is tapped.
                    intent.putExtra("back_attendance", (Parcelable) attendanceBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is requested from the presenter by id; the adapter does not remove
                    // the row itself.
                    presenter.deleteAtendance(attendanceBean.attendance_id);
                }
            });
            holder.setOnClickListener(R.id.ivEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, WorkTimeInfoInfoActivity.class);
                    // Only the id is passed, not the bean, under the key EXTRA_ATTENDANCE_ID.
                    intent.putExtra("EXTRA_ATTENDANCE_ID", attendanceBean.attendance_id);
                    startActivityForResult(intent, REQUEST_ATTENDANCE_EDIT);
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK result reloads, whatever the requestCode; cancelled results leave the list as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
