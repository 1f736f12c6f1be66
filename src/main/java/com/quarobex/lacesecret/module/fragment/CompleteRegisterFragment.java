/*
 * Registration fragment whose getLayout returns 0 rather than a layout resource id.
 */
package com.quarobex.lacesecret.module.fragment;

import com.quarobex.lacesecret.app.BaseFragment;

/**
 * 完善资料
 */

public class CompleteRegisterFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return 0;
    }
}
