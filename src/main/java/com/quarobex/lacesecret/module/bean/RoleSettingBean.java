/*
 * Models one entry in a role-setting list. The entry is identified by its name and carries a
 * checked flag, and it picks the icon to draw from that flag and from its type.
 */
package com.quarobex.lacesecret.module.bean;

import com.quarobex.lacemi.R;

public class RoleSettingBean {
    public int iconNormal;
    public String title, name;
    public boolean checked;
    public int iconChecked;
    //是否有父子关系
    public String parentName;
    //大标题 0  下属 1
    public int type;

    public RoleSettingBean(String name) {
        this.name = name;
    }

    public RoleSettingBean(String name, String title, boolean checked, int iconNormal, int iconChecked) {
        this.name = name;
        this.title = title;
        this.checked = checked;
        this.iconNormal = iconNormal;
        this.iconChecked = iconChecked;
    }

    public RoleSettingBean(String name, String title, boolean checked, String parentName, int type) {
        this.name = name;
        this.title = title;
        this.checked = checked;
        this.parentName = parentName;
        this.type = type;
    }

    /**
     * Two beans are equal when their names are equal, whatever their title, checked state or icons
     * differ, so a lookup with new RoleSettingBean(name) finds the existing entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RoleSettingBean) {
            return ((RoleSettingBean) obj).name.equals(this.name);
        }
        return false;
    }

    /**
     * Hashes only the name, matching equals; a null name hashes to 0.
     */
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    /**
     * Type 0 returns the bean's own checked or normal icon id. Any other type returns the shared
     * choose icons, e.g. type 1 with checked true gives icon_choose02_2x.
     */
    public int getIconRes() {
        if (type == 0) {
            if (checked) return iconChecked;
            else return iconNormal;
        } else {
            if (checked) return R.mipmap.icon_choose02_2x;
            else return R.mipmap.icon_choose01_2x;
        }
    }
}
