/*
 * Binds the activity's top bar and list fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind may run only once:
 * a second call finds the target already null and throws.
 */
package com.quarobex.lacesecret.module.product_library.backgroundmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BackgroundModelActivity_ViewBinding implements Unbinder {
  private BackgroundModelActivity target;

  public BackgroundModelActivity_ViewBinding(BackgroundModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackgroundModelActivity_ViewBinding(BackgroundModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and its
    // message names the field given here.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BackgroundModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
