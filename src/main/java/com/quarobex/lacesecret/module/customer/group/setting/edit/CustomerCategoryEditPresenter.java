/*
 * Loads, creates and updates one customer category for the edit screen. getCategoryInfo fetches
 * the category and passes it to showUserList to fill the form. addCustomerCategory and
 * editCustomerCategory send the name, the permission value and the comma-joined user ids. When
 * either succeeds, the server message is shown and isSuccess is called, which closes the screen.
 * Each request shows progress first and hides it in onFinish.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

import okhttp3.Request;

public class CustomerCategoryEditPresenter extends BasePresent<CustomerCategoryEditView> {
  public List<EmployeeUsersBean> users;



  /**
   * 客户类别详情
   *
   * @param category_id
   */
  public void getCategoryInfo(String category_id) {
    // Only a successful reply fills the form; otherwise the server message is shown. This request
    // overrides no onError, so failures go to the base callback.
    view.showProgress();
    OKHttpUtils.getCustomerCategoryInfo(category_id, new MyResultCallback<BaseJson<CustomerCategoryBean, ?>>() {


      @Override
      public void onResponse(BaseJson<CustomerCategoryBean, ?> response) {
        if (response.isSuccess()) {
          view.showUserList(response.getValue());
        } else {
          view.toast(response.getMessage());
        }
      }


      @Override
      public void onFinish() {
        view.hideProgress();
      }
    });
  }
  /**
   * 添加客户类别
   *
   * @param category_name
   * @param permission
   * @param users
   */
  public void addCustomerCategory(String category_name, String permission,String users) {
    view.showProgress();
    // users is the comma-joined id string built by the activity, and is "" when no employees are
    // selected.
    OKHttpUtils.addCustomerCategory(category_name, permission,users, new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          // isSuccess sets the result and finishes the activity, so the toast is the last thing
          // shown on this screen.
          view.isSuccess();
        } else {
          view.toast(response.getMessage());
        }
      }

      @Override
      public void onError(Request request, Exception error) {
        super.onError(request, error);
        view.toast(error.getMessage());
      }

      @Override
      public void onFinish() {
        view.hideProgress();
      }
    });
  }
  /**
   * 修改客户类别
   *
   * @param id                 客户类别id
   * @param category_name         类别名称
   * @param permission 是否共享类别
   * @param users       修改用户集合
   */
  public void editCustomerCategory(String id, String category_name,String permission, String users) {
    view.showProgress();
    // The id is passed first here, followed by the name, the permission and the users.
    OKHttpUtils.editCustomerCategory(id, category_name,permission,users, new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.isSuccess();
        } else {
          view.toast(response.getMessage());
        }
      }

      @Override
      public void onError(Request request, Exception error) {
        super.onError(request, error);
        view.toast(error.getMessage());
      }

      @Override
      public void onFinish() {
        view.hideProgress();
      }
    });
  }
}
