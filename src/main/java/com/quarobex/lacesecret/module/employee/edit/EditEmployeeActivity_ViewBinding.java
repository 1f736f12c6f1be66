/*
 * Binds and clears the view fields of EditEmployeeActivity under the ButterKnife Unbinder
 * contract. The constructor looks up each field's view by id in a source view, by default the
 * window's decor view, and casts it to the declared type. It fails with the field name in the
 * message when a view is missing or has another type. unbind may succeed only once: it nulls the
 * stored target and every bound field, and a second call throws.
 */
package com.quarobex.lacesecret.module.employee.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class EditEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private EditEmployeeActivity target;

  public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target) {
    // Using the decor view as the source means every id below must exist in the activity's window,
    // so the layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // an instance of the given class. A layout change that drops one of these ids therefore fails
    // at bind time rather than at first use.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.llyAvatar = Utils.findRequiredViewAsType(source, R.id.llyAvatar, "field 'llyAvatar'", LinearLayout.class);
    target.llyDepartment = Utils.findRequiredViewAsType(source, R.id.llyDepartment, "field 'llyDepartment'", LinearLayout.class);
    target.llyLevel = Utils.findRequiredViewAsType(source, R.id.llyLevel, "field 'llyLevel'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'etPassWord'", EditText.class);
    target.etRePassWord = Utils.findRequiredViewAsType(source, R.id.etRePassWord, "field 'etRePassWord'", EditText.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.etTrueName, "field 'etTrueName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvCanLogin = Utils.findRequiredViewAsType(source, R.id.tvCanLogin, "field 'tvCanLogin'", TextView.class);
    target.llyPwd = Utils.findRequiredViewAsType(source, R.id.llyPwd, "field 'llyPwd'", LinearLayout.class);
    target.llyRePwd = Utils.findRequiredViewAsType(source, R.id.llyRePwd, "field 'llyRePwd'", LinearLayout.class);
    target.llyWorkTime = Utils.findRequiredViewAsType(source, R.id.llyWorkTime, "field 'llyWorkTime'", LinearLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.llyBillHead = Utils.findRequiredViewAsType(source, R.id.llyBillHead, "field 'llyBillHead'", LinearLayout.class);
    target.tvBillHead = Utils.findRequiredViewAsType(source, R.id.tvBillHead, "field 'tvBillHead'", TextView.class);
    target.llyOrderHead = Utils.findRequiredViewAsType(source, R.id.llyOrderHead, "field 'llyOrderHead'", LinearLayout.class);
    target.tvOrderHead = Utils.findRequiredViewAsType(source, R.id.tvOrderHead, "field 'tvOrderHead'", TextView.class);
    target.tvReportPsd = Utils.findRequiredViewAsType(source, R.id.tvReportPsd, "field 'tvReportPsd'", TextView.class);
  }

  @Override
  public void unbind() {
    EditEmployeeActivity target = this.target;
    // Reading the target into a local first lets the field be cleared before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views drops the activity's references to its layout. This list must cover
    // every field assigned in the constructor, or that view stays referenced.
    target.topBar = null;
    target.ivAvatar = null;
    target.llyAvatar = null;
    target.llyDepartment = null;
    target.llyLevel = null;
    target.etUserName = null;
    target.etPassWord = null;
    target.etRePassWord = null;
    target.etTrueName = null;
    target.etPhoneNum = null;
    target.etEmail = null;
    target.etQQ = null;
    target.tvDepartment = null;
    target.tvLevel = null;
    target.tvRole = null;
    target.tvCanLogin = null;
    target.llyPwd = null;
    target.llyRePwd = null;
    target.llyWorkTime = null;
    target.tvWorkTime = null;
    target.llyBillHead = null;
    target.tvBillHead = null;
    target.llyOrderHead = null;
    target.tvOrderHead = null;
    target.tvReportPsd = null;
  }
}
