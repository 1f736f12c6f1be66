/*
 * Binds the customer visibility screen's views to the activity's fields and clears them on unbind.
 * The single-argument constructor searches from the window's decor view, and the two-argument one
 * searches under any root view. Every field is required, so the layout must contain each id with
 * the matching view type, or binding stops with an exception. After unbind the activity's view
 * fields are null, so code that runs later must not touch them.
 */
package com.quarobex.lacesecret.module.customer.rule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CustomerUserActivity_ViewBinding implements Unbinder {
  private CustomerUserActivity target;

  @UiThread
  public CustomerUserActivity_ViewBinding(CustomerUserActivity target) {
    // Passes the decor view on so the search covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerUserActivity_ViewBinding(CustomerUserActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrong-typed view in the layout
    // points straight to that field.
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
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerUserActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding cannot keep the screen alive after
    // teardown.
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
    target.tvReport = null;
  }
}
