/*
 * Binds the fragment's topBar and llyContent fields to views found by ID in its root view, and
 * clears them on unbind.
 */
package com.quarobex.lacesecret.module.transaction.use.list;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TransactionFragment_ViewBinding implements Unbinder {
  private TransactionFragment target;

  public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because the first one nulls target.
    TransactionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.llyContent = null;
  }
}
