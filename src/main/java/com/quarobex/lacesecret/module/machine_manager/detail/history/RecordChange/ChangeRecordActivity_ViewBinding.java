/*
 * Connects ChangeRecordActivity's four view fields to the layout views with matching ids and
 * clears them again on unbind. The lookups need the activity's content to be in place, and unbind
 * may be called at most once.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ChangeRecordActivity_ViewBinding implements Unbinder {
  private ChangeRecordActivity target;

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target) {
    // The one-argument form searches from the window's decor view, which contains the activity's
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRecordActivity_ViewBinding(ChangeRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.changeTime = Utils.findRequiredViewAsType(source, R.id.changeTime, "field 'changeTime'", TextView.class);
    target.beginTime = Utils.findRequiredViewAsType(source, R.id.beginTime, "field 'beginTime'", TextView.class);
    target.stopTime = Utils.findRequiredViewAsType(source, R.id.stopTime, "field 'stopTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordActivity target = this.target;
    // A second unbind fails fast because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.changeTime = null;
    target.beginTime = null;
    target.stopTime = null;
  }
}
