/*
 * Shows one record's progress screen: a header list of documentary entries, a paged feed of
 * replies with text, voice and pictures below it, and an input bar for posting new replies.
 * Loading runs in two steps. initData asks the presenter for the entries by dataId, showOrderWork
 * builds the header list and then requests page 0 of replies, and showOrderInfo fills or extends
 * the feed. Text is reported straight away, while a picture or voice is uploaded first and
 * reported from its upload callback. pictureUrls, voiceContent and replyTexts hold the last sent
 * reply so sendSuccess can echo it locally.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.chat.ui.panel.ChatFunctionFragment;
import com.quarobex.lacesecret.module.chat.ui.panel.CommonFragmentPagerAdapter;
import com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail.OrderTransactionDetailActivity;
import com.quarobex.lacesecret.module.chat.widget.EmotionInputDetector;
import com.quarobex.lacesecret.module.work.list.WorkFragment;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.ListPhotoBrowser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollHorizontalListView;
import com.quavivio.library.widget.NoScrollListView;
import com.quavivio.library.widget.NoScrollViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionProgressActivity extends QuavivioBaseActivity<TransactionProgressView, TransactionProgressPresenter> implements TransactionProgressView {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    TextView emotionSend;
    @BindView(R.id.voice_text)
    TextView voiceText;

    @BindView(R.id.bt_button)
    Button bt_button;
    @BindView(R.id.info_recyclerView)
    RecyclerView info_recyclerView;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    /**
     * Holder for the list header. It is created in initViews before the reply adapter gets its
     * header view, and the sort and refresh handlers read its views.
     */
    private HeadHolder headHolder;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    private EmotionInputDetector mDetector;
    private ArrayList<Fragment> fragments;
    private ChatFunctionFragment chatFunctionFragment;
    private CommonFragmentPagerAdapter cAdapter;

    /**
     * Zero-based page of the reply feed. Page 0 is a fresh first page, which showOrderInfo uses to
     * choose between replacing and appending.
     */
    private int pageCode = 0;
    private ArrayList<OrderDateBean.DocumentaryBean> documentaryBeans;
    TransactionDataAdapter transactionDataAdapter;
    Adapter adapter;
    /**
     * Reply sort order sent to the presenter, toggled between 1 and 2 by the sort button. Value 1
     * also selects the plain sort icon, and any other value lets sendSuccess append locally.
     */
    int sortType = 1;
    /**
     * Compared with "1" to pick both the state sent by the action button and that button's
     * background.
     */
    String state;
    String orderId;
    String dataId;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Duration reported for the last recorded voice message, stored before upload and divided by
     * 1000 in uploadVoiceSuccess to give the seconds that are sent.
     */
    int voiceDuration;
    List<String> pictureUrls;
    String voiceContent;
    /**
     * Single slot holding the text of the last sent reply. Picture and voice sends replace it with
     * a fresh empty array so the local echo carries no text.
     */
    String replyTexts[] = new String[1];

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The header must exist before addHeaderView below and before the sort and refresh
        // listeners are attached.
        headHolder = new HeadHolder(this.mInstance);
        info_recyclerView.setLayoutManager(new LinearLayoutManager(this.mInstance));
        adapter = new Adapter(new ArrayList<WorkReplyBean>());
        adapter.addHeaderView(headHolder.headView);
        info_recyclerView.setAdapter(adapter);
        // Infinite scroll: onLoadMore requests the next page through loadMoreData.
        new LoadMoreRecycleViewUtils(info_recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };
        headHolder.ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips 1 and 2, then reloads everything through initData. showOrderWork then
                // updates the sort icon and requests page 0 in the new order.
                sortType = sortType == 1 ? 2 : 1;
                initData();

            }
        });
        headHolder.ll_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh reloads only the reply feed from its first page, not the header entries.
                pageCode = 0;
                mPresenter.getOrderInfo(orderId, sortType, pageCode);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCode = 0;
                mPresenter.getOrderInfo(orderId, sortType, pageCode);
                // The spinner is hidden right after the request is made rather than when the
                // response arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the record state: "1" sends "2", and any other value, null included,
                // sends "1".
                if ("1".equals(state)) {
                    mPresenter.changeState(dataId, orderId, "2");
                } else {
                    mPresenter.changeState(dataId, orderId, "1");
                }
            }
        });
        initInput();
    }


    private void initInput() {
        // The function panel pager holds only the ChatFunctionFragment, whose picture picks reach
        // fileListener.
        fragments = new ArrayList<>();
        chatFunctionFragment = new ChatFunctionFragment();
        chatFunctionFragment.setOnHandleFileListener(fileListener);
        fragments.add(chatFunctionFragment);
        cAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(cAdapter);
        viewPager.setCurrentItem(1);

        // Text goes straight to reportAdd. Voice waits for uploadVoice, whose success callback
        // reports it.
        EmotionInputDetector.OnSendMsgListener listener = new EmotionInputDetector.OnSendMsgListener() {
            @Override
            public void onSendTextMsg(CharSequence str) {
                mPresenter.reportAdd(orderId, str.toString(), "", "");
                // Records what was sent so sendSuccess can echo it. Voice is cleared and any
                // earlier pictures are dropped so the echo holds text only.
                replyTexts[0] = str.toString();
                voiceContent = "";
                if (!ListUtils.isEmpty(pictureUrls)) {
                    pictureUrls = new ArrayList<>();
                }
            }

            @Override
            public void onSendVoiceMsg(String filePath, long duration) {
                voiceDuration = (int) duration;
                mPresenter.uploadVoice(filePath);
            }
        };

        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewPager)
                .bindToEditText(editText)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .bindToSendMsgListener(listener)
                .build();
    }

    private void loadMoreData() {
        // The pre-increment advances pageCode before the request, so showOrderInfo sees a non-zero
        // page and appends. For example, after page 0 the first load-more asks for page 1.
        mPresenter.getOrderInfo(orderId, sortType, ++pageCode);
    }


    @Override
    protected void getIntentData() {
        dataId = getIntent().getStringExtra("EXTRA_DATA_ID");
        // The replies, the state change and the feed all address this same record.
        orderId = dataId;
        // A missing extra falls back to an empty list so showOrderDataList can clear it without a
        // null check.
        documentaryBeans = getIntent().getParcelableArrayListExtra("documentary_pids");
        if (documentaryBeans == null) {
            documentaryBeans = new ArrayList<OrderDateBean.DocumentaryBean>();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_progress_transaction;
    }

    @Override
    protected void initData() {
        // Needs dataId from getIntentData. The result arrives in showOrderWork, which then loads
        // the reply feed.
        mPresenter.getOrderWork(dataId);
    }

    @Override
    public TransactionProgressPresenter initPresenter() {
        return new TransactionProgressPresenter();
    }

    @Override
    public void sendSuccess() {
        // Local echo: in sort type 2 with a non-empty feed, the just-sent reply is built from the
        // stored avatar and name plus the saved reply fields, and it is appended at the end
        // without a server round trip. In sort type 1, or when the feed is empty, page 0 is
        // fetched again instead.
        if (sortType != 1) {
            WorkReplyBean workReplyBean = new WorkReplyBean();
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                workReplyBean.avatarImagePreviewUrl = SPUtil.getInstance().getUserAvatar();
                workReplyBean.reply_name = SPUtil.getInstance().getUsername();
                workReplyBean.reply_image = pictureUrls;
                workReplyBean.reply_voice = voiceContent;
                workReplyBean.reply_txt = replyTexts[0];
                workReplyBean.reply_time = "刚刚";
                adapter.addData(workReplyBean);
                // The header sits at adapter position 0, so with n replies the last one is at
                // position n. Scrolling to size therefore lands on the item just added.
                info_recyclerView.scrollToPosition(adapter.getData().size());
                return;
            }
        }
        pageCode = 0;
        mPresenter.getOrderInfo(orderId, sortType, pageCode);
    }

    @Override
    public void showOrderDataList(OrderDateBean orderDateBean) {
        // The incoming list replaces the stored one, then initData reloads the header entries from
        // the server.
        documentaryBeans.clear();
        documentaryBeans = orderDateBean.list;
        initData();
    }

    @Override
    public void showOrderInfo(List<WorkReplyBean> datas) {
        // There are four cases. An empty page 0 clears the feed, and an empty later page only
        // shows a no-more-data toast. A non-empty page 0 replaces the list, and a non-empty later
        // page appends.
        if (ListUtils.isEmpty(datas)) {
            if (pageCode == 0) {
                adapter.clearData();
            } else {
                ToastUtil.showToastTest("没有更多数据");
            }
        } else {
            if (pageCode == 0) {
                adapter.refreshData(datas);
            } else {
                adapter.addData(datas);
            }
        }
    }


    @Override
    public void showOrderWork(ArrayList<OrderDateBean.DocumentaryBean> bean) {
        // Header views are reset on each load so they follow the current sortType and state.
        headHolder.ivSort.setImageResource(sortType == 1 ? R.mipmap.icon_work_msg_sort : R.mipmap.icon_work_msg_sort_red);
        bt_button.setBackgroundResource("1".equals(state) ? R.mipmap.restart_transaction : R.mipmap.complete_transaction);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mInstance);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headHolder.recyclerView.setLayoutManager(layoutManager);
        // A new adapter on each call replaces the previous entries wholesale.
        transactionDataAdapter = new TransactionDataAdapter(mInstance, bean);
        headHolder.recyclerView.setAdapter(transactionDataAdapter);
        transactionDataAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                Intent intent = new Intent(mInstance, OrderTransactionDetailActivity.class);
                // The extras come from the tapped row. Request code 1 is shared with the
                // body-line taps.
                intent.putExtra("EXTRA_DATA_ID", transactionDataAdapter.getDatas().get(position).data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", transactionDataAdapter.getDatas().get(position).affair_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", transactionDataAdapter.getDatas().get(position).affair_name);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean onItemLongClick(final View view, final RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
        // Once the header is built, the feed is reloaded from its first page.
        pageCode = 0;
        mPresenter.getOrderInfo(orderId, sortType, pageCode);
    }

    @Override
    public void uploadPictureSuccess(String url) {
        // A picture reply carries only this URL. Voice and text are cleared so sendSuccess echoes
        // just the picture.
        pictureUrls = new ArrayList<>();
        pictureUrls.add(url);
        voiceContent = "";
        replyTexts = new String[1];
        // single-element JSON array with escaped slashes
        String image = "[\"" + url.replace("/", "\\/") + "\"]";
        // For img/a.jpg the image argument is ["img\/a.jpg"]. Text and voice are passed empty.
        mPresenter.reportAdd(orderId, "", image, "");
    }

    @Override
    public void uploadVoiceSuccess(String url) {
        // voice is sent as "<url>@<seconds>"
        voiceContent = url + "@" + voiceDuration / 1000;
        replyTexts = new String[1];
        // Drops earlier pictures so the local echo shows the voice only.
        if (!ListUtils.isEmpty(pictureUrls)) {
            pictureUrls = new ArrayList<>();
        }
        // For example, a duration of 3500 gives voiceContent u@3 after integer division. The feed
        // later shows it as 3″ and plays it from u.
        mPresenter.reportAdd(orderId, "", "", voiceContent);
    }


    /**
     * Receives picks from the function panel. A picture is uploaded and the panel is closed, and
     * uploadPictureSuccess then reports it; video picks are ignored.
     */
    private ChatFunctionFragment.OnHandleFileListener fileListener = new ChatFunctionFragment.OnHandleFileListener() {
        @Override
        public void onSelectPicture(String url) {
            mPresenter.uploadImage(url);
            mDetector.hideEmotionLayout(true);
        }

        @Override
        public void onSelectVideo(String url) {
        }
    };


    /**
     * Reply feed adapter. Each row shows avatar, name and time, plus text, voice and pictures only
     * when they are present.
     */
    static class Adapter extends BaseQuickAdapter<WorkReplyBean, BaseViewHolder> {

        public Adapter(@Nullable List<WorkReplyBean> data) {
            super(R.layout.item_work_reply, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WorkReplyBean bean) {
            ImageView ivSender = helper.getView(R.id.ivSender);
            ImageLoader.getInstance().displayImage(bean.avatarImagePreviewUrl, ivSender, ImageOptionsUtils.roundUser);
            helper.setText(R.id.tvSenderName, bean.reply_name)
                    .setText(R.id.tvSendTime, bean.reply_time);
            // Rows are recycled, so the text view and picture list are explicitly shown or hidden
            // on each bind.
            if (StringUtils.isEmpty(bean.reply_txt)) {
                helper.setGone(R.id.tvSendText, false);
            } else {
                helper.setVisible(R.id.tvSendText, true);
                helper.setText(R.id.tvSendText, bean.reply_txt);
            }
            if (StringUtils.isEmpty(bean.reply_voice)) {
                helper.setGone(R.id.tvSendRecord, false);
            } else if (bean.reply_voice.contains("@")) {
                helper.setVisible(R.id.tvSendRecord, true);
                helper.setText(R.id.tvSendRecord, bean.reply_voice.split("@")[1] + "″");
            }
            final NoScrollHorizontalListView listView = helper.getView(R.id.horizontalListView);
            if (ListUtils.isEmpty(bean.reply_image)) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                // Shows the reply's picture URLs. A tap opens a browser over all of them, starting
                // at the tapped index.
                final WorkFragment.PictureAdapter pictureAdapter = new WorkFragment.PictureAdapter(mContext, bean.reply_image);
                listView.setAdapter(pictureAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        ListPhotoBrowser photoBrowser = new ListPhotoBrowser(mContext);
                        for (String url : pictureAdapter.getData()) {
                            photoBrowser.getPhotos().add(new Photo(url));
                        }
                        photoBrowser.setInitializePhotoIndex(i);
                        photoBrowser.setCanViewOrigin(false);
                        // Requires the adapter's context to be an Activity.
                        photoBrowser.show((Activity) mContext);
                    }
                });
            }
            // Plays the URL part before "@" through the shared AudioHelper, with an empty
            // completion callback.
            helper.getView(R.id.tvSendRecord).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioHelper.getInstance().playAudio(bean.reply_voice.split("@")[0], new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }

        /**
         * Appends a page to the current list in place. In contrast, refreshData swaps in the
         * caller's list itself.
         */
        public void addData(List<WorkReplyBean> list) {
            this.mData.addAll(list);
            notifyDataSetChanged();
        }

        public void clearData() {
            this.mData.clear();
            notifyDataSetChanged();
        }

        /**
         * The adapter then holds the caller's list, so later addData calls grow that same list.
         */
        public void refreshData(List<WorkReplyBean> datas) {
            this.mData = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Header adapter for entries. Each row shows the name, body lines, tags, filler name and time,
     * and a state badge.
     */
    class TransactionDataAdapter extends CommonAdapter<OrderDateBean.DocumentaryBean> {
        public TransactionDataAdapter(Context context, ArrayList<OrderDateBean.DocumentaryBean> datas) {
            super(context, R.layout.item_order_affair, datas);

        }

        @Override
        protected void convert(final ViewHolder holder, final OrderDateBean.DocumentaryBean bean, int position) {
            // Entries flagged is_choose get a suffix marking them as pre-added and not yet saved.
            holder.setText(R.id.tvTransactionName, bean.is_choose ? bean.affair_name + "  (预加入，请保存)" : bean.affair_name);

            final NoScrollListView noScrollListView = (NoScrollListView) holder.getView(R.id.noScrollListView);
            if (ListUtils.isEmpty(bean.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, bean.body));
            }

            // Any body line opens the same entry's detail screen with request code 1, matching the
            // row tap set in showOrderWork.
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mInstance, OrderTransactionDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID", bean.data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", bean.affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", bean.affair_name);
                    startActivityForResult(intent, 1);
                }
            });
            // Returning true consumes long presses, so they do nothing and do not fall through to
            // a click.
            noScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    return true;
                }
            });
            final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.tagRecyclerView);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // The dip6 padding goes on the left, top and bottom only; the right edge stays 0.
            int margin = (int) getResources().getDimension(R.dimen.dip6);
            recyclerView.setPadding(margin, margin, 0, margin);
            if (ListUtils.isEmpty(bean.tags)) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.INVISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new LableAdapter(mContext, bean.tags));
            }
            holder.setText(R.id.tvInputUserName, "填写人：" + bean.user_name);
            holder.setText(R.id.tvInputTime, bean.affair_time);
            // documentary_state "0" and "1" show the machine badge with in-progress or complete
            // artwork. Any other value hides the badge and uses the in-progress name icon.
            if ("0".equals(bean.documentary_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_doing);
            } else if ("1".equals(bean.documentary_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_complete);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);
            } else {
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setVisible(R.id.tvMachineM, false);
            }
        }

        /**
         * Swaps in the given list without copying it, then redraws.
         */
        public void refreshData(ArrayList<OrderDateBean.DocumentaryBean> datas) {
            this.mDatas = datas;
            this.notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            this.mDatas.clear();
            this.notifyDataSetChanged();
        }

    }

    /**
     * Horizontal tag chips for each entry, showing a round icon and a title.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean bean, int position) {
            final ImageView ivIcon = (ImageView) holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(bean.tagImageListUrl, ivIcon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, bean.tag_title);
        }
    }

    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {
        public TransactionBodyAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_transaction_data_item, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tvBody, s);
        }
    }

    /**
     * Inflates the header layout without a parent and binds the four fields through ButterKnife.
     * The view is attached later by addHeaderView in initViews.
     */
    static class HeadHolder {
        View headView;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.ivSort)
        ImageView ivSort;
        @BindView(R.id.ll_sort)
        LinearLayout ll_sort;
        @BindView(R.id.ll_refresh)
        LinearLayout ll_refresh;

        public HeadHolder(Context context) {
            headView = View.inflate(context, R.layout.head_order_progress_transaction, null);
            ButterKnife.bind(this, headView);
        }
    }
}
