/*
 * Binds eleven views of a StepActivity to its fields by resource id and clears them again on
 * unbind. Each view is looked up in a source view, which is the window's decor view when no source
 * is given.
 */
package com.quarobex.lacesecret.module.company_orders.step;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyDrawerLayout;
import com.quarobex.lacesecret.widget.TopBar;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  /**
   * Uses the window's decor view as the source, so the lookups search the whole activity layout.
   */
  public StepActivity_ViewBinding(StepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails if the id is absent from source or the view has a
   * different class. Binding therefore only succeeds when the layout contains all eleven views
   * with these types.
   */
  public StepActivity_ViewBinding(StepActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stepRecyclerView = Utils.findRequiredViewAsType(source, R.id.stepRecyclerView, "field 'stepRecyclerView'", RecyclerView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.id_drawerlayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'id_drawerlayout'", MyDrawerLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", LinearLayout.class);
    target.tvNoDocumentary = Utils.findRequiredViewAsType(source, R.id.tvNoDocumentary, "field 'tvNoDocumentary'", ImageView.class);
    target.iv_out = Utils.findRequiredViewAsType(source, R.id.iv_out, "field 'iv_out'", ImageView.class);
    target.iv_in = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'iv_in'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released. A
    // second unbind call then sees null and throws instead of silently doing nothing.
    StepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.stepRecyclerView = null;
    target.tv_end = null;
    target.tv_count = null;
    target.swipeRefreshLayout = null;
    target.id_drawerlayout = null;
    target.tvAll = null;
    target.tvNoDocumentary = null;
    target.iv_out = null;
    target.iv_in = null;
  }
}
