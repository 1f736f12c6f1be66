/*
 * Contract a presenter calls to drive a screen: show and hide progress, error and empty layouts,
 * show toasts, set the title, or finish.
 */
package com.quarobex.lacesecret.mvp;

import android.view.View;

/**
 * 基础View层接口
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void showErrorLayout(View.OnClickListener listener);

    void hideErrorLayout();

    void showNullLayout();

    void hideNullLayout();

    void finish();

    void toast(CharSequence msg);

    void toast(int res);

    void setTitle(CharSequence text);

    void setTitle(int resid);
}
