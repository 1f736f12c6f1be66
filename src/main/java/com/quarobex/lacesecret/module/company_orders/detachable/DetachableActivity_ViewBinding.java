/*
 * Binds the six views DetachableActivity needs from a source view by resource id and writes them
 * into the activity's fields; unbind nulls those fields again so the activity stops holding the
 * views.
 */
package com.quarobex.lacesecret.module.company_orders.detachable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class DetachableActivity_ViewBinding implements Unbinder {
  private DetachableActivity target;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set when this runs.
   */
  public DetachableActivity_ViewBinding(DetachableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetachableActivity_ViewBinding(DetachableActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'",
        RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
        TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'",
        TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'",
        Button.class);
    target.bt_rest = Utils.findRequiredViewAsType(source, R.id.bt_rest, "field 'bt_rest'",
        Button.class);
  }

  @Override public void unbind() {
    DetachableActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.topBar = null;
    target.recyclerView = null;
    target.tv_explain = null;
    target.btn_save = null;
    target.bt_rest = null;
  }
}
