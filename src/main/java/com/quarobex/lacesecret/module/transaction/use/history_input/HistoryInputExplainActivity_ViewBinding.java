/*
 * Binds the topBar, etValue and recyclerView fields of a HistoryInputExplainActivity to views
 * found by ID, and releases them through Butterknife's Unbinder.
 */
package com.quarobex.lacesecret.module.transaction.use.history_input;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class HistoryInputExplainActivity_ViewBinding implements Unbinder {
  private HistoryInputExplainActivity target;

  public HistoryInputExplainActivity_ViewBinding(HistoryInputExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryInputExplainActivity_ViewBinding(HistoryInputExplainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the root or the view has another type, so the
    // layout must contain all three views.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once; the target reference is cleared before the fields, so a repeat
    // call throws.
    HistoryInputExplainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.recyclerView = null;
  }
}
