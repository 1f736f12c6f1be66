/*
 * Connects ReportFormListActivity's five view fields (content layout, top bar, list, refresh
 * layout and search box) to their views by id, and clears them on unbind.
 */
package com.quarobex.lacesecret.module.report.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportFormListActivity_ViewBinding implements Unbinder {
  private ReportFormListActivity target;

  public ReportFormListActivity_ViewBinding(ReportFormListActivity target) {
    // With no explicit root, each view is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFormListActivity_ViewBinding(ReportFormListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type. Binding therefore stops at the first absent view.
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ReportFormListActivity target = this.target;
    // unbind may run only once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after the binding drops its target, so the activity no longer holds these
    // views.
    target.llyContent = null;
    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
