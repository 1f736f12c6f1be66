/*
 * Binds the views of WorkTimeInfoInfoActivity's layout to the activity's fields with ButterKnife,
 * and clears them again on unbind. Construction looks up each view by resource id under a root
 * view, which defaults to the window's decor view; unbind nulls each field and detaches the
 * target, and may run only once. The layout holds an unnumbered work-time pair plus seven numbered
 * rows, and each numbered row has a container, a text, an ImageView and an outer layout.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendanceinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkTimeInfoInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private WorkTimeInfoInfoActivity target;

  public WorkTimeInfoInfoActivity_ViewBinding(WorkTimeInfoInfoActivity target) {
    // Uses the decor view as the search root, so this must run after the activity has set its
    // content view or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a view other than the window.
   */
  public WorkTimeInfoInfoActivity_ViewBinding(WorkTimeInfoInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvNoSet = Utils.findRequiredViewAsType(source, R.id.tvNoSet, "field 'tvNoSet'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.btSave, "field 'btSave'", Button.class);
    target.edNoSet = Utils.findRequiredViewAsType(source, R.id.edNoSet, "field 'edNoSet'", EditText.class);
    // Unlike rows 1 to 7, the unnumbered llyWorkTime and tvWorkTime pair has no ImageView or
    // ll_layout.
    target.llyWorkTime = Utils.findRequiredViewAsType(source, R.id.llyWorkTime, "field 'llyWorkTime'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    // Rows 1 to 7 repeat the same four-view pattern, so adding a row needs a matching id in R, a
    // field on the activity and a null line in unbind.
    target.llyWorkTime1 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime1, "field 'llyWorkTime1'", LinearLayout.class);
    target.tvWorkTime1 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime1, "field 'tvWorkTime1'", TextView.class);
    target.ivTimeChoose1 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose1, "field 'ivTimeChoose1'", ImageView.class);
    target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
    target.llyWorkTime2 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime2, "field 'llyWorkTime2'", LinearLayout.class);
    target.tvWorkTime2 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime2, "field 'tvWorkTime2'", TextView.class);
    target.ivTimeChoose2 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose2, "field 'ivTimeChoose2'", ImageView.class);
    target.ll_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'll_layout2'", LinearLayout.class);
    target.llyWorkTime3 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime3, "field 'llyWorkTime3'", LinearLayout.class);
    target.tvWorkTime3 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime3, "field 'tvWorkTime3'", TextView.class);
    target.ivTimeChoose3 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose3, "field 'ivTimeChoose3'", ImageView.class);
    target.ll_layout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'll_layout3'", LinearLayout.class);
    target.llyWorkTime4 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime4, "field 'llyWorkTime4'", LinearLayout.class);
    target.tvWorkTime4 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime4, "field 'tvWorkTime4'", TextView.class);
    target.ivTimeChoose4 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose4, "field 'ivTimeChoose4'", ImageView.class);
    target.ll_layout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'll_layout4'", LinearLayout.class);
    target.llyWorkTime5 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime5, "field 'llyWorkTime5'", LinearLayout.class);
    target.tvWorkTime5 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime5, "field 'tvWorkTime5'", TextView.class);
    target.ivTimeChoose5 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose5, "field 'ivTimeChoose5'", ImageView.class);
    target.ll_layout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'll_layout5'", LinearLayout.class);
    target.llyWorkTime6 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime6, "field 'llyWorkTime6'", LinearLayout.class);
    target.tvWorkTime6 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime6, "field 'tvWorkTime6'", TextView.class);
    target.ivTimeChoose6 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose6, "field 'ivTimeChoose6'", ImageView.class);
    target.ll_layout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'll_layout6'", LinearLayout.class);
    target.llyWorkTime7 = Utils.findRequiredViewAsType(source, R.id.llyWorkTime7, "field 'llyWorkTime7'", LinearLayout.class);
    target.tvWorkTime7 = Utils.findRequiredViewAsType(source, R.id.tvWorkTime7, "field 'tvWorkTime7'", TextView.class);
    target.ivTimeChoose7 = Utils.findRequiredViewAsType(source, R.id.ivTimeChoose7, "field 'ivTimeChoose7'", ImageView.class);
    // Direct assignment requires these activity fields to be non-private; they are reachable
    // because both classes share a package.
    target.ll_layout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'll_layout7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared, so the target's own fields can still be
    // nulled afterward.
    WorkTimeInfoInfoActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; every field assigned in the
    // constructor has a matching line here.
    target.tvNoSet = null;
    target.topBar = null;
    target.btSave = null;
    target.edNoSet = null;
    target.llyWorkTime = null;
    target.tvWorkTime = null;
    target.llyWorkTime1 = null;
    target.tvWorkTime1 = null;
    target.ivTimeChoose1 = null;
    target.ll_layout1 = null;
    target.llyWorkTime2 = null;
    target.tvWorkTime2 = null;
    target.ivTimeChoose2 = null;
    target.ll_layout2 = null;
    target.llyWorkTime3 = null;
    target.tvWorkTime3 = null;
    target.ivTimeChoose3 = null;
    target.ll_layout3 = null;
    target.llyWorkTime4 = null;
    target.tvWorkTime4 = null;
    target.ivTimeChoose4 = null;
    target.ll_layout4 = null;
    target.llyWorkTime5 = null;
    target.tvWorkTime5 = null;
    target.ivTimeChoose5 = null;
    target.ll_layout5 = null;
    target.llyWorkTime6 = null;
    target.tvWorkTime6 = null;
    target.ivTimeChoose6 = null;
    target.ll_layout6 = null;
    target.llyWorkTime7 = null;
    target.tvWorkTime7 = null;
    target.ivTimeChoose7 = null;
    target.ll_layout7 = null;
  }
}
