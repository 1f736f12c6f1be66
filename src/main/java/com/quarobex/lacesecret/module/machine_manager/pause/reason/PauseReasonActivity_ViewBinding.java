/*
 * Sets the activity's three annotated view fields from views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches a given root. findRequiredViewAsType fails when a view is missing or is of another
 * type. unbind works once: target is set to null first, so a second call throws.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.reason;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class PauseReasonActivity_ViewBinding implements Unbinder {
  private PauseReasonActivity target;

  @UiThread
  public PauseReasonActivity_ViewBinding(PauseReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PauseReasonActivity_ViewBinding(PauseReasonActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PauseReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
