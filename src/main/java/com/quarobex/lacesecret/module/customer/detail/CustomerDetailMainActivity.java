/*
 * Shows one customer across three tabs (user details, company details and transactions) for the
 * userId and companyId passed in the intent. initVariable copies the caller's extras into one
 * Bundle given to every fragment. initData asks CustomerDetailMainPresenter for the record, and
 * setInfo stores it in detail and pushes it to all three fragments. Results for request codes
 * defined in the fragments arrive here: edits reload and set RESULT_OK. A company picked in
 * CustomerCompanyListActivity either becomes the user's company or the target of a data migration
 * confirmed in a dialog.
 */
package com.quarobex.lacesecret.module.customer.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.customer.company.list.CustomerCompanyListActivity;
import com.quarobex.lacesecret.module.customer.detail.company.CustomerCompanyDetailFragment;
import com.quarobex.lacesecret.module.customer.detail.transaction.CustomerDetailTransactionFragment;
import com.quarobex.lacesecret.module.customer.detail.user.CustomerUserDetailFragment;
import com.quarobex.lacesecret.module.customer.rule.CustomerUserActivity;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.adapter.MyFragmentPageAdapter;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

public class CustomerDetailMainActivity extends QuavivioBaseActivity<CustomerDetailMainView, CustomerDetailMainPresenter> implements CustomerDetailMainView {

    /**
     * Intent keys for the ids to load; a non-empty company id opens the company tab, while an
     * empty or absent one leaves the first tab showing.
     */
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_COMPANY_ID = "EXTRA_COMPANY_ID";

    @Override
    public CustomerDetailMainPresenter initPresenter() {
        return new CustomerDetailMainPresenter();
    }

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    /**
     * Tab titles in the order the fragments are added to the pager: user, company, transaction.
     */
    String[] titles = new String[]{"客户信息", "公司信息", "事务信息"};
    /**
     * Fragments are built with the activity so initVariable can give them arguments before
     * initView adds them to the pager.
     */
    CustomerUserDetailFragment userDetailFragment = new CustomerUserDetailFragment();
    CustomerCompanyDetailFragment companyDetailFragment = new CustomerCompanyDetailFragment();
    CustomerDetailTransactionFragment transactionFragment = new CustomerDetailTransactionFragment();

    String userId;
    String companyId;
    /**
     * Defaults to -1 when the intent has no "type"; it is only passed on to the transaction
     * fragment.
     */
    int type;
    String object;
    String customer_name;

    String customer_modular_customer_edit;
    String customer_modular_company_edit;
    String customer_modular_add;
    String customer_modular_transfer;
    String customer_modular_group;
    String customer_modular_group_secrecy;

    @Override
    protected void initVariable() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        companyId = getIntent().getStringExtra(EXTRA_COMPANY_ID);

        object = getIntent().getStringExtra("object");
        customer_name = getIntent().getStringExtra("customer_name");

        customer_modular_customer_edit = getIntent().getStringExtra("customer_modular_customer_edit");
        customer_modular_company_edit = getIntent().getStringExtra("customer_modular_company_edit");
        customer_modular_add = getIntent().getStringExtra("customer_modular_add");
        customer_modular_transfer = getIntent().getStringExtra("customer_modular_transfer");
        customer_modular_group = getIntent().getStringExtra("customer_modular_group");
        customer_modular_group_secrecy = getIntent().getStringExtra("customer_modular_group_secrecy");

        type = getIntent().getIntExtra("type", -1);
        userDetailFragment.setArguments(getIntent().getExtras());
        companyDetailFragment.setArguments(getIntent().getExtras());
        transactionFragment.setArguments(getIntent().getExtras());

        // All three fragments share this single Bundle instance, carrying the permission strings,
        // both ids, object and customer_name. These are the arguments the fragments end up with,
        // since setArguments replaces the intent extras set just above.
        Bundle bundle = new Bundle();


        bundle.putString("customer_modular_customer_edit", customer_modular_customer_edit);
        bundle.putString("customer_modular_company_edit", customer_modular_company_edit);
        bundle.putString("customer_modular_add", customer_modular_add);
        bundle.putString("customer_modular_transfer", customer_modular_transfer);
        bundle.putString("customer_modular_group", customer_modular_group);
        bundle.putString("customer_modular_group_secrecy", customer_modular_group_secrecy);
        bundle.putString(EXTRA_USER_ID, userId);
        bundle.putString("object", object);
        bundle.putString("customer_name", customer_name);
        bundle.putString(EXTRA_COMPANY_ID, companyId);

