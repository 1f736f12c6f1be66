/*
 * Looks up the top bar, the list and the refresh container by id under a root view and writes them
 * into the activity's fields. unbind sets the same three fields to null and can run only once.
 */
package com.quarobex.lacesecret.bases;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * Fills the view fields of QuavivioBaseListActivity from its layout, and clears them again on unbind.
 */
public class QuavivioBaseListActivity_ViewBinding implements Unbinder {
  private QuavivioBaseListActivity target;

  public QuavivioBaseListActivity_ViewBinding(QuavivioBaseListActivity target) {
    // With no root given, the search covers the activity window's decor view, which holds the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public QuavivioBaseListActivity_ViewBinding(QuavivioBaseListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when the id is missing or the
    // view has a different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuavivioBaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails the check above and
    // throws.
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
