/*
 * Looks up StopReasonInputActivity's five views by id, casts each to its field type and assigns
 * it, then clears those fields on unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType fails at bind time on a missing id or a wrong type. The
 * R.id.ll_layout view goes into the field ll_layoutl, so those two names must stay paired.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.stop_reason;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class StopReasonInputActivity_ViewBinding implements Unbinder {
  private StopReasonInputActivity target;

  public StopReasonInputActivity_ViewBinding(StopReasonInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StopReasonInputActivity_ViewBinding(StopReasonInputActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_layoutl = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layoutl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StopReasonInputActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etValue = null;
    target.tvColumnName = null;
    target.recyclerView = null;
    target.ll_layoutl = null;
  }
}
