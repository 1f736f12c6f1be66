/*
 * Assigns TimeChooseActivity's five TextView fields from views looked up by id under a root view,
 * and nulls them again on unbind. The lookups are required, so the layout must hold each id as a
 * TextView, and the fields must stay non-private because they are assigned directly.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class TimeChooseActivity_ViewBinding implements Unbinder {
  private TimeChooseActivity target;

  @UiThread
  public TimeChooseActivity_ViewBinding(TimeChooseActivity target) {
    // Falls back to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeChooseActivity_ViewBinding(TimeChooseActivity target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeChooseActivity target = this.target;
    // A binding can be cleared only once, because target is nulled below and a second call hits
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvValue1 = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvSure = null;
  }
}
