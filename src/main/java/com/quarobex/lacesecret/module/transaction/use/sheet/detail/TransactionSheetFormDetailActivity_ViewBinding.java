/*
 * Connects the detail activity's view fields to views in its layout by id, and disconnects them
 * again. Construction looks up each view and fails if one is missing or has a different class.
 * unbind clears the fields, and each binding allows only one call to it.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;

public class TransactionSheetFormDetailActivity_ViewBinding implements Unbinder {
  private TransactionSheetFormDetailActivity target;

  public TransactionSheetFormDetailActivity_ViewBinding(TransactionSheetFormDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionSheetFormDetailActivity_ViewBinding(TransactionSheetFormDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class. A layout change that breaks a field therefore surfaces here
    // at bind time.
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
    target.button_offer_system = Utils.findRequiredViewAsType(source, R.id.button_offer_system, "field 'button_offer_system'", MoveButton.class);
    target.listViewOff = Utils.findRequiredViewAsType(source, R.id.listViewOff, "field 'listViewOff'", ScrollListView.class);
    target.ll_listOff = Utils.findRequiredViewAsType(source, R.id.ll_listOff, "field 'll_listOff'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionSheetFormDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes this binding single-use.
    this.target = null;

    // After unbind the activity no longer holds these views. The fields are null from then on, so
    // code that reads them later gets null.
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
    target.button_offer_system = null;
    target.listViewOff = null;
    target.ll_listOff = null;
  }
}
