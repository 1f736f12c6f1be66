/*
 * A screen implements this contract to show customized list items or report a missing right.
 */
package com.quarobex.lacesecret.module.customized;

import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface CustomizedListView extends BaseView {


    void showData(List<CustomizedListBean> data);

    void showNoRight();
}
