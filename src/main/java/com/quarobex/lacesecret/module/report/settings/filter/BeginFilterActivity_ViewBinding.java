/*
 * Butter Knife binding for the begin-filter screen. The constructor looks up four required views
 * by id under a root view and assigns them to the activity's fields; findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls those fields and may run only once.
 */
package com.quarobex.lacesecret.module.report.settings.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BeginFilterActivity_ViewBinding implements Unbinder {
  private BeginFilterActivity target;

  @UiThread
  public BeginFilterActivity_ViewBinding(BeginFilterActivity target) {
    // The default root is the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeginFilterActivity_ViewBinding(BeginFilterActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginFilterActivity target = this.target;
    // A second unbind call throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btnSave = null;
    target.swipeRefreshLayout = null;
  }
}
