/*
 * Links the edit screen header holder's fields to views under a source view, and clears the links
 * again. The constructor looks up fourteen ids with findRequiredViewAsType. That call throws with
 * the quoted field name in its message if a view is missing or has the wrong type, so the layout
 * must contain every one of them. unbind releases the views and may be called once.
 */
package com.quarobex.lacesecret.module.work.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class EditWorkActivity$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private EditWorkActivity.HeaderHolder target;

  public EditWorkActivity$HeaderHolder_ViewBinding(EditWorkActivity.HeaderHolder target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the field's declared type, so a layout using
    // a different widget class is rejected here at bind time.
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
    target.tvTransactionName = Utils.findRequiredViewAsType(source, R.id.tvTransactionName, "field 'tvTransactionName'", TextView.class);
    target.llyTransaction = Utils.findRequiredViewAsType(source, R.id.llyTransaction, "field 'llyTransaction'", LinearLayout.class);
    target.tvNoticeAllUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeAllUser, "field 'tvNoticeAllUser'", TextView.class);
    target.tvNoticeSomeUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeSomeUser, "field 'tvNoticeSomeUser'", TextView.class);
    target.rbNoticeAllUser = Utils.findRequiredViewAsType(source, R.id.rbNoticeAllUser, "field 'rbNoticeAllUser'", RadioButton.class);
    target.rbNoticeSomeUser = Utils.findRequiredViewAsType(source, R.id.rbNoticeSomeUser, "field 'rbNoticeSomeUser'", RadioButton.class);
    target.rgNotice = Utils.findRequiredViewAsType(source, R.id.rgNotice, "field 'rgNotice'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llyNoticeUsers = Utils.findRequiredViewAsType(source, R.id.llyNoticeUsers, "field 'llyNoticeUsers'", LinearLayout.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeCount, "field 'tvNoticeCount'", TextView.class);
    target.llyNoticeCount = Utils.findRequiredViewAsType(source, R.id.llyNoticeCount, "field 'llyNoticeCount'", LinearLayout.class);
    target.ivDeleteNotice = Utils.findRequiredViewAsType(source, R.id.ivDeleteNotice, "field 'ivDeleteNotice'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditWorkActivity.HeaderHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call takes the throwing
    // branch above.
    this.target = null;

    // Nulling every field lets the holder outlive its views without keeping the inflated header
    // hierarchy reachable.
    target.etSubject = null;
    target.tvPublishTime = null;
    target.tvTransactionName = null;
    target.llyTransaction = null;
    target.tvNoticeAllUser = null;
    target.tvNoticeSomeUser = null;
    target.rbNoticeAllUser = null;
    target.rbNoticeSomeUser = null;
    target.rgNotice = null;
    target.recyclerView = null;
    target.llyNoticeUsers = null;
    target.tvNoticeCount = null;
    target.llyNoticeCount = null;
    target.ivDeleteNotice = null;
  }
}
