/*
 * Shows a paged list of transaction edit history records with pull-to-refresh and load-more.
 * initData restarts at page 1 and loadMoreData asks for the next page, both through the presenter.
 * The presenter answers through setRefreshing, setCount and showList. The filter button opens
 * OrderFormFilterActivity, and its result replaces the filter string and the chosen columns and
 * then reloads from page 1. Tapping a row opens the transaction detail screen for that record.
 */
package com.quarobex.lacesecret.module.transaction.use.allhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllEditHistoryActivity extends QuavivioBaseActivity<AllEditHistoryView, AllEditHistoryPresenter>
        implements AllEditHistoryView {

    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Intent extra keys read by the filter activity.
     */
    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    public static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";

    public final int REQUEST_FILTER = 1;
    public final int REQUESET_TRANSACTION = 2;

    /**
     * Filter string from the last filter result; it is null until one returns and is sent with
     * every page request.
     */
    String screen;
    /**
     * Total record count from the latest response, used to number rows from the top down.
     */
    int totalCount;

    /**
     * Columns picked in the filter screen, sent back so it can show the current selection.
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;

    /**
     * Stays null until a first page comes back non-empty.
     */
    Adapter adapter;

    /**
     * One-based number of the page last requested.
     */
    int pageNum;

    @Override
    public AllEditHistoryPresenter initPresenter() {
        return new AllEditHistoryPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("修改记录");
        searchView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The object is not stored; it is built only to get its onLoadMore callback.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                intent.putExtra(PUT_DATA_TYPE, "13");//配置字段的id
                if (!ListUtils.isEmpty(listColumnsBeans)) {
                    intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE,//当前选中的字段
                            new ArrayList<Parcelable>(listColumnsBeans));
                }
                startActivityForResult(intent, REQUEST_FILTER);
            }
        });
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initData() {
        // Rows are cleared first because an empty page 1 reply does not replace the adapter, so
        // old rows would otherwise stay on screen.
        if (adapter != null) {
            adapter.clearData();
        }
        pageNum = 1;
        presenter.getAllHistory(screen, pageNum);
    }

    private void loadMoreData() {
        // The page number goes up before the request, and showList takes it back down if that page
        // comes back empty.
        pageNum++;
        presenter.getAllHistory(screen, pageNum);
    }

    class Adapter extends CommonAdapter<TransactionEditHistoryBean> {

        public Adapter(Context context, List<TransactionEditHistoryBean> data) {
            super(context, R.layout.item_transaction_data_edit_history, data);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionEditHistoryBean item, final int position) {
            holder.setVisible(R.id.tvAffairName, true);
            holder.setText(R.id.tvAffairName, "事务名称：" + item.affair_name);
            // Rows are numbered downward from the total: with totalCount 20, position 0 shows 20
            // and position 5 shows 15.
            holder.setText(R.id.tvRecordNo, "编号：" + (totalCount - position));
            holder.setText(R.id.tvEditName, "修改人：" + item.user_name);
            holder.setText(R.id.tvEditDate, "修改时间：" + item.ctime);
            TextView tvEditData = holder.getView(R.id.tvEditData);
            // A marquee scrolls only when the TextView is single-line and selected, so the
            // following calls set both together with focusability.
            tvEditData.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvEditData.setSingleLine(true);
            tvEditData.setSelected(true);
            tvEditData.setFocusable(true);
            tvEditData.setFocusableInTouchMode(true);
            holder.setText(R.id.tvEditData, "修改内容：" + item.record_data);

            holder.itemView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    // Reads the record from the adapter's list at the position bound here, not
                    // from the item argument.
                    intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).data_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                    startActivityForResult(intent, REQUESET_TRANSACTION);
                }
            });
        }

        /**
         * Appends a later page to the existing list and redraws the whole list.
         */
        public void addData(ArrayList<TransactionEditHistoryBean> value) {
            mDatas.addAll(value);
            notifyDataSetChanged();
        }
    }

    @Override
    public void showList(ArrayList<TransactionEditHistoryBean> value) {
        // On an empty page after the first, pageNum drops back so the next scroll asks for the
        // same page again; an empty first page leaves it at 1. In both cases the toast is shown.
        if (ListUtils.isEmpty(value)) {
            if (pageNum > 1) {
                pageNum--;
            }
            toast("已加载全部数据");
        } else {
            // Page 1 always gets a fresh adapter built on the returned list, which drops the rows
            // of any earlier load.
            if (pageNum == 1) {
                adapter = new Adapter(this, value);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.addData(value);
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void setCount(int totalCount) {
        // The presenter calls this before showList, so new rows are numbered with the latest
        // total.
        this.totalCount = totalCount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and only a filter result leads to a reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FILTER) {
            screen = data.getStringExtra("EXTRA_ORDER_DATA");
            listColumnsBeans = data
                    .getParcelableArrayListExtra("EXTRA_ORDER_LIST");
            initData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }
}
