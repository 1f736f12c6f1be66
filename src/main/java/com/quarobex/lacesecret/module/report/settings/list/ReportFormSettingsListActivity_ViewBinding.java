/*
 * Looks up the activity's five view fields by id under a root view and assigns them, failing if a
 * required view is missing or has the wrong type; unbind clears them again.
 */
package com.quarobex.lacesecret.module.report.settings.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportFormSettingsListActivity_ViewBinding implements Unbinder{
    private ReportFormSettingsListActivity target;

    public ReportFormSettingsListActivity_ViewBinding(ReportFormSettingsListActivity target) {
        // With no root given, views are searched under the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReportFormSettingsListActivity_ViewBinding(ReportFormSettingsListActivity target, View source) {
        this.target = target;

        target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'",
                LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'",
                SearchView.class);
    }

    @Override
    public void unbind() {
        ReportFormSettingsListActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.llyContent = null;
        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.searchView = null;
    }
}
