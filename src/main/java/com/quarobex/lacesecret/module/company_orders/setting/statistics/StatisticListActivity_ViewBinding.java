/*
 * Binds the topBar and recyclerView fields of StatisticListActivity to their views by id for
 * ButterKnife, and unbind clears them. The one-argument constructor looks the views up under the
 * window's decor view.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class StatisticListActivity_ViewBinding implements Unbinder {
  private StatisticListActivity target;

  @UiThread
  public StatisticListActivity_ViewBinding(StatisticListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticListActivity_ViewBinding(StatisticListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
