/*
 * Screen callbacks the presenter uses: receive the built permission rows, and learn that a save
 * succeeded.
 */
package com.quarobex.lacesecret.module.employee.role;

import com.quarobex.lacesecret.module.bean.RoleSettingBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface RoleSettingView extends BaseView{
    void showRoleList(List<RoleSettingBean> list);
    void updateSuccess();
}
