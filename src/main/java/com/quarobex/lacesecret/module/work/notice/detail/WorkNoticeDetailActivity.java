/*
 * Shows a read-only summary of one work item's reminder settings. `launch` passes the work id as
 * an extra, `initVariable` reads it, and `initData` asks the presenter to fetch the reminder, so
 * the id must be read before the fetch. The presenter answers through `showInfo`, which fills in
 * the count, the interval with its unit label, and either the all-users label or a three-column
 * grid of the chosen employees.
 */
package com.quarobex.lacesecret.module.work.notice.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WorkNoticeDetailActivity extends QuavivioBaseActivity<WorkNoticeDetailView, WorkNoticeDetailPresenter> implements WorkNoticeDetailView {

    /**
     * These views are filled in by `WorkNoticeDetailActivity_ViewBinding` and set back to null by
     * its `unbind`.
     */
    TopBar topBar;
    TextView tvNoticeCount;
    TextView tvNoticeUnit;
    TextView tvNoticeAllUser;
    TextView tvNoticeSomeUser;
    RecyclerView recyclerView;

    /**
     * This stays null when the activity is started without the "workId" extra.
     */
    String workId;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_notice_detail;
    }

    @Override
    public WorkNoticeDetailPresenter initPresenter() {
        return new WorkNoticeDetailPresenter();
    }

    @Override
    protected void initVariable() {
        workId = getIntent().getStringExtra("workId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        // This uses the `workId` field set in `initVariable`.
        presenter.getWorkReminderInfo(workId);
    }

    /**
     * The extra key has to match the one `initVariable` reads.
     */
    public static void launch(Activity activity, String workId) {
        Intent intent = new Intent(activity, WorkNoticeDetailActivity.class);
        intent.putExtra("workId", workId);
        activity.startActivity(intent);
    }

    @Override
    public void showInfo(WorkSubmitBean.ReminderBean bean) {
        // The frequency gets the "次" suffix, so "3" shows as "3次".
        tvNoticeCount.setText(bean.set_frequency + "次");
        // interval unit codes: 1 = minutes, 2 = hours, 3 = days
        String unitName = "分钟";
        // A code other than 1–3 keeps the minutes label. For example, interval "4" with unit "2"
        // shows "4小时".
        switch (bean.set_interval_unit) {
            case "1":
                unitName = "分钟";
                break;
            case "2":
                unitName = "小时";
                break;
            case "3":
                unitName = "天";
                break;
        }
        tvNoticeUnit.setText(bean.set_interval + unitName);
        // Type 1 shows only the all-users label. Type 2 shows the some-users label and the grid.
        // Any other value leaves the visibility as the layout set it.
        switch (bean.set_object_type) {
            case "1":
                tvNoticeAllUser.setVisibility(View.VISIBLE);
                tvNoticeSomeUser.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                break;
            case "2":
                tvNoticeAllUser.setVisibility(View.GONE);
                tvNoticeSomeUser.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }

        // An adapter is attached only when there are selected employees; otherwise the grid has no
        // adapter.
        if (!ListUtils.isEmpty(bean.set_objects)) {
            EmployeeAdapter adapter = new EmployeeAdapter(bean.set_objects);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * This is the read-only form of the employee cell; unlike the settings screen, it hides the
     * checkbox and sets no click handler.
     */
    class EmployeeAdapter extends BaseQuickAdapter<EmployeeUsersBean, BaseViewHolder> {
        public EmployeeAdapter(List<EmployeeUsersBean> data) {
            super(R.layout.item_employee, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EmployeeUsersBean item) {
            helper.setText(R.id.tvUserName, item.user_realname);
            helper.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = helper.getView(R.id.ivAvatar);
            // The avatar is loaded through the shared Universal Image Loader instance using the
            // round user display options.
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            helper.setVisible(R.id.cbCheck, false);
        }
    }
}
