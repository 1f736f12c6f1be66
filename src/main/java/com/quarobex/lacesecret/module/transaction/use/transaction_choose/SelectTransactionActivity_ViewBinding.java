/*
 * Binds the selection screen's five views by id into the activity's fields, and clears them again.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind nulls the fields and the target, so a second call
 * throws.
 */
package com.quarobex.lacesecret.module.transaction.use.transaction_choose;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectTransactionActivity_ViewBinding implements Unbinder {
  private SelectTransactionActivity target;

  public SelectTransactionActivity_ViewBinding(SelectTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTransactionActivity_ViewBinding(SelectTransactionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.btn_choose = Utils.findRequiredViewAsType(source, R.id.btn_choose, "field 'btn_choose'", Button.class);
  }

  @Override
  public void unbind() {
    SelectTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.btn_choose = null;
  }
}
