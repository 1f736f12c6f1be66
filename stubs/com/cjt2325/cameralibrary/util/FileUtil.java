/*
 * Stand-in for com.cjt2325.cameralibrary.util.FileUtil (CameraView, not served by the registry):
 * saves a bitmap as JPEG in a folder of the external storage.
 */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Saves the bitmap as <external storage>/dir/picture_<time>.jpg; the path, or "" on failure. */
    public static String saveBitmap(String dir, Bitmap b) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
