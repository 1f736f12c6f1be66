/*
 * Defines what EditEmployeePresenter needs from the screen: getters for every form field sent with
 * the add, edit and profile requests, setters for the uploaded avatar's url and name, and a
 * success callback.
 */
package com.quarobex.lacesecret.module.employee.edit;

import com.quarobex.lacesecret.mvp.BaseView;

public interface EditEmployeeView extends BaseView
{
    String getUserName();

    String getPwd();

    String getRePwd();

    String getTrueName();

    String getPhone();

    String getQQ();

    String getEmail();

    String getRoleId();

    String getDepartmentId();

    String getAttendanceId();

    String getBillHead();

    String getOrderHead();

    String getAvatarName();
    String getReport_password_type();

    void setAvatarName(String name);

    String getAvatarUrl();

    void setAvatarUrl(String avatarName);

    void editSuccess();
}
