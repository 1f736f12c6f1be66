/*
 * Connects LoginActivity's eight view fields to the views in its layout by id, and clears them
 * again. Construction looks up every view under the given root and throws if one is missing or has
 * another type. Unbind is then called once, after which the activity no longer holds any of the
 * views.
 */
package com.quarobex.lacesecret.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent under source or the view has
    // another type, and the quoted field name is used in that message.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.etro_password = Utils.findRequiredViewAsType(source, R.id.etro_password, "field 'etro_password'", EditText.class);
    target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", TextView.class);
    target.ckb_privacy = Utils.findRequiredViewAsType(source, R.id.ckb_privacy, "field 'ckb_privacy'", CheckBox.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is cleared before the fields, so a second unbind fails fast instead of nulling an
    // activity twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.etro_password = null;
    target.tv_server = null;
    target.ckb_privacy = null;
    target.tv_privacy = null;
    target.tvForgetPassword = null;
    target.tv_login = null;
    target.tv_version = null;
  }
}
