/*
 * Looks up the four views the customized list activity uses and assigns them to its fields;
 * unbind() sets them back to null. Each lookup is required, so a missing view or one of the wrong
 * type fails at construction.
 */
package com.quarobex.lacesecret.module.customized;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomizedListActivity_ViewBinding implements Unbinder {
  private CustomizedListActivity target;

  public CustomizedListActivity_ViewBinding(CustomizedListActivity target) {
    // The window's decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizedListActivity_ViewBinding(CustomizedListActivity target, View source) {
    this.target = target;

    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomizedListActivity target = this.target;
    // A second unbind() throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_layout = null;
    target.topBar = null;
    target.recyclerView = null;
    target.iv_image = null;
  }
}
