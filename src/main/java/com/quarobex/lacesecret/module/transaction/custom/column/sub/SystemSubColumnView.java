/*
 * Screen contract through which SystemSubColumnPresenter delivers the sub-columns loaded for one
 * column.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface SystemSubColumnView extends BaseView {
    void showColumns(ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> columns);
}
