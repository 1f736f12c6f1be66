/*
 * Shows the chat conversations stored in the local database as a swipeable list and keeps a banner
 * in step with the chat connection. The fragment registers on the default EventBus when its
 * variables are set up and unregisters in onDestroy. While it is registered, connection,
 * login-result and conversation events arrive on the main thread. It asks ConversationPresenter to
 * load the list, log in and delete, and the presenter answers through showConversationList and
 * deleteSuccess, which the inner Adapter renders. When Versionner reports chat as hidden, only an
 * image is shown and none of the list setup runs.
 */
package com.quarobex.lacesecret.module.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.utils.EmotionUtils;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.ChatUser;
import com.quarobex.lacesecret.module.bean.Conversation;
import com.quarobex.lacesecret.module.chat.core.ConnectState;
import com.quarobex.lacesecret.module.chat.core.SmackManager;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;
import com.quarobex.lacesecret.module.chat.ui.chat.ChatActivity;
import com.quarobex.lacesecret.module.employee.list.ContactsListActivity;
import com.quarobex.lacesecret.module.version.Versionner;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ConversationFragment extends QuavivioBaseFragment<ConversationView, ConversationPresenter>
        implements ConversationView {

    TopBar topBar;
    SwipeMenuRecyclerView recyclerView;
    TextView tvReConnect;
    LinearLayout ll_layout;
    ImageView iv_image;

    Adapter adapter;

    @Override
    public ConversationPresenter initPresenter() {
        return new ConversationPresenter();
    }

    /**
     * Maps each connection state to the banner. Closed or failed reconnect shows a disconnect
     * notice, reconnecting shows a progress notice, connected or reconnected hides it, and any
     * other state leaves it as it is. A null event is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onConnectStateChanged(ConnectState connectState) {
        if (connectState == null) {
            return;
        }
        switch (connectState.state) {
            case ConnectState.CLOSED:
            case ConnectState.RECONNECT_FAILED:
                tvReConnect.setText("聊天服务已断开");
                tvReConnect.setVisibility(View.VISIBLE);
                break;
            case ConnectState.RECONNECTING:
                tvReConnect.setText("正在重连...");
                tvReConnect.setVisibility(View.VISIBLE);
                break;
            case ConnectState.CONNECTED:
            case ConnectState.RECONNECT_SUCCESSFUL:
                tvReConnect.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onLoginSmackResult(EventLoginResult result) {
        if (result.getLoginResult() == null) {
            tvReConnect.setText("聊天服务登录失败，点击重试");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void updateConversation(Conversation conversation) {
        presenter.getConversationList();
    }

    @Override
    protected void initView(View view) {
        if (Versionner.isHiddenChat()) {
            ll_layout.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
        } else {
            ll_layout.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            topBar.addRightBtn(R.mipmap.icon_contacts, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the last connect result contains the
                    // refused-connection text, so the contacts screen opens only in every other
                    // case.
                    if (SmackManager.connectResult.contains("Connection refused")) {
                        return;
                    }
                    startActivity(new Intent(getActivity(), ContactsListActivity.class));
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new Adapter(getActivity(), new ArrayList<Conversation>());
            recyclerView.setAdapter(adapter);
            tvReConnect.setVisibility(View.GONE);
            tvReConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loginSmack(getActivity());
                }
            });

            // The list comes from the local database, so it is shown before any login attempt and
            // whatever that attempt's result.
            presenter.getConversationList();

            // Login is only requested when the shared connect state is not CONNECTED. The
            // presenter also drops the request when no network is connected.
            if (SmackManager.connectState != ConnectState.CONNECTED) {
                presenter.loginSmack(getActivity());
            }
        }
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showConversationList(List<Conversation> conversationList) {
        adapter.refreshData(conversationList);
    }

    @Override
    public void deleteSuccess(Conversation deletedConversation) {
        adapter.remove(deletedConversation);
    }

    class Adapter extends CommonAdapter<Conversation> {

        public Adapter(Context context, List<Conversation> datas) {
            super(context, cn.jiguang.imui.R.layout.item_conversation, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final Conversation item, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(item.getUserAvatar(), imageView, ImageOptionsUtils.shapeUser);
            holder.setText(R.id.tvNickName, item.getUserNickName());
            TextView tvMsg = holder.getView(R.id.tvMsg);
            tvMsg.setText(EmotionUtils.getEmotionContent(mContext, tvMsg, item.getLastMsg()));
            holder.setText(R.id.tvTime, DateUtils.getChatConversationTime(item.getTime()));


            TextView tvMark = holder.getView(R.id.tvMark);
            // The unread badge shows the count up to 99 and three dots above it. For example, 5
            // shows 5, 99 shows 99, 150 shows "...", and 0 or less hides the badge.
            if (item.getUnReadNumber() > 0) {
                tvMark.setVisibility(View.VISIBLE);
                if (item.getUnReadNumber() > 99) {
                    tvMark.setText("...");
                } else {
                    tvMark.setText(item.getUnReadNumber() + "");
                }
            } else {
                tvMark.setVisibility(View.GONE);
            }

            final SwipeItemLayout swipeItemLayout = holder.getView(R.id.swipeItemLayout);
            swipeItemLayout.setSwipeEnable(true);

            // Deleting goes through the presenter, which removes the row from the database and
            // then calls deleteSuccess to drop it from this list. The swipe menu is closed
            // afterwards.
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteConversation(item);
                    swipeItemLayout.close();
                }
            });

            holder.setOnClickListener(com.taobao.accs.R.id.content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row by its bound position, not from the captured item, then builds
                    // a ChatUser from its id, nickname and avatar to open the chat screen.
                    Conversation conversation = adapter.getItem(position);
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserId(conversation.getUserId());
                    chatUser.setUserNickName(conversation.getUserNickName());
                    chatUser.setAvatarPath(conversation.getUserAvatar());
                    ChatActivity.launch(getActivity(), chatUser);
                }
            });
        }

        /**
         * Removes the first entry equal to the given conversation and redraws every row, which
         * also rebinds the click listeners with fresh positions.
         */
        public void remove(Conversation delete){
            getDatas().remove(delete);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_message;
    }


}
