/*
 * Screen contract for the begin-filter presenter: it receives the column list, toggles the refresh
 * spinner and reacts to a successful update.
 */
package com.quarobex.lacesecret.module.report.settings.filter;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface BeginFilterView extends BaseView {
    void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList);

    void setRefreshing(boolean isRefreshing);

    void updateSuccess();
}
