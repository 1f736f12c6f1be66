/*
 * Caches two customer category lists, "manage" and "screen", with a version string for each. Lists
 * are wrapped in a list bean and stored as Gson JSON, and the getters parse them back into a fresh
 * list. A getter returns an empty list when nothing usable is stored. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.google.gson.Gson;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;

public class CustomerCacheUtil {

    /**
     * Static and set only in the constructor, so the file chosen for the first domain and user
     * stays in use while the singleton lives.
     */
    private static SharedPreferences sharedPreferences;
    private static CustomerCacheUtil customerCacheUtil;

    /**
     * 版本
     */
    public static final String VERSION = "__202007162112";

    public static CustomerCacheUtil getInstance() {
        if (customerCacheUtil == null) {
            customerCacheUtil = new CustomerCacheUtil();
        }
        return customerCacheUtil;
    }

    /**
     * Public, so other code can produce the same JSON stored here.
     */
    public static String toJsonStr(ArrayList<CustomerCategoryBean> categorys) {
        CustomerCategoryBean.CustomerCategoryListBean manageList = new CustomerCategoryBean.CustomerCategoryListBean(categorys);
        Gson gson = new Gson();
        return gson.toJson(manageList);
    }

    private CustomerCacheUtil() {
        // The file name joins domain, user id and VERSION. Changing VERSION therefore starts a
        // new, empty cache file instead of reading the old one.
        sharedPreferences = BaseApp.getApp().getSharedPreferences(SPUtil.getInstance().getDomain() + "__" + SPUtil.getInstance().getUserId() + "__customer_cache" + VERSION, Context.MODE_PRIVATE);
    }

    public void putManageData(ArrayList<CustomerCategoryBean> categorys) {
        sharedPreferences.edit().putString("manage", toJsonStr(categorys)).apply();
    }

    /**
     * A missing key, empty text, a null parse result or an empty category list all give an empty
     * list. Clearing the parsed wrapper's list after copying leaves the returned list intact.
     */
    public ArrayList<CustomerCategoryBean> getManageData() {
        ArrayList<CustomerCategoryBean> list = new ArrayList<>();
        String manage = sharedPreferences.getString("manage", null);
        if (!StringUtil.isEmpty(manage)) {
            Gson gson = new Gson();
            CustomerCategoryBean.CustomerCategoryListBean manageList = gson.fromJson(manage, CustomerCategoryBean.CustomerCategoryListBean.class);
            if (manageList != null && !ListUtils.isEmpty(manageList.categorys)) {
                list.addAll(manageList.categorys);
                manageList.categorys.clear();
            }
        }
        return list;
    }

    public void putScreenData(ArrayList<CustomerCategoryBean> categorys) {
        sharedPreferences.edit().putString("screen", toJsonStr(categorys)).apply();
    }

    /**
     * Same as getManageData, but reads the "screen" key.
     */
    public ArrayList<CustomerCategoryBean> getScreenData() {
        ArrayList<CustomerCategoryBean> list = new ArrayList<>();
        String manage = sharedPreferences.getString("screen", null);
        if (!StringUtil.isEmpty(manage)) {
            Gson gson = new Gson();
            CustomerCategoryBean.CustomerCategoryListBean manageList = gson.fromJson(manage, CustomerCategoryBean.CustomerCategoryListBean.class);
            if (manageList != null && !ListUtils.isEmpty(manageList.categorys)) {
                list.addAll(manageList.categorys);
                manageList.categorys.clear();
            }
        }
        return list;
    }


    public void putManageVersion(String manageVersion) {
        sharedPreferences.edit().putString("manage_version", manageVersion).apply();
    }

    public String getManageVersion() {
        // Returns null when unset, unlike the empty-list default of the data getters.
        return sharedPreferences.getString("manage_version", null);
    }

    public void putScreenVersion(String screenVersion) {
        sharedPreferences.edit().putString("screen_version", screenVersion).apply();
    }

    public String getScreenVersion() {
        return sharedPreferences.getString("screen_version", null);
    }
}
