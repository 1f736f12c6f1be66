/*
 * Binds the settings-list activity's five view fields to views in its layout, and unbind clears
 * them again. The one-argument constructor looks views up from the window's decor view. Every view
 * is required, including the search view the activity later hides. unbind may be called only once.
 */
package com.quarobex.lacesecret.module.bill.setting.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class BillSettingListActivity_ViewBinding implements Unbinder {
  private BillSettingListActivity target;

  public BillSettingListActivity_ViewBinding(BillSettingListActivity target) {
    // Lookups start at the window root, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BillSettingListActivity_ViewBinding(BillSettingListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong class, naming the quoted field in
    // the error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    BillSettingListActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llyContent = null;
    target.searchView = null;
  }
}
