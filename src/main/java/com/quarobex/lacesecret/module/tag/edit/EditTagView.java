/*
 * Defines the form values that EditTagPresenter reads and the callbacks it uses to show a loaded
 * tag or report a completed save.
 */
package com.quarobex.lacesecret.module.tag.edit;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EditTagView extends BaseView {

    void showTagInfo(TagModel tag);

    String getInputName();

    String getInputDesc();

    TagIconBean getIcon();

    String getUsePermission();

    String getUsePermissionView();

    String getDataProtection();

    String getGroupId();

    List<EmployeeUsersBean> getUsers();

    List<EmployeeUsersBean> getViews();

    void editSuccess();

    /**
     * A null or empty id makes submit() add a new tag instead of updating one.
     */
    String getTagId();

    String getCategory();
}
