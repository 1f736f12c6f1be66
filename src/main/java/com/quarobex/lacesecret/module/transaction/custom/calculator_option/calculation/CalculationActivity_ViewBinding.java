/*
 * Looks up each view that CalculationActivity needs by id and assigns it to the matching activity
 * field. Each lookup is required, so a missing id or a wrong view type fails during construction.
 * unbind reverses this by nulling the fields, and it may run only once.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CalculationActivity_ViewBinding implements Unbinder {
  private CalculationActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this constructor runs.
   */
  public CalculationActivity_ViewBinding(CalculationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalculationActivity_ViewBinding(CalculationActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tv_formula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tv_formula'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.ll_rounding = Utils.findRequiredViewAsType(source, R.id.ll_rounding, "field 'll_rounding'", LinearLayout.class);
    target.tv_rounding = Utils.findRequiredViewAsType(source, R.id.tv_rounding, "field 'tv_rounding'", TextView.class);
    target.iv_rounding = Utils.findRequiredViewAsType(source, R.id.iv_rounding, "field 'iv_rounding'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculationActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.topBar = null;
    target.tv_formula = null;
    target.ll_result = null;
    target.tv_result = null;
    target.iv_result = null;
    target.ll_rounding = null;
    target.tv_rounding = null;
    target.iv_rounding = null;
    target.recyclerView = null;
    target.tv_save = null;
    target.tv_add = null;
  }
}
