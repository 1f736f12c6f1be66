/*
 * Connects FindPasswordActivity's annotated fields to views in a layout and clears them again,
 * following ButterKnife's Unbinder contract. The constructor resolves each id in the source view,
 * casts it to the declared field type and writes it into the activity's package-visible fields.
 * unbind nulls those fields after checking that this binding has not already been cleared. The
 * activity depends on these assignments before its initView touches any view.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.TopBar;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the bound activity until unbind so its fields can be cleared.
   */
  private FindPasswordActivity target;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Binding an activity searches its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes findRequiredViewAsType throw an exception naming the
    // field, so each id here must exist in the layout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.llFindPasswordSet = Utils.findRequiredViewAsType(source, R.id.llFindPasswordSet, "field 'llFindPasswordSet'", LinearLayout.class);
    target.llFindPassword = Utils.findRequiredViewAsType(source, R.id.llFindPassword, "field 'llFindPassword'", LinearLayout.class);
    target.etRegistrationEmail = Utils.findRequiredViewAsType(source, R.id.etRegistrationEmail, "field 'etRegistrationEmail'", EditTextRightOption.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.etEmailCode, "field 'etEmailCode'", EditTextRightOption.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvSended = Utils.findRequiredViewAsType(source, R.id.tvSended, "field 'tvSended'", TextView.class);
    // etRegistrationCode is bound as a TextView, matching its declaration in the activity.
    target.etRegistrationCode = Utils.findRequiredViewAsType(source, R.id.etRegistrationCode, "field 'etRegistrationCode'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditTextRightOption.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditTextRightOption.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Unbinding twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding keeps nothing
    // alive afterwards.
    this.target = null;

    target.topBar = null;
    target.llFindPasswordSet = null;
    target.llFindPassword = null;
    target.etRegistrationEmail = null;
    target.etEmailCode = null;
    target.tvSend = null;
    target.tvSended = null;
    target.etRegistrationCode = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnSave = null;
  }
}
