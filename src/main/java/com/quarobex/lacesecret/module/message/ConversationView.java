/*
 * Callbacks the presenter uses to hand the fragment a fresh conversation list or a removed
 * conversation.
 */
package com.quarobex.lacesecret.module.message;

import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ConversationView extends BaseView {

    void showConversationList(List<Conversation> conversationList);

    void deleteSuccess(Conversation delete);

}
