/*
 * Stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK, not served by the registry):
 * the picture of a share, from a URL or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
