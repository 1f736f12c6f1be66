/*
 * Shows one work item as a header built from the item-editing layout but made read-only, followed
 * by a paged list of replies and an input bar for text, picture or voice replies. The presenter
 * loads the detail and the replies, and its callbacks (showWorkDetail, showReplyList, the upload
 * and send successes) fill the header and the list. pageNo is shared by loadReplies and
 * showReplyList to choose between replacing and appending, and pull-to-refresh and each sent reply
 * reset it to -1. Picture and voice replies take two steps: upload the file, then send a reply
 * carrying the returned address.
 */
package com.quarobex.lacesecret.module.work.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.WorkDetailBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.chat.ui.panel.ChatFunctionFragment;
import com.quarobex.lacesecret.module.chat.ui.panel.CommonFragmentPagerAdapter;
import com.quarobex.lacesecret.module.chat.widget.EmotionInputDetector;
import com.quarobex.lacesecret.module.work.affair.detail.WorkAffairDetailActivity;
import com.quarobex.lacesecret.module.work.list.WorkFragment;
import com.quarobex.lacesecret.module.work.notice.detail.WorkNoticeDetailActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollHorizontalListView;
import com.quavivio.library.widget.NoScrollViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作详情：通知、请示或指派的内容（与新建时同一表头，只读），下方是回复列表和回复输入栏（文字、图片、语音）。
 * Returns the row position to the list, which then marks that row as read.
 */
