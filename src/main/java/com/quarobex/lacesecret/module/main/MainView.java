/*
 * View contract for the main screen, adding the call that builds its pages.
 */
package com.quarobex.lacesecret.module.main;

import com.quarobex.lacesecret.mvp.BaseView;

public interface MainView extends BaseView {
    /**
     * 显示界面
     */
    void showView();
}
