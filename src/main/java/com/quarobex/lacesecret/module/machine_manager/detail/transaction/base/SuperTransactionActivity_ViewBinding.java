/*
 * Finds the activity's top bar, list, refresh layout and add button in a view tree and stores them
 * in its fields; unbind clears them again.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction.base;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SuperTransactionActivity_ViewBinding implements Unbinder {
    private SuperTransactionActivity target;

    @UiThread
    public SuperTransactionActivity_ViewBinding(SuperTransactionActivity target) {
        // With no explicit source, views are searched from the window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuperTransactionActivity_ViewBinding(SuperTransactionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout must contain all four views.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.bt_add_transaction = Utils.findRequiredViewAsType(source, R.id.bt_add_transaction, "field 'bt_add_transaction'", Button.class);
    }

    @Override
    public void unbind() {
        SuperTransactionActivity target = this.target;
        // Unbinding twice throws. The first call drops the reference to the activity and nulls its
        // four view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.bt_add_transaction = null;
    }
}
