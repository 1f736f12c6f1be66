/*
 * Works like the list screen binding, but writes a RecyclerView in place of a ListView. The binder
 * keeps its target so that unbind knows which activity to clear; after unbind it holds nothing.
 */
package com.quarobex.lacesecret.bases;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * Fills the four view fields of QuavivioBaseRecycleActivity, including llyContent, and clears them on
 * unbind.
 */
public class QuavivioBaseRecycleActivity_ViewBinding implements Unbinder {
  private QuavivioBaseRecycleActivity target;

  public QuavivioBaseRecycleActivity_ViewBinding(QuavivioBaseRecycleActivity target) {
    // Searches the decor view, so the layout must already be set on the window before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuavivioBaseRecycleActivity_ViewBinding(QuavivioBaseRecycleActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Each lookup throws at once if its id is missing, so every id here must exist in the layout
    // the activity uses.
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuavivioBaseRecycleActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llyContent = null;
  }
}
