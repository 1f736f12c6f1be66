/*
 * Sends customer-group requests (add, reorder, delete, edit and list) through OKHttpUtils and
 * reports each result to the bound CustomerGroupSettingsListView. Every method except
 * changePosition calls showProgress before the request and hideProgress in onFinish. A successful
 * add, edit or delete toasts the server message and calls success(false). A failed response toasts
 * the server message, and an exception toasts its message text.
 */
package com.quarobex.lacesecret.module.customer.groupsetting;

import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import okhttp3.Request;

import java.util.List;

public class CustomerGroupSettingsListPresenter extends BasePresent<CustomerGroupSettingsListView> {
  /**
   * Both response branches toast the server message; only a successful response goes on to call
   * success(false).
   */
  public void addCustomerGroup(String groupname) {

    view.showProgress();
    OKHttpUtils.addCustomerGroup(groupname, new MyResultCallback<BaseJson<?, ?>>() {

      @Override public void onResponse(BaseJson<?, ?> baseJson) {
        if (baseJson.isSuccess()) {
          view.toast(baseJson.getMessage());
          view.success(false);
        } else {
          view.toast(baseJson.getMessage());
        }
      }

      // Progress is hidden here rather than in onResponse or onError.
      @Override public void onFinish() {
        view.hideProgress();
      }

      @Override public void onError(Request request, Exception e) {
        // The base error handling runs before the exception text is toasted.
        super.onError(request, e);
        view.toast(e.getMessage());
      }
    });
  }

  /**
   * Sends the group id with a fixed "0" as the second argument. No progress is shown, onFinish is
   * empty and a successful response is silent, so only failures reach the user.
   */
  public void changePosition(String groupId) {

    OKHttpUtils.changePosition(groupId, "0", new MyResultCallback<BaseJson<?, ?>>() {

      @Override public void onResponse(BaseJson<?, ?> baseJson) {
        if (!baseJson.isSuccess()) {
          view.toast(baseJson.getMessage());
        }
      }

      @Override public void onFinish() {

      }

      @Override public void onError(Request request, Exception e) {
        super.onError(request, e);
        view.toast(e.getMessage());
      }
    });
  }

  /**
   * All ids go to the request as one string and follow the same flow as addCustomerGroup.
   */
  public void deleteCustomerGoups(String ids){
    view.showProgress();
    OKHttpUtils.deleteCustomerGoups(ids, new MyResultCallback<BaseJson<?,?>>() {
      @Override public void onResponse(BaseJson<?, ?> baseJson) {
        if (baseJson.isSuccess()){
          view.toast(baseJson.getMessage());
          view.success(false);
        }else{
          view.toast(baseJson.getMessage());
        }
      }

      @Override public void onFinish() {
        view.hideProgress();
      }

      @Override public void onError(Request request, Exception e) {
        super.onError(request, e);
        view.toast(e.getMessage());
      }
    });
  }

  /**
   * Renames the group with the given id and follows the same progress, toast and success(false)
   * flow as adding.
   */
  public void editCustomerGoups(String id ,String groupname){
    view.showProgress();
    OKHttpUtils.editCustomerGoups(id, groupname, new MyResultCallback<BaseJson<?, ?>>() {
      @Override public void onResponse(BaseJson<?, ?> baseJson) {
        if (baseJson.isSuccess()) {
          view.toast(baseJson.getMessage());
          view.success(false);
        } else {
          view.toast(baseJson.getMessage());
        }
      }

      @Override public void onFinish() {
        view.hideProgress();
      }

      @Override public void onError(Request request, Exception e) {
        super.onError(request, e);
        view.toast(e.getMessage());
      }
    });
  }

  /**
   * The group list is passed on only when the response is successful; an unsuccessful response
   * shows nothing beyond hiding progress.
   */
  public void getFormList() {

    view.showProgress();
    OKHttpUtils.getCustomerGoups(new MyResultCallback<BaseJson<List<CustomerGroup>, ?>>() {
      @Override public void onResponse(BaseJson<List<CustomerGroup>, ?> baseJson) {
        if (baseJson.isSuccess()) {
          view.showFormList(baseJson.getValue());
        }
      }

      @Override public void onFinish() {
        view.hideProgress();
      }

      @Override public void onError(Request request, Exception e) {
        // Unlike the other callbacks, this one skips super.onError and only toasts.
        view.toast(e.getMessage());
      }
    });
  }
}
