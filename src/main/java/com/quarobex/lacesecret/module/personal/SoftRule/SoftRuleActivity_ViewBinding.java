/*
 * ButterKnife binding for SoftRuleActivity. A constructor looks up seven required TextViews by id
 * under a root view and assigns them to the activity's fields. unbind drops the activity reference
 * and nulls those fields, and it may be called only once.
 */
package com.quarobex.lacesecret.module.personal.SoftRule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class SoftRuleActivity_ViewBinding implements Unbinder {
  private SoftRuleActivity target;

  @UiThread
  public SoftRuleActivity_ViewBinding(SoftRuleActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftRuleActivity_ViewBinding(SoftRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.tv_expiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiryDate, "field 'tv_expiryDate'", TextView.class);
    target.tv_authCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_authCompanyName, "field 'tv_authCompanyName'", TextView.class);
    target.tv_authLevelName = Utils.findRequiredViewAsType(source, R.id.tv_authLevelName, "field 'tv_authLevelName'", TextView.class);
    target.tv_authLevelString = Utils.findRequiredViewAsType(source, R.id.tv_authLevelString, "field 'tv_authLevelString'", TextView.class);
    target.tv_authAccountNumbers = Utils.findRequiredViewAsType(source, R.id.tv_authAccountNumbers, "field 'tv_authAccountNumbers'", TextView.class);
    target.tv_authReportForms = Utils.findRequiredViewAsType(source, R.id.tv_authReportForms, "field 'tv_authReportForms'", TextView.class);
    target.tv_authBills = Utils.findRequiredViewAsType(source, R.id.tv_authBills, "field 'tv_authBills'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared first, so a second unbind finds null and throws
    // IllegalStateException.
    SoftRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the activity no longer references its views once it is
    // unbound.
    target.tv_expiryDate = null;
    target.tv_authCompanyName = null;
    target.tv_authLevelName = null;
    target.tv_authLevelString = null;
    target.tv_authAccountNumbers = null;
    target.tv_authReportForms = null;
    target.tv_authBills = null;
  }
}
