/*
 * Shows and edits who may use and who may view one customized transaction, then saves those rules
 * to the server. The rule bean from the intent is the shared state. initData labels the rows from
 * it, each row tap passes it to a child screen, onActivityResult writes the answers back into it,
 * and the top bar save button sends it. A successful save returns RESULT_OK and closes the screen.
 * A failed one stays open and shows the server message.
 */
package com.quarobex.lacesecret.module.customized;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.transaction.custom.set.UseSetActivity;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionPresenter;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionView;
import com.quarobex.lacesecret.module.transaction.custom.view_option.ViewOptionActivity;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class CustomizedListSettingActivity extends MvpActivity<UseOptionView, UseOptionPresenter> {
    /**
     * MODEL must carry the rule bean and EXTRA_ID the customized transaction id used on save.
     * EXTRA_TRANSACTION_NAME is also reused as the title key when launching the child screens.
     */
    public static final  String                   MODEL                  = "MODEL";
    public static final  String                   EXTRA_TRANSACTION_NAME = "EXTRA_TRANSACTION_NAME";
    public static final  String                   EXTRA_ID               = "EXTRA_ID";
    /**
     * onActivityResult uses these request codes to tell which child screen answered.
     */
    private static final int                      REQUEST_SELECT_USER    = 17;
    private static final int                      REQUEST_SET_VIEW_RULE  = 18;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.ll_setUser)
    LinearLayout ll_setUser;
    @BindView(R.id.tv_setUse)
    TextView tv_setUse;
    @BindView(R.id.ll_setView)
    LinearLayout ll_setView;
    @BindView(R.id.tv_setView)
    TextView tv_setView;
    @BindView(R.id.ll_setSealAccount)
    LinearLayout ll_setSealAccount;
    @BindView(R.id.tv_setSealAccount)
    TextView tv_setSealAccount;
    @BindView(R.id.ll_setCalculator)
    LinearLayout ll_setCalculator;
    @BindView(R.id.tv_setCalculator)
    TextView tv_setCalculator;
    @BindView(R.id.joinOrder)
    LinearLayout joinOrderCB;
    @BindView(R.id.tv_joinOrder)
    TextView              tv_joinOrder;
    private List<EmployeeUsersBean>       selectUsers;
    private String                        transactionName;// 交易名称
    /**
     * Working copy of the rules; both child screens change it and save sends it.
     */
    private CustomTransactionDetailBean.RulesBean rulesBean;
    private String customized_id;//定制交易的id

    @Override
    public UseOptionPresenter initPresenter() {
        return new UseOptionPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_use_option;
    }

    @Override
    protected void initVariable() {
        // Without the rule bean nothing can be labelled or saved, so a missing MODEL extra shows a
        // parameter error toast and closes the screen.
        rulesBean = getIntent().getParcelableExtra(MODEL);
        customized_id = getIntent().getStringExtra(EXTRA_ID);
        transactionName = getIntent().getStringExtra(EXTRA_TRANSACTION_NAME);
        if (rulesBean == null) {
            ToastUtil.showToastTest("参数错误");
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(transactionName + "设置");
        ll_setUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, UseSetActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME,transactionName);
                // The child screen gets the current rules and the customized flag. Its answer
                // comes back under REQUEST_SELECT_USER.
                intent.putExtra("EXTRA_RULE_BEAN",rulesBean);
                intent.putExtra("EXTRA_IS_CUSTOMIZED",true);
                startActivityForResult(intent, REQUEST_SELECT_USER);
            }
        });
        ll_setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, ViewOptionActivity.class);
                intent.putExtra(EXTRA_TRANSACTION_NAME,transactionName);
                intent.putExtra("EXTRA_RULE_BEAN",rulesBean);
                intent.putExtra("EXTRA_IS_CUSTOMIZED",true);
                startActivityForResult(intent, REQUEST_SET_VIEW_RULE);
            }
        });
        // The seal account and calculator rows are not offered here, so they are hidden.
        ll_setSealAccount.setVisibility(View.GONE);
        ll_setCalculator.setVisibility(View.GONE);
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }

    private void save(){
        // Joins the allowed user ids into a comma list: [3, 7] gives "3,7,", then the trailing
        // comma is dropped to give "3,7". If ListUtils reports the list empty, the builder stays
        // empty and deleteCharAt is skipped.
        StringBuilder useIdSb = new StringBuilder();
        if (!ListUtils.isEmpty(rulesBean.allowUseIds)){
            for (Integer userId:rulesBean.allowUseIds) {
                useIdSb.append(userId+"");
                useIdSb.append(",");
            }
            useIdSb.deleteCharAt(useIdSb.length()-1);
        }
        StringBuilder viewIdSb = new StringBuilder();
        if (!ListUtils.isEmpty(rulesBean.allowViewIds)){
            for (Integer userId:rulesBean.allowViewIds) {
                viewIdSb.append(userId+"");
                viewIdSb.append(",");
            }
            viewIdSb.deleteCharAt(viewIdSb.length()-1);
        }
        // The options are sent as decimal text, so useOption 2 becomes "2".
        OKHttpUtils.CustomizedUpdate(customized_id, String.valueOf(rulesBean.useOption), useIdSb.toString(), String.valueOf(rulesBean.viewOption),viewIdSb.toString(), new MyResultCallback<BaseJson<?,?>>(){

            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                // Only on success is RESULT_OK returned; otherwise the edits stay in place so the
                // user can try again.
                if (baseJson.isSuccess()) {
                    toast("保存成功");
                    Intent result = new Intent();
                    setResult(RESULT_OK,result);
                    finish();
                }else {
                    toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initData() {
        // An option value of 1 means all employees or mutual viewing, and any other value is shown
        // as the specified employees case. A joinOrder of 1 shows yes, anything else shows no.
        if (rulesBean.useOption==1){
            tv_setUse.setText("所有员工");
        }else {
            tv_setUse.setText("指定员工");
        }
        if (rulesBean.viewOption==1){
            tv_setView.setText("互相查看");
        }else {
            tv_setView.setText("指定员工可看");
        }
        if (rulesBean.joinOrder == 1){
            tv_joinOrder.setText("是");
        }else {
            tv_joinOrder.setText("否");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled child screen leaves the rules untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_USER:
                // The use screen returns only the option as an int under the rule bean key, with
                // -1 if it is absent.
                rulesBean.useOption = data.getIntExtra("EXTRA_RULE_BEAN",-1);
                if (rulesBean.useOption == 2) {
                    // 选择指定员工
                    tv_setUse.setText("指定员工");
                    // Option 2 replaces the allowed use list with the returned users' ids;
                    // clearing first keeps earlier picks out. Any other option only relabels the
                    // row and leaves allowUseIds as they were.
                    rulesBean.allowUseIds.clear();
                    selectUsers = data.getParcelableArrayListExtra("EXTRA_USE_BEAN");
                    if (!ListUtils.isEmpty(selectUsers)){
                        for (EmployeeUsersBean user:selectUsers) {
                            rulesBean.allowUseIds.add(Integer.valueOf(user.getUser_id()));
                        }
                    }

                } else {
                    // 所有员工
                    tv_setUse.setText("所有员工");
                }
               break;
            case REQUEST_SET_VIEW_RULE:
                // The view screen returns a whole bean that replaces the local one, so any use
                // fields it carries take effect too.
                rulesBean = data.getParcelableExtra("EXTRA_RULE_BEAN");
                if (rulesBean.viewOption == 1) {
                    tv_setView.setText("互相查看");
                } else {
                    tv_setView.setText("指定员工可看");
                }
                break;
            default:
                break;
        }

    }
}
