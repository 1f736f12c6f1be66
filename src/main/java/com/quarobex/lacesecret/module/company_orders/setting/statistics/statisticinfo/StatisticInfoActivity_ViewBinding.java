/*
 * Connects StatisticInfoActivity's @BindView fields to their views. The one-argument constructor
 * searches the window's decor view, and the other searches any root it is given. Each lookup is by
 * id and names the field in its error if the view is missing or of the wrong type. unbind clears
 * every bound field and drops the target, so the activity's view references can be released.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class StatisticInfoActivity_ViewBinding implements Unbinder {
  private StatisticInfoActivity target;

  @UiThread
  public StatisticInfoActivity_ViewBinding(StatisticInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticInfoActivity_ViewBinding(StatisticInfoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticInfoActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.gvEmployee = null;
    target.tv_name = null;
    target.tvAddUser = null;
  }
}
