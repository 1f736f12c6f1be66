/*
 * Binds the four annotated view fields of TagGroupManagerActivity by looking up their ids under a
 * root view, and clears them again on unbind. A missing view or a view of the wrong type makes the
 * required-view lookup fail during construction. unbind can run only once, because it drops its
 * target reference and throws on a second call.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TagGroupManagerActivity_ViewBinding implements Unbinder {
  private TagGroupManagerActivity target;

  @UiThread
  public TagGroupManagerActivity_ViewBinding(TagGroupManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagGroupManagerActivity_ViewBinding(TagGroupManagerActivity target, View source) {
    this.target = target;

    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagGroupManagerActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyContent = null;
    target.topBar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
