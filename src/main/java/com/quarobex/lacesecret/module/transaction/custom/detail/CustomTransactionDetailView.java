/*
 * Callbacks the custom transaction detail presenter drives: showing the loaded layout, toggling
 * refresh, redrawing and scrolling the list, and reporting edit or add success.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomTransactionDetailView extends BaseView {
    /*
    * 展示报告信息
    * */
    void showData(CustomTransactionDetailBean value);

    // 设置刷新
    void setRefresh(boolean isRefresh);

    // 通知adapter改变数据
    void notifyDataSetChanged();

    // 移动列表到底端
    void setListToBottom();

    // 编辑成功
    void onEdieSuccess();

    // 添加成功
    void onAddSuccess();
}
