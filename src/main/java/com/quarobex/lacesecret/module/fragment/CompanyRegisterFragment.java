/*
 * Registration fragment whose getLayout returns 0 rather than a layout resource.
 */
package com.quarobex.lacesecret.module.fragment;

import com.quarobex.lacesecret.app.BaseFragment;

/**
 * 填写公司 工号
 */

public class CompanyRegisterFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return 0;
    }
}
