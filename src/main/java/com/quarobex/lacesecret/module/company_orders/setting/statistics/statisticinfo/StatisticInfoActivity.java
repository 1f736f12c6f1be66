/*
 * Edits who may use one statistic entry: everyone (code "1") or a chosen set of employees (code
 * "2"). The entry id arrives as the statistics_id extra. initData asks StatisticInfoPresenter for
 * the stored setting, and showUserList fills in the name, the radio buttons and the employee grid.
 * The chosen employees are held in selectUsers, which showUserList, the radio group listener and
 * the employee picker result all reassign; save reads it to build the request. A successful save
 * returns RESULT_OK, which makes the list screen reload.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.StatisticInfoBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StatisticInfoActivity extends MvpActivity<StatisticInfoSetView, StatisticInfoPresenter> implements StatisticInfoSetView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.gvEmployee)
    GridView gvEmployee;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    public static final String EXTRA_USE_BEAN = "EXTRA_USE_BEAN";
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    /**
     * Read once in initVariable and sent with both the load request and the save request.
     */
    String statistics_id;
    private EmployeeAdapter adapter;
    private List<EmployeeUsersBean> allUsers;
    /**
     * The employees that save sends when the custom option is checked.
     */
    private List<EmployeeUsersBean> selectUsers;
    /**
     * Request code for SelectEmployeeActivity, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_USER = 0x11;


    @Override
    public StatisticInfoPresenter initPresenter() {
        return new StatisticInfoPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statistic_info;
    }

    @Override
    protected void initVariable() {
        statistics_id = getIntent().getStringExtra("statistics_id");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts empty and is only attached to the grid in showUserList, after its
        // data is set.
        adapter = new EmployeeAdapter(this, R.layout.item_employee_delete, new ArrayList<EmployeeUsersBean>());
        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the custom option is checked.
                if (rgUseOption.getCheckedRadioButtonId() != R.id.rbUseOption2)
                    return;
                Intent intent = new Intent(StatisticInfoActivity.this, SelectEmployeeActivity.class);
                // The current selection goes to the picker as a new ArrayList under
                // EXTRA_SELECTED_LIST, the same key the result is read back from.
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(selectUsers));
                intent.putExtra("isFromOrder",true);
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbUseOption1) {
                    gvEmployee.setVisibility(View.GONE);
                    selectUsers = allUsers;
                }
                // Switching to the custom option makes the grid's current list the selection, or a
                // new empty list when the adapter returns null.
                if (checkedId == R.id.rbUseOption2) {
                    gvEmployee.setVisibility(View.VISIBLE);
                    if (adapter.getData() == null)
                        selectUsers = new ArrayList<EmployeeUsersBean>();
                    else
                        selectUsers = adapter.getData();
                }
            }
        });
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }

    private void save() {
        if (rbUseOption1.isChecked()) {
            // Everyone may use it, so no user ids are sent.
            presenter.updataStatistics(statistics_id,"1",  null);
        } else if (rbUseOption2.isChecked()) {
            String value = "";
            // Joins the ids with commas. For example, users with ids 7, 9 and 12 give "7,9,12",
            // and an empty selection sends an empty string.
            for (EmployeeUsersBean bean : selectUsers) {
                if (StringUtils.isEmpty(value))
                    value = bean.user_id;
                else
                    value += "," + bean.getUser_id();
            }
            presenter.updataStatistics(statistics_id,"2", value);
        } else {
            // Neither option is checked, which showUserList leaves in place when the stored code
            // is neither "1" nor "2"; nothing is sent.
            toast("请选择使用权限对象");
        }
    }

    @Override
    protected void initData() {
        presenter.getStatisticsInfo(statistics_id);
    }

    @Override
    public void showUserList(StatisticInfoBean bean) {
        tv_name.setText(bean.getStatistics_name());
        //使用权限 	 “1”：所有人,"2":自定义
        if (bean.getPermission().equals("2")){
            rbUseOption2.setChecked(true);
            rbUseOption1.setChecked(false);
        }else if (bean.getPermission().equals("1")){
            rbUseOption1.setChecked(true);
            rbUseOption2.setChecked(false);
        }else {
            rbUseOption1.setChecked(false);
            rbUseOption2.setChecked(false);
        }

        // The stored users fill the grid whatever the permission, so they are already shown if the
        // user switches to the custom option.
        selectUsers = bean.getUsers();

        adapter.refreshData(selectUsers);
        gvEmployee.setAdapter(adapter);

        // Any case other than option 1, including neither being checked, makes the adapter's list
        // the selection and marks each of its users as checked.
        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption1) {
            selectUsers = allUsers;
        } else {
            selectUsers = adapter.getData();
            for (EmployeeUsersBean employeeUsersBean : selectUsers) {
                employeeUsersBean.checked = true;
            }
        }
    }

    @Override
    public void isSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's list replaces both the selection and the grid contents.
                selectUsers = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                adapter.refreshData(selectUsers);
                break;
        }
    }

    /**
     * The progress, error and empty-state callbacks are left empty, so this screen shows no
     * indicator while the presenter works.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    /**
     * Grid adapter that shows each employee with a remove button. Removing deletes the item from
     * the adapter's own list and redraws the grid.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserName, item.user_realname);
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView ivAvatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, ivAvatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns the adapter's live list rather than a copy, so a caller that keeps it sees later
         * removals.
         */
        @Override
        public List<EmployeeUsersBean> getData() {
            return mDatas;
        }
    }
}
