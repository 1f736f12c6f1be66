/*
 * Binds the activity's four view fields to views looked up by id in a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing view or a wrong type fails at once with an error that
 * names the field. Unbind can run only once.
 */
package com.quarobex.lacesecret.module.transaction.custom.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomTransactionListActivity_ViewBinding implements Unbinder {
    private CustomTransactionListActivity target;

    @UiThread
    public CustomTransactionListActivity_ViewBinding(CustomTransactionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomTransactionListActivity_ViewBinding(CustomTransactionListActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomTransactionListActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.searchView = null;
    }
}
