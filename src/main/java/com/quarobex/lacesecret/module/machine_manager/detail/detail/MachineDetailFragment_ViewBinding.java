package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

/**
 * Binds the fragment's revoke button, list and refresh layout from its inflated layout; the header
 * views are bound separately by MachineDetailFragment$HeaderViewHolder_ViewBinding.
 */
public class MachineDetailFragment_ViewBinding implements Unbinder {
  private MachineDetailFragment target;

  @UiThread
  public MachineDetailFragment_ViewBinding(MachineDetailFragment target, View source) {
    this.target = target;

    target.btn_revoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btn_revoke'", Button.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MachineDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_revoke = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
