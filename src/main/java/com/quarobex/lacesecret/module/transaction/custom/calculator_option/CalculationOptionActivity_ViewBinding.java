/*
 * Binds CalculationOptionActivity's three view fields by id and clears them again on unbind.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CalculationOptionActivity_ViewBinding implements Unbinder {
  private CalculationOptionActivity target;

  public CalculationOptionActivity_ViewBinding(CalculationOptionActivity target) {
    // When no view is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CalculationOptionActivity_ViewBinding(CalculationOptionActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it, and the quoted field name is what a failure
    // message uses.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculationOptionActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.tv_save = null;
  }
}
