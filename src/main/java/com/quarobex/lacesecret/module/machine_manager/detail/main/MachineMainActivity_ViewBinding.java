/*
 * Binds MachineMainActivity's top bar, tab layout and pager fields to the views with those ids,
 * searching from the window's decor view. Unbind later nulls the three fields so the activity
 * stops referencing the views.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class MachineMainActivity_ViewBinding implements Unbinder {
  private MachineMainActivity target;

  @UiThread
  public MachineMainActivity_ViewBinding(MachineMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MachineMainActivity_ViewBinding(MachineMainActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // A missing id or a view of another type throws here, with the field name in the message.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineMainActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.vpMain = null;
  }
}
