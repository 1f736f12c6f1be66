/*
 * Looks up the four views the customer screen list activity uses and assigns them to its fields,
 * from the activity's window or from a given root view. unbind() sets those fields back to null.
 * Each lookup is required, so a missing view or a view of the wrong type fails while the binding
 * is being built.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerScreenListActivity_ViewBinding implements Unbinder {
  private CustomerScreenListActivity target;

  public CustomerScreenListActivity_ViewBinding(CustomerScreenListActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerScreenListActivity_ViewBinding(CustomerScreenListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerScreenListActivity target = this.target;
    // A second unbind() throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
