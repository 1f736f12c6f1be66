/*
 * Contract through which the list presenter tells its screen either to show a no-permission state
 * or to show loaded items.
 */
package com.quarobex.lacesecret.module.customized.fragment;

import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface CustomizedFragmentView extends BaseView{
    void showNoRight();

    void showData(List<CustomizedListBean> value);
}
