/*
 * Shows the software authorisation details: expiry date, company, level, account numbers, report
 * forms and bills. ButterKnife binds the seven text views, and initData fetches an AuthBean
 * through OKHttpUtils.getAuth and writes each field into its view.
 */
package com.quarobex.lacesecret.module.personal.SoftRule;

import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.AuthBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import butterknife.BindView;

/**
 * 软件授权
 */
public class SoftRuleActivity extends BaseActivity{


    /**
     * These fields are filled by SoftRuleActivity_ViewBinding, so each id must exist in
     * activity_soft_rule with a TextView type.
     */
    @BindView(R.id.tv_expiryDate)
    TextView tv_expiryDate;

    @BindView(R.id.tv_authCompanyName)
    TextView tv_authCompanyName;

    @BindView(R.id.tv_authLevelName)
    TextView tv_authLevelName;

    @BindView(R.id.tv_authLevelString)
    TextView tv_authLevelString;

    @BindView(R.id.tv_authAccountNumbers)
    TextView tv_authAccountNumbers;

    @BindView(R.id.tv_authReportForms)
    TextView tv_authReportForms;

    @BindView(R.id.tv_authBills)
    TextView tv_authBills;


    @Override
    protected void initData() {
        OKHttpUtils.getAuth(new MyResultCallback<BaseJson<AuthBean,?>>() {
            @Override
            public void onResponse(BaseJson<AuthBean, ?> json) {
                // The response code is not checked: any response that carries a value fills the
                // views.
                AuthBean value=json.getValue();
                // When the value is null, every view keeps its layout text; a null field within a
                // non-null value is passed to setText as is.
                if (value!=null){
                    tv_expiryDate.setText(value.getExpiryDate());
                    tv_authCompanyName.setText(value.getAuthCompanyName());
                    tv_authLevelName.setText(value.getAuthLevelName());
                    tv_authLevelString.setText(value.getAuthLevelString());
                    tv_authAccountNumbers.setText(value.getAuthAccountNumbers());
                    tv_authReportForms.setText(value.getAuthReportForms());
                    tv_authBills.setText(value.getAuthBills());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_soft_rule;
    }
}
