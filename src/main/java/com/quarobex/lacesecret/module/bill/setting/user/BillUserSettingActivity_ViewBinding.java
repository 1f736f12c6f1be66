/*
 * Wires the activity's ButterKnife-annotated fields to views in a layout by id and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a given view. findRequiredViewAsType fails with an exception when an
 * id is missing or the view has the wrong type, so the layout must contain all nine views. unbind
 * nulls every field and drops the target; a second call throws IllegalStateException because
 * target is then null.
 */
package com.quarobex.lacesecret.module.bill.setting.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BillUserSettingActivity_ViewBinding implements Unbinder {
  private BillUserSettingActivity target;

  public BillUserSettingActivity_ViewBinding(BillUserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillUserSettingActivity_ViewBinding(BillUserSettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.llyTag = Utils.findRequiredViewAsType(source, R.id.llyTag, "field 'llyTag'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.llyComment = Utils.findRequiredViewAsType(source, R.id.llyComment, "field 'llyComment'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.llyView, "field 'llyView'", LinearLayout.class);
    target.llyAccount = Utils.findRequiredViewAsType(source, R.id.llyAccount, "field 'llyAccount'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    BillUserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvTag = null;
    target.llyTag = null;
    target.tvComment = null;
    target.llyComment = null;
    target.tvView = null;
    target.llyView = null;
    target.llyAccount = null;
    target.tvAccount = null;
  }
}
