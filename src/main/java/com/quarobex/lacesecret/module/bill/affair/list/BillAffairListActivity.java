/*
 * Shows a paged, tab-filtered list of affairs waiting to be billed, and lets the user check
 * several and turn them into a bill order. initData asks the presenter for the bill types.
 * showBillList, the view callback for that list, builds the tabs and calls refreshData, and the
 * page results come back through showList. Checking rows flips BillAffair.isChecked, which
 * addBillOrder reads to merge candidate bills into an action sheet. The chosen bill waits in
 * openBill while an optional remark screen runs, then billShowAlertView confirms and calls
 * presenter.addBillOrder, whose outcome reaches jumpPreview or addSuccess.
 */
package com.quarobex.lacesecret.module.bill.affair.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseRecycleActivity;
import com.quarobex.lacesecret.module.bean.BillAffair;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputExplainActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BillAffairListView so the presenter can push results back; recyclerView and presenter
 * are inherited from QuavivioBaseRecycleActivity.
 */
public class BillAffairListActivity extends QuavivioBaseRecycleActivity<BillAffairListView, BillAffairListPresenter> implements BillAffairListView {
    @BindView(R.id.btnMakeBySingle)
    Button btnMakeBySingle;
    @BindView(R.id.btnMakeByMulti)
    Button btnMakeByMulti;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Holds the shown affairs; each item's isChecked flag is the selection that addBillOrder and
     * billShowAlertView read.
     */
    Adapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Same list object as the response's billList, so after showBillList inserts the "all" entry
     * at index 0, a tab's position indexes straight into it.
     */
    private List<BillListResponse.Bill> billValue;
    /**
     * Bill filter sent with every page request; it is the empty string for the "all" tab.
     */
    private String billId;
    /**
     * Last requested page. refreshData sets it to 1, loadMoreData increments it before the
     * request, and showList rolls it back when a later page comes back empty.
     */
    int pageNo;

    /**
     * A RESULT_OK on this code, whether from the detail form or from either preview screen,
     * reloads everything through initData.
     */
    public static final int REQUEST_EDIT_TRANSACTION = 17;//填写单据
    /**
     * Result code of the remark screen opened by jumpBillExplain; its EXTRA_RESULT text feeds
     * billShowAlertView.
     */
    public static final int REQUESET_BILL_EXPLAIN = 18;


