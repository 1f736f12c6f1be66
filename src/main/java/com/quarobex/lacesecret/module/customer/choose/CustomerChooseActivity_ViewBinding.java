/*
 * Attaches the customer choose screen's top bar, list and recycler view to its fields by resource
 * id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches any given root.
 */
package com.quarobex.lacesecret.module.customer.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollListView;

public class CustomerChooseActivity_ViewBinding implements Unbinder {
  private CustomerChooseActivity target;

  public CustomerChooseActivity_ViewBinding(CustomerChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is absent or has the wrong type, so a layout mismatch
   * shows up at bind time.
   */
  public CustomerChooseActivity_ViewBinding(CustomerChooseActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listViewChoose = Utils.findRequiredViewAsType(source, R.id.listViewChoose, "field 'listViewChoose'", RecyclerView.class);
    target.reViewChoose = Utils.findRequiredViewAsType(source, R.id.reViewChoose, "field 'reViewChoose'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    CustomerChooseActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listViewChoose = null;
    target.reViewChoose = null;
  }
}
