/*
 * ButterKnife view binder for OrderDetrailActivity. The constructor looks up each required view by
 * id in a source view and assigns it to the activity's package-visible field. unbind later sets
 * those fields back to null and can succeed only once.
 */
package com.quarobex.lacesecret.module.company_orders.detail;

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

public class OrderDetrailActivity_ViewBinding implements Unbinder {
  private OrderDetrailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this constructor runs.
   */
  public OrderDetrailActivity_ViewBinding(OrderDetrailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the source or the view has a
   * different type; the quoted field name is used in that error message.
   */
  public OrderDetrailActivity_ViewBinding(OrderDetrailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", LinearLayout.class);
    target.tvNoDocumentary = Utils.findRequiredViewAsType(source, R.id.tvNoDocumentary, "field 'tvNoDocumentary'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetrailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.tv_end = null;
    target.tv_count = null;
    target.swipeRefreshLayout = null;
    target.statistics = null;
    target.tvAll = null;
    target.tvNoDocumentary = null;
  }
}
