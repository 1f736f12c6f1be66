/*
 * Loads the customer screen list for the view and keeps a cached copy tied to a version string
 * from the server. getVersion asks the server for the current version. If it differs from the
 * cached version, it downloads a fresh list through setCustomerScreenList; if it matches and the
 * call is a refresh, it shows the cached list. getCustomerScreenList queries the server directly
 * with page, search key, filter columns and sort, and shows the result without touching the cache.
 */
package com.quarobex.lacesecret.module.customer.screen;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class CustomerScreenListPresenter extends BasePresent<CustomerScreenListView> {

  /**
   * isRefresh only matters when the cached version is current: true reloads the list from the
   * cache, false leaves the view as it is. Passing a null Boolean would throw when it is unboxed
   * at that check.
   */
  public void getVersion(final Boolean isRefresh) {
    OKHttpUtils.getersion("0", new MyResultCallback<BaseJson<CustomerResponse, ResponseExtra>>() {
      @Override
      public void onResponse(final BaseJson<CustomerResponse, ResponseExtra> json) {
        if (json.isSuccess()) {
          final String version = json.getValue().version;
          // A changed version triggers a full download. The cache is overwritten only once that
          // download succeeds, so after a failed fetch the old version stays and the next call
          // tries again.
          if (!version.equals(CustomerCacheUtil.getInstance().getScreenVersion())) {
            view.forceRefresh();
            setCustomerScreenList(version);
          } else {
            if (isRefresh) {
              view.forceRefresh();
              view.showList(CustomerCacheUtil.getInstance().getScreenData());
            }
          }
        } else {
          view.toast(json.getMessage());
        }
      }
      @Override
      public void onFinish() {

      }
    });
  }

  public void setCustomerScreenList(final String version) {
    // Page "0" with no search key, filters or sort, which is the unfiltered list kept as the
    // cached copy.
    OKHttpUtils.getCustomerScreenList("0", "", null, "", new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
      @Override
      public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> json) {
        if (json.isSuccess()) {
          // Data is stored before its version, so the stored version never claims data that was
          // not saved.
          CustomerCacheUtil.getInstance().putScreenData(json.getValue());
          CustomerCacheUtil.getInstance().putScreenVersion(version);
          view.showList(json.getValue());
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   * Used for paging, search and filtering. Results go straight to the view and are never cached,
   * and a failed response shows the server's message.
   */
  public void getCustomerScreenList(String page, String searchKey, List<ScreenColumnBean> screenColumnBeans, String sort) {
    view.refreshing(true);
    OKHttpUtils.getCustomerScreenList(page, searchKey, screenColumnBeans, sort,
        new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
          @Override
          public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> json) {
            if (json.isSuccess()) {
              view.showList(json.getValue());
            } else {
              view.toast(json.getMessage());
            }
          }

          @Override
          public void onFinish() {
            // Clears the refreshing indicator that was turned on before the request.
            view.refreshing(false);
          }
        });
  }
}
