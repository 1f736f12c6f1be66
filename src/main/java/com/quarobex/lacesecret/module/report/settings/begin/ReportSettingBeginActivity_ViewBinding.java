/*
 * Looks up the activity's top bar, add button, list and refresh layout by id inside a root view
 * and assigns them to the activity's fields. The one-argument constructor uses the window's decor
 * view as that root. unbind sets the same four fields back to null and throws if it is called
 * twice.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportSettingBeginActivity_ViewBinding implements Unbinder {
  private ReportSettingBeginActivity target;

  @UiThread
  public ReportSettingBeginActivity_ViewBinding(ReportSettingBeginActivity target) {
    // The decor view is the root of the whole window, so the ids are searched in the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSettingBeginActivity_ViewBinding(ReportSettingBeginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSettingBeginActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.tvAdd = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
