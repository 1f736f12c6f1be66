/*
 * Wires the seven view fields of BillModelSettingActivity to views found by id. Each lookup is
 * required and cast to the field's type, so a missing or mismatched view fails while binding.
 * unbind clears the fields and the stored target.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BillModelSettingActivity_ViewBinding implements Unbinder {
  private BillModelSettingActivity target;

  public BillModelSettingActivity_ViewBinding(BillModelSettingActivity target) {
    // The one-argument form searches the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillModelSettingActivity_ViewBinding(BillModelSettingActivity target, View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_allAccount = Utils.findRequiredViewAsType(source, R.id.tv_allAccount, "field 'tv_allAccount'", TextView.class);
    target.tv_allAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_allAccountTime, "field 'tv_allAccountTime'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    BillModelSettingActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.tv_allAccount = null;
    target.tv_allAccountTime = null;
    target.iv_delete = null;
    target.ll_add = null;
    target.recyclerView = null;
    target.topBar = null;
  }
}
