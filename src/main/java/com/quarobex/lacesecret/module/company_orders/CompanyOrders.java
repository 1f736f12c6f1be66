/*
 * Shows a company's orders as a paged list, six per request, with pull-to-refresh, load-more,
 * removal on long press, and a filter whose result is fed back into every list request. It runs in
 * one of two modes chosen by the "isFromTrans" extra. In one mode the top bar offers only a
 * filter, and tapping an order adds a sub-order under the "data_id" extra. In the other a popup
 * menu offers add, filter and, when the presenter allows it, settings, and tapping an order opens
 * its detail screen. The presenter loads data and reports back through showOrdersData, changeOk,
 * success, showCode and refreshing. The shared pageNo decides whether a response replaces the list
 * or is appended to it.
 */
package com.quarobex.lacesecret.module.company_orders;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyOrderSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.detail.OrderDetrailActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.company_orders.select.SelectOrderTransactionActivity;
import com.quarobex.lacesecret.module.company_orders.setting.OrderSettingActivity;
import com.quarobex.lacesecret.module.version.Versionner;
import com.quarobex.lacesecret.utils.AgainUtil;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompanyOrders extends QuavivioBaseActivity<CompanyOrdersListView, CompanyOrdersListPresenter> implements CompanyOrdersListView {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * what to refresh after each child screen returns.
     */
    public static final int RESULT_ORDER = 0x01;
    public static final int TO_DETAIL = 0x02;
    public static final int TO_ADD = 0x03;
    public static final int TO_SETTING = 0x04;
    /**
     * Set once from the launching intent; selects the filter-only top bar and makes item taps add
     * a sub-order instead of opening details.
     */
    boolean isFromTrans;


    CompanyOrdersDataAdapter adapter;
    List<CompanyOrderSimple.CompanyOrderDate> ordersList;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView ordersRecyclerView;
    PopupMenu popupMenu;


    /**
     * The three documentary_modular_* values are copied from the presenter on every list response,
     * so they hold whatever the latest response set.
     */
    String documentary_modular_control;
    String documentary_modular_report;
    String documentary_modular_adjustment;
    TopBar topBar;
    Menu menu;
    /**
     * Last filter selection returned by the filter screen; it is sent back on the next filter
     * launch so the previous choice can be shown again.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    /**
     * Filter string from the filter screen, passed unchanged to every list request; empty until a
     * filter result arrives.
     */
    String columnsBeans = "";
    /**
     * Page currently requested. 1 means a fresh list, and higher values append to it.
     */
    int pageNo;
    LinearLayout ll_allayout;
    ImageView iv_image;
    TextView statistics;
    /**
     * Parent order id from the intent, or "" when none was given.
     */
    String data_id = "";

    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    public static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";
    public static final String PUT_DATA_COLUMN = "PUT_DATA_COLUMN";

    @Override
    public CompanyOrdersListPresenter initPresenter() {
        return new CompanyOrdersListPresenter();
    }

    @Override
    protected void initVariable() {
        // Reads the launch extras before the views are set up, because initView branches on
        // isFromTrans.
        isFromTrans = getIntent().getBooleanExtra("isFromTrans", false);
        data_id = getIntent().getStringExtra("data_id");
        // A missing extra is normalized so list requests always receive a non-null id.
        if (data_id == null) {
            data_id = "";
        }

    }

    @Override
    protected void initData() {
        // When orders are hidden, initView never creates the adapter, so this call must stay
        // inside the same check. It also relies on initView having already built the adapter.
        if (!Versionner.isHiddenOrder()) {
            adapter.clearData();
            pageNo = 1;
            presenter.getCompanyOrdersList(pageNo, 6, data_id, columnsBeans, CompanyOrders.this);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The hidden-order branch shows only the image and wires up no list, menu or listeners.
        if (!Versionner.isHiddenOrder()) {
            ll_allayout.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            if (isFromTrans) {
                // In transaction mode the filter screen is launched with type "12", where the
                // popup menu in the other mode uses "2".
                topBar.setRightText("筛选", new TopBar.OnTitleClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                        intent.putExtra(PUT_DATA_TYPE, "12");
                        // The earlier selection is sent only when one exists, so the first launch
                        // carries no PUT_DATA_CHOOSE extra.
                        if (!ListUtils.isEmpty(listColumnsBeans)) {
                            intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE, new ArrayList<>(listColumnsBeans));
                        }
                        startActivityForResult(intent, RESULT_ORDER);
                    }
                });
            } else {
                // The button must be added before the popup is built, because the popup is
                // anchored to the view found by R.id.topBtnMore.
                topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.show();
                    }
                });
                popupMenu = new PopupMenu(mInstance, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
                // Kept in a field so showOrdersData can add the settings entry later, once the
                // presenter reports whether it is allowed.
                menu = popupMenu.getMenu();
                showMoreDialog();
            }

            ordersRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            // The adapter starts on this empty list. After the first page, refreshData swaps in
            // the list from the response, so ordersList and the shown rows stop being the same
            // list.
            ordersList = new ArrayList<>();
            adapter = new CompanyOrdersDataAdapter(mInstance, ordersList);
            ordersRecyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Ignores a second tap on the same view in quick succession, so the detail
                    // screen or the sub-order dialog is not opened twice.
                    if (isDoubleClick(view)) return;
                    jump(adapter.getDatas().get(position).documentary_number);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    // Asks before removal; the message warns that all sub-orders go too. The
                    // negative button does nothing and only closes the dialog.
                    new AlertDialog.Builder(mInstance).setTitle("注意").setMessage("您确定要移除该订单吗？(该订单下的所有子订单都会被移除)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests state "3" for the order and passes the row index along with
                            // its number.
                            presenter.changeOrderState(adapter.getDatas().get(position).documentary_number, "3", position);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    // Returning true consumes the long press, so it is not also handled as a
                    // normal click.
                    return true;
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshData();
                }
            });
            // The helper is not kept in a field; its onLoadMore callback is what requests the next
            // page.
            new LoadMoreRecycleViewUtils(ordersRecyclerView) {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            };
        } else {
            ll_allayout.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the static menu and handles its clicks. The optional settings entry with id 2 is
     * handled here too, although it is added to the menu later.
     */
    private void showMoreDialog() {
        popupMenu.getMenuInflater().inflate(R.menu.menu_order, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each entry opens a child screen for a result, and onActivityResult refreshes the
                // list when that screen returns OK.
                switch (item.getItemId()) {
                    case R.id.theAdd:
                        Intent intent = new Intent(mInstance, SelectOrderTransactionActivity.class);
                        startActivityForResult(intent, TO_ADD);
                        break;
                    case R.id.menuFilter:
                        intent = new Intent(mInstance, OrderFormFilterActivity.class);
                        intent.putExtra(PUT_DATA_TYPE, "2");
                        if (!ListUtils.isEmpty(listColumnsBeans)) {
                            intent.putParcelableArrayListExtra(PUT_DATA_CHOOSE, new ArrayList<>(listColumnsBeans));
                        }
                        startActivityForResult(intent, RESULT_ORDER);
                        break;
                    // item id 2 is the order settings entry added in showOrdersData
                    case 2:
                        intent = new Intent(mInstance, OrderSettingActivity.class);
                        startActivityForResult(intent, TO_SETTING);
                        break;
                }
                // Returning false leaves the click unconsumed, after the activity has already been
                // started.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_orders;
    }


    @Override
    public void changeOk(int position) {
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCode() {
        iv_image.setVisibility(View.VISIBLE);
        ll_allayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrdersData(List<CompanyOrderSimple.CompanyOrderDate> data) {
        // The settings entry is added only outside transaction mode and when the presenter's
        // adjustment flag is "1". The size check keeps it from being added again on every later
        // response once the menu has three items.
        if (menu != null && menu.size() < 3 && !isFromTrans && "1".equals(presenter.documentary_modular_adjustment)) {
            menu.add(0, 2, menu.size() + 1, "订单设置");
        }

        documentary_modular_control = presenter.documentary_modular_control;
        documentary_modular_report = presenter.documentary_modular_report;
        documentary_modular_adjustment = presenter.documentary_modular_adjustment;
        // The summary text is updated on every response, including empty ones.
        statistics.setText(presenter.statistics);
        if (ListUtils.isEmpty(data)) {
            if (pageNo != 1) {
                ToastUtil.showToastTest("没有更多数据");
                pageNo--;
            }
        } else {
            if (pageNo == 1) {
                // Page 1 replaces the adapter's list outright, so stale rows from an earlier
                // filter or refresh cannot remain.
                adapter.refreshData(data);
            } else {
                adapter.addData(data);
            }
        }
    }

    /**
     * Shared by taps on an order row and on its summary rows, so both lead to the same place.
     */
    public void jump(String documentary_number) {
        if (isFromTrans) {
            showDialog(documentary_number);
        } else {
            Intent intent = new Intent(mInstance, OrderDetrailActivity.class);
            intent.putExtra("documentary_number", documentary_number);
            startActivityForResult(intent, TO_DETAIL);
        }
    }


    /**
     * Clears the rows first, so a refresh or filter change never shows old data mixed with the new
     * first page.
     */
    public void refreshData() {
        adapter.clearData();
        pageNo = 1;
        presenter.getCompanyOrdersList(pageNo, 6, data_id, columnsBeans, CompanyOrders.this);
    }

    /**
     * Confirms before adding a sub-order unless the user has turned the prompt off. The dialog's
     * "again" flag is saved inverted by both buttons, so checking it on either button skips the
     * prompt on later taps.
     */
    private void showDialog(final String documentary_number) {
        if (AgainUtil.getInstance().isShowAgain()) {
            AlertDialogView alertDialogView = new AlertDialogView(mInstance);
            alertDialogView.setMessage("将会在本订单下新增一个子订单");
            alertDialogView.setOk(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View v, boolean again) {
                    // The parent id is read from the intent again rather than from data_id, so it
                    // is not normalized to "" here.
                    presenter.addDocumentarySlave(getIntent().getStringExtra("data_id"), documentary_number);
                    AgainUtil.getInstance().setShowAgain(!again);
                }
            });
            alertDialogView.setNo(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View v, boolean again) {
                    AgainUtil.getInstance().setShowAgain(!again);
                }
            });
            alertDialogView.show(true);
        } else {
            presenter.addDocumentarySlave(getIntent().getStringExtra("data_id"), documentary_number);
        }
    }

    @Override
    public void refreshing(boolean isResh) {
        swipeRefreshLayout.setRefreshing(isResh);
    }

    private void loadMoreData() {
        // The page number is advanced before the request. showOrdersData moves it back if that
        // page turns out empty.
        pageNo++;
        presenter.getCompanyOrdersList(pageNo, 6, data_id, columnsBeans, CompanyOrders.this);
    }

    /*订单数据里的汇总列表用的*/
    private class BodyAdapter extends CommonAdapter<CompanyOrderSimple.Summary> {

        public BodyAdapter(Context context, List<CompanyOrderSimple.Summary> body) {
            super(context, R.layout.item_orders_body, body);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyOrderSimple.Summary body, int position) {
            if (body.getDocumentary_state() != null && !"0".equals(body.getDocumentary_state())) {
                holder.setTextColor(R.id.tvBody, getResources().getColor(R.color.yellow_fd));
                holder.setTextColor(R.id.tvBody1, getResources().getColor(R.color.yellow_fd));
                holder.setTextColor(R.id.tvBody2, getResources().getColor(R.color.yellow_fd));
                holder.setTextColor(R.id.tvBody3, getResources().getColor(R.color.yellow_fd));
            } else {
                holder.setTextColor(R.id.tvBody, getResources().getColor(R.color.text_color));
                holder.setTextColor(R.id.tvBody1, getResources().getColor(R.color.text_color));
                holder.setTextColor(R.id.tvBody2, getResources().getColor(R.color.text_color));
                holder.setTextColor(R.id.tvBody3, getResources().getColor(R.color.text_color));
            }
            // Only tvBody1 to tvBody3 receive text here; tvBody is given a color but no text.
            holder.setText(R.id.tvBody1, body.getDocumentary_product());
            holder.setText(R.id.tvBody2, body.getDocumentary_color());
            holder.setText(R.id.tvBody3, body.getDocumentary_quantity());
        }
    }

    /**
     * Horizontal tag strip inside an order card. Each affair name is shown in white on a blue tag
     * when its documentary_pid_state is "0" and on a yellow tag otherwise.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<CompanyOrderSimple.CompanyOrderDate.AffairNames> mDatas;

        public GalleryAdapter(Context context, List<CompanyOrderSimple.CompanyOrderDate.AffairNames> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvhouse;
            LinearLayout tvhouse_lt;

            public ViewHolder(View itemView) {
                super(itemView);
                tvhouse = (TextView) itemView
                        .findViewById(R.id.tvhouse);
                tvhouse_lt = (LinearLayout) itemView.findViewById(R.id.tvhouse_lt);
            }

        }

        @Override
        public int getItemCount() {
            // The list is used as given, so a card only builds this adapter when affair_names is
            // non-null.
            return mDatas.size();
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.item_orders_ts, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder holder, final int position) {
            holder.tvhouse.setText(mDatas.get(position).affair_name);
            holder.tvhouse.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            if ("0".equals(mDatas.get(position).documentary_pid_state)) {
                holder.tvhouse_lt.setBackgroundResource(R.drawable.shape_oeder_tag_blue);
            } else {
                holder.tvhouse_lt.setBackgroundResource(R.drawable.shape_oeder_tag_yellow);
            }
        }
    }

    /**
     * Main list adapter. It overrides refreshData, clearData and addData so that paging can
     * replace, empty or extend the rows, and each call redraws the whole list.
     */
    class CompanyOrdersDataAdapter extends CommonAdapter<CompanyOrderSimple.CompanyOrderDate> {

        public CompanyOrdersDataAdapter(Context context, List<CompanyOrderSimple.CompanyOrderDate> ordersData) {
            super(context, R.layout.item_orders_data, ordersData);
        }

        @Override
        public void refreshData(List<CompanyOrderSimple.CompanyOrderDate> datas) {
            // Keeps the list that was passed in, so the next clearData or addData works on that
            // list.
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void clearData() {
            mDatas.clear();
            notifyDataSetChanged();
        }

        @Override
        public void addData(List<CompanyOrderSimple.CompanyOrderDate> datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyOrderSimple.CompanyOrderDate companyOrderSimple, final int position) {
            // State "0" gets the blue "doing" styling; any other value, null included, gets the
            // yellow "complete" styling.
            if ("0".equals(companyOrderSimple.documentary_state)) {
                holder.setTextColorRes(R.id.tvTransactionName, R.color.standardBlue);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_doing);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_doing);
            } else {
                holder.setTextColorRes(R.id.tvTransactionName, R.color.yellow_fd);
                holder.setBackgroundRes(R.id.tvTransactionNameIcon, R.mipmap.order_complete);
                holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.company_order_complete);
            }
            // Caps the badge at three digits: position 998 shows "999" as 998 + 1, and position
            // 1500 also shows "999".
            if (position > 998) {
                holder.setText(R.id.tvTransactionNameIcon, "999");
            } else {
                holder.setText(R.id.tvTransactionNameIcon, (position + 1) + "");
            }
            holder.setText(R.id.tvTransactionName, companyOrderSimple.documentary_number);
            holder.setText(R.id.tvInputTime, companyOrderSimple.documentary_time);
            holder.setText(R.id.tvInputUserName, "填写人:" + companyOrderSimple.user_name);

            holder.setText(R.id.tv_object,companyOrderSimple.documentary_object);

            RecyclerView tagRecyclerView = holder.getView(R.id.tagRecyclerView);
            RecyclerView bodyRecyclerView = holder.getView(R.id.bodyRecyclerView);

            BodyAdapter bodyAdapter = new BodyAdapter(mContext, companyOrderSimple.documentary_summarys);
            LinearLayoutManager lm_body = new LinearLayoutManager(mContext);
            lm_body.setOrientation(LinearLayoutManager.VERTICAL);
            bodyRecyclerView.setLayoutManager(lm_body);
            bodyRecyclerView.setAdapter(bodyAdapter);
            // Taps on the summary rows act on the enclosing order, because those rows would
            // otherwise consume the tap before the card's own listener sees it.
            bodyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The jump happens only when CommonUtil.isFastClick returns true.
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    jump(companyOrderSimple.documentary_number);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    new AlertDialog.Builder(mInstance).setTitle("注意").setMessage("您确定要移除该订单吗？(该订单下的所有子订单都会被移除)").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row index is looked up at confirm time with indexOf. The
                            // position here belongs to the tapped summary row, not to the order's
                            // place in the main list.
                            presenter.changeOrderState(companyOrderSimple.documentary_number, "3", mDatas.indexOf(companyOrderSimple));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    return true;
                }
            });

            // A null tag list hides the strip. An empty list still shows it, just with no tags.
            if (companyOrderSimple.affair_names != null) {
                tagRecyclerView.setVisibility(View.VISIBLE);
                GalleryAdapter adapter_h = new GalleryAdapter(mContext, companyOrderSimple.affair_names);
                LinearLayoutManager m = new LinearLayoutManager(mContext);
                m.setOrientation(LinearLayoutManager.HORIZONTAL);
                tagRecyclerView.setLayoutManager(m);
                tagRecyclerView.setAdapter(adapter_h);
            } else {
                tagRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing: the filter, page and rows stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case RESULT_ORDER:
                // Stores both forms of the new filter before refreshing, because refreshData sends
                // columnsBeans with the page-1 request.
                columnsBeans = data.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                refreshData();
                break;
            // The detail screen may have changed the order, so the list is reloaded from page 1.
            case TO_DETAIL:
                refreshData();
                break;
            case TO_ADD:
                refreshData();
                String msg = null;
                // The add screen may return without an intent, so the message is read only when
                // data is present. The dialog appears only for a non-empty message.
                if (data != null) {
                    msg = data.getStringExtra("message");
                }
                if (!StringUtils.isEmpty(msg)) {
                    new AlertDialog.Builder(mInstance).setTitle("提示").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(true).show();
                }
                break;
        }
    }
}