    @Override
    public BillAffairListPresenter initPresenter() {
        return new BillAffairListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        adapter = new Adapter(new ArrayList<BillAffair>());
        recyclerView.setAdapter(adapter);
        // Long-pressing a row opens that affair's detail form, passing its data id, affair id and
        // name.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
                intent.putExtra("EXTRA_DATA_ID", BillAffairListActivity.this.adapter.getItem(position).data_id);
                intent.putExtra("EXTRA_AFFAIR_ID", BillAffairListActivity.this.adapter.getItem(position).affair_id);
                intent.putExtra("EXTRA_AFFAIR_NAME", BillAffairListActivity.this.adapter.getItem(position).affair_name);
                startActivityForResult(intent, REQUEST_EDIT_TRANSACTION);
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // Rows are cleared first so the list is empty until page 1 arrives; refreshData
                // then resets pageNo and requests it.
                adapter.clear();
                refreshData();
            }
        });

        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        };

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps to billValue by index because the "all" entry was inserted
                // into that same list before the tabs were added.
                billId = billValue.get(tab.getPosition()).bill_id;
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The multi button passes type 2 and the single button passes 1; the value travels in
        // openBill.type to presenter.addBillOrder.
        btnMakeByMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBillOrder(2);
            }
        });
        btnMakeBySingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBillOrder(1);
            }
        });
    }

    private void loadMoreData() {
        // Pre-increment, so page 2 is requested after page 1; showList undoes the step if that
        // page is empty.
        presenter.getBillWaitList(++pageNo, billId, this);
    }


    /**
     * Merges the bills offered by every checked affair, lets the user pick one, and stores the
     * pick with the joined data ids in openBill. It stops with an alert when nothing is checked or
     * when any checked affair offers no bills.
     */
    private void addBillOrder(final int type) {
        final List<BillAffair> selectedList = adapter.getSelectedList();

        if (ListUtils.isEmpty(selectedList)) {
            alert("至少选择一项事务开票");
            return;
        }

        final List<BillListResponse.Bill> bills = new ArrayList<>();
        // A null bills list on the first affair becomes an empty one, so the size check below
        // shows the alert instead of addAll failing.
        if (selectedList.get(0).bills == null) {
            selectedList.get(0).bills = new ArrayList<>();
        }

        bills.addAll(selectedList.get(0).bills);

        if (bills.size() == 0) {
            alert("当前选择的事务无法开票");
            return;
        }

        // The first affair is visited again, but contains() skips its bills. For example, A
        // offering X,Y and B offering Y,Z give the sheet X,Y,Z in that order.
        for (BillAffair affair : selectedList) {
            if (ListUtils.isEmpty(affair.bills)) {
                alert("当前选择的事务无法开票");
                return;
            }
            //合并所有选中事务的票据
            for (BillListResponse.Bill bill : affair.bills) {
                if (!bills.contains(bill)) {
                    bills.add(bill);
                }
            }
        }


        // titles[i] matches bills.get(i), so the index the sheet returns picks the bill directly.
        final String[] titles = new String[bills.size()];

        for (int i = 0; i < bills.size(); i++) {
            titles[i] = bills.get(i).bill_title;
        }
        new ActionSheet.Builder(this, getSupportFragmentManager())
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setCancelButtonTitle("取消")
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        openBill = null;
                        // Joins data ids with commas and drops the trailing one: ids 5 and 9 give
                        // "5,9". selectedList is non-empty here, so there is always a comma to
                        // drop.
                        StringBuilder dataId = new StringBuilder();
                        for (BillAffair affair : selectedList) {
                            dataId.append(affair.data_id);
                            dataId.append(",");
                        }
                        dataId.deleteCharAt(dataId.length() - 1);
                        openBill = new BillListResponse.OpenBill(dataId.toString(), bills.get(index), type);
                        // When the bill asks for a remark, the confirm dialog waits for the remark
                        // screen's result in onActivityResult; otherwise it opens at once with no
                        // remark.
                        if ("1".equals(openBill.bill.bill_set_explain)) {//是否开启备注
                            jumpBillExplain();
                        } else {
                            billShowAlertView("");
                        }

                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        // Fetches the bill types; the resulting showBillList rebuilds the tabs and reloads page 1,
        // which is why a RESULT_OK result calls this to refresh everything.
        presenter.getBillList();
    }


    /**
     * Shared by addBillOrder, jumpBillExplain, onActivityResult and billShowAlertView; the last
     * three dereference it, so an action-sheet pick must have set it first.
     */
    BillListResponse.OpenBill openBill;

    @Override
    public void showList(ArrayList<BillAffair> body) {
        // An empty later page marks the end: pageNo steps back so the next scroll asks for the
        // same page, and the rows stay. An empty first page still replaces the list, leaving it
        // empty.
        if (ListUtils.isEmpty(body) && pageNo > 1) {
            pageNo--;
            ToastUtil.showToastTest("没有更多数据");
            return;
        }

        if (pageNo == 1) {
            adapter.replaceData(body);
        } else {
            adapter.add(body);
        }
    }

    @Override
    public void addSuccess() {
        // Tells the calling screen that the order was created.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBillList(BillListResponse body) {
        // Tabs are removed first so repeated loads don't stack duplicates.
        tabLayout.removeAllTabs();
        billValue = body.billList;
        BillListResponse.Bill bill = new BillListResponse.Bill();
        bill.bill_id = "";
        bill.bill_title = "全部";
        // Inserts the "all" entry with an empty bill_id at the front; billValue shifts too,
        // because it is the same list.
        body.billList.add(0, bill);
        for (BillListResponse.Bill bill1 : body.billList) {
            tabLayout.addTab(tabLayout.newTab().setText(bill1.bill_title));
        }
        if (!ListUtils.isEmpty(body.billList)) {
            // The list holds at least the inserted entry here, so the selected tab's bill id
            // becomes the filter.
            billId = body.billList.get(tabLayout.getSelectedTabPosition()).bill_id;
        }
        refreshData();
    }

    /**
     * Binds one BillAffair per row; selection lives in each item's isChecked, so it survives
     * rebinding and view recycling.
     */
    class Adapter extends BaseQuickAdapter<BillAffair, BaseViewHolder> {

        public Adapter(List<BillAffair> data) {
            super(R.layout.item_bill_affair, data);
        }

        /**
         * Appends a later page without replacing the existing rows.
         */
        public void add(List<BillAffair> items) {
            this.mData.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Collects checked items in list order; it is recomputed on each call, so it reflects the
         * current checks.
         */
        public List<BillAffair> getSelectedList() {
            List<BillAffair> body = new ArrayList<>();
            for (BillAffair item : mData) {
                if (item.isChecked) {
                    body.add(item);
                }
            }
            return body;
        }

        public void clear() {
            this.mData.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final BaseViewHolder helper, final BillAffair item) {
            // Every bind resets the row from the item, checkbox state included, and replaces all
            // listeners so they capture this row's item.
            final CheckBox checkBox = helper.getView(R.id.cbCheck);
            helper.setGone(R.id.ivIsInvoiced, false)
                    .setText(R.id.tvTransactionName, item.affair_name)
                    .setChecked(R.id.cbCheck, item.isChecked)
                    .setText(R.id.tvInputUserName, "填写人：" + item.user_name)
                    .setText(R.id.tvInputTime, item.affair_time);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed filters out setChecked calls made during binding and by the other
                    // click handlers, so only a direct tap on the box toggles the item here.
                    if (buttonView.isPressed()) {
                        boolean wasChecked = item.isChecked;
                        // On checking an affair that already has invoiced bills, a toast lists
                        // each one as title and order number, one per line.
                        if (!wasChecked) {
                            StringBuilder message = new StringBuilder();
                            if (!ListUtils.isEmpty(item.invoicedBills)) {
                                for (BillListResponse.InvoicedBill bill : item.invoicedBills) {
                                    message.append(bill.bill_title + "：" + bill.bill_order_number);
                                    message.append("\n");
                                }
                                toast(message);
                            }
                        }
                        item.isChecked = !wasChecked;
                    }

                }
            });


            NoScrollListView noScrollListView = helper.getView(R.id.noScrollListView);
            if (ListUtils.isEmpty(item.body)) {
                noScrollListView.setVisibility(View.GONE);
            } else {
                noScrollListView.setVisibility(View.VISIBLE);
                noScrollListView.setAdapter(new TransactionBodyAdapter(mContext, item.body));
            }


            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (!item.isChecked) {
                        StringBuilder message = new StringBuilder();
                        if (!ListUtils.isEmpty(item.invoicedBills)) {
                            for (BillListResponse.InvoicedBill bill : item.invoicedBills) {
                                message.append(bill.bill_title + "：" + bill.bill_order_number);
                                message.append("\n");
                            }
                            toast(message);
                        }

                    }
                    // Toggles the item, then calls setChecked to keep the box in step; the
                    // checkbox listener ignores this call because the box is not pressed.
                    item.isChecked = !item.isChecked;
                    checkBox.setChecked(item.isChecked);

                }
            });


            // A tap anywhere on the row toggles selection the same way as tapping a body line or a
            // tag.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!item.isChecked) {
                        StringBuilder message = new StringBuilder();
                        if (!ListUtils.isEmpty(item.invoicedBills)) {
                            for (BillListResponse.InvoicedBill bill : item.invoicedBills) {
                                message.append(bill.bill_title + "：" + bill.bill_order_number);
                                message.append("\n");
                            }
                            toast(message);
                        }

                    }
                    item.isChecked = !item.isChecked;
                    checkBox.setChecked(item.isChecked);
                }
            });

            noScrollListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Forwards the long press together with the row's position.
                    setOnItemLongClick(view, helper.getLayoutPosition());
                    return false;
                }
            });
            RecyclerView signRecyclerView = helper.getView(R.id.signRecyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            signRecyclerView.setLayoutManager(linearLayoutManager);
            // The list is hidden when there are no signs; the horizontal layout manager is still
            // set on every bind.
            if (ListUtils.isEmpty(item.sign)) {
                signRecyclerView.setVisibility(View.GONE);
            } else {
                signRecyclerView.setVisibility(View.VISIBLE);
                SignAdapter adapter = new SignAdapter(mContext, item.sign);
                signRecyclerView.setAdapter(adapter);
            }

            HorizontalListView horizontalListView = helper.getView(R.id.horizontalListView);
            if (ListUtils.isEmpty(item.tags)) {
                horizontalListView.setVisibility(View.GONE);
            } else {
                horizontalListView.setVisibility(View.VISIBLE);
                horizontalListView.setAdapter(new TagAdapter(mContext, item.tags));
            }
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (!item.isChecked) {
                        StringBuilder message = new StringBuilder();
                        if (!ListUtils.isEmpty(item.invoicedBills)) {
                            for (BillListResponse.InvoicedBill bill : item.invoicedBills) {
                                message.append(bill.bill_title + "：" + bill.bill_order_number);
                                message.append("\n");
                            }
                            toast(message);
                        }

                    }
                    item.isChecked = !item.isChecked;
                    checkBox.setChecked(item.isChecked);
                }
            });
            horizontalListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    setOnItemLongClick(view, helper.getAdapterPosition());
                    return false;

                }
            });

        }
    }

    private void refreshData() {
        // Always restarts at page 1 with the current billId, so showList replaces the rows.
        pageNo = 1;
        presenter.getBillWaitList(pageNo, billId, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, including a cancelled remark screen, in which case the
        // confirm dialog never appears.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case REQUEST_EDIT_TRANSACTION:
                initData();
                break;
            case REQUESET_BILL_EXPLAIN:
                String explain = data.getStringExtra("EXTRA_RESULT");
                // A null or empty remark becomes an empty string, so the dialog shows no remark
                // line.
                billShowAlertView(StringUtils.isEmpty(explain) ? "" : explain);
                break;
        }
    }

    private void jumpBillExplain() {
        // Falls back to the default remark title when the bill sets none. Only that default opens
        // the text-area screen with EXTRA_IS_DES true; any custom title opens the plain input
        // screen.
        String explainText = StringUtil.isEmpty(openBill.bill.bill_set_explain_text) ? "备注说明" : openBill.bill.bill_set_explain_text;
        Intent intent;
        if ("备注说明".equals(explainText)) {//文本域
            intent = new Intent(mInstance, HistoryInputExplainActivity.class);
        } else {//普通文本框
            intent = new Intent(mInstance, HistoryInputActivity.class);
        }
        intent.putExtra("EXTRA_TITLE", explainText);
        intent.putExtra("EXTRA_IS_DES", "备注说明".equals(explainText));
        // The column name is the bill id plus a fixed suffix, so remark inputs are keyed per bill.
        intent.putExtra("EXTRA_COLUMN_NAME", openBill.bill.bill_id + "@bill_explain");
        intent.putExtra("EXTRA_VALUE", "");
        startActivityForResult(intent, REQUESET_BILL_EXPLAIN);
    }


    private void billShowAlertView(final String bill_explain) {

        String explainText = "";
        // The remark line appears only when one was entered, prefixed with the same title that
        // jumpBillExplain used.
        if (!StringUtils.isEmpty(bill_explain)) {
            String explainTitle = StringUtil.isEmpty(openBill.bill.bill_set_explain_text) ? "备注说明" : openBill.bill.bill_set_explain_text;
            explainText = explainTitle + "：" + bill_explain;
        }

        // The message counts the currently checked affairs and names the chosen bill.
        AlertView alertView
                = new AlertView(
                "提示",
                "您要将<" + adapter.getSelectedList().size() + "个>事务生成<" + openBill.bill.bill_title + ">票据吗？\n" + explainText,
                null,
                null,
                new String[]{"预览不跳转", "预览并跳转", "直接开票","取消"},
                mInstance,
                AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, final int position) {
                        if (isDoubleClick(((AlertView) o).getView())) return;
                        // Continues only when isFastClick returns true and one of the first three
                        // buttons was pressed; position 3 is cancel.
                        if (!CommonUtil.isFastClick() || position > 2) {
                            return;
                        }
                        // Maps the button to a generate code: preview without jump gives "1",
                        // preview and jump gives "2", direct billing gives "0".
                        String generate;
                        if (position == 0) {
                            generate = "1";
                        } else if (position == 1) {
                            generate = "2";
                        } else {
                            generate = "0";
                        }
                        // Sends the remark, the single or multi type, the bill id and the
                        // comma-joined data ids from openBill.
                        presenter.addBillOrder(bill_explain, openBill.type, openBill.bill.bill_id, openBill.data_ids, generate);
                    }
                });
        alertView.setCancelable(false);
        alertView.show();


    }

    @Override
    public void jumpPreview(BillOrderResponse body) {
        // Does nothing unless both a jump mode and a preview id are present.
        if (body == null) return;

        if (StringUtil.isEmpty(body.jump_bill_preview) || StringUtil.isEmpty(body.preview_id))
            return;


        // Mode "1" opens the single preview report, and "2" opens the order list filtered to this
        // preview; any other value does nothing. Either screen returning RESULT_OK reloads through
        // REQUEST_EDIT_TRANSACTION.
        if ("1".equals(body.jump_bill_preview)) {

            Intent intent = new Intent(mInstance, BillReportDetailActivity.class);
            intent.putExtra("orderId", body.preview_id);
            intent.putExtra("is_preview", 1);
            intent.putExtra("landscape", body.landscape);
            startActivityForResult(intent, REQUEST_EDIT_TRANSACTION);
        } else if ("2".equals(body.jump_bill_preview)) {
            Intent intent = new Intent(mInstance, BillOrderListActivity.class);
            intent.putExtra("billId", "");
            intent.putExtra("recycle", 0);
            intent.putExtra("BillType", 2);
            intent.putExtra("preview_id", body.preview_id);
            intent.putExtra("title", "预览的票据");
            startActivityForResult(intent, REQUEST_EDIT_TRANSACTION);
        }
    }


    /**
     * Shows each tag's image and title in the row's horizontal list.
     */
    class TagAdapter extends com.zhy.adapter.abslistview.CommonAdapter<TagModel> {

        public TagAdapter(Context mContext, List<TagModel> mDatas) {
            super(mContext, R.layout.item_tag_for_affair_list, mDatas);

        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, TagModel item, int position) {

            ImageView imageView = holder.getView(R.id.ivIcon);
            ImageLoader.getInstance().displayImage(item.tagImageListUrl, imageView, ImageOptionsUtils.company);
            holder.setText(R.id.tvName, item.tag_title);

        }
    }

    /**
     * Fills the colored sign chips in each row's horizontal RecyclerView.
     */
    class SignAdapter extends CommonAdapter<TransactionDataSimple.Sign> {

        public SignAdapter(Context context, List<TransactionDataSimple.Sign> mDatas) {
            super(context, R.layout.item_transaction_data_sign, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.Sign item, int position) {
            TextView textView = holder.getView(R.id.tvUserName);
            textView.setText(item.getText());
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and the
            // cast below requires the layout's background to be a GradientDrawable.
            textView.setTextColor(Color.parseColor(item.getFont_color()));
            ((GradientDrawable) textView.getBackground()).setColor(Color.parseColor(item.getBackground()));

        }
    }

    /**
     * Shows one text line per body entry.
     */
    class TransactionBodyAdapter extends com.zhy.adapter.abslistview.CommonAdapter<String> {

        public TransactionBodyAdapter(Context context, List<String> items) {

            super(context, R.layout.item_transaction_data_item, items);
        }

        @Override
        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String item, int position) {
            holder.setText(R.id.tvBody, item);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_affair_list;
    }
}
