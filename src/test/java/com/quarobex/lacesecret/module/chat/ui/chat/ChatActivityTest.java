package com.quarobex.lacesecret.module.chat.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.module.bean.MessageInfo;
import com.quarobex.lacesecret.module.chat.TestChatServer;
import com.quarobex.lacesecret.module.chat.core.ChatService;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.chat.event.EventLogin;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;
import com.quarobex.lacesecret.module.chat.ui.camera.WeiChatCameraActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    BackendStandIn backend;
    ServiceController<ChatService> service;
    TestChatServer.Colleague colleague;
    final List<EventLoginResult> results = new CopyOnWriteArrayList<>();

    @Subscriber(mode = ThreadMode.POST)
    public void onLoginResult(EventLoginResult result) {
        results.add(result);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestChatServer.start("u701", "u702");
        SPUtil.getInstance().putUserId("u701");
        SPUtil.getInstance().putUserDisname("李四");
        service = Robolectric.buildService(ChatService.class).create();
        EventBus.getDefault().register(this);
        // Both arguments are the user id, which the test server also uses as each account's
        // password.
        EventBus.getDefault().post(new EventLogin("u701", "u701"));
        // Waits for the service to answer the login before the colleague connects and the test
        // begins.
        TestBackend.await(() -> !results.isEmpty());
        colleague = new TestChatServer.Colleague("u702");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
        colleague.connection.disconnect();
        SmackManager.getInstance().logout();
        ChatDaoManager.logout();
    }

    /** Opened as ChatActivity.launch opens it (from a conversation or the contacts). */
    private ChatActivity open() {
        ChatUser toUser = new ChatUser();
        toUser.setUserId("u702");
        toUser.setUserNickName("王五");
        // The recipient travels as the toUser extra; its nickname becomes the screen title, as the
        // first test checks.
        Intent intent = new Intent().putExtra("toUser", toUser);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Waits for exactly count messages and returns the newest, so callers ask for 1, then 2, as
     * messages accumulate.
     */
    private String received(final int count) throws Exception {
        TestBackend.await(() -> colleague.received.size() == count);
        return colleague.received.get(count - 1);
    }

    /** Text goes to the colleague, is shown, stored and pushed; the answer shows too, read at once. */
    @Test
    public void textMessagesGoBothWays() throws Exception {
        final ChatActivity chat = open();
        assertEquals("王五", chat.topBar.getText());
        chat.editText.setText("你好");
        // The cursor goes after both characters, so the emotion is inserted at the end of the
        // text.
        chat.editText.setSelection(2);
        chat.emotionButton.performClick();
        // Runs pending main-looper work so the panel opened by the button is in place before its
        // page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 is the emotion page; the add button in a later test opens page 1 instead.
        assertEquals(0, chat.viewPager.getCurrentItem());
        // Item 0 is clicked in every grid page the pager holds, so the first emotion is added
        // whichever grid is shown.
        for (int i = 0; i < chat.viewPager.getChildCount(); i++) {
            if (chat.viewPager.getChildAt(i) instanceof GridView) {
                ((GridView) chat.viewPager.getChildAt(i)).performItemClick(null, 0, 0);
            }
        }
        assertEquals(View.VISIBLE, chat.emotionSend.getVisibility());
        chat.emotionSend.performClick();

        // The colleague receives a JSON message whose data field is the text with the emotion
        // appended.
        assertEquals("你好\uD83D\uDE00", new JSONObject(received(1)).getString("data"));
        TestBackend.await(() -> chat.mAdapter.getItemCount() == 1 && backend.last(Constants.OPEN_FIRE_PUSH) != null);
        // The push request names the recipient, u702, not the sender.
        assertEquals("u702", backend.last(Constants.OPEN_FIRE_PUSH).field("user_id"));

        colleague.send("u701", "{\"type\":\"text\",\"data\":\"收到\"}");
        TestBackend.await(() -> chat.mAdapter.getItemCount() == 2);
        // Index 0 holds the reply although it arrived second, so the adapter lists the newest
        // message first.
        MessageInfo answer = chat.mAdapter.getMessageList().get(0);
        assertEquals("收到", answer.getText());
        assertEquals("王五", answer.getFromUser().getDisplayName());
        Conversation conversation = ChatDaoManager.getInstance().getSession().getConversationDao().loadAll().get(0);
        assertEquals("收到", conversation.getLastMsg());
        // The reply counts as read because the conversation is open when it arrives.
        assertEquals(0, conversation.getUnReadNumber());
        ChatActivity again = open();
        // A fresh screen reloads both messages from storage in the same newest-first order.
        assertEquals(2, again.mAdapter.getItemCount());
        assertEquals("收到", again.mAdapter.getMessageList().get(0).getText());
    }

    /** A text sent after the chat connection dropped is not lost silently: a toast says it failed. */
    @Test
    public void aTextThatCannotBeSentSaysSo() throws Exception {
        ChatActivity chat = open();
        // Dropping the chat connection after the screen opens makes the next send fail.
        SmackManager.getInstance().logout();
        chat.editText.setText("你好");
        chat.emotionSend.performClick();
        TestBackend.await(() -> "消息发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, chat.mAdapter.getItemCount());
    }

    /** A picture from the album and a video from the camera are uploaded first, then sent with the served address. */
    @Test
    public void picturesAndVideosAreUploadedThenSent() throws Exception {
        // Every upload in this test answers with the same address, which then appears in the sent
        // picture.
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://files.example/c1.jpg\"}");
        ChatActivity chat = open();
        chat.emotionAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, chat.emotionLayout.getVisibility());
        assertEquals(1, chat.viewPager.getCurrentItem());

        chat.findViewById(R.id.chat_function_photo).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(new ImageItem(file("p.jpg"))));
        // The album result is a one-item list pointing at a small temp file; receiving it uploads
        // and sends with no further taps.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        JSONObject picture = new JSONObject(received(1));
        assertEquals("image", picture.getString("type"));
        assertEquals("http://files.example/c1.jpg", picture.getJSONArray("data").getJSONObject(0).getString("url"));
        // The fd field tells the upload kind: _image for the picture here, _media for the video
        // below.
        assertEquals("_image", backend.last(Constants.COMMON_UPLOAD).field("fd"));

        chat.findViewById(R.id.chat_function_camera).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(WeiChatCameraActivity.class.getName(), camera.getComponent().getClassName());
        String video = file("v.mp4");
        // The shadow retriever is keyed by data source path, so the same absolute path is
        // registered here and returned as the camera result.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "12800");
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", video).putExtra("type", "video"));
        JSONObject sent = new JSONObject(received(2));
        assertEquals("video", sent.getString("type"));
        // The 12800 ms duration is sent as 12, so whole seconds are sent with the fraction
        // dropped.
        assertEquals(12, sent.getJSONObject("data").getLong("time"));
        assertEquals("_media", backend.last(Constants.COMMON_UPLOAD).field("fd"));
        // Two uploads in all, one per file, so the video went up in a single upload.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.endsWith("v1/common/upload")).count());
    }

    /** The camera screen shows the camera and its back button closes it without a result. */
    @Test
    public void cameraScreenClosesWithItsBackButton() {
        WeiChatCameraActivity camera = Robolectric.buildActivity(WeiChatCameraActivity.class).setup().get();
        View cameraView = camera.findViewById(R.id.jcameraview);
        assertTrue(cameraView.isShown());
        ArrayList<View> back = new ArrayList<>();
        cameraView.findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(camera.isFinishing());
        // Closing this way sets no result, so the caller sees RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    private static String file(String name) throws Exception {
        // Writes three bytes into the system temp directory and returns the absolute path, giving
        // the tests a real file without a real image or video.
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return file.getAbsolutePath();
    }
}
