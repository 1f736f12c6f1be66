/*
 * Binds WorkDetailActivity's view fields by looking each id up under a root view and checking its
 * type; a missing or mismatched view fails, and the message names the field. The one-argument
 * constructor uses the window's decor view as that root, so the content view must already be set.
 * unbind clears every field and the target, and a second call throws IllegalStateException.
 */
package com.quarobex.lacesecret.module.work.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollViewPager;

public class WorkDetailActivity_ViewBinding implements Unbinder {
    private WorkDetailActivity target;

    public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
        // The decor view covers the whole window, so any id in the activity's layout is found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
        this.target = target;

        // The activity's fields are package-private, so this class, in the same package, can
        // assign them directly.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llyInput = Utils.findRequiredViewAsType(source, R.id.llyInput, "field 'llyInput'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", TextView.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        WorkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes the guard above trip on any later call.
        this.target = null;

        // Nulling the fields releases the views along with the destroyed activity.
        target.topBar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.llyInput = null;
        target.editText = null;
        target.emotionVoice = null;
        target.voiceText = null;
        target.emotionAdd = null;
        target.emotionSend = null;
        target.emotionLayout = null;
        target.viewPager = null;
    }
}
