/*
 * Fills the activity's five annotated view fields from a root view and clears them again on
 * unbind. Note that the R.id.ll_layout view goes into the field named ll_layoutl.
 */
package com.quarobex.lacesecret.module.company_orders.filter.product_simple_filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ProductSimpleFilterActivity_ViewBinding implements Unbinder {
  private ProductSimpleFilterActivity target;

  @UiThread
  public ProductSimpleFilterActivity_ViewBinding(ProductSimpleFilterActivity target) {
    // With no root view given, the window's decor view is used, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSimpleFilterActivity_ViewBinding(ProductSimpleFilterActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the requested class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_layoutl = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layoutl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSimpleFilterActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.tvColumnName = null;
    target.recyclerView = null;
    target.ll_layoutl = null;
  }
}
