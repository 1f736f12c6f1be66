/*
 * Binds the activity's jCameraView field to the view with id jcameraview, found under the window's
 * decor view when no source view is passed, and clears the field on unbind.
 */
package com.quarobex.lacesecret.module.chat.ui.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.cjt2325.cameralibrary.JCameraView;

public class WeiChatCameraActivity_ViewBinding implements Unbinder {
    private WeiChatCameraActivity target;

    @UiThread
    public WeiChatCameraActivity_ViewBinding(WeiChatCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiChatCameraActivity_ViewBinding(WeiChatCameraActivity target, View source) {
        this.target = target;


        target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeiChatCameraActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.jCameraView = null;

    }
}
