/*
 * Contract the filter presenter drives: toggling the refresh indicator, showing the loaded filter
 * columns, and confirming a save.
 */
package com.quarobex.lacesecret.module.company_orders.filter;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface OrderFormFilterView extends BaseView {
    void setRefreshing(boolean isRefreshing);

    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data);

    void updateSuccess();
}
