/*
 * Wires the three views of FastPriceActivity by id when the binding is created and clears them
 * again on unbind.
 */
package com.quarobex.lacesecret.module.customized.price_reminder;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class FastPriceActivity_ViewBinding implements Unbinder {
    private FastPriceActivity target;

    @UiThread
    public FastPriceActivity_ViewBinding(FastPriceActivity target) {
        // When no root view is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastPriceActivity_ViewBinding(FastPriceActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        // The swipe layout is found under R.id.swipeItemLayout. findRequiredViewAsType fails with
        // the quoted field name if that id is missing or has another type.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FastPriceActivity target = this.target;
        // A second call to unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
