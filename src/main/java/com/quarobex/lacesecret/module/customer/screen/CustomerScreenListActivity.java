/*
 * Shows a single-choice, expandable customer tree: category, then group, then company or customer,
 * then the customers under a company. The tree comes either from a local cache or from the
 * presenter. initVariable reads the launch extras and picks the mode, initData loads the first
 * list, and getData reloads it whenever the search text, the pull-to-refresh or the filter screen
 * changes. Every load ends in showList, which builds the adapter and keeps an unfiltered snapshot
 * for reuse. Picking an entry either returns the customer to the caller or, in report-begin mode,
 * asks for an amount and posts it.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CustomerListAdapter;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenPersonalBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.customer.choose.CustomerChooseActivity;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.lacesecret.views.LinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerScreenListActivity extends QuavivioBaseActivity<CustomerScreenListView, CustomerScreenListPresenter> implements CustomerScreenListView {
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_REPORT_BEGIN = "EXTRA_REPORT_BEGIN";
    public static final String EXTRA_MODULAR = "EXTRA_MODULAR";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final String BACK_CUSTOMER_NAME = "BACK_CUSTOMER_NAME";
    public static final String BACK_CUSTOMER_ID = "BACK_CUSTOMER_ID";
    public static final String PUT_COLUMNS = "PUT_COLUMNS";
    /**
     * The view fields are package-visible so the generated view binding can assign them before
     * initView runs.
     */
    TopBar topBar;
    SearchView searchView;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    CustomerWithScreenAdapter adapter;
    /**
     * Snapshot of the last unfiltered tree; getData reuses a deep copy of it instead of reloading,
     * and forceRefresh drops it.
     */
    ArrayList<CustomerCategoryBean> OriginalCustomers;

    /**
     * object_key of the customer to show as already selected; it comes from EXTRA_CUSTOMER_ID and
     * may be null.
     */
    String selectObjectKey;
    /**
     * "1" loads from the presenter directly; anything else, "0" by default, starts from the local
     * cache.
     */
    protected String modular;
    /**
     * JSON object string returned by the filter screen; isFilter treats any non-empty value in it
     * as an active filter.
     */
    private String screen;
    private List<ScreenColumnBean> columns;
    private String keyword;
    boolean isReportBegin;
    /**
     * Echoed back to the filter screen so it can restore its previous state.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    public static final int REQUEST_EDIT_USER = 18;
    public static final int REQUEST_CHOOSE = 19;
    @Override
    public CustomerScreenListPresenter initPresenter() {
        return new CustomerScreenListPresenter();
    }

    @Override
    protected void initVariable() {
        // A missing extra leaves modular null, and it then falls back to "0".
        selectObjectKey = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        modular = getIntent().getStringExtra(EXTRA_MODULAR);
        if (StringUtils.isEmpty(modular)) {
            modular = "0";
        }
        isReportBegin = getIntent().getBooleanExtra(EXTRA_REPORT_BEGIN, false);
        // Report-begin mode always forces server loading, whatever modular was passed.
        if (isReportBegin) {
            modular = "1";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("客户单选");
        topBar.showLeftBtn();
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the filter screen is not opened twice.
                if (isDoubleClick(topBar)) {
                    return;
                }
                Intent intent = new Intent(mInstance, CustomerChooseActivity.class);
                // On first use, or if the filter screen returned no list, the default customer
                // columns are offered.
                if (ListUtils.isEmpty(columns)) {
                    columns = ScreenColumnBean.getCustomerColumns();
                }
                // Copied into a new ArrayList because the intent extra needs an ArrayList of
                // parcelables.
                intent.putExtra(PUT_COLUMNS, new ArrayList<>(columns));
                if (listColumnsBeans != null) {
                    intent.putExtra("PUT_LIST_TOPROCH", new ArrayList<>(listColumnsBeans));
                }
                startActivityForResult(intent, REQUEST_CHOOSE);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // Stops the spinner as soon as getData returns, not when the presenter's data
                // arrives.
                refreshing(false);
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String s) {
                // Reads the search box itself rather than the callback argument, so keyword always
                // matches what is shown.
                keyword = getSearchKey();
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Mode "1" has no cached tree to show first, so it fetches at once; other modes draw the
        // cache immediately and let the presenter check the version without forcing a reload.
        if ("1".equals(modular)) {
            getData();
        } else {
            showList(CustomerCacheUtil.getInstance().getScreenData());
            presenter.getVersion(false);
        }
    }

    /**
     * Chooses the cheapest source. With an active filter it always asks the server. Without one,
     * it redraws a deep copy of the snapshot. It asks the server only when no snapshot exists,
     * either directly in mode "1" or through a forced version check otherwise.
     */
    protected void getData() {
        if (isFilter()) {
            presenter.getCustomerScreenList(modular, keyword, columns, screen);
        } else {
            if (OriginalCustomers != null) {
                // A deep copy is needed because showList marks items as checked and attaches
                // sub-items, which would otherwise change the snapshot.
                showList(CustomerCategoryBean.deepCopy(OriginalCustomers));
            } else {
                if ("1".equals(modular)) {
                    presenter.getCustomerScreenList(modular, keyword, columns, screen);
                } else {
                    presenter.getVersion(true);
                }
            }
        }
    }

    @Override
    public void forceRefresh() {
        // Emptying and dropping the snapshot makes the next unfiltered getData go back to the
        // presenter.
        if (OriginalCustomers != null) {
            OriginalCustomers.clear();
            OriginalCustomers = null;
        }
    }

    @Override
    public void showList(ArrayList<CustomerCategoryBean> listContainers) {
        if (adapter != null) {
            adapter.clear();
        }
        // An empty or null result clears the current list and keeps the snapshot as it was.
        if (ListUtils.isEmpty(listContainers)) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // Only the first unfiltered result is stored, before the loop below changes it, so the
        // snapshot holds no checked flags and no sub-item links.
        if (OriginalCustomers == null && !isFilter()) {
            OriginalCustomers = CustomerCategoryBean.deepCopy(listContainers);
        }
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (CustomerCategoryBean category : listContainers) {
            if (!ListUtils.isEmpty(category.groups)) {
                for (CustomerCategoryGroupBean categoryGroupBean : category.groups) {
                    if (!ListUtils.isEmpty(categoryGroupBean.customers)) {
                        for (CustomerCategoryGroupScreenBean screenBean : categoryGroupBean.customers) {
                            //客户选中
                            if (!StringUtils.isEmpty(selectObjectKey) && selectObjectKey.equals(screenBean.object_key)) {
                                screenBean.setIsChecked(true);
                            }
                            // Sub-items are set even when customers is null or empty, so the
                            // adapter sees a leaf.
                            screenBean.setSubItems(screenBean.customers);
                            if (!ListUtils.isEmpty(screenBean.customers)) {
                                for (CustomerCategoryGroupScreenPersonalBean personalBean : screenBean.customers) {
                                    // Needed because tapping a personal row selects its parent
                                    // entry, not the row itself.
                                    personalBean.setParent(screenBean);
                                    //客户选中
                                    if (!StringUtils.isEmpty(selectObjectKey) && selectObjectKey.equals(personalBean.object_key)) {
                                        personalBean.setIsChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    categoryGroupBean.setSubItems(categoryGroupBean.customers);
                }
            }
            category.setSubItems(category.groups);
            res.add(category);
        }
        // Only the categories go into the flat list. Deeper rows appear when a category is
        // expanded through the sub-items set above.
        adapter = new CustomerWithScreenAdapter(new ArrayList<>(res));
        recyclerView.setAdapter(adapter);
        // A new layout manager is set on every rebuild along with the new adapter.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithScrollTop(this));
        if (isFilter()) {
            // Filtered results are fully expanded so every match is visible. Otherwise only the
            // last category is opened; with 3 categories, data size 3 gives index 2.
            adapter.expandAll();
        } else {
            adapter.expand(adapter.getData().size()-1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws the four row types of the tree: 4 is a category, 3 a group, 1 a company or customer
     * entry, and 2 a customer under a company. Each row's icon and text colour switch with the
     * entry's checked flag.
     */
    public class CustomerWithScreenAdapter extends CustomerListAdapter{

        public CustomerWithScreenAdapter(ArrayList<MultiItemEntity> data) {
            super(data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, MultiItemEntity entity) {
            // Attaches the bound entity to the holder so other code can get the entity back from
            // the view.
            helper.setAssociatedObject(entity);
            switch (helper.getItemViewType()) {
                case 2: {
                    final CustomerCategoryGroupScreenPersonalBean screenBean = (CustomerCategoryGroupScreenPersonalBean) entity;
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(screenBean.getListTitle());
                    if (screenBean.isChecked) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company_customer);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_select));
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_customer_unselect);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_unselect));
                    }
                    // A personal row never returns itself: a tap selects its parent entry, and a
                    // row without a parent does nothing.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (screenBean.getParent() != null) {
                                onSelect(screenBean.getParent());
                            }
                        }
                    });
                }
                break;
                case 1: {
                    final CustomerCategoryGroupScreenBean screenBean = (CustomerCategoryGroupScreenBean) entity;
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(screenBean.getListTitle());
                    ImageView ivArrow = helper.getView(R.id.ivArrow);
                    // Hidden first because rows are recycled, and a previous company row may have
                    // left the arrow visible.
                    ivArrow.setVisibility(View.GONE);
                    // object_type "2" marks a plain customer, which never shows an expand arrow.
                    // Any other type is drawn as a company and gets an arrow only when it has
                    // customers under it.
                    if ("2".equals(screenBean.object_type)) {
                        if (screenBean.isChecked) {
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_customer);
                            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_select));
                        } else {
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_customer_unselect);
                            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_unselect));
                        }
                    } else {

                        if (screenBean.isChecked) {
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company);
                            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_select));
                        } else {
                            helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_company_unselect);
                            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_unselect));
                        }

                        if (screenBean.customers != null && screenBean.customers.size() > 0) {
                            ivArrow.setVisibility(View.VISIBLE);

                            if (screenBean.isExpanded()) {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                            } else {
                                helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                            }
                            ivArrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read at tap time, not at bind time, so it
                                    // stays correct after rows above have expanded or collapsed.
                                    int pos = helper.getAdapterPosition();
                                    if (screenBean.isExpanded()) {
                                        // Expanding or collapsing is tied to the arrow only, so
                                        // tapping the row itself still selects the entry.
                                        collapse(pos, false);
                                    } else {
                                        expand(pos, false);
                                        recyclerView.smoothScrollToPosition(pos);
                                    }
                                }
                            });
                        }
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSelect(screenBean);
                        }
                    });
                }
                break;
                case 3: {
                    final CustomerCategoryGroupBean categoryGroup = (CustomerCategoryGroupBean) entity;
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(categoryGroup.getListTitle());

                    if (categoryGroup.isChecked) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_select));
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_group_unselect);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_unselect));
                    }
                    if (categoryGroup.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    // A group row only toggles expansion on tap; it cannot be selected.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (categoryGroup.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                    // A long press on a group or category opens the expand and collapse menu for
                    // the whole list.
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setExpandAlert();
                            return true;
                        }
                    });
                }
                break;
                case 4:
                    final CustomerCategoryBean category = (CustomerCategoryBean) entity;
                    TextView tvTitle = helper.getView(R.id.tvTitle);
                    tvTitle.setText(category.getListTitle());
                    //选中
                    if (category.isChecked) {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_select));
                    } else {
                        helper.setImageResource(R.id.ivIcon, R.mipmap.icon_customer_category_unselect);
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.customer_screen_unselect));
                    }
                    if (category.isExpanded()) {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_yes);
                    } else {
                        helper.setImageResource(R.id.ivArrow, R.mipmap.icon_expand_no);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = helper.getAdapterPosition();
                            if (category.isExpanded()) {
                                // Categories use the one-argument expand and collapse, whereas
                                // groups and companies above pass false as the second argument.
                                collapse(pos);
                            } else {
                                expand(pos);
                                recyclerView.smoothScrollToPosition(pos);
                            }
                        }
                    });
                    helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            setExpandAlert();
                            return true;
                        }
                    });
                    break;
            }
        }
    }



    /**
     * In report-begin mode the chosen customer is not returned; the user is asked for an opening
     * amount instead. Otherwise the name and id are returned, along with the caller's three
     * position extras (each -1 when absent), so the caller knows which of its rows started the
     * pick.
     */
    protected void onSelect(final CustomerCategoryGroupScreenBean customerInfo) {
        if (isReportBegin) {
            showAddDialog(customerInfo.object_key, "请输入["+customerInfo.getObjectTitle()+"]的累计额");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(BACK_CUSTOMER_NAME, customerInfo.getObjectTitle());
        intent.putExtra(BACK_CUSTOMER_ID, customerInfo.object_key);
        intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra(EXTRA_POSITION, -1));
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showAddDialog(final String id, String title) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.view_edit_text, null);
        final EditText dialogEditText = (EditText) view.findViewById(R.id.etDepartmentName);
        // The hint says what the sign of the amount means.
        dialogEditText.setHint("欠本公司的填写正数，本公司欠款填写负数");
        mDialog.setTitle("新增");
        mDialog.setView(view);
        mDialog.setMessage(title);
        mDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                double amount = StringUtils.toDouble(dialogEditText.getText().toString());
                addBegin(id, amount);
                // The keyboard is hidden after the request has started.
                SoftInputUtils.hideSoftInput(mInstance, dialogEditText);
            }
        });
        mDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Shows progress and posts the amount as a string, so 12.5 is sent as "12.5". On success the
     * screen closes with RESULT_OK but no data; on failure it stays open and shows the server
     * message. onFinish hides the progress in both cases.
     */
    private void addBegin(String customerId, double amount) {
        showProgress();
        OKHttpUtils.addReportBegin(customerId, amount + "", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }


    /**
     * Action sheet with three options: expand everything, show groups only (collapse all, then
     * expand the groups), or collapse everything.
     */
    private void setExpandAlert() {
        new AlertView(null, null, "取消", null,
                new String[]{"展开所有", "展开分组", "收起所有"},
                mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is ignored, so the cancel entry changes nothing.
                if (position == -1) {
                    return;
                }
                switch (position) {
                    case 0:
                        // Uses the adapter field, which showList replaces on every rebuild, so the
                        // menu always acts on the current list.
                        adapter.expandAll();
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        adapter.collapseAll();
                        adapter.expandGroup();
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        adapter.collapseAll();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void refreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
    }

    @Override
    public boolean isFilter() {
        if (!StringUtils.isEmpty(keyword)) {
            return true;
        }
        boolean hasColumn = false;
        if (!ListUtils.isEmpty(columns)) {
            for (ScreenColumnBean columnBean : columns) {
                switch (columnBean.getColumn_control()) {
                    case 1:
                        if (!StringUtils.isEmpty(columnBean.getColumn_value_name())) {
                            hasColumn = true;
                        }
                        break;
                    case 2:
                    case 3:
                        if (!StringUtils.isEmpty(columnBean.getColumn_key())) {
                            hasColumn = true;
                        }
                        break;
                }
            }

        }
        // The JSON is parsed only when no column matched, because one active column already
        // settles the result.
        if (!hasColumn && !StringUtils.isEmpty(screen)) {
            try {
                JSONObject jsonObject = new JSONObject(screen);
                Iterator<String> iterKeys = jsonObject.keys();
                while (iterKeys.hasNext()) {
                    String key = iterKeys.next();
                    if (!StringUtils.isEmpty(jsonObject.getString(key))) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return hasColumn;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_manage_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        // Only a RESULT_OK reply to REQUEST_CHOOSE that carries data is handled; cancelling the
        // filter screen keeps the current filter.
        switch (resCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CHOOSE:
                        if (data != null) {
                            screen = data.getStringExtra("BACK_TO_STRING");
                            listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                            // columns may come back null; the filter button then falls back to the
                            // default columns.
                            columns = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
                            // The list is reloaded with the new filter; with every field cleared,
                            // getData falls back to the snapshot.
                            getData();
                        }
                        break;
                }
                break;
        }
    }
}
