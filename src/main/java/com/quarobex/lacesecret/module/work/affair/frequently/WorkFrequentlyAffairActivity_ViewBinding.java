/*
 * Fills the activity's five view fields from its layout by id and clears them again on unbind. The
 * one-argument constructor looks the views up under the window's decor view, and
 * findRequiredViewAsType fails if an id is missing or has a different view type. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package com.quarobex.lacesecret.module.work.affair.frequently;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkFrequentlyAffairActivity_ViewBinding implements Unbinder {
  private WorkFrequentlyAffairActivity target;

  @UiThread
  public WorkFrequentlyAffairActivity_ViewBinding(WorkFrequentlyAffairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFrequentlyAffairActivity_ViewBinding(WorkFrequentlyAffairActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFrequentlyAffairActivity target = this.target;
    // target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTips = null;
    target.searchView = null;
  }
}
