/*
 * Binds the three view fields of CustomerGroupListActivity by id, searching the window's decor
 * view when no source view is given. A missing or wrongly typed view makes
 * Utils.findRequiredViewAsType throw, naming the field.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerGroupListActivity_ViewBinding implements Unbinder {
  private CustomerGroupListActivity target;

  public CustomerGroupListActivity_ViewBinding(CustomerGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerGroupListActivity_ViewBinding(CustomerGroupListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerGroupListActivity target = this.target;
    // A second unbind throws. The target is cleared first, then its view fields are nulled, so the
    // activity must not touch them afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
