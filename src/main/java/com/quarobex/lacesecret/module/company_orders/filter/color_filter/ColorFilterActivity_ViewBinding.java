/*
 * Binds the color picker's title bar, input box, column label, list and list container from the
 * layout into the activity, and clears them on unbind.
 */
package com.quarobex.lacesecret.module.company_orders.filter.color_filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ColorFilterActivity_ViewBinding implements Unbinder {
  private ColorFilterActivity target;

  public ColorFilterActivity_ViewBinding(ColorFilterActivity target) {
    // With no explicit view given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ColorFilterActivity_ViewBinding(ColorFilterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field ll_layoutl is filled from the id ll_layout.
    target.ll_layoutl = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layoutl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ColorFilterActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.tvColumnName = null;
    target.recyclerView = null;
    target.ll_layoutl = null;
  }
}
