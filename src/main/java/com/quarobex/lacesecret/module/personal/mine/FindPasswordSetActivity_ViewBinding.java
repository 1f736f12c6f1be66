/*
 * Connects FindPasswordSetActivity's annotated view fields to the views in its layout and
 * disconnects them again. The constructor finds each view by its id under a root view, checks its
 * type and stores it in the matching field. unbind nulls every field and may run only once per
 * binding.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.EditTextRightOption;
import com.quarobex.lacesecret.widget.TopBar;

public class FindPasswordSetActivity_ViewBinding implements Unbinder {
  private FindPasswordSetActivity target;

  @UiThread
  public FindPasswordSetActivity_ViewBinding(FindPasswordSetActivity target) {
    // With no root given, the search starts at the activity's decor view, so the whole window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordSetActivity_ViewBinding(FindPasswordSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has a different type, so a layout change fails here instead of at first use.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvRegistrationCode = Utils.findRequiredViewAsType(source, R.id.tvRegistrationCode, "field 'tvRegistrationCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    target.etRegistrationEmail = Utils.findRequiredViewAsType(source, R.id.etRegistrationEmail, "field 'etRegistrationEmail'", EditTextRightOption.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.etEmailCode, "field 'etEmailCode'", EditTextRightOption.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvSended = Utils.findRequiredViewAsType(source, R.id.tvSended, "field 'tvSended'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordSetActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds its views after unbinding.
    target.topBar = null;
    target.tvRegistrationCode = null;
    target.tvCopy = null;
    target.etRegistrationEmail = null;
    target.etEmailCode = null;
    target.tvSend = null;
    target.tvSended = null;
    target.btnSave = null;
  }
}
