/*
 * Connects HandSecretActivity's annotated view fields to the views in its layout and disconnects
 * them again. The constructor finds each view by its id under a root view, checks its type and
 * assigns it. unbind clears every field and may run only once per binding.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.handsecret.LinkageGroup;
import com.quavivio.handsecret.Lock9View;

public class HandSecretActivity_ViewBinding implements Unbinder {
  private HandSecretActivity target;

  @UiThread
  public HandSecretActivity_ViewBinding(HandSecretActivity target) {
    // With no root given, the search uses the activity's decor view, so any view in the window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandSecretActivity_ViewBinding(HandSecretActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view is not of
    // the expected type, including the custom LinkageGroup and Lock9View.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.linkage_parent_view = Utils.findRequiredViewAsType(source, R.id.linkage_parent_view, "field 'linkage_parent_view'", LinkageGroup.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
    target.hint_desc_tv = Utils.findRequiredViewAsType(source, R.id.hint_desc_tv, "field 'hint_desc_tv'", TextView.class);
    target.lock_9_view = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock_9_view'", Lock9View.class);
    target.ll_again = Utils.findRequiredViewAsType(source, R.id.ll_again, "field 'll_again'", LinearLayout.class);
    target.iv_again = Utils.findRequiredViewAsType(source, R.id.iv_again, "field 'iv_again'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandSecretActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views.
    target.topBar = null;
    target.linkage_parent_view = null;
    target.hint_tv = null;
    target.hint_desc_tv = null;
    target.lock_9_view = null;
    target.ll_again = null;
    target.iv_again = null;
  }
}
