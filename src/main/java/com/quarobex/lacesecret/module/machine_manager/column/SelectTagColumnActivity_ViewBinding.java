/*
 * Finds the activity's top bar, grid and two option images in a view tree and assigns them to the
 * activity's fields, then clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that tree. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
package com.quarobex.lacesecret.module.machine_manager.column;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SelectTagColumnActivity_ViewBinding implements Unbinder {
  private SelectTagColumnActivity target;

  public SelectTagColumnActivity_ViewBinding(SelectTagColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTagColumnActivity_ViewBinding(SelectTagColumnActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", ImageView.class);
    target.check_Part = Utils.findRequiredViewAsType(source, R.id.check_Part, "field 'check_Part'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectTagColumnActivity target = this.target;
    // A second unbind is rejected, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.topBar = null;
    target.recyclerView = null;
    target.check_all = null;
    target.check_Part = null;
  }
}
