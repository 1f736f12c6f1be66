/*
 * Attaches seven view fields of CustomTransactionDetailActivity to views by id: the top bar,
 * recycler view, swipe-refresh layout, two buttons, the category chooser row and the group name
 * text. unbind nulls all seven again.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CustomTransactionDetailActivity_ViewBinding implements Unbinder {
  private CustomTransactionDetailActivity target;

  @UiThread
  public CustomTransactionDetailActivity_ViewBinding(CustomTransactionDetailActivity target) {
    // Searches the whole window decor, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomTransactionDetailActivity_ViewBinding(CustomTransactionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the named
    // class, so binding fails at the first bad field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnAddGroup = Utils.findRequiredViewAsType(source, R.id.btnAddGroup, "field 'btnAddGroup'", Button.class);
    target.btnSetRole = Utils.findRequiredViewAsType(source, R.id.btnSetRole, "field 'btnSetRole'", Button.class);
    // The layout must declare thing_category_choose as a LinearLayout and things_group_name as a
    // TextView, or binding fails.
    target.thing_category_choose = Utils.findRequiredViewAsType(source, R.id.thing_category_choose, "field 'thing_category_choose'", LinearLayout.class);
    target.things_group_name = Utils.findRequiredViewAsType(source, R.id.things_group_name, "field 'things_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTransactionDetailActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared before the fields, so the binding
    // holds nothing afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not use these fields, since each one is null.
    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnAddGroup = null;
    target.btnSetRole = null;
    target.thing_category_choose = null;
    target.things_group_name = null;
  }
}
