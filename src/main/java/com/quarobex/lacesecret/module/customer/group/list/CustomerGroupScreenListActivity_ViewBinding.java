/*
 * Connects the activity's three view fields to the views with matching ids found under a root
 * view. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets
 * the fields back to null and keeps no reference to the activity, so calling it a second time
 * throws.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerGroupScreenListActivity_ViewBinding implements Unbinder {
  private CustomerGroupScreenListActivity target;

  @UiThread
  public CustomerGroupScreenListActivity_ViewBinding(CustomerGroupScreenListActivity target) {
    // With no root given, the lookup searches the window's decor view, which contains the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerGroupScreenListActivity_ViewBinding(
      CustomerGroupScreenListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerGroupScreenListActivity target = this.target;
    // The target is cleared right after this check, so this check is what rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
