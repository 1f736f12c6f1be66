/*
 * Keeps customer data (groups, companies, users, two version values and a user id) as strings in a
 * private SharedPreferences file reached through one lazily created shared instance. The file name
 * joins the SPUtil domain and user id with a fixed suffix, so each domain and user pair gets its
 * own file.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavivio.library.app.BaseApp;

public class CustomerUtil {
    private static CustomerUtil customerUtil;
    private static SharedPreferences sharedPreferences;

    /**
     * Creates the instance on the first call only. The preferences file chosen then stays in use
     * afterwards, because nothing here clears the instance when the SPUtil domain or user id later
     * changes.
     */
    public static CustomerUtil getInstance() {
        if (customerUtil == null) {
            customerUtil = new CustomerUtil();
        }
        return customerUtil;
    }

    /**
     * Assigns the static preferences field, so that field is only set once getInstance has run.
     */
    private CustomerUtil() {
        sharedPreferences = BaseApp.getApp().getSharedPreferences(SPUtil.getInstance().getDomain() + SPUtil.getInstance().getUserId() + "customer_util", Context.MODE_PRIVATE);
    }

    public void putGroups(String string) {
        // commit writes synchronously and blocks the caller until the value is saved; every put
        // method here does the same.
        sharedPreferences.edit().putString("groups", string).commit();
    }

    public String getGroups() {
        // Returns null when nothing has been stored under the key yet; the other getters behave
        // the same way.
        return sharedPreferences.getString("groups", null);
    }

    public void putCustomerCompanys(String companys) {
        sharedPreferences.edit().putString("CustomerCompany", companys).commit();
    }

    public String getCustomerCompanys() {
        return sharedPreferences.getString("CustomerCompany", null);
    }

    public void putCustomerUsers(String CustomerUser) {
        sharedPreferences.edit().putString("CustomerUser", CustomerUser).commit();
    }

    public String getCustomerUsers() {
        return sharedPreferences.getString("CustomerUser", null);
    }


    public void putVersion(String version) {
        sharedPreferences.edit().putString("version", version).commit();
    }

    public String getVersion() {
        return sharedPreferences.getString("version", null);
    }

    public void putUserversion(String version) {
        sharedPreferences.edit().putString("user_version", version).commit();
    }

    public String getUserversion() {
        return sharedPreferences.getString("user_version", null);
    }

    public void putUserId(String user_id) {
        sharedPreferences.edit().putString("user_id", user_id).commit();
    }

    public String getUserId() {
        return sharedPreferences.getString("user_id", null);
    }
}
