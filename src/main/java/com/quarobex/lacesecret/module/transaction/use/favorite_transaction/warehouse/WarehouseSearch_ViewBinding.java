/*
 * Connects the warehouse search screen's fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view by id and assigns it straight into
 * the matching field of the target. unbind() later sets those same fields to null. The two must
 * run in that order, and unbind() may run only once per binding.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class WarehouseSearch_ViewBinding implements Unbinder {
  private WarehouseSearch target;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   * The content view must already be set when this runs.
   */
  public WarehouseSearch_ViewBinding(WarehouseSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the given type. A missing id or a view of another type makes
   * ButterKnife throw, and the quoted field name appears in that error.
   */
  public WarehouseSearch_ViewBinding(WarehouseSearch target, View source) {
    this.target = target;

    target.listView_warehousesearch = Utils.findRequiredViewAsType(source, R.id.listView_warehousesearch, "field 'listView_warehousesearch'", ScrollListView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.llt_time = Utils.findRequiredViewAsType(source, R.id.llt_time, "field 'llt_time'", LinearLayout.class);
    target.llt_unit = Utils.findRequiredViewAsType(source, R.id.llt_unit, "field 'llt_unit'", LinearLayout.class);
    target.etv_nub_text = Utils.findRequiredViewAsType(source, R.id.etv_nub_text, "field 'etv_nub_text'", EditText.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.tv_unit_text = Utils.findRequiredViewAsType(source, R.id.tv_unit_text, "field 'tv_unit_text'", TextView.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", EditText.class);
    target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'll_layout2'", LinearLayout.class);
    target.ll_layout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'll_layout3'", LinearLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    WarehouseSearch target = this.target;
    // The target reference is cleared before the fields. A second call finds it null and fails
    // fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView_warehousesearch = null;
    target.topBar = null;
    target.tvSave = null;
    target.llt_time = null;
    target.llt_unit = null;
    target.etv_nub_text = null;
    target.tv_time_text = null;
    target.tv_unit_text = null;
    target.tv_notes = null;
    target.ll_layout1 = null;
    target.tv_add = null;
    target.ll_layout2 = null;
    target.ll_layout3 = null;
    target.tv_delete = null;
  }
}
