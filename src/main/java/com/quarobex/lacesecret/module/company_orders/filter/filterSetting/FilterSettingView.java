package com.quarobex.lacesecret.module.company_orders.filter.filterSetting;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface FilterSettingView extends BaseView {
    /**
     * Receives the columns in server order to fill the draggable list.
     */
    void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> screenBeans);
}
