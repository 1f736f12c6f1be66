/*
 * Adapts the image picker's loader interface to Universal Image Loader, showing local files with
 * the shared product display options.
 */
package com.quarobex.lacesecret.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

public class PhotoImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + path, imageView, ImageOptionsUtils.product);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + path, imageView, ImageOptionsUtils.product);
    }

    @Override
    public void clearMemoryCache() {

    }
}
