/*
 * Activity that only supplies the activity_quavivio_company_match_add layout to its BaseActivity
 * parent.
 */
package com.quarobex.lacesecret.module.company.match_add;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;

public class CompanyMatchAddActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_company_match_add;
    }
}
