/*
 * Connects TransactionHighFilterActivity's topBar and fatherRecyclerView fields to their views by
 * id, and clears them again on unbind.
 */
package com.quarobex.lacesecret.module.report.filter.use;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TransactionHighFilterActivity_ViewBinding implements Unbinder {
  private TransactionHighFilterActivity target;

  public TransactionHighFilterActivity_ViewBinding(TransactionHighFilterActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionHighFilterActivity_ViewBinding(TransactionHighFilterActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.fatherRecyclerView = Utils.findRequiredViewAsType(source, R.id.fatherRecyclerView, "field 'fatherRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransactionHighFilterActivity target = this.target;
    // unbind may run only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.fatherRecyclerView = null;
  }
}
