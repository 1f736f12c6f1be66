package com.quarobex.lacesecret.module.chat.core;

import android.text.TextUtils;

import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.module.bean.ConversationDao;
import com.quarobex.lacesecret.module.bean.DaoSession;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBeanDao;
import com.quarobex.lacesecret.module.bean.MessageInfo;
import com.quarobex.lacesecret.module.bean.SmackLoginResult;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.utils.DateUtils;
import com.quavivio.library.utils.StringUtils;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.util.XmppStringUtils;
import org.simple.eventbus.EventBus;

/**
 * 聊天服务器(XMPP)连接管理：连接 Constants.API_DOMAIN 的 WEI_PORT 端口（服务名即域名），登录、单聊，
 * 收到的消息存入聊天数据库并通知界面，维护会话的最后一条消息和未读数。
 * Connection changes are posted as ConnectState events; received messages as MessageInfo events;
 * changed conversations as Conversation events.
 */
public class SmackManager {
    /**
     * One of the ConnectState constants.
     */
    public static int connectState = ConnectState.CLOSED;
    /**
     * The message of the last failed connect, "" after a successful one.
     */
    public static String connectResult = "";
    /**
     * Id of the user whose chat screen is open, "" when none: that user's messages arrive read.
     */
    public static String currentChatUser = "";

    private static SmackManager mInstance;

    private XMPPTCPConnection connection;

    private SmackManager() {
    }

    public static synchronized SmackManager getInstance() {
        if (mInstance == null) {
            mInstance = new SmackManager();
        }
        return mInstance;
    }

    /**
     * Connects if not connected yet; reconnects by itself after a dropped connection.
     */
    public synchronized void connect() {
        try {
            if (connection == null) {
                XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                        .setHost(Constants.API_DOMAIN)
                        .setPort(StringUtils.toInt(Constants.WEI_PORT))
                        .setServiceName(Constants.API_DOMAIN)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .build();
                connection = new XMPPTCPConnection(config);
                connection.addConnectionListener(connectionListener);
                ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
                ChatManager.getInstanceFor(connection).addChatListener(chatListener);
            }
            if (!connection.isConnected()) {
                connection.connect();
            }
            connectResult = "";
            setConnectState(ConnectState.CONNECTED);
        } catch (Exception e) {
            connectResult = String.valueOf(e.getMessage());
            setConnectState(ConnectState.CLOSED);
        }
    }

    /**
     * Signs in; an account already signed in (as after an automatic reconnect) counts as success.
     */
    public SmackLoginResult login(String userName, String pwd) {
        try {
            if (!connection.isAuthenticated()) {
                connection.login(userName, pwd);
            }
            ChatUser user = new ChatUser();
            user.setUserId(userName);
            user.setUserNickName(SPUtil.getInstance().getUserDisname());
            user.setAvatarPath(SPUtil.getInstance().getUserAvatar());
            return new SmackLoginResult(user, true);
        } catch (Exception e) {
            return new SmackLoginResult(false, String.valueOf(e.getMessage()));
        }
    }

    public synchronized void logout() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * The chat address of a user, null before the first connect.
     */
    public String getChatJid(String userId) {
        if (connection == null) {
            return null;
        }
        return userId + "@" + connection.getServiceName();
    }

    public Chat createChat(String jid) {
        return ChatManager.getInstanceFor(connection).createChat(jid);
    }

    /**
     * Makes the message the last one of the conversation with chatUser; an unread one adds to
     * the unread count.
     */
    public void updateConversation(MessageInfo message, ChatUser chatUser) {
        Conversation conversation = findConversation(chatUser.getId());
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setUserId(chatUser.getId());
        }
        conversation.setUserNickName(chatUser.getDisplayName());
        conversation.setUserAvatar(chatUser.getAvatarFilePath());
        conversation.setLastMsg(message.getMessageIntro());
        conversation.setTime(System.currentTimeMillis());
        if (!Boolean.TRUE.equals(message.getIsRead())) {
            conversation.setUnReadNumber(conversation.getUnReadNumber() + 1);
        }
        ChatDaoManager.getInstance().getSession().getConversationDao().insertOrReplace(conversation);
        EventBus.getDefault().post(conversation);
    }

    public void clearUnRead(String userId) {
        Conversation conversation = findConversation(userId);
        if (conversation != null && conversation.getUnReadNumber() > 0) {
            conversation.setUnReadNumber(0);
            ChatDaoManager.getInstance().getSession().getConversationDao().update(conversation);
            EventBus.getDefault().post(conversation);
        }
    }

    private Conversation findConversation(String userId) {
        return ChatDaoManager.getInstance().getSession().getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.UserId.eq(userId)).limit(1).unique();
    }

    /**
     * The sender as the contact list (employees kept in the chat database) or an earlier
     * conversation names it; else by id.
     */
    private ChatUser getChatUser(String userId) {
        ChatUser user = new ChatUser();
        user.setUserId(userId);
        user.setUserNickName(userId);
        DaoSession session = ChatDaoManager.getInstance().getSession();
        EmployeeUsersBean employee = session.getEmployeeUsersBeanDao().queryBuilder()
                .where(EmployeeUsersBeanDao.Properties.User_id.eq(userId)).limit(1).unique();
        if (employee != null) {
            user.setUserNickName(employee.user_realname);
            user.setAvatarPath(employee.avatarImageListUrl);
            return user;
        }
        Conversation conversation = findConversation(userId);
        if (conversation != null) {
            user.setUserNickName(conversation.getUserNickName());
            user.setAvatarPath(conversation.getUserAvatar());
        }
        return user;
    }

    private static void setConnectState(int state) {
        connectState = state;
        EventBus.getDefault().post(new ConnectState(state));
    }

    private final AbstractConnectionListener connectionListener = new AbstractConnectionListener() {
        @Override
        public void connectionClosed() {
            setConnectState(ConnectState.CLOSED);
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            setConnectState(ConnectState.CLOSED);
        }

        @Override
        public void reconnectingIn(int seconds) {
            setConnectState(ConnectState.RECONNECTING);
        }

        @Override
        public void reconnectionSuccessful() {
            setConnectState(ConnectState.RECONNECT_SUCCESSFUL);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            setConnectState(ConnectState.RECONNECT_FAILED);
        }
    };

    private final ChatManagerListener chatListener = new ChatManagerListener() {
        @Override
        public void chatCreated(Chat chat, boolean createdLocally) {
            chat.addMessageListener(messageListener);
        }
    };

    /**
     * A received message (its body is the MessageInfo content) is stored, posted and made the
     * conversation's last message.
     */
    private final ChatMessageListener messageListener = new ChatMessageListener() {
        @Override
        public void processMessage(Chat chat, Message message) {
            if (TextUtils.isEmpty(message.getBody())) {
                return;
            }
            String fromUserId = XmppStringUtils.parseLocalpart(message.getFrom());
            ChatUser fromUser = getChatUser(fromUserId);
            MessageInfo info = new MessageInfo();
            info.setContent(message.getBody());
            info.setFromUser(fromUser);
            info.setToUserId(SPUtil.getInstance().getUserId());
            info.setTime(DateUtils.getCurrentDateTime());
            info.setIsRead(fromUserId.equals(currentChatUser));
            ChatDaoManager.getInstance().getSession().insert(info);
            EventBus.getDefault().post(info);
            updateConversation(info, fromUser);
        }
    };
}
