/*
 * Wires CustomerCompanyListActivity's four @BindView fields to views found under a root view, and
 * clears them on unbind, the way ButterKnife binds views. The lookups run in the constructor, so
 * it must be built after the activity's content view is set.
 */
package com.quarobex.lacesecret.module.customer.company.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerCompanyListActivity_ViewBinding implements Unbinder {
  private CustomerCompanyListActivity target;

  @UiThread
  public CustomerCompanyListActivity_ViewBinding(CustomerCompanyListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCompanyListActivity_ViewBinding(CustomerCompanyListActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, and the message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCompanyListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
