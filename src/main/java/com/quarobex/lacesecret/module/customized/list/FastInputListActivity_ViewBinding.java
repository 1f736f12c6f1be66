/*
 * Looks up the activity's four required views in a given root view, assigns them to its fields,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. A view that is missing or of the wrong type makes findRequiredViewAsType throw during
 * construction.
 */
package com.quarobex.lacesecret.module.customized.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * 配置列表页
 */
public class FastInputListActivity_ViewBinding implements Unbinder {
    private FastInputListActivity target;

    @UiThread
    public FastInputListActivity_ViewBinding(FastInputListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastInputListActivity_ViewBinding(FastInputListActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bt_add_transaction = Utils.findRequiredViewAsType(source, R.id.bt_add_transaction, "field 'bt_add_transaction'", MoveButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: target is cleared on the first call, so a second call throws.
        FastInputListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.topBar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.bt_add_transaction = null;

    }
}
