/*
 * Binds the activity's three view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root.
 */
package com.quarobex.lacesecret.module.machine_manager.loctionsetting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MachineSettingsListActivity_ViewBinding implements Unbinder {
  private MachineSettingsListActivity target;

  public MachineSettingsListActivity_ViewBinding(MachineSettingsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineSettingsListActivity_ViewBinding(MachineSettingsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or has another view
    // type.
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MachineSettingsListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyContent = null;
    target.topBar = null;
    target.recyclerView = null;
  }
}
