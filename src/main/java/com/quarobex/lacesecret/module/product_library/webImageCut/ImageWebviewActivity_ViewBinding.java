/*
 * Binds ImageWebviewActivity's topBar and webView fields to views found by id, in its window's
 * decor view or a given root, and clears them again on unbind.
 */
package com.quarobex.lacesecret.module.product_library.webImageCut;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.utils.NoScrollWebView;
import com.quarobex.lacesecret.widget.TopBar;

public class ImageWebviewActivity_ViewBinding implements Unbinder {
  private ImageWebviewActivity target;

  @UiThread
  public ImageWebviewActivity_ViewBinding(ImageWebviewActivity target) {
    // With no root given, views are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageWebviewActivity_ViewBinding(ImageWebviewActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the view is missing or of another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    ImageWebviewActivity target = this.target;
    // target is nulled below, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.webView = null;
  }
}
