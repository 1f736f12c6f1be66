/*
 * Binds SystemColumnListActivity's top bar, save button, recycler view and swipe layout, and
 * clears them on unbind. The one-argument constructor searches under the window's decor view,
 * while the other accepts any root. Utils.findRequiredViewAsType fails, naming the field, if a
 * view id is missing or has another type.
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SystemColumnListActivity_ViewBinding implements Unbinder {
  private SystemColumnListActivity target;

  @UiThread
  public SystemColumnListActivity_ViewBinding(SystemColumnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemColumnListActivity_ViewBinding(SystemColumnListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the stored reference is dropped, so its fields can
    // still be cleared.
    SystemColumnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the stored target nulled, a second unbind call throws IllegalStateException.
    this.target = null;

    target.topBar = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
