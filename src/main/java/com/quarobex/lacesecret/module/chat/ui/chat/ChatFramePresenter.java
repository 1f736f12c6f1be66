/*
 * Reads one conversation from the chat database a page at a time and uploads media through
 * OKHttpUtils. Each upload method wraps its reply in an UploadCallback. On success it hands the
 * server URL, plus the caller's size or duration, to the matching ChatFrameView method. Otherwise
 * it shows the server's message as a toast.
 */
package com.quarobex.lacesecret.module.chat.ui.chat;

import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.MessageInfo;
import com.quarobex.lacesecret.module.bean.MessageInfoDao;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

/**
 * 聊天：历史消息分页读取（聊天数据库），图片、视频、语音先上传到服务器，再把服务器地址交给界面发送。
 */
public class ChatFramePresenter extends BasePresent<ChatFrameView> {
    /**
     * Used both as the offset step and as the limit, so consecutive pages neither overlap nor skip
     * rows.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Page pageNo (from 0) of the messages between the two users, newest first, each with its
     * sender set.
     */
    public List<MessageInfo> getMessages(int pageNo, ChatUser fromUser, ChatUser toUser) {
        QueryBuilder<MessageInfo> query = ChatDaoManager.getInstance().getSession().getMessageInfoDao().queryBuilder();
        // Matches messages in either direction between the two users, and nothing either of them
        // exchanged with anyone else.
        query.whereOr(query.and(MessageInfoDao.Properties.FromUserId.eq(fromUser.getId()), MessageInfoDao.Properties.ToUserId.eq(toUser.getId())),
                query.and(MessageInfoDao.Properties.FromUserId.eq(toUser.getId()), MessageInfoDao.Properties.ToUserId.eq(fromUser.getId())));
        // Ordered by id descending. Page 2 skips 40 rows and returns up to the next 20, so a short
        // or empty list means no older rows remain.
        List<MessageInfo> messages = query.orderDesc(MessageInfoDao.Properties.Id).offset(pageNo * PAGE_SIZE).limit(PAGE_SIZE).list();
        for (MessageInfo message : messages) {
            // Any message not sent by fromUser is given toUser as sender, which holds because the
            // filter above allows only these two users.
            message.setFromUser(fromUser.getId().equals(message.getFromUserId()) ? fromUser : toUser);
        }
        return messages;
    }

    public void uploadPicture(String path, final int[] measure) {
        // measure is handed back with the URL as it was given, so the view gets the same size it
        // started the upload with.
        OKHttpUtils.commonUpload(new File(path), 28, "_image", new UploadCallback() {
            @Override
            void onUploaded(String url) {
                view.uploadPictureSuccess(url, measure);
            }
        });
    }

    public void uploadVideo(String path, final long duration) {
        OKHttpUtils.commonUpload(new File(path), 28, "_media", "video/mp4", new UploadCallback() {
            @Override
            void onUploaded(String url) {
                view.uploadVideoSuccess(url, duration);
            }
        });
    }

    public void uploadVoice(String path, final long duration) {
        OKHttpUtils.commonUpload(new File(path), 28, "_media", "video/mp4", new UploadCallback() {
            @Override
            void onUploaded(String url) {
                view.uploadVoiceSuccess(url, duration);
            }
        });
    }

    /**
     * Asks the backend to push the new message to the receiver.
     */
    public void openFirePush(String userId) {
        // The anonymous callback overrides nothing, so only MyResultCallback's own handling
        // applies to the reply.
        OKHttpUtils.openFirePush(userId, new MyResultCallback<BaseJson<?, ?>>() {
        });
    }

    private abstract class UploadCallback extends MyResultCallback<BaseJson<CommonUploadResult, ?>> {
        abstract void onUploaded(String url);

        @Override
        public void onResponse(BaseJson<CommonUploadResult, ?> response) {
            // On failure none of the view's upload methods is called; the server's message is the
            // only feedback.
            if (response.isSuccess()) {
                onUploaded(response.getValue().getUrl());
            } else {
                view.toast(response.getMessage());
            }
        }
    }
}
