/*
 * One-to-one chat screen between the logged-in user and the ChatUser passed in the "toUser" extra.
 * initVariable builds both parties and opens a Smack chat when a JID is found for the peer;
 * without one, every send path returns silently. Text is sent directly, while voice, picture and
 * video first go to a presenter upload, and the uploadXSuccess methods build the message and call
 * sendMessage. Sent messages are posted on EventBus and reach the list through
 * onReceiveChatMessageEvent. The list keeps the newest message at position 0, with new messages
 * added at the start and older pages at the end.
 */
package com.quarobex.lacesecret.module.chat.ui.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.LogUtils;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.MessageInfo;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.chat.ui.panel.ChatEmotionFragment;
import com.quarobex.lacesecret.module.chat.ui.panel.ChatFunctionFragment;
import com.quarobex.lacesecret.module.chat.ui.panel.CommonFragmentPagerAdapter;
import com.quarobex.lacesecret.module.chat.util.GlobalOnItemClickManagerUtils;
import com.quarobex.lacesecret.module.chat.widget.EmotionInputDetector;
import com.quarobex.lacesecret.module.chat.widget.StateButton;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.ListPhotoBrowser;
import com.quavivio.library.utils.ImageUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.chat.Chat;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

//聊天
public class ChatActivity extends QuavivioBaseActivity<ChatFrameView, ChatFramePresenter> implements ChatFrameView{
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.vp_emotionview_layout)
    NoScrollViewPager viewPager;
    @BindView(R.id.rl_msg_container)
    MessageList msgList;     //消息列表
    @BindView(R.id.ll_emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.tv_voice_text)
    TextView voiceText;    //录音

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    //聊天界面管理
    private EmotionInputDetector mDetector;
    //切换界面
    private ArrayList<Fragment> fragments;  //fragment界面管理
    private ChatEmotionFragment chatEmotionFragment;
    //更多功能页面
    private ChatFunctionFragment chatFunctionFragment;
    //这个页面的切换管理
    private CommonFragmentPagerAdapter adapter;
    //adapter
    MsgListAdapter<MessageInfo> mAdapter;  //适配器
    //消息列表
    List<MessageInfo> messages = new ArrayList<>();
    //这个是页码号
    private int pageNo;
    //聊天双方
    private ChatUser fromUser; //发送消息的用户
    private ChatUser toUser;  //接收消息的用户


    /**
     * Never reset, so only the first delayScrollToBottom call chains a second scroll: the count
     * goes from 0 to 1 (schedule again), then from 1 to 2 (stop). Every later call scrolls once,
     * 400 ms after it is made.
     */
    int scrollToBottomNum = 0;

    //smack  对象
    private Chat mChat; //信息展示，管理聊天对象

    @Override
    public ChatFramePresenter initPresenter() {
        return new ChatFramePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    /**
     * Created while the activity is constructed on the main thread, so delayed scrolls run there.
     */
    @SuppressLint("HandlerLeak")
    //延迟滚动到底部
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 0 ){
                scrollToBottom();
                scrollToBottomNum++;
                if(scrollToBottomNum<=1) {
                    delayScrollToBottom();
                }
            }
            return false;
        }
    });

    //初始化聊天双方及聊天对象
    @Override
    protected void initVariable() {
        // Must be registered before anything is sent, since sent messages reach the list only
        // through the EventBus subscriber below.
        EventBus.getDefault().register(this);
        //设置当前用户信息
        fromUser = new ChatUser();
        fromUser.setUserId(SPUtil.getInstance().getUserId());//用户id
        fromUser.setUserNickName(SPUtil.getInstance().getUserDisname());    //用户名
        fromUser.setAvatarPath(SPUtil.getInstance().getUserAvatar());  //用户头像


        //接收消息的用户
        toUser = (ChatUser)getIntent().getSerializableExtra("toUser");
        // toUser comes from the required "toUser" extra that launch puts in; if it is missing,
        // toUser is null and this call throws.
        String chatJid = SmackManager.getInstance().getChatJid(toUser.getId());
        // With no JID, mChat stays null; history still shows, but every send and file handler
        // returns at its null check. The peer id is then stored in the static
        // SmackManager.currentChatUser, which onDestroy resets to an empty string.
        if(chatJid != null){
            mChat = SmackManager.getInstance().createChat(chatJid);
        }
        //当前聊天对象的id
        SmackManager.currentChatUser = toUser.getId();
    }

    private void scrollToBottom() {
        // Position 0 holds the newest message, because new ones are added at the start, so
        // scrolling there shows the bottom of the conversation.
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    private void delayScrollToBottom() {
        Message message = new Message();
        message.what = 0;
        // Each call queues its own message, so quick repeated calls scroll more than once.
        mHandler.sendMessageDelayed(message, 400);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initWidget();
        topBar.setText(toUser.getDisplayName());
    }

    // 主要初始化控件及事件相关
    private void initWidget() {
        //初始化相应界面
        fragments = new ArrayList<>();
        // 初始化表情页面
        chatEmotionFragment = new ChatEmotionFragment();
        // Pager index 0 is the emotion panel and index 1 is the function panel, whose picked
        // pictures and videos come back through onHandleFileListener; setCurrentItem(0) starts on
        // the emotion panel.
        fragments.add(chatEmotionFragment);
        // 初始化更多页面
        chatFunctionFragment = new ChatFunctionFragment();
        //文件处理监听
        chatFunctionFragment.setOnHandleFileListener(onHandleFileListener);
        fragments.add(chatFunctionFragment);

        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        //设置切换adapter
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // 初始化输入管理器
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewPager)
                .bindToContent(msgList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .bindToSendMsgListener(onSendMsgListener)
                .build();

        //全局的点击事件
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(ChatActivity.this);
        globalOnItemClickManager.attachToEditText(editText);

        //历史消息
        initMsgList();
        //初始化适配器
        initMsgAdapter();
    }

    //历史消息列表
    private void initMsgList() {
        pageNo = 0;
        // Loads page 0 into the messages field, which initMsgAdapter later adds to the adapter, so
        // initWidget must call this first; the peer's unread count is then cleared.
        messages = presenter.getMessages(pageNo, fromUser, toUser);
        //清除未读数
        SmackManager.getInstance().clearUnRead(toUser.getId());
    }

    //加载信息
    private void loadHistoryMsg() {
        // Asks for pageNo + 1 without advancing first, so an empty page leaves pageNo unchanged
        // and the next pull asks for the same page again. With pageNo 0 and a non-empty page 1,
        // pageNo becomes 1 and those older messages are appended at the end, which is the top of
        // the conversation.
        List<MessageInfo> messages = presenter.getMessages(pageNo + 1, fromUser, toUser);
        if (!ListUtils.isEmpty(messages)) {
            pageNo = pageNo + 1;
            mAdapter.addToEnd(messages);
        }
        // Stops the refresh spinner in every case, including an empty page.
        swipeRefreshLayout.setRefreshing(false);
    }

    //消息展示
    private void initMsgAdapter() {
        //头像和图片加载
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // You can use other image load libraries.
                if (string.contains("R.drawable")) {
                    // A string containing "R.drawable" is resolved by name to a drawable of this
                    // package: "R.drawable.avatar" becomes getIdentifier("avatar", "drawable",
                    // package). Any other string goes to Universal Image Loader with the user
                    // display options.
                    avatarImageView.setImageResource(Integer.valueOf(
                            getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(string, avatarImageView, ImageOptionsUtils.user);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(string, imageView,ImageOptionsUtils.product);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<MessageInfo>(fromUser.getId(), holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MessageInfo>() {
            //消息点击
            @Override
            public void onMessageClick(MessageInfo message) {
                //视频全屏播放，图片打开图片浏览
                if(message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() ||
                        message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()){
                    // Clicking a video message that has no media path does nothing.
                    if(!TextUtils.isEmpty(message.getMediaFilePath())){
                        JZVideoPlayerStandard.startFullscreen(ChatActivity.this, JZVideoPlayerStandard.class, message.getMediaFilePath(), "聊天视频");
                    }
                }else if(message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() ||
                            message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()){
                    final ListPhotoBrowser listPhotoBrowser = new ListPhotoBrowser(ChatActivity.this);
                    // Collects every image message in adapter order, which runs newest first;
                    // reversing afterwards makes the browser run from oldest to newest.
                    for(MessageInfo messageInfo:mAdapter.getMessageList()){
                        if(messageInfo!=null && (
                                messageInfo.getType()==IMessage.MessageType.RECEIVE_IMAGE.ordinal()||
                                        messageInfo.getType()==IMessage.MessageType.SEND_IMAGE.ordinal()
                        )){
                            listPhotoBrowser.getPhotos().add(new Photo(messageInfo.getMediaFilePath()));
                        }
                    }

                    final int count = listPhotoBrowser.getPhotos().size();
                    Collections.reverse(listPhotoBrowser.getPhotos());  //反转
                    int position = 0;
                    // Finds the clicked image by path; the first match wins, and no match leaves
                    // index 0. With images A, B, C held in the adapter as C, B, A, reversal gives
                    // A, B, C, and clicking B opens at index 1.
                    for (int j = 0; j < count; j++) {
                        if (listPhotoBrowser.getPhotos().get(j).getUrl().equals(message.getMediaFilePath())) {
                            position = j;
                            break;
                        }
                    }
                    listPhotoBrowser.setInitializePhotoIndex(position);
                    listPhotoBrowser.setCanViewOrigin(false);
                    listPhotoBrowser.show(ChatActivity.this);
                }
            }
        });


        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MessageInfo>() {
            @Override
            public void onMessageLongClick(MessageInfo message) {

            }
        });
        //头像点击处理
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MessageInfo>() {
            @Override
            public void onAvatarClick(MessageInfo message) {
                message.getFromUser();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //加载历史消息
                loadHistoryMsg();
            }
        });

        msgList.setAdapter(mAdapter);
        // The first history page goes in before the first scroll is queued.
        mAdapter.addToEnd(messages);
        delayScrollToBottom();
    }

    // 语音发送成功
    @Override
    public void uploadVoiceSuccess(String path, long duration) {
        MessageInfo message = MessageInfo.createVoiceMessage(fromUser, toUser.getId(), path, duration);
        sendMessage(message);
    }

    // 图片上传成功后发送图片消息
    @Override
    public void uploadPictureSuccess(String path, int[] measure) {
        MessageInfo message = MessageInfo.createPictureMessage(fromUser, toUser.getId(), path, measure);
        sendMessage(message);
    }

    // 发送视频消息
    @Override
    public void uploadVideoSuccess(String path, double duration) {
        MessageInfo message = MessageInfo.createVideoMessage(fromUser, toUser.getId(), path, duration);
        sendMessage(message);
    }

    // 文件接口回调
    ChatFunctionFragment.OnHandleFileListener onHandleFileListener = new ChatFunctionFragment.OnHandleFileListener() {
        @Override
        public void onSelectPicture(String path) {
            // Picks are dropped when no chat could be opened.
            if(mChat == null){
                return;
            }
            //选择图片
            presenter.uploadPicture(path, ImageUtils.getImageMeasure(path));
        }

        @Override
        public void onSelectVideo(String path) {
            if(mChat == null){
                return;
            }
            //视频选择
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long duration;
            try {
                retriever.setDataSource(path);
                // The duration metadata is in milliseconds; integer division truncates it to whole
                // seconds, so 12,345 ms becomes 12.
                duration = StringUtils.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            } finally {
                // Runs even when setDataSource throws; that exception then leaves the method and
                // no upload happens, while a failing release is only logged.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            presenter.uploadVideo(path, duration);
        }
    };

    // 发送消息监听
    EmotionInputDetector.OnSendMsgListener onSendMsgListener = new EmotionInputDetector.OnSendMsgListener() {
        @Override
        public void onSendTextMsg(CharSequence content) {
            if (mChat == null) {
                return;
            }
            // Text needs no upload and is sent right away.
            MessageInfo message = MessageInfo.createTextMessage(fromUser, toUser.getId(), content);
            sendMessage(message);
        }

        //录音监听
        @Override
        public void onSendVoiceMsg(String path, long duration) {
            // As with the other handlers, nothing happens without a chat; the voice message itself
            // is built and sent in uploadVoiceSuccess, not here.
            if (mChat == null) {
                return;
            }
            //播音消息获取后，上传到自己服务器管理，返回自己的服务器路径和地址
            presenter.uploadVoice(path, duration);
        }
    };

    /**
     * Sends on an io thread. The steps run in order: send over Smack, push, mark as sent and read,
     * save to the user's database, post to the UI, then update the conversation. An exception
     * stops every remaining step, so a failed send is neither saved nor shown; a toast says it
     * failed.
     */
    private void sendMessage(final MessageInfo message) {
        //发送消息服务器管理
        Observable
                .just(message)
                .observeOn(Schedulers.io())                 //请求在新的线程中执行
                .subscribe(new Consumer<MessageInfo>() {
                    @Override
                    public void accept(MessageInfo message) throws Exception {
                        try {
                            // Only the string form of the content goes over Smack.
                            mChat.sendMessage(message.getContent().toString());
                            //open fire push
                            presenter.openFirePush(toUser.getId());
                            //消息处理
                            message.setSendState(IMessage.MessageStatus.SEND_SUCCEED);
                            message.setIsRead(true);
                            //加入聊天消息
                            long rowId = ChatDaoManager.getInstance().getSession().insert(message);
                            // The row id from inserting into the logged-in user's chat database is
                            // only logged. The post below runs on this io thread, and the
                            // MAIN-mode subscriber moves the list update to the UI thread, where
                            // it passes the sender check if the message's sender id is the local
                            // user's.
                            LogUtils.d("saveMsg" + rowId);
                            //通知界面显示
                            EventBus.getDefault().post(message);

                            SmackManager.getInstance().updateConversation(message, toUser);
                        } catch (Exception e) {
                            LogUtils.e(e, "send message failure");
                            ToastUtil.showToastTest("消息发送失败");
                        }
                    }
                });
    }


    //1：接收信息管理   2：信息发送
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceiveChatMessageEvent(MessageInfo message){
        if(message == null){
            return;
        }

        String fromUserId = message.getFromUser().getId();


        // Only messages whose sender is the peer or the local user belong to this screen; all
        // others are dropped.
        if(!fromUserId.equals(toUser.getId()) && !fromUserId.equals(fromUser.getId())){
            //不是当前会话的消息
            return;
        }
        if(message.getFromUser().getId().equals(toUser.getId())){
            // Messages from the peer are shown with the ChatUser from the intent rather than the
            // sender object they arrived with.
            message.setFromUser(toUser);
        }
        // New messages go to position 0, the bottom of the conversation, and the list then scrolls
        // there.
        mAdapter.addToStart(message, true);
        delayScrollToBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the current-chat marker set in initVariable.
        SmackManager.currentChatUser = "";
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open photo browser or full-screen video; the activity goes back
        // only when neither took the press.
        if(!ListPhotoBrowser.handleOnBackPressed(this) && !JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the screen is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    public static void launch(Activity from, ChatUser toUser){
        Intent intent = new Intent(from, ChatActivity.class);
        // ChatUser must be Serializable, since initVariable reads it back with
        // getSerializableExtra.
        intent.putExtra("toUser", toUser);
        from.startActivity(intent);
    }
}
