/*
 * Binds CustomizedUserActivity's view fields with ButterKnife: the constructor looks up each
 * layout id in the source view, casts it to the field's type and assigns it, and unbind clears the
 * same fields. The one-argument constructor uses the activity's window decor view as the source,
 * so the layout must already be set. Unbinding works once; after target is nulled a second call
 * throws.
 */
package com.quarobex.lacesecret.module.customized.setting;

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

public class CustomizedUserActivity_ViewBinding implements Unbinder {
  private CustomizedUserActivity target;

  public CustomizedUserActivity_ViewBinding(CustomizedUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizedUserActivity_ViewBinding(CustomizedUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing,
    // so every id listed here must exist in the activity's layout.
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
  public void unbind() {
    CustomizedUserActivity target = this.target;
    // target is nulled by the first call, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
