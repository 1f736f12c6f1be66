/*
 * Extends Local_ImageInfo with a local file path and three flags for an image entry, all exposed
 * through plain accessors.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class Local_AddImage extends Local_ImageInfo implements Serializable {
    private String imagePath;
    /**
     * isLoad and islocal are separate flags with no rule linking them here; both start false.
     */
    private boolean isLoad;
    private int flag;
    private boolean islocal;

    public boolean islocal() {
        return islocal;
    }

    public void setIslocal(boolean islocal) {
        this.islocal = islocal;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The no-argument form leaves imagePath null, both flags false and flag at 0.
     */
    public Local_AddImage() {
    }

    public Local_AddImage(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setIsLoad(boolean load) {
        isLoad = load;
    }
}
