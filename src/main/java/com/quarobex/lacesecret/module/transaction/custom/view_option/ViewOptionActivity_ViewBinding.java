/*
 * Connects ViewOptionActivity's @BindView fields to the views in its layout and later releases
 * them. Each field is looked up by id in the source view and cast to its declared type. A missing
 * or wrongly typed view fails at once, with the quoted field name in the message. unbind nulls the
 * same fields so the activity keeps no view references after teardown.
 */
package com.quarobex.lacesecret.module.transaction.custom.view_option;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ViewOptionActivity_ViewBinding implements Unbinder {
  private ViewOptionActivity target;

  public ViewOptionActivity_ViewBinding(ViewOptionActivity target) {
    // With only an activity given, lookups run against its window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ViewOptionActivity_ViewBinding(ViewOptionActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etTransactionName = Utils.findRequiredViewAsType(source, R.id.etTransactionName, "field 'etTransactionName'", TextView.class);
    target.rbViewOption1 = Utils.findRequiredViewAsType(source, R.id.rbViewOption1, "field 'rbViewOption1'", RadioButton.class);
    target.rbViewOption2 = Utils.findRequiredViewAsType(source, R.id.rbViewOption2, "field 'rbViewOption2'", RadioButton.class);
    target.rgViewOption = Utils.findRequiredViewAsType(source, R.id.rgViewOption, "field 'rgViewOption'", RadioGroup.class);
    target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
    // llyShade is declared as a plain View, so no type cast is needed.
    target.llyShade = Utils.findRequiredView(source, R.id.llyShade, "field 'llyShade'");
    target.etTransactionText = Utils.findRequiredViewAsType(source, R.id.etTransactionText, "field 'etTransactionText'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewOptionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etTransactionName = null;
    target.rbViewOption1 = null;
    target.rbViewOption2 = null;
    target.rgViewOption = null;
    target.gvEmployee = null;
    target.llyShade = null;
    target.etTransactionText = null;
    target.tv_use = null;
    target.tv_view = null;
  }
}
