/*
 * Fills ModelDetailActivity's topBar and webView fields from the view tree and clears them on
 * unbind. If a view is missing or has another type, findRequiredViewAsType throws.
 */
package com.quarobex.lacesecret.module.bill.setting.model.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  private ModelDetailActivity target;

  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    // The window's decor view is the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
  }
}
