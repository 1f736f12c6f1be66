/*
 * Butter Knife binding for EditWorkActivity. The constructors find the top bar, list,
 * swipe-refresh container and input row in a view tree and assign them to the activity's fields,
 * and unbind() clears those fields again. Every lookup is required, so a layout that lacks one of
 * these ids, or holds a view of another type there, fails at bind time.
 */
package com.quarobex.lacesecret.module.work.edit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class EditWorkActivity_ViewBinding implements Unbinder {
  private EditWorkActivity target;

  public EditWorkActivity_ViewBinding(EditWorkActivity target) {
    // With no source view given, the search runs over the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditWorkActivity_ViewBinding(EditWorkActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llyInput = Utils.findRequiredViewAsType(source, R.id.llyInput, "field 'llyInput'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditWorkActivity target = this.target;
    // Binding can be cleared only once: target is set to null before the fields are cleared, so a
    // second call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llyInput = null;
  }
}
