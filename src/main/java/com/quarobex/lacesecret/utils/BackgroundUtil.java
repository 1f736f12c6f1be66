/*
 * Singleton that caches a version string, a template number and two image lists, templates and
 * laces, in a preferences file whose name starts with the server domain. Each image is flattened
 * to one "url@preview" string inside a string set, and the list getters split it back. Sets are
 * unordered and drop duplicates, so lists come back in no fixed order and identical entries
 * collapse into one. Writes use commit, so they finish before returning.
 */
package com.quarobex.lacesecret.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarobex.lacesecret.module.bean.ImageBean;
import com.quavivio.library.app.BaseApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackgroundUtil {
    private static BackgroundUtil backgroundUtil;
    private SharedPreferences sharedPreferences;
    /**
     * Evaluated once when the class loads, so the domain at that moment fixes the file name for
     * the whole process.
     */
    private static final String BG_NAME = SPUtil.getInstance().getServerDomain() + "quavivio_bg";
    private static final String VERSION = "quavivio_version";
    private static final String TEMPLATE = "quavivio_template";
    private static final String LACE = "quavivio_lace";
    private static final String TEMPLATENUMBER = "lace_templateNumber";

    public static BackgroundUtil getInstance() {
        if (backgroundUtil == null) {
            backgroundUtil = new BackgroundUtil();
        }
        return backgroundUtil;
    }

    private BackgroundUtil() {
        sharedPreferences = BaseApp.getApp().getSharedPreferences(BG_NAME, Context.MODE_PRIVATE);
    }

    public String getVersion() {
        // Returns an empty string when no version was stored.
        return sharedPreferences.getString(VERSION, "");
    }

    public void putVersion(String version) {
        sharedPreferences.edit().putString(VERSION, version).commit();
    }

    public Set<String> getTemplate() {
        // Returns null, not an empty set, when nothing was stored. Per the SharedPreferences
        // contract, the returned set must not be modified.
        return sharedPreferences.getStringSet(TEMPLATE, null);
    }

    public void putTemplate(Set<String> template) {
        sharedPreferences.edit().putStringSet(TEMPLATE, template).commit();
    }


    public List<ImageBean> getListTemplate() {
        List<ImageBean> list = new ArrayList<>();
        Set<String> stringSet = getTemplate();
        if (stringSet != null) {
            for (String s : stringSet) {
                String[] parts = s.split("@");
                if (parts.length == 2) {
                    list.add(new ImageBean(parts[0], parts[1]));
                } else {
                    list.add(new ImageBean(parts[0], ""));
                }
            }
        }
        return list;
    }

    public void setListTemolate(List<ImageBean> list) {
        // The set is rebuilt and stored whole, replacing the previous one. A null preview is
        // written as the text "null".
        Set<String> set = new HashSet<>();
        for (ImageBean imageBean : list) {
            set.add(imageBean.getIamgeUrl() + "@" + imageBean.getPreview());
        }
        putTemplate(set);
    }

    public Set<String> getLace() {
        return sharedPreferences.getStringSet(LACE, null);
    }

    public void putLace(Set<String> lace) {
        sharedPreferences.edit().putStringSet(LACE, lace).commit();
    }

    /**
     * Same parsing as getListTemplate, applied to the lace set.
     */
    public List<ImageBean> getListLace() {
        List<ImageBean> list = new ArrayList<>();
        Set<String> stringSet = getLace();
        if (stringSet != null) {
            for (String s : stringSet) {
                String[] parts = s.split("@");
                if (parts.length == 2) {
                    list.add(new ImageBean(parts[0], parts[1]));
                } else {
                    list.add(new ImageBean(parts[0], ""));
                }
            }
        }
        return list;
    }

    /**
     * Same encoding as setListTemolate, stored under the lace key.
     */
    public void setListLace(List<ImageBean> list) {
        Set<String> set = new HashSet<>();
        for (ImageBean imageBean : list) {
            set.add(imageBean.getIamgeUrl() + "@" + imageBean.getPreview());
        }
        putLace(set);
    }

    public void putTemplateNumber(String templateNumber) {
        sharedPreferences.edit().putString(TEMPLATENUMBER, templateNumber).commit();
    }

    public String getTemplateNumber(){
        // Returns an empty string when unset.
        return sharedPreferences.getString(TEMPLATENUMBER,"");
    }
}
