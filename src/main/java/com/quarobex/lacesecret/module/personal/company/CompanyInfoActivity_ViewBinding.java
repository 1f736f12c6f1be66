/*
 * Connects the company screen's views to the activity's fields by id and clears them again on
 * unbind. Each lookup is required: a missing id or a view of another type throws, and the message
 * carries the quoted field name. The one-argument constructor searches the whole window through
 * its decor view.
 */
package com.quarobex.lacesecret.module.personal.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target, View source) {
    this.target = target;

    // Ids are looked up under source, so a custom root passed to the two-argument constructor must
    // contain every one of these views.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.etCompanyShortName = Utils.findRequiredViewAsType(source, R.id.etCompanyShortName, "field 'etCompanyShortName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.etAbstract = Utils.findRequiredViewAsType(source, R.id.etAbstract, "field 'etAbstract'", EditText.class);
    target.tv_componybrief = Utils.findRequiredViewAsType(source, R.id.tv_componybrief, "field 'tv_componybrief'", TextView.class);
    target.ivRoutine = Utils.findRequiredViewAsType(source, R.id.ivRoutine, "field 'ivRoutine'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    // All thirteen view fields are set to null, so the activity must not touch them after unbind.
    target.topBar = null;
    target.ivAvatar = null;
    target.etCompanyShortName = null;
    target.etAddress = null;
    target.tvAddress = null;
    target.etPhone = null;
    target.etMobilePhone = null;
    target.etMail = null;
    target.etCompanyName = null;
    target.tvCompanyName = null;
    target.etAbstract = null;
    target.tv_componybrief = null;
    target.ivRoutine = null;
  }
}
