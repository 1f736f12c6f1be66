/*
 * Connects OfferSystemActivity's listView and topBar fields to the R.id.listView and R.id.topBar
 * views, and clears both fields on unbind.
 */
package com.quarobex.lacesecret.module.transaction.use.offer_system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class OfferSystemActivity_ViewBinding implements Unbinder {
  private OfferSystemActivity target;

  public OfferSystemActivity_ViewBinding(OfferSystemActivity target) {
    // Without an explicit source view, the views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OfferSystemActivity_ViewBinding(OfferSystemActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    OfferSystemActivity target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.topBar = null;
  }
}
