/*
 * Binds a HomeFragment's view fields to views found in an inflated layout, and releases them
 * again. The constructor looks up each view by its resource id in the source view, casts it to the
 * declared type and writes it straight into the fragment's field. unbind() clears the same fields
 * and the stored fragment reference. The constructor must run first, and unbind() may run only
 * once per instance.
 */
package com.quarobex.lacesecret.module.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.HomeCenterButton;
import com.quarobex.lacesecret.widget.TopBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fragment; set to null by the first unbind call, which
   * marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Every lookup is required: Butter Knife's Utils.findRequiredViewAsType fails with an exception
   * naming the quoted field when the id is absent from source or the view is not of the given
   * class. So the layout must contain every id below, each with a matching view type.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.topHome = Utils.findRequiredViewAsType(source, R.id.topHome, "field 'topHome'", TopBar.class);
    target.ibPicSearch = Utils.findRequiredViewAsType(source, R.id.ibPicSearch, "field 'ibPicSearch'", ImageButton.class);
    target.hcbProductLibrary = Utils.findRequiredViewAsType(source, R.id.hcbProductLibrary, "field 'hcbProductLibrary'", HomeCenterButton.class);
    target.hcbSupplyLibrary = Utils.findRequiredViewAsType(source, R.id.hcbSupplyLibrary, "field 'hcbSupplyLibrary'", HomeCenterButton.class);
    target.hcbCompanyCustomer = Utils.findRequiredViewAsType(source, R.id.hcbCompanyCustomer, "field 'hcbCompanyCustomer'", HomeCenterButton.class);
    target.hcbMachineManager = Utils.findRequiredViewAsType(source, R.id.hcbMachineManager, "field 'hcbMachineManager'", LinearLayout.class);
    target.tvCompanyStatement = Utils.findRequiredViewAsType(source, R.id.tvCompanyStatement, "field 'tvCompanyStatement'", HomeCenterButton.class);
    target.tvNetOrder = Utils.findRequiredViewAsType(source, R.id.tvNetOrder, "field 'tvNetOrder'", LinearLayout.class);
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tvCompanyInfo, "field 'tvCompanyInfo'", LinearLayout.class);
    target.tvCustomTransaction = Utils.findRequiredViewAsType(source, R.id.tvCustomTransaction, "field 'tvCustomTransaction'", LinearLayout.class);
    target.tvStaffManager = Utils.findRequiredViewAsType(source, R.id.tvStaffManager, "field 'tvStaffManager'", LinearLayout.class);
    target.tvLabelManager = Utils.findRequiredViewAsType(source, R.id.tvLabelManager, "field 'tvLabelManager'", LinearLayout.class);
    target.iv_companyInfo = Utils.findRequiredViewAsType(source, R.id.iv_companyInfo, "field 'iv_companyInfo'", ImageView.class);
    target.tv_companyInfo = Utils.findRequiredViewAsType(source, R.id.tv_companyInfo, "field 'tv_companyInfo'", TextView.class);
    target.tv_machine = Utils.findRequiredViewAsType(source, R.id.tv_machine, "field 'tv_machine'", TextView.class);
    target.iv_machine = Utils.findRequiredViewAsType(source, R.id.iv_machine, "field 'iv_machine'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() call finds the reference already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order, so the fragment keeps no
    // reference to views of the released layout.
    target.topHome = null;
    target.ibPicSearch = null;
    target.hcbProductLibrary = null;
    target.hcbSupplyLibrary = null;
    target.hcbCompanyCustomer = null;
    target.hcbMachineManager = null;
    target.tvCompanyStatement = null;
    target.tvNetOrder = null;
    target.tvCompanyInfo = null;
    target.tvCustomTransaction = null;
    target.tvStaffManager = null;
    target.tvLabelManager = null;
    target.iv_companyInfo = null;
    target.tv_companyInfo = null;
    target.tv_machine = null;
    target.iv_machine = null;
  }
}
