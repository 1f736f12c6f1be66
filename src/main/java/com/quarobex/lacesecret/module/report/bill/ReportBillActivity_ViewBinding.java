/*
 * Binding that fills ReportBillActivity's web view, top bar and button from its layout and sets
 * them back to null on unbind.
 */
package com.quarobex.lacesecret.module.report.bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportBillActivity_ViewBinding implements Unbinder {
  private ReportBillActivity target;

  public ReportBillActivity_ViewBinding(ReportBillActivity target) {
    // The one-argument form looks the views up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportBillActivity_ViewBinding(ReportBillActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The field button_public_s is filled from the view whose id is button_public_enable. A
    // missing view, or one of another type, makes Butter Knife throw.
    target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_enable, "field 'button_public_s'", Button.class);
  }

  @Override
  public void unbind() {
    ReportBillActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topBar = null;
    target.button_public_s = null;
  }
}
