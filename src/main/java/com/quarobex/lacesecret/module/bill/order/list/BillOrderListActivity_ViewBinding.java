/*
 * Binds the order-list activity's view fields to the views in its inflated layout and later clears
 * them. The one-argument constructor looks views up from the window's decor view, and the
 * two-argument constructor resolves each id and stores it in the matching activity field. unbind
 * drops every reference and can run only once per binding.
 */
package com.quarobex.lacesecret.module.bill.order.list;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;

public class BillOrderListActivity_ViewBinding implements Unbinder {
  private BillOrderListActivity target;

  public BillOrderListActivity_ViewBinding(BillOrderListActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found below it; the layout must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BillOrderListActivity_ViewBinding(BillOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.ll_tabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tabLayout, "field 'll_tabLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
    target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillOrderListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call sees null here and throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views once the binding is torn down.
    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llyContent = null;
    target.ll_tabLayout = null;
    target.tabLayout = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
    target.llyBottomSheet = null;
  }
}
