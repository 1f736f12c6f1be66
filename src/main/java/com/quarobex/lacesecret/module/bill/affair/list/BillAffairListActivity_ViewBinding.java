/*
 * Binds the activity's four view fields to views found by id under the given root, after the base
 * class binds its own, and unbind sets them back to null. findRequiredViewAsType throws if a view
 * is missing or of another type.
 */
package com.quarobex.lacesecret.module.bill.affair.list;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseRecycleActivity_ViewBinding;

public class BillAffairListActivity_ViewBinding extends QuavivioBaseRecycleActivity_ViewBinding {
  private BillAffairListActivity target;

  public BillAffairListActivity_ViewBinding(BillAffairListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillAffairListActivity_ViewBinding(BillAffairListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.btnMakeBySingle = Utils.findRequiredViewAsType(source, R.id.btnMakeBySingle, "field 'btnMakeBySingle'", Button.class);
    target.btnMakeByMulti = Utils.findRequiredViewAsType(source, R.id.btnMakeByMulti, "field 'btnMakeByMulti'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillAffairListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMakeBySingle = null;
    target.btnMakeByMulti = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
