/*
 * Binds the settings screen's text fields, unit picker row, labels, radio buttons, radio group and
 * grid into the activity's fields by id, starting from the window's decor view or from a given
 * root view. Each lookup fails at once if the id is missing or the view has another type. `unbind`
 * sets every field back to null and may run only once; a second call throws.
 */
package com.quarobex.lacesecret.module.work.notice.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkNoticeSettingActivity_ViewBinding implements Unbinder {
  private WorkNoticeSettingActivity target;

  public WorkNoticeSettingActivity_ViewBinding(WorkNoticeSettingActivity target) {
    // Starting from the decor view means the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WorkNoticeSettingActivity_ViewBinding(WorkNoticeSettingActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised for a missing or wrong-typed view.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etNoticeCount = Utils.findRequiredViewAsType(source, R.id.etNoticeCount, "field 'etNoticeCount'", EditText.class);
    target.etNoticeUnit = Utils.findRequiredViewAsType(source, R.id.etNoticeUnit, "field 'etNoticeUnit'", EditText.class);
    target.tvNoticeUnit = Utils.findRequiredViewAsType(source, R.id.tvNoticeUnit, "field 'tvNoticeUnit'", TextView.class);
    target.llyNoticeUnit = Utils.findRequiredViewAsType(source, R.id.llyNoticeUnit, "field 'llyNoticeUnit'", LinearLayout.class);
    target.tvNoticeAllUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeAllUser, "field 'tvNoticeAllUser'", TextView.class);
    target.tvNoticeSomeUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeSomeUser, "field 'tvNoticeSomeUser'", TextView.class);
    target.rbNoticeAllUser = Utils.findRequiredViewAsType(source, R.id.rbNoticeAllUser, "field 'rbNoticeAllUser'", RadioButton.class);
    target.rbNoticeSomeUser = Utils.findRequiredViewAsType(source, R.id.rbNoticeSomeUser, "field 'rbNoticeSomeUser'", RadioButton.class);
    target.rgNotice = Utils.findRequiredViewAsType(source, R.id.rgNotice, "field 'rgNotice'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkNoticeSettingActivity target = this.target;
    // `target` is cleared first, so a repeated `unbind` hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them fails.
    target.topBar = null;
    target.etNoticeCount = null;
    target.etNoticeUnit = null;
    target.tvNoticeUnit = null;
    target.llyNoticeUnit = null;
    target.tvNoticeAllUser = null;
    target.tvNoticeSomeUser = null;
    target.rbNoticeAllUser = null;
    target.rbNoticeSomeUser = null;
    target.rgNotice = null;
    target.recyclerView = null;
  }
}
