/*
 * Edits the use and view options of a bill's rules object, which arrives as JSON in the intent.
 * initVariable reads the bill id, a name and the rules. initView hides the rows this screen
 * doesn't use and wires the use and view rows to UseSetActivity and ViewOptionActivity, whose
 * results onActivityResult folds back into rulesBean and the row labels. The top bar's save action
 * serializes rulesBean and hands it with bill_id to UseOptionPresenter, whose success calls save,
 * which returns RESULT_OK and closes. progressDialog is shared by showProgress and hideProgress.
 */
package com.quarobex.lacesecret.module.bill.setting.use_option;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.transaction.custom.set.UseSetActivity;
import com.quarobex.lacesecret.module.transaction.custom.view_option.ViewOptionActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class UseOptionActivity extends MvpActivity<UseOptionView, UseOptionPresenter> implements UseOptionView {

    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    /**
     * Used for several payloads: the incoming rules as a JSON string, the rules parcelable handed
     * to both child screens, and in results either an int use option or a rules parcelable.
     */
    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
    public static final String EXTRA_BILL_ID = "EXTRA_BILL_ID";
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";


    /**
     * Request codes that tell onActivityResult which child screen returned.
     */
    private static final int REQUEST_SELECT_USER = 0x11;
    private static final int REQUEST_SET_VIEW_RULE = 0x12;
    private static final int REQUEST_SET_SEALACCOUNT = 0x13;
    private static final int REQUEST_Uption_CALCULATION = 0x14;

    TopBar topBar;
    LinearLayout ll_setUser;
    TextView tv_setUse;
    LinearLayout ll_setView;
    TextView tv_setView;
    LinearLayout ll_setSealAccount;
    TextView tv_setSealAccount;
    LinearLayout ll_setCalculator;
    TextView tv_setCalculator;
    LinearLayout joinOrderCB;
    TextView tv_joinOrder;

    /**
     * Created on the first showProgress and reused; hideProgress assumes showProgress ran first.
     */
    ProgressDialog progressDialog;

    private CustomTransactionDetailBean.RulesBean rulesBean;
    private String transactionName;
    private String bill_id;

    @Override
    public UseOptionPresenter initPresenter() {
        return new UseOptionPresenter();
    }

    @Override
    protected void initVariable() {
        bill_id = getIntent().getStringExtra(EXTRA_BILL_ID);
        transactionName = getIntent().getStringExtra(EXTRA_TRANSACTION_NAME);
        String data = getIntent().getStringExtra(EXTRA_RULE_BEAN);
        // Gson returns null for a missing extra, and the screen then finishes; later callbacks
        // must still guard against a null rulesBean, as initData does.
        rulesBean = new Gson().fromJson(data, CustomTransactionDetailBean.RulesBean.class);
        if (rulesBean == null) {
            ToastUtil.showToastTest("参数错误");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the use and view rows stay visible; the other option rows of the layout are hidden.
        ll_setSealAccount.setVisibility(View.GONE);
        ll_setCalculator.setVisibility(View.GONE);
        joinOrderCB.setVisibility(View.GONE);

        topBar.setText("票据设置");
        ll_setUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, UseSetActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME, transactionName);
                // The child screen gets the current rules as a parcelable plus EXTRA_IS_BILL set
                // to true.
                intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
                intent.putExtra("EXTRA_IS_BILL", true);
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });

        ll_setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UseOptionActivity.this, ViewOptionActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME, transactionName);
                intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
                intent.putExtra("EXTRA_IS_BILL", true);
                startActivityForResult(intent, REQUEST_SET_VIEW_RULE);
            }
        });
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // When isFastClick returns false the tap is dropped and no request is sent.
                if (!CommonUtil.isFastClick()) {
                    return;
                }

                // Serialized at tap time, so every change merged in onActivityResult is included.
                String rulesJson = new Gson().toJson(rulesBean);
                presenter.save(bill_id, rulesJson);
            }
        });
    }

    @Override
    public void save() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initData() {
        if (!StringUtil.isEmpty(transactionName)) {
            topBar.setText(transactionName + "设置");
        }

        if (rulesBean == null) {
            return;
        }

        // Only a value of 1 gets the first label; any other value, such as 2, shows the second.
        if (rulesBean.useOption == 1) {
            tv_setUse.setText("所有员工");
        } else {
            tv_setUse.setText("指定员工");
        }

        if (rulesBean.viewOption == 1) {
            tv_setView.setText("互相查看");
        } else {
            tv_setView.setText("指定员工可看");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_use_option;
    }

    @Override
    public void showProgress() {
        // Not cancelable, so the dialog stays up until hideProgress dismisses it after the request
        // finishes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载..");
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * This screen shows no error or empty-state layouts, so these four callbacks do nothing.
     */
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled child screen, leaves rulesBean and the labels
        // unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // A missing extra yields -1, which takes the else branch. With 2 and three
                // returned users, allowUseIds is cleared and refilled with those three ids.
                rulesBean.useOption = data.getIntExtra(EXTRA_RULE_BEAN, -1);
                if (rulesBean.useOption == 2) {
                    tv_setUse.setText("指定员工");
                    // Cleared first so the list holds only the latest selection instead of adding
                    // to earlier ids.
                    rulesBean.allowUseIds.clear();
                    List<EmployeeUsersBean> users = data.<EmployeeUsersBean>getParcelableArrayListExtra("EXTRA_USE_BEAN");
                    if (!ListUtils.isEmpty(users)) {
                        for (EmployeeUsersBean item : users) {
                            rulesBean.allowUseIds.add(Integer.valueOf(item.getUser_id()));
                        }
                    }
                } else {
                    // Other values set the label but leave allowUseIds as it was.
                    tv_setUse.setText("所有员工");
                }
                break;
            case REQUEST_SET_VIEW_RULE:
                // The returned parcelable replaces rulesBean as a whole, so the saved rules become
                // whatever that screen sent back.
                rulesBean = data.getParcelableExtra(EXTRA_RULE_BEAN);
                if (rulesBean.viewOption == 1) {
                    tv_setView.setText("互相查看");
                } else {
                    tv_setView.setText("指定员工可看");
                }
                break;
        }
    }
}
