/*
 * Edits the usage settings of one custom transaction rule: who may use it, who may view it, its
 * seal account, its calculation items and a joinOrder flag. Each settings row opens a child screen
 * with its own request code. onActivityResult then writes that child's answer back into the shared
 * fields rulesBean, sealAccount or calculationBeans and refreshes the row's label. The top-bar
 * action returns those three fields to the caller with RESULT_OK, so any edit not saved that way
 * is lost when the screen closes.
 */
package com.quarobex.lacesecret.module.transaction.custom.use_option;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.CalculationOptionActivity;
import com.quarobex.lacesecret.module.transaction.custom.set.UseSetActivity;
import com.quarobex.lacesecret.module.transaction.custom.view_option.ViewOptionActivity;
import com.quarobex.lacesecret.module.transaction.use.SealAccount.SealAccountActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UseOptionActivity extends MvpActivity<UseOptionView, UseOptionPresenter> implements UseOptionView {
    /**
     * Each child screen has its own request code so that onActivityResult can tell which one
     * answered.
     */
    private static final int REQUEST_SELECT_USER = 17;
    private static final int REQUEST_SET_VIEW_RULE = 18;
    private static final int REQUEST_SET_SEALACCOUNT = 19;
    private static final int REQUEST_Uption_CALCULATION = 20;
    /**
     * These extra keys are used both to read this screen's launching intent and to pass data to
     * the child screens.
     */
    public static final String EXTRA_RULE_BEAN = "EXTRA_RULE_BEAN";
    public static final String EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    public static final String EXTRA_SEALACCOUNT = "EXTRA_SEALACCOUNT";
    public static final String EXTRA_CALCULATION = "EXTRA_CALCULATION";
    public static final String EXTRA_TITLES = "EXTRA_TITLES";
    /**
     * This key holds the seal account returned to the caller by save.
     */
    public static final String BACK_SEALACCOUNT = "sealAccount";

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
     * The rule bean is changed in place by the user result and the joinOrder toggle, but the
     * view-rule result replaces it entirely.
     */
    private CustomTransactionDetailBean.RulesBean rulesBean;
    /**
     * Holds the users from the last user selection; it is only used to rebuild allowUseIds.
     */
    private List<EmployeeUsersBean> selectUsers;
    private String transactionName;
    private List<CalculationBean> calculationBeans;
    private SealAccount sealAccount;

    @Override
    public UseOptionPresenter initPresenter() {
        return new UseOptionPresenter();
    }

    @Override
    protected void initVariable() {
        rulesBean = getIntent().getParcelableExtra(EXTRA_RULE_BEAN);
        transactionName = getIntent().getStringExtra(EXTRA_TRANSACTION_NAME);
        sealAccount = getIntent().getParcelableExtra(EXTRA_SEALACCOUNT);
        calculationBeans = getIntent().getParcelableArrayListExtra(EXTRA_CALCULATION);
        // The empty defaults let the calculator click handler, save and initData use these fields
        // without null checks.
        if (calculationBeans == null) {
            calculationBeans = new ArrayList<>();
        }
        if (sealAccount == null){
            sealAccount = new SealAccount();
        }

        // Without a rule bean this screen cannot work, so it shows a toast and finishes.
        if (rulesBean == null){
            ToastUtil.showToastTest("参数错误");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_setUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child receives the transaction name and the current rule, and it answers
                // under REQUEST_SELECT_USER.
                Intent intent = new Intent(mInstance, UseSetActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME, transactionName);
                intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
        ll_setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UseOptionActivity.this, ViewOptionActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME, transactionName);
                intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
                startActivityForResult(intent, REQUEST_SET_VIEW_RULE);
            }
        });
        ll_setSealAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The child receives the current seal account, which may be the empty default.
                Intent intent = new Intent(mInstance, SealAccountActivity.class);
                intent.putExtra(EXTRA_SEALACCOUNT, sealAccount);
                intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
                startActivityForResult(intent, REQUEST_SET_SEALACCOUNT);
            }
        });
        ll_setCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mInstance, CalculationOptionActivity.class);
                // The child gets a separate copy of the calculation list, and the titles list is
                // forwarded from this screen's own launching intent.
                intent.putExtra(EXTRA_CALCULATION, new ArrayList<>(calculationBeans));
                intent.putExtra(EXTRA_TITLES, new ArrayList<>(getIntent().getParcelableArrayListExtra(EXTRA_TITLES)));
                startActivityForResult(intent, REQUEST_Uption_CALCULATION);
            }
        });
        // The row label joins every result title with commas, so titles "A" and "B" give "A,B".
        if (!ListUtils.isEmpty(calculationBeans)) {
            String title = null;
            for (CalculationBean calculationBean : calculationBeans) {
                if (StringUtils.isEmpty(title)) {
                    title = calculationBean.calculation_result_title;
                } else {
                    title = title + "," + calculationBean.calculation_result_title;
                }
            }
            tv_setCalculator.setText(title);
        }
        // The right-hand top-bar text triggers save.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
        // The toggle reads the shown text rather than the field, so the label and
        // rulesBean.joinOrder must stay in step: 1 means "是" and 0 means "否".
        joinOrderCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_joinOrder.getText().equals("是")) {
                    tv_joinOrder.setText("否");
                    rulesBean.joinOrder = 0;
                } else {
                    tv_joinOrder.setText("是");
                    rulesBean.joinOrder = 1;
                }
            }
        });
    }

    /**
     * Returns the edited rule, the seal account and a copy of the calculation list, then closes;
     * the "calculationBeans" key matches the key that onActivityResult reads from the calculator
     * screen.
     */
    private void save() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RULE_BEAN, rulesBean);
        intent.putExtra(BACK_SEALACCOUNT, sealAccount);
        intent.putExtra("calculationBeans", new ArrayList<>(calculationBeans));


        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Labels come from the rule fields: useOption 1 means all employees and anything else means
     * specified employees; viewOption 1 means mutual viewing; joinOrder 1 means yes.
     */
    @Override
    protected void initData() {
        if (rulesBean.useOption == 1) {
            tv_setUse.setText("所有员工");
        } else {
            tv_setUse.setText("指定员工");
        }

        // The label shows the account's unified text, which may be whatever the default
        // SealAccount holds.
        tv_setSealAccount.setText(sealAccount.unified);

        if (rulesBean.viewOption == 1) {
            tv_setView.setText("互相查看");
        } else {
            tv_setView.setText("指定员工可看");
        }

        if (rulesBean.joinOrder == 1) {
            tv_joinOrder.setText("是");
        } else {
            tv_joinOrder.setText("否");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves all state and labels unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The use option is read as an int under the rule-bean key, with -1 when it is
                // absent; any value other than 2 shows the all-employees label.
                rulesBean.useOption = data.getIntExtra(EXTRA_RULE_BEAN, -1);

                if (rulesBean.useOption == 2) {
                    tv_setUse.setText("指定员工");
                    // Clearing and then refilling keeps allowUseIds equal to exactly the returned
                    // users, each user_id converted to an int by StringUtils.toInt.
                    rulesBean.allowUseIds.clear();
                    selectUsers = data.getParcelableArrayListExtra("EXTRA_USE_BEAN");
                    if (!ListUtils.isEmpty(selectUsers)) {
                        for (EmployeeUsersBean usersBean : selectUsers) {
                            rulesBean.allowUseIds.add(StringUtils.toInt(usersBean.getUser_id()));
                        }
                    }
                } else {
                    tv_setUse.setText("所有员工");
                }
                break;
            case REQUEST_SET_VIEW_RULE:
                // The returned rule replaces this one, fields other than viewOption included.
                rulesBean = data.getParcelableExtra(EXTRA_RULE_BEAN);
                if (rulesBean.viewOption == 1) {
                    tv_setView.setText("互相查看");
                } else {
                    tv_setView.setText("指定员工可看");
                }
                break;
            case REQUEST_SET_SEALACCOUNT:
                // The seal account is read under the literal key "BACK_SEALACCOUNT".
                sealAccount = data.getParcelableExtra("BACK_SEALACCOUNT");
                tv_setSealAccount.setText(sealAccount.unified);
                break;
            case REQUEST_Uption_CALCULATION:
                // The returned list replaces the current one, and its label is rebuilt the same
                // way as in initView.
                calculationBeans = data.getParcelableArrayListExtra("calculationBeans");
                String title = null;
                for (CalculationBean calculationBean : calculationBeans) {
                    if (StringUtils.isEmpty(title)) {
                        title = calculationBean.calculation_result_title;
                    } else {
                        title = title + "," + calculationBean.calculation_result_title;
                    }
                }

                tv_setCalculator.setText(title);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_use_option;
    }

    /**
     * These BaseView callbacks are empty because the presenter makes no requests.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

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
}
