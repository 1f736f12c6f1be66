/*
 * Binds the nine views that UserVisibleActivity marks with @BindView by looking up each layout id
 * under a source view and assigning it to the matching field, then clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as that source.
 */
package com.quarobex.lacesecret.module.employee;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class UserVisibleActivity_ViewBinding implements Unbinder {
  private UserVisibleActivity target;

  @UiThread
  public UserVisibleActivity_ViewBinding(UserVisibleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVisibleActivity_ViewBinding(UserVisibleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, so a
    // layout mismatch fails here at bind time.
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.ll_appoint = Utils.findRequiredViewAsType(source, R.id.ll_appoint, "field 'll_appoint'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_clear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'll_clear'", LinearLayout.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVisibleActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and nulling every field lets the activity's views be released after
    // unbind.
    this.target = null;

    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.ll_appoint = null;
    target.ll_add = null;
    target.ll_clear = null;
    target.tv_note = null;
    target.topBar = null;
    target.recyclerView = null;
  }
}
