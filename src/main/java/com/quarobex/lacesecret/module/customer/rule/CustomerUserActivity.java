/*
 * Edits who may view one customer. The customer is identified by the key extra, and its name is
 * shown from the name extra. initData loads the current setting through the presenter, and
 * showVisible then sets the radio choice and the grid of selected employees. Picking people opens
 * SelectEmployeeActivity, and its result replaces the selection. Save sends the key together with
 * customerVisibleBean, whose permission field the radio listener keeps up to date. On success the
 * screen returns RESULT_OK and closes.
 */
package com.quarobex.lacesecret.module.customer.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerVisibleBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerUserActivity extends QuavivioBaseActivity<CustomerUserView, CustomerUserPresenter> implements CustomerUserView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.rbUseOption1)
    RadioButton rbUseOption1;
    @BindView(R.id.rbUseOption2)
    RadioButton rbUseOption2;
    @BindView(R.id.rgUseOption)
    RadioGroup rgUseOption;
    @BindView(R.id.ll_layout_name)
    LinearLayout ll_layout_name;
    @BindView(R.id.tvReport)
    TextView tvReport;
    EmployeeAdapter adapter;
    /**
     * Created up front, so save has a bean to send even if the load has not come back yet.
     * showVisible replaces it.
     */
    CustomerVisibleBean customerVisibleBean=new CustomerVisibleBean();
    /**
     * Matched in onActivityResult to recognise the employee picker's reply.
     */
    private static final int REQUEST_SELECT_USER = 17;
    String key;
    String customer_name;
    public static final String EXTRA_REPORT_DETAIL = "EXTRA_REPORT_DETAIL";
    public static final String EXTRA_BIll_DETAIL = "EXTRA_BIll_DETAIL";

    @Override
    public CustomerUserPresenter initPresenter() {
        return new CustomerUserPresenter();
    }

    @Override
    protected void initVariable() {
        // Both extras are null if the caller did not supply them.
        key = getIntent().getStringExtra("key");
        customer_name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Defaults to "1" until the server's setting arrives.
        customerVisibleBean.setPermission("1");
        topBar.setText("客户查阅权限");
        tvAdd.setText("添加可查阅该客户的人员");
        ll_layout_name.setVisibility(View.VISIBLE);
        tvReport.setText("客户名称:");
        tvReportName.setText(customer_name);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts empty and is filled by showVisible or by the picker result.
        adapter = new EmployeeAdapter(this, new ArrayList<EmployeeUsersBean>());
        recyclerView.setAdapter(adapter);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(tvAdd))
                    return;
                Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                // A copy of the current selection is sent, so the picker can show it as already
                // selected without changing the adapter's own list.
                intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoubleClick(btnSave))
                    return;
                // Sends the bean as it is now. The permission comes from the radio listener, and
                // the user list comes from showVisible or the picker.
                presenter.save(key,customerVisibleBean);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getCustomerVisible(key);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_setting_user;
    }

    @Override
    public void showVisible(CustomerVisibleBean customerVisibleBean) {
        this.customerVisibleBean=customerVisibleBean;
        // "2" means specific people. Their checked flags are set, presumably so the picker treats
        // them as selected, and a missing or empty list is replaced by a new empty list so later
        // code always has a list to work with.
        if ("2".equals(customerVisibleBean.getPermission())) {
            rbUseOption2.setChecked(true);
            tvAdd.setEnabled(true);
            if (!ListUtils.isEmpty(this.customerVisibleBean.getPerUsers())){
                for (EmployeeUsersBean user : this.customerVisibleBean.getPerUsers()) {
                    user.checked=true;
                }
            }else {
               this.customerVisibleBean.setPerUsers(new ArrayList<EmployeeUsersBean>());
            }
            adapter.refreshData(customerVisibleBean.getPerUsers());
        } else {
            // Any value other than "2", including null, becomes "1" with an empty grid and the add
            // button disabled.
            this.customerVisibleBean.setPermission("1");
            tvAdd.setEnabled(false);
            rbUseOption1.setChecked(true);
            adapter.refreshData(new ArrayList<EmployeeUsersBean>());
        }
        // The listener is attached after the initial setChecked calls, so loading the server's
        // value does not trigger it.
        rgUseOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbUseOption1:
                        // Choosing option 1 only hides the grid. The chosen users stay in the bean
                        // and are still sent by save.
                        recyclerView.setVisibility(View.GONE);
                        tvAdd.setEnabled(false);
                        customerVisibleBean.setPermission("1");
                        break;
                    case R.id.rbUseOption2:
                        recyclerView.setVisibility(View.VISIBLE);
                        customerVisibleBean.setPermission("2");
                        tvAdd.setEnabled(true);
                        // Installs the same picker launch as initView, replacing the earlier
                        // listener with an identical one.
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isDoubleClick(tvAdd))
                                    return;
                                Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                                intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(adapter.getDatas()));
                                startActivityForResult(intent, REQUEST_SELECT_USER);
                            }
                        });
                        break;
                }
            }
        });
    }
    /*已选员工*/
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {
        public EmployeeAdapter(Context context, List<EmployeeUsersBean> beans) {
            super(context, R.layout.item_employee_delete, beans);
        }

        @Override
        protected void convert(ViewHolder holder, final EmployeeUsersBean item, int position) {
            final TextView userName = holder.getView(R.id.tvUserName);
            holder.setVisible(R.id.ivClose, true);
            holder.setVisible(R.id.tvUserTel, true);
            userName.setTextSize(12);
            userName.setText(item.user_realname);
            holder.setVisible(R.id.tvUserTel, false);
            final ImageView avatar = holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, avatar, ImageOptionsUtils.roundUser);
            holder.setVisible(R.id.ivClose, true);
            holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes this row's item by object match and then redraws every row, since
                    // row positions shift.
                    mDatas.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection as it was.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The picker's list replaces the whole selection, both in the bean that save sends
                // and in the grid.
                ArrayList<EmployeeUsersBean> value = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                customerVisibleBean.setPerUsers(value);
                adapter.refreshData(customerVisibleBean.getPerUsers());
                break;
        }
    }

    @Override
    public void updateSuccess() {
        // RESULT_OK tells the calling screen that the permission was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getPremisson() {
        // Read from the radio button rather than the bean: option 1 gives "1", and anything else
        // gives "2".
        return rbUseOption1.isChecked()?"1":"2";
    }

}
