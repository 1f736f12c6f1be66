/*
 * Binding that fills ChooseColumnActivity's recycler view from its layout and clears it on unbind.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class ChooseColumnActivity_ViewBinding implements Unbinder {
  private ChooseColumnActivity target;

  @UiThread
  public ChooseColumnActivity_ViewBinding(ChooseColumnActivity target) {
    // Views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseColumnActivity_ViewBinding(ChooseColumnActivity target, View source) {
    this.target = target;

    // Butter Knife throws here if the layout has no recyclerView of type RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseColumnActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
