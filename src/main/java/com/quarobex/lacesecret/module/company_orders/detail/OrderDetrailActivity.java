/*
 * Shows one order, identified by the "documentary_number" intent extra, as a paged list of
 * sub-order rows with pull-to-refresh and load-more. The presenter loads pages and reports back
 * through showOrderDataList (header, statistics, end/restart label) and showSortValue (rows). The
 * shared field pageNo decides whether a returned page replaces or extends the rows: refreshData
 * and initData set it to 1, and load-more increments it. Permission flags held on the presenter
 * ("1" means allowed) gate sub-order removal, ending or restarting the order, and statistics.
 * Results from child screens come back through onActivityResult, which mostly reloads the list.
 */
package com.quarobex.lacesecret.module.company_orders.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.company_orders.count.CountActivity;
import com.quarobex.lacesecret.module.company_orders.select.SelectOrderTransactionActivity;
import com.quarobex.lacesecret.module.company_orders.step.StepActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetrailActivity extends QuavivioBaseActivity<OrdersDetailListView, OrdersDetailListPresenter> implements OrdersDetailListView {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.statistics)
    TextView statistics;
    @BindView(R.id.tvAll)
    LinearLayout tvAll;
    @BindView(R.id.tvNoDocumentary)
    ImageView tvNoDocumentary;

    /**
     * Created on demand when transactions come back from the selection screen; each returned
     * transaction gets its own SortDocumentaryBean entry here.
     */
    ArrayList<OrderDateBean.SortDocumentaryBean> sortDocumentaryBeans;
    /**
     * Replaced in initVariable by the intent extra, which may be null; initData and refreshData
     * skip the network request in that case, while the title and other requests use it as it is.
     */
    private String documentary_number = ""; //业务流水号
    /**
     * Order header from the latest showOrderDataList call; it stays null until the first response,
     * so the add-sub-order button ignores taps until then.
     */
    private OrderDateBean orderDateBean;
    private TransactionDataAdapter adapter;
    /**
     * Request codes let onActivityResult tell which child screen returned.
     */
    private static final int REQUEST_DETAIL_TRANSACTION = 17;
    private static final int REQUEST_SELECT_TRANSACTION = 18; //选择事务
    private static final int REQUEST_STEP_CHANGE = 19;
    private static final int REQUEST_LOOK_PROGRESS = 20;
    private static final int TO_ADD = 21;//添加子订单
    private static final int REQUEST_COUNT = 22;//订单统计

    /**
     * Page of the most recent list request; showSortValue replaces the rows when it is 1 and
     * appends otherwise.
     */
    int pageNo;

    private boolean isAdd = false;//是否添加过子订单,修改过步骤
    /**
     * Replaced by the list returned under "COMPLETE_BACK" when the selection screen ends with
     * RESULT_OK.
     */
    List<TransactionDataSimple> chooseData=new ArrayList<>();

    /**
     * Horizontal tag chips inside a row, each showing the tag image, rounded through
     * ImageOptionsUtils.roundUser, next to the tag title.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView ivFileUrl = holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, ivFileUrl, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }

    /**
     * Uses the AbsListView CommonAdapter rather than the RecyclerView one because it feeds the
     * NoScrollListView in each row; each body string becomes one text line.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {
        public TransactionBodyAdapter(Context mContext, List<String> mDatas) {
            super(mContext, R.layout.item_transaction_data_item, mDatas);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tvBody, s);
        }
    }

    /**
     * Main row adapter, one row per sub-order; each bind builds fresh nested adapters for body
     * lines, tags and signs.
     */
    class TransactionDataAdapter extends CommonAdapter<OrderDateBean.DocumentaryBean> {

        public TransactionDataAdapter(Context mContext, ArrayList<OrderDateBean.DocumentaryBean> mDatas) {
            super(mContext, R.layout.item_order_step_affair, mDatas);
        }

        /**
         * Appends a later page to the current backing list; used by showSortValue when pageNo is
         * above 1.
         */
        public void addData(ArrayList<OrderDateBean.DocumentaryBean> mDatas) {
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }

        /**
         * Swaps in the caller's list object itself rather than copying it, so later addData and
         * clearData change that same list; the empty placeholder is toggled here only.
         */
        public void refreshData(ArrayList<OrderDateBean.DocumentaryBean> mDatas) {
            if (ListUtils.isEmpty(mDatas)) {
                nothingView(true);
            } else {
                nothingView(false);
            }
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        /**
         * Unlike refreshData this leaves the placeholder as it was, so an empty first page keeps
         * whatever empty-state view was last shown.
         */
        @Override
        public void clearData() {
            this.mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final OrderDateBean.DocumentaryBean documentaryBean, int position) {
            holder.setText(R.id.tvTransactionName, documentaryBean.affair_name);
            holder.setText(R.id.tvTransactionNameIcon, documentaryBean.slave_number);
            // Body lines are shown only when the row has any; an empty or missing body hides the
            // whole nested list.
            NoScrollListView noScrollListView = holder.getView(R.id.noScrollListView);
            if (ListUtils.isEmpty(documentaryBean.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, documentaryBean.body));
            }
            RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecyclerView.setLayoutManager(layoutManager);
            // The dimension is read in pixels and truncated to int; padding goes on left, top and
            // bottom, with none on the right.
            int padding = (int) getResources().getDimension(R.dimen.dip6);
            tagRecyclerView.setPadding(padding, padding, 0, padding);
            if (ListUtils.isEmpty(documentaryBean.tags)) {
                tagRecyclerView.setVisibility(View.GONE);
            } else {
                tagRecyclerView.setVisibility(View.INVISIBLE);
                tagRecyclerView.setVisibility(View.VISIBLE);
                tagRecyclerView.setAdapter(new LableAdapter(mContext, documentaryBean.tags));
            }
            RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            signRecyclerView.setLayoutManager(linearLayoutManager);
            if (ListUtils.isEmpty(documentaryBean.sign)) {
                signRecyclerView.setVisibility(View.GONE);
            } else {
                signRecyclerView.setVisibility(View.VISIBLE);
                signRecyclerView.setAdapter(new SignAdapter(mContext, documentaryBean.sign));
            }
            holder.setText(R.id.tvInputUserName, "填写人：" + documentaryBean.user_name);
            holder.setText(R.id.tvInputTime, documentaryBean.affair_time);
            // Only the exact string "0" gets the in-progress colors and icons; any other value,
            // null included, falls to the completed styling.
            if ("0".equals(documentaryBean.documentary_state)) { //进行中
                holder.setTextColorRes(R.id.tvTransactionName, R.color.standardBlue);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_doing);
            } else {
                holder.setTextColorRes(R.id.tvTransactionName, R.color.yellow_fd);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_complete);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);
            }
            // Body lines take their own taps, so they repeat the row's behaviour: open
            // StepActivity for this sub-order. The double-click guard is keyed on recyclerView,
            // the same key the row listener uses, so the two paths share one throttle.
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (isDoubleClick(recyclerView)) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, StepActivity.class);
                    intent.putExtra("documentary_number", documentaryBean.documentary_number);
                    intent.putExtra("main_documentary_number", documentary_number);
                    startActivityForResult(intent, REQUEST_DETAIL_TRANSACTION);
                }
            });
            // Long-press on a body line offers removal only when the presenter's remove flag is
            // "1"; it always returns true, so the press is consumed even without that permission.
            noScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("1".equals(presenter.documentary_modular_remove)) {
                        new AlertDialog.Builder(mInstance)
                                .setTitle("注意")
                                .setMessage("您确定要移除该子订单吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //改变子订单状态
                                        presenter.changeSlaveState(documentaryBean.documentary_number, "3", holder.getAdapterPosition());
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                    }
                                })
                                .show();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Sign chips whose text and background colors come from the server as strings;
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    class SignAdapter extends CommonAdapter<TransactionDataSimple.Sign> {
        public SignAdapter(Context mContext, List<TransactionDataSimple.Sign> mDatas) {
            super(mContext, R.layout.item_transaction_data_sign, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.Sign sign, int position) {
            TextView tvUserName = holder.getView(R.id.tvUserName);
            tvUserName.setText(sign.getText());
            tvUserName.setTextColor(Color.parseColor(sign.getFont_color()));
            // The cast requires the item layout's background to be a GradientDrawable, such as a
            // shape drawable; the color is then changed on that drawable in place.
            GradientDrawable backgroundColor = (GradientDrawable) tvUserName.getBackground();
            backgroundColor.setColor(Color.parseColor(sign.getBackground()));

        }
    }

    @Override
    public OrdersDetailListPresenter initPresenter() {
        return new OrdersDetailListPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();
        // This value is used as the title in initView and in every presenter request made by this
        // screen.
        documentary_number = getIntent().getStringExtra("documentary_number");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        topBar.setRightText("添加子订单", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Opens the selection screen seeded with the first entry of orderDateBean.list, so
                // that list must be non-empty or get(0) throws IndexOutOfBoundsException.
                if (isDoubleClick(topBar) || orderDateBean == null) return;
                Intent intent = new Intent(mInstance, SelectOrderTransactionActivity.class);
                intent.putExtra("affair_id", orderDateBean.list.get(0).affair_id);
                intent.putExtra("affair_name", orderDateBean.list.get(0).affair_name);
                intent.putExtra("documentary_number", orderDateBean.documentary_number);
                startActivityForResult(intent, TO_ADD);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new TransactionDataAdapter(mInstance, new ArrayList<OrderDateBean.DocumentaryBean>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isDoubleClick(recyclerView)) {
                    return;
                }
                Intent intent = new Intent(mInstance, StepActivity.class);
                intent.putExtra("documentary_number", adapter.getItem(position).documentary_number);
                intent.putExtra("main_documentary_number", documentary_number);
                startActivityForResult(intent, REQUEST_DETAIL_TRANSACTION);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if ("1".equals(presenter.documentary_modular_remove)) {
                    new AlertDialog.Builder(mInstance)
                            .setTitle("注意")
                            .setMessage("您确定要移除该子订单吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //改变子订单状态
                                    presenter.changeSlaveState(adapter.getItem(position).documentary_number, "3", position);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                }
                            })
                            .show();
                }
                return true;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.setAdapter(adapter);
        topBar.setText(documentary_number);
        // The helper is built around recyclerView and only overrides onLoadMore. Incrementing
        // pageNo before the request makes showSortValue append the result; for example, after page
        // 1 a load-more asks for page 2.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                ++pageNo;
                presenter.refreshOrderDataList(pageNo, documentary_number);
            }
        };
        tv_end.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isDoubleClick(recyclerView))
                    return;
                if ("1".equals(presenter.documentary_modular_control)) {
                    // State "0" offers to end the order by sending state "1"; any other state
                    // offers a restart by sending "2". Position 0 is the single extra button in
                    // each dialog.
                    if (orderDateBean.documentary_state.equals("0")) {
                        new AlertView("提示", "请问要结束该订单吗？", "取消", null, new String[]{
                                "结束"},
                                mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    presenter.changeOrderState(documentary_number, "1");
                                }
                            }
                        }).setCancelable(true).show();
                    } else {
                        new AlertView("提示", "请问要重启该订单吗？", "取消", null, new String[]{"重启"},
                                mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    presenter.changeOrderState(documentary_number, "2");
                                }
                            }
                        }).setCancelable(true).show();
                    }
                } else {
                    toast("您无此权限");
                }
            }
        });
        tv_count.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if ("1".equals(presenter.documentary_modular_statistics)) {
                    Intent intent = new Intent(mInstance, CountActivity.class);
                    intent.putExtra("documentary_number", documentary_number);
                    startActivityForResult(intent, REQUEST_COUNT);
                } else {
                    toast("您无此权限");
                }
            }
        });
    }

    /**
     * Clears the rows at once, so old data disappears before the reply arrives, then asks for page
     * 1; with a null order number the list simply stays empty.
     */
    public void refreshData() {
        adapter.clearData();
        pageNo = 1;
        if (documentary_number != null)
            presenter.refreshOrderDataList(pageNo, documentary_number);
    }

    /**
     * True shows the no-data image and hides the tvAll content; false does the reverse.
     */
    private void nothingView(boolean b) {
        if (b) {
            tvAll.setVisibility(View.GONE);
            tvNoDocumentary.setVisibility(View.VISIBLE);
        } else {
            tvAll.setVisibility(View.VISIBLE);
            tvNoDocumentary.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        pageNo = 1;
        if (documentary_number != null)
            presenter.refreshOrderDataList(pageNo, documentary_number);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detrail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches dispatch on requestCode only; resultCode is checked only for the transaction
        // selection, so the other branches also run when the child screen was cancelled.
        switch (requestCode) {
            case REQUEST_DETAIL_TRANSACTION:
                // Reloads from page 1, so showSortValue replaces the rows.
                refreshData();
                break;
            case REQUEST_LOOK_PROGRESS:
                // Re-requests the current pageNo, so when pageNo is above 1 that page is appended
                // again rather than replacing the rows.
                presenter.refreshOrderDataList(pageNo, documentary_number);
                break;
            // Selected transactions are turned into DocumentaryBeans and added to
            // orderDateBean.list and sortDocumentaryBeans, not to the adapter, so the rows on
            // screen stay as they are.
            case REQUEST_SELECT_TRANSACTION:
                switch (resultCode) {
                    case RESULT_OK:
                        if (orderDateBean == null || "".equals(orderDateBean)) {
                            orderDateBean = new OrderDateBean();
                        }
                        if (sortDocumentaryBeans == null) {
                            sortDocumentaryBeans = new ArrayList<>();
                        }
                        chooseData = data.getParcelableArrayListExtra("COMPLETE_BACK");
                        for (TransactionDataSimple transactionDataSimple : chooseData) {
                            OrderDateBean.DocumentaryBean documentaryBean = new OrderDateBean.DocumentaryBean();
                            documentaryBean.data_id = transactionDataSimple.data_id;
                            documentaryBean.affair_id = transactionDataSimple.affair_id;
                            documentaryBean.affair_name = transactionDataSimple.affair_name;
                            documentaryBean.user_name = transactionDataSimple.user_name;
                            documentaryBean.body = transactionDataSimple.body;
                            documentaryBean.tags = transactionDataSimple.tags;
                            documentaryBean.affair_time = transactionDataSimple.utime;
                            documentaryBean.is_choose = transactionDataSimple.is_choose;
                            OrderDateBean.SortDocumentaryBean sortDocumentaryBean = new OrderDateBean.SortDocumentaryBean();
                            // The adapter count does not change inside this loop, so with 5 rows
                            // shown every picked transaction gets step "5".
                            sortDocumentaryBean.setStep(adapter.getItemCount() + "");
                            sortDocumentaryBean.getDocumentary_pids().add(documentaryBean);
                            orderDateBean.list.add(documentaryBean);
                            sortDocumentaryBeans.add(sortDocumentaryBean);
                        }
                    default:
                        break;
                }
                break;
            case REQUEST_STEP_CHANGE:
                presenter.refreshOrderDataList(pageNo, documentary_number);
                break;
            case TO_ADD://添加子订单事务
                // Adding a sub-order reloads from page 1; afterwards an optional "message" extra
                // is shown in a dialog, and data is null-checked because a cancelled screen may
                // return none.
                refreshData();

                String message = null;
                if (data != null) {
                    message = data.getStringExtra("message");
                }
                if (!StringUtils.isEmpty(message)) {
                    new AlertDialog.Builder(mInstance)
                            .setTitle("提示")
                            .setMessage(message)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            })
                            .setCancelable(true)
                            .show();
                }
                break;
            case REQUEST_COUNT:
                break;
            default:
                break;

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
    public void showOrderDataList(OrderDateBean orderDateBean) {
        this.orderDateBean = orderDateBean;
        statistics.setText(orderDateBean.statistics);
        if (this.orderDateBean.documentary_state.equals("0")) {
            // The button label follows the same rule as its click handler: state "0" means the
            // order can be ended, anything else means it can be restarted.
            tv_end.setText("结束订单");
        } else {
            tv_end.setText("重启订单");
        }
    }

    /**
     * Besides marking the result RESULT_OK for the caller, this records that a sub-order was added
     * or a step was changed.
     */
    @Override
    public void saveAfter() {
        isAdd = true;
        setResult(RESULT_OK);
    }

    @Override
    public void saveEnd() {
        setResult(RESULT_OK);
    }

    @Override
    public void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> list) {
        if (pageNo == 1) {
            if (ListUtils.isEmpty(list)) {
                adapter.clearData();
            } else {
                adapter.refreshData(list);
            }
        } else {
            if (ListUtils.isEmpty(list)) {
                toast("没有更多数据");
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void changeOk() {
        setResult(RESULT_OK);
        refreshData();
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void deleteOk(int position) {
        if (ListUtils.isEmpty(adapter.getDatas()) || position >= adapter.getDatas().size()) {
            refreshData();
        } else {
            adapter.getDatas().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

}
