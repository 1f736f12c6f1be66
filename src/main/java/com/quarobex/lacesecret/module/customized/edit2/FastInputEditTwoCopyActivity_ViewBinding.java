/*
 * Binds the same three views, topBar, listView and btn_copy, into the copy activity. They are
 * taken from the decor view unless another root view is passed in.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;

public class FastInputEditTwoCopyActivity_ViewBinding implements Unbinder {
  private FastInputEditTwoCopyActivity target;

  public FastInputEditTwoCopyActivity_ViewBinding(FastInputEditTwoCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastInputEditTwoCopyActivity_ViewBinding(FastInputEditTwoCopyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", MoveButton.class);
  }

  @Override
  public void unbind() {
    FastInputEditTwoCopyActivity target = this.target;
    // Because target is cleared before the fields, any later unbind call finds null and throws
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btn_copy = null;
  }
}
