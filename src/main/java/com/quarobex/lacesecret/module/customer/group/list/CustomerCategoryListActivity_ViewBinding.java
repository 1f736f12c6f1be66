/*
 * Binds the three view fields of CustomerCategoryListActivity by id, searching the window's decor
 * view when no source view is given. Utils.findRequiredViewAsType throws, naming the field, if a
 * view is missing or has the wrong type.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerCategoryListActivity_ViewBinding implements Unbinder {
  private CustomerCategoryListActivity target;

  public CustomerCategoryListActivity_ViewBinding(CustomerCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCategoryListActivity_ViewBinding(CustomerCategoryListActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerCategoryListActivity target = this.target;
    // Calling unbind twice throws. The target reference is cleared before its fields are nulled,
    // so the activity's views are null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
