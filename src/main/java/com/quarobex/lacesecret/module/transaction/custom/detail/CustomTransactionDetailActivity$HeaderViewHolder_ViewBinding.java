/*
 * Binds the three views of CustomTransactionDetailActivity.HeaderViewHolder from an inflated
 * header view into its fields, and unbind clears those fields again.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quavivio.library.widget.NoScrollListView;

public class CustomTransactionDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private CustomTransactionDetailActivity.HeaderViewHolder target;

  public CustomTransactionDetailActivity$HeaderViewHolder_ViewBinding(CustomTransactionDetailActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The findRequired variants throw when the id is absent from source, so a header layout that
    // lacks any of these ids fails as soon as it is bound.
    target.etTransactionName = Utils.findRequiredViewAsType(source, R.id.etTransactionName, "field 'etTransactionName'", EditText.class);
    target.lvNoGroupColumn = Utils.findRequiredViewAsType(source, R.id.lvNoGroupColumn, "field 'lvNoGroupColumn'", NoScrollListView.class);
    target.llyAddColumn = Utils.findRequiredView(source, R.id.llyAddColumn, "field 'llyAddColumn'");
  }

  @Override
  public void unbind() {
    CustomTransactionDetailActivity.HeaderViewHolder target = this.target;
    // A second unbind call is refused, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTransactionName = null;
    target.lvNoGroupColumn = null;
    target.llyAddColumn = null;
  }
}
