/*
 * ButterKnife binding for TagMangerWithGroupActivity: the constructor looks up the five views by
 * id under a source view and assigns them to the activity's fields, failing if any is missing, and
 * unbind sets those fields back to null.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class TagMangerWithGroupActivity_ViewBinding implements Unbinder {
  private TagMangerWithGroupActivity target;

  @UiThread
  public TagMangerWithGroupActivity_ViewBinding(TagMangerWithGroupActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagMangerWithGroupActivity_ViewBinding(TagMangerWithGroupActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagMangerWithGroupActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.searchView = null;
    target.rgFilter = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
