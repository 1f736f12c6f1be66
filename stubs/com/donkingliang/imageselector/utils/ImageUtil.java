/*
 * Stand-in for com.donkingliang.imageselector.utils.ImageUtil (ImageSelector, not served by the
 * registry): reading a picture from a Uri, the picker's image cache folder, and saving a bitmap
 * there as JPEG.
 */
package com.donkingliang.imageselector.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    /** The decoded picture, or null when the Uri can't be read. */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static String getImageCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "image_select");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Saves the bitmap as dir/filename.jpg and returns its path, or null when it fails. */
    public static String saveImage(Bitmap bitmap, String path, String name) {
        File file = new File(path, name + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
