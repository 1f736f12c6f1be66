/*
 * Binds the activity's five package-visible view fields to their layout ids, so they are set
 * before the activity uses them. The one-argument constructor searches the window's decor view;
 * the two-argument one searches any given root. unbind clears the fields and the target.
 */
package com.quarobex.lacesecret.module.work.affair.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;

public class WorkAffairDetailActivity_ViewBinding implements Unbinder {
  private WorkAffairDetailActivity target;

  public WorkAffairDetailActivity_ViewBinding(WorkAffairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAffairDetailActivity_ViewBinding(WorkAffairDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
    target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkAffairDetailActivity target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder stops holding the activity once
    // unbind returns.
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
    target.llyBottomSheet = null;
  }
}
