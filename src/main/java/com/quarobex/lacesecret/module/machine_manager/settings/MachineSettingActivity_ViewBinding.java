/*
 * Butter Knife view binding for MachineSettingActivity: the constructor looks up each annotated
 * view by id in the given root and assigns it, cast to its declared type, to the matching activity
 * field. unbind later nulls those same fields. The single-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.quarobex.lacesecret.module.machine_manager.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MachineSettingActivity_ViewBinding implements Unbinder {
  private MachineSettingActivity target;

  public MachineSettingActivity_ViewBinding(MachineSettingActivity target) {
    // The decor view is the window's top-level view, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MachineSettingActivity_ViewBinding(MachineSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong type, and the quoted
    // field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvChangeTransactionName = Utils.findRequiredViewAsType(source, R.id.tvChangeTransactionName, "field 'tvChangeTransactionName'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.llyChangeTransaction = Utils.findRequiredViewAsType(source, R.id.llyChangeTransaction, "field 'llyChangeTransaction'", LinearLayout.class);
    target.llyabstract = Utils.findRequiredViewAsType(source, R.id.llyabstract, "field 'llyabstract'", LinearLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.llyView, "field 'llyView'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.controlRecyclerView = Utils.findRequiredViewAsType(source, R.id.controlRecyclerView, "field 'controlRecyclerView'", RecyclerView.class);
    target.tv_countp = Utils.findRequiredViewAsType(source, R.id.tv_countp, "field 'tv_countp'", TextView.class);
  }

  @Override
  public void unbind() {
    MachineSettingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topBar = null;
    target.tvChangeTransactionName = null;
    target.tv_count = null;
    target.llyChangeTransaction = null;
    target.llyabstract = null;
    target.tvChoose = null;
    target.llyView = null;
    target.tvAdd = null;
    target.controlRecyclerView = null;
    target.tv_countp = null;
  }
}
