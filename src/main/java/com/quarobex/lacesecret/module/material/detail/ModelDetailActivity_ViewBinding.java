/*
 * Connects ModelDetailActivity's three view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  private ModelDetailActivity target;

  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModelDetailActivity_ViewBinding(ModelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, and
    // puts the quoted field name in its message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second unbind call, made after target was cleared, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.vpMain = null;
  }
}
