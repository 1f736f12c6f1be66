/*
 * Connects the four view fields of SelectEmployeeLevelActivity to views in its layout and releases
 * them again. The one-argument constructor searches from the window's decor view. The two-argument
 * one looks up each id, requires the view to exist with the expected type, and assigns the field.
 * unbind nulls the fields.
 */
package com.quarobex.lacesecret.module.employee.level;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectEmployeeLevelActivity_ViewBinding implements Unbinder {
  private SelectEmployeeLevelActivity target;

  @UiThread
  public SelectEmployeeLevelActivity_ViewBinding(SelectEmployeeLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEmployeeLevelActivity_ViewBinding(SelectEmployeeLevelActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SelectEmployeeLevelActivity target = this.target;
    // Because target is cleared on the first unbind, a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
