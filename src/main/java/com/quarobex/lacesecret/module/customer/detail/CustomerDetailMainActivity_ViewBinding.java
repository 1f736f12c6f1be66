/*
 * Wires CustomerDetailMainActivity's topBar, tabLayout and vpMain fields to views under a root
 * view, and clears them on unbind, the way ButterKnife binds views. The lookups run in the
 * constructor, so it must be built after the content view is set.
 */
package com.quarobex.lacesecret.module.customer.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerDetailMainActivity_ViewBinding implements Unbinder {
  private CustomerDetailMainActivity target;

  @UiThread
  public CustomerDetailMainActivity_ViewBinding(CustomerDetailMainActivity target) {
    // Without an explicit root, searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailMainActivity_ViewBinding(CustomerDetailMainActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, and the message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailMainActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.vpMain = null;
  }
}
