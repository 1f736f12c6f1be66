/*
 * Finds seven views of the achievement settings screen in a root view and stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor takes
 * the window's decor view as the root and hands off to the two-argument constructor, which does
 * the lookups. unbind is meant to be called once per binding. A second call finds the target
 * already null and throws.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportSettingAchievementsActivity_ViewBinding implements Unbinder {
  private ReportSettingAchievementsActivity target;

  @UiThread
  public ReportSettingAchievementsActivity_ViewBinding(
      ReportSettingAchievementsActivity target) {
    // The decor view is the window's whole view tree, so the views can only be found once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSettingAchievementsActivity_ViewBinding(ReportSettingAchievementsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.ll_proportion = Utils.findRequiredViewAsType(source, R.id.ll_proportion, "field 'll_proportion'", LinearLayout.class);
    target.tv_proportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tv_proportion'", TextView.class);
    target.ll_totalGoal = Utils.findRequiredViewAsType(source, R.id.ll_totalGoal, "field 'll_totalGoal'", LinearLayout.class);
    target.tv_totalGoal = Utils.findRequiredViewAsType(source, R.id.tv_totalGoal, "field 'tv_totalGoal'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSettingAchievementsActivity target = this.target;
    // The target is read into a local before the field is nulled. A repeated unbind then fails
    // here instead of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.topBar = null;
    target.recyclerView = null;
    target.ll_proportion = null;
    target.tv_proportion = null;
    target.ll_totalGoal = null;
    target.tv_totalGoal = null;
    target.tvAdd = null;
  }
}
