/*
 * Connects the fields of a ReportSettingUserActivity to views in its layout, and later disconnects
 * them. The one-argument constructor searches from the activity window's decor view and passes
 * that root to the two-argument constructor. That constructor looks up each view by its resource
 * id and casts it to the field's type. Butter Knife's findRequiredViewAsType throws when an id is
 * missing or has the wrong type, so removing any of these ids from the layout breaks activity
 * startup. unbind nulls every field it set, so the activity keeps no view references, and it may
 * run only once per binding.
 */
package com.quarobex.lacesecret.module.report.settings.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportSettingUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ReportSettingUserActivity target;

  public ReportSettingUserActivity_ViewBinding(ReportSettingUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportSettingUserActivity_ViewBinding(ReportSettingUserActivity target, View source) {
    this.target = target;

    // Each description string is used only in the exception message when the lookup fails.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvReportName = Utils.findRequiredViewAsType(source, R.id.tvReportName, "field 'tvReportName'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.ll_layout_name = Utils.findRequiredViewAsType(source, R.id.ll_layout_name, "field 'll_layout_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportSettingUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding also stops holding the activity.
    this.target = null;

    target.topBar = null;
    target.tvReportName = null;
    target.tvAdd = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.ll_layout = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.ll_layout_name = null;
  }
}
