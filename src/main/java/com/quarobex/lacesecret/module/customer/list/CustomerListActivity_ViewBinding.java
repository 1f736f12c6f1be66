/*
 * Connects CustomerListActivity to its layout by finding each required view by id under a root
 * view and storing it in the matching activity field. This is how fields such as recyclerView,
 * used by the list adapters, get set. unbind reverses this by nulling every field, and it may run
 * only once.
 */
package com.quarobex.lacesecret.module.customer.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerListActivity_ViewBinding implements Unbinder {
  private CustomerListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups fail.
   */
  public CustomerListActivity_ViewBinding(CustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // Each lookup casts the view to the declared type. The string names the field in the error
    // raised when the id is missing or the type differs.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.rbByCompany = Utils.findRequiredViewAsType(source, R.id.rbByCompany, "field 'rbByCompany'", RadioButton.class);
    target.rbByUser = Utils.findRequiredViewAsType(source, R.id.rbByUser, "field 'rbByUser'", RadioButton.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvSelectTag = Utils.findRequiredViewAsType(source, R.id.tvSelectTag, "field 'tvSelectTag'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.llyTags = Utils.findRequiredViewAsType(source, R.id.llyTags, "field 'llyTags'", LinearLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.topBar = null;
    target.searchView = null;
    target.rbByCompany = null;
    target.rbByUser = null;
    target.rgFilter = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvSelectTag = null;
    target.btnSave = null;
    target.btnConfirm = null;
    target.llyTags = null;
    target.rvTags = null;
  }
}
