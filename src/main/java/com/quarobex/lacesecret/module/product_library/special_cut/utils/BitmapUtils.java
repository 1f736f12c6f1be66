/*
 * Static helpers that shrink bitmaps, by sampling down on decode or by lowering JPEG quality. comp
 * re-encodes a bitmap as JPEG, downsamples it so its longer side nears 200 pixels, then hands it
 * to compressImage, which lowers quality until the encoding is at most 100 KB and decodes that.
 * DecodLocalFileImage decodes a file with a sample size taken from the screen size.
 */
package com.quarobex.lacesecret.module.product_library.special_cut.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * Returns a new bitmap and leaves the input as it was; e.g. a 1000 by 600 image gets
     * inSampleSize 1000 / 200 = 5 before the quality step.
     */
    public static Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division means the drop to quality 50 happens only from 1025 KB (1,049,600
        // bytes) upward.
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        int size = 0;
        // Only a strictly longer side counts, so a square image keeps size 0 and is later decoded
        // at full size; e.g. 4000 by 4000 gets sample size 1.
        if (w > h && w > 200) {
            size = (int) (newOpts.outWidth / 200f);
        } else if (w < h && h > 200) {
            size = (int) (newOpts.outHeight / 200f);
        }
        if (size <= 0) {
            size = 1;
        }
        newOpts.inSampleSize = size;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());

        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    /**
     * The first loop pass re-encodes at 100 again, so quality steps run 100, 90, 80… until the
     * output is at most 100 KB or quality 0 has been used.
     */
    private static Bitmap compressImage(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩
        int options = 100;
        // The loop runs while the output is 103,424 bytes (101 KB) or more, and it stops after
        // quality 0 because options then becomes -10.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            bit.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the final JPEG bytes and is a separate object from
        // bit.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static Bitmap DecodLocalFileImage(String path, Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // 计算bitmap放入view中时候实际的比例
        int imageHeight = opt.outHeight;
        int imageWidth = opt.outWidth;
        // Sample factors per axis, rounded up: on a 1080 by 1920 screen, a 2000 by 4000 image
        // gives scaleX 2 and scaleY 3.
        int scaleY = (int) Math.ceil((float) imageHeight / (float) screenHeight);
        int scaleX = (int) Math.ceil((float) imageWidth / (float) screenWidth);

        // The height factor is used only when both factors exceed 1: the 2000 by 4000 example gets
        // 3, while a 1000 by 4000 image gets scaleX 1 and is decoded at full size despite scaleY
        // 3.
        if (scaleY > 1 && scaleX > 1) {
            opt.inSampleSize = scaleY;
        } else {
            opt.inSampleSize = scaleX;
        }
        opt.inJustDecodeBounds = false;
        // Reads the file a second time with the sample size set; it returns null if the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, opt);
    }

}
