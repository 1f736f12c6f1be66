/*
 * Plain stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by the
 * registry): no share client ever answers, so there is no activity result to hand on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
