/*
 * Binds the topBar, recyclerView and swipeRefreshLayout fields of CountActivity to views found by
 * id in a source view, which defaults to the window's decor view. unbind sets those fields and the
 * target reference to null.
 */
package com.quarobex.lacesecret.module.company_orders.count;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  @UiThread
  public CountActivity_ViewBinding(CountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountActivity_ViewBinding(CountActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing or refers to a view of a different
    // type, and it puts the field name in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
