/*
 * Binds the customer group settings list screen's views. One constructor uses the activity's
 * window decor view as the source and delegates to the other, which looks up the top bar, recycler
 * view and swipe-refresh layout by id and assigns them to the activity's fields. unbind nulls
 * those fields again.
 */
package com.quarobex.lacesecret.module.customer.group.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerGroupSettingsListActivity_ViewBinding implements Unbinder {
  private CustomerGroupSettingsListActivity target;

  public CustomerGroupSettingsListActivity_ViewBinding(
      CustomerGroupSettingsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerGroupSettingsListActivity_ViewBinding(CustomerGroupSettingsListActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerGroupSettingsListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
