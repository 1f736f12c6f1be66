/*
 * Assigns the activity's view fields by looking up their ids in its layout with ButterKnife
 * helpers, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's content must be set before construction. Each lookup throws if its
 * id is missing or has the wrong type. unbind can run only once, because it nulls the stored
 * target and then refuses further calls.
 */
package com.quarobex.lacesecret.module.personal.reminder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReminderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ReminderActivity target;

  public ReminderActivity_ViewBinding(ReminderActivity target) {
    // Uses the decor view as the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReminderActivity_ViewBinding(ReminderActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a view is missing or has the wrong
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.tv_customer_tag = Utils.findRequiredViewAsType(source, R.id.tv_customer_tag, "field 'tv_customer_tag'", TextView.class);
    target.tv_documentary = Utils.findRequiredViewAsType(source, R.id.tv_documentary, "field 'tv_documentary'", TextView.class);
    target.tv_son_documentary = Utils.findRequiredViewAsType(source, R.id.tv_son_documentary, "field 'tv_son_documentary'", TextView.class);
    target.tv_join_documentary = Utils.findRequiredViewAsType(source, R.id.tv_join_documentary, "field 'tv_join_documentary'", TextView.class);
    target.tv_new_trans = Utils.findRequiredViewAsType(source, R.id.tv_new_trans, "field 'tv_new_trans'", TextView.class);
    target.tv_image_shear = Utils.findRequiredViewAsType(source, R.id.tv_image_shear, "field 'tv_image_shear'", TextView.class);
    target.tv_copy_order = Utils.findRequiredViewAsType(source, R.id.tv_copy_order, "field 'tv_copy_order'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReminderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.tv_sale = null;
    target.tv_purchase = null;
    target.tv_customer_tag = null;
    target.tv_documentary = null;
    target.tv_son_documentary = null;
    target.tv_join_documentary = null;
    target.tv_new_trans = null;
    target.tv_image_shear = null;
    target.tv_copy_order = null;
    target.ll_layout = null;
  }
}
