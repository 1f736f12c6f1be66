/*
 * Binds FilterSettingActivity's top bar and list to their layout ids and clears both fields on
 * unbind.
 */
package com.quarobex.lacesecret.module.company_orders.filter.filterSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class FilterSettingActivity_ViewBinding implements Unbinder {
  private FilterSettingActivity target;

  @UiThread
  public FilterSettingActivity_ViewBinding(FilterSettingActivity target) {
    // Falls back to the window's decor view as the lookup root, which needs the content view set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterSettingActivity_ViewBinding(FilterSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSettingActivity target = this.target;
    // Guards against unbinding twice by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
