/*
 * Serializable holder for a selectable entry that pairs a code with a display name, an optional
 * image and a chosen flag; it is built through one of three constructors, then read or changed
 * through accessors.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class Spinner_Item implements Serializable {
    private String code;
    private String item_name;
    private String img;
    private boolean isChoose;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Spinner_Item(String code, String item_name, boolean isChoose) {
        this.code = code;
        this.item_name = item_name;
        this.isChoose = isChoose;
    }

    /**
     * isChoose stays false and img stays null here; img can only be filled in afterwards through
     * setImg, since no constructor takes it.
     */
    public Spinner_Item(String code, String item_name) {
        this.code = code;
        this.item_name = item_name;
    }

    public Spinner_Item() {
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
