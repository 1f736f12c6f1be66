/*
 * Ties CustomerEditActivity's fields to 27 views of its layout, found by id, and releases them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. unbind may run once per binding: it clears the stored target first,
 * then sets every bound field back to null.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerEditActivity_ViewBinding implements Unbinder {
  private CustomerEditActivity target;

  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    // The window's decor view holds the whole content tree, so every id in the activity's layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEditActivity_ViewBinding(CustomerEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view is not of the given
    // class, and the quoted field description is used in that message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.llyAvatar = Utils.findRequiredViewAsType(source, R.id.llyAvatar, "field 'llyAvatar'", LinearLayout.class);
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.etTrueName, "field 'etTrueName'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.llyCompany = Utils.findRequiredViewAsType(source, R.id.llyCompany, "field 'llyCompany'", LinearLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.llyGroup = Utils.findRequiredViewAsType(source, R.id.llyGroup, "field 'llyGroup'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tvTags, "field 'tvTags'", TextView.class);
    target.llyTag = Utils.findRequiredViewAsType(source, R.id.llyTag, "field 'llyTag'", LinearLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
    target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.ivDelete1, "field 'ivDelete1'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.ivDelete2, "field 'ivDelete2'", ImageView.class);
    target.ivDelete3 = Utils.findRequiredViewAsType(source, R.id.ivDelete3, "field 'ivDelete3'", ImageView.class);
    target.llyLocation = Utils.findRequiredViewAsType(source, R.id.llyLocation, "field 'llyLocation'", LinearLayout.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
    target.ll_phone2 = Utils.findRequiredViewAsType(source, R.id.ll_phone2, "field 'll_phone2'", LinearLayout.class);
    target.etPhoneNum2 = Utils.findRequiredViewAsType(source, R.id.etPhoneNum2, "field 'etPhoneNum2'", EditText.class);
    target.ll_phone3 = Utils.findRequiredViewAsType(source, R.id.ll_phone3, "field 'll_phone3'", LinearLayout.class);
    target.etPhoneNum3 = Utils.findRequiredViewAsType(source, R.id.etPhoneNum3, "field 'etPhoneNum3'", EditText.class);
  }

  @Override
  public void unbind() {
    CustomerEditActivity target = this.target;
    // A second unbind throws because target is already null. It is cleared before the fields so a
    // repeated call is caught at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so none stay reachable
    // through these fields after unbinding.
    target.topBar = null;
    target.ivAvatar = null;
    target.llyAvatar = null;
    target.etTrueName = null;
    target.etPhoneNum = null;
    target.etEmail = null;
    target.etQQ = null;
    target.tvCompany = null;
    target.llyCompany = null;
    target.tvGroup = null;
    target.llyGroup = null;
    target.etComment = null;
    target.tvTags = null;
    target.llyTag = null;
    target.rvTags = null;
    target.image_1 = null;
    target.image_2 = null;
    target.image_3 = null;
    target.ivDelete1 = null;
    target.ivDelete2 = null;
    target.ivDelete3 = null;
    target.llyLocation = null;
    target.rvLocation = null;
    target.ll_phone2 = null;
    target.etPhoneNum2 = null;
    target.ll_phone3 = null;
    target.etPhoneNum3 = null;
  }
}
