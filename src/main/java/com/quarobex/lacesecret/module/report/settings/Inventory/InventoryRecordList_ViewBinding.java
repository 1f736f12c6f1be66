/*
 * Binds the InventoryRecordList screen's top bar, record list and swipe refresh layout from its
 * layout, and clears them on unbind. A missing or wrongly typed view throws when binding, and
 * unbind() may run only once.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class InventoryRecordList_ViewBinding implements Unbinder {
  private InventoryRecordList target;

  @UiThread
  public InventoryRecordList_ViewBinding(InventoryRecordList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryRecordList_ViewBinding(InventoryRecordList target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The layout id is recyclerView but the field is inventoryRecyclerView, so any error message
    // names the field.
    target.inventoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'inventoryRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRecordList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw instead of clearing fields again.
    this.target = null;

    target.topBar = null;
    target.inventoryRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
