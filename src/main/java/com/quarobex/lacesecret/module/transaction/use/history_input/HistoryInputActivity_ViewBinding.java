/*
 * Wires four view fields of a HistoryInputActivity to views found by ID in a root view, and
 * implements Butterknife's Unbinder so that they can be released later. Construction binds
 * immediately, and unbind nulls the fields and may run only once.
 */
package com.quarobex.lacesecret.module.transaction.use.history_input;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class HistoryInputActivity_ViewBinding implements Unbinder {
  private HistoryInputActivity target;

  /**
   * With no root given, the lookup runs against the activity window's decor view, so the layout
   * must already be set.
   */
  public HistoryInputActivity_ViewBinding(HistoryInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryInputActivity_ViewBinding(HistoryInputActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw instead of silently passing.
    HistoryInputActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.tvColumnName = null;
    target.recyclerView = null;
  }
}
