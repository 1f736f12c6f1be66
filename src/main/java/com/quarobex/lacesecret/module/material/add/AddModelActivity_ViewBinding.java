/*
 * Looks up the views of an AddModelActivity by resource id and assigns them to its fields, then
 * nulls those fields when unbind is called. The single-argument constructor searches from the
 * window's decor view. Each lookup must find a view of the stated type, or construction fails.
 * unbind may be called only once.
 */
package com.quarobex.lacesecret.module.material.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class AddModelActivity_ViewBinding implements Unbinder {
  private AddModelActivity target;

  public AddModelActivity_ViewBinding(AddModelActivity target) {
    // The decor view is the window's root, so views anywhere in the activity's content are
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public AddModelActivity_ViewBinding(AddModelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.product_cloth_price = Utils.findRequiredViewAsType(source, R.id.product_cloth_price, "field 'product_cloth_price'", EditText.class);
    target.tv_product_cloth_unit = Utils.findRequiredViewAsType(source, R.id.tv_product_cloth_unit, "field 'tv_product_cloth_unit'", TextView.class);
    target.product_model = Utils.findRequiredViewAsType(source, R.id.product_model, "field 'product_model'", TextView.class);
    target.tag_recyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recyclerView, "field 'tag_recyclerView'", RecyclerView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddModelActivity target = this.target;
    // Calling unbind after bindings were cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object lives on. Code that
    // reads these fields after unbind sees null.
    target.topBar = null;
    target.product_cloth_price = null;
    target.tv_product_cloth_unit = null;
    target.product_model = null;
    target.tag_recyclerView = null;
    target.ll_tag = null;
    target.iv_delete = null;
  }
}
