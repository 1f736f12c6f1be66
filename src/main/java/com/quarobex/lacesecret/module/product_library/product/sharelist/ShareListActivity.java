/*
 * Shows the paged list of shares, using an MVP split: SharePresenter makes the requests and calls
 * back through ShareView. The page field drives the flow. initData resets it to 1, both at start
 * and on swipe-to-refresh, and load-more increments it. showValue then either replaces the list
 * and takes the share settings from page 1, or appends a later page. The add button and a tap on a
 * row both open PicturesShareActivity with REQUEST_PICTRUE_SHARE. A result without a position
 * reloads the whole list, and one with a position replaces that row. Deleting goes through a
 * confirmation dialog, then presenter.delete, then deleteSuccess. Swipe-to-delete is turned on per
 * row according to role_id.
 */
package com.quarobex.lacesecret.module.product_library.product.sharelist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.Share;
import com.quarobex.lacesecret.module.bean.ShareListBean;
import com.quarobex.lacesecret.module.product_library.product.PicturesShareActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ShareListActivity extends QuavivioBaseActivity<ShareView, SharePresenter> implements ShareView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.swipeItemLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    ShareAdapter shareAdapter;
    /**
     * Starts at 1 and grows by one on each load-more.
     */
    int page; // 分页加载页数
    public static final int REQUEST_PICTRUE_SHARE = 1;   // 新建或编辑分享
    /**
     * This field and the two below are taken only from the first page and are passed to
     * PicturesShareActivity.
     */
    List<Share.OptionBean> optionBeans; // 可分享时间
    String share_time_def;
    int max_share_number; // 一次分享的最大产品数
    /**
     * Used to number rows from the top down and lowered by one on each delete.
     */
    int totalCount; // 分享总数
    /**
     * Holds 0 when the server sends an empty role; values above 2 limit swiping to the user's own
     * shares.
     */
    int role_id; // 角色
    @Override
    public SharePresenter initPresenter() {
        return new SharePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shareAdapter = new ShareAdapter(mInstance, new ArrayList<>());
        recyclerView.setAdapter(shareAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));

        topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, PicturesShareActivity.class);
                // Copied into an ArrayList so it can be passed as an Intent extra. Before the first
                // page has loaded there are none, and the share screen opens without them.
                if (optionBeans != null)
                    intent.putExtra("optionBeans", new ArrayList<>(optionBeans));
                intent.putExtra("share_time_def", share_time_def);
                intent.putExtra("max_share_number", max_share_number);
                startActivityForResult(intent, REQUEST_PICTRUE_SHARE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // The helper is created and not stored; each load-more asks for the next page number.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                page++;
                presenter.getShareList(page);
            }
        };

    }

    @Override
    protected void initData() {
        // Starting again from page 1 makes showValue replace the list instead of appending to it.
        page = 1;
        presenter.getShareList(page);
    }


    @Override
    public void setTotal(int total) {
        this.totalCount = total;
    }

    @Override
    public void showValue(Share share) {
        // Later pages do not overwrite the share settings read from the first page.
        if (page == 1) {
            optionBeans = share.share_time_options;
            share_time_def = share.share_time_def;
            max_share_number = share.max_share_number;
        }

        // An empty first page clears the list, while an empty later page only shows a toast.
        if (ListUtils.isEmpty(share.list)) {
            if (page == 1)
                shareAdapter.clearData();
            else
                toast("没有更多数据");
        } else {
            if (page == 1) {
                shareAdapter.clearData();
                shareAdapter.refreshData(share.list);
            } else {

                shareAdapter.addData(share.list);
            }
        }


    }

    @Override
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void deleteSuccess(int position) {
        Log.d("deleteSuccess", "deleteSuccess: " + position);
        totalCount --;
        shareAdapter.getDatas().remove(position);
        shareAdapter.notifyItemRemoved(position);
        shareAdapter.notifyItemRangeChanged(0, shareAdapter.getDatas().size());

    }

    @Override
    public void setRoleId(String role) {
        // A non-numeric role string makes Integer.parseInt throw NumberFormatException.
        if (!StringUtils.isEmpty(role)) {
            role_id = Integer.parseInt(role);
        } else
            role_id = 0;

    }


    class ShareAdapter extends CommonAdapter<ShareListBean> {

        public ShareAdapter(Context context, List<ShareListBean> datas) {
            super(context, R.layout.item_share_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ShareListBean shareListBean, final int position) {
            // Rows count down from the total: with totalCount 20, position 0 shows 20 and position
            // 2 shows 18.
            holder.setText(R.id.tv_number, totalCount - position + "");
            holder.setText(R.id.tv_title, shareListBean.title);
            holder.setText(R.id.tv_describe, shareListBean.desc);
            holder.setText(R.id.tv_product, shareListBean.product_pnames);
            holder.setText(R.id.tv_time, shareListBean.share_time);
            holder.setText(R.id.tv_password, shareListBean.share_password);
            holder.setText(R.id.tv_count, shareListBean.hits);
            holder.setText(R.id.tv_creator, "创建人：" + shareListBean.user_realname);
            holder.setText(R.id.tv_cTime, "创建时间" + shareListBean.ctime);
            holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mInstance, PicturesShareActivity.class);
                    intent.putExtra("share_id", shareListBean.share_id);
                    // Sent so that the result can name which row to replace in onActivityResult.
                    intent.putExtra("position", position);
                    intent.putExtra("optionBeans", new ArrayList<>(optionBeans));
                    intent.putExtra("share_time_def", share_time_def);
                    intent.putExtra("max_share_number", max_share_number);
                    startActivityForResult(intent, REQUEST_PICTRUE_SHARE);
                }
            });

            holder.setOnClickListener(R.id.tvDeclte, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    new AlertView("提示", "你确定要删除此分享吗？", "否", null,
                            new String[]{"确定"},
                            mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o, int index) {
                            // Only the single other button, "确定", requests the delete; the row
                            // position goes along for deleteSuccess.
                            if (index == 0)
                                presenter.delete(shareListBean.share_id, position);
                        }
                    }).show();

                }
            });
            // Without swipe, the row's delete control cannot be revealed.
            SwipeItemLayout columnLayout = holder.getView(R.id.llyColumn);
            if (role_id > 2) { // 如果不是管理员那么就只能删除自己的 管理员可以把分享列表所有的分享都能删除
                // 并且不是自己创建的列表 不能操作
                if (SPUtil.getInstance().getUserId().equals(shareListBean.user_id))
                    columnLayout.setSwipeEnable(true);
                else
                    columnLayout.setSwipeEnable(false);

            } else
            columnLayout.setSwipeEnable(true);

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list unchanged.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_PICTRUE_SHARE:
                // The add flow passes no position, so -1 means a new share and triggers a full
                // reload from page 1.
                int position = data.getIntExtra("position", -1);
                Log.d("onActivityResult", "onActivityResult: " + position);
                if (position == -1) {
                    initData();
                } else{
                    ShareListBean shareListBean = data.getParcelableExtra("shareListBean");
                    // When no updated bean comes back, the row is left as it was.
                    if (shareListBean != null) {
                        shareAdapter.getDatas().set(position, shareListBean);
                        shareAdapter.notifyItemChanged(position);
                    }



                }


                break;
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载..");
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Relies on showProgress having created the dialog first; the presenter calls hideProgress
        // only from onFinish after a matching showProgress.
        progressDialog.dismiss();
    }
}
