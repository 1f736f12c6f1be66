/*
 * Connects NewSearchActivity's view fields to views found by id under a root view, and releases
 * them again on unbind. The one-argument constructor uses the activity's window decor view as the
 * root. The two-argument form looks up each field in turn, so the layout must contain every id
 * with the expected view type. After unbind, the target's view fields are null and the binding
 * can't be used again.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyRadioGroup;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private NewSearchActivity target;

  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // The decor view is the window's root, so any id in the activity's content can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name appears in that error.
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.iv_list_grid = Utils.findRequiredViewAsType(source, R.id.iv_list_grid, "field 'iv_list_grid'", ImageView.class);
    target.tv_scope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tv_scope'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_product_type = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tv_product_type'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fl_no_data = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'fl_no_data'", FrameLayout.class);
    target.proresulthead_layout = Utils.findRequiredViewAsType(source, R.id.proresulthead_layout, "field 'proresulthead_layout'", LinearLayout.class);
    target.rg_scope = Utils.findRequiredViewAsType(source, R.id.rg_scope, "field 'rg_scope'", MyRadioGroup.class);
    target.rb_scope_2 = Utils.findRequiredViewAsType(source, R.id.rb_scope_2, "field 'rb_scope_2'", RadioButton.class);
    target.rb_scope_1 = Utils.findRequiredViewAsType(source, R.id.rb_scope_1, "field 'rb_scope_1'", RadioButton.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rg_type'", MyRadioGroup.class);
    target.rb_type_1 = Utils.findRequiredViewAsType(source, R.id.rb_type_1, "field 'rb_type_1'", RadioButton.class);
    target.rb_type_2 = Utils.findRequiredViewAsType(source, R.id.rb_type_2, "field 'rb_type_2'", RadioButton.class);
    target.rb_type_3 = Utils.findRequiredViewAsType(source, R.id.rb_type_3, "field 'rb_type_3'", RadioButton.class);
    target.rb_type_4 = Utils.findRequiredViewAsType(source, R.id.rb_type_4, "field 'rb_type_4'", RadioButton.class);
  }

  @Override
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the activity
    // once unbind has begun.
    this.target = null;

    // Nulling the fields means the activity no longer holds these views once it is unbound.
    target.iv_picture = null;
    target.iv_list_grid = null;
    target.tv_scope = null;
    target.tv_count = null;
    target.tv_product_type = null;
    target.recyclerView = null;
    target.fl_no_data = null;
    target.proresulthead_layout = null;
    target.rg_scope = null;
    target.rb_scope_2 = null;
    target.rb_scope_1 = null;
    target.rg_type = null;
    target.rb_type_1 = null;
    target.rb_type_2 = null;
    target.rb_type_3 = null;
    target.rb_type_4 = null;
  }
}
