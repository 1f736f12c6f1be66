/*
 * Looks up PauseRuleActivity's four views by id, casts each one to its field type and assigns it,
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType fails at bind time on a missing id or a wrong type instead of
 * leaving a field null.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.reason;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class PauseRuleActivity_ViewBinding implements Unbinder {
  private PauseRuleActivity target;

  public PauseRuleActivity_ViewBinding(PauseRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PauseRuleActivity_ViewBinding(PauseRuleActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    PauseRuleActivity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
  }
}
