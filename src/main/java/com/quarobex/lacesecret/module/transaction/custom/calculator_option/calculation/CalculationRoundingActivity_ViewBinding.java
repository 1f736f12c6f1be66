/*
 * Binds the rounding editor's seven view fields to views from its layout and clears them again on
 * unbind. The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the quoted field name in its message if an id is missing or its view has
 * another type.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CalculationRoundingActivity_ViewBinding implements Unbinder {
  private CalculationRoundingActivity target;

  @UiThread
  public CalculationRoundingActivity_ViewBinding(CalculationRoundingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculationRoundingActivity_ViewBinding(CalculationRoundingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ll_column_name = Utils.findRequiredViewAsType(source, R.id.ll_column_name, "field 'll_column_name'", LinearLayout.class);
    target.tv_column_name = Utils.findRequiredViewAsType(source, R.id.tv_column_name, "field 'tv_column_name'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_decimal = Utils.findRequiredViewAsType(source, R.id.ll_decimal, "field 'll_decimal'", LinearLayout.class);
    target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the fields can still be cleared after the stored
    // reference is dropped.
    CalculationRoundingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what makes a second unbind throw IllegalStateException instead
    // of silently running again.
    this.target = null;

    target.topBar = null;
    target.ll_column_name = null;
    target.tv_column_name = null;
    target.ll_type = null;
    target.tv_type = null;
    target.ll_decimal = null;
    target.tv_decimal = null;
  }
}
