/*
 * Binds DocumentaryInputActivity's five view fields to their layout ids and clears them again on
 * unbind.
 */
package com.quarobex.lacesecret.module.company_orders.filter.documentary_input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class DocumentaryInputActivity_ViewBinding implements Unbinder {
  private DocumentaryInputActivity target;

  @UiThread
  public DocumentaryInputActivity_ViewBinding(DocumentaryInputActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentaryInputActivity_ViewBinding(DocumentaryInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the stated class,
    // naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvColumnName = Utils.findRequiredViewAsType(source, R.id.tvColumnName, "field 'tvColumnName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_layoutl = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layoutl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentaryInputActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.etValue = null;
    target.tvColumnName = null;
    target.recyclerView = null;
    target.ll_layoutl = null;
  }
}
