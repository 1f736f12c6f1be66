/*
 * Binds and releases the four views that WorkActivity declares with @BindView, in the Butterknife
 * binder style. The one-argument constructor searches the activity's window decor view. unbind
 * nulls those fields, and a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.work.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkActivity_ViewBinding implements Unbinder {
    private WorkActivity target;

    public WorkActivity_ViewBinding(WorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkActivity_ViewBinding(WorkActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type; the
        // quoted field name appears in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
