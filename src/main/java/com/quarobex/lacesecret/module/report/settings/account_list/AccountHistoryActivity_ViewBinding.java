/*
 * Butter Knife view binding for AccountHistoryActivity. The constructor looks up five widgets by
 * id in the source view and assigns them to the activity's fields, and unbind sets them back to
 * null. The one-argument constructor uses the window's decor view as the source. initView
 * dereferences these fields, so they stay null until this constructor has run.
 */
package com.quarobex.lacesecret.module.report.settings.account_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;

public class AccountHistoryActivity_ViewBinding implements Unbinder {
  private AccountHistoryActivity target;

  @UiThread
  public AccountHistoryActivity_ViewBinding(AccountHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountHistoryActivity_ViewBinding(AccountHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view is not of the given class,
    // and names the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountHistoryActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topBar = null;
    target.search = null;
    target.btn_save = null;
    target.btn_clear = null;
  }
}
