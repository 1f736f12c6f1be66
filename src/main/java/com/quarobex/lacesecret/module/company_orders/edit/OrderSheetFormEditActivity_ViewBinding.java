/*
 * Looks up the top bar, list and save button by id in the given view, which defaults to the
 * window's decor view, and assigns them to the activity's fields. A missing view makes the lookup
 * fail. unbind nulls those fields again.
 */
package com.quarobex.lacesecret.module.company_orders.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class OrderSheetFormEditActivity_ViewBinding implements Unbinder {
  private OrderSheetFormEditActivity target;

  @UiThread
  public OrderSheetFormEditActivity_ViewBinding(OrderSheetFormEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSheetFormEditActivity_ViewBinding(OrderSheetFormEditActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSheetFormEditActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btnSave = null;
  }
}
