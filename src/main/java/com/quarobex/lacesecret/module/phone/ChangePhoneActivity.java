/*
 * Toolbar screen whose only behaviour here is naming its layout resource; everything else comes
 * from ToolBarActivity.
 */
package com.quarobex.lacesecret.module.phone;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;

public class ChangePhoneActivity extends ToolBarActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__change_phone;
    }
}
