/*
 * Binds each view that BatchTagActivity uses to its field by looking up the view's id under a root
 * view, and clears those fields again on unbind. The activity receives usable view references only
 * after this constructor has run.
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class BatchTagActivity_ViewBinding implements Unbinder {
  private BatchTagActivity target;

  public BatchTagActivity_ViewBinding(BatchTagActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BatchTagActivity_ViewBinding(BatchTagActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, and the message names the
    // field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.button_tag_add = Utils.findRequiredViewAsType(source, R.id.button_tag_add, "field 'button_tag_add'", Button.class);
    target.button_tag_delete = Utils.findRequiredViewAsType(source, R.id.button_tag_delete, "field 'button_tag_delete'", Button.class);
    target.button_tag_start = Utils.findRequiredViewAsType(source, R.id.button_tag_start, "field 'button_tag_start'", Button.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.tv_success_num = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tv_success_num'", TextView.class);
    target.tv_fail_num = Utils.findRequiredViewAsType(source, R.id.tv_fail_num, "field 'tv_fail_num'", TextView.class);
    target.tv_surplus_num = Utils.findRequiredViewAsType(source, R.id.tv_surplus_num, "field 'tv_surplus_num'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchTagActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.button_tag_add = null;
    target.button_tag_delete = null;
    target.button_tag_start = null;
    target.tv_state = null;
    target.tv_speed = null;
    target.tv_error = null;
    target.tv_success_num = null;
    target.tv_fail_num = null;
    target.tv_surplus_num = null;
  }
}
