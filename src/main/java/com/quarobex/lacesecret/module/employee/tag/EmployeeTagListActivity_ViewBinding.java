/*
 * Binds the five view fields of EmployeeTagListActivity to views found by id under a root view,
 * and clears them again on unbind. Each lookup is required, so the layout must already be in place
 * and hold every id with the expected view type.
 */
package com.quarobex.lacesecret.module.employee.tag;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class EmployeeTagListActivity_ViewBinding implements Unbinder {
  private EmployeeTagListActivity target;

  @UiThread
  public EmployeeTagListActivity_ViewBinding(EmployeeTagListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeTagListActivity_ViewBinding(EmployeeTagListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and it names
    // the quoted field in that failure.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EmployeeTagListActivity target = this.target;
    // unbind works only once: target is nulled just below, so a second call throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.searchView = null;
    target.rgFilter = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
