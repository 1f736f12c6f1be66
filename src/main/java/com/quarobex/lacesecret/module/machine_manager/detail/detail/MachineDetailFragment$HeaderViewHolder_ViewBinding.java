/*
 * Assigns the ten header views of MachineDetailFragment.HeaderViewHolder from a source view,
 * checking each against its expected widget class, and nulls them all again on unbind. The
 * holder's constructor passes its own inflated header layout as the source, so the ids are looked
 * up there rather than in the fragment's layout.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class MachineDetailFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private MachineDetailFragment.HeaderViewHolder target;

  @UiThread
  public MachineDetailFragment$HeaderViewHolder_ViewBinding(MachineDetailFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type, and the quoted field name appears in that error.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    target.ivMachineStatus = Utils.findRequiredViewAsType(source, R.id.ivMachineStatus, "field 'ivMachineStatus'", ImageView.class);
    target.viewStatus0 = Utils.findRequiredViewAsType(source, R.id.viewStatus0, "field 'viewStatus0'", TextView.class);
    target.viewStatus1 = Utils.findRequiredViewAsType(source, R.id.viewStatus1, "field 'viewStatus1'", TextView.class);
    target.viewStatus2 = Utils.findRequiredViewAsType(source, R.id.viewStatus2, "field 'viewStatus2'", TextView.class);
    // This view is bound as a LinearLayout, so the header layout must use a LinearLayout for this
    // id or binding fails.
    target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tvTransaction, "field 'tvTransaction'", LinearLayout.class);
    target.tvWaitting = Utils.findRequiredViewAsType(source, R.id.tvWaitting, "field 'tvWaitting'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.btn_pause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btn_pause'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineDetailFragment.HeaderViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvRest = null;
    target.ivMachineStatus = null;
    target.viewStatus0 = null;
    target.viewStatus1 = null;
    target.viewStatus2 = null;
    target.tvTransaction = null;
    target.tvWaitting = null;
    target.tvRecord = null;
    target.btn_pause = null;
  }
}
