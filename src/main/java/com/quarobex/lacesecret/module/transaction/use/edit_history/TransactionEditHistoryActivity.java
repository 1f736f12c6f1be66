/*
 * Shows a paged list of edit records for one transaction, fetched from the server six at a time.
 * The activity reads a type and an id from its intent. initData or a pull-to-refresh asks the
 * presenter for page 1, and scrolling to the end asks for the next page. The presenter calls
 * showList with each page and setCount with the server's total, which the adapter uses to number
 * rows from the newest down. pageNum is shared between requests and responses: it is advanced
 * before each load and rolled back when a later page comes back empty.
 */
package com.quarobex.lacesecret.module.transaction.use.edit_history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionEditHistoryActivity extends QuavivioBaseActivity<TransactionEditHistoryView, TransactionEditHistoryPresenter> implements TransactionEditHistoryView {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    String type;
    String dateId;
    int pageNum;
    Adapter adapter;
    int totalCount;

    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.searchView)
    SearchView searchView;

    @Override
    public TransactionEditHistoryPresenter initPresenter() {
        return new TransactionEditHistoryPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    protected void initVariable() {
        // A missing type extra falls back to "0". The id extra is passed through as it is, so it
        // can be null.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        if (type == null) {
            type = "0";
        }
        dateId = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("修改记录");
        searchView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pulling down reloads from page 1, which replaces the adapter instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes showList build a fresh adapter, and the presenter shows the swipe
        // spinner for this page.
        pageNum = 1;
        presenter.getHistory(type, dateId, pageNum);
    }

    private void loadMoreData() {
        // Incremented before the request so that showList sees the page it is answering.
        pageNum++;
        presenter.getHistory(type, dateId, pageNum);
    }

    @Override
    public void showList(ArrayList<TransactionEditHistoryBean> list) {
        if (ListUtils.isEmpty(list)) {
            // Undoes the increment so the next scroll asks for the same page again. If page 3 is
            // empty, pageNum goes back to 2 and the next load-more requests 3. Page 1 stays at 1.
            if (pageNum > 1) {
                pageNum--;
            }
            toast("已加载全部数据");
        } else {
            if (pageNum == 1) {
                adapter = new Adapter(this, list);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setCount(int count) {
        this.totalCount = count;
    }

    class Adapter extends CommonAdapter<TransactionEditHistoryBean> {

        public Adapter(Context context, List<TransactionEditHistoryBean> datas) {
            super(context, R.layout.item_transaction_data_edit_history, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionEditHistoryBean bean, int position) {
            // Rows count down from the total: with totalCount 10, position 0 shows 10 and position
            // 9 shows 1.
            holder.setText(R.id.tvRecordNo, "编号：" + (totalCount -position));
            holder.setText(R.id.tvEditName, "修改人：" + bean.user_name);
            holder.setText(R.id.tvEditDate, "修改时间：" + bean.ctime);
            TextView tvEditData = holder.getView(R.id.tvEditData);
            // Marquee scrolling only runs when the view is single-line and selected, so these
            // settings go together.
            tvEditData.setEllipsize(TextUtils.TruncateAt.MARQUEE); //跑马灯效果有Focusable属性
            tvEditData.setSingleLine(true);
            tvEditData.setSelected(true);
            tvEditData.setFocusable(true);
            tvEditData.setFocusableInTouchMode(true);
            holder.setText(R.id.tvEditData, "修改内容：" + bean.record_data);
        }

        public void addData(ArrayList<TransactionEditHistoryBean> list) {
            // Appends to the adapter's backing list and redraws every row.
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }
}
