/*
 * Connects the fields of a TransactionSheetFormDetailActivity1 to ten views of its layout and
 * later clears them. The constructor looks up each view by id under a root view and stores it in
 * the matching field. unbind nulls the same fields and may be called only once.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;

public class TransactionSheetFormDetailActivity1_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TransactionSheetFormDetailActivity1 target;

  @UiThread
  public TransactionSheetFormDetailActivity1_ViewBinding(TransactionSheetFormDetailActivity1 target) {
    // Searches from the window's decor view, so the layout must be set on the activity before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionSheetFormDetailActivity1_ViewBinding(TransactionSheetFormDetailActivity1 target,
      View source) {
    this.target = target;

    // Every lookup fails with IllegalStateException quoting the field name when the id is missing
    // under source or the view has another class. This includes the custom ScrollListView and
    // HorizontalListView types.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
    target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
    target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
    target.bt_add_transaction = Utils.findRequiredViewAsType(source, R.id.bt_add_transaction, "field 'bt_add_transaction'", Button.class);
    target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
    target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
    target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
    target.button_tag_s = Utils.findRequiredViewAsType(source, R.id.button_tag_s, "field 'button_tag_s'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionSheetFormDetailActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind throw instead of repeating the
    // work.
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.ivBottomSheetSwitch = null;
    target.lvTags = null;
    target.llyBottomSheet = null;
    target.bt_add_transaction = null;
    target.button_public_m = null;
    target.button_public_s = null;
    target.button_print_s = null;
    target.button_tag_s = null;
  }
}
