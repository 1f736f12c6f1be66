/*
 * Binds the company detail fragment's annotated fields to views found in an inflated layout root,
 * and clears them again on unbind. The constructor must run after the layout is inflated, because
 * every lookup is by id inside source. unbind works once and drops the reference to the fragment.
 */
package com.quarobex.lacesecret.module.customer.detail.company;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class CustomerCompanyDetailFragment_ViewBinding implements Unbinder {
  private CustomerCompanyDetailFragment target;

  @UiThread
  public CustomerCompanyDetailFragment_ViewBinding(CustomerCompanyDetailFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or, in the typed form, if the
    // view is not of the given class; the description string names the field in that error.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // Bound as a plain View with no type check, since the fragment only changes its visibility.
    target.llyContent = Utils.findRequiredView(source, R.id.llyContent, "field 'llyContent'");
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
    target.tvFox = Utils.findRequiredViewAsType(source, R.id.tvFox, "field 'tvFox'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.btnCopyData = Utils.findRequiredViewAsType(source, R.id.btnCopyData, "field 'btnCopyData'", Button.class);
  }

  @Override
  public void unbind() {
    CustomerCompanyDetailFragment target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected once the fragment's view is gone,
    // even while the fragment object lives on.
    target.tvNoData = null;
    target.llyContent = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvScope = null;
    target.tvFox = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvQQ = null;
    target.tvGroup = null;
    target.tvComment = null;
    target.rvTags = null;
    target.btnEdit = null;
    target.btnCopyData = null;
  }
}
