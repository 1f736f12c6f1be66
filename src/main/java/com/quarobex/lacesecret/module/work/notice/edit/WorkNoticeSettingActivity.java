/*
 * Lets the user edit a reminder: frequency, interval and unit, and who gets notified (all users or
 * checked employees). `launch` passes in the current reminder and the candidate employees.
 * `initView` wires the controls and the grid, and `initData` then prefills them from the reminder.
 * Which employees are selected is kept in each `EmployeeUsersBean`'s `checked` flag, shared by
 * `selectUsers` and the adapter. Tapping "保存" runs `submit`, which writes the form back into the
 * reminder and returns it under `EXTRA_NOTICE` with `RESULT_OK`.
 */
package com.quarobex.lacesecret.module.work.notice.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WorkNoticeSettingActivity extends QuavivioBaseActivity<WorkNoticeSettingView, WorkNoticeSettingPresenter> {

    TopBar topBar;
    EditText etNoticeCount;
    EditText etNoticeUnit;
    TextView tvNoticeUnit;
    LinearLayout llyNoticeUnit;
    TextView tvNoticeAllUser;
    TextView tvNoticeSomeUser;
    RadioButton rbNoticeAllUser;
    RadioButton rbNoticeSomeUser;
    RadioGroup rgNotice;
    RecyclerView recyclerView;

    /**
     * Result extra key; the caller reads the edited reminder from the result intent under this
     * name.
     */
    public static final String EXTRA_NOTICE = "EXTRA_NOTICE";

    /**
     * The same list object backs the adapter, so the `checked` flags set in `initData` or toggled
     * by taps are the ones `submit` reads through `adapter.getData()`.
     */
    List<EmployeeUsersBean> selectUsers;
    EmployeeAdapter adapter;

    /**
     * This is null when the caller passed no reminder; `submit` then creates a new one.
     */
    WorkSubmitBean.ReminderBean reminderBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_notice_setting;
    }

    @Override
    public WorkNoticeSettingPresenter initPresenter() {
        return new WorkNoticeSettingPresenter();
    }

    @Override
    protected void initVariable() {
        // These keys must match the ones `launch` writes.
        selectUsers = getIntent().getParcelableArrayListExtra("users");
        reminderBean = getIntent().getParcelableExtra("notice");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                submit();
            }
        });
        llyNoticeUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnitDialog();
            }
        });
        // The listener is registered before the `check` call below, so that first check already
        // hides the grid.
        rgNotice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbNoticeAllUser:
                        recyclerView.setVisibility(View.GONE);
                        break;
                    case R.id.rbNoticeSomeUser:
                        recyclerView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // All users is the default; `initData` may switch to some users afterwards.
        rgNotice.check(R.id.rbNoticeAllUser);
        // Tapping either label goes through the radio group, so the same visibility logic runs.
        tvNoticeAllUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgNotice.check(R.id.rbNoticeAllUser);
            }
        });
        tvNoticeSomeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rgNotice.check(R.id.rbNoticeSomeUser);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EmployeeAdapter(selectUsers);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the result from the current form state and closes the screen.
     */
    private void submit() {
        if (reminderBean == null) {
            reminderBean = new WorkSubmitBean.ReminderBean();
        }
        // Input is trimmed but not checked, so an empty field is stored as an empty string.
        reminderBean.set_frequency = etNoticeCount.getText().toString().trim();
        reminderBean.set_interval = etNoticeUnit.getText().toString().trim();
        // interval unit codes: 1 = minutes, 2 = hours, 3 = days
        switch (tvNoticeUnit.getText().toString()) {
            case "分钟":
                reminderBean.set_interval_unit = "1";
                break;
            case "小时":
                reminderBean.set_interval_unit = "2";
                break;
            case "天":
                reminderBean.set_interval_unit = "3";
                break;
        }
        // For some users, the ids of checked employees are collected as ints. For example, checked
        // ids "12" and "15" give [12, 15], and none checked gives an empty list. All users clears
        // the id list.
        switch (rgNotice.getCheckedRadioButtonId()) {
            case R.id.rbNoticeAllUser:
                reminderBean.set_object_type = "1";
                reminderBean.set_object_ids = null;
                break;
            case R.id.rbNoticeSomeUser:
                reminderBean.set_object_type = "2";
                reminderBean.set_object_ids = new ArrayList<>();
                for (EmployeeUsersBean user : adapter.getData()) {
                    if (user.checked) {
                        reminderBean.set_object_ids.add(StringUtils.toInt(user.user_id));
                    }
                }
                break;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_NOTICE, reminderBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void initData() {
        // Without an existing reminder, the form keeps the defaults from the layout and
        // `initView`.
        if (reminderBean == null) {
            return;
        }

        etNoticeCount.setText(reminderBean.set_frequency);
        etNoticeUnit.setText(reminderBean.set_interval);
        String unit = "分钟";
        // Same code-to-label mapping as the detail screen; an unknown code shows minutes.
        switch (reminderBean.set_interval_unit) {
            case "1":
                unit = "分钟";
                break;
            case "2":
                unit = "小时";
                break;
            case "3":
                unit = "天";
                break;
        }
        tvNoticeUnit.setText(unit);

        // Checking a radio button fires the listener from `initView`, which shows or hides the
        // grid.
        switch (reminderBean.set_object_type) {
            case "1":
                rgNotice.check(R.id.rbNoticeAllUser);
                break;
            case "2":
                rgNotice.check(R.id.rbNoticeSomeUser);
                break;
        }
        // This marks an employee checked when their `user_id`, as an int, is in the saved ids. For
        // example, ids [15] mark the user with "15". Flags are only set to true here, never
        // cleared, and the adapter is then told to redraw.
        if (!ListUtils.isEmpty(reminderBean.set_object_ids) && !ListUtils.isEmpty(selectUsers)) {
            for (EmployeeUsersBean user : selectUsers) {
                if (reminderBean.set_object_ids.contains(StringUtils.toInt(user.user_id))) {
                    user.checked = true;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showUnitDialog() {
        // The order follows the codes, so index 0 ("分钟") becomes code "1" at submit.
        final String[] titles = {"分钟", "小时", "天"};
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        new ActionSheet.Builder(mInstance, supportFragmentManager)
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setCancelButtonTitle("取消")
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Only the label changes here; the unit code is worked out from it in
                        // `submit`.
                        tvNoticeUnit.setText(titles[index]);
                    }
                }).show();
    }

    /**
     * Editable employee cell: it shows a checkbox bound to `checked`, and tapping the cell flips
     * it.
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
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            helper.setVisible(R.id.cbCheck, true);
            helper.setChecked(R.id.cbCheck, item.checked);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag changes on the shared bean itself, and then the whole list is
                    // redrawn so the checkbox follows it.
                    item.checked = !item.checked;
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The users are copied into an `ArrayList` because `putParcelableArrayListExtra` requires one,
     * so `users` must not be null. The result goes to the calling activity under `requestCode`.
     */
    public static void launch(Activity activity, WorkSubmitBean.ReminderBean reminderBean, List<EmployeeUsersBean> users, int requestCode) {
        Intent intent = new Intent(activity, WorkNoticeSettingActivity.class);
        intent.putParcelableArrayListExtra("users", new ArrayList<>(users));
        intent.putExtra("notice", reminderBean);
        activity.startActivityForResult(intent, requestCode);
    }
}
