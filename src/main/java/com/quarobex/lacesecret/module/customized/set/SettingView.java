/*
 * Declares the callbacks SettingPresenter uses: showData receives loaded columns and updateSuccess
 * follows a successful save.
 */
package com.quarobex.lacesecret.module.customized.set;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

interface SettingView extends BaseView {

    void updateSuccess();

    void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> data);


}
