/*
 * Fills the activity's annotated view fields by looking up each id in a view tree, and clears them
 * again on unbind. Binding with just the activity searches its window's decor view. Each lookup is
 * required, so a missing id or a view of the wrong type fails during binding rather than later.
 */
package com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;

public class OrderTransactionDetailActivity_ViewBinding implements Unbinder {
  private OrderTransactionDetailActivity target;

  @UiThread
  public OrderTransactionDetailActivity_ViewBinding(OrderTransactionDetailActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTransactionDetailActivity_ViewBinding(OrderTransactionDetailActivity target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the lookup fails.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
    target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTransactionDetailActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
    target.llyBottomSheet = null;
  }
}
