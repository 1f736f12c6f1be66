/*
 * Butter Knife binding for WorkFragment. The constructor finds six views by id under the given
 * root view and assigns them to the fragment's package-visible fields; unbind() sets those fields
 * back to null. Every lookup is required, so a missing id or a view of the wrong type fails at
 * bind time.
 */
package com.quarobex.lacesecret.module.work.list;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  /**
   * No constructor falls back to a window's decor view, so the caller must always pass the root
   * view to search.
   */
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // Binding can be cleared only once: target is set to null before the fields, so a second call
    // throws rather than clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ll_layout = null;
    target.iv_image = null;
  }
}
