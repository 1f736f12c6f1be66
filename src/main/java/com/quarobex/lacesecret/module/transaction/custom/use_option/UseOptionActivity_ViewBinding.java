/*
 * Binds the activity's view fields to layout views through ButterKnife. The constructor looks up
 * each view by id, casts it and stores it in the matching field. unbind later clears these fields.
 */
package com.quarobex.lacesecret.module.transaction.custom.use_option;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class UseOptionActivity_ViewBinding implements Unbinder {
  private UseOptionActivity target;

  /**
   * This constructor uses the activity window's decor view as the root for every lookup.
   */
  public UseOptionActivity_ViewBinding(UseOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so findRequiredViewAsType throws if an id is missing or the view has
   * the wrong type.
   */
  public UseOptionActivity_ViewBinding(UseOptionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ll_setUser = Utils.findRequiredViewAsType(source, R.id.ll_setUser, "field 'll_setUser'", LinearLayout.class);
    target.tv_setUse = Utils.findRequiredViewAsType(source, R.id.tv_setUse, "field 'tv_setUse'", TextView.class);
    target.ll_setView = Utils.findRequiredViewAsType(source, R.id.ll_setView, "field 'll_setView'", LinearLayout.class);
    target.tv_setView = Utils.findRequiredViewAsType(source, R.id.tv_setView, "field 'tv_setView'", TextView.class);
    target.ll_setSealAccount = Utils.findRequiredViewAsType(source, R.id.ll_setSealAccount, "field 'll_setSealAccount'", LinearLayout.class);
    target.tv_setSealAccount = Utils.findRequiredViewAsType(source, R.id.tv_setSealAccount, "field 'tv_setSealAccount'", TextView.class);
    target.ll_setCalculator = Utils.findRequiredViewAsType(source, R.id.ll_setCalculator, "field 'll_setCalculator'", LinearLayout.class);
    target.tv_setCalculator = Utils.findRequiredViewAsType(source, R.id.tv_setCalculator, "field 'tv_setCalculator'", TextView.class);
    // The layout id joinOrder is bound to the field joinOrderCB as a LinearLayout.
    target.joinOrderCB = Utils.findRequiredViewAsType(source, R.id.joinOrder, "field 'joinOrderCB'", LinearLayout.class);
    target.tv_joinOrder = Utils.findRequiredViewAsType(source, R.id.tv_joinOrder, "field 'tv_joinOrder'", TextView.class);
  }

  /**
   * unbind may run only once, and a second call throws; it nulls every field so the activity no
   * longer holds its views.
   */
  @Override
  public void unbind() {
    UseOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ll_setUser = null;
    target.tv_setUse = null;
    target.ll_setView = null;
    target.tv_setView = null;
    target.ll_setSealAccount = null;
    target.tv_setSealAccount = null;
    target.ll_setCalculator = null;
    target.tv_setCalculator = null;
    target.joinOrderCB = null;
    target.tv_joinOrder = null;
  }
}