public class WorkDetailActivity extends QuavivioBaseActivity<WorkDetailView, WorkDetailPresenter> implements WorkDetailView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llyInput)
    LinearLayout llyInput;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.voice_text)
    TextView voiceText;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    TextView emotionSend;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Read from the launching intent in initVariable; every presenter call and the notice-detail
     * screen use it.
     */
    String workId;
    /**
     * Last reply page shown; -1 means none, so the next load asks for page 0 and replaces the list.
     */
    int pageNo = -1;
    /**
     * Kept between onSendVoiceMsg and uploadVoiceSuccess, because the upload callback only
     * receives the address.
     */
    int voiceDuration;
    View headerView;
    Adapter adapter;
    EmotionInputDetector mDetector;

    /**
     * Starts the screen for a result; position comes back in that result once the detail has
     * loaded.
     */
    public static void launch(Activity activity, String title, String workId, int position, int requestCode) {
        Intent intent = new Intent(activity, WorkDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("workId", workId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public WorkDetailPresenter initPresenter() {
        return new WorkDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void initVariable() {
        workId = getIntent().getStringExtra("workId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra("title"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerView = View.inflate(this, R.layout.header_work_edit, null);
        adapter = new Adapter(new ArrayList<WorkReplyBean>());
        // The header sits above the reply rows, so the reply data never includes it.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Built only for its effect of watching the list; each load-more asks for page pageNo + 1.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadReplies();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to -1, so the next response replaces the list instead of appending to it.
                pageNo = -1;
                loadReplies();
            }
        });

        // 表头只读
        headerView.findViewById(R.id.etSubject).setEnabled(false);
        headerView.findViewById(R.id.rbNoticeAllUser).setEnabled(false);
        headerView.findViewById(R.id.rbNoticeSomeUser).setEnabled(false);
        headerView.findViewById(R.id.ivDeleteNotice).setVisibility(View.GONE);
        // The header's own list of notified users scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) headerView.findViewById(R.id.recyclerView)).setLayoutManager(layoutManager);
        // Tapping the reminder count opens the notice detail for this work item.
        headerView.findViewById(R.id.llyNoticeCount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkNoticeDetailActivity.launch(WorkDetailActivity.this, workId);
            }
        });

        llyInput.setVisibility(View.VISIBLE);
        initInput();
    }

    private void initInput() {
        ChatFunctionFragment chatFunctionFragment = new ChatFunctionFragment();
        chatFunctionFragment.setOnHandleFileListener(new ChatFunctionFragment.OnHandleFileListener() {
            @Override
            public void onSelectPicture(String url) {
                // The reply is sent in uploadPictureSuccess.
                presenter.uploadImage(url);
                // Closes the attachment panel once a picture has been chosen.
                mDetector.hideEmotionLayout(true);
            }

            // Picking a video does nothing on this screen.
            @Override
            public void onSelectVideo(String url) {
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(chatFunctionFragment);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // Ties the text field and the add, send and voice buttons to the attachment panel; text
        // goes straight to replyAdd, while voice is uploaded first.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewPager)
                .bindToEditText(editText)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .bindToSendMsgListener(new EmotionInputDetector.OnSendMsgListener() {
                    @Override
                    public void onSendTextMsg(CharSequence content) {
                        // A text reply leaves the voice and image arguments empty.
                        presenter.replyAdd(workId, content.toString(), "", "");
                    }

                    @Override
                    public void onSendVoiceMsg(String filePath, long duration) {
                        // milliseconds; the reply is sent in uploadVoiceSuccess
                        voiceDuration = (int) duration;
                        presenter.uploadVoice(filePath);
                    }
                })
                .build();
    }

    @Override
    protected void initData() {
        // Asks for the detail, then for the first reply page (page 0, since pageNo starts at -1).
        presenter.getWorkDetail(workId);
        loadReplies();
    }

    private void loadReplies() {
        // The presenter sends its first argument as the order (1) and the second as the page.
        presenter.getReplyList(1, pageNo + 1, workId);
    }

    @Override
    public void showWorkDetail(final WorkDetailBean value) {
        ((TextView) headerView.findViewById(R.id.etSubject)).setText(value.work_theme);
        ((TextView) headerView.findViewById(R.id.tvPublishTime)).setText(value.ctime);
        ((TextView) headerView.findViewById(R.id.tvNoticeCount)).setText(value.reminder);
        // "2" checks the chosen-users option and shows the user strip; any other value, null
        // included, checks all users.
        boolean someUsers = "2".equals(value.work_object_type);
        ((RadioGroup) headerView.findViewById(R.id.rgNotice)).check(someUsers ? R.id.rbNoticeSomeUser : R.id.rbNoticeAllUser);
        headerView.findViewById(R.id.llyNoticeUsers).setVisibility(someUsers ? View.VISIBLE : View.GONE);
        ((RecyclerView) headerView.findViewById(R.id.recyclerView)).setAdapter(new UserAdapter(
                value.work_objects == null ? new ArrayList<EmployeeUsersBean>() : value.work_objects));
        // Without an affair, the transaction row keeps its layout defaults and has no click
        // action.
        if (value.affair != null) {
            ((TextView) headerView.findViewById(R.id.tvTransactionName)).setText(value.affair.affair_name);
            headerView.findViewById(R.id.llyTransaction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the linked affair with its id, data id and name.
                    Intent intent = new Intent(mInstance, WorkAffairDetailActivity.class);
                    intent.putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_ID, value.affair.affair_id);
                    intent.putExtra(WorkAffairDetailActivity.EXTRA_DATA_ID, value.affair.work_data_id);
                    intent.putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_NAME, value.affair.affair_name);
                    startActivity(intent);
                }
            });
        }
        // 已读：列表据此去掉未读标记
        Intent intent = new Intent();
        // -1 when the screen was started without a position.
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        // Set on every detail load, so leaving after a successful load reports RESULT_OK; if the
        // load fails, the result stays at Android's default RESULT_CANCELED.
        setResult(RESULT_OK, intent);
    }

    @Override
    public void loadDetailFailed(String message) {
        alert(message, true);
    }

    @Override
    public void showReplyList(List<WorkReplyBean> value) {
        // A null page counts as empty, so pageNo still advances.
        if (value == null) {
            value = new ArrayList<>();
        }
        // For example, after a refresh pageNo is -1: page 0 replaces the rows and pageNo becomes
        // 0; the next load-more asks for page 1 and appends it.
        if (pageNo == -1) {
            adapter.replaceData(value);
        } else {
            adapter.addData(value);
        }
        pageNo++;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * The uploaded picture address is wrapped with each slash written as \/, which JSON reads back
     * as a plain slash.
     */
    @Override
    public void uploadPictureSuccess(String url) {
        // one-element JSON array, e.g. ["a\/b.png"]
        presenter.replyAdd(workId, "", "", "[\"" + url.replace("/", "\\/") + "\"]");
    }

    /**
     * For example, a 3500 ms recording gives url@3, because integer division drops the fraction;
     * Adapter later splits on @ to show the seconds.
     */
    @Override
    public void uploadVoiceSuccess(String url) {
        // "地址@秒数"
        presenter.replyAdd(workId, "", url + "@" + voiceDuration / 1000, "");
    }

    @Override
    public void sendSuccess() {
        // After any sent reply the list reloads from page 0, so the new reply appears.
        pageNo = -1;
        loadReplies();
    }

    @Override
    public void onBackPressed() {
        // When the input detector consumes the back press, the screen stays open.
        if (mDetector != null && mDetector.interceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // AudioHelper is a process-wide singleton, so a voice reply still playing from this list
        // is stopped here rather than outliving the screen.
        AudioHelper.getInstance().stopPlayer();
        super.onDestroy();
    }

    /**
     * Reply rows: avatar, name, time, optional text, voice (tap to play) and pictures.
     */
    static class Adapter extends BaseQuickAdapter<WorkReplyBean, BaseViewHolder> {
        public Adapter(List<WorkReplyBean> data) {
            super(R.layout.item_work_reply, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final WorkReplyBean item) {
            ImageLoader.getInstance().displayImage(item.avatarImagePreviewUrl, (ImageView) holder.getView(R.id.ivSender), ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvSenderName, item.reply_name)
                    .setText(R.id.tvSendTime, item.reply_time);
            // In this adapter library setGone takes a visible flag: true shows the view and false
            // hides it, so empty text hides the row's text.
            holder.setGone(R.id.tvSendText, !StringUtils.isEmpty(item.reply_txt));
            holder.setText(R.id.tvSendText, item.reply_txt);
            // Voice is stored as address@seconds; without an @ the row shows no voice bubble.
            boolean hasVoice = !StringUtils.isEmpty(item.reply_voice) && item.reply_voice.contains("@");
            holder.setGone(R.id.tvSendRecord, hasVoice);
            if (hasVoice) {
                // For example, "x.amr@3" shows 3″, and a tap plays x.amr.
                holder.setText(R.id.tvSendRecord, item.reply_voice.split("@")[1] + "″");
                holder.getView(R.id.tvSendRecord).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AudioHelper.getInstance().playAudio(item.reply_voice.split("@")[0], null);
                    }
                });
            }
            NoScrollHorizontalListView pictureListView = holder.getView(R.id.horizontalListView);
            // Rows without pictures hide the strip; other rows get a fresh adapter on every bind.
            if (ListUtils.isEmpty(item.reply_image_list)) {
                pictureListView.setVisibility(View.GONE);
            } else {
                pictureListView.setVisibility(View.VISIBLE);
                pictureListView.setAdapter(new WorkFragment.PictureAdapter(mContext, item.reply_image_list));
            }
        }
    }

    /**
     * 通知对象
     */
    static class UserAdapter extends BaseQuickAdapter<EmployeeUsersBean, BaseViewHolder> {
        public UserAdapter(List<EmployeeUsersBean> data) {
            super(R.layout.item_employee_work, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, EmployeeUsersBean item) {
            holder.setText(R.id.tvUserName, item.user_realname)
                    .setText(R.id.tvUserDepartment, item.department_name);
            ImageLoader.getInstance().displayImage(item.avatarImageListUrl, (ImageView) holder.getView(R.id.ivAvatar), ImageOptionsUtils.roundUser);
            // The close icon stays hidden, so notified users cannot be removed from this list.
            holder.setGone(R.id.ivClose, false);
        }
    }
}
