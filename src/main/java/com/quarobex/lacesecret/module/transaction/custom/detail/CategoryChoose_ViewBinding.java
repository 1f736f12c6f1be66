/*
 * Attaches CategoryChoose's topBar and categorychoose_list fields to views by id, and clears them
 * again on unbind.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CategoryChoose_ViewBinding implements Unbinder {
  private CategoryChoose target;

  @UiThread
  public CategoryChoose_ViewBinding(CategoryChoose target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryChoose_ViewBinding(CategoryChoose target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.categorychoose_list = Utils.findRequiredViewAsType(source, R.id.categorychoose_list, "field 'categorychoose_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryChoose target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.categorychoose_list = null;
  }
}
