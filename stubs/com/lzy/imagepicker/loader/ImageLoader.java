/*
 * Stand-in for com.lzy.imagepicker.loader.ImageLoader (ImagePicker, not served by the registry):
 * what the app hands the picker to draw the thumbnails with.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
