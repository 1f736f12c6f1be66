/*
 * Connects CustomizedListFragment's four view fields to the views in the inflated layout, and
 * disconnects them again. The constructor looks up each view by id and type and stores it on the
 * fragment. unbind clears those fields and the stored fragment, so the pair must be used as bind
 * once, then unbind once.
 */
package com.quarobex.lacesecret.module.customized.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomizedListFragment_ViewBinding implements Unbinder {
  private CustomizedListFragment target;

  @UiThread
  public CustomizedListFragment_ViewBinding(CustomizedListFragment target, View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizedListFragment target = this.target;
    // Because the stored fragment is cleared right after this check, a second unbind call throws
    // instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views once it is unbound; any later
    // use of them then fails with a NullPointerException.
    target.ll_layout = null;
    target.topBar = null;
    target.recyclerView = null;
    target.iv_image = null;
  }
}
