/*
 * Lists the callbacks the presenter makes on the screen: the raw record and row list after
 * loading, a tag message, the submit result, a saved reminder, and a price result for a row
 * position. Progress and toast come from BaseView.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface FastInputEditTwoView extends BaseView {
    void showValue(FastInfobean data);


    void showTagMessage(String message);

    void success(FastBeanResponse data);

    void showColumns(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns);

    void setReMinder(ReminderBean data);

    void showPrice(ReminderInfoBean data, int position, int key);
}
