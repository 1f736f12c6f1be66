/*
 * Fills EmployeeListActivity's view fields by finding each id in a root view and casting it to the
 * field's type, and clears the fields again on unbind. Because the lookups are "required", a
 * missing view fails at bind time instead of leaving a null field.
 */
package com.quarobex.lacesecret.module.employee.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class EmployeeListActivity_ViewBinding implements Unbinder {
  private EmployeeListActivity target;

  public EmployeeListActivity_ViewBinding(EmployeeListActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeListActivity_ViewBinding(EmployeeListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // llyCheck is a plain View, so no cast is applied.
    target.llyCheck = Utils.findRequiredView(source, R.id.llyCheck, "field 'llyCheck'");
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    EmployeeListActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the binding stops referring to the activity.
    this.target = null;

    target.topBar = null;
    target.tvHelper = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llyCheck = null;
    target.tvSelectAll = null;
    target.tvComplete = null;
    target.searchView = null;
  }
}
