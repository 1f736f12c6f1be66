/*
 * Looks up the top bar, swipe-refresh layout and recycler view by id and assigns them to
 * ShareListActivity's bound fields, then clears them on unbind.
 */
package com.quarobex.lacesecret.module.product_library.product.sharelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ShareListActivity_ViewBinding implements Unbinder {
  private ShareListActivity target;

  public ShareListActivity_ViewBinding(ShareListActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShareListActivity_ViewBinding(ShareListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The swipe-refresh layout is looked up under the id swipeItemLayout; findRequiredViewAsType
    // throws if that id is missing or has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeItemLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.topBar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
