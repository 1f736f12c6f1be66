/*
 * Background service that refreshes cached customer data and picture settings from the server each
 * time it handles an intent. getVersion reads the current version and the rule settings. It
 * downloads the screen list when the cached screen version differs, and downloads the manage list
 * when the customer module is enabled and the cached manage version differs. Each download writes
 * its data and then its version to CustomerCacheUtil, and only on success. getPictureParams stores
 * picture preview and list settings in SPUtil.
 */
package com.quarobex.lacesecret.module.customer.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.PictureBean;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;

public class CustomerService extends IntentService {

  Handler handler = new Handler();

  public CustomerService() {
    super("CustomerService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    getVersion();
    getPictureParams();
  }

  @Override
  public void onCreate() {
    Log.i("CustomerService", "onCreate");
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i("CustomerService", "onStartCommand");
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    Log.i("CustomerService", "onDestroy");
    super.onDestroy();
  }

  /**
   * Fetches the manage list with no search key, filters or sort. The version comes from getVersion
   * so that it is stored with the data it belongs to.
   */
  public void setCustomerManageList(final String version) {
    OKHttpUtils.getCustomerManageList("", null, "", new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra>>() {
      @Override
      public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra> json) {
        // Failed responses are dropped without notice, and the old manage version stays cached, so
        // the next run asks again.
        if (json.isSuccess()) {
          CustomerCacheUtil.getInstance().putManageData(json.getValue());
          CustomerCacheUtil.getInstance().putManageVersion(version);
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   * Same unfiltered request as the presenter's, but nothing is shown; the result only updates the
   * cache.
   */
  public void setCustomerScreenList(final String version) {
    OKHttpUtils.getCustomerScreenList("0", "", null, "", new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>>() {
      @Override
      public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ?> json) {
        if (json.isSuccess()) {
          CustomerCacheUtil.getInstance().putScreenData(json.getValue());
          CustomerCacheUtil.getInstance().putScreenVersion(version);
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }

  public void getVersion() {
    OKHttpUtils.getersion("0", new MyResultCallback<BaseJson<CustomerResponse, ResponseExtra>>() {
      @Override
      public void onResponse(final BaseJson<CustomerResponse, ResponseExtra> json) {
        if (json.isSuccess()) {
          // Rule settings come from the response's extra part. They stay null when that part is
          // absent, which skips the manage list refresh below.
          RoleSettingResponse roleSettingResponse = null;
          if (json.getExtra() != null) {
            roleSettingResponse = json.getExtra().getRule();
          }
          final String version = json.getValue().version;
          // One server version is compared against two separate cached versions, screen and
          // manage, so each list is refreshed independently.
          if (!version.equals(CustomerCacheUtil.getInstance().getScreenVersion())) {
            setCustomerScreenList(version);
          }
          // customer_modular must equal the string "1"; any other value, or null, skips the manage
          // list. Example: with customer_modular "1", a cached manage version "3" and server
          // version "4", the check calls setCustomerManageList("4").
          if (roleSettingResponse != null
              && "1".equals(roleSettingResponse.customer_modular)
              && !version.equals(CustomerCacheUtil.getInstance().getManageVersion())) {
            setCustomerManageList(version);
          }
        }
      }

      @Override
      public void onFinish() {

      }
    });
  }

  /**
   * Stores preview and list in SPUtil when the response succeeds.
   */
  public void getPictureParams() {
    OKHttpUtils.getPictureParams(new MyResultCallback<BaseJson<PictureBean, ExtraIndex>>() {
      @Override
      public void onResponse(BaseJson<PictureBean, ExtraIndex> json) {
        if (json.isSuccess()) {
          SPUtil.getInstance().putPreview(json.getValue().getPreview());
          SPUtil.getInstance().putList(json.getValue().getList());
        }
      }
    });
  }
}
