/*
 * Connects ChangePasswordActivity's annotated fields to views in a given layout and clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id in the source
 * view and assigns the typed result straight into the activity's package-visible fields. unbind
 * later sets those fields to null so the activity drops its view references. It is meant to be
 * created once per binding and unbound at most once.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * Keeps the bound activity until unbind so it knows which fields to clear.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binding an activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so layout and field declarations must stay in step.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.et_account_pass = Utils.findRequiredViewAsType(source, R.id.et_account_pass, "field 'et_account_pass'", EditTextRightOption.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditTextRightOption.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditTextRightOption.class);
    target.tv_old_pass = Utils.findRequiredViewAsType(source, R.id.tv_old_pass, "field 'tv_old_pass'", TextView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditTextRightOption.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    // This field is typed plain View, so the untyped lookup is enough and no cast is needed.
    target.v_user_name = Utils.findRequiredView(source, R.id.v_user_name, "field 'v_user_name'");
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding keeps nothing
    // alive afterwards.
    this.target = null;

    target.topBar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvUserName = null;
    target.et_account_pass = null;
    target.et_new_password = null;
    target.et_confirm_password = null;
    target.tv_old_pass = null;
    target.llAvatar = null;
    target.et_user_name = null;
    target.ll_user_name = null;
    target.v_user_name = null;
  }
}
