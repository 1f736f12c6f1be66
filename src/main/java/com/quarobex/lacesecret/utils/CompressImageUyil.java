/*
 * Shrinks an image file and writes it as a JPEG, reporting the outcome through a callback. The
 * image is decoded at half width and height, then re-encoded at falling JPEG quality until the
 * bytes fit the size limit in kilobytes or the quality runs out. The result goes to a new numbered
 * file in the shared Pictures folder.
 */
package com.quarobex.lacesecret.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CompressImageUyil {

    public static void CompressImage(String path, int size, CompressListenner compressListenner) {
        //采样率压缩

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // A sample size of 2 halves both dimensions; for example, 4000x3000 decodes to 2000x1500,
        // a quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        compressImage(bitmap, size, compressListenner);

    }

    public interface CompressListenner {
        void onFinish(boolean isSuccess, String path);
    }

    /**
     * Incremented on every call, so outputs are named s1.jpg, s2.jpg and so on. A new process
     * starts again from s1.jpg.
     */
    public static int position = 0;

    //质量压缩
    private static void compressImage(Bitmap bitmapFinal, int size, CompressListenner compressListenner) {
        position++;
        String path = "/storage/emulated/0/Pictures/" + "s" + position + ".jpg";
        File file = new File(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmapFinal.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //循环判断压缩后图片是否太大，如果大于指定大小，再次压缩，每次递减5
        while (baos.toByteArray().length > size * 1024 && quality >= 0) {
            baos.reset();
            bitmapFinal.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                baos.writeTo(fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Called with true on success; on an exception it is called with false.
            compressListenner.onFinish(true, path);
        } catch (Exception e) {
            e.printStackTrace();
            compressListenner.onFinish(false, path);
        }
    }
}
