/*
 * Singleton over a private preferences file that holds seven independent show-again flags, one per
 * key below. Every getter defaults to true when its flag was never written, so a prompt keeps
 * showing until a setter stores false. Setters use commit, which writes to disk synchronously
 * before returning.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavivio.library.app.BaseApp;

/**
 * Stores "don't show again" choices in the "quavivio_again" preferences file.
 */
public class AgainUtil {

    /**
     * Lazy and unsynchronized creation. The preferences file is opened once in the constructor and
     * reused by every call.
     */
    public static AgainUtil getInstance() {
        if (againUtil == null) {
            againUtil = new AgainUtil();
        }
        return againUtil;
    }

    private AgainUtil() {
        // AP_NAME is already set here, because static constants are initialized when the class
        // loads, before any instance exists.
        sharedPreferences = BaseApp.getApp().getSharedPreferences(AP_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences sharedPreferences;

    private static AgainUtil againUtil;
    private static final String AP_NAME = "quavivio_again";

    private static final String ADD_MAIN = "add_main";

    private static final String ADD_SON = "add_son";
    /**
     * Keys with the 1 suffix are stored apart from their plain counterparts, so each pair of
     * prompts can be switched off independently.
     */
    private static final String ADD_MAIN1 = "add_main1";

    private static final String ADD_SON1 = "add_son1";

    private static final String JOIN = "JOIN";
    private static final String JOIN1 = "JOIN1";

    private static final String ADD_SON_IN_LIST = "add_son_in_list";

    /**
     * 设置添加主档不再显示
     */
    public void setShowAddMainAgain(boolean show) {
        // Passing false records "don't show again". The getter reads back exactly what was stored,
        // with no inversion.
        sharedPreferences.edit().putBoolean(ADD_MAIN, show).commit();
    }

    /**
     * 是否显示添加主档
     */
    public boolean isShowAddMianAgain() {
        // True until setShowAddMainAgain has written this key.
        return sharedPreferences.getBoolean(ADD_MAIN, true);
    }

    /**
     * 设置添加子档不再显示
     */
    public void setShowAddSonAgain(boolean show) {
        sharedPreferences.edit().putBoolean(ADD_SON, show).commit();
    }

    /**
     * 是否显示添加子档
     */
    public boolean isShowAddSonAgain() {
        return sharedPreferences.getBoolean(ADD_SON, true);
    }

    /**
     * 设置配货不再显示
     */
    public void setShowJoinAgain(boolean show) {
        sharedPreferences.edit().putBoolean(JOIN, show).commit();
    }

    /**
     * 是否显示配货提示
     */
    public boolean isShowJoinAgain() {
        return sharedPreferences.getBoolean(JOIN, true);
    }

    /**
     * 设置添加主档不再显示
     */
    public void setShowAddMainAgain1(boolean show) {
        sharedPreferences.edit().putBoolean(ADD_MAIN1, show).commit();
    }

    /**
     * 是否显示添加主档
     */
    public boolean isShowAddMianAgain1() {
        return sharedPreferences.getBoolean(ADD_MAIN1, true);
    }

    /**
     * 设置添加子档不再显示
     */
    public void setShowAddSonAgain1(boolean show) {
        sharedPreferences.edit().putBoolean(ADD_SON1, show).commit();
    }

    /**
     * 是否显示添加子档
     */
    public boolean isShowAddSonAgain1() {
        return sharedPreferences.getBoolean(ADD_SON1, true);
    }

    /**
     * 设置配货不再显示
     */
    public void setShowJoinAgain1(boolean show) {
        sharedPreferences.edit().putBoolean(JOIN1, show).commit();
    }

    /**
     * 是否显示配货提示
     */
    public boolean isShowJoinAgain1() {
        return sharedPreferences.getBoolean(JOIN1, true);
    }


    /**
     * 设置添加子档不再显示
     */
    public void setShowAgain(boolean show) {
        // This setter uses its own key, separate from ADD_SON, so hiding this prompt leaves
        // isShowAddSonAgain unchanged.
        sharedPreferences.edit().putBoolean(ADD_SON_IN_LIST, show).commit();
    }

    /**
     * 是否显示添加子档
     */
    public boolean isShowAgain() {
        return sharedPreferences.getBoolean(ADD_SON_IN_LIST, true);
    }

}
