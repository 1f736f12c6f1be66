/*
 * Looks up the header holder's four views by id inside the given view, assigns them to the
 * holder's fields, and clears those fields again on unbind.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class TransactionProgressActivity$HeadHolder_ViewBinding implements Unbinder {
  private TransactionProgressActivity.HeadHolder target;

  @UiThread
  public TransactionProgressActivity$HeadHolder_ViewBinding(TransactionProgressActivity.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.ll_refresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'll_refresh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionProgressActivity.HeadHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This releases the holder's references to the header views.
    target.recyclerView = null;
    target.ivSort = null;
    target.ll_sort = null;
    target.ll_refresh = null;
  }
}
