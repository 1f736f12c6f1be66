/*
 * Callbacks the order list presenter drives for list data, code 2257, state-change success,
 * add-order success and the refresh indicator. Progress and toasts come from BaseView.
 */
package com.quarobex.lacesecret.module.company_orders;

import com.quarobex.lacesecret.module.bean.CompanyOrderSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface CompanyOrdersListView extends BaseView {


    /**
     * 填充订单列表
     */
    void showOrdersData(List<CompanyOrderSimple.CompanyOrderDate> data);

    /**
     * Called when the list request returns code 2257, and no data comes with it.
     */
    void showCode();

    /**
     * 改变订单状态成功回调
     */
    void changeOk(int position);

    /**
     * 下拉刷新回调
     */
    void refreshing(boolean refresh);

    /**
     * 添加订单之后的回调，这是给文档订单的回调
     */
    void success();
}
