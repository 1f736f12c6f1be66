/*
 * Connects BillReportDetailViewActivity's five view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root. Each lookup is required, so a missing id or a
 * wrong view type fails during binding instead of leaving a null field.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BillReportDetailViewActivity_ViewBinding implements Unbinder {
  private BillReportDetailViewActivity target;

  @UiThread
  public BillReportDetailViewActivity_ViewBinding(BillReportDetailViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillReportDetailViewActivity_ViewBinding(BillReportDetailViewActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillReportDetailViewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.ll_bottom = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
  }
}
