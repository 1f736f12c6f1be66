/*
 * Reuses CopyImageGridActivity unchanged except that, after the parent's onCreate has run, the
 * iv_origin and tv_origin views are hidden.
 */
package com.quarobex.lacesecret.module.pic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.quarobex.lacesecret.module.transaction.use.sheet.edit.imagecopy.CopyImageGridActivity;

public class SonOfImageGridActivity extends CopyImageGridActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_origin.setVisibility(View.GONE);
        tv_origin.setVisibility(View.GONE);
        Log.d("onCreate", "onCreate: fffffff");
    }
}
