/*
 * Connects WorkTimeInfoActivity's text views and top bar to the views in its layout, using
 * ButterKnife's Utils and Unbinder. A constructor looks up each id once and stores the view in the
 * activity's package-visible field, and unbind clears those fields again. The activity fills these
 * views in initViews, so binding has to happen before data arrives, and the fields are null after
 * unbind.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkTimeInfoActivity_ViewBinding implements Unbinder {
  private WorkTimeInfoActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set when this
   * constructor runs.
   */
  public WorkTimeInfoActivity_ViewBinding(WorkTimeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkTimeInfoActivity_ViewBinding(WorkTimeInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.tvNoSet = Utils.findRequiredViewAsType(source, R.id.tvNoSet, "field 'tvNoSet'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.edNoSet = Utils.findRequiredViewAsType(source, R.id.edNoSet, "field 'edNoSet'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvWorkTime1 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime1, "field 'tvWorkTime1'", TextView.class);
    target.tvWorkTime2 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime2, "field 'tvWorkTime2'", TextView.class);
    target.tvWorkTime3 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime3, "field 'tvWorkTime3'", TextView.class);
    target.tvWorkTime4 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime4, "field 'tvWorkTime4'", TextView.class);
    target.tvWorkTime5 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime5, "field 'tvWorkTime5'", TextView.class);
    target.tvWorkTime6 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime6, "field 'tvWorkTime6'", TextView.class);
    target.tvWorkTime7 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime7, "field 'tvWorkTime7'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkTimeInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here and does not null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoSet = null;
    target.topBar = null;
    target.edNoSet = null;
    target.tvWorkTime = null;
    target.tvWorkTime1 = null;
    target.tvWorkTime2 = null;
    target.tvWorkTime3 = null;
    target.tvWorkTime4 = null;
    target.tvWorkTime5 = null;
    target.tvWorkTime6 = null;
    target.tvWorkTime7 = null;
  }
}
