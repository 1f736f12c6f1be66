/*
 * Looks up the four views of SystemSubColumnActivity in its layout by id and assigns them to the
 * activity's fields, then sets them back to null on unbind. The one-argument constructor searches
 * the window's decor view. findRequiredViewAsType fails when a view is missing or has a different
 * type. Each instance can be unbound once; a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SystemSubColumnActivity_ViewBinding implements Unbinder {
  private SystemSubColumnActivity target;

  @UiThread
  public SystemSubColumnActivity_ViewBinding(SystemSubColumnActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSubColumnActivity_ViewBinding(SystemSubColumnActivity target, View source) {
    this.target = target;

    target.gvColumn = Utils.findRequiredViewAsType(source, R.id.gvColumn, "field 'gvColumn'", GridView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSubColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind reaches the exception above.
    this.target = null;

    target.gvColumn = null;
    target.btnConfirm = null;
    target.topBar = null;
    target.swipeRefreshLayout = null;
  }
}
