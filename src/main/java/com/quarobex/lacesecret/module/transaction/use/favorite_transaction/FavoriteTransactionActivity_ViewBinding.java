/*
 * Binds the activity's five view fields to views found by id in its window, ButterKnife style, and
 * clears them again on unbind. The single-argument constructor uses the activity's decor view as
 * the lookup root. findRequiredViewAsType fails if a view is missing or has the wrong type, so the
 * layout must contain every id.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class FavoriteTransactionActivity_ViewBinding implements Unbinder {
  private FavoriteTransactionActivity target;

  public FavoriteTransactionActivity_ViewBinding(FavoriteTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteTransactionActivity_ViewBinding(FavoriteTransactionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws IllegalStateException,
   * and every bound field is then set to null.
   */
  @Override
  public void unbind() {
    FavoriteTransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTips = null;
    target.searchView = null;
  }
}
