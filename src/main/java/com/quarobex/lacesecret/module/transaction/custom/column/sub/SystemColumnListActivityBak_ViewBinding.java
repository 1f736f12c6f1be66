/*
 * Looks up the four views of SystemColumnListActivityBak in its layout by id and assigns them to
 * the activity's fields, then clears them again on unbind. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails when a view is missing or has a different
 * type. An instance can be unbound once; a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SystemColumnListActivityBak_ViewBinding implements Unbinder {
  private SystemColumnListActivityBak target;

  @UiThread
  public SystemColumnListActivityBak_ViewBinding(SystemColumnListActivityBak target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemColumnListActivityBak_ViewBinding(SystemColumnListActivityBak target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemColumnListActivityBak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind reaches the exception
    // above.
    this.target = null;

    target.topBar = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
