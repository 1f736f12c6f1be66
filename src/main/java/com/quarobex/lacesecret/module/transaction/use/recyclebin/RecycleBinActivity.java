/*
 * Shows a recycle bin of transaction records as a paged, pull-to-refresh list, with one tab per
 * transaction bar plus a leading all-records tab. initData asks the presenter for the bars, and
 * showBarData rebuilds the tabs. Selecting a tab calls refreshData, which requests page 0 for that
 * tab's affair_id. The presenter hands results back through getCallData and getCallData1, and
 * pageNo tracks the last page shown so loadMoreData asks for the next one. A long press on a row
 * opens a restore dialog, and the filter page, bar manager and detail page report back through
 * onActivityResult, which reloads the list or the tabs.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinActivity extends QuavivioBaseActivity<RecycleBinActivityView, RecycleBinActivityPresenter> implements RecycleTransactionListView {
    /**
     * Index of the last page shown. refreshData sets it to -1 before asking for page 0, and each
     * non-empty page raises it by one, so 0 means the first page is on screen.
     */
    int pageNo;
    /**
     * Column filter text returned by the filter page and sent with every list request; it starts
     * empty and is replaced only by a REQUEST_FILTER result.
     */
    String columnsBeans = "";
    ProgressDialog progressDialog;
    /**
     * Tabs in order, with index 0 being the synthetic all-records bar, so a tab position indexes
     * straight into this list.
     */
    List<TransactionBar> transactionBars;
    TransactionDataAdapter adapter;
    /**
     * Sort and filter values, taken from the intent or created empty.
     */
    TransactionFilterBean filterBean;

    TopBar topBar;
    TabLayout tabLayout;
    ImageView ivManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    public static final String EXTRA_AFFAIR_CATEGORY = "EXTRA_AFFAIR_CATEGORY";
    /**
     * Category sent with the bar list request and to the bar manager page; it is 0 when the caller
     * sets none.
     */
    int affair_category = 0;
    private static final int REQUEST_MANAGE_BAR = 16;
    private static final int REQUEST_ADD_TRANSACTION = 17;
    private static final int REQUEST_FILTER = 18;
    List<TransactionBar> listAll;
    List<TransactionBar> listInitial;
    private AlertDialog dialog;
    public static final String EXTRA_FILTER_BEAN = "EXTRA_FILTER_BEAN";
    /**
     * Column choices last returned by the filter page, sent back to it on the next open so earlier
     * picks are preselected.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_super_transaction_recyclebin;
    }

    @Override
    public RecycleBinActivityPresenter initPresenter() {
        return new RecycleBinActivityPresenter();
    }

    @Override
    protected void initVariable() {
        affair_category = getIntent().getIntExtra(EXTRA_AFFAIR_CATEGORY, 0);
        filterBean = getIntent().getParcelableExtra(EXTRA_FILTER_BEAN);
        // A caller that passes no filter still gets an empty bean, since showFilterPage and the
        // list requests read its fields.
        if (filterBean == null) {
            filterBean = new TransactionFilterBean();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Every tab change empties the list and starts again from page 0 for the new tab's
        // affair_id.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                adapter.clearData();
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        topBar.addRightBtn(com.quarobex.lacemi.R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPage();
            }
        });
        // The bar manager gets the same category, and its result comes back as REQUEST_MANAGE_BAR.
        ivManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, TransactionBarManagerActivity.class);
                intent.putExtra(EXTRA_AFFAIR_CATEGORY, affair_category);
                startActivityForResult(intent, REQUEST_MANAGE_BAR);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Scrolling to the end of the list asks for the page after pageNo.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };
        // The adapter starts with an empty list; rows arrive through showTransactionDataList.
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<TransactionDataSimple>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opening a record passes RECYCLE 1 to the detail page; a RESULT_OK return reloads
                // the list through REQUEST_ADD_TRANSACTION.
                Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                intent.putExtra("RECYCLE",1);
                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Shows a two-button dialog for one record. The first button restores the record through the
     * presenter, which reloads the list on success, and the second button only closes the dialog.
     */
    private void longClickDialog(final String data_id) {
        dialog = new AlertDialog.Builder(mInstance).create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        // The content view is set after show because AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier.
        dialog.show();
        window.setContentView(R.layout.dialog_group_longclick);
        // The layout's delete and update labels are reused here as restore and cancel.
        TextView TvDelete = (TextView) window.findViewById(R.id.dialog_delete_group);
        TextView TvCancel = (TextView) window.findViewById(R.id.dialog_update_group);
        TvDelete.setText("恢复");
        TvCancel.setText("取消");
        TvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.getransactionDataBlock(data_id);
            }
        });
        TvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Clears the rows and requests page 0 for the selected tab. With no tabs yet it uses affair_id
     * "0", the same id as the all-records tab; for example, with tabs [all, A, B] and B selected,
     * it sends B's affair_id.
     */
    public void refreshData() {
        adapter.clearData();
        // -1 marks a fresh load, so showTransactionDataList can tell an empty bin from the end of
        // paging.
        pageNo = -1;
        String affair_id = ListUtils.isEmpty(transactionBars) ? "0" : transactionBars.get(tabLayout.getSelectedTabPosition()).affair_id;
        presenter.refreshTransactionDataList(0, affair_id, columnsBeans, filterBean, this);
    }

    /**
     * Requests page pageNo + 1 for the selected tab; it reads transactionBars directly, so it
     * needs the tabs built by showBarData.
     */
    private void loadMoreData() {
        presenter.refreshTransactionDataList(pageNo + 1,
                transactionBars.get(tabLayout.getSelectedTabPosition()).affair_id,
                columnsBeans, filterBean, this);
    }

    @Override
    protected void initData() {
        presenter.getTransactionBarList(affair_category, this);
    }

    /**
     * Creates the progress dialog once and reuses it on later calls.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载..");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Entry point the presenter calls with the bar list from the server.
     */
    public void getCallData(List<TransactionBar> list){
        showBarData(list);
    }
    /**
     * 显示事务选项卡
     */
    @Override
    public void showBarData(List<TransactionBar> list) {
        // Rebuilds the tabs with a synthetic bar with affair_id "0" first and then the given bars
        // in order, so tab i+1 holds list item i.
        adapter.clearData();
        transactionBars = new ArrayList<>();
        TransactionBar transactionBar0 = new TransactionBar();
        transactionBar0.affair_id = "0";
        transactionBar0.affair_name = "全部";
        transactionBars.add(transactionBar0);
        transactionBars.addAll(list);
        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected and
        // loads that tab's list; this is how the first page gets requested.
        tabLayout.removeAllTabs();
        for (int i = 0; i < transactionBars.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(transactionBars.get(i).affair_name));
        }
    }

    /**
     * Shows a retry message whose only button closes the dialog.
     */
    @Override
    public void showLoadBarFailed() {
        //加载事务列表失败
        new android.support.v7.app.AlertDialog.Builder(mInstance)
                .setMessage("事务加载失败，请重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Entry point the presenter calls with one page of records; it also stops the pull-to-refresh
     * spinner.
     */
    public void getCallData1(ArrayList<TransactionDataSimple> list){

        showTransactionDataList(list);
        hideSwipeProgress();
    }
    /**
     * 显示事务列表
     */
    @Override
    public void showTransactionDataList(ArrayList<TransactionDataSimple> data) {
        // An empty page leaves pageNo unchanged, so the next load-more asks for the same page
        // again.
        if (ListUtils.isEmpty(data)) {
            if (pageNo == -1) {
                //第一次加载就什么都没有
                adapter.clearData();
            } else {
                //没有更多数据了
                ToastUtil.showToastTest("没有更多数据");
            }
            return;
        }
        // Worked example: after refreshData, pageNo is -1. The first non-empty page makes it 0 and
        // replaces the rows, the next makes it 1 and is appended, and loadMoreData then asks for
        // page 2.
        pageNo++;
        if (pageNo == 0) {
            adapter.refreshData(data);
        } else {
            adapter.addData(data);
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
    public void isSuccess(String message) {

    }

    /**
     * Opens the filter page with the current filter values and any earlier column choices; its
     * result comes back as REQUEST_FILTER.
     */
    public void showFilterPage() {
        Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
        intent.putExtra("PUT_DATA_TYPE", "1");
        intent.putExtra("product_id", filterBean.product_id);
        intent.putExtra("product_name", filterBean.itemName);
        intent.putExtra("machine_id", filterBean.machine_id);
        intent.putExtra("machine_name", filterBean.machine_name);
        intent.putExtra("object", filterBean.object);
        intent.putExtra("customer_name", filterBean.customer_name);
        if (!ListUtils.isEmpty(listColumnsBeans))
            intent.putParcelableArrayListExtra("PUT_DATA_CHOOSE", new ArrayList<>(listColumnsBeans));
        startActivityForResult(intent, REQUEST_FILTER);
    }
    /**
     * Only RESULT_OK returns are handled. New bars rebuild the tabs, a detail page return reloads
     * the list, and a filter result stores the column text and choices before reloading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_MANAGE_BAR:
                // This local shadows the field; showBarData builds the field afresh from it.
                List<TransactionBar> transactionBars = intent.getParcelableArrayListExtra("EXTRA_SELECTED");
                showBarData(transactionBars);
                break;
            case REQUEST_ADD_TRANSACTION:
                refreshData();
                break;
            case REQUEST_FILTER:
                columnsBeans = intent.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = intent.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                refreshData();
            default:
                break;
        }
    }
    /**
     * Record list adapter. Unlike addData, refreshData keeps the passed list itself as its backing
     * list, so later appends and clears act on that same list object.
     */
    class TransactionDataAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<TransactionDataSimple> {
        public TransactionDataAdapter(Context context, List<TransactionDataSimple> datas) {
            super(context, R.layout.item_transaction_data, datas);
        }

        @Override
        public void addData(List<TransactionDataSimple> data) {
            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<TransactionDataSimple> data) {
            mDatas = data;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final TransactionDataSimple transactionDataSimple, final int position) {
            holder.setText(R.id.tvTransactionName, transactionDataSimple.affair_name);
            // Rows are numbered from 1 by adapter position.
            holder.setText(R.id.tvTransactionNameCount, position + 1 + "");
            // Badges from the shared row layout that this list doesn't show are hidden.
            holder.setVisible(R.id.tvNotification, false);
            holder.setVisible(R.id.tvTransactionNameIcon, false);
            holder.setVisible(R.id.tvMachineM,false);
            holder.setVisible(R.id.tvNoticeState,false);
            holder.setVisible(R.id.tvIs_complete,false);
            holder.setVisible(R.id.tv_ineffective,false);
            NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
            // The body lines are shown only when the record has any.
            if (ListUtils.isEmpty(transactionDataSimple.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, transactionDataSimple.body));
            }
            // Tapping a body line opens the same detail page as tapping the row.
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID", transactionDataSimple.data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", transactionDataSimple.affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                    intent.putExtra("RECYCLE",1);
                    startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                }
            });
            noScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    return false;
                }
            });
            List<TransactionDataSimple.TagsBean> tags = transactionDataSimple.tags;
            if (!ListUtils.isEmpty(tags)) {
                for (TransactionDataSimple.TagsBean tag : tags) {
                    String tag_title = tag.tag_title;
                }
            }
            holder.setText(R.id.tvInputUserName, "填写人：" + transactionDataSimple.user_name);
            holder.setText(R.id.tvInputTime, transactionDataSimple.utime);
            // A long press offers to restore the record, as the list's long press offers its actions.
            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickDialog(transactionDataSimple.data_id);
                    return true;
                }
            });
        }
    }


    /**
     * List adapter that shows each body string of a record as one line.
     */
    class TransactionBodyAdapter extends CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_transaction_data_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String itemData, int position) {
            holder.setText(R.id.tvBody, itemData);
        }
    }
    /**
     * Going back reports RESULT_OK with the starting intent, so the caller sees RESULT_OK whether
     * or not a record was restored.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, getIntent());
        super.onBackPressed();
    }

}
