/*
 * Shows a searchable, filterable and paged list of material collections fetched from the server,
 * either for browsing and editing or for picking one or more items to hand back to the calling
 * screen. Intent extras read in initVariable choose the mode, the pick limit and any ids already
 * chosen. initView wires the views and, after a short delay, builds the header spinners and starts
 * the first load. All filter state lives in the shared columns list, which the spinners, the
 * search box and the filter screen's result each write before loadData sends it to
 * OKHttpUtils.collection_search. Each response fills or extends the adapter and updates the edit
 * and delete permission flags, and in grid mode a ProductPhotoBrowser pages through the same
 * adapter and asks for further pages when it runs past the loaded items.
 */
package com.quarobex.lacesecret.module.material;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.JsonCollection;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.add.AddModelActivity;
import com.quarobex.lacesecret.module.material.detail.ModelDetailActivity;
import com.quarobex.lacesecret.module.material.filter.CollectionFilterActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.lacesecret.widget.photo_browser.BasePhotoBrowser;
import com.quarobex.lacesecret.widget.photo_browser.ProductPhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CompanyModelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ProductPhotoBrowser.ProductEventListener {
    /**
     * Extra key under which a copy of the current filter columns is handed to the filter screen.
     */
    public static final String PUT_COLUMNS = "PUT_COLUMNS";//放回的标记
    /**
     * Extra key for the order and tag list last returned by the filter screen, passed back to it
     * on the next open.
     */
    public static final String PUT_LIST_TOPROCH = "PUT_LIST_TOPROCH";//放回的标记
    /**
     * Result extra key for the chosen item names; multi-item results are comma-joined with a
     * trailing comma.
     */
    public static String BACK_COLLECTION_NAME = "BACK_COLLECTION_NAME";
    /**
     * Result extra key for the chosen collection ids, joined the same way as the names.
     */
    public static String BACK_COLLECTION_KEY = "BACK_COLLECTION_KEY";
    /**
     * Caller's slot from EXTRA_REQUEST_POSITION, -1 when absent; it is echoed unchanged in every
     * result this screen returns.
     */
    private int f_position;
    /**
     * Filled from the filter screen's EXTRA_ORDER_LIST result and sent back to that screen on the
     * next open, so its choices survive a round trip.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> listColumnsBeans;
    private String productId;
    private String productName;
    /**
     * Ids chosen before this screen opened; loaded items whose getItemId matches one of them are
     * marked checked.
     */
    private String[] column_unit_keys;
    /**
     * Pick limit: 1 returns the tapped item at once, while a value above 1 turns on multi-check in
     * the adapter and shows the check bar.
     */
    private int max_num;
    /**
     * 0 means browse and add mode (modular "1"); any other value means selection mode (modular
     * "0").
     */
    private int screening;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutLinear;
    private LinearLayoutManager layoutGrid;
    private CollectionAdapter collectionAdapter;
    private NoDataViewUtils noDataViewUtils;
    private SwipeRefreshUitl mSwipeRefreshViewUtil;
    /**
     * Filter string returned by the filter screen; it is sent with both the paged search and the
     * check-all request.
     */
    private String screen;
    /**
     * 1-based page number: a refresh resets it to 1, load more raises it, and a failed or empty
     * later page lowers it again so the next attempt asks for the same page.
     */
    private int page = 1;
    private SearchView searchView;
    /**
     * Shared filter state; each entry is matched to a spinner adapter by column name, and the
     * entry with control 2 carries the search box text.
     */
    private List<CollectionFilterActivity.Column> columns;
    private LinearLayout choose_pro_head_layout;
    /**
     * One adapter per header spinner, in build order; the adapter's title equals its column's
     * name, which is how setColumns and onActivityResult pair them.
     */
    private List<SpinnerAdapter> adapters = new ArrayList<>();
    /**
     * Both permission strings start empty, so edit and delete actions are refused until a
     * successful response sets them; a response with no rule sets both to "1".
     */
    String material_modular_edit = "";//1有模块编辑权限 0没有
    String material_modular_delete = "";//1有模块删除权限 0没有

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_company_modle;
    }

    /**
     * True while the spinners are being built and the first load runs, so selection callbacks
     * fired by the initial setSelection do not start extra loads; onAfter clears it.
     */
    private boolean isSpinner;
    /**
     * Set for the whole length of a request, so the photo browser does not ask for another page
     * while one is in flight.
     */
    private boolean isLoadingData;

    /**
     * Reads the launch extras; for example "1,2,3" becomes {"1","2","3"}, while a missing value
     * gives an empty array so the preselect loop in loadData does nothing.
     */
    @Override
    protected void initVariable() {

        Intent intent = getIntent();
        f_position = intent.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        max_num = intent.getIntExtra("max_num", 0);
        screening = intent.getIntExtra("screening", 0);
        productId = intent.getStringExtra("productId");//产品id
        productName = intent.getStringExtra("productName");//产品名称
        String column_unit_key = intent.getStringExtra("column_unit_key");//已选择id【1,2,3】
        if (column_unit_key == null) {
            column_unit_keys = new String[0];
        } else {
            column_unit_keys = column_unit_key.split(",");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds the default filter columns. The spinner switch in initSpinnerData matches strings
     * that appear here as the third argument, so only the sort field, category and elasticity
     * entries get spinners, in that order. The entry with control 2 is the one the search box
     * writes to.
     */
    @Override
    protected void initData() {
        super.initData();
        columns = new ArrayList<>();
        CollectionFilterActivity.Column column0 = new CollectionFilterActivity.Column("orderField", "0", "排序字段", "默认排序", 0);
        columns.add(column0);
        CollectionFilterActivity.Column column1 = new CollectionFilterActivity.Column("orderDir", "0", "排序方式", "默认排序", 1);
        columns.add(column1);
        CollectionFilterActivity.Column column2 = new CollectionFilterActivity.Column("collection_pname", "", "产品型号", "", 2);
        columns.add(column2);
        CollectionFilterActivity.Column column3 = new CollectionFilterActivity.Column("collection_material", "", "原料成分", "", 3);
        columns.add(column3);
        CollectionFilterActivity.Column column4 = new CollectionFilterActivity.Column("collection_mtype", "", "机型", "", 4);
        columns.add(column4);
        CollectionFilterActivity.Column column5 = new CollectionFilterActivity.Column("ctime", "", "创建时间", "", 16);
        columns.add(column5);
        CollectionFilterActivity.Column column6 = new CollectionFilterActivity.Column("utime", "", "修改时间", "", 17);
        columns.add(column6);
        CollectionFilterActivity.Column column7 = new CollectionFilterActivity.Column("category", "0", "产品类别", "所有", 9);
        columns.add(column7);
        CollectionFilterActivity.Column column8 = new CollectionFilterActivity.Column("inventory", "0", "库存", "全部", 10);
        columns.add(column8);
        CollectionFilterActivity.Column column9 = new CollectionFilterActivity.Column("elasticity", "0", "弹力类型", "所有状态", 11);
        columns.add(column9);

        CollectionFilterActivity.Column column10 = new CollectionFilterActivity.Column("collection_price", "", "产品价格", "", 12);
        columns.add(column10);

        CollectionFilterActivity.Column column11 = new CollectionFilterActivity.Column("collection_notes", "", "备注", "", 14);
        columns.add(column11);
        CollectionFilterActivity.Column column12 = new CollectionFilterActivity.Column("qTagIds", "", "产品标签", "", 15);
        columns.add(column12);
        CollectionFilterActivity.Column column13 = new CollectionFilterActivity.Column("collection_width", "", "花宽", "", 13);
        columns.add(column13);
        CollectionFilterActivity.Column column14 = new CollectionFilterActivity.Column("collection_height", "", "花高", "", 19);
        columns.add(column14);
        CollectionFilterActivity.Column column15 = new CollectionFilterActivity.Column("collection_freeheight", "", "净拉花高", "", 18);
        columns.add(column15);
        CollectionFilterActivity.Column column16 = new CollectionFilterActivity.Column("product_cloth_price", "", "胚布价格", "", 22);
        columns.add(column16);
        CollectionFilterActivity.Column column17 = new CollectionFilterActivity.Column("product_pname", "", "公司产品型号", "", 20);
        columns.add(column17);
        CollectionFilterActivity.Column column18 = new CollectionFilterActivity.Column("collection_cname", "", "生产厂家", "", 21);
        columns.add(column18);

    }

    /*点击事件*/
    private void clickUpdate() {
        if ("1".equals(material_modular_edit)) {
            btn_add_modle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps rejected by isFastClick are dropped, so a double tap does not open two
                    // add screens.
                    if (!CommonUtil.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, AddModelActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("productName", productName);
                    startActivityForResult(intent, 9);
                }
            });
        } else {
            btn_add_modle.setTextColor(getResources().getColor(R.color.gray89));
        }
    }

    /**
     * Sets up the top bar, both layout managers, the adapter, paging, the search box and the
     * mode-specific bars, then defers the spinner build and the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("货源库");
        topBar.showLeftBtn();
        // Opens the filter screen with copies of the current columns and order list; its result
        // arrives under request code 5 in onActivityResult.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, CollectionFilterActivity.class);
                if (!ListUtils.isEmpty(columns)) {
                    ArrayList<CollectionFilterActivity.Column> list = new ArrayList<>(columns);
                    intent.putParcelableArrayListExtra(PUT_COLUMNS, list);
                }
                //筛选排序 - 支持标签
                if (!ListUtils.isEmpty(listColumnsBeans)) {
                    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> listToproch = new ArrayList<>(listColumnsBeans);
                    intent.putParcelableArrayListExtra(PUT_LIST_TOPROCH, listToproch);
                }
                startActivityForResult(intent, 5);
            }
        });
        // When a product id is given, the edit bar is shown and the check bar hidden; later mode
        // checks may change these again.
        if (!StringUtils.isEmpty(productId)) {
            rl_edit.setVisibility(View.VISIBLE);
            ll_check.setVisibility(View.GONE);
        }
        // A selected toggle means grid mode, which matches the grid layout set below; each tap
        // swaps the layout manager and records the new mode in the selected state.
        findViewById(R.id.choose_pro_change).setSelected(true);
        findViewById(R.id.choose_pro_change).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    //线性
                    mRecyclerView.setLayoutManager(layoutLinear);
                    // A fresh adapter is built over the old one's data, so the click listeners,
                    // list flag and pick limit have to be set again on the new instance.
                    collectionAdapter = new CollectionAdapter(mInstance, collectionAdapter.getData());
                    collectionAdapter.setmListener(mMyItemClickListener);
                    collectionAdapter.setmLongClickListener(mMyItemLongClickListener);
                    collectionAdapter.setIsList(true);
                    if (max_num > 1)
                        collectionAdapter.setMax_num(max_num);
                    mRecyclerView.setAdapter(collectionAdapter);
                    v.setSelected(false);
                } else {
                    //网格
                    mRecyclerView.setLayoutManager(layoutGrid);
                    collectionAdapter = new CollectionAdapter(mInstance, collectionAdapter.getData1());
                    collectionAdapter.setmListener(mMyItemClickListener);
                    collectionAdapter.setmLongClickListener(mMyItemLongClickListener);
                    collectionAdapter.setIsList(false);
                    if (max_num > 1)
                        collectionAdapter.setMax_num(max_num);
                    mRecyclerView.setAdapter(collectionAdapter);
                    v.setSelected(true);
                }
            }
        });
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshViewUtil = new SwipeRefreshUitl(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        choose_pro_head_layout = (LinearLayout) findViewById(R.id.choose_pro_head_layout);
        layoutLinear = new LinearLayoutManager(mInstance);
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);

        // Three columns per row; the screen starts in grid mode.
        layoutGrid = new GridLayoutManager(mInstance, 3);
        mRecyclerView.setLayoutManager(layoutGrid);
        collectionAdapter = new CollectionAdapter(mInstance);
        collectionAdapter.setIsList(false);
        collectionAdapter.setIsModle(true);
        mRecyclerView.setAdapter(collectionAdapter);

        // Load more only fires once more than 6 items are loaded; it advances the page and appends
        // the results.
        new LoadMoreRecycleViewUtils(mRecyclerView) {
            @Override
            public void onLoadMore() {
                if (collectionAdapter.getData().size() > 6) {
                    page++;
                    loadData(false);
                }
            }
        };

        collectionAdapter.setmListener(mMyItemClickListener);
        collectionAdapter.setmLongClickListener(mMyItemLongClickListener);
        Handler handler = new Handler();
        // The 20 ms delay runs the spinner build and first load after setup finishes, showing the
        // refresh indicator first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
                initSpinnerData();
            }
        }, 20);
        searchView = (SearchView) findViewById(R.id.searchView);
        // The search action copies the trimmed text into the control-2 column and reloads from
        // page 1; returning true consumes the action.
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                for (CollectionFilterActivity.Column column : columns) {
                    if (2 == column.getColumn_control()) {
                        column.setColumn_value_name(searchView.getText().toString().trim());
                    }
                }
                loadData(true);
                return true;
            }
        });
        // Clearing the search reloads, except when onActivityResult has just changed the text
        // itself; the flag is consumed by that one skipped clear.
        searchView.setOnTextClearListener(new SearchView.OnTextClearListener() {
            @Override
            public void onClear() {
                if (!isActivityResult) {
                    loadData(true);
                } else
                    isActivityResult = false;
            }
        });
        // Browse mode shows the add button and hides the check bar; selection mode hides the add
        // button.
        if (screening == 0) {
            modular = "1";
            btn_add_modle.setVisibility(View.VISIBLE);
            ll_check.setVisibility(View.GONE);
        } else {
            modular = "0";
            btn_add_modle.setVisibility(View.GONE);
            // A single pick needs no edit bar, since a tap returns at once; a multi pick passes
            // the limit to the adapter so it can show checkboxes.
            if (max_num == 1) {
                rl_edit.setVisibility(View.GONE);
            } else {
                collectionAdapter.setMax_num(max_num);
                ll_check.setVisibility(View.GONE);
                ll_check.setVisibility(View.VISIBLE);
            }
        }
        // Returns every item that matches the current filters, not just the loaded pages.
        btn_checkAll.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                checkAll();
            }
        });
        // Joins the names and ids of checked items in the adapter's current data, each followed by
        // a comma; two items give, for example, "A,B," and "7,9,". The caller's POS and POSI
        // extras are echoed back, defaulting to -1.
        btn_checkComplete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                List<JsonCollection> collectionList = collectionAdapter.getData();
                StringBuilder sname = new StringBuilder();
                StringBuilder sid = new StringBuilder();
                for (JsonCollection jsonCollection : collectionList) {
                    if (jsonCollection.isCheck()) {
                        String name = jsonCollection.getItemName();
                        String id = jsonCollection.getCollection_id();
                        sname.append(name + ",");
                        sid.append(id + ",");
                    }
                }
                Intent data = new Intent();
                data.putExtra("EXTRA_REQUEST_POSITION", f_position);
                data.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                data.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                data.putExtra(BACK_COLLECTION_NAME, sname.toString());
                data.putExtra(BACK_COLLECTION_KEY, sid.toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });

    }

    /**
     * For each column the switch recognises, builds a 45 dp spinner with equal weight across the
     * header row and a full-width drop-down opened just below it. Columns with no items are
     * skipped, so the header children are sort field, category and elasticity at indices 0, 1 and
     * 2. onActivityResult relies on those indices. The first load starts here while isSpinner is
     * still true.
     */
    private void initSpinnerData() {
        isSpinner = true;
        choose_pro_head_layout.removeAllViews();
        for (final CollectionFilterActivity.Column col : columns) {
            ArrayList<Spinner_Item> spinner_items = new ArrayList<>();
            switch (col.getColumn_value()) {
                case "排序字段":
                    spinner_items.add(new Spinner_Item("0", "默认排序"));
                    spinner_items.add(new Spinner_Item("1", "添加时间"));
                    spinner_items.add(new Spinner_Item("2", "产品型号"));
                    spinner_items.add(new Spinner_Item("3", "修改时间"));
                    break;
                case "产品类别":
                    spinner_items.add(new Spinner_Item("0", "所有类别"));
                    spinner_items.add(new Spinner_Item("1", "面料"));
                    spinner_items.add(new Spinner_Item("2", "大边"));
                    spinner_items.add(new Spinner_Item("3", "睫毛"));
                    spinner_items.add(new Spinner_Item("4", "小边"));
                    break;
                case "弹力类型":
                    spinner_items.add(new Spinner_Item("0", "所有状态"));
                    spinner_items.add(new Spinner_Item("1", "有弹"));
                    spinner_items.add(new Spinner_Item("2", "无弹"));
                    break;
            }
            if (spinner_items.size() == 0) continue;

            AppCompatSpinner spinner = new AppCompatSpinner(mInstance);
            spinner.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, PixelUtil.Dp2Px(mInstance, 45));
            lp.weight = 1;
            spinner.setLayoutParams(lp);
            spinner.setBackgroundDrawable(null);
            spinner.setDropDownWidth(PixelUtil.getScreenWidth(mInstance));
            spinner.setDropDownVerticalOffset(PixelUtil.Dp2Px(mInstance, 45));

            SpinnerAdapter adapter = new SpinnerAdapter(mInstance);

            // The title is the column name, which is the key setColumns and onActivityResult use
            // to pair an adapter with its column.
            adapter.setTitle(col.getColumn_name());

            adapter.setDatas(spinner_items);
            spinner.setAdapter(adapter);
            spinner.setSelection(0);

            spinner.setOnItemSelectedListener(listener);
            choose_pro_head_layout.addView(spinner);

            // Adapters are appended, so their order matches the header children.
            adapters.add(adapter);

        }
        loadData(true);
    }

    TextView btn_add_modle;
    Button btn_checkAll;
    Button btn_checkComplete;
    LinearLayout ll_check;
    RelativeLayout rl_edit;
    TopBar topBar;

    /**
     * Swipe-to-refresh and the add and filter results all reload from page 1 through here.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
        loadData(true);
    }

    /**
     * Sent with each search so the server knows whether the list is for adding or for selecting.
     */
    private String modular = "1";//1 添加模块  0 选择模块

    /**
     * Loads one page. A refresh clears the photo-browser highlight, resets the check-all label and
     * returns to page 1, while a non-refresh call fetches the current page and appends it.
     */
    private void loadData(final boolean isRefresh) {
        showProgressDialog("加载中...");
        isLoadingData = true;
        onBeforeLoadData(isRefresh);
        if (isRefresh) {
            isAllCheck = false;
            btn_checkAll.setText("全 选");
            page = 1;
        }
        // The request carries every piece of filter state: product id, page, spinner adapters,
        // columns, the filter screen's string, search text and mode.
        OKHttpUtils.collection_search(productId, page, adapters, columns, screen, searchView.getText().toString().trim(), modular, new MyResultCallback<BaseJson<ValuePager<JsonCollection>, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
                if (page <= 1)
                    noDataViewUtils.setVisibility(View.VISIBLE);
                else if (!isRefresh)
                    page--;
                onLoadDataError(request, e);
            }

            @Override
            public void onResponse(BaseJson<ValuePager<JsonCollection>, ?> baseJson) {
                // Code 1 is success; permissions are updated before the handler message so
                // clickUpdate sees the new values.
                if (baseJson.getCode() == 1) {
                    ValuePager<JsonCollection> collectionValuePager = baseJson.getValue();
                    final ValuePager<JsonCollection> valuePager = baseJson.getValue();
                    if (valuePager != null && valuePager.rule != null) {
                        material_modular_delete = valuePager.rule.material_modular_delete;
                        material_modular_edit = valuePager.rule.material_modular_edit;
                    } else {
                        material_modular_edit = "1";
                        material_modular_delete = "1";
                    }
                    // Posting to the handler runs clickUpdate on the main thread after this
                    // callback returns.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    // In selection mode an add button is added once; the filter button is already
                    // in the right-button list, so after the add button goes in the size check
                    // stops any repeat.
                    if (screening == 1 && topBar.getRightBtnList().size() < 2) {
                        topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                Intent intent = new Intent(mInstance, AddModelActivity.class);
                                intent.putExtra("productId", productId);
                                intent.putExtra("productName", productName);
                                startActivityForResult(intent, 9);
                            }
                        });
                    }
                    if (collectionValuePager != null) {
                        ArrayList<JsonCollection> collection_dataList = collectionValuePager.getList();
                        if (collection_dataList != null) {
                            // Marks each item whose id equals any preselected key; for keys {"3"},
                            // the item with id "3" is checked. Items are never unchecked here.
                            for (JsonCollection jsonCollection : collection_dataList) {
                                for (String column_unit_key : column_unit_keys) {
                                    if (jsonCollection.getItemId().equals(column_unit_key))
                                        jsonCollection.setCheck(true);
                                }
                            }
                        }
                        if (collection_dataList != null && collection_dataList.size() > 0) {
                            // A refresh replaces the adapter data and load more appends to it.
                            if (isRefresh) {
                                collectionAdapter.setData(collection_dataList);
                            } else {
                                collectionAdapter.addData(collection_dataList);
                            }
                            noDataViewUtils.setVisibility(View.GONE);
                            collectionAdapter.notifyDataSetChanged();

                        } else {
                            // An empty first page clears the list and shows the empty view; an
                            // empty later page steps the page back and shows the no-more-data
                            // toast.
                            if (page <= 1) {
                                collectionAdapter.clean();
                                collectionAdapter.notifyDataSetChanged();
                                noDataViewUtils.setVisibility(View.VISIBLE);
                            } else {
                                page--;
                                ToastUtil.showToastTest(R.string.datanull);
                            }
                        }

                    } else {
                        // With no pager at all, the first page is cleared, while later pages keep
                        // what is shown and only report no data.
                        if (page <= 1) {
                            collectionAdapter.clean();
                            collectionAdapter.notifyDataSetChanged();
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        } else {
                            noDataViewUtils.setVisibility(View.GONE);
                            ToastUtil.showToastTest(R.string.datanull);
                        }

                    }
                } else if (baseJson.getCode() == 2255 || baseJson.getCode() == 2931) {
                    Toast.makeText(CompanyModelActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Any other code shows the server message; the list is cleared only when the
                    // failed request was for the first page.
                    ToastUtil.showToastTest(baseJson.getMessage());
                    if (page <= 1) {
                        collectionAdapter.clean();
                        collectionAdapter.notifyDataSetChanged();
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every response code, so the photo browser can update or close and the
                // totals are refreshed.
                onLoadDataResponse(baseJson, isRefresh);

            }

            // Closes the progress dialog opened at the start of loadData.
            @Override
            public void onFinish() {
                closeProgressDialog();

            }

            // Clears both loading flags and stops the refresh indicator whatever the outcome;
            // clearing isSpinner here is what lets later spinner picks trigger reloads.
            @Override
            public void onAfter() {
                super.onAfter();
                isSpinner = false;
                isLoadingData = false;
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
            }
        });


    }

    /**
     * The adapter's current position is recorded even while isSpinner is set; only picks made
     * after the first load copy the spinner state into columns and reload.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
            if (!isSpinner) {
                mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
                setColumns();
                loadData(true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * For each column and adapter with the same name, copies the spinner id as the column key and
     * the item name at that index as its value name. For example, category at position 2 gives key
     * "2" and name "大边". The id must be a numeric string, because it is parsed as the item index.
     */
    private void setColumns() {
        if (!ListUtils.isEmpty(adapters) && !ListUtils.isEmpty(columns)) {
            for (CollectionFilterActivity.Column column : columns) {
                for (SpinnerAdapter adapter : adapters) {
                    if (adapter.getTitle().equals(column.getColumn_name())) {
                        column.setColumn_key(adapter.getSpinnnerId());
                        column.setColumn_value_name(adapter.getItem(Integer.parseInt(adapter.getSpinnnerId())).getItem_name());
                    }
                    if (adapter.getTitle().equals("state") && column.getColumn_name().equals("elasticity")) {
                        if ("3".equals(adapter.getSpinnnerId())) {
                            column.setColumn_key("1");
                        } else if ("4".equals(adapter.getSpinnnerId())) {
                            column.setColumn_key("2");
                        } else if ("0".equals(adapter.getSpinnnerId())) {
                            column.setColumn_key("0");
                        }
                        column.setColumn_value_name(adapter.getItem(Integer.parseInt(column.getColumn_key())).getItem_name());
                    }
                }
            }
        }
    }

    /**
     * Reset with the check-all label on every refresh.
     */
    private boolean isAllCheck = false;

    /**
     * Asks the server for the simple list matching screen and columns, joins each pname and id
     * with trailing commas, returns them with f_position and closes. Unlike the complete button it
     * does not echo POS or POSI. On failure the server message is shown and the screen stays open.
     */
    private void checkAll() {
        showProgressDialog("正在保存");
        OKHttpUtils.collection_simple_list(screen, columns, new MyResultCallback<BaseJson<List<JsonCollection>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<JsonCollection>, ?> response) {
                if (response.isSuccess()) {
                    StringBuilder sname = new StringBuilder();
                    StringBuilder sid = new StringBuilder();
                    for (JsonCollection collection_data : response.getValue()) {
                        String name = collection_data.getCollection_pname();
                        String id = collection_data.getCollection_id();
                        sname.append(name + ",");
                        sid.append(id + ",");
                    }
                    Intent data = new Intent();
                    data.putExtra("EXTRA_REQUEST_POSITION", f_position);
                    data.putExtra(BACK_COLLECTION_NAME, sname.toString());
                    data.putExtra(BACK_COLLECTION_KEY, sid.toString());
                    setResult(RESULT_OK, data);
                    finish();
                } else
                    toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }
        });
    }

    /**
     * Created on the main thread during construction, so its messages run on the main looper; what
     * 1 means permissions have been refreshed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                clickUpdate();
            }
        }
    };
    /**
     * In selection mode, a single pick returns the tapped item's name and id at once, while a
     * multi pick toggles both the item's check flag and the holder's checkbox, so no rebind is
     * needed. In browse mode, edit permission is required; grid mode opens the photo browser and
     * list mode opens the detail screen with request code 5.
     */
    BaseAdapter.MyItemClickListener mMyItemClickListener = new BaseAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (screening == 1) {
                if (max_num == 1) {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_REQUEST_POSITION", f_position);
                    data.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                    data.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                    data.putExtra(BACK_COLLECTION_NAME, collectionAdapter.getData().get(position).getItemName());
                    data.putExtra(BACK_COLLECTION_KEY, collectionAdapter.getData().get(position).getCollection_id());
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    if (holder instanceof CollectionAdapter.ListViewHolder) {
                        CollectionAdapter.ListViewHolder holderList = (CollectionAdapter.ListViewHolder) holder;
                        if (collectionAdapter.getData().get(position).isCheck()) {
                            collectionAdapter.getData().get(position).setCheck(false);
                            holderList.chooseProListCheck.setChecked(false);
                        } else {
                            collectionAdapter.getData().get(position).setCheck(true);
                            holderList.chooseProListCheck.setChecked(true);
                        }
                    } else {
                        CollectionAdapter.GridViewHolder holderGrid = (CollectionAdapter.GridViewHolder) holder;
                        if (collectionAdapter.getData().get(position).isCheck()) {
                            collectionAdapter.getData().get(position).setCheck(false);
                            holderGrid.chooseProListCheck.setChecked(false);
                        } else {
                            collectionAdapter.getData().get(position).setCheck(true);
                            holderGrid.chooseProListCheck.setChecked(true);
                        }
                    }
                }


            } else {
                if ("1".equals(material_modular_edit)) {
                    if (!collectionAdapter.isList()) {
                        onProductItemClickedInGrid(position);
                    } else {
                        Intent intent = new Intent(mInstance, ModelDetailActivity.class);
                        intent.putExtra("collection_id", collectionAdapter.getItem(position).getCollection_id());
                        intent.putExtra("collection_name", collectionAdapter.getItem(position).getItemName());
                        startActivityForResult(intent, 5);
                    }
                } else {
                    Toast.makeText(CompanyModelActivity.this, "无权限访问", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * Only users with delete permission get the confirm dialog; the event is always consumed, so a
     * long press never also counts as a tap.
     */
    BaseAdapter.MyItemLongClickListener mMyItemLongClickListener = new BaseAdapter.MyItemLongClickListener() {

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
            if ("1".equals(material_modular_delete)) {
                new AlertDialog.Builder(mInstance)
                        .setMessage(getString(R.string.hint_delete))
                        .setPositiveButton(R.string.queren,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        delete(position);
                                    }
                                })
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            }
            return true;
        }
    };

    /**
     * 删除产品
     */
    private void delete(final int position) {
        OKHttpUtils.delete_collection(collectionAdapter.getItem1(position).getItemId(), new MyResultCallback<BaseJson>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                super.onResponse(baseJson);
                if (baseJson.getCode() == 1) {
                    collectionAdapter.rmoveItem(position);
                    collectionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest(R.string.hint_error);
            }
        });
    }

    private boolean isActivityResult;

    /**
     * Ignores cancelled results. Request code 9 comes back from the add screen and only refreshes
     * the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Applies the filter screen's result. The search column's text goes into the search
            // box, with isActivityResult set so the clear listener does not reload. Each spinner
            // adapter's position comes from its column key, with an empty key meaning 0. Controls
            // 0, 9 and 11 set header children 0, 1 and 2, following the build order. onRefresh
            // then reloads with the new state.
            case 5:
                screen = data.getStringExtra("BACK_TO_STRING");
                listColumnsBeans = data.getParcelableArrayListExtra("EXTRA_ORDER_LIST");
                ArrayList<CollectionFilterActivity.Column> columnList = data.getParcelableArrayListExtra("BACK_TO_PRODUCT");
                if (columnList != null) {
                    columns = columnList;
                    for (CollectionFilterActivity.Column column : columns) {
                        if (2 == column.getColumn_control()) {
                            isActivityResult = true;
                            searchView.setText(column.getColumn_value_name());
                        }
                        for (SpinnerAdapter adapter : adapters) {
                            if (column.getColumn_name().equals(adapter.getTitle())) {
                                if ("".equals(column.getColumn_key())) {
                                    adapter.setCurPostions(0);
                                } else
                                    adapter.setCurPostions(Integer.parseInt(column.getColumn_key()));
                            }
                            if (adapter.getTitle().equals("state") && column.getColumn_name().equals("collection_elasticity")) {//适配API
                                adapter.setCurPostions(Integer.parseInt(column.getColumn_key()));
                            }
                            if (column.getColumn_control() == 0 && !"".equals(column.getColumn_key())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(0)).setSelection(Integer.parseInt(column.getColumn_key()));//排序字段
                            }
                            if (9 == column.getColumn_control() && !"".equals(column.getColumn_key())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(1)).setSelection(Integer.parseInt(column.getColumn_key()));//产品类别
                            }
                            if (11 == column.getColumn_control() && !"".equals(column.getColumn_key())) {
                                ((AppCompatSpinner) choose_pro_head_layout.getChildAt(2)).setSelection(Integer.parseInt(column.getColumn_key()));//弹力类型
                            }
                        }
                    }
                    onRefresh();
                }
                break;
            case 9:
                onRefresh();
                break;
        }
    }

    /**
     * The browser opened most recently; load results update its loading message or hide it.
     */
    protected ProductPhotoBrowser photoBrowser;


    /**
     * Taken from the last successful response: the total sizes the photo browser and the page
     * count appears in its loading message.
     */
    protected int responseTotalCount = 0;
    protected int responsePageCount = 0;

    /**
     * A browser counts as active only while it is showing, so load callbacks leave a closed one
     * alone.
     */
    protected boolean photoBrowserIsActive() {
        return photoBrowser != null && photoBrowser.isShowing();
    }

    /**
     * A new search starts from page 1, so the old photo-browser highlight no longer points at the
     * same item.
     */
    protected void onBeforeLoadData(boolean isRefresh) {
        if (isRefresh) {
            collectionAdapter.setPhotoBrowserSelectedIndex(-1);
        }
    }

    /**
     * A failed load closes the browser rather than leaving it waiting on a page that will not
     * come.
     */
    protected void onLoadDataError(Request request, Exception e) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            photoBrowser.hide();
        }
    }

    /**
     * With the browser open, a failed or empty reply closes it; otherwise the first photo of the
     * loaded page is reloaded at pageSize × (page − 1), so pageSize 20 and page 3 give index 40.
     * The total and page counts arrive as strings and must be numeric to parse.
     */
    protected void onLoadDataResponse(BaseJson<ValuePager<JsonCollection>, ?> productListResponse, boolean isRefresh) {
        if (photoBrowserIsActive()) {
            photoBrowser.hideLoadingMessage();
            if (productListResponse.getCode() != 1 || productListResponse.getValue() == null) {
                photoBrowser.hide();
            } else {
                Log.d("onLoadDataResponse", "onLoadDataResponse: " + productListResponse.getValue().getPageSize());
                Log.d("onLoadDataResponse", "onLoadDataResponse: " + productListResponse.getValue().getPage());
                photoBrowser.reloadPhotoAtIndex(productListResponse.getValue().getPageSize() * (productListResponse.getValue().getPage() - 1));
            }
        }

        if (productListResponse.getCode() == 1 && productListResponse.getValue() != null) {
            responseTotalCount = Integer.parseInt(productListResponse.getValue().getTotalCount());
            responsePageCount = Integer.parseInt(productListResponse.getValue().getPageCount());
        }
    }

    /**
     * The browser is sized to the server's total count rather than the loaded count, so swiping
     * past the loaded items triggers willCreatePage paging; it opens at the tapped position.
     */
    protected void onProductItemClickedInGrid(int position) {
        ProductPhotoBrowser photoBrowser = new ProductPhotoBrowser(this);
        photoBrowser.setProductEventListener(this);
        photoBrowser.setPhotoCount(responseTotalCount);
        photoBrowser.setInitializePhotoIndex(position);
        photoBrowser.show(this);
        this.photoBrowser = photoBrowser;
    }

    /**
     * A loaded index fills the photo from the adapter item. Past the end, and with no load
     * running, the next page is requested and a loading message is shown. For example, with 40
     * items loaded at pageSize 20, index 40 raises page from 2 to 3, and the reply then reloads
     * index 40.
     */
    @Override
    public void willCreatePage(BasePhotoBrowser photoBrowser, int index, Photo photo) {
        if (index < collectionAdapter.getItemCount()) {
            JsonCollection product = collectionAdapter.getItem1(index);
            photo.setUrl(product.getCollectionImagePreviewUrl());
            photo.setRawUrl(product.getCollectionImageUrl());
            photo.setPhotoName(product.getItemName());
            photo.setCompany_name(product.getCompany().getCompany_shortname());
        } else if (!isLoadingData) {
            page++;
            ((ProductPhotoBrowser) photoBrowser).showLoadingMessage(String.format("正在加载第%d页,共%d页", page, responsePageCount));
            loadData(false);
        }
    }

    /**
     * Keeps the list scrolled to the photo being viewed and highlights that item.
     */
    @Override
    public void didChangePage(BasePhotoBrowser photoBrowser, int index) {
        mRecyclerView.getLayoutManager().scrollToPosition(index);
        collectionAdapter.setPhotoBrowserSelectedIndex(index);
    }

    /**
     * Redraws the list so the last highlighted item shows when the browser closes.
     */
    @Override
    public void willHide(BasePhotoBrowser photoBrowser) {
        collectionAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail screen for the photo being viewed, with the same request code as the list
     * tap.
     */
    @Override
    public void didViewProductInfo(ProductPhotoBrowser photoBrowser, int currentIndex) {
        Intent intent = new Intent(mInstance, ModelDetailActivity.class);
        intent.putExtra("collection_id", collectionAdapter.getItem(currentIndex).getCollection_id());
        intent.putExtra("collection_name", collectionAdapter.getItem(currentIndex).getItemName());
        startActivityForResult(intent, 5);
    }
}
