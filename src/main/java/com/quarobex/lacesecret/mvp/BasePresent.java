package com.quarobex.lacesecret.mvp;

/**
 * 基础Presenter：持有界面(View层)，由MvpActivity/MvpFragment在创建时绑定
 */
public abstract class BasePresent<V> {

    /**
     * The screen this presenter talks to; set by attach before the screen's initView runs.
     */
    protected V view;

    public void attach(V view) {
        this.view = view;
    }
}
