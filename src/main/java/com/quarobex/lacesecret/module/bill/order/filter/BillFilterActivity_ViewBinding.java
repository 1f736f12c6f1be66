/*
 * Butter Knife binding that finds seven BillFilterActivity views by id, stores them in its fields,
 * and nulls them on unbind.
 */
package com.quarobex.lacesecret.module.bill.order.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BillFilterActivity_ViewBinding implements Unbinder {
  private BillFilterActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public BillFilterActivity_ViewBinding(BillFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillFilterActivity_ViewBinding(BillFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has the wrong type, and the quoted
    // field name identifies which field failed.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.ivDelete1, "field 'ivDelete1'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvNumberValue = Utils.findRequiredViewAsType(source, R.id.tvNumberValue, "field 'tvNumberValue'", EditText.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.ivDelete2, "field 'ivDelete2'", ImageView.class);
  }

  /**
   * Works only once: target is nulled first, so a second call throws. The activity's view fields
   * are then released.
   */
  @Override
  public void unbind() {
    BillFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvTime = null;
    target.tvTimeValue = null;
    target.ivDelete1 = null;
    target.tvNumber = null;
    target.tvNumberValue = null;
    target.ivDelete2 = null;
  }
}
