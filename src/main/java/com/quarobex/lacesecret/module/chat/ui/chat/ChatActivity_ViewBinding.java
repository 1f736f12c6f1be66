/*
 * Fills the eleven view fields of ChatActivity from its layout and clears them on unbind. Each
 * lookup goes through findRequiredViewAsType, which throws when an id is absent or the view is not
 * the declared type. A layout change that drops or retypes any of these ids therefore fails when
 * the screen opens, not later with a null field.
 */
package com.quarobex.lacesecret.module.chat.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.messages.MessageList;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.chat.widget.StateButton;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollViewPager;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // With no explicit root, the decor view makes every id in the activity's window reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // The string argument only names the field in the error raised when the lookup fails.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        // emotionSend must really be a StateButton and viewPager a NoScrollViewPager, not just any
        // button or pager, or the type check fails.
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'viewPager'", NoScrollViewPager.class);
        target.msgList = Utils.findRequiredViewAsType(source, R.id.rl_msg_container, "field 'msgList'", MessageList.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.tv_voice_text, "field 'voiceText'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above trip on any later call, so the
        // bindings are released once.
        this.target = null;

        // Nulling the fields drops the activity's references to its views when it is torn down.
        target.topBar = null;
        target.emotionVoice = null;
        target.editText = null;
        target.emotionButton = null;
        target.emotionAdd = null;
        target.emotionSend = null;
        target.viewPager = null;
        target.msgList = null;
        target.emotionLayout = null;
        target.voiceText = null;
        target.swipeRefreshLayout = null;
    }
}
