/*
 * Butter Knife view binding for the select tag screen: the constructor looks up each view id in a
 * source view and assigns it to the matching field of the activity, and unbind sets those fields
 * back to null. findRequiredViewAsType throws when a view is missing or has a different type,
 * which surfaces a layout mismatch while binding.
 */
package com.quarobex.lacesecret.module.tag.select;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectTagAbstractActivity_ViewBinding implements Unbinder {
  private SelectTagAbstractActivity target;

  public SelectTagAbstractActivity_ViewBinding(SelectTagAbstractActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTagAbstractActivity_ViewBinding(SelectTagAbstractActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvMaxTip = Utils.findRequiredViewAsType(source, R.id.tvMaxTip, "field 'tvMaxTip'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.llyMaxTip = Utils.findRequiredViewAsType(source, R.id.llyMaxTip, "field 'llyMaxTip'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectTagAbstractActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvMaxTip = null;
    target.tvComplete = null;
    target.llyMaxTip = null;
    target.searchView = null;
  }
}
