/*
 * Shows a paged, pull-to-refresh list of entries for one customized form, identified by the id and
 * title read from the launching Intent, and sends each row action to other screens or to the
 * presenter. Data flows from presenter.getFastList into showValue, which uses the page counter to
 * decide whether to replace, append or ignore a response, and which builds the top-bar actions
 * from other_choices on the first page. Tapping a row opens an action sheet whose index-based
 * choices edit the row, toggle its state, delete it or view its bills. Results from the edit,
 * settings and filter screens come back through onActivityResult, which updates one row or reloads
 * from page 1. The filter string and chosen columns are kept so that later loads and filter
 * screens reuse them.
 */
package com.quarobex.lacesecret.module.customized.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.FastBean;
import com.quarobex.lacesecret.module.bean.FastBeans;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditActivity;
import com.quarobex.lacesecret.module.customized.edit2.FastInputEditTwoActivity;
import com.quarobex.lacesecret.module.customized.set.SettingActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置列表页
 */
public class FastInputListActivity extends QuavivioBaseActivity<FastInputListView, FastInputListPresenter> implements FastInputListView {
    /**
     * Intent key read in initVariable into fastInputType, while the add and edit routes switch on
     * fastBeans.fast_input_type from the server response instead.
     */
    public static final String EXTRA_FAST_TYPE = "EXTRA_FAST_TYPE";
    TopBar topBar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    MoveButton bt_add_transaction;

    PopupMenu popupMenu;

    String fastInputType;

    String customized_id;
    String customized_title;
    /**
     * Next page to request. initData resets it to 1, and showValue increments it only when a page
     * returns rows, so load-more asks for the same page again after an empty response. It also
     * lets showValue drop responses whose req_page no longer matches.
     */
    int page;
    Adapter adapter;
    /**
     * Latest list response, null until the first page arrives, which is why the add button ignores
     * taps until then. Its fast_input_type picks the edit screen and its other_choices back the
     * top-bar actions.
     */
    FastBeans fastBeans;

    /**
     * Filter string returned by the filter screen and passed with every list request; it stays
     * null until a filter has been applied.
     */
    String columnsScreen;
    /**
     * Columns chosen on the filter screen, sent back to that screen so it can show the earlier
     * selection.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    Menu menu;
    /**
     * Role id that came with the last response; it is forwarded to both edit screens.
     */
    private String role_id;
    //静态常量：发起请求
    static final int REQUEST_CUSTOMIZED_EDIT = 1, REQUEST_CUSTOMIZED_SET = 2, RESULT_FILTER = 3;


    @Override
    public FastInputListPresenter initPresenter() {
        return new FastInputListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customized;
    }

    @Override
    protected void initVariable() {
        // Read once at creation, and customized_id is sent as it is with every list and settings
        // request.
        customized_id = getIntent().getStringExtra("customized_id");
        customized_title = getIntent().getStringExtra("customized_title");
        fastInputType = getIntent().getStringExtra(EXTRA_FAST_TYPE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(customized_title+"列表");

        // Starts empty; rows arrive through showValue. The item click listener and the click
        // listener that convert sets on each row both call showAlert with the row position.
        adapter = new Adapter(mInstance, new ArrayList<FastBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from page 1 and keeps the current filter.
                initData();
            }
        });

