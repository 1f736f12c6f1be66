/*
 * Binds the TimeChooseActivity view fields to their layout views by resource id, and clears them
 * again. Without a given root, the activity's decor view is searched. Each lookup must find a view
 * of the stated type, so all seven ids, including topBar, must exist in the layout. unbind nulls
 * the same seven fields and throws if it is called a second time.
 */
package com.quarobex.lacesecret.module.report.time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TimeChooseActivity_ViewBinding implements Unbinder {
  private TimeChooseActivity target;

  public TimeChooseActivity_ViewBinding(TimeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeChooseActivity_ViewBinding(TimeChooseActivity target, View source) {
    this.target = target;

    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    TimeChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind fail the null check above.
    this.target = null;

    target.tvTitle1 = null;
    target.tvValue1 = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvSure = null;
    target.ll_layout = null;
    target.topBar = null;
  }
}
