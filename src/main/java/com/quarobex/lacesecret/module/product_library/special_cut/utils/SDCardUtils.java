/*
 * Writes a bitmap to a file as full-quality JPEG, creating the directory when needed. The outcome
 * comes back as a path string: the absolute path on success, an empty string on any failure.
 */
package com.quarobex.lacesecret.module.product_library.special_cut.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtils {

    /**
     * 保存图片到 dir/fileName (JPEG)
     *
     * @return 文件的绝对路径, 保存失败时为 ""
     */
    public static String saveMyBitmap(String dir, String fileName, Bitmap bitmap) {
        File folder = new File(dir);
        // An existing directory is used as is; otherwise mkdirs must succeed, so a dir that names
        // an ordinary file ends here with an empty result.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return "";
        }
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return "";
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The stream is closed on every path, including the early return when compress fails;
            // a close error is dropped because the result is already decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
