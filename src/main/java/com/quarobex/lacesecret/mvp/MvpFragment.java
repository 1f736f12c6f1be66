package com.quarobex.lacesecret.mvp;

import android.content.Context;

import com.quarobex.lacesecret.app.BaseFragment;

/**
 * MVP Fragment基类：创建Presenter并把自己绑定给它
 */
public abstract class MvpFragment<V, P extends BasePresent<V>> extends BaseFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created once; the presenter is ready before onViewCreated runs initView and initData.
        if (presenter == null) {
            presenter = initPresenter();
            presenter.attach((V) this);
        }
    }

    public abstract P initPresenter();
}