        userDetailFragment.setArguments(bundle);
        companyDetailFragment.setArguments(bundle);
        transactionFragment.setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("客户详情");
        // Opens CustomerUserActivity with object and customer_name; REQUEST_USER has no case of
        // its own in onActivityResult, so an OK result only reaches the transaction fragment.
        topBar.setRightText("查看权限", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, CustomerUserActivity.class);
                intent.putExtra("key", object);
                intent.putExtra("name", customer_name);
                startActivityForResult(intent, REQUEST_USER);
            }
        });

        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), titles);
        adapter.addFragment(userDetailFragment);
        adapter.addFragment(companyDetailFragment);
        adapter.addFragment(transactionFragment);
        vpMain.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page retained while it is off screen.
        vpMain.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(vpMain);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        if (!StringUtils.isEmpty(companyId)) {
            vpMain.setCurrentItem(1);
        }
    }

    /**
     * Null until setInfo first runs; setCompanyToUser and copyTo do nothing while it is null.
     */
    CustomerDetailResponse detail;

    @Override
    protected void initData() {
        // Uses the current companyId, which transferSuccess replaces before reloading.
        presenter.getCustomerInfo(userId, companyId);
    }

    @Override
    public void setInfo(CustomerDetailResponse customer) {
        detail = customer;
        userDetailFragment.showData(detail);
        companyDetailFragment.showData(detail);
        transactionFragment.setColumnsBean(detail, type);
    }

    @Override
    public void editSuccess() {
        initData();
    }

    /**
     * Marks the result OK so the caller sees a change, then reloads under the company id the
     * transfer returned.
     */
    @Override
    public void transferSuccess(String companyId) {
        setResult(RESULT_OK);
        this.companyId = companyId;
        initData();
    }

    /**
     * Returns object, customer_name and the flag as "message" to the caller and closes the screen.
     */
    @Override
    public void finished(String flag) {
        Intent intent = new Intent();
        intent.putExtra("object", object);
        intent.putExtra("customer_name", customer_name);
        intent.putExtra("message", flag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Works on the first entry of detail.customers only, changing it in place. A null company maps
     * to "0", the same id as the picker's "no company" row, so both set customerCompanyId to "0"
     * before presenter.updateUser.
     */
    private void setCompanyToUser(CustomerResponse.CustomerCompany company) {
        if (detail == null || ListUtils.isEmpty(detail.customers)) {
            return;
        }

        CustomerDetailResponse.CustomersBean user = detail.customers.get(0);
        user.customerCompanyId = company == null ? "0" : company.company_id;

        presenter.updateUser(user);
    }

    private void copyTo(final CustomerResponse.CustomerCompany companyInfo) {
        // Needs detail from a completed load, as setCompanyToUser does.
        if (detail == null) {
            return;
        }
        // Rejects a pick that is null, has an empty id or is the "0" row, then rejects the current
        // company itself; each rejection toasts and stops before any dialog is shown.
        if (companyInfo == null
                || StringUtils.isEmpty(companyInfo.company_id)
                || companyInfo.company_id.equals("0")) {
            toast("必须选择一个公司迁移");
            return;
        }

        if (companyInfo.company_id.equals(detail.companyInfo.company_id)) {
            toast("相同公司无需数据迁移");
            return;
        }

        String message = "您将会把【" + detail.companyInfo.company_name + "】下所有数据,包括员工自带的数据全部迁移至【" + companyInfo.company_name + "】";

        AlertDialogView alertDialogView = new AlertDialogView(mInstance);
        alertDialogView.setMessage(message);
        alertDialogView.setAgainVisilily(true, true);
        // The dialog shows both companies' begin_cumulative so the user can see the sum the target
        // would get, e.g. 100 on the target and 40 here.
        alertDialogView.setAgain("不转移期初数", "同时转移期初数(迁移到的公司的期初数【" + companyInfo.begin_cumulative + "】将加上该公司的期初数【" + detail.companyInfo.begin_cumulative + "】)");
        alertDialogView.setOk(new AlertDialogView.OnClickListener() {
            @Override
            public void onClick(View v, boolean ischeck) {
                // The checkbox state becomes the string copyData receives: checked gives "0",
                // unchecked "1", sent with the source company id then the target id.
                String beginning = ischeck ? "0" : "1";
                presenter.copyData(detail.companyInfo.company_id, companyInfo.company_id, beginning);
            }
        });
        alertDialogView.setChoose(true);
        alertDialogView.show(false);
    }

    /**
     * Request code for CustomerUserActivity; it is compared with the fragments' codes in the
     * switch below and also forwarded to the transaction fragment, so it must not equal any of
     * them.
     */
    public static final int REQUEST_USER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, including a cancelled picker, skips both the switch and the forwarding
        // to the transaction fragment.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // After an edit, reloads and sets RESULT_OK so the caller learns the customer changed.
            case CustomerUserDetailFragment.REQUEST_EDIT_USER:
                initData();
                setResult(RESULT_OK);
                break;
            case CustomerCompanyDetailFragment.REQUEST_EDIT_COMPANY:
                initData();
                setResult(RESULT_OK);
                break;
            // The picker returns the chosen row under EXTRA_SELECT_COMPANY; a "no company" choice
            // arrives with id "0".
            case CustomerCompanyDetailFragment.REQUEST_SELECT_COMPANY_FOR_USER:
                CustomerResponse.CustomerCompany company = data.getParcelableExtra(CustomerCompanyListActivity.EXTRA_SELECT_COMPANY);
                setCompanyToUser(company);
                break;
            // Same picker, but here the pick is the migration target.
            case CustomerCompanyDetailFragment.REQUEST_SELECT_COMPANY_FOR_COPY:
                CustomerResponse.CustomerCompany companyInfo = data.getParcelableExtra(CustomerCompanyListActivity.EXTRA_SELECT_COMPANY);
                copyTo(companyInfo);
                break;
        }

        // Every OK result is also forwarded to the transaction fragment's inner fragment, whatever
        // its request code, so that fragment's codes must differ from the ones handled above.
        transactionFragment.superTransactionFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_tab_pager;
    }

    /**
     * Empty body without a super call, so this two-argument save writes nothing to either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
