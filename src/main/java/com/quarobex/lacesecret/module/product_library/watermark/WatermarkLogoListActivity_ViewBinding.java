/*
 * Connects the watermark logo activity's five view fields to views found by id, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view. unbind may run only once: it drops the target first and throws if the
 * bindings were already cleared.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class WatermarkLogoListActivity_ViewBinding implements Unbinder {
    private WatermarkLogoListActivity target;

    @UiThread
    public WatermarkLogoListActivity_ViewBinding(WatermarkLogoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatermarkLogoListActivity_ViewBinding(WatermarkLogoListActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here instead
        // of at first use.
        target.tvTopTitleTag = Utils.findRequiredViewAsType(source, R.id.tvTopTitleTag, "field 'tvTopTitleTag'", TextView.class);
        target.ibTopBackTag = Utils.findRequiredViewAsType(source, R.id.ibTopBackTag, "field 'ibTopBackTag'", ImageButton.class);
        target.tvTopRightAdd = Utils.findRequiredViewAsType(source, R.id.tvTopRightAdd, "field 'tvTopRightAdd'", TextView.class);
        target.tvTopRightConfirm = Utils.findRequiredViewAsType(source, R.id.tvTopRightConfirm, "field 'tvTopRightConfirm'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WatermarkLogoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind hits the exception above.
        this.target = null;

        target.tvTopTitleTag = null;
        target.ibTopBackTag = null;
        target.tvTopRightAdd = null;
        target.tvTopRightConfirm = null;
        target.recyclerView = null;
    }
}
