/*
 * Wires the activity's four view fields to views found by id in a layout, and clears them again.
 * The one-argument constructor searches the activity's window decor view. Each lookup is required
 * and checked against the field's type. unbind may be called once: it drops the target and nulls
 * the fields, and a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.transaction.use.edit_history;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class TransactionEditHistoryActivity_ViewBinding implements Unbinder {
  private TransactionEditHistoryActivity target;

  @UiThread
  public TransactionEditHistoryActivity_ViewBinding(TransactionEditHistoryActivity target) {
    // Uses the whole window, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionEditHistoryActivity_ViewBinding(TransactionEditHistoryActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    TransactionEditHistoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
