/*
 * Binds the layout views of UseSetActivity to its fields and later clears them. The one-argument
 * constructor uses the activity window's decor view as the root. The two-argument constructor
 * looks up each id under the given root and casts it to the field's type, and
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type. unbind sets every
 * bound field to null and can run only once.
 */
package com.quarobex.lacesecret.module.transaction.custom.set;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class UseSetActivity_ViewBinding implements Unbinder {
  private UseSetActivity target;

  public UseSetActivity_ViewBinding(UseSetActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public UseSetActivity_ViewBinding(UseSetActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.llyTip = Utils.findRequiredViewAsType(source, R.id.llyTip, "field 'llyTip'", LinearLayout.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    target.etTransactionText = Utils.findRequiredViewAsType(source, R.id.etTransactionText, "field 'etTransactionText'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
  }

  @Override
  public void unbind() {
    UseSetActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are released.
    this.target = null;

    target.topBar = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.gvEmployee = null;
    target.tvCall = null;
    target.llyTip = null;
    target.tvAddUser = null;
    target.etTransactionText = null;
    target.tv_use = null;
  }
}
