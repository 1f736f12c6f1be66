/*
 * Drives the customer management list, keeping a cached copy of the list that is keyed by a
 * server-side version string. getVersion compares the server version with the cached one and
 * either fetches a new list through setCustomerManageList or reuses the cache.
 * getCustomerManageList runs uncached searches that can carry filters and a sort order. The two
 * delete methods wrap their request in a progress indicator and ask the view for a forced refresh
 * when the request succeeds. Every result is passed back through the shared view reference.
 */
package com.quarobex.lacesecret.module.customer.manage;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class CustomerManageListPresenter extends BasePresent<CustomerManageListView> {
    /**
     * The refresh flag only matters when the versions match. True redraws the list from the cache,
     * and false only updates the right-hand button from the rule.
     */
    public void getVersion(final Boolean refresh) {
        OKHttpUtils.getersion("1", new MyResultCallback<BaseJson<CustomerResponse, ResponseExtra>>() {
            @Override
            public void onResponse(BaseJson<CustomerResponse, ResponseExtra> baseJson) {
                if (baseJson.isSuccess()) {
                    final String customerManageVersion = baseJson.getValue().version;
                    String manageVersion = CustomerCacheUtil.getInstance().getManageVersion();
                    // If nothing has been cached yet, the stored version will not equal the
                    // server's, so the first call always fetches the list.
                    if (!customerManageVersion.equals(manageVersion)) {//2.版本不一致，获取列表
                        view.forceRefresh();
                        // The new version is only saved after the list fetch succeeds, so if the
                        // fetch fails the cache keeps its old version and the next getVersion call
                        // tries again.
                        setCustomerManageList(customerManageVersion);
                    } else {
                        RoleSettingResponse rule = null;
                        // The extra part of the response is optional, so rule stays null when it
                        // is absent, and showList and setRightBtn must accept a null rule.
                        if (baseJson.getExtra() != null) {
                            rule = baseJson.getExtra().getRule();
                        }
                        if (refresh) {//下拉刷新
                            view.forceRefresh();
                            view.showList(CustomerCacheUtil.getInstance().getManageData(), rule);
                        } else {
                            view.setRightBtn(rule);
                        }
                    }
                } else {
                    view.toast(baseJson.getMessage());
                }
                // This check sits outside the success branch, so either of these two codes calls
                // noRule even when the response reports success.
                if (baseJson.getCode() == 2255 || baseJson.getCode() == 2931) {
                    view.noRule();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void setCustomerManageList(final String version) {
        // An empty search key, null filter and empty sort request the full list, which is the only
        // kind of list worth caching.
        OKHttpUtils.getCustomerManageList("", null, "", new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra> baseJson) {
                if (baseJson.isSuccess()) {
                    // The list is written before the version, so a cached version always has a
                    // matching list behind it.
                    CustomerCacheUtil.getInstance().putManageData(baseJson.getValue());
                    CustomerCacheUtil.getInstance().putManageVersion(version);
                    RoleSettingResponse rule = null;
                    if (baseJson.getExtra()!=null){
                        rule = baseJson.getExtra().getRule();
                    }
                    view.showList(baseJson.getValue(), rule);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getCustomerManageList(String searchKey, List<ScreenColumnBean> screenValue, final String sort) {
        // The spinner turned on here is turned off in onFinish, so it clears whether the request
        // succeeds or fails.
        view.refreshing(true);
        OKHttpUtils.getCustomerManageList(searchKey, screenValue, sort, new MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra> baseJson) {
                if (baseJson.isSuccess()) {
                    RoleSettingResponse rule = null;
                    if (baseJson.getExtra() != null) {
                        rule = baseJson.getExtra().getRule();
                    }
                    // Search results go straight to the view and never touch the cache, so the
                    // cached full list stays as it was.
                    view.showList(baseJson.getValue(), rule);
                } else {
                    view.toast(baseJson.getMessage());
                    // Unlike in getVersion, noRule is only checked here when the response fails.
                    if (baseJson.getCode() == 2255 || baseJson.getCode() == 2931) {
                        view.noRule();
                    }
                }
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
            }
        });
    }

    public void deleteUser(String id) {
        view.showProgress();
        OKHttpUtils.customer_delete(id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    // forceRefresh is called before deleteSuccess, so any reload the view starts
                    // in deleteSuccess already runs with refresh forced.
                    view.forceRefresh();
                    view.deleteSuccess();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void deleteCompany(String id) {
        view.showProgress();
        // Follows the same pattern as deleteUser but calls the company delete endpoint.
        OKHttpUtils.deleteCustomerCompany(id, new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    view.forceRefresh();
                    view.deleteSuccess();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
