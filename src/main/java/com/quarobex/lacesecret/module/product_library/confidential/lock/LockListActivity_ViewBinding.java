/*
 * Butter Knife view binding for the lock list screen. The constructor looks up each annotated view
 * by id in the given root and assigns it to the activity's field, failing if a view is missing or
 * has the wrong type. unbind clears those fields and the back reference, and a second call throws.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class LockListActivity_ViewBinding implements Unbinder {
  private LockListActivity target;

  @UiThread
  public LockListActivity_ViewBinding(LockListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockListActivity_ViewBinding(LockListActivity target, View source) {
    this.target = target;

    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_All = Utils.findRequiredViewAsType(source, R.id.tv_All, "field 'tv_All'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
  }

  @Override
  public void unbind() {
    LockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyContent = null;
    target.topBar = null;
    target.recyclerView = null;
    target.tv_All = null;
    target.tv_complete = null;
  }
}
