/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails during binding. unbind sets the same
 * eight fields to null and may run only once.
 */
package com.quarobex.lacesecret.module.company_orders.OrderChoose;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class OrdersChooseActivity_ViewBinding implements Unbinder {
  private OrdersChooseActivity target;

  public OrdersChooseActivity_ViewBinding(OrdersChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrdersChooseActivity_ViewBinding(OrdersChooseActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
    target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
    target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrdersChooseActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_complete = null;
    target.button_public_m = null;
    target.button_public_s = null;
    target.button_print_s = null;
    target.tvAll = null;
  }
}
