/*
 * Binds the five view fields of EditMachineActivity by id from a source view and clears them again
 * on unbind. Butter Knife's findRequiredViewAsType throws when a view is missing or of another
 * type.
 */
package com.quarobex.lacesecret.module.machine_manager.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class EditMachineActivity_ViewBinding implements Unbinder {
  private EditMachineActivity target;

  public EditMachineActivity_ViewBinding(EditMachineActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditMachineActivity_ViewBinding(EditMachineActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etMachineNo = Utils.findRequiredViewAsType(source, R.id.etMachineNo, "field 'etMachineNo'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etHorse = Utils.findRequiredViewAsType(source, R.id.etHorse, "field 'etHorse'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    EditMachineActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etMachineNo = null;
    target.recyclerView = null;
    target.etHorse = null;
    target.etDesc = null;
  }
}
