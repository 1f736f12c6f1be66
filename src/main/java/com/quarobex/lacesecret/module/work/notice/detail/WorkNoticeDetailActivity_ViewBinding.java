/*
 * Binds the detail screen's views into its fields by id, starting from the window's decor view or
 * from a given root view. `unbind` sets the fields back to null, and it may be called only once.
 */
package com.quarobex.lacesecret.module.work.notice.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkNoticeDetailActivity_ViewBinding implements Unbinder {
  private WorkNoticeDetailActivity target;

  public WorkNoticeDetailActivity_ViewBinding(WorkNoticeDetailActivity target) {
    // With no root view given, the lookup starts from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkNoticeDetailActivity_ViewBinding(WorkNoticeDetailActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tvNoticeCount, "field 'tvNoticeCount'", TextView.class);
    target.tvNoticeUnit = Utils.findRequiredViewAsType(source, R.id.tvNoticeUnit, "field 'tvNoticeUnit'", TextView.class);
    target.tvNoticeAllUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeAllUser, "field 'tvNoticeAllUser'", TextView.class);
    target.tvNoticeSomeUser = Utils.findRequiredViewAsType(source, R.id.tvNoticeSomeUser, "field 'tvNoticeSomeUser'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkNoticeDetailActivity target = this.target;
    // A second `unbind` throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.topBar = null;
    target.tvNoticeCount = null;
    target.tvNoticeUnit = null;
    target.tvNoticeAllUser = null;
    target.tvNoticeSomeUser = null;
    target.recyclerView = null;
  }
}
