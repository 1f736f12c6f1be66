/*
 * Looks up the recycler view, top bar and save button by id and assigns them to
 * ShareChooseActivity's bound fields, then nulls those fields again on unbind.
 */
package com.quarobex.lacesecret.module.product_library.product.ShareChoose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ShareChooseActivity_ViewBinding implements Unbinder {
  private ShareChooseActivity target;

  public ShareChooseActivity_ViewBinding(ShareChooseActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ShareChooseActivity_ViewBinding(ShareChooseActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    ShareChooseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.recyclerView = null;
    target.topBar = null;
    target.btn_save = null;
  }
}
