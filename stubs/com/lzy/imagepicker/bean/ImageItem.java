/*
 * Stand-in for com.lzy.imagepicker.bean.ImageItem (ImagePicker, not served by the registry): one
 * picked image, returned in ImagePicker.EXTRA_RESULT_ITEMS.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
