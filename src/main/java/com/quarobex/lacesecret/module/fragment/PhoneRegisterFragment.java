/*
 * Registration fragment whose getLayout returns 0. It declares a private root view and a public
 * BaseActivity field, mActivity.
 */
package com.quarobex.lacesecret.module.fragment;

import android.view.View;

import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.BaseFragment;

/**
 * 注册 输入手机号
 */

public class PhoneRegisterFragment extends BaseFragment {
    private View rootView;
    public BaseActivity mActivity;

    @Override
    public int getLayout() {
        return 0;
    }
}
