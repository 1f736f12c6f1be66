/*
 * Binds the four @BindView fields of GroupSettingsListActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the whole activity window through
 * its decor view.
 */
package com.quarobex.lacesecret.module.report.settings.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class GroupSettingsListActivity_ViewBinding implements Unbinder {
  private GroupSettingsListActivity target;

  @UiThread
  public GroupSettingsListActivity_ViewBinding(GroupSettingsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingsListActivity_ViewBinding(GroupSettingsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must stay in step.
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingsListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.llyContent = null;
    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
