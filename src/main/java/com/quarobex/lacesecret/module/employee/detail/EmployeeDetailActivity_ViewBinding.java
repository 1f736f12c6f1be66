/*
 * Connects each annotated view field of EmployeeDetailActivity to the view with the matching id,
 * and releases them again. Construction looks up every view in the given root and assigns it
 * directly into the activity's fields, so those fields can be used only once a binding object
 * exists. Each lookup is required: a missing id or a view of the wrong class makes construction
 * throw, and the quoted field name appears in that error. unbind reverses the work by nulling the
 * same fields.
 */
package com.quarobex.lacesecret.module.employee.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class EmployeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private EmployeeDetailActivity target;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    // Searches the activity's whole window through its decor view, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target, View source) {
    this.target = target;

    // Each field and id pair must match the activity's @BindView annotations, and the class
    // argument checks the view's type; for example, tvPhone must be a TextView.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tvTrueName, "field 'tvTrueName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvSubDepartment = Utils.findRequiredViewAsType(source, R.id.tvSubDepartment, "field 'tvSubDepartment'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tvLastLoginTime, "field 'tvLastLoginTime'", TextView.class);
    target.tvLastLoginLocation = Utils.findRequiredViewAsType(source, R.id.tvLastLoginLocation, "field 'tvLastLoginLocation'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.btnResetPwd = Utils.findRequiredViewAsType(source, R.id.btnResetPwd, "field 'btnResetPwd'", Button.class);
    target.btnDisableAccount = Utils.findRequiredViewAsType(source, R.id.btnDisableAccount, "field 'btnDisableAccount'", Button.class);
    // llyButtons is declared as a plain View, so it is fetched without a type check.
    target.llyButtons = Utils.findRequiredView(source, R.id.llyButtons, "field 'llyButtons'");
    target.llySetRole = Utils.findRequiredViewAsType(source, R.id.llySetRole, "field 'llySetRole'", LinearLayout.class);
    target.llySetCustomer = Utils.findRequiredViewAsType(source, R.id.llySetCustomer, "field 'llySetCustomer'", LinearLayout.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.llyWorkTime = Utils.findRequiredViewAsType(source, R.id.llyWorkTime, "field 'llyWorkTime'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.llySetTransaction = Utils.findRequiredViewAsType(source, R.id.llySetTransaction, "field 'llySetTransaction'", LinearLayout.class);
    target.llySetReport = Utils.findRequiredViewAsType(source, R.id.llySetReport, "field 'llySetReport'", LinearLayout.class);
    target.llySetBill = Utils.findRequiredViewAsType(source, R.id.llySetBill, "field 'llySetBill'", LinearLayout.class);
    target.llySetTag = Utils.findRequiredViewAsType(source, R.id.llySetTag, "field 'llySetTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; code that reaches a field
    // after unbind sees null.
    target.topBar = null;
    target.swipeRefreshLayout = null;
    target.ivAvatar = null;
    target.tvTrueName = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvQQ = null;
    target.tvDepartment = null;
    target.tvSubDepartment = null;
    target.tvLevel = null;
    target.tvLastLoginTime = null;
    target.tvLastLoginLocation = null;
    target.tvTips = null;
    target.btnResetPwd = null;
    target.btnDisableAccount = null;
    target.llyButtons = null;
    target.llySetRole = null;
    target.llySetCustomer = null;
    target.tvCustomer = null;
    target.llyWorkTime = null;
    target.tvWorkTime = null;
    target.llySetTransaction = null;
    target.llySetReport = null;
    target.llySetBill = null;
    target.llySetTag = null;
  }
}
