/*
 * Binds the settings screen's four view fields by resource id and clears them again on unbind. The
 * one-argument constructor looks the views up under the activity window's decor view. Each lookup
 * throws if the id is absent or the view has the wrong type, so the layout must contain all four.
 */
package com.quarobex.lacesecret.module.employee.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomizedSettingActivity_ViewBinding implements Unbinder {
  private CustomizedSettingActivity target;

  @UiThread
  public CustomizedSettingActivity_ViewBinding(CustomizedSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedSettingActivity_ViewBinding(CustomizedSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedSettingActivity target = this.target;
    // A second unbind is refused because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
