/*
 * Binds the category edit screen's views. The one-argument constructor uses the activity's window
 * decor view as the source. The two-argument constructor looks up the top bar, both radio buttons,
 * the radio group, the employee grid, the name field and the add-user text by id, and stores them
 * in the activity's fields. unbind nulls each of these fields so the binding no longer refers to
 * the activity's views. These fields must be bound before the activity's initView registers
 * listeners on them.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerCategoryEditActivity_ViewBinding implements Unbinder {
  private CustomerCategoryEditActivity target;

  public CustomerCategoryEditActivity_ViewBinding(
      CustomerCategoryEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCategoryEditActivity_ViewBinding(CustomerCategoryEditActivity target,
      View source) {
    this.target = target;

    // Each lookup passes the field's name so that a missing or mismatched view can be reported by
    // field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerCategoryEditActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.gvEmployee = null;
    target.et_name = null;
    target.tvAddUser = null;
  }
}
