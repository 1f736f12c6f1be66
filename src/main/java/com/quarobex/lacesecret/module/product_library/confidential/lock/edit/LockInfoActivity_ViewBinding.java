/*
 * Butter Knife view binding for the lock editor. It assigns the activity's seven annotated views
 * from the given root by id, failing if one is missing or has the wrong type. unbind nulls them
 * again along with the back reference.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock.edit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class LockInfoActivity_ViewBinding implements Unbinder {
  private LockInfoActivity target;

  @UiThread
  public LockInfoActivity_ViewBinding(LockInfoActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockInfoActivity_ViewBinding(LockInfoActivity target, View source) {
    this.target = target;

    target.llyName = Utils.findRequiredViewAsType(source, R.id.llyName, "field 'llyName'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.llyPassword = Utils.findRequiredViewAsType(source, R.id.llyPassword, "field 'llyPassword'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.llyTime = Utils.findRequiredViewAsType(source, R.id.llyTime, "field 'llyTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    LockInfoActivity target = this.target;
    // Guards against a second unbind, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyName = null;
    target.etName = null;
    target.llyPassword = null;
    target.etPassword = null;
    target.llyTime = null;
    target.tvTime = null;
    target.topBar = null;
  }
}
