/*
 * Finds the top bar, list and save button by id and assigns them to the activity's fields, then
 * clears them on unbind. findRequiredViewAsType reports a missing or mistyped view using the
 * quoted field name.
 */
package com.quarobex.lacesecret.module.transaction.use.multiselect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MultiSelectActivity_ViewBinding implements Unbinder {
  private MultiSelectActivity target;

  public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectActivity_ViewBinding(MultiSelectActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    MultiSelectActivity target = this.target;
    // Nulling target first makes a repeat unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.btnSave = null;
  }
}
