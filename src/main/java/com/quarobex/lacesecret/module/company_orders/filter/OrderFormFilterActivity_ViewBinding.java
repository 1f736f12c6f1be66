/*
 * Looks up the order filter screen's title bar, list, three buttons and refresh layout by resource
 * id, stores them in the activity's fields, and clears those fields again on unbind.
 */
package com.quarobex.lacesecret.module.company_orders.filter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class OrderFormFilterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear this same activity's fields; it is null once unbind has run.
   */
  private OrderFormFilterActivity target;

  public OrderFormFilterActivity_ViewBinding(OrderFormFilterActivity target) {
    // The single-argument form searches the whole window, so every id below must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderFormFilterActivity_ViewBinding(OrderFormFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so the field is never left null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnOneSave = Utils.findRequiredViewAsType(source, R.id.btnOneSave, "field 'btnOneSave'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderFormFilterActivity target = this.target;
    // A second unbind call is rejected here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btnSave = null;
    target.btnOneSave = null;
    target.btnReset = null;
    target.swipeRefreshLayout = null;
  }
}
