/*
 * Drives the customer category and group settings list through the attached view. Most methods
 * first put the view into a busy state, make one request through OKHttpUtils, and route the reply
 * back to the view. getFormList loads categories with their groups into showFormList. The add,
 * edit and delete methods for groups and categories show the server message and call
 * success(false) when it succeeds. The busy state is cleared in onFinish. changePosition shows no
 * busy state and reports only failures.
 */
package com.quarobex.lacesecret.module.customer.group.setting;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

import okhttp3.Request;

public class CustomerGroupSettingsListPresenter extends BasePresent<CustomerGroupSettingsListView> {
  /**
   * The refresh spinner is turned on here and turned off only in onFinish, not in onResponse or
   * onError.
   */
  public void getFormList() {
    view.setRefreshing(true);
    OKHttpUtils.getCustomerCategoryGoups("1",new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
      @Override
      public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> response) {
        // A response that is not successful changes nothing here: the list is not updated and no
        // message is shown.
        if (response.isSuccess()) {
          ArrayList<CustomerCategoryBean> customerSubBeans = new ArrayList<>();

          // Each category is given its own groups as sub-items, so the view gets categories that
          // carry their groups with them.
          for (CustomerCategoryBean bean : response.getValue()) {
            bean.setSubItems(bean.groups);

            customerSubBeans.add(bean);
          }

          // The view receives a new list holding the same bean objects, in the order the server
          // returned them.
          view.showFormList(customerSubBeans);
        }

      }

      @Override
      public void onError(Request request, Exception error) {
        // Unlike the other requests in this class, this handler does not call super.onError before
        // showing the message.
        view.toast(error.getMessage());
      }

      @Override
      public void onFinish() {
        view.setRefreshing(false);
      }
    });
  }
  /**
   * 新增分组
   * @param groupName
   * @param categoryId
   */
  public void addCustomerGroup(String groupName, String categoryId) {
    view.showProgress();
    // On success the server message is shown and success(false) is sent to the view; on failure
    // only the message is shown.
    OKHttpUtils.customerGroupCreate(groupName,categoryId,new MyResultCallback<BaseJson<ValueGroup, ?>>() {
      @Override
      public void onResponse(BaseJson<ValueGroup, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          // Every success call in this presenter passes false; what the flag does is decided by
          // the view.
          view.success(false);
        } else {
          view.toast(response.getMessage());
        }
      }

      @Override
      public void onError(Request request, Exception error) {
        // The base handler runs first, and the exception text is then shown to the user.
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
   * 编辑分组
   * @param groupName
   * @param groupid
   */
  public void editCustomerGoups(String groupName, String groupid){
    view.showProgress();
    // null is passed as the third argument of updateGroupCreate; only the name and group id come
    // from the caller.
    OKHttpUtils.updateGroupCreate(groupName,groupid,null,new MyResultCallback<BaseJson<ValueGroup, ?>>() {
      @Override
      public void onResponse(BaseJson<ValueGroup, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.success(false);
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
   * Deletes a group by id, with the same busy state, message and success(false) handling as the
   * other changes.
   */
  public void deleteCustomerGoups(String groupid){
    view.showProgress();
    OKHttpUtils.deleteCustomerGoups(groupid,new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.success(false);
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
   * 修改类别
   * @param formName
   * @param formid
   */
  public void editCustomerCategory(String formName, String formid) {
    view.showProgress();
    // Passes the name first, then the id, then null for the two remaining parameters.
    OKHttpUtils.editCustomerCategory(formName, formid, null, null, new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.success(false);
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
   * 新增类别
   * @param formName
   */
  public void addCustomerCategory(String formName) {
    view.showProgress();
    // Creates a category from its name alone; the other two parameters are passed as null.
    OKHttpUtils.addCustomerCategory(formName,null,null,new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.success(false);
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
   * 删除类别
   * @param formid
   */
  public void deleteCustomerCategory(String formid) {
    view.showProgress();
    // Deletes a category by id; success shows the server message and calls success(false).
    OKHttpUtils.deleteCustomerCategory(formid,new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        if (response.isSuccess()) {
          view.toast(response.getMessage());
          view.success(false);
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
   * 顾客分类/所有类别改变位置
   * @param workflow_id
   * @param target_idxt
   */
  public void changePosition(String workflow_id,String target_idxt){
    // The reorder is sent with a literal "0" as the third argument. No progress is shown and
    // onFinish does nothing.
    OKHttpUtils.changePosition(workflow_id,target_idxt,"0",new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> response) {
        // A successful move stays silent; only a server refusal or an error produces a toast.
        if (!response.isSuccess()) {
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

      }
    });
  }
}
