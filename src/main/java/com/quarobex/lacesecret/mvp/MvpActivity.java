package com.quarobex.lacesecret.mvp;

import android.os.Bundle;

import com.quarobex.lacesecret.app.BaseActivity;

/**
 * MVP界面基类：创建Presenter并把自己绑定给它
 */
public abstract class MvpActivity<V, P extends BasePresent<V>> extends BaseActivity {

    protected P presenter;
    /**
     * The same presenter; some screens read it under this name.
     */
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter exists before BaseActivity.onCreate runs initView and initData.
        presenter = initPresenter();
        mPresenter = presenter;
        presenter.attach((V) this);
        super.onCreate(savedInstanceState);
    }

    public abstract P initPresenter();
}
