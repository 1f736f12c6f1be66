/*
 * Registration fragment whose getLayout returns 0 instead of naming a layout resource.
 */
package com.quarobex.lacesecret.module.fragment;

import com.quarobex.lacesecret.app.BaseFragment;

/**
 * 选择身份
 */

public class IdentityRegisterFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return 0;
    }
}
