/*
 * Lets the user choose who may use a transaction rule: either option 1, shown as a tip, or option
 * 2, a grid of specific employees. The rule bean arrives in the intent. initData asks UsePresenter
 * for the employee list and checks the radio button matching the saved useOption, and the
 * presenter answers through showUserList1 (full list) and showUserList (allowed subset). Picking
 * employees goes through SelectEmployeeActivity and comes back in onActivityResult, while the
 * grid's close icon removes entries from the adapter's own list. Saving writes the option and ids
 * back into the bean and returns a result to the caller.
 */
package com.quarobex.lacesecret.module.transaction.custom.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UseSetActivity extends MvpActivity<UseSetView, UsePresenter> implements UseSetView {

    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    /**
     * Request code that onActivityResult matches to recognise the employee picker's reply.
     */
    private final static int REQUEST_SELECT_USER = 0x11;
    /**
     * Current selection; under option 2 it points at the adapter's list, under option 1 at
     * allUsers.
     */
    private List<EmployeeUsersBean> selectUsers;
    private List<EmployeeUsersBean> allUsers;
    private EmployeeAdapter adapter;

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
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.llyTip)
    LinearLayout llyTip;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.etTransactionText)
    TextView etTransactionText;
    @BindView(R.id.tv_use)
    TextView tv_use;

    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";//规则
    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";// 交易名称
    public static final String EXTRA_USE_BEAN = "EXTRA_USE_BEAN";//使用
    public static final String EXTRA_IS_BILL = "EXTRA_IS_BILL";//是否是票据
    public static final String EXTRA_IS_CUSTOMIZED = "EXTRA_IS_CUSTOMIZED";//是否是定制

    private CustomTransactionDetailBean.RulesBean rulesBean;
    private String transactionName;
    private Boolean is_bill;
    private Boolean is_customized;


    @Override
    public UsePresenter initPresenter() {
        return new UsePresenter();
    }

    @Override
    protected void initVariable() {
        // rulesBean is required: initData and save both read it directly.
        rulesBean = getIntent().getParcelableExtra(EXTRA_RULE_BEAN);
        transactionName = getIntent().getStringExtra(EXTRA_TRANSACTION_NAME);
        is_bill = getIntent().getBooleanExtra(EXTRA_IS_BILL, false);
        is_customized = getIntent().getBooleanExtra(EXTRA_IS_CUSTOMIZED, false);

        // A missing rule bean shows an error toast and closes the screen.
        if (rulesBean == null) {
            ToastUtil.showToastTest("参数错误");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new EmployeeAdapter(this, R.layout.item_employee_delete, new ArrayList<EmployeeUsersBean>());

        tvAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only under option 2, seeded with a copy of the current
                // selection under the "EXTRA_SELECTED_LIST" key that onActivityResult reads back.
                if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption2) {
                    Intent intent = new Intent(UseSetActivity.this, SelectEmployeeActivity.class);
                    ArrayList<EmployeeUsersBean> list = new ArrayList<>(selectUsers);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", list);
                    startActivityForResult(intent, REQUEST_SELECT_USER);
                }
            }
        });

        // Also fires when initData checks a button from the saved useOption, so selectUsers is set
        // whichever option the bean held.
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbUseOption1) {
                    llyTip.setVisibility(View.VISIBLE);
                    gvEmployee.setVisibility(View.GONE);
                    selectUsers = allUsers;
                }
                if (checkedId == R.id.rbUseOption2) {
                    llyTip.setVisibility(View.GONE);
                    gvEmployee.setVisibility(View.VISIBLE);
                    // Falls back to a new list if the adapter holds no data list.
                    if (adapter.getData() == null) {
                        selectUsers = new ArrayList<>();
                    } else {
                        selectUsers = adapter.getData();
                    }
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_use_setting;
    }

    /**
     * Rebuilds allowUseIds from scratch on each save, so ids from an earlier setting never linger.
     * Under option 2 the ids come from the grid's current entries, parsed from user_id; under
     * option 1 the list stays empty.
     */
    private void save() {
        rulesBean.allowUseIds = new ArrayList<>();
        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption1) {
            rulesBean.useOption = 1;
        }
        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption2) {
            rulesBean.useOption = 2;
            List<EmployeeUsersBean> data = adapter.getData();
            for (EmployeeUsersBean employeeUsersBean : data) {
                rulesBean.allowUseIds.add(StringUtils.toInt(employeeUsersBean.user_id));
            }
        }

        Intent data = new Intent();
        // The result carries the numeric option under the EXTRA_RULE_BEAN key, not the bean
        // itself.
        data.putExtra(EXTRA_RULE_BEAN, rulesBean.useOption);

        // Only option 2 adds the chosen employees, as a new ArrayList built from selectUsers.
        if (rulesBean.useOption == 2) {
            data.putExtra(EXTRA_USE_BEAN, new ArrayList<>(selectUsers));
        }

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void initData() {
        // is_bill takes precedence over is_customized; if neither is set, the title and texts keep
        // their layout defaults.
        if (is_bill) {
            topBar.setText("票据使用权限");
            etTransactionText.setText("票据名称: " + transactionName);
            tv_use.setText("提醒：票据的“使用权限”和“查看规则”关系公司数据的安全保密，请务必认真设置，如有疑问请联系我们的客服！");
        } else if (is_customized) {
            topBar.setText("快速录入使用权限");
            etTransactionText.setText("快速录入名称: " + transactionName);
            tv_use.setText("提醒：快速录入的“使用权限”和“查看规则”关系公司数据的安全保密，请务必认真设置，如有疑问请联系我们的客服！");
        }

        // The fetch is started before the radio button is checked; the checked state then decides
        // in showUserList whether selectUsers becomes allUsers or the grid list.
        presenter.getAllEmployeeListWithOutModular(rulesBean.allowUseIds);

        if (rulesBean.useOption == 1) {
            rbUseOption1.setChecked(true);
        }
        if (rulesBean.useOption == 2) {
            rbUseOption2.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave the current selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's returned list replaces the grid contents.
                showUserList(data.<EmployeeUsersBean>getParcelableArrayListExtra("EXTRA_SELECTED_LIST"));
        }
    }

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
     * Fills the grid with the given users, then points selectUsers at the list that matches the
     * checked option. Under option 2 every entry is flagged checked, so the picker sees them as
     * already chosen when it is reopened.
     */
    @Override
    public void showUserList(List<EmployeeUsersBean> users) {
        selectUsers = users;
        adapter.refreshData(selectUsers);
        gvEmployee.setAdapter(adapter);

        if (rgUseOption.getCheckedRadioButtonId() == R.id.rbUseOption1) {
            selectUsers = allUsers;
        } else {
            selectUsers = adapter.getData();
            for (EmployeeUsersBean selectUser : selectUsers) {
                selectUser.checked = true;
            }
        }
    }

    @Override
    public void showUserList1(List<EmployeeUsersBean> users) {
        if (ListUtils.isEmpty(users)) {
            allUsers = new ArrayList<>();
        } else {
            allUsers = users;
        }
    }

    //员工列表
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        private String me = SPUtil.getInstance().getUserId();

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
                    // Removes the entry from the adapter's own list, which selectUsers also refers
                    // to under option 2, so the removal also reaches save and the picker.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public List<EmployeeUsersBean> getData() {
            // Returns the live list rather than a copy; callers that modify it change what the
            // grid shows.
            return mDatas;
        }
    }

}
