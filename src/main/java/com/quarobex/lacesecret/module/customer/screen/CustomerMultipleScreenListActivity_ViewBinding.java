/*
 * Binds the five widgets of CustomerMultipleScreenListActivity from its layout into the activity's
 * fields, and clears them again on unbind so the activity stops holding view references.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerMultipleScreenListActivity_ViewBinding implements Unbinder {
  private CustomerMultipleScreenListActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * hierarchy.
   */
  public CustomerMultipleScreenListActivity_ViewBinding(CustomerMultipleScreenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerMultipleScreenListActivity_ViewBinding(CustomerMultipleScreenListActivity target,
      View source) {
    // Kept so that unbind can null the same target's fields later and can detect a second call.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without one of these views fails here rather than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerMultipleScreenListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnSave = null;
  }
}
