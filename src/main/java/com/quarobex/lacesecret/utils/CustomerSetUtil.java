/*
 * Singleton that stores raw strings for groups, customer companies and customer users, plus a
 * version and a user version, in a preferences file named from the user id and the domain. Getters
 * return null when a key was never written. Setters use commit, which saves synchronously.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavivio.library.app.BaseApp;

public class CustomerSetUtil {

    /**
     * Static and bound in the constructor, so the user and domain seen at first use fix the file
     * for the singleton's lifetime.
     */
    private static SharedPreferences sharedPreferences;
    private static CustomerSetUtil customerUtil;

    public static CustomerSetUtil getInstance() {
        if (customerUtil == null) {
            customerUtil = new CustomerSetUtil();
        }
        return customerUtil;
    }

    private CustomerSetUtil() {
        // The name puts the user id first and then the domain, the reverse of the order in
        // CustomerCacheUtil's file name.
        sharedPreferences = BaseApp.getApp().getSharedPreferences(SPUtil.getInstance().getUserId() + SPUtil.getInstance().getDomain() + "customer_set_util", Context.MODE_PRIVATE);
    }

    public void putGroups(String groups){
        sharedPreferences.edit().putString("groups",groups).commit();
    }
    public String getGroups(){
        return sharedPreferences.getString("groups",null);
    }

    public void putCustomerCompanys(String customerCompanys){
        sharedPreferences.edit().putString("CustomerCompany",customerCompanys).commit();
    }
    public String getCustomerCompanys(){
        return sharedPreferences.getString("CustomerCompany",null);
    }

    public void putCustomerUsers(String customerUsers){
        sharedPreferences.edit().putString("CustomerUser",customerUsers).commit();
    }
    public String getCustomerUsers(){
        return sharedPreferences.getString("CustomerUser",null);
    }

    public void putVersion(String version){
        sharedPreferences.edit().putString("version",version).commit();
    }
    public String getVersion(){
        return sharedPreferences.getString("version",null);
    }

    public void putUserversion(String userVersion){
        sharedPreferences.edit().putString("user_version",userVersion).commit();
    }
    public String getUserversion(){
        return sharedPreferences.getString("user_version",null);
    }
}
