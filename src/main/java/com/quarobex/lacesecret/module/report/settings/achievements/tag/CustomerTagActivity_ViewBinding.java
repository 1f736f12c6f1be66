/*
 * Finds five views of the customer tag screen in a root view and assigns them to the activity's
 * fields, then clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor does the lookups, each of which throws if its id is
 * missing or the view has a different type. unbind works once; a second call throws.
 */
package com.quarobex.lacesecret.module.report.settings.achievements.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerTagActivity_ViewBinding implements Unbinder {
  private CustomerTagActivity target;

  @UiThread
  public CustomerTagActivity_ViewBinding(CustomerTagActivity target) {
    // The lookups depend on the activity's layout already being part of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTagActivity_ViewBinding(CustomerTagActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.ll_proportion = Utils.findRequiredViewAsType(source, R.id.ll_proportion, "field 'll_proportion'", LinearLayout.class);
    target.tv_proportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tv_proportion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTagActivity target = this.target;
    // The target is read first and then nulled, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ll_proportion = null;
    target.tv_proportion = null;
    target.recyclerView = null;
    target.btnAdd = null;
  }
}
