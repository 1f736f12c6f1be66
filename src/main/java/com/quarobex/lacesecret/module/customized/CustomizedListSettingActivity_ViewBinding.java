/*
 * Connects each view field of CustomizedListSettingActivity to the view with the matching id, and
 * later clears those fields again. The single-argument constructor searches the activity's window
 * decor view, so the layout must already be set. After unbind nulls every field and the target,
 * the activity must not touch those views.
 */
package com.quarobex.lacesecret.module.customized;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomizedListSettingActivity_ViewBinding implements Unbinder {
  private CustomizedListSettingActivity target;

  public CustomizedListSettingActivity_ViewBinding(CustomizedListSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizedListSettingActivity_ViewBinding(CustomizedListSettingActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and names its field in the message, so a missing or wrongly typed
    // view points straight to the field. joinOrderCB is bound from the joinOrder id.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ll_setUser = Utils.findRequiredViewAsType(source, R.id.ll_setUser, "field 'll_setUser'", LinearLayout.class);
    target.tv_setUse = Utils.findRequiredViewAsType(source, R.id.tv_setUse, "field 'tv_setUse'", TextView.class);
    target.ll_setView = Utils.findRequiredViewAsType(source, R.id.ll_setView, "field 'll_setView'", LinearLayout.class);
    target.tv_setView = Utils.findRequiredViewAsType(source, R.id.tv_setView, "field 'tv_setView'", TextView.class);
    target.ll_setSealAccount = Utils.findRequiredViewAsType(source, R.id.ll_setSealAccount, "field 'll_setSealAccount'", LinearLayout.class);
    target.tv_setSealAccount = Utils.findRequiredViewAsType(source, R.id.tv_setSealAccount, "field 'tv_setSealAccount'", TextView.class);
    target.ll_setCalculator = Utils.findRequiredViewAsType(source, R.id.ll_setCalculator, "field 'll_setCalculator'", LinearLayout.class);
    target.tv_setCalculator = Utils.findRequiredViewAsType(source, R.id.tv_setCalculator, "field 'tv_setCalculator'", TextView.class);
    target.joinOrderCB = Utils.findRequiredViewAsType(source, R.id.joinOrder, "field 'joinOrderCB'", LinearLayout.class);
    target.tv_joinOrder = Utils.findRequiredViewAsType(source, R.id.tv_joinOrder, "field 'tv_joinOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizedListSettingActivity target = this.target;
    // The first call clears target, so a second unbind throws instead of nulling the fields again.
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
