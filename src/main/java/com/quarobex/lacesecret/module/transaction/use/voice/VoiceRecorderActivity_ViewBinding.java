/*
 * Binds the five annotated views of VoiceRecorderActivity to its fields and clears them again. The
 * constructor finds each id under the given root and fails if a view is missing or has the wrong
 * type. unbind sets the fields to null and can run only once.
 */
package com.quarobex.lacesecret.module.transaction.use.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class VoiceRecorderActivity_ViewBinding implements Unbinder {
  private VoiceRecorderActivity target;

  public VoiceRecorderActivity_ViewBinding(VoiceRecorderActivity target) {
    // Without an explicit root, the lookup searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceRecorderActivity_ViewBinding(VoiceRecorderActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivRecorder = Utils.findRequiredViewAsType(source, R.id.ivRecorder, "field 'ivRecorder'", ImageView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceRecorderActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.ivRecorder = null;
    target.tvComplete = null;
    target.tvTips = null;
  }
}
