/*
 * Looks up the views of a CompanyModelActivity by resource id and stores them in its fields, then
 * clears those fields again on unbind. The single-argument constructor searches the whole window
 * through its decor view. unbind works once per binding and throws on a second call.
 */
package com.quarobex.lacesecret.module.material;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CompanyModelActivity_ViewBinding implements Unbinder {
  private CompanyModelActivity target;

  public CompanyModelActivity_ViewBinding(CompanyModelActivity target) {
    // The decor view is the root of the activity's window, so every view in its content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyModelActivity_ViewBinding(CompanyModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.btn_add_modle = Utils.findRequiredViewAsType(source, R.id.btn_add_modle, "field 'btn_add_modle'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.btn_checkAll = Utils.findRequiredViewAsType(source, R.id.btn_checkAll, "field 'btn_checkAll'", Button.class);
    target.btn_checkComplete = Utils.findRequiredViewAsType(source, R.id.btn_checkComplete, "field 'btn_checkComplete'", Button.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyModelActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.topBar = null;
    target.btn_add_modle = null;
    target.ll_check = null;
    target.btn_checkAll = null;
    target.btn_checkComplete = null;
    target.rl_edit = null;
  }
}
