/*
 * Binds the views of BatchTagHistoryActivity to its fields. The constructor looks up the top bar,
 * recycler view, swipe refresh layout and search view under the given root and assigns them to the
 * activity. The one-argument form uses the window's decor view as that root.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class BatchTagHistoryActivity_ViewBinding implements Unbinder {
  private BatchTagHistoryActivity target;

  public BatchTagHistoryActivity_ViewBinding(BatchTagHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatchTagHistoryActivity_ViewBinding(BatchTagHistoryActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    BatchTagHistoryActivity target = this.target;
    // A second unbind finds target already null and throws. The first call clears the stored
    // target and every bound field so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
