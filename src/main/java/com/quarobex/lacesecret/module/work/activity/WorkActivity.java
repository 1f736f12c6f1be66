/*
 * Shows a paged, tab-filtered list of work items for one affair id, and lets the user open an item
 * or create a new one. Tab selection, pull-to-refresh, scrolling to the end and returning from the
 * editor all lead to initData, which asks WorkListPresenter for page pageNo + 1. The presenter
 * then calls showWorkList, which replaces or appends rows and advances pageNo. Setting pageNo back
 * to -1 before initData is what makes the next response replace the list instead of appending to
 * it. Adapter renders each row, and PictureAdapter fills the horizontal strip of reply images
 * inside a row.
 */
package com.quarobex.lacesecret.module.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.work.detail.WorkDetailActivity;
import com.quarobex.lacesecret.module.work.edit.EditWorkActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollHorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends QuavivioBaseActivity<WorkListView, WorkListPresenter> implements WorkListView {
    /**
     * Request codes that onActivityResult uses to tell a returning detail screen from a returning
     * editor; they only need to differ from each other.
     */
    private static final int REQUEST_VIEW_DETAIL = 17;
    private static final int REQUEST_EDIT = 18;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Passed with every list request; a missing or empty extra becomes "" so the request never
     * carries null.
     */
    String affair_data_id;

    // -1 means no page loaded yet; the next request asks for pageNo + 1
    int pageNo = -1;
    /**
     * Assigned in initView only after the tab listener is registered, and that listener tolerates
     * it being null.
     */
    Adapter adapter;

    @Override
    protected void initVariable() {
        affair_data_id = getIntent().getStringExtra("affair_data_id");
        if (StringUtils.isEmpty(affair_data_id)) {
            affair_data_id = "";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The more button is the popup's anchor; showMoreDialog finds it again by R.id.topBtnMore.
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });

        // Tab order matters: the selected index (0 to 3) goes unchanged to the presenter as the
        // list filter, and tabs 1 to 3 carry the same labels the rows use for work_type "1" to
        // "3".
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("通知"));
        tabLayout.addTab(tabLayout.newTab().setText("请示"));
        tabLayout.addTab(tabLayout.newTab().setText("指派"));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the rows at once so items from the previous tab don't linger while the
                // new page loads; with pageNo back at -1 the request asks for page 0 and its
                // result replaces the list.
                if (adapter != null) {
                    adapter.replaceData(new ArrayList<WorkListBean>());
                }
                pageNo = -1;
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Scrolling to the end calls initData without resetting pageNo, so the request asks for
        // the page after the last one loaded and its result is appended.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                initData();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0; unlike a tab switch, the old rows stay until
                // the reply replaces them.
                pageNo = -1;
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new Adapter(new ArrayList<WorkListBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = "通知";
                // Maps work_type "1", "2" and "3" to the detail screen title; any other value
                // keeps the first label as a default. The position is passed along so the detail
                // screen can return it and onActivityResult can mark that row read.
                switch (WorkActivity.this.adapter.getItem(position).work_type) {
                    case "1":
                        title = "通知";
                        break;
                    case "2":
                        title = "请示";
                        break;
                    case "3":
                        title = "指派";
                        break;
                }
                WorkDetailActivity.launch(mInstance, title, WorkActivity.this.adapter.getItem(position).work_id, position, REQUEST_VIEW_DETAIL);
            }
        });
    }

    @Override
    protected void initData() {
        // Example: on first load pageNo is -1, so page 0 is requested for the current tab; after
        // one response pageNo is 0 and the next scroll asks for page 1.
        presenter.getWorkList(tabLayout.getSelectedTabPosition(), pageNo + 1, affair_data_id);
    }

    private void showMoreDialog() {
        PopupMenu popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater()
                .inflate(R.menu.menu_work_category, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Menu ids map to work types 1, 2 and 3, and an unlisted id falls back to 1. The
                // item title becomes the editor's title, and the editor is started for
                // REQUEST_EDIT so that a save reloads the list.
                int work_type = 1;
                switch (item.getItemId()) {
                    case R.id.menuNotice:
                        work_type = 1;
                        break;
                    case R.id.menuRequest:
                        work_type = 2;
                        break;
                    case R.id.menuAssign:
                        work_type = 3;
                        break;
                }
                EditWorkActivity.launch(mInstance, work_type, item.getTitle().toString(), REQUEST_EDIT);
                // Returns false, reporting the click as not consumed by this listener; the editor
                // has already been launched.
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();

    }

    @Override
    public WorkListPresenter initPresenter() {
        return new WorkListPresenter();
    }

    @Override
    public void showWorkList(java.util.List<WorkListBean> workList) {
        // A pageNo of -1 marks a fresh load, so the page replaces the rows; otherwise the page is
        // appended. pageNo then advances even when the page is empty, so the next scroll asks for
        // the next page number. A failed response never reaches this method, so pageNo stays put
        // and the same page is requested again.
        if (pageNo == -1) {
            adapter.replaceData(workList);
        } else {
            adapter.addData(workList);
        }
        pageNo++;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_VIEW_DETAIL:
                // The detail screen hands back the row position it was opened with, and -1 means
                // it sent none. Setting is_read to "1" and redrawing hides that row's unread
                // marker without a reload.
                int position = data.getIntExtra("position", -1);
                if (position < 0) {
                    return;
                }
                adapter.getItem(position).news.is_read = "1";
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_EDIT:
                // After a save the list reloads from page 0 so the new item appears.
                alert("保存成功");
                pageNo = -1;
                initData();
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_work;
    }

    /**
     * Binds each image URL to a cell whose root view is itself the ImageView, loaded with the
     * product image options.
     */
    public static class PictureAdapter extends CommonAdapter<String> {

        public PictureAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_work_picture, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, String item, int position) {
            ImageLoader.getInstance().displayImage(item, (ImageView) viewHolder.getConvertView(), ImageOptionsUtils.product);
        }
    }

    /**
     * Builds one row: a type icon and label, the subject, publisher and time, and the latest reply
     * held in news (sender, text, voice, images and read flag).
     */
    static class Adapter extends BaseQuickAdapter<WorkListBean, BaseViewHolder> {

        public Adapter(List<WorkListBean> datas) {
            super(R.layout.item_work, datas);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void convert(BaseViewHolder holder, WorkListBean item) {
            TextView textView = holder.getView(R.id.tvSubject);
            String title = "通知";
            int drawableId = R.mipmap.icon_work_notice;
            // An unknown work_type keeps the label and icon set just above.
            switch (item.work_type) {
                case "1":
                    title = "通知";
                    drawableId = R.mipmap.icon_work_notice;
                    break;
                case "2":
                    title = "请示";
                    drawableId = R.mipmap.icon_work_request;
                    break;
                case "3":
                    title = "指派";
                    drawableId = R.mipmap.icon_work_assign;
                    break;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawableId), null, null, null);
            // The type label prefixes both the subject line and the publisher line.
            textView.setText(title + "：" + item.work_theme);

            TextView tvPublisher = holder.getView(R.id.tvPublishUser);
            tvPublisher.setText(title + "人：" + item.work_name);

            holder.setText(R.id.tvPublishTime, item.ctime);

            ImageView ivSender = holder.getView(R.id.ivSender);
            ImageLoader.getInstance().displayImage(item.news.avatarImageListUrl, ivSender, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvSenderName, item.news.reply_name)
                    .setText(R.id.tvSendTime, item.news.reply_time);
            // setGone with false hides a view and with true shows it, so the text and voice fields
            // appear only when the reply has them.
            if (StringUtils.isEmpty(item.news.reply_txt)) {
                holder.setGone(R.id.tvSendText, false);
            } else {
                holder.setGone(R.id.tvSendText, true);
                holder.setText(R.id.tvSendText, item.news.reply_txt);
            }
            if (StringUtils.isEmpty(item.news.reply_voice)) {
                holder.setGone(R.id.tvSendRecord, false);
            } else {
                holder.setGone(R.id.tvSendRecord, true);
                // The value shown is the second '@'-separated field of reply_voice, followed by a
                // ″ mark.
                holder.setText(R.id.tvSendRecord, item.news.reply_voice.split("@")[1] + "″");
            }

            NoScrollHorizontalListView horizontalListView = holder.getView(R.id.horizontalListView);
            // A new PictureAdapter is set on every bind because row views are recycled across
            // items.
            if (item.news.reply_image_list.isEmpty()) {
                horizontalListView.setVisibility(View.GONE);
            } else {
                horizontalListView.setVisibility(View.VISIBLE);
                horizontalListView.setAdapter(new PictureAdapter(mContext, item.news.reply_image_list));
            }
            // The unread marker is visible only when is_read is exactly "0"; any other value hides
            // it.
            holder.setGone(R.id.ivUnread, "0".equals(item.news.is_read));
        }
    }
}
