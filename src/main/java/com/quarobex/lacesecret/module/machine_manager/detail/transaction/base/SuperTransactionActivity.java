/*
 * Shows a paged, pull-to-refresh list of transactions for one machine, and opens the screens that
 * add, view and filter them. Intent extras supply the machine id, affair id and number. The
 * presenter fetches pages using machineId, pageNo and filterBean, then calls back into the view
 * methods here to show progress and deliver rows. pageNo and isLast are shared state: refreshData,
 * initData and loadMoreData set the page, and showTransactionDataList reads it to choose between
 * replacing and appending rows. Child screens are started for a result, and onActivityResult
 * reloads the list when some of them return OK.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.transaction.use.filter.TransactionFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.recyclebin.RecycleBinActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuperTransactionActivity extends QuavivioBaseActivity<SuperTransactionListView, SuperTransactionListPresenter>
        implements SuperTransactionListView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bt_add_transaction)
    Button bt_add_transaction;

    int affair_category = 0;

    /**
     * These codes tell onActivityResult which child screen a result comes from; only the
     * manage-bar, filter and add-transaction codes have a case there.
     */
    private static final int REQUEST_MANAGE_BAR = 16;
    private static final int REQUEST_ADD_TRANSACTION = 17;
    private static final int REQUEST_FILTER = 18;
    private static final int REQUEST_RECYCLE_BIN = 19;
    private static final int REQUEST_TRANSACTION = 20;

    TransactionDataAdapter adapter;

    /**
     * Rebuilt by showBarData, with a synthetic entry whose affair_id is "0" placed ahead of the
     * presenter's bars.
     */
    List<TransactionBar> transactionBars;

    /**
     * isLast stops load-more once a page comes back empty. pageNo is the last page requested, not
     * the last page received.
     */
    boolean isLast;
    int pageNo;
    private AlertDialog dialog;

    private String number;
    private String machineId;
    private String affairId;

    TransactionFilterBean filterBean;
    ProgressDialog progressDialog;

    public static final String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";
    public static final String EXTRA_MACHINE_AFFAIR_ID = "EXTRA_MACHINE_AFFAIR_ID";
    public static final String EXTRA_MACHINE_NUMBER = "EXTRA_MACHINE_NUMBER";

    public static final String EXTRA_FILTER_BEAN = "EXTRA_FILTER_BEAN";
    public static final String EXTRA_AFFAIR_CATEGORY = "EXTRA_AFFAIR_CATEGORY";


    /**
     * Read only in initView to decide whether the bottom add button is shown. loadingLayout sets
     * it to 1, which has an effect only if it is called before initView runs.
     */
    public int loadLt = 0;

    @Override
    public SuperTransactionListPresenter initPresenter() {
        return new SuperTransactionListPresenter();
    }

    @Override
    protected void initVariable() {
        // Missing extras leave these null; with a null machineId, refreshData returns without
        // sending a request.
        machineId = getIntent().getStringExtra(EXTRA_MACHINE_ID);
        affairId = getIntent().getStringExtra(EXTRA_MACHINE_AFFAIR_ID);
        number = getIntent().getStringExtra(EXTRA_MACHINE_NUMBER);
        // An existing filter is kept; otherwise the first requests get an empty bean rather than
        // null.
        if (filterBean == null) {
            filterBean = new TransactionFilterBean();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The top-bar add icon and the optional bottom button both lead to addTransaction, each
        // with its own double-click guard.
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(topBar)) {
                    return;
                }
                addTransaction();
            }
        });

        if (loadLt == 1) {
            bt_add_transaction.setVisibility(View.VISIBLE);
            bt_add_transaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(bt_add_transaction)) {
                        return;
                    }
                    addTransaction();
                }
            });
        } else {
            bt_add_transaction.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The helper is created only for what it does to recyclerView; its onLoadMore drives
        // paging through loadMoreData.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };
        // Starts with an empty list; rows arrive through showTransactionDataList.
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<TransactionDataSimple>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isDoubleClick(view)) {
                    return;
                }
                // Row data is read from adapter.getDatas() by position when the click happens. The
                // add-transaction request code is used here too, so a RESULT_OK from the detail
                // screen reloads the list.
                Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_DATA_ID", adapter.getDatas().get(position).data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return true;
            }
        });

    }

    @Override
    public void showRefresh() {
        refreshData();
    }

    /**
     * Paging is reset before the request: isLast false, rows cleared and pageNo 1, so the result
     * replaces the list. The clear happens even when machineId is null, which leaves an empty list
     * and sends no request.
     */
    public void refreshData() {
        isLast = false;
        adapter.clearData();
        pageNo = 1;
        if (machineId == null) return;
        presenter.refreshTransactionDataList(pageNo, machineId, filterBean);
    }

    private void loadMoreData() {
        if (isLast) {
            ToastUtil.showToastTest("没有更多数据");
            return;
        }
        // pageNo is incremented before the request, so the first load-more after a refresh asks
        // for page 2. If page 3 then comes back empty, pageNo stays 3 and isLast turns true, so
        // later load-more calls only show the toast.
        presenter.refreshTransactionDataList(++pageNo, machineId, filterBean);
    }

    /**
     * Requests page 1, as refreshData does, so showTransactionDataList replaces the list with
     * this result, and the next load-more asks for page 2.
     */
    @Override
    protected void initData() {
        isLast = false;
        pageNo = 1;
        presenter.refreshTransactionDataList(pageNo, machineId, filterBean);
    }

    @Override
    public void showProgress() {
        // The dialog is created once, on first use, and reused on later calls.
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

    @Override
    public void showBarData(List<TransactionBar> transactionBars_) {
        // Clears the visible rows and rebuilds transactionBars as the synthetic "0" entry followed
        // by the given bars; an empty input leaves that one entry.
        adapter.clearData();
        transactionBars = new ArrayList<>();
        TransactionBar bar = new TransactionBar();
        bar.affair_id = "0";
        bar.affair_name = "全部";
        transactionBars.add(bar);
        transactionBars.addAll(transactionBars_);
    }

    @Override
    public void showLoadBarFailed() {
        new android.support.v7.app.AlertDialog.Builder(mInstance).setMessage("事务加载失败，请重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    @Override
    public void showTransactionDataList(ArrayList<TransactionDataSimple> dataSimples) {
        // On an empty result, as ListUtils judges it, page 1 clears the rows and any page sets
        // isLast. On a non-empty result, page 1 replaces the rows and later pages append: 20 rows
        // on page 1 plus 10 on page 2 give 30.
        if (ListUtils.isEmpty(dataSimples)) {
            if (pageNo == 1) {
                adapter.clearData();
            }
            isLast = true;
            ToastUtil.showToastTest("没有更多数据");
        } else {
            if (pageNo == 1) {
                adapter.refreshData(dataSimples);
            } else {
                adapter.addData(dataSimples);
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

    /**
     * refreshData adopts the given list object itself as mDatas, so later addData and clearData
     * calls change that same list.
     */
    class TransactionDataAdapter extends CommonAdapter<TransactionDataSimple> {

        public TransactionDataAdapter(Context context, List<TransactionDataSimple> datas_) {
            super(context, R.layout.item_transaction_affair, datas_);
        }

        @Override
        public void addData(List<TransactionDataSimple> dataSimples) {
            mDatas.addAll(dataSimples);
            notifyDataSetChanged();
        }

        @Override
        public void refreshData(List<TransactionDataSimple> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final TransactionDataSimple transactionDataSimple, int position) {

            holder.setText(R.id.tvTransactionName, transactionDataSimple.affair_name);
            holder.setText(R.id.tvInputUserName, "填写人：" + transactionDataSimple.user_name);
            holder.setText(R.id.tvInputTime, transactionDataSimple.affair_time);

            holder.setVisible(R.id.tvTransactionNameIcon, false);
            if ("1".equals(transactionDataSimple.is_invoiced)) {
                holder.setImageResource(R.id.tvTransactionNameIcon, R.mipmap.icon_transaction_name_ok);
            } else {
                holder.setImageResource(R.id.tvTransactionNameIcon, R.mipmap.icon_transaction_name);
            }
            NoScrollListView listView = holder.getView(R.id.noScrollListView);
            if (ListUtils.isEmpty(transactionDataSimple.body)) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new TransactionBodyAdapter(mContext, transactionDataSimple.body));
            }
            // Tapping any line of the nested body list opens the same detail screen as tapping the
            // row, with the same request code, so an OK result reloads the list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (isDoubleClick(view)) {
                        return;
                    }

                    Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                    intent.putExtra("EXTRA_DATA_ID", transactionDataSimple.data_id);
                    intent.putExtra("EXTRA_AFFAIR_ID", transactionDataSimple.affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", transactionDataSimple.affair_name);
                    startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                }
            });
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    return true;
                }
            });

            RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(layoutManager);
            // The dip6 dimension pads the left, top and bottom of the tag strip, with no right
            // padding.
            int padding = (int) getResources().getDimension(R.dimen.dip6);
            tagRecyclerView.setPadding(padding, padding, 0, padding);
            if (ListUtils.isEmpty(transactionDataSimple.tags)) {
                tagRecyclerView.setVisibility(View.GONE);
            } else {
                tagRecyclerView.setVisibility(View.INVISIBLE);
                tagRecyclerView.setVisibility(View.VISIBLE);
                tagRecyclerView.setAdapter(new LableAdapter(mContext, transactionDataSimple.tags));
            }

            // States "1" to "4" each show tvMachineM with a different background and hide the
            // setting button; a null or "0" state hides tvMachineM and offers tvSettingStatus
            // instead.
            if ("1".equals(transactionDataSimple.machine_production_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.trans_change);
                holder.setVisible(R.id.tvSettingStatus, false);
            } else if ("2".equals(transactionDataSimple.machine_production_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.trans_making);
                holder.setVisible(R.id.tvSettingStatus, false);
            } else if ("3".equals(transactionDataSimple.machine_production_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.trans_wait);
                holder.setVisible(R.id.tvSettingStatus, false);
            } else if ("4".equals(transactionDataSimple.machine_production_state)) {
                holder.setVisible(R.id.tvMachineM, true);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.tran_over);
                holder.setVisible(R.id.tvSettingStatus, false);
            } else if (transactionDataSimple.machine_production_state == null || "0".equals(transactionDataSimple.machine_production_state)) {
                holder.setVisible(R.id.tvMachineM, false);
                holder.setVisible(R.id.tvSettingStatus, true);
                holder.setOnClickListener(R.id.tvSettingStatus, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDoubleClick(holder.getView(R.id.tvSettingStatus))) {
                            return;
                        }
                        // Confirming asks the presenter to set the state for this row's data_id on
                        // the current machine; nothing here refreshes the list.
                        new android.support.v7.app.AlertDialog.Builder(mInstance).setTitle("修改状态").setMessage("确定将此事务设置成待生产吗？")
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.settingTransaction(machineId, transactionDataSimple.data_id);
                            }
                        }).show();
                    }
                });
            }

        }
    }

    /**
     * Binds each body string to tvBody in the nested list.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> datas_) {
            super(context, R.layout.item_transaction_data_item, datas_);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String o, int position) {
            holder.setText(R.id.tvBody, o);
        }
    }

    /**
     * Fills the horizontal tag strip; each tag shows its image, loaded with the roundUser options,
     * and its title.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> tagsBeen) {
            super(context, R.layout.item_transaction_data_lable, tagsBeen);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView tvUserIcon = holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, tvUserIcon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }


    /**
     * Passes this activity's affair id, number and machine id to the edit screen; an OK result
     * calls refreshData through onActivityResult.
     */
    public void addTransaction() {
        Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
        intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        intent.putExtra("EXTRA_MACHINE_NUMBER", number);
        intent.putExtra("EXTRA_MACHINE_ID", machineId);
        startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
    }

    /**
     * The recycle-bin request code has no case in onActivityResult, so this screen's result does
     * not reload the list.
     */
    public void theRecycleBin() {
        Intent intent = new Intent(mInstance, RecycleBinActivity.class);
        startActivityForResult(intent, REQUEST_RECYCLE_BIN);
    }

    /**
     * Passes the current filter. On OK the returned bean replaces it and the list reloads with
     * its tags and order.
     */
    public void showFilterPage() {
        Intent intent = new Intent(mInstance, TransactionFilterActivity.class);
        intent.putExtra("EXTRA_FILTER", filterBean);
        startActivityForResult(intent, REQUEST_FILTER);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.item_activity_transaction;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_MANAGE_BAR:
                ArrayList<TransactionBar> newBars = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                showBarData(newBars);
                break;
            case REQUEST_FILTER:
                // The reload goes through refreshData, so paging restarts at page 1 with the new
                // filter.
                filterBean = data.getParcelableExtra("EXTRA_FILTER");
                refreshData();
                break;
            case REQUEST_ADD_TRANSACTION:
                refreshData();
                break;
        }
    }


    public void loadingLayout() {
        loadLt = 1;
    }


}
