/*
 * Connects the ten view fields of PersonalFragment to views in its inflated layout and clears them
 * again on unbind. All lookups happen in the constructor, and unbind may run only once, because a
 * second call throws.
 */
package com.quarobex.lacesecret.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.myUserImage = Utils.findRequiredViewAsType(source, R.id.myUserImage, "field 'myUserImage'", ImageView.class);
    target.myUserName = Utils.findRequiredViewAsType(source, R.id.myUserName, "field 'myUserName'", TextView.class);
    target.myUserCompanyName = Utils.findRequiredViewAsType(source, R.id.myUserCompanyName, "field 'myUserCompanyName'", TextView.class);
    target.llyUser = Utils.findRequiredViewAsType(source, R.id.llyUser, "field 'llyUser'", LinearLayout.class);
    target.llyRule = Utils.findRequiredViewAsType(source, R.id.llyRule, "field 'llyRule'", LinearLayout.class);
    target.llyCompany = Utils.findRequiredViewAsType(source, R.id.llyCompany, "field 'llyCompany'", LinearLayout.class);
    target.llySetting = Utils.findRequiredViewAsType(source, R.id.llySetting, "field 'llySetting'", LinearLayout.class);
    target.llyService = Utils.findRequiredViewAsType(source, R.id.llyService, "field 'llyService'", LinearLayout.class);
    target.llyReminder = Utils.findRequiredViewAsType(source, R.id.llyReminder, "field 'llyReminder'", LinearLayout.class);
    target.llySoftRole = Utils.findRequiredViewAsType(source, R.id.llySoftRole, "field 'llySoftRole'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException.
    // Afterwards myUserImage is null, which is the case PersonalFragment.onResume checks for.
    PersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myUserImage = null;
    target.myUserName = null;
    target.myUserCompanyName = null;
    target.llyUser = null;
    target.llyRule = null;
    target.llyCompany = null;
    target.llySetting = null;
    target.llyService = null;
    target.llyReminder = null;
    target.llySoftRole = null;
  }
}
