/*
 * Contract between the edit presenter and its screen: getters supply the form values sent on save,
 * and callbacks show loaded data or close the screen.
 */
package com.quarobex.lacesecret.module.product_library.confidential.edit;

import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EditConfidentialView extends BaseView {

    String getUsePermission();//可使用人

    String getCabinetName();

    String getProductIds();

    String getLockIds();

    List<EmployeeUsersBean> getUsers();

    void editSuccess();

    void showAccountInfo(CabinetInfo info);

    void finished();
}
