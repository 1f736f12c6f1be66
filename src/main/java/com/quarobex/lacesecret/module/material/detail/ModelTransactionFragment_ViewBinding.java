/*
 * Binds the four views that ModelTransactionFragment reads, taking them from a root view passed by
 * the caller, and clears them on unbind. Each lookup fails at once if its id is absent or the view
 * has another type. tv_prompt takes its id from a library resource class, not the app's own.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class ModelTransactionFragment_ViewBinding implements Unbinder {
  private ModelTransactionFragment target;

  public ModelTransactionFragment_ViewBinding(ModelTransactionFragment target, View source) {
    this.target = target;

    target.llyAdd = Utils.findRequiredViewAsType(source, R.id.llyAdd, "field 'llyAdd'", LinearLayout.class);
    target.llyFilter = Utils.findRequiredViewAsType(source, R.id.llyFilter, "field 'llyFilter'", LinearLayout.class);
    target.real_layout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'real_layout'", LinearLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, com.chad.library.R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  public void unbind() {
    ModelTransactionFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyAdd = null;
    target.llyFilter = null;
    target.real_layout = null;
    target.tv_prompt = null;
  }
}
