/*
 * Binds the customer management list screen's views to its activity's fields, and clears those
 * fields again on unbind. One constructor uses the window's decor view, and the other searches any
 * given root view, so the binding can start from either.
 */
package com.quarobex.lacesecret.module.customer.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerManageListActivity_ViewBinding implements Unbinder {
  private CustomerManageListActivity target;

  @UiThread
  public CustomerManageListActivity_ViewBinding(CustomerManageListActivity target) {
    // The decor view is the window's root, so every view in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManageListActivity_ViewBinding(CustomerManageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, so a
    // layout change fails here at bind time and not later on first use.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
    target.button_expand_s = Utils.findRequiredViewAsType(source, R.id.button_expand_s, "field 'button_expand_s'", Button.class);
    target.button_expand_all_s = Utils.findRequiredViewAsType(source, R.id.button_expand_all_s, "field 'button_expand_all_s'", Button.class);
    target.button_collapse_s = Utils.findRequiredViewAsType(source, R.id.button_collapse_s, "field 'button_collapse_s'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManageListActivity target = this.target;
    // A second unbind call fails at once, so a double teardown is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the binding holds no reference to
    // the activity once this method returns.
    this.target = null;

    target.topBar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.button_public_m = null;
    target.button_expand_s = null;
    target.button_expand_all_s = null;
    target.button_collapse_s = null;
  }
}
