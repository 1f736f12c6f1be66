/*
 * Serves ConversationView with conversations read from and deleted in the local chat database, and
 * starts chat login by posting an event on the default EventBus. Each method runs synchronously on
 * the caller's thread and reports back through the view field inherited from BasePresent.
 */
package com.quarobex.lacesecret.module.message;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.module.bean.ConversationDao;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.chat.event.EventLogin;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.SPUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class ConversationPresenter extends BasePresent<ConversationView> {



    public void loginSmack(Activity context) {
        // No event is posted without a connected network. Both EventLogin arguments are the stored
        // user id.
        if (!isNetworkAvalible(context)) {
            return;
        }
        EventBus.getDefault().post(new EventLogin(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getUserId()));
    }

    public void getConversationList() {
        // Rows are sorted by Time descending, so the newest come first, and the full list is
        // handed to the view even when it is empty.
        List<Conversation> conversationList = ChatDaoManager.getInstance().getSession()
                .queryBuilder(Conversation.class).orderDesc(ConversationDao.Properties.Time).list();
        view.showConversationList(conversationList);
    }

    public void deleteConversation(Conversation deleteConversation) {
        ChatDaoManager.getInstance().getSession().delete(deleteConversation);
        view.deleteSuccess(deleteConversation);
    }




    /**
     * Returns true as soon as any reported network is CONNECTED. For example, disconnected Wi-Fi
     * plus connected mobile data still returns true.
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) //如果 manager 为空，手机没有网络连接
            return false;

        NetworkInfo[] result = manager.getAllNetworkInfo();
        if (result == null)//如果 result 为空，说明没有任何网络
            return false;

        for (int i = 0; i < result.length; i++) {
            //判断是否可用状态
            if (result[i].getState() == NetworkInfo.State.CONNECTED)
                return true;
        }
        return false;
    }
}
