/*
 * Connects RoleSettingActivity's topBar and listView fields to views found in the window's decor
 * view, or in a given source view. findRequiredViewAsType fails if either id is missing or has the
 * wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.quarobex.lacesecret.module.employee.role;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.PinnedSectionListView;

public class RoleSettingActivity_ViewBinding implements Unbinder {
  private RoleSettingActivity target;

  public RoleSettingActivity_ViewBinding(RoleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleSettingActivity_ViewBinding(RoleSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PinnedSectionListView.class);
  }

  @Override
  public void unbind() {
    RoleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
  }
}
