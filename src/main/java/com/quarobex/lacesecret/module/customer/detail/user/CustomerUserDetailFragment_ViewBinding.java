/*
 * Binds tvNoData and rvUsers of CustomerUserDetailFragment to views under the given root for
 * ButterKnife, and unbind sets them to null. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.quarobex.lacesecret.module.customer.detail.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class CustomerUserDetailFragment_ViewBinding implements Unbinder {
  private CustomerUserDetailFragment target;

  @UiThread
  public CustomerUserDetailFragment_ViewBinding(CustomerUserDetailFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rvUsers = Utils.findRequiredViewAsType(source, R.id.rvUsers, "field 'rvUsers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerUserDetailFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.rvUsers = null;
  }
}
