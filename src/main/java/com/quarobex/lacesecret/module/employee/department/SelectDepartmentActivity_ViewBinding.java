/*
 * Assigns the activity's topBar, recyclerView and swipeRefreshLayout fields from their layout
 * views, and clears them again on unbind. Each lookup fails if its view is missing or has another
 * type. unbind works once per binding, and a second call throws.
 */
package com.quarobex.lacesecret.module.employee.department;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target) {
    // Searches the activity's whole window decor view for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectDepartmentActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
