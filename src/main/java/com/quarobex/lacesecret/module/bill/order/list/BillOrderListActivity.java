/*
 * Shows a paged list of bill orders, with one mode for a single bill, one for a set of bills in
 * tabs, one for voided orders, one for picking an order and one for orders opened from a preview.
 * initVariable reads the intent extras and initView wires the listeners. initData then uses
 * BillType, recycle, preview_id and bill_order_ids to decide whether the bill tabs are requested
 * first or the list is loaded at once. The presenter answers through showBillList, showBillBar,
 * showOrderList and showEmployee. pageNo is shared state: refreshData and loadMoreData set it
 * before each request, and showOrderList reads it to decide whether to replace or append the rows.
 */
package com.quarobex.lacesecret.module.bill.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jiguang.imui.R;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillBar;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderItem;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillOrderListActivity extends QuavivioBaseActivity<BillOrderListView, BillOrderListPresenter> implements BillOrderListView {
    /**
     * Request codes for the three screens started for a result, told apart in onActivityResult;
     * REQUEST_RECYCLE is handed to the detail screen.
     */
    private static final int REQUEST_RECYCLE = 17;
    private static final int REQUEST_EDIT_FAVORITE_TAG = 18;
    private static final int REQUEST_FILTER = 19;

    protected TopBar topBar;
    protected ImageView ivBottomSheetSwitch;
    protected HorizontalListView lvTags;
    private BottomSheetBehavior behavior;
    LinearLayout llyContent;
    EmployeeAdapter employeeAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TabLayout tabLayout;
    LinearLayout llyBottomSheet;

    /**
     * Bill whose orders are listed; it is replaced when a tab is selected and when showBillList
     * rebuilds the tabs.
     */
    protected String billId;
    private Adapter adapter;
    /**
     * Serialized filter returned by the filter screen and sent with every list request; it stays
     * empty until a filter comes back.
     */
    protected String columnsBeans = "";
    /**
     * Parallel to the tabs: entry i is the bill of tab i, because onTabSelected looks a bill up by
     * tab position.
     */
    private ArrayList<BillBar> billValue;
    protected LinearLayout ll_tabLayout;
    /**
     * Page counter starting at 1; refreshData resets it, loadMoreData raises it and showOrderList
     * may lower it again.
     */
    protected int pageNo;
    /**
     * 1 means the voided orders of the bill are shown: the title changes, the print sheet and tabs
     * are hidden, and rows show void time and voider.
     */
    protected int recycle = 0;
    /**
     * Selects the layout: 2 hides the print sheet and check boxes and uses the share labels on
     * rows, 1 shows tabs and the print sheet, any other value shows a single list.
     */
    protected int BillType = 0;

    /**
     * When true, a tap returns the order number to the caller instead of opening its details, and
     * rows hide the check box and show the name and amount lines.
     */
    protected boolean isSelect;

    @Override
    public BillOrderListPresenter initPresenter() {
        return new BillOrderListPresenter();
    }

    @Override
    protected void initVariable() {
        // launch never puts preview_id or bill_order_ids, so both are null when the screen is
        // started through it.
        billId = getIntent().getStringExtra("billId");
        recycle = getIntent().getIntExtra("recycle", 0);
        BillType = getIntent().getIntExtra("BillType", 0);
        preview_id = getIntent().getStringExtra("preview_id");
        bill_order_ids = getIntent().getStringExtra("bill_order_ids");
        title = getIntent().getStringExtra("title");
    }

    private String preview_id;
    private String bill_order_ids;
    private String title;

    /**
     * Starts this screen for one bill; callers pass recycle 1 to open the voided view.
     */
    public static void launch(Context mInstance, String billId, int recycle, int BillType, String title) {
        Intent intent = new Intent(mInstance, BillOrderListActivity.class);
        intent.putExtra("billId", billId);
        intent.putExtra("recycle", recycle);
        intent.putExtra("BillType", BillType);
        intent.putExtra("title", title);
        mInstance.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.title_swipe_recycle_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(R.color.white);
        tabLayout.setVisibility(View.VISIBLE);
        // Only the normal view of BillType 0 gets the trash button, which opens this same screen
        // with recycle 1 for the same billId.
        if (recycle == 0) {
            topBar.setText(title);
            if (BillType == 0) {
                topBar.addRightBtn(com.quarobex.lacemi.R.mipmap.tiele_transaction_trash, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BillOrderListActivity.launch(mInstance, billId, 1, 0, getIntent().getStringExtra("title"));
                    }
                });
            }
        } else {
            // The voided view keeps the bill title and adds a suffix marking the orders as voided.
            topBar.setText(title + "作废的票据");
        }

        // The filter button appears only when the list is not limited by preview_id or
        // bill_order_ids. BillType 2 asks the filter screen for type 16 and the others for type 9,
        // and the columns chosen before are sent back so the screen can restore them.
        if (StringUtil.isEmpty(preview_id) && StringUtil.isEmpty(bill_order_ids)) {
            topBar.showLeftBtn();
            topBar.addRightBtn(com.quarobex.lacemi.R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mInstance, OrderFormFilterActivity.class);
                    intent.putExtra("PUT_DATA_TYPE", BillType == 2 ? "16" : "9");
                    intent.putExtra("title", "票据筛选");
                    if (!ListUtils.isEmpty(listColumnsBeans))
                        intent.putParcelableArrayListExtra("PUT_DATA_CHOOSE", new ArrayList<>(listColumnsBeans));
                    startActivityForResult(intent, REQUEST_FILTER);
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A pull clears the rows before asking again for page 1, so stale rows are not shown while
        // the request runs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                adapter.clear();
                refreshData();
            }
        });
        adapter = new Adapter(mInstance, new ArrayList<BillOrderItem>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tap is ignored whenever CommonUtil.isFastClick() returns false.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                //如果是选择的
                if (isSelect) {
                    // The three position extras received from the caller are passed back
                    // unchanged, or -1 if they were missing, so the caller knows which slot the
                    // chosen number belongs to.
                    Intent intent = new Intent();
                    intent.putExtra("bill_order_number", adapter.getDatas().get(position).bill_order_number);
                    intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                    intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                    intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (adapter.getItem(position).getItemType() == 2) {
                    BillOrderItem listBean = adapter.getItem(position);
                    BillReportDetailActivity.launch(mInstance, listBean.bill_order_id, listBean.landscape, listBean.export_pdf, recycle, BillType == 2 ? 1 : 0, REQUEST_RECYCLE);
                    if (!StringUtil.isEmpty(preview_id))
                        setResult(RESULT_OK);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This needs billValue to hold an entry at every tab position; showBillList and
                // showBillBar fill it together with the tabs.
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
        // The helper calls onLoadMore when the list is scrolled to its end, which asks for the
        // next page.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }

        };
        ivBottomSheetSwitch.setImageResource(com.quarobex.lacemi.R.drawable.bottom_sheet_open_print);
        // The print sheet starts collapsed and cannot be hidden by dragging, so its toggle icon is
        // always reachable.
        behavior = BottomSheetBehavior.from(llyBottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//设置初始状态，这样比 behavior.setPeekHeight更直观
        behavior.setHideable(false);//默认为true，为true时，向下拖动会隐藏BottomSheet
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED://展开
                        ivBottomSheetSwitch.setImageResource(com.quarobex.lacemi.R.drawable.bottom_sheet_close);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://折叠
                        ivBottomSheetSwitch.setImageResource(com.quarobex.lacemi.R.drawable.bottom_sheet_open_print);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        ivBottomSheetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than collapsed, including a drag in progress, is collapsed by
                // the toggle.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // Holds the print employees; showEmployee always ends this list with an entry whose
        // user_id is empty, which acts as the add button.
        employeeAdapter = new EmployeeAdapter(mInstance, new ArrayList<>());
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                List<EmployeeUsersBean> data = employeeAdapter.getData();
                // Every employee is marked checked before branching, so they count as selected
                // when handed to the picker.
                for (EmployeeUsersBean bean : data) {
                    bean.checked = true;
                }
                // The add entry opens the employee picker with all real employees (subList drops
                // the last, the add entry) as the current choice, flagged with print 1.
                if (StringUtils.isEmpty(data.get(position).getUser_id())) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(data.subList(0, data.size() - 1)));
                    intent.putExtra("print", "1");
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    // Joins the ids of checked rows with commas: if rows A and C are checked the
                    // result is "A,C", and if no row is checked it stays empty.
                    String order_id = "";
                    for (BillOrderItem item : adapter.getDatas()) {
                        if (item.checked) {
                            if (order_id.equals("")) {
                                order_id = item.bill_order_id;
                            } else {
                                order_id = order_id + "," + item.bill_order_id;
                            }
                        }
                    }
                    String user_id = data.get(position).getUser_id();
                    String user_realname = data.get(position).getUser_realname();
                    // With no checked order a toast asks the user to select bills to print, and
                    // nothing is sent.
                    if (StringUtils.isEmpty(order_id)) {
                        Toast.makeText(mInstance, "请选择要打印的票据", Toast.LENGTH_SHORT).show();
                    } else {
                        final String order_ids = order_id;
                        // The dialog asks for confirmation before the chosen employee is told to
                        // print the checked orders; only position 0, the 确定 entry, sends the
                        // request.
                        AlertView alertView = new AlertView("提示", "请问确认要通知" + user_realname + "打印此票据吗？", "取消", new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position1) {
                                // Repeated taps on the dialog within the double-click window are
                                // dropped, so a single print request is sent.
                                if (isDoubleClick(((AlertView) o).getView())) {
                                    return;
                                }
                                if (position1 == 0) {
                                    presenter.print(order_ids, user_id);
                                }
                            }
                        });
                        alertView.setCancelable(false).show();
                    }
                }
            }
        });
        // The print employees are requested once the listeners are wired, so the grid fills while
        // the list loads.
        initEmployeeData();
    }

    private void initEmployeeData() {
        //员工数组
        presenter.getPrintEmployee();
    }

    @Override
    protected void initData() {
        // BillType 2 never shows the print sheet. Without preview_id it requests the bill tabs,
        // and showBillList ends by calling refreshData. With preview_id it loads the list directly
        // without tabs.
        if (BillType == 2) {
            llyBottomSheet.setVisibility(View.GONE);
            if (StringUtil.isEmpty(preview_id)) {
                presenter.getBillBars();
                ll_tabLayout.setVisibility(View.VISIBLE);
            } else {
                ll_tabLayout.setVisibility(View.GONE);
                refreshData();
            }

        } else {
            // BillType 1 always requests the tabs and shows the print sheet.
            if (BillType == 1) {
                presenter.getBillBars();
                ll_tabLayout.setVisibility(View.VISIBLE);
                llyBottomSheet.setVisibility(View.VISIBLE);
            } else {
                // Other types show no tabs. The voided view, or a list limited to bill_order_ids,
                // also hides the print sheet.
                if (recycle == 1 || !StringUtils.isEmpty(bill_order_ids)) {
                    llyBottomSheet.setVisibility(View.GONE);
                    ll_tabLayout.setVisibility(View.GONE);
                    refreshData();
                } else {
                    ll_tabLayout.setVisibility(View.GONE);
                    refreshData();
                }
            }
        }
    }


    /**
     * Always requests page 1 with every current parameter. It does not clear the rows;
     * showOrderList replaces them because pageNo is 1.
     */
    protected void refreshData() {
        pageNo = 1;
        presenter.getBillOrderList(billId, pageNo, recycle, BillType, preview_id, columnsBeans, bill_order_ids);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refresh() {
        pageNo = 1;
        initData();
        setResult(RESULT_OK);
    }

    ArrayList<BillOrderItem> listData;

    @Override
    public void showOrderList(ArrayList<BillOrderItem> listData) {
        this.listData = listData;
        // An empty later page shows a no-more-data toast and undoes the increment: if page 3 comes
        // back empty, pageNo returns to 2 and the next scroll asks for 3 again. An empty page 1
        // instead replaces the rows with the empty list.
        if (ListUtils.isEmpty(listData) && pageNo > 1) {
            ToastUtil.showToastTest("没有更多数据");
            pageNo--;
        } else {
            if (pageNo == 1)
                adapter.refreshData(this.listData);
            else
                adapter.add(this.listData);
        }
    }

    protected void loadMoreData() {
        // The page is raised before the request so that showOrderList sees a value above 1 and
        // appends the rows.
        pageNo += 1;
        presenter.getBillOrderList(billId, pageNo, recycle, BillType, preview_id, columnsBeans, bill_order_ids);
    }

    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;

    /**
     * Rebuilds the tabs and billValue from the response, editing its list in place. Outside the
     * voided view and the bill_order_ids mode, an all-bills tab with an empty bill_id is inserted
     * first. billValue.add runs before addTab because adding the first tab selects it, and
     * onTabSelected reads billValue at that position.
     */
    @Override
    public void showBillList(BillListResponse billListResponse) {
        tabLayout.removeAllTabs();
        billValue = new ArrayList<>();
        if (recycle != 1 && StringUtils.isEmpty(bill_order_ids) && billListResponse.billList != null) {
            BillListResponse.Bill bill = new BillListResponse.Bill();
            bill.bill_id = "";
            bill.bill_title = "全部";
            billListResponse.billList.add(0, bill);
        }
        if (billListResponse.billList != null) {
            for (BillListResponse.Bill bill : billListResponse.billList) {
                billValue.add(new BillBar(bill.bill_id, bill.bill_title));
                tabLayout.addTab(tabLayout.newTab().setText(bill.bill_title));
            }
            // billId follows whichever tab ended up selected after the rebuild.
            billId = billListResponse.billList.get(tabLayout.getSelectedTabPosition()).bill_id;
        }
        adapter.clear();
        refreshData();
    }

    @Override
    public void showBillBar(ArrayList<BillBar> billValue) {
        // Only the first non-null bar list is applied; once billValue is set by this method or by
        // showBillList, later calls change nothing.
        if (this.billValue == null && billValue != null) {
            this.billValue = billValue;
            tabLayout.removeAllTabs();
            for (int i = 0; i < billValue.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(billValue.get(i).bill_title);
                tabLayout.addTab(tab);
            }
            adapter.clear();
        }
    }

    @Override
    public void showEmployee(ArrayList<EmployeeUsersBean> employeeUsersBeans) {
        // Both branches append the add entry with an empty user_id. A null or empty response
        // therefore leaves a grid with just the add button, and add(size, x) appends like add(x).
        if (employeeUsersBeans != null && !ListUtils.isEmpty(employeeUsersBeans)) {
            EmployeeUsersBean usersBean = new EmployeeUsersBean();
            usersBean.setUser_id("");
            employeeUsersBeans.add(employeeUsersBeans.size(), usersBean);
        } else {
            if (employeeUsersBeans == null) {
                employeeUsersBeans = new ArrayList<>();
            }
            EmployeeUsersBean usersBean = new EmployeeUsersBean();
            usersBean.setUser_id("");
            employeeUsersBeans.add(usersBean);
        }
        employeeAdapter.refreshData(employeeUsersBeans);
        lvTags.setAdapter(employeeAdapter);
    }

    /**
     * A failed load closes the screen.
     */
    @Override
    public void showFail() {
        finish();
    }

    /**
     * Grid adapter for the print sheet: real users show avatar and name, while the entry with an
     * empty user_id shows the add icon and label.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, ArrayList<EmployeeUsersBean> datas) {
            super(context, com.quarobex.lacemi.R.layout.item_tag_grid, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeUsersBean bean, int position) {
            if (!StringUtils.isEmpty(bean.getUser_id())) {
                ImageLoader.getInstance().displayImage(bean.avatarImageListUrl, ((ImageView) holder.getView(com.quarobex.lacemi.R.id.ivTagLogo)), ImageOptionsUtils.company);
                holder.setText(com.quarobex.lacemi.R.id.tvTagName, bean.user_realname);
            } else {
                holder.setImageResource(com.quarobex.lacemi.R.id.ivTagLogo, com.quarobex.lacemi.R.mipmap.icon_add_tag_2);
                holder.setText(com.quarobex.lacemi.R.id.tvTagName, "添加");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving the employee picker without saving,
        // reloads the print employees. It returns before data is read, because data may be null
        // then.
        if (resultCode != RESULT_OK) {
            initEmployeeData();
            return;
        }
        switch (requestCode) {
            // The detail screen reports a voided order: reload and confirm with a message.
            case REQUEST_RECYCLE:
                initData();
                alert("票据作废成功");
                break;
            case REQUEST_EDIT_FAVORITE_TAG:
                // A null or empty id list from the picker is sent as an empty string, so the
                // presenter never receives null.
                String employee_ids = data.getStringExtra("BACK_DATE_ID");
                if (!StringUtils.isEmpty(employee_ids)) {
                    presenter.uptdatePrinter(employee_ids);
                } else {
                    presenter.uptdatePrinter("");
                }
                break;
            case REQUEST_FILTER:
                // The string goes with later list requests, and the list is kept so the filter
                // screen can be reopened with the same choices.
                columnsBeans = data.getStringExtra("EXTRA_ORDER_DATA");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                refreshData();
                break;
        }
    }

    /**
     * Row adapter for the orders; the three methods below manage mDatas directly and redraw after
     * each change.
     */
    class Adapter extends com.zhy.adapter.recyclerview.CommonAdapter<BillOrderItem> {
        public Adapter(Context context, ArrayList<BillOrderItem> datas) {
            super(context, com.quarobex.lacemi.R.layout.item_bill_order, datas);
        }

        /**
         * Appends a later page to the rows already shown.
         */
        public void add(ArrayList<BillOrderItem> list) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Empties the old list and then adopts the given list object itself, so later add calls
         * append into the list passed from showOrderList.
         */
        public void refreshData(ArrayList<BillOrderItem> mData) {
            mDatas.clear();
            this.mDatas = mData;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final BillOrderItem billOrderItem, int position) {
            // The check box is shown only in the plain list: not voided, not picking, not BillType
            // 2 and not limited to bill_order_ids.
            if (recycle != 1 && !isSelect && BillType != 2 && StringUtils.isEmpty(bill_order_ids)) {
                holder.setVisible(com.quarobex.lacemi.R.id.cbCheck, true);
            } else {
                holder.setVisible(com.quarobex.lacemi.R.id.cbCheck, false);
            }

            // The name and amount lines are visible only when picking or in the voided view; the
            // BillType 2 branch below shows the name line again for its creation time.
            if (isSelect || recycle == 1) {
                holder.setVisible(com.quarobex.lacemi.R.id.tvPname, true)
                        .setVisible(com.quarobex.lacemi.R.id.tvAmount, true);

            } else {
                holder.setVisible(com.quarobex.lacemi.R.id.tvPname, false)
                        .setVisible(com.quarobex.lacemi.R.id.tvAmount, false);
            }
            // Voided rows reuse the name and amount lines for the void time and the voider.
            if (recycle == 1) {
                holder.setChecked(com.quarobex.lacemi.R.id.cbCheck, billOrderItem.checked);
                holder.setText(com.quarobex.lacemi.R.id.tvBillOrderTitle, billOrderItem.bill_order_unit)//标题  公司名称
                        .setText(com.quarobex.lacemi.R.id.tvOrderId, "订单编号：" + billOrderItem.bill_order_number)//订单编号：
                        .setText(com.quarobex.lacemi.R.id.tvPname, "作废时间：" + billOrderItem.wtime)//作废时间：
                        .setText(com.quarobex.lacemi.R.id.tvAmount, "作废人：" + billOrderItem.waste_name)//作废人：
                        .setText(com.quarobex.lacemi.R.id.tvMakeDate, "生成时间：" + billOrderItem.ctime)//生成时间：
                        .setText(com.quarobex.lacemi.R.id.tvPrintDate, "打印时间：" + billOrderItem.ptime)//打印时间：
                        .setText(com.quarobex.lacemi.R.id.tvOrder, "开票人：" + billOrderItem.user_name)//开票人：
                        .setText(com.quarobex.lacemi.R.id.tvMaker, "打印人：" + billOrderItem.print_name);//打印人：
            } else {
                // BillType 2 rows describe shared previews: generated number, share time, the bill
                // created from it, the previewer and the sharer.
                if (BillType == 2) {
                    holder.setVisible(com.quarobex.lacemi.R.id.tvPname, true);
                    holder.setText(com.quarobex.lacemi.R.id.tvBillOrderTitle, billOrderItem.bill_order_unit)//标题  公司名称
                            .setText(com.quarobex.lacemi.R.id.tvOrderId, "生成编号：" + billOrderItem.bill_order_number)//生成编号：
                            .setText(com.quarobex.lacemi.R.id.tvPname, "生成时间：" + billOrderItem.ctime)//生成时间：
                            .setText(com.quarobex.lacemi.R.id.tvMakeDate, "分享时间：" + billOrderItem.stime)//分享时间：
                            .setText(com.quarobex.lacemi.R.id.tvPrintDate, "生成票据：" + billOrderItem.create_bill_order_number)//生成票据：
                            .setText(com.quarobex.lacemi.R.id.tvOrder, "预览人：" + billOrderItem.user_name)//预览人：
                            .setText(com.quarobex.lacemi.R.id.tvMaker, "分享人：" + billOrderItem.share_name);//分享人：
                } else {
                    holder.setChecked(com.quarobex.lacemi.R.id.cbCheck, billOrderItem.checked);
                    holder.setText(com.quarobex.lacemi.R.id.tvBillOrderTitle, billOrderItem.bill_order_unit)//标题  公司名称
                            .setText(com.quarobex.lacemi.R.id.tvOrderId, "订单编号：" + billOrderItem.bill_order_number)//订单编号：
                            .setText(com.quarobex.lacemi.R.id.tvMakeDate, "生成时间：" + billOrderItem.ctime)//生成时间：
                            .setText(com.quarobex.lacemi.R.id.tvPname, "产品型号：" + billOrderItem.bill_pnames)//产品型号：
                            .setText(com.quarobex.lacemi.R.id.tvAmount, "票据金额：" + billOrderItem.bill_amount + "元")//票据金额：
                            .setText(com.quarobex.lacemi.R.id.tvOrder, "开票人：" + billOrderItem.user_name)//开票人：
                            .setText(com.quarobex.lacemi.R.id.tvPrintDate, "打印时间：" + billOrderItem.ptime)//打印时间：
                            .setText(com.quarobex.lacemi.R.id.tvMaker, "打印人：" + billOrderItem.print_name);//打印人：
                }
                // isPressed is checked so that only a user's tap flips the flag; setChecked during
                // rebinding would otherwise toggle items as views are reused. The flags are read
                // by the print flow in initView. No listener is set in the voided view.
                holder.setOnCheckedChangeListener(com.quarobex.lacemi.R.id.cbCheck, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (compoundButton.isPressed()) {
                            billOrderItem.checked = !billOrderItem.checked;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        /**
         * Empties the current rows at once; used before a new load so stale rows are not shown.
         */
        public void clear() {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }
}
