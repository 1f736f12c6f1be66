/*
 * Looks up the activity's top bar, list view and copy button by id in a view tree and stores them
 * in the activity's fields, and unbind nulls them again. The one-argument constructor searches the
 * window's decor view. A missing view fails at binding time. unbind clears target before the
 * fields, so a second call throws.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;

public class FastInputEditTwoActivity_ViewBinding implements Unbinder {
  private FastInputEditTwoActivity target;

  public FastInputEditTwoActivity_ViewBinding(FastInputEditTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastInputEditTwoActivity_ViewBinding(FastInputEditTwoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", MoveButton.class);
  }

  @Override
  public void unbind() {
    FastInputEditTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btn_copy = null;
  }
}
