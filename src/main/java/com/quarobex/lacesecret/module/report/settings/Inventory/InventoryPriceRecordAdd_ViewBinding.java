/*
 * Binds each annotated view of InventoryPriceRecordAdd by id and clears the bindings again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one looks up
 * each id in the given source view. The required lookups throw on a missing id or a wrong type
 * rather than leaving a null field. unbind may run only once: it drops the target first, so a
 * second call throws IllegalStateException, and then it nulls every bound field so the views can
 * be released.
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

public class InventoryPriceRecordAdd_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private InventoryPriceRecordAdd target;

  @UiThread
  public InventoryPriceRecordAdd_ViewBinding(InventoryPriceRecordAdd target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryPriceRecordAdd_ViewBinding(InventoryPriceRecordAdd target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tv_quantity_text = Utils.findRequiredViewAsType(source, R.id.tv_quantity_text, "field 'tv_quantity_text'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_all_cost = Utils.findRequiredViewAsType(source, R.id.tv_all_cost, "field 'tv_all_cost'", TextView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.etv_nub_text = Utils.findRequiredViewAsType(source, R.id.etv_nub_text, "field 'etv_nub_text'", EditText.class);
    target.tv_unit_text = Utils.findRequiredViewAsType(source, R.id.tv_unit_text, "field 'tv_unit_text'", TextView.class);
    target.llt_time = Utils.findRequiredViewAsType(source, R.id.llt_time, "field 'llt_time'", LinearLayout.class);
    target.llt_unit = Utils.findRequiredViewAsType(source, R.id.llt_unit, "field 'llt_unit'", LinearLayout.class);
    target.etv_all_cost = Utils.findRequiredViewAsType(source, R.id.etv_all_cost, "field 'etv_all_cost'", EditText.class);
    target.llt_cost_unit = Utils.findRequiredViewAsType(source, R.id.llt_cost_unit, "field 'llt_cost_unit'", LinearLayout.class);
    target.tv_unit_cost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tv_unit_cost'", TextView.class);
    // viewDown is bound as a plain View, so no type is checked for it.
    target.viewDown = Utils.findRequiredView(source, R.id.viewDown, "field 'viewDown'");
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryPriceRecordAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the exception above.
    this.target = null;

    target.topBar = null;
    target.tv_quantity_text = null;
    target.tv_price = null;
    target.tv_all_cost = null;
    target.tv_time_text = null;
    target.etv_nub_text = null;
    target.tv_unit_text = null;
    target.llt_time = null;
    target.llt_unit = null;
    target.etv_all_cost = null;
    target.llt_cost_unit = null;
    target.tv_unit_cost = null;
    target.viewDown = null;
    target.tv_notes = null;
  }
}
