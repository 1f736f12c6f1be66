/*
 * Looks up the activity's top bar, list and refresh layout by id and assigns them to its fields,
 * then clears those fields on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails with the quoted field name if a view is missing or has the
 * wrong type.
 */
package com.quarobex.lacesecret.module.transaction.use.machine_model;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MachineModelListActivity_ViewBinding implements Unbinder {
  private MachineModelListActivity target;

  public MachineModelListActivity_ViewBinding(MachineModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineModelListActivity_ViewBinding(MachineModelListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MachineModelListActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
