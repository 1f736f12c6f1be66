/*
 * Binds the CompanyOrders screen's view fields to views found by resource id, and unbind sets them
 * back to null. Binding must happen after the content view is set, and unbind may run only once.
 */
package com.quarobex.lacesecret.module.company_orders;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CompanyOrders_ViewBinding implements Unbinder {
  private CompanyOrders target;

  public CompanyOrders_ViewBinding(CompanyOrders target) {
    // Without an explicit root the views are searched under the window's decor view, so the layout
    // must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyOrders_ViewBinding(CompanyOrders target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has a different class, rather than
    // leaving the field null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The field name differs from its id: ordersRecyclerView is bound to R.id.recyclerView.
    target.ordersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'ordersRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_allayout = Utils.findRequiredViewAsType(source, R.id.ll_allayout, "field 'll_allayout'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyOrders target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the screen's references to its views once they are no longer
    // needed.
    target.topBar = null;
    target.ordersRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_allayout = null;
    target.iv_image = null;
    target.statistics = null;
  }
}
