/*
 * Binds seven views of a WarehouseEditActivity's layout to its fields through ButterKnife and
 * nulls them again on unbind. The binding must be built after the activity's content is set, and
 * unbind may be called only once.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class WarehouseEditActivity_ViewBinding implements Unbinder {
  private WarehouseEditActivity target;

  public WarehouseEditActivity_ViewBinding(WarehouseEditActivity target) {
    // Uses the decor view as the search root, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WarehouseEditActivity_ViewBinding(WarehouseEditActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This id is bound as a TextView here, so the layout must supply that type or the lookup
    // throws IllegalStateException.
    target.warehouse_recyclerView_matching = Utils.findRequiredViewAsType(source, R.id.warehouse_recyclerView_matching, "field 'warehouse_recyclerView_matching'", TextView.class);
    target.warehouse_save_button = Utils.findRequiredViewAsType(source, R.id.warehouse_save_button, "field 'warehouse_save_button'", TextView.class);
    // The view found under this id is cast to ScrollListView, so the field must accept that class.
    target.warehouse_recyclerView = Utils.findRequiredViewAsType(source, R.id.warehouse_recyclerView, "field 'warehouse_recyclerView'", ScrollListView.class);
    target.fl_no_data = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'fl_no_data'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    WarehouseEditActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the view references held by the activity.
    target.topBar = null;
    target.recyclerView = null;
    target.warehouse_recyclerView_matching = null;
    target.warehouse_save_button = null;
    target.warehouse_recyclerView = null;
    target.fl_no_data = null;
    target.tv_info = null;
  }
}
