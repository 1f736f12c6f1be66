/*
 * List-screen view contract: the base view plus a refreshing-state toggle.
 */
package com.quarobex.lacesecret.mvp;

/**
 * 列表界面基础View层接口
 */
public interface BaseListView extends BaseView {

    void setRefrehing(boolean refrehing);
}
