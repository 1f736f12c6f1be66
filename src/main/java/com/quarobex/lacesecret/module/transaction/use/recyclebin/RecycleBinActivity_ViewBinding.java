/*
 * Binds the activity's five view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing or the view has the wrong type, so the layout must contain all five views.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class RecycleBinActivity_ViewBinding implements Unbinder {
  private RecycleBinActivity target;

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleBinActivity_ViewBinding(RecycleBinActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleBinActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.ivManager = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