        //上拉加载更多
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                // Requests the page held in the counter without changing it. showValue advances
                // the counter when rows come back, and drops the reply if a refresh reset the
                // counter in the meantime.
                presenter.getFastList(customized_id, page, columnsScreen);
            }
        };

        //列表item点击
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showAlert(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //添加
        bt_add_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps before the first response, because the edit type comes from it, and
                // taps that isDoubleClick reports as repeats. Any fast_input_type other than "1"
                // or "2" does nothing.
                if (fastBeans == null || isDoubleClick(bt_add_transaction)) {
                    return;
                }
                switch (fastBeans.fast_input_type) {
                    case "1":
                        // No fast_input_id or position is sent here, so a result without a
                        // position extra reads as -1 in onActivityResult and the whole list
                        // reloads.
                        Intent intent = new Intent(mInstance, FastInputEditActivity.class);
                        intent.putExtra("customized_title", customized_title);
                        intent.putExtra("customized_id", customized_id);
                        intent.putExtra("role_id", role_id);
                        startActivityForResult(intent, REQUEST_CUSTOMIZED_EDIT);
                        break;
                    case "2":
                        Intent intent2 = new Intent(mInstance, FastInputEditTwoActivity.class);
                        intent2.putExtra("customized_title", customized_title);
                        intent2.putExtra("customized_id", customized_id);
                        intent2.putExtra("role_id", role_id);
                        startActivityForResult(intent2, REQUEST_CUSTOMIZED_EDIT);
                        break;
                }

            }
        });

    }

    @Override
    protected void initData() {
        // Every reload goes back to the first page and keeps columnsScreen, so an applied filter
        // survives refreshes.
        page = 1;
        presenter.getFastList(customized_id, page, columnsScreen);
    }


    @Override
    public void toast(CharSequence value) {
        ToastUtil.showToastTest(value.toString());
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
     * Handles one list response. A first page with rows replaces the list and sets page to 2, and
     * a later page with rows is appended and increments page. An empty first page clears the list,
     * while an empty later page only shows a toast and leaves page unchanged.
     */
    @Override
    public void showValue(FastBeans value, String role_id, int req_page) {
        // Drops stale replies. For example, load-more asks for page 3, the user then pulls to
        // refresh so page becomes 1, and the page-3 reply that arrives afterwards is ignored here.
        if (req_page != page) {
            return;
        }

        // Stored even for empty pages, so role_id and the choices read by the top-bar actions
        // follow the newest response.
        fastBeans = value;
        this.role_id = role_id;
        if (ListUtils.isEmpty(value.list)) {
            if (req_page == 1) {//刷新
                adapter.clearData();
            } else {//加载更多
                ToastUtil.showToastTest("没有更多数据");
            }
        } else {
            if (req_page == 1) {//刷新
                adapter.refreshData(value.list);
            } else {//加载更多
                adapter.addData(value.list);
            }
            // Advanced only when rows arrived.
            page++;
        }
        // Top-bar actions are built only from the first page. With no choices nothing is added,
        // with one choice its title becomes the right-side text, and with several a more button
        // opens a menu.
        if (req_page == 1) {
            if (ListUtils.isEmpty(value.other_choices)) {
                return;
            } else if (value.other_choices.size() == 1) {
                topBar.setRightText(value.other_choices.get(0).content_title, new TopBar.OnTitleClickListener() {
                    @Override
                    public void onClick() {
                        if (isDoubleClick(topBar)) {
                            return;
                        }
                        // Reads fastBeans at click time, so after a later refresh this uses that
                        // response's first choice rather than the one the title was built from.
                        topClick(fastBeans.other_choices.get(0));
                    }
                });
            } else {
//                1 设置 2 筛选
                // the more button is only added while the right button list is not available yet
                try {
                    // Used only as a probe: the catch block is the sole path that adds the more
                    // button, so this call must throw for the button to appear.
                    topBar.getRightBtnList().size();
                } catch (Exception e) {
                    topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The menu is rebuilt on each tap from the current
                            // fastBeans.other_choices, so it follows the latest first-page
                            // response.
                            popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                            Menu menu = popupMenu.getMenu();
                            for (FastBeans.OChoices choices : fastBeans.other_choices) {
                                // Item ids and order are 1-based positions. The menu is empty
                                // before the first add, so the first choice gets id 1, the second
                                // id 2, and so on.
                                menu.add(0, menu.size() + 1, menu.size() + 1, choices.content_title);
                            }
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Maps the id back to index id - 1. For example, with 3
                                    // choices, id 3 passes the check and selects index 2; ids
                                    // beyond the list size are skipped.
                                    if (fastBeans.other_choices.size() >= item.getItemId()) {
                                        topClick(fastBeans.other_choices.get(item.getItemId() - 1));
                                    }
                                    return false;
                                }
                            });

                        }
                    });
                }
            }
        }
    }

    /**
     * Acts on a top-bar choice by its content_type: "1" opens settings, "2" opens the filter
     * screen, and any other type does nothing.
     */
    private void topClick(FastBeans.OChoices choices) {
        switch (choices.content_type) {
            case "1": {
                Intent intent = new Intent(mInstance, SettingActivity.class);
                intent.putExtra("customized_id", customized_id);
                // Its result reloads the list.
                startActivityForResult(intent, REQUEST_CUSTOMIZED_SET);
                break;
            }
            case "2": {
                Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                // screen_type, plus the earlier chosen columns when there are any, let the filter
                // screen restore its state. Its result sets columnsScreen and listColumnsBeans in
                // onActivityResult.
                intent.putExtra("PUT_DATA_TYPE", choices.screen_type);
                intent.putExtra("customized_id", customized_id);
                if (!ListUtils.isEmpty(listColumnsBeans)) {
                    intent.putParcelableArrayListExtra("PUT_DATA_CHOOSE", new ArrayList<Parcelable>(listColumnsBeans));
                }
                startActivityForResult(intent, RESULT_FILTER);
                break;
            }
        }
    }

    /**
     * Builds an action sheet for the row at position, with a fixed button order: 0 edit, 1 a state
     * toggle labelled 进行 when the state is "1" and 完成 otherwise, 2 delete, then 查看票据 only when the
     * row has bill order ids, and 取消 last. The handler switches on the index, so index 3 is the
     * bill view when that button is present and the cancel button otherwise.
     */
    private void showAlert(final int position) {
        // Read once here and then used by the click handler, so the bill branch uses the ids as
        // they were when the sheet opened.
        String bill_order_ids = adapter.getItem(position).getBill_order_ids();
        String[] str = null;
        if (adapter.getItem(position).getFast_input_state().equals("1")) {
            if (StringUtils.isEmpty(bill_order_ids)) {
                str = new String[]{"修改", "进行", "删除", "取消"};
            } else {
                str = new String[]{"修改", "进行", "删除", "查看票据", "取消"};
            }
        } else {
            if (StringUtils.isEmpty(bill_order_ids)) {
                str = new String[]{"修改", "完成", "删除", "取消"};
            } else {
                str = new String[]{"修改", "完成", "删除", "查看票据", "取消"};
            }
        }

        new AlertView(null, null, null, null, str, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int p) {
                switch (p) {
                    case 0:
                        Log.d("onItemClick", "onItemClick: " + fastBeans.fast_input_type);
                        // Like the add button, edit routes by the list-level fast_input_type, but
                        // it also passes the row id and position so the result can replace just
                        // this row.
                        switch (fastBeans.fast_input_type) {
                            case "1":
                                Intent intent = new Intent(mInstance, FastInputEditActivity.class);
                                intent.putExtra("fast_input_id", adapter.getItem(position).getFast_input_id());
                                intent.putExtra("customized_title", customized_title);
                                intent.putExtra("customized_id", customized_id);
                                intent.putExtra("position", position);
                                intent.putExtra("role_id", role_id);
                                startActivityForResult(intent, REQUEST_CUSTOMIZED_EDIT);
                                break;
                            case "2":
                                Intent intent2 = new Intent(mInstance, FastInputEditTwoActivity.class);
                                intent2.putExtra("fast_input_id", adapter.getItem(position).getFast_input_id());
                                intent2.putExtra("customized_title", customized_title);
                                intent2.putExtra("customized_id", customized_id);
                                intent2.putExtra("position", position);
                                intent2.putExtra("role_id", role_id);
                                startActivityForResult(intent2, REQUEST_CUSTOMIZED_EDIT);
                                break;
                        }
                        break;
                    case 1:
                        // The presenter reports success through completeSuccess with the same
                        // position and the new state.
                        presenter.complete(adapter.getItem(position).getFast_input_id(), position);
                        break;
                    case 2:
                        // Deletion needs a second confirmation. The presenter reports success
                        // through doSuccess, which removes the row at this position.
                        new AlertDialog.Builder(mInstance)
                                .setTitle("提示")
                                .setMessage("请问确定要删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.delete(adapter.getItem(position).getFast_input_id(), position);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .create()
                                .show();
                        break;
                    case 3:
                        // With no bill ids, index 3 is the cancel button, and this check makes it
                        // do nothing.
                        if (!StringUtils.isEmpty(bill_order_ids)) {
                            // A single id with no comma opens that bill's detail directly; a
                            // comma-separated list opens the bill list limited to those ids.
                            if (!bill_order_ids.contains(",")) {
                                Intent intent2 = new Intent(mInstance, BillReportDetailActivity.class);
                                intent2.putExtra("orderId", bill_order_ids);
                                intent2.putExtra("landscape", "1");
                                startActivity(intent2);
                            } else {
                                Intent filterIntent = new Intent(mInstance, BillOrderListActivity.class);
                                filterIntent.putExtra("billId", "");
                                filterIntent.putExtra("recycle", 0);
                                filterIntent.putExtra("BillType", 3);//查看票据
                                filterIntent.putExtra("bill_order_ids", bill_order_ids);
                                filterIntent.putExtra("title", "查看票据");
                                startActivity(filterIntent);
                            }

                        }
                        break;
                }

            }
        }).setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing. All three branches read data without a null check, so
        // a RESULT_OK result must carry an Intent.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CUSTOMIZED_EDIT://配置填写返回
                // -1 means the edit screen was not tied to a row, as on the add path, and the list
                // reloads. Otherwise the returned bean replaces the row in place, and if no bean
                // is returned the row stays as it was.
                int position = data.getIntExtra("position", -1);
                if (position == -1) {//不编辑的时候
                    initData();
                } else {
                    if (data.getSerializableExtra("fastBean") != null) {
                        FastBean fastBean = (FastBean) data.getSerializableExtra("fastBean");
                        if (fastBean != null) {
                            // Removing and then inserting at the same index keeps every other
                            // row's position, so a single notifyItemChanged is enough.
                            adapter.getDatas().remove(position);
                            adapter.getDatas().add(position, fastBean);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }

                // Checked for both add and edit results; jumpPreview decides whether a preview
                // screen opens next.
                if (data.getSerializableExtra("previewBill") != null) {
                    BillOrderResponse billOrderResponse = (BillOrderResponse) data.getSerializableExtra("previewBill");
                    if (billOrderResponse != null) {
                        jumpPreview(billOrderResponse);
                    }
                }

                break;
            case REQUEST_CUSTOMIZED_SET:
                initData();
                break;
            case RESULT_FILTER:
                // Both values are kept for later reloads and load-more calls until the next filter
                // result replaces them.
                columnsScreen = data.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");

                //筛选完成刷新列表
                initData();
                break;
        }
    }

    /**
     * 跳转到打印预览并传递参数
     */
    public void jumpPreview(BillOrderResponse billOrderResponse) {
        if (billOrderResponse == null) {//没有返回对象不进行跳转
            return;
        }
        if (StringUtil.isEmpty(billOrderResponse.jump_bill_preview) || StringUtil.isEmpty(billOrderResponse.preview_id) || billOrderResponse.jump_bill_preview.equals("0")) {
            return;//参数为否之时不进行跳转
        }
        if ("1".equals(billOrderResponse.jump_bill_preview)) {
            Intent intent = new Intent(mInstance, BillReportDetailActivity.class);
            intent.putExtra("orderId", billOrderResponse.preview_id);
            intent.putExtra("is_preview", 1);
            intent.putExtra("landscape", billOrderResponse.landscape);
            startActivity(intent);
        } else if ("2".equals(billOrderResponse.jump_bill_preview)) {
            Intent filterIntent = new Intent(mInstance, BillOrderListActivity.class);
            filterIntent.putExtra("billId", "");
            filterIntent.putExtra("recycle", 0);
            filterIntent.putExtra("BillType", 2);//预览票据
            filterIntent.putExtra("preview_id", billOrderResponse.preview_id);
            filterIntent.putExtra("title", "预览的票据");
            startActivity(filterIntent);
        }
    }

    @Override
    public void doSuccess(int position) {
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getDatas().size() - position);
    }

    @Override
    public void completeSuccess(int position, String fast_input_state) {
        adapter.getItem(position).setFast_input_state(fast_input_state);
        adapter.notifyItemChanged(position);
    }


    /**
     * Shows each sign as a label whose text colour and background fill are parsed from the bean's
     * colour strings. Color.parseColor throws on strings it cannot parse, and the label background
     * must be a GradientDrawable for the cast to succeed.
     */
    class SignAdapter extends CommonAdapter<TransactionDataSimple.Sign> {
        public SignAdapter(Context context, List<TransactionDataSimple.Sign> datas) {
            super(context, R.layout.item_transaction_data_sign, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.Sign sign, int position) {
            TextView tvSign = holder.getView(R.id.tvUserName);

            tvSign.setText(sign.getText());
            tvSign.setTextColor(Color.parseColor(sign.getFont_color()));

            GradientDrawable gradientDrawable = (GradientDrawable) tvSign.getBackground();
            gradientDrawable.setColor(Color.parseColor(sign.getBackground()));
        }
    }

    /**
     * Lists the key/value pairs of one entry. pos is the parent row's position, so tapping a pair
     * opens the same action sheet as tapping the row itself.
     */
    private class BodyAdapter extends CommonAdapter<FastBean.ContentBean> {
        int pos;

        public BodyAdapter(Context context, List<FastBean.ContentBean> datas, int pos) {
            super(context, R.layout.item_string_body, datas);
            this.pos = pos;
        }

        @Override
        protected void convert(ViewHolder holder, FastBean.ContentBean bodyContent, int p) {
            holder.setText(R.id.tvName, bodyContent.key);
            TextView tvValue = holder.getView(R.id.tvValue);

            // Values of type "1" are limited to one line; all other values get up to two lines
            // with an ellipsis at the end.
            if ("1".equals(bodyContent.type)) {
                tvValue.setMaxLines(1);
                holder.setText(R.id.tvValue, bodyContent.value);
            } else {
                tvValue.setMaxLines(2);
                tvValue.setEllipsize(TextUtils.TruncateAt.END);
                holder.setText(R.id.tvValue, bodyContent.value);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlert(pos);
                }
            });
        }
    }

    /**
     * Binds one entry per row: its number, state styling, time, author, nested key/value list and
     * a horizontal list of signs.
     */
    class Adapter extends CommonAdapter<FastBean> {

        public Adapter(Context context, List<FastBean> datas) {
            super(context, R.layout.item_fast, datas);
        }

        @Override
        protected void convert(ViewHolder holder, FastBean bean, final int p) {
            TextView tvTransactionName = holder.getView(R.id.tvTransactionName);
            RecyclerView bodyRecyclerView = holder.getView(R.id.bodyRecyclerView);
            RecyclerView signRecyclerView = holder.getView(R.id.signRecyclerView);

            tvTransactionName.setText(bean.getFast_input_number());
            // State "0" gets the blue in-progress look; any other state, including null, gets the
            // yellow completed look.
            if ("0".equals(bean.getFast_input_state())) {
                tvTransactionName.setTextColor(getResources().getColor(R.color.blue_sky));
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_doing);
            } else {
                tvTransactionName.setTextColor(getResources().getColor(R.color.yellow_fd));
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_complete);
            }
            holder.setText(R.id.tvInputTime, bean.getCtime());
            holder.setText(R.id.tvInputUserName, "填写人：" + bean.getUser_realname());

            // The badge shows a 1-based index capped at 999. Position 0 shows 1, position 998
            // shows 999, and positions of 999 or more also show 999.
            if (p >= 999) {
                holder.setText(R.id.tvTransactionNameIcon, "999");
            } else {
                holder.setText(R.id.tvTransactionNameIcon, "" + (p + 1));
            }

            // A new layout manager and adapter are created on every bind, including when a
            // recycled holder is bound again.
            bodyRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            bodyRecyclerView.setAdapter(new BodyAdapter(mInstance, bean.getFast_input_content(), p));

            //为了间距
            int dp6 = (int) getResources().getDimension(R.dimen.dip6);
            LinearLayoutManager signLayoutManager = new LinearLayoutManager(mContext);
            signLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            signRecyclerView.setLayoutManager(signLayoutManager);
            signRecyclerView.setPadding(0, dp6, 0, 0);

            //签收
            if (ListUtils.isEmpty(bean.getSigns())) {
                signRecyclerView.setVisibility(View.GONE);
            } else {
                signRecyclerView.setVisibility(View.VISIBLE);
                signRecyclerView.setAdapter(new SignAdapter(mContext, bean.getSigns()));
            }

            // Replaced on every bind with the position p passed to convert, which is why doSuccess
            // rebinds the rows after a removed one.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlert(p);
                }
            });
        }
    }
}
