/*
 * Binds the seven SealAccountActivity view fields. The constructor looks up each required view by
 * id in the given root and casts it to the field's type, and unbind sets every one back to null. A
 * second unbind call throws, because target is cleared on the first.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class SealAccountActivity_ViewBinding implements Unbinder {
  private SealAccountActivity target;

  @UiThread
  public SealAccountActivity_ViewBinding(SealAccountActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealAccountActivity_ViewBinding(SealAccountActivity target, View source) {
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
  @CallSuper
  public void unbind() {
    SealAccountActivity target = this.target;
    // target being null means unbind already ran, and this guard makes that visible at once.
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
