/*
 * Toolbar activity shell whose only override returns zero as its layout resource id.
 */
package com.quarobex.lacesecret.module.company.match;

import com.quarobex.lacesecret.bases.ToolBarActivity;

public class CompanyMatchActivity extends ToolBarActivity {
    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
