/*
 * Fills WorkTimeActivity's four view fields from required lookups by id under a root view, and
 * clears them again on unbind. Every id must be present with the listed type, or construction
 * fails. The @BindView fields must stay non-private, since this class assigns them directly.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkTimeActivity_ViewBinding implements Unbinder {
  private WorkTimeActivity target;

  @UiThread
  public WorkTimeActivity_ViewBinding(WorkTimeActivity target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTimeActivity_ViewBinding(WorkTimeActivity target, View source) {
    this.target = target;

    target.tvNoSet = Utils.findRequiredViewAsType(source, R.id.tvNoSet, "field 'tvNoSet'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkTimeActivity target = this.target;
    // Guards against a second unbind: target was already nulled by the first call, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoSet = null;
    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
