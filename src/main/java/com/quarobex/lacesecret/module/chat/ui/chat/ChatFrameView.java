package com.quarobex.lacesecret.module.chat.ui.chat;

import com.quarobex.lacesecret.mvp.BaseView;

/**
 * The chat screen: gets the server address of an uploaded voice clip, picture or video to send.
 */
public interface ChatFrameView extends BaseView {

    void uploadVoiceSuccess(String path, long duration);

    void uploadPictureSuccess(String path, int[] measure);

    void uploadVideoSuccess(String path, double duration);
}
