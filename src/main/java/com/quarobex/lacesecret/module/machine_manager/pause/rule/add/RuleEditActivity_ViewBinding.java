/*
 * Sets the rule edit screen's seven annotated view fields from views found by id, and sets them
 * back to null on unbind. With only the activity given, views are looked up under its window's
 * decor view; the other constructor takes any root view. Each lookup fails if the id is missing or
 * the view is of another class, so the layout must contain all seven. unbind works once: it sets
 * target to null first, so a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class RuleEditActivity_ViewBinding implements Unbinder {
  private RuleEditActivity target;

  @UiThread
  public RuleEditActivity_ViewBinding(RuleEditActivity target) {
    // The decor view is the root of the activity's window, so an id anywhere in the content layout
    // is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleEditActivity_ViewBinding(RuleEditActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvName = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.noScrollGridView = null;
    target.btn_save = null;
  }
}
