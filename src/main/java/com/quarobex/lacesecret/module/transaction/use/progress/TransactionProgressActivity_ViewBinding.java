/*
 * Connects the fields of a TransactionProgressActivity to the views of its layout and later clears
 * them. The constructor looks up each of the twelve views by resource id and assigns it to the
 * matching activity field. unbind sets the same fields back to null and can run only once per
 * binding.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollViewPager;

public class TransactionProgressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, which marks the binding
   * as spent.
   */
  private TransactionProgressActivity target;

  @UiThread
  public TransactionProgressActivity_ViewBinding(TransactionProgressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionProgressActivity_ViewBinding(TransactionProgressActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view has a different class. A layout missing any of these views therefore
    // fails at bind time rather than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.info_recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recyclerView, "field 'info_recyclerView'", RecyclerView.class);
    target.bt_button = Utils.findRequiredViewAsType(source, R.id.bt_button, "field 'bt_button'", Button.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionProgressActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.topBar = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewPager = null;
    target.emotionLayout = null;
    target.tv_orderId = null;
    target.info_recyclerView = null;
    target.bt_button = null;
    target.swipeRefresh = null;
  }
}
