/*
 * Binds the views of StepSettingActivity for ButterKnife. The constructor finds each required view
 * by id under the given root and stores it in the activity's field, and unbind sets those fields
 * back to null. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set when it runs.
 */
package com.quarobex.lacesecret.module.company_orders.setting.StepSetting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class StepSettingActivity_ViewBinding implements Unbinder {
  private StepSettingActivity target;

  @UiThread
  public StepSettingActivity_ViewBinding(StepSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepSettingActivity_ViewBinding(StepSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the field types must match.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_topNotification = Utils.findRequiredViewAsType(source, R.id.ll_topNotification, "field 'll_topNotification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StepSettingActivity target = this.target;
    // unbind works once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tv_name = null;
    target.tv_group = null;
    target.ll_layout = null;
    target.recyclerView = null;
    target.ll_topNotification = null;
  }
}
