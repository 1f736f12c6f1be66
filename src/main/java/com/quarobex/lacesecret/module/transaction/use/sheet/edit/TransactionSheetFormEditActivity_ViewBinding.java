/*
 * Binds the edit screen's top bar, list, save button and scroll view from a view tree into the
 * activity's fields, and clears those fields again on unbind.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class TransactionSheetFormEditActivity_ViewBinding implements Unbinder {
  private TransactionSheetFormEditActivity target;

  public TransactionSheetFormEditActivity_ViewBinding(TransactionSheetFormEditActivity target) {
    // The activity's window decor view serves as the root to search, so any view in the window's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionSheetFormEditActivity_ViewBinding(TransactionSheetFormEditActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // has another type, so binding never leaves a field silently null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ScrollListView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, cn.jiguang.imui.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TransactionSheetFormEditActivity target = this.target;
    // Unbinding works only once; a second call throws, since the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mListView = null;
    target.btnSave = null;
    target.scrollView = null;
  }
}
