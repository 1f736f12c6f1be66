/*
 * Fills the nine annotated view fields of SelectOrderTransactionActivity from a root view, and
 * unbind sets every one of them back to null. The fields include the top bar, the list with its
 * swipe-refresh container, an image, the tab layout, a text view and three buttons.
 */
package com.quarobex.lacesecret.module.company_orders.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectOrderTransactionActivity_ViewBinding implements Unbinder {
  private SelectOrderTransactionActivity target;

  @UiThread
  public SelectOrderTransactionActivity_ViewBinding(SelectOrderTransactionActivity target) {
    // With no root view given, the window's decor view is used, so the views must already be in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectOrderTransactionActivity_ViewBinding(SelectOrderTransactionActivity target,
      View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if any of these ids is absent from source or has
    // a different view class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
    target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
    target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOrderTransactionActivity target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivManager = null;
    target.tabLayout = null;
    target.tv_complete = null;
    target.button_public_m = null;
    target.button_public_s = null;
    target.button_print_s = null;
  }
}
