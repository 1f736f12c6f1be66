/*
 * Binds the five views ConversationFragment uses, taking them from a root view the caller passes
 * in, and clears them on unbind. The recycler view is cast to the swipe library's
 * SwipeMenuRecyclerView, so the layout must declare that class. A missing id or a wrong type
 * throws with the quoted field name.
 */
package com.quarobex.lacesecret.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.tvReConnect = Utils.findRequiredViewAsType(source, R.id.tvReConnect, "field 'tvReConnect'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationFragment target = this.target;
    // A repeated unbind throws here. After the first one, the fragment's fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.tvReConnect = null;
    target.ll_layout = null;
    target.iv_image = null;
  }
}
