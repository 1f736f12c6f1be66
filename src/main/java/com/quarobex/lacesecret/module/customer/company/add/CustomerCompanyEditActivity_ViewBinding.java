/*
 * Attaches the fourteen annotated fields of CustomerCompanyEditActivity to their views by resource
 * id, and sets them back to null on unbind so the activity holds no views after teardown. The
 * one-argument constructor uses the window's decor view as the root to search, so it must run
 * after the activity's content view is set. The two-argument constructor accepts any root that
 * contains these ids.
 */
package com.quarobex.lacesecret.module.customer.company.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerCompanyEditActivity_ViewBinding implements Unbinder {
  private CustomerCompanyEditActivity target;

  public CustomerCompanyEditActivity_ViewBinding(CustomerCompanyEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names the field in its error message, so a missing id or a view of the wrong class
   * fails right away here rather than later when the field is used.
   */
  public CustomerCompanyEditActivity_ViewBinding(CustomerCompanyEditActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etScope = Utils.findRequiredViewAsType(source, R.id.etScope, "field 'etScope'", EditText.class);
    target.etFax = Utils.findRequiredViewAsType(source, R.id.etFax, "field 'etFax'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.llyGroup = Utils.findRequiredViewAsType(source, R.id.llyGroup, "field 'llyGroup'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", TextView.class);
    target.llyTag = Utils.findRequiredViewAsType(source, R.id.llyTag, "field 'llyTag'", LinearLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerCompanyEditActivity target = this.target;
    // target doubles as the bound flag. After the first unbind it is null, and any further call
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to one list has to be
    // added to the other, or the activity keeps a stale view.
    target.topBar = null;
    target.etCompanyName = null;
    target.etAddress = null;
    target.etScope = null;
    target.etFax = null;
    target.etEmail = null;
    target.etPhoneNum = null;
    target.etQQ = null;
    target.tvGroup = null;
    target.llyGroup = null;
    target.etComment = null;
    target.tvTags = null;
    target.llyTag = null;
    target.rvTags = null;
  }
}
