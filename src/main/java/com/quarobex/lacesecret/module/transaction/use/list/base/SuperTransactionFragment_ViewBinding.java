/*
 * Looks up each view that SuperTransactionFragment uses from the inflated layout root, assigns it
 * to the fragment's fields, and clears them all again on unbind. The constructor must run once the
 * fragment's view exists. unbind may run only once: it nulls the stored target, and a second call
 * throws. Each field set in the constructor is reset to null in unbind, so the two lists must stay
 * in step whenever a view is added or removed.
 */
package com.quarobex.lacesecret.module.transaction.use.list.base;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyDrawerLayout;

public class SuperTransactionFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already
   * released.
   */
  private SuperTransactionFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes Utils fail with the
   * quoted field name in its message, so the layout and these ids must match.
   */
  public SuperTransactionFragment_ViewBinding(SuperTransactionFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.ivManager, "field 'ivManager'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bt_add_transaction = Utils.findRequiredViewAsType(source, R.id.bt_add_transaction, "field 'bt_add_transaction'", Button.class);
    target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
    target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
    target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
    target.button_tag_s = Utils.findRequiredViewAsType(source, R.id.button_tag_s, "field 'button_tag_s'", Button.class);
    target.button_more_s = Utils.findRequiredViewAsType(source, R.id.button_more_s, "field 'button_more_s'", Button.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // The drawer is looked up as the MyDrawerLayout class, so the layout must declare that class
    // under this id or the typed lookup fails.
    target.id_drawerlayout = Utils.findRequiredViewAsType(source, R.id.id_drawerlayout, "field 'id_drawerlayout'", MyDrawerLayout.class);
    // Two further RecyclerViews, id_lv and id_name, are bound beside the main recyclerView, and
    // each needs its own id in the layout.
    target.id_lv = Utils.findRequiredViewAsType(source, R.id.id_lv, "field 'id_lv'", RecyclerView.class);
    target.id_name = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'id_name'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.btn_checkAll = Utils.findRequiredViewAsType(source, R.id.btn_checkAll, "field 'btn_checkAll'", Button.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", Button.class);
    target.ll_allClear = Utils.findRequiredViewAsType(source, R.id.ll_allClear, "field 'll_allClear'", LinearLayout.class);
    target.iv_in = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'iv_in'", ImageView.class);
    target.fl_no_data = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'fl_no_data'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before clearing the field lets the method detect a repeated
    // call and still null the fragment's fields afterwards.
    SuperTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivManager = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.bt_add_transaction = null;
    target.button_public_m = null;
    target.button_public_s = null;
    target.button_print_s = null;
    target.button_tag_s = null;
    target.button_more_s = null;
    target.ll_layout = null;
    target.id_drawerlayout = null;
    target.id_lv = null;
    target.id_name = null;
    target.tv_cancel = null;
    target.tv_clear = null;
    target.btn_checkAll = null;
    target.btn_clear = null;
    target.ll_allClear = null;
    target.iv_in = null;
    target.fl_no_data = null;
  }
}
