/*
 * Reads image dimensions without loading pixels, and turns image Uris into file-system paths
 * through the media store.
 */
package com.quavivio.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片尺寸与图片 Uri 的本地路径
 */
public class ImageUtils {

    /**
     * 只读图片头, 返回 {宽, 高}
     */
    public static int[] getImageMeasure(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is parsed, so no bitmap is allocated. If the file cannot be decoded, the
        // returned pair is whatever the decoder left in outWidth and outHeight, not a real size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * file:// 直接取路径, content:// 从媒体库查
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path. Other Uris are looked up through their DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        // A null cursor falls back to the Uri's own path, while an empty cursor gives null.
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
