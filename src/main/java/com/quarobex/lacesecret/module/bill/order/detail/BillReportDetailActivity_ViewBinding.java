/*
 * Binds the five view fields of the detail screen by looking up each id in the activity's decor
 * view or in a given source view, and fails if a view is missing or of the wrong type. unbind
 * clears the fields and drops the target reference.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BillReportDetailActivity_ViewBinding implements Unbinder {
  private BillReportDetailActivity target;

  public BillReportDetailActivity_ViewBinding(BillReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillReportDetailActivity_ViewBinding(BillReportDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillReportDetailActivity target = this.target;
    // A second unbind throws, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
    target.ll_bottom = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
  }
}
