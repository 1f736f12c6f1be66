/*
 * Binds the views of a WarehouseActivity to its fields with ButterKnife and clears them again. A
 * constructor looks up each of twelve view ids under a root view, casts the view to the field's
 * type and assigns it. unbind nulls the same fields and may run only once per binding object.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.PinnedSectionListView;

public class WarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; it is null afterwards, which is how unbind detects a
   * second call.
   */
  private WarehouseActivity target;

  public WarehouseActivity_ViewBinding(WarehouseActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseActivity_ViewBinding(WarehouseActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is absent from
    // source or the view is not of the given class; fields after a failing one then stay
    // unassigned.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView_warehouse_list = Utils.findRequiredViewAsType(source, R.id.listView_warehouse_list, "field 'listView_warehouse_list'", ListView.class);
    target.ll_warehouse_recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_warehouse_recyclerView, "field 'll_warehouse_recyclerView'", LinearLayout.class);
    target.llWarehouse = Utils.findRequiredViewAsType(source, R.id.llWarehouse, "field 'llWarehouse'", LinearLayout.class);
    target.warehouse_recyclerView_matching = Utils.findRequiredViewAsType(source, R.id.warehouse_recyclerView_matching, "field 'warehouse_recyclerView_matching'", LinearLayout.class);
    target.warehouse_last_button = Utils.findRequiredViewAsType(source, R.id.warehouse_last_button, "field 'warehouse_last_button'", TextView.class);
    target.warehouse_lt = Utils.findRequiredViewAsType(source, R.id.warehouse_lt, "field 'warehouse_lt'", LinearLayout.class);
    target.listView_warehous_choice = Utils.findRequiredViewAsType(source, R.id.listView_warehous_choice, "field 'listView_warehous_choice'", PinnedSectionListView.class);
    target.warehouse_recyclerView = Utils.findRequiredViewAsType(source, R.id.warehouse_recyclerView, "field 'warehouse_recyclerView'", RecyclerView.class);
    target.fl_no_data = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'fl_no_data'", LinearLayout.class);
    target.ll_employee = Utils.findRequiredViewAsType(source, R.id.ll_employee, "field 'll_employee'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarehouseActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object itself lives
    // on.
    target.topBar = null;
    target.listView_warehouse_list = null;
    target.ll_warehouse_recyclerView = null;
    target.llWarehouse = null;
    target.warehouse_recyclerView_matching = null;
    target.warehouse_last_button = null;
    target.warehouse_lt = null;
    target.listView_warehous_choice = null;
    target.warehouse_recyclerView = null;
    target.fl_no_data = null;
    target.ll_employee = null;
    target.recyclerView = null;
  }
}
