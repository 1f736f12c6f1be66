/*
 * Binds the activity's topBar, recyclerView and swipeRefresh fields to views found by id under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so it needs the content view to be set already. findRequiredViewAsType fails
 * when a view is missing or has the wrong type.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CostFloatActivity_ViewBinding implements Unbinder {
    private CostFloatActivity target;

    @UiThread
    public CostFloatActivity_ViewBinding(CostFloatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CostFloatActivity_ViewBinding(CostFloatActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CostFloatActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
    }
}
