/*
 * Shows a paged list of work items filtered by tab, and opens the create and detail screens.
 * initView wires up the tab strip, load-more, pull-to-refresh and item clicks. Each of these
 * resets or keeps pageNo and calls initData, which asks WorkListPresenter for page pageNo + 1 of
 * the selected tab. The presenter answers through showWorkList, which replaces or appends rows and
 * then advances pageNo. When Versionner.isHiddenWork() is true, the list area is replaced by an
 * image and no request is made.
 */
package com.quarobex.lacesecret.module.work.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.version.Versionner;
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

public class WorkFragment extends QuavivioBaseFragment<WorkListView, WorkListPresenter> implements WorkListView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Index of the last loaded page. -1 means nothing is loaded yet, so the next request is for
     * page 0 and its result replaces the list.
     */
    int pageNo = -1;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    /**
     * Assigned near the end of initView; the hidden-work branch returns before that line, so the
     * field stays null in that case.
     */
    Adapter adapter;

    /**
     * Request codes that let onActivityResult tell a return from the detail screen apart from a
     * return from the edit screen.
     */
    private static final int REQUEST_VIEW_DETAIL = 17;
    private static final int REQUEST_EDIT = 18;


    @Override
    public int getLayout() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView(View rootView) {
        // The early return skips all listener and adapter setup below.
        if(Versionner.isHiddenWork()){
            ll_layout.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            return;
        }else{
            ll_layout.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
        }

        /**
         * topBar
         */
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        /**
         * tabLayout
         */
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("通知"));
        tabLayout.addTab(tabLayout.newTab().setText("请示"));
        tabLayout.addTab(tabLayout.newTab().setText("指派"));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Old rows are cleared first, so the list stays empty while the new tab's first
                // page loads. The null check is needed because the adapter is only created further
                // down in initView.
                if (adapter != null) {
                    adapter.replaceData(new ArrayList<>());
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

        /**
         * recycler
         */
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                initData();
            }
        };

        /**
         * refresh
         */
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets pageNo to -1, so the reload starts at page 0 and replaces
                // the rows.
                refreshData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Adapter(new ArrayList<WorkListBean>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // work_type "1", "2" or "3" picks the detail screen's title; any other value keeps
                // the notice title. The row position goes along so the returned result can mark
                // that row as read.
                String tvTitle = "通知";
                switch (WorkFragment.this.adapter.getItem(position).work_type){
                    case "1":
                        tvTitle = "通知";
                        break;
                    case "2":
                        tvTitle = "请示";
                        break;
                    case "3":
                        tvTitle = "指派";
                        break;
                }

                WorkDetailActivity.launch(getActivity(), tvTitle, WorkFragment.this.adapter.getItem(position).work_id, position, REQUEST_VIEW_DETAIL);
            }
        });

    }

    private void showMoreDialog() {
        // The popup is anchored to the topBtnMore button that initView added to the top bar.
        PopupMenu popupMenu = new PopupMenu(getActivity(), topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_work_category, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 1 notice, 2 request, 3 assign
                int type = 1;
                switch (item.getItemId()){
                    case R.id.menuNotice:
                        type = 1;
                        break;
                    case R.id.menuRequest:
                        type = 2;
                        break;
                    case R.id.menuAssign:
                        type = 3;
                        break;
                    default:
                        break;
                }
                EditWorkActivity.launch(getActivity(), type, item.getTitle().toString(), REQUEST_EDIT);

                // Returning false reports the click as not consumed.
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
    protected void initData() {
        // Hidden mode sends no requests at all.
        if(Versionner.isHiddenWork()){ return; }

        // For example, with the second tab selected and pageNo 2, this requests category 1, page
        // 3, with an empty affair id.
        presenter.getWorkList(tabLayout.getSelectedTabPosition(), pageNo + 1, "");
    }

    @Override
    public WorkListPresenter initPresenter() {
        return new WorkListPresenter();
    }

    @Override
    public void showWorkList(List<WorkListBean> list) {
        // After a refresh, page 0 replaces the rows and pageNo becomes 0, so the next load-more
        // asks for page 1. The presenter calls this only on success, so a failed page is requested
        // again next time.
        if (pageNo == -1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
        pageNo++;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void refreshData() {
        pageNo = -1;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return changes nothing.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQUEST_EDIT:
                alert("保存成功");
                // After an item is created, the list reloads from page 0.
                pageNo = -1;
                this.initData();
                break;
            case REQUEST_VIEW_DETAIL:
                // The detail screen returns the row position it was opened with; a missing value
                // reads as -1 and is ignored.
                int position = data.getIntExtra("position", -1);
                if(position < 0){ return; }
                // The row is marked read locally instead of being fetched again. The rebind then
                // hides ivUnread, which convert shows only when is_read is "0".
                adapter.getItem(position).news.is_read = "1";
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Binds a WorkListBean to the item_work layout: the type label and icon, the publisher, the
     * time, and the reply fields in item.news, which cover avatar, name, time, text, voice, images
     * and the unread marker.
     */
    static class Adapter extends BaseQuickAdapter<WorkListBean, BaseViewHolder> {

        public Adapter(List<WorkListBean> data) {
            super(R.layout.item_work, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkListBean item) {
            TextView tvSubject = helper.getView(R.id.tvSubject);
            String tvTitle = "通知";
            int drawableRes = R.mipmap.icon_work_notice;
            // This is the same type mapping as the click handler; an unknown type shows the notice
            // label and icon.
            switch (item.work_type){
                case "1":
                    tvTitle = "通知";
                    break;
                case "2":
                    tvTitle = "请示";
                    drawableRes = R.mipmap.icon_work_request;
                    break;
                case "3":
                    tvTitle = "指派";
                    drawableRes = R.mipmap.icon_work_assign;
                    break;
            }

            tvSubject.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(drawableRes), null, null, null);
            tvSubject.setText(tvTitle + "：" + item.work_theme);
            ((TextView)helper.getView(R.id.tvPublishUser)).setText(tvTitle + "人：" + item.work_name);
            helper.setText(R.id.tvPublishTime, item.ctime);

            // head
            ImageView imageView = helper.getView(R.id.ivSender);
            ImageLoader.getInstance().displayImage(item.news.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);


            helper.setText(R.id.tvSenderName, item.news.reply_name).setText(R.id.tvSendTime, item.news.reply_time);
            // setGone(id, false) hides a view and setGone(id, true) shows it, so the text row
            // appears only when the reply has text.
            if (StringUtils.isEmpty(item.news.reply_txt)) {
                helper.setGone(R.id.tvSendText, false);
            } else {
                helper.setGone(R.id.tvSendText, true).setText(R.id.tvSendText, item.news.reply_txt);
            }

            // sound
            if (StringUtils.isEmpty(item.news.reply_voice)) {
                helper.setGone(R.id.tvSendRecord, false);
            } else {
                // The voice value holds "@"-separated parts, and the second part is shown with a ″
                // mark appended: for example, "a@12" displays as 12″.
                helper.setGone(R.id.tvSendRecord, true).setText(R.id.tvSendRecord, item.news.reply_voice.split("@")[1] + "″");
            }

            NoScrollHorizontalListView horizontalListView = helper.getView(R.id.horizontalListView);
            // Each bind builds a new PictureAdapter over the row's image URLs; the strip is hidden
            // when the list is empty.
            if (item.news.reply_image_list.isEmpty()) {
                horizontalListView.setVisibility(View.GONE);
            } else {
                horizontalListView.setVisibility(View.VISIBLE);
                PictureAdapter pictureAdapter = new PictureAdapter(mContext, item.news.reply_image_list);
                horizontalListView.setAdapter(pictureAdapter);
            }

            // The unread marker is visible only when is_read is exactly "0".
            helper.setGone(R.id.ivUnread, "0".equals(item.news.is_read));
        }

    }

    /**
     * Loads each image URL into the row's root view. The item_work_picture layout must have an
     * ImageView as its root, because the convert view is cast to one.
     */
    public static class PictureAdapter extends CommonAdapter<String> {
        public PictureAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_work_picture, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            // picture
            ImageLoader.getInstance().displayImage(item, (ImageView) holder.getConvertView(), ImageOptionsUtils.product);
        }
    }
}
