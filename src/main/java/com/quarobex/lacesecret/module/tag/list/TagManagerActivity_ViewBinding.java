/*
 * Binds the four annotated view fields of TagManagerActivity by id under a root view, with the
 * recycler typed as SwipeMenuRecyclerView, and nulls them on unbind. The required-view lookup
 * fails at construction if a view is missing or has another type. unbind works only once: it drops
 * the target and throws if called again.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TagManagerActivity_ViewBinding implements Unbinder {
  private TagManagerActivity target;

  @UiThread
  public TagManagerActivity_ViewBinding(TagManagerActivity target) {
    // Searches the whole activity layout by using the window's decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagManagerActivity_ViewBinding(TagManagerActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagManagerActivity target = this.target;
    // Guards against a double unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
