/*
 * Binds the four views of PauseRecordActivity into its fields and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * searches any given root view.
 */
package com.quarobex.lacesecret.module.machine_manager.pause;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class PauseRecordActivity_ViewBinding implements Unbinder {
  private PauseRecordActivity target;

  @UiThread
  public PauseRecordActivity_ViewBinding(PauseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PauseRecordActivity_ViewBinding(PauseRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and names the quoted field in the error, so a layout change shows up at bind time rather
    // than as a later null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PauseRecordActivity target = this.target;
    // The stored target is nulled before the fields are cleared, so unbind works once and a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tabLayout = null;
  }
}
