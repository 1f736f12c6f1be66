/*
 * Binds three views of ProductChooseActivitycopy the same way the ProductChooseActivity binding
 * does, with one required lookup per field, and nulls them again in unbind().
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollListView;

public class ProductChooseActivitycopy_ViewBinding implements Unbinder {
  private ProductChooseActivitycopy target;

  public ProductChooseActivitycopy_ViewBinding(ProductChooseActivitycopy target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductChooseActivitycopy_ViewBinding(ProductChooseActivitycopy target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The layout must hold listViewChoose as a RecyclerView and reViewChoose as a
    // NoScrollListView. If either is missing or of another class, construction throws.
    target.listViewChoose = Utils.findRequiredViewAsType(source, R.id.listViewChoose, "field 'listViewChoose'", RecyclerView.class);
    target.reViewChoose = Utils.findRequiredViewAsType(source, R.id.reViewChoose, "field 'reViewChoose'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    ProductChooseActivitycopy target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listViewChoose = null;
    target.reViewChoose = null;
  }
}
