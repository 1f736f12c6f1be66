/*
 * Binds the InventoryRecordAdd screen's annotated view fields to views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root. Each lookup throws if the id is missing or the view
 * has the wrong type, and the message names the field. unbind() may run only once, and a second
 * call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class InventoryRecordAdd_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a repeated unbind is detected.
   */
  private InventoryRecordAdd target;

  @UiThread
  public InventoryRecordAdd_ViewBinding(InventoryRecordAdd target) {
    // Must run after the layout is set, because the decor view has to already contain these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryRecordAdd_ViewBinding(InventoryRecordAdd target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tv_quantity_text = Utils.findRequiredViewAsType(source, R.id.tv_quantity_text, "field 'tv_quantity_text'", TextView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.etv_nub_text = Utils.findRequiredViewAsType(source, R.id.etv_nub_text, "field 'etv_nub_text'", EditText.class);
    target.tv_unit_text = Utils.findRequiredViewAsType(source, R.id.tv_unit_text, "field 'tv_unit_text'", TextView.class);
    target.llt_time = Utils.findRequiredViewAsType(source, R.id.llt_time, "field 'llt_time'", LinearLayout.class);
    target.llt_unit = Utils.findRequiredViewAsType(source, R.id.llt_unit, "field 'llt_unit'", LinearLayout.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRecordAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity, even if a
    // later step fails.
    this.target = null;

    target.topBar = null;
    target.tv_quantity_text = null;
    target.tv_time_text = null;
    target.etv_nub_text = null;
    target.tv_unit_text = null;
    target.llt_time = null;
    target.llt_unit = null;
    target.tv_notes = null;
  }
}
