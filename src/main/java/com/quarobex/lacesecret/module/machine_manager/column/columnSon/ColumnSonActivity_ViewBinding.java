/*
 * Finds the activity's top bar and recycler view by id, assigns them to its fields, and clears
 * those fields on unbind. Because unbind nulls its target reference, a second call throws
 * IllegalStateException.
 */
package com.quarobex.lacesecret.module.machine_manager.column.columnSon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ColumnSonActivity_ViewBinding implements Unbinder {
  private ColumnSonActivity target;

  @UiThread
  public ColumnSonActivity_ViewBinding(ColumnSonActivity target) {
    // With no source view given, the activity window's decor view is the root searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnSonActivity_ViewBinding(ColumnSonActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColumnSonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
