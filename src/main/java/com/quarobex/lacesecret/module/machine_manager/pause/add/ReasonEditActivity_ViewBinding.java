/*
 * Connects the seven annotated views of ReasonEditActivity to its fields and releases them on
 * unbind. Each lookup throws if the id is missing or the view is of another type, naming the field
 * in the message. unbind nulls its stored target before clearing the fields, so a second call
 * fails with IllegalStateException instead of touching the activity again.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class ReasonEditActivity_ViewBinding implements Unbinder {
  private ReasonEditActivity target;

  @UiThread
  public ReasonEditActivity_ViewBinding(ReasonEditActivity target) {
    // The decor view is the window's root, so every id in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonEditActivity_ViewBinding(ReasonEditActivity target, View source) {
    this.target = target;

    // The order of these lookups does not matter, but each field must exist in ReasonEditActivity
    // with a matching type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.noScrollGridView = null;
    target.btn_save = null;
  }
}
