/*
 * Lets the user filter a server-side list of stock rows and pick one, in two modes chosen by the
 * menuWarehouse extra. In mode "3" the chosen row's fields are copied into the caller's columns
 * and returned as this activity's result; in mode "4" tapping a row opens InventoryRecordList for
 * it. The filter form is a SheetAdapter over columns. match() collects each column marked
 * isIscheck into columns_choose, sends them to houseList, or to priceList when a title extra was
 * given, and binds the reply through listHouseAdapter(). Each row arrives as an Object whose
 * string form, braces around comma-separated key=value pairs, is parsed again wherever a field is
 * needed: in HouseAdapter.convert for display, and in comesBack() and toInventory() once a row is
 * chosen. Results from picker screens and from WarehouseSearch come back through onActivityResult,
 * which updates a form column and usually rebuilds the form and queries again.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.JsonInventoryInitial;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.report.settings.Inventory.InventoryRecordList;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.ScrollListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import butterknife.BindView;
import okhttp3.Request;

/*
    menuWarehouse有两个值，分别是3和4，当为3时表示点击的标题是仓库货物，当值为4时表示点击的标题是库存列表
*/
public class WarehouseEditActivity extends BaseActivity {

    /**
     * The filter form; each upDate() sets a new SheetAdapter on this list.
     */
    @BindView(R.id.warehouse_recyclerView)
    ScrollListView warehouse_recyclerView;
    /**
     * Shown instead of recyclerView when a query returns no rows or fails.
     */
    @BindView(R.id.fl_no_data)
    LinearLayout fl_no_data;
    /**
     * Tapping this runs a fresh query from page 1 with the columns checked at that moment.
     */
    @BindView(R.id.warehouse_recyclerView_matching)
    TextView warehouse_recyclerView_matching;
    /**
     * Visible only in mode "3", where it sends the chosen row back to the caller.
     */
    @BindView(R.id.warehouse_save_button)
    TextView warehouse_save_button;
    /**
     * Result rows, bound to houseAdapter; scrolling to its end calls onLoadMore.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Rebuilt by every upDate() from columns; the setXxxResult methods write picker results into
     * its items by form position.
     */
    SheetAdapter adapter;
    HouseAdapter houseAdapter;
    /**
     * Values supplied by the caller in mode "3"; when the list is not null it sets isFrom, and its
     * values are copied onto columns that have the same title.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> affair_from; //从外面携带进来的值
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * columns is the filter form, columns_choose the checked subset sent with queries, columnsBack
     * the list returned to the caller or passed to InventoryRecordList, and columns1 the form
     * returned by WarehouseSearch.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns, columns_choose, columnsBack, columns_fill_data, columns_quantity, columns1;
    /**
     * True when affair_from was supplied; it stops initView from checking columns against
     * match_condition.
     */
    boolean isFrom;
    /**
     * lisIscheck gains the title of each checked column on every match() and every mode "3"
     * upDate(), so titles pile up across queries.
     */
    List<String> lisIscheck, listIndex;
    /**
     * indexChoose is the chosen row position, -1 for none; indexChooseP copies it when that row is
     * bound; page is the last page requested, and match() resets it to 1.
     */
    int indexChoose = -1, indexChooseP = -1, page;
    /**
     * Created lazily by createDialog() and reused for every request.
     */
    ProgressDialog mProgressDialog = null;
    /**
     * gather goes to houseList and houseListOne, and when it is "1" each row hides one more
     * leading pair; the quantity_* strings are filled by comesBack() from the chosen row.
     */
    String gather, quantity_nub = "", quantity_price = "", quantity_cost = "";
    /**
     * Request codes for WarehouseSearch, InventoryRecordList and the edit flow; onActivityResult
     * dispatches on them.
     */
    public final static int WAREHOUSE_SEARCH = 257;
    public final static int INVENTORY_RECORD_LIST = 258;
    public final static int WAREHOUSE_EDITE = 259;


    /**
     * Request codes for the form pickers; for each one onActivityResult handles, it writes into
     * the form column at EXTRA_REQUEST_POSITION.
     */
    public final static int REQUEST_MULTI_SELECT = 17;
    public final static int REQUEST_SELECT_PICS = 18;
    public final static int REQUEST_HISTORY_INPUT = 19;
    public final static int REQUEST_OBJECT_INPUT = 20;
    public final static int REQUEST_RECORDER = 21;
    public final static int REQUEST_CHOOSE_PRODUCT = 22;
    public final static int REQUEST_CHOOSE_MODEL = 23;
    public final static int REQUEST_CHOOSE_MACHINE = 24;

    /**
     * "0" in mode "3" and "1" in mode "4"; it goes with every list request.
     */
    String modular;
    private String menuWarehouse;
    private String affairId;
    private String title;
    /**
     * Intent extra keys shared with the caller and with the screens this one starts.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_COLUMNS = "EXTRA_COLUMNS";
    public static final String EXTRA_MATCH_CONDITION = "EXTRA_MATCH_CONDITION";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    /**
     * Titles of the columns whose values become query conditions when initView checks columns;
     * without EXTRA_MATCH_CONDITION they are 产品型号 and 颜色.
     */
    ArrayList<String> match_condition;
    /**
     * The gather value parsed from the chosen row in mode "3"; it is returned under "gather".
     */
    String backGather;
    /**
     * String form of the chosen row; empty means nothing is chosen, and then the save button shows
     * an alert instead of returning.
     */
    String temporaryString;//方便选择
    /**
     * Holds the same "3" or "4" as menuWarehouse; it decides whether upDate() collects checked
     * columns and goes to WarehouseSearch as "type".
     */
    String warehouseType;
    /**
     * The last inventory_id written, either by row binding or by parsing the chosen row;
     * comesBack() and toInventory() parse it again from temporaryString before use.
     */
    String inventoryId;
    /**
     * Count of rows loaded so far, updated on each bind and on each load-more.
     */
    int intNb;
    /**
     * Read from response.extra.rule after every successful query; a value of 1 shows the edit
     * button on rows in mode "3".
     */
    int inventory_modular_edit;  //盘点模块是否可编辑
    /**
     * Unit values parsed from the chosen row in mode "4"; they become "0" when the pair has no
     * value.
     */
    String inventory_quantity_unit;
    String inventory_price_unit;
    /**
     * The chosen row's status value in mode "4", passed on to InventoryRecordList.
     */
    String status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_warehouse_edit;//view
    }

    @Override
    protected void initVariable() {
        // These start as empty strings, not null, because the save button and comesBack() call
        // equals on them.
        temporaryString = "";
        warehouseType = "";
        inventoryId = "";
        status = "";
        intNb = 0;
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        menuWarehouse = getIntent().getStringExtra("menuWarehouse");//3为仓库货物，4为库存管理
        affair_from = getIntent().getParcelableArrayListExtra("affair_from");
        title = getIntent().getStringExtra("title");
        gather = getIntent().getStringExtra("gather");
        // EXTRA_MATCH_CONDITION is turned by StringUtils.toList into the list of titles to match
        // on.
        String match = getIntent().getStringExtra(EXTRA_MATCH_CONDITION);
        if (!StringUtils.isEmpty(match)) {
            match_condition = StringUtils.toList(match);
        } else {
            match_condition = new ArrayList<>();
            //默认的匹配字段
            match_condition.add("产品型号");
            match_condition.add("颜色");
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // 点击仓库列表条目or库存列表右上角搜索进入条件
        houseAdapter = new HouseAdapter(mInstance, new ArrayList<>());
        // These lists start empty. In mode "4" columns stays empty until inventoryChoiceNo()
        // replaces it, so a query sent before that reply carries no conditions.
        columns = new ArrayList<>();//面料图等
        lisIscheck = new ArrayList<>();
        listIndex = new ArrayList<>();
        columns_choose = new ArrayList<>();//产品名称等
        columns_fill_data = new ArrayList<>();//产品名称等
        columnsBack = new ArrayList<>();
        columns_quantity = new ArrayList<>();
        // Mode "3": the form comes from the caller's EXTRA_COLUMNS.
        if ("3".equals(menuWarehouse)) {
            topBar.setText("仓库货物");
            tv_info.setText("仓库货物列表");
            warehouse_save_button.setVisibility(View.VISIBLE);
            warehouseType = "3";
            //columns只当做按钮赋值
            columns = getIntent().getParcelableArrayListExtra(EXTRA_COLUMNS);
            // columnsBack starts with every caller column, warehouse_note included, and holds the
            // same objects as columns, so edits made through the form show in both; toInventory()
            // later swaps in a copy of columns.
            columnsBack.addAll(columns);
            modular = "0";//仓库
            // 去除外界传递的warehouse_note
            int warehouse_note = -1;
            for (int i = 0; i < columns.size(); i++) {
                if ("warehouse_note".equals(columns.get(i).column_name)) {
                    warehouse_note = i;
                }
            }
            if (warehouse_note >= 0) {
                columns.remove(warehouse_note);
            }
            // Caller values and column_unit_key are copied by column_title, and the 产品型号 column is
            // also checked so that it becomes a query condition.
            if (affair_from != null) {
                isFrom = true;
                for (TransactionSheetForm.GroupsBean.ColumnsBean item : columns) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean fromItem : affair_from) {
                        if (item.column_title.equals(fromItem.column_title)) {
                            item.setColumn_name_value(fromItem.column_name_value);
                            item.column_unit_key = fromItem.column_unit_key;
                            if ("产品型号".equals(item.column_title)) {
                                item.isIscheck = true;
                            }
                        }
                    }
                }
            }

            // Height and width values that contain 厘米 lose their last two characters and the unit
            // selector is set to index 0, so the form holds the bare number; "120厘米" becomes
            // "120".
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : columns) {
                if ((columnsBean.column_title.equals("花高") || columnsBean.column_title.equals("花宽")) && (columnsBean.column_name_value.contains("厘米") || columnsBean.column_name_value.contains("厘米")) && columnsBean.column_name_value.length() > 2) {
                    //去掉末尾的单位
                    columnsBean.setColumn_name_value(columnsBean.column_name_value.substring(0, columnsBean.column_name_value.length() - 2));
                    columnsBean.setSelectUnit(0);
                }
            }
            //如果从外面传过来新增或编辑时会执行这里
            for (int i = 0; i < columns.size(); i++) {
                // Every column is flagged isWarehouse. Without affair_from, a column that has a
                // value is checked only if its title is in match_condition: under the defaults a
                // 颜色 column holding 红 is checked, while any other column with a value is
                // unchecked.
                columns.get(i).isWarehouse = true;
                //isFrom为false表示过来的不是新增也不是编辑，有值且属于匹配字段的条件被选中
                if (!isFrom && !StringUtils.isEmpty(columns.get(i).getColumn_name_value())) {
                    columns.get(i).isIscheck = match_condition != null && match_condition.contains(columns.get(i).column_title);
                }
            }
            // Builds the form; in this mode upDate() also appends the checked columns to
            // columns_choose.
            upDate();
        } else if (menuWarehouse.equals("4")) {
            // Mode "4": there is no save button because a tap on a row acts at once, and the form
            // arrives asynchronously from inventoryChoiceNo().
            warehouse_save_button.setVisibility(View.GONE);
            //库存管理
            if (StringUtils.isEmpty(title)) {
                topBar.setText("库存列表");
            } else {
                topBar.setText(title);
            }
            warehouseType = "4";
            inventoryChoiceNo();
            modular = "1";//盘点
        }

        // A RESULT_OK result with empty EXTRA_DATA_ID and EXTRA_AFFAIR_ID is set up front, so
        // leaving without a choice still returns OK with both ids cleared; comesBackAfter() sets
        // the real result when a row is chosen.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bundle.putString(EXTRA_DATA_ID, "");
            bundle.putString(EXTRA_AFFAIR_ID, "");
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
        //查询
        warehouse_recyclerView_matching.setOnClickListener(v -> {
            // The match button drops the selection and the list, then queries again; the flag
            // passed to houseList is true only in mode "3".
            indexChoose = -1;
            listHouse = new ArrayList<>();
            match("3".equals(menuWarehouse));
        });
        //添加
        if (StringUtils.isEmpty(title)) {
            // The add button exists only when no title was given, that is, only for the houseList
            // views.
            topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {

                    if (isDoubleClick(topBar)) {
                        return;
                    }
                    // Null values become empty strings before the form goes to WarehouseSearch,
                    // because the WAREHOUSE_SEARCH result handler compares old and new values with
                    // equals.
                    if (columns != null) {
                        for (TransactionSheetForm.GroupsBean.ColumnsBean item : columns) {
                            if (item.column_name_value == null) {
                                item.column_name_value = "";
                            }
                        }
                    }
                    Intent intent;
                    intent = new Intent(WarehouseEditActivity.this, WarehouseSearch.class);
                    // WarehouseSearch gets the mode and the current form; the edited form comes
                    // back under EXTRA_COLUMNS.
                    intent.putExtra("type", warehouseType);
                    intent.putParcelableArrayListExtra(EXTRA_COLUMNS, columns);
                    startActivityForResult(intent, WAREHOUSE_SEARCH);

                }
            });
        }
        warehouse_save_button.setOnClickListener(v -> {
            // Saving needs a chosen row; comesBack(-1) passes no row position, which only the mode
            // "4" path would use.
            if (temporaryString.equals("")) {
                new AlertView("提示", "请选择一个新的仓库货物", null, new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, (o, position) -> {
                }).show();
            } else {
                comesBack(-1);
            }

        });

        //列表设置数据
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {//上拉加载更多
                createDialog("加载中...");
                // page is advanced before the request. An empty page steps it back, so the next
                // scroll asks for the same page again. A failed response steps it back too.
                page++;
                if (StringUtils.isEmpty(title)) {

                    // Load-more reuses the columns_choose of the last match() and always passes
                    // false for the flag, whatever the match button sent.
                    OKHttpUtils.houseList(page, modular, gather, columns_choose, false, new MyResultCallback<HouseFormsJson>() {
                        @Override
                        public void onResponse(HouseFormsJson response) {
                            if (response.isSuccess()) {
                                if (!ListUtils.isEmpty(response.getValue())) {
                                    houseAdapter.addData(response.getValue());
                                } else {
                                    if (page > 1) {
                                        toast("已经全部加载完毕");
                                        page--;
                                    }
                                }

                            } else {
                                ToastUtil.showToastTest(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            // A load-more failure steps the page back and keeps the rows
                            // already loaded.
                            page--;
                            super.onError(request, e);
                        }

                        @Override
                        public void onFinish() {
                            // Closes the dialog that createDialog opened for this page.
                            mProgressDialog.dismiss();
                        }
                    });
                } else {

                    OKHttpUtils.priceList(page, modular, columns_choose, new MyResultCallback<HouseFormsJson>() {
                        @Override
                        public void onResponse(HouseFormsJson response) {
                            if (response.isSuccess()) {
                                if (!ListUtils.isEmpty(response.getValue())) {
                                    houseAdapter.addData(response.getValue());
                                } else {
                                    if (page > 1) {
                                        toast("已经全部加载完毕");
                                        page--;
                                    }
                                }

                            } else {
                                ToastUtil.showToastTest(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            page--;
                            super.onError(request, e);
                        }

                        @Override
                        public void onFinish() {
                            mProgressDialog.dismiss();
                        }
                    });
                }
            }
        };
    }

    @Override
    protected void initData() {
        // The first query starts at page 1 with whatever columns are checked at this point.
        super.initData();
        indexChoose = -1;
        listHouse = new ArrayList();
        match();

    }

    /**
     * Only one dialog exists: a request made while it is showing just changes its message, and
     * each request's onFinish dismisses it.
     */
    private void createDialog(String title) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            //点击对话框外部不取消
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(title);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Rows of the current result, kept as a raw list because each row is an Object that is parsed
     * from its string form; addData points it at the adapter's list, so rows from load-more can be
     * reached by position.
     */
    List listHouse;

    private void match() {
        match(false);
    }

    //重新筛选列表
    private void match(Boolean type) {
        // A new query always starts at page 1 and rebuilds columns_choose from the checked
        // columns, so here no condition is sent twice.
        page = 1;
        columns_choose.clear();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).isIscheck) {
                columns_choose.add(columns.get(i));
                lisIscheck.add(columns.get(i).column_title);
            }
        }
        createDialog(getString(com.chad.library.R.string.loading));
        // Without a title the houseList endpoint is used, with gather and the flag; with a title
        // priceList is used, and it takes neither.
        if (StringUtils.isEmpty(title)) {
            OKHttpUtils.houseList(page, modular, gather, columns_choose, type, new MyResultCallback<HouseFormsJson>() {
                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        // The reply replaces the whole list, and the old selection is cleared
                        // because its position no longer applies.
                        listHouse = response.getValue();
                        listHouseAdapter();
                        temporaryString = "";
                        indexChoose = -1;

                        // response.extra.rule must be present in a successful reply; its
                        // inventory_modular_edit decides whether mode "3" rows show the edit
                        // button.
                        inventory_modular_edit=response.extra.rule.inventory_modular_edit;
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    // On failure the list is emptied, so the no-data view shows instead of old
                    // rows.
                    listHouse = null;
                    listHouseAdapter();
                    super.onError(request, e);
                }

                @Override
                public void onFinish() {
                    mProgressDialog.dismiss();
                }
            });
        } else {
            OKHttpUtils.priceList(page, modular, columns_choose, new MyResultCallback<HouseFormsJson>() {
                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        listHouse = response.getValue();
                        listHouseAdapter();
                        temporaryString = "";
                        indexChoose = -1;

                        inventory_modular_edit=response.extra.rule.inventory_modular_edit;
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    listHouse = null;
                    listHouseAdapter();
                    super.onError(request, e);
                }

                @Override
                public void onFinish() {
                    mProgressDialog.dismiss();
                }
            });
        }

    }


    //从服务端请求单条数据，页面刷新改页数据
    private void updateOne(String inventoryId, int position) {
        // Replaces only one row, so scroll position and the other rows stay; temporaryString is
        // cleared here but indexChoose is not.
        createDialog(getString(com.chad.library.R.string.loading));
        temporaryString = "";
        if (StringUtils.isEmpty(title)) {
            OKHttpUtils.houseListOne(inventoryId, modular, gather, new MyResultCallback<HouseFormsJson>() {

                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        List listHouse = response.getValue();
                        // Only the first returned row is used, written into the adapter's list at
                        // the given position, which must lie inside that list; an empty reply
                        // leaves the row unchanged.
                        if (!ListUtils.isEmpty(listHouse) && listHouse.size() > 0) {
                            houseAdapter.getDatas().set(position, listHouse.get(0));
                            houseAdapter.notifyItemChanged(position);

                        }
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    mProgressDialog.dismiss();
                }
            });
        } else {
            OKHttpUtils.priceListOne(inventoryId, modular, new MyResultCallback<HouseFormsJson>() {

                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        List listHouse = response.getValue();
                        if (!ListUtils.isEmpty(listHouse) && listHouse.size() > 0) {
                            houseAdapter.getDatas().set(position, listHouse.get(0));
                            houseAdapter.notifyItemChanged(position);

                        }
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    mProgressDialog.dismiss();
                }
            });
        }
    }
    //库存管理模块获取初始筛选条件
    private void inventoryChoiceNo() {
        // Loads the starting filter form for mode "4". Columns with a non-empty value start
        // checked and so become conditions of the next match(). No dialog is shown, and an
        // unsuccessful reply only shows a toast.
        OKHttpUtils.getInventoryInitialList(new MyResultCallback<JsonInventoryInitial>() {
            @Override
            public void onResponse(JsonInventoryInitial response) {
                if (response.isSuccess()) {
                    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> list = response.getValue();
                    // Replaces columns entirely; columns_choose is rebuilt by the next match().
                    columns = list;
                    for (int i = 0; i < columns.size(); i++) {
                        columns.get(i).isWarehouse = true;
                        if (columns.get(i).getColumn_name_value().equals("")) {
                            columns.get(i).isIscheck = false;
                        } else {
                            columns.get(i).isIscheck = true;
                        }
                    }
                    upDate();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //弹出窗口填充
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> houseChoiceColumns(TransactionSheetForm model) {
        // Copies model.fill into a new list, keeps that list in columns_fill_data and also returns
        // it.
        ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
        //填充参数获取
        list.addAll(model.fill);
        columns_fill_data = list;
        return list;
    }

    private void listHouseAdapter() {
        // A null or empty list hides the result list and tv_info and shows fl_no_data.
        if (listHouse == null || listHouse.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            fl_no_data.setVisibility(View.VISIBLE);
            tv_info.setVisibility(View.GONE);
        } else {
            // Each bind sets a new layout manager and attaches the adapter again.
            recyclerView.setVisibility(View.VISIBLE);
            fl_no_data.setVisibility(View.GONE);
            intNb = listHouse.size();
            houseAdapter.refreshData(listHouse);
            recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            recyclerView.setAdapter(houseAdapter);
        }
        // The click listener is installed on every call, whether or not there are rows, and reads
        // listHouse at the moment of the click.
        houseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In mode "4" a tap acts at once by opening the record for that row; in mode "3"
                // it only marks the row, and the save button confirms it.
                if (menuWarehouse.equals("4")) {
                    temporaryString = listHouse.get(position) + "";
                    comesBack( position);//返回值有inventory_id
                } else {
                    temporaryString = listHouse.get(position) + "";
                    indexChoose = position;
                    houseAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Binds one result row: parses its string form into key=value tokens, shows the later tokens
     * in a nested list, and turns the ll_delete area into a delete button in mode "4" or an edit
     * button in mode "3".
     */
    public class HouseAdapter extends CommonAdapter<Object> {//listHouse是ArrayList<object>只能实例化Object类型


        public HouseAdapter(Context mInstance, List listHouse) {
            super(mInstance, R.layout.item_house_matching, listHouse);
        }

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            View chooseView = holder.getView(R.id.house_list_choose);
            LinearLayout delete = holder.getView(R.id.ll_delete);
            TextView tvOrderDelete = holder.getView(R.id.tvOrderDelete);
            RecyclerView listRecycleView = holder.getView(R.id.listRecycleView);
            // The first and last characters are cut off, then the rest is split on commas:
            // "{inventory_id=7, s=97, 颜色=红}" gives "inventory_id=7, s=97, 颜色=红" and three tokens,
            // where every key after the first keeps a leading space.
            String iTem = item + "";
            //去除大括号
            String  withoutLastElement = iTem.substring(0, iTem.length() - 1);
            String product = withoutLastElement.substring( 1, withoutLastElement.length());
            String[] arr = convertStrToArray(product);
            String inventoryID = "";
            String intStatus = "";
            // inventoryID comes only from a token whose key is exactly inventory_id, which means a
            // key without a leading space, as the first token has; intStatus is the value of the
            // second token whatever its key. In the example above they are "7" and "97".
            for (int i = 0; i < arr.length; i++) {
                String token = arr[i];
                Log.d("convert", "convert: "+token);
                String[] arEq = token.split("=");
                for (int j = 0; j < arEq.length; j++) {
                    if (j == 1) {
                        if (arEq[0].equals("inventory_id")) {
                            inventoryID = arEq[1];
                        }
                        if ( i== 1) {
                            intStatus = arEq[1];
                        }
                    }
                }
            }
            // Leading pairs are hidden: four under the 价格盘点列表 title, three when gather is "1",
            // otherwise two. With six tokens and gather "1" the nested list shows tokens 3 to 5; a
            // row with fewer tokens than the start index makes subList throw.
            List figure = Arrays.asList(arr);
            ListRecycleAdapter listAdapter;
            if ("价格盘点列表".equals(title)) {
                listAdapter = new ListRecycleAdapter(mInstance, figure.subList(4, figure.size()), intStatus, inventoryID);//切割
            } else if ("1".equals(gather)) {
                listAdapter = new ListRecycleAdapter(mInstance, figure.subList(3, figure.size()), intStatus, inventoryID);//切割
            } else {
                listAdapter = new ListRecycleAdapter(mInstance, figure.subList(2, figure.size()), intStatus, inventoryID);//切割
            }
            //设置内容布局管理器
            listRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
            //设置固定大小
            listRecycleView.setHasFixedSize(true);
            //设置是否允许滑动
            listRecycleView.setNestedScrollingEnabled(false);
            //设置适配器
            listRecycleView.setAdapter(listAdapter);
            // A tap on a nested field acts like a tap on the whole row and uses the outer
            // position, so the full row area responds.
            listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position_item) {
                    if (menuWarehouse.equals("4")) {
                        temporaryString = item + "";
                        comesBack(position);
                    } else {
                        temporaryString = item + "";
                        indexChoose = position;
                        Log.d("onItemClick", "onItemClick: "+indexChoose);
                        houseAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                    return false;
                }
            });
            //由menuWarehouse变量读取是库存管理列表还是仓库列表
            if (menuWarehouse.equals("4")) {    //管理界面
                // Delete is offered only when there is no title; in price lists the area is
                // hidden.
                if (StringUtils.isEmpty(title)) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
                // The field is overwritten on every bind, so it ends up holding the id of the last
                // row bound, not the one tapped; the choice paths parse the id again from
                // temporaryString.
                inventoryId = inventoryID;
                tvOrderDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Button index 1 is 确定; index 0 cancels and does nothing.
                        new AlertView("删除", "确定要删除库存吗", null, new String[]{"取消", "确定"}, null, mInstance, AlertView.Style.Alert, (o, position) -> {
                            if (position == 1) {
                                if (ListUtils.isEmpty(listHouse)) {
                                    return;
                                }
                                // The id to delete is the value of the row string's first pair, so
                                // that pair must carry the inventory id.
                                String firstPair = product.split("," )[0];
                                String deleteId = firstPair.split("=")[1];
                                OKHttpUtils.deleteWarehouse(deleteId, new MyResultCallback<BaseJson<?, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<?, ?> response) {
                                        super.onResponse(response);
                                        // A successful delete clears the selection and queries
                                        // again from page 1; the server message is shown as a
                                        // toast either way.
                                        if (response.isSuccess()) {
                                            indexChoose = -1;
                                            listHouse = new ArrayList();
                                            match();
                                        }
                                        Toast.makeText( getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(Request request, Exception e) {
                                        super.onError(request, e);
                                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                });
                            }

                        }).show();
                    }
                });

            } else {
                // In mode "3" the same area becomes a blue 编辑 button, shown only when the last
                // query's rule had inventory_modular_edit equal to 1.
                if (inventory_modular_edit==1){
                    delete.setVisibility(View.VISIBLE);
                }else{
                    delete.setVisibility(View.GONE);
                }
                delete.setBackgroundColor(getResources().getColor(R.color.blue_sky));
                tvOrderDelete.setText("编辑");

                // The chosen row shows the mark on every bind, so rebinding after a load or a
                // scroll keeps inventoryId and temporaryString set.
                if (indexChoose == position) {
                    chooseView.setVisibility(View.VISIBLE);
                    indexChooseP = indexChoose;
                    inventoryId = inventoryID;
                    temporaryString = item + "";

                } else {
                    chooseView.setVisibility(View.GONE);
                }
            }
            //盘点编辑操作
            delete.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Tapping the area records this row and calls toInventory(), which opens
                    // WarehouseSearch for the row's inventory id; the row position goes along so
                    // the result can refresh just this row.
                    temporaryString = item + "";
                    toInventory(position);
                }
            });
        }

        @Override
        public void addData(List<Object> list) {
            // Rows from load-more are appended to the adapter's own list, and listHouse is pointed
            // at that list so click handlers index the same rows the adapter shows.
            mDatas.addAll(list);
            listHouse = mDatas;
            intNb = listHouse.size();
            notifyDataSetChanged();
        }
    }
    /**
     * StringTokenizer skips empty tokens, so "a=1,,b=2" gives two tokens where split would give
     * three; a comma inside a value still breaks it into separate tokens.
     */
    public static String[] convertStrToArray(String str) {
        StringTokenizer st = new StringTokenizer(str, ",");
        // countTokens() sizes the array exactly, so every slot gets filled.
        String[] temp = new String[st.countTokens()];

        int i = 0;
        while (st.hasMoreTokens()) {
            String pre = st.nextToken();
            temp[i] = pre;
            i++;
        }
        return temp;
    }

    //筛选表头结构
    private void upDate() {
        // The if has no braces and covers only this loop: in mode "3" checked columns are appended
        // to columns_choose without clearing it, and match() later clears and rebuilds it.
        if ("3".equals(warehouseType)) //仓库货物，获取查询条件值
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).isIscheck) {
                    columns_choose.add(columns.get(i));
                    lisIscheck.add(columns.get(i).column_title);
                }
            }
        // 去除column_control=-1的字段
        for (int i = 0; i < columns.size(); i++) {
            // After a removal the next column shifts into index i, so i-- makes the loop check
            // that index again; two SECTION columns at 2 and 3 are then both removed.
            if (columns.get(i).column_control == TransactionSheetForm.SECTION) {
                columns.remove(i);
                i--;
            }
        }
        // A new SheetAdapter is built each time, so form positions follow the current order of
        // columns after SECTION entries are gone.
        adapter = new SheetAdapter(columns, this, affairId, 1000);
        warehouse_recyclerView.setAdapter(adapter);
    }


    /**
     * 接收各选择页面回传的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so backing out of a picker leaves its column unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        int requestPosition = -1;
        //解析requestPosition
        if (data != null) {
            // Position of the form column that launched the picker, or -1 when the result does not
            // carry one.
            requestPosition = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        }
        switch (requestCode) {
            // 多选
            case REQUEST_MULTI_SELECT:
                setMultiSelectResult(requestPosition, data.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                // Multi-select refreshes the form and requeries. The cases for 274, 275,
                // 276, 279 and 32 do neither and only update the row.
                upDate();
                match();
                break;
            // 历史输入
            case REQUEST_HISTORY_INPUT:
                setHistoryInputResult(requestPosition, data.getStringExtra("EXTRA_RESULT"));
                upDate();
                match();
                break;
            // 对象输入
            case REQUEST_OBJECT_INPUT:
                setObjectInputResult(requestPosition, data.getStringExtra("EXTRA_OBJECT_ID"), data.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                upDate();
                match();
                break;
            // 选择产品
            case REQUEST_CHOOSE_PRODUCT:
                setProductResult(requestPosition, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                upDate();
                match();
                break;
            // 选择型号
            case REQUEST_CHOOSE_MODEL:
                setModelResult(requestPosition, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                upDate();
                match();
                break;
            // 选择机台
            case REQUEST_CHOOSE_MACHINE:
                setMachineResult(requestPosition, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                upDate();
                match();
                break;
            // Collection results are written only when a key came back; this case and the next few
            // neither rebuild the form nor query again.
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
                String value = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String column_unit_key7 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (column_unit_key7 != null)
                    setCollectiionResult(requestPosition, value, column_unit_key7);
                break;

            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS:
                String value1 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String column_unit_key71 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (column_unit_key71 != null)
                    setCollectiionResult(requestPosition, value1, column_unit_key71);
                break;
            case 276:  //业务年月
                // The year-month result carries title, name and value separately; setTimeFilter
                // decides which of them to apply.
                String column_title = data.getStringExtra("column_title");
                String column_name = data.getStringExtra("column_name");
                String column_name_value = data.getStringExtra("column_name_value");
                setTimeFilter(requestPosition, column_title, column_name, column_name_value);
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                String bill_order_number = data.getStringExtra("bill_order_number");
                getBillNumber(requestPosition, bill_order_number);
                break;
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT:
                String resultLongText = data.getStringExtra("EXTRA_INPUT");
                setLongTextInputResult(requestPosition, resultLongText);
                break;
            // Returns from WarehouseSearch with an edited form. The two forms are compared index
            // by index, so columns1 must be at least as long as columns.
            case WAREHOUSE_SEARCH:
                indexChoose = -1;
                columns1 = data.getExtras().getParcelableArrayList(EXTRA_COLUMNS);

                //条件值有变化的字段设为选中
                for (int i = 0; i < columns.size(); i++) {
                    // A column is checked when its value goes from empty to set, or from a
                    // non-empty value to anything different: "" to "红", "红" to "蓝" and "红" to ""
                    // all check it. Unchanged columns keep whatever isIscheck came back.
                    if ("".equals(columns.get(i).getColumn_name_value()) && !"".equals(columns1.get(i).getColumn_name_value())) {
                        columns1.get(i).isIscheck = true;
                    }
                    if (!"".equals(columns.get(i).getColumn_name_value()) &&
                            !columns.get(i).getColumn_name_value().equals(columns1.get(i).getColumn_name_value())) {
                        columns1.get(i).isIscheck = true;
                    }

                }
                // The returned form replaces columns, and isWarehouse is set again on its objects
                // before the form is rebuilt and queried.
                columns = columns1;
                for (int i = 0; i < columns.size(); i++) {
                    columns.get(i).isWarehouse = true;
                }
                upDate();
                match();

                break;
            // 库存管理进
            case INVENTORY_RECORD_LIST: //库存列表
            // The record screen and the edit screen both return here: with an inventoryId and a
            // valid position only that row is fetched again, otherwise the whole list is queried
            // again.
            case WAREHOUSE_EDITE:
                // This local inventoryId hides the field, so the field keeps its value.
                String inventoryId = data.getStringExtra("inventoryId");
                if (!StringUtils.isEmpty(inventoryId) && requestPosition >= 0) {
                    updateOne(inventoryId, requestPosition);
                } else {
                    match();
                }

                break;
        }
    }


    /**
     * Turns the chosen row string into column values for the caller; position is the row index, or
     * -1 when called from the save button.
     */
    private void comesBack(int position) {
        //仓库货物
        if (menuWarehouse.equals("3")) {
            // Does nothing when no row is chosen.
            if (!temporaryString.equals("")) {
                String str = temporaryString;
                Log.d("temporaryString", "comesBack: "+temporaryString);
                String  withoutLastElement = str.substring(0, str.length() - 1);
                String product = withoutLastElement.substring( 1, withoutLastElement.length());
                String[] arrFG = convertStrToArray(product);
                for (int i = 0; i < arrFG.length; i++) {
                    String token = arrFG[i];
                    String[] arEq = token.split("=");
                    // gather is matched after trim, so its leading space does not matter; an empty
                    // value leaves backGather as it was.
                    if ("gather".equals(arEq[0].trim())) {
                        if (arEq.length > 1 && !arEq[1].isEmpty()) {
                            backGather = arEq[1];
                        }
                    } else if (arEq[0].equals("inventory_id")) {
                        if (!arEq[1].isEmpty()) {
                            inventoryId = arEq[1];
                        }
                    } else {
                        // Any other key loses its first character, the space left after the comma,
                        // before it is compared with column titles.
                        arEq[0] = arEq[0].substring(1, arEq[0].length());//去掉首个字符
                        for (int k = 0; k < columnsBack.size(); k++) {
                            // The j loop visits the key part and then the value part: at j 0 a
                            // matching column is cleared and at j 1 it gets the value, so " 颜色=红"
                            // ends as 红 and " 颜色" without "=" ends empty. 生产机台 is renamed to 机台选择
                            // so it matches that column's title.
                            for (int j = 0; j < arEq.length; j++) {
                                if (arEq[0].equals("生产机台")) {
                                    arEq[0] = "机台选择";
                                }

                                // 库存数量 is kept in quantity_nub; in this mode comesBackAfter does
                                // not send it.
                                if (arEq[0].equals("库存数量")) {
                                    if (j == 1) {
                                        quantity_nub = arEq[1];
                                    } else {
                                        quantity_nub = "";
                                    }
                                }

                                if (arEq[0].equals(columnsBack.get(k).column_title)) {
                                    if (j == 1) {
                                        columnsBack.get(k).setColumn_name_value(arEq[1]);
                                    } else {
                                        columnsBack.get(k).column_name_value = "";
                                    }
                                }
                            }
                        }
                    }
                }
                // Sends columnsBack, now filled, back through comesBackAfter.
                comesBackAfter(position);
            }
        } else if ("4".equals(menuWarehouse)) {
            //库存管理
            columnsBack=new ArrayList<>();
            columnsBack.addAll(columns);
            if (!temporaryString.equals("")) {
                String str = temporaryString;
                String  withoutLastElement = str.substring(0, str.length() - 1);
                String product = withoutLastElement.substring( 1, withoutLastElement.length());
                String[] arrFG = convertStrToArray(product);

                for (int i = 0; i < arrFG.length; i++) { //arrFG为数组
                    String token = arrFG[i];
                    String[] arEq = token.split("=");
                    if (arEq[0].equals("inventory_id")) {
                        if (!arEq[1].isEmpty()) {
                            inventoryId = arEq[1];
                        }
                    } else {
                        arEq[0] = arEq[0].substring(1, arEq[0].length());
                        boolean haveThis = true;//是否需要作为新成员加入
                        // haveThis stays true only when no column title matches the key and the
                        // key is not status, 单位 or 价格单位; such a key is appended as a new column.
                        // With an empty columnsBack the loops never run and every key is appended.
                        for (int k = 0; k < columnsBack.size(); k++) {
                            for (int j = 0; j < arEq.length; j++) {
                                if (arEq[0].equals("生产机台")) {
                                    arEq[0] = "机台选择";
                                }

                                // Quantity, price, cost and the two units are copied to fields for
                                // InventoryRecordList; a missing unit value becomes "0", and the
                                // other missing values become empty.
                                if (arEq[0].equals("库存数量")) {
                                    if (j == 1) {
                                        quantity_nub = arEq[1];
                                    } else {
                                        quantity_nub = "";
                                    }
                                }

                                if (arEq[0].equals("核算价格")) {
                                    if (j == 1) {
                                        quantity_price = arEq[1];
                                    } else {
                                        quantity_price = "";
                                    }
                                }

                                if (arEq[0].equals("货物总成本")) {
                                    if (j == 1) {
                                        quantity_cost = arEq[1];
                                    } else {
                                        quantity_cost = "";
                                    }
                                }
                                if (arEq[0].equals("单位")) {
                                    if (j == 1) {
                                        inventory_quantity_unit = arEq[1];
                                    } else {
                                        inventory_quantity_unit = "0";
                                    }
                                }
                                if (arEq[0].equals("价格单位")) {
                                    if (j == 1) {
                                        inventory_price_unit = arEq[1];
                                    } else {
                                        inventory_price_unit = "0";
                                    }
                                }
                                if (arEq[0].equals(columnsBack.get(k).column_title)) {
                                    if (j == 1) {
                                        columnsBack.get(k).setColumn_name_value(arEq[1]);
                                    } else {
                                        columnsBack.get(k).column_name_value = "";
                                    }
                                    haveThis = false;
                                } else {
                                    if (arrFG[0].equals("inventory_id")) {
                                        haveThis = false;
                                    }
                                    // status is captured only when no column has that title, and
                                    // it is never appended as a column.
                                    if (arEq[0].equals("status")) {
                                        if (j == 1) {
                                            status = arEq[j];
                                        }
                                        haveThis = false;
                                    }
                                    if (arEq[0].equals("单位")) {
                                        haveThis = false;
                                    }
                                    if (arEq[0].equals("价格单位")) {
                                        haveThis = false;
                                    }
                                }
                            }
                        }
                        if (haveThis) {//该成员不存在时新建并加入columnsBack
                            TransactionSheetForm.GroupsBean.ColumnsBean vhaveThis = new TransactionSheetForm.GroupsBean.ColumnsBean();
                            vhaveThis.column_title = arEq[0];
                            // For example " 备注=abc" with no 备注 column becomes a new column titled
                            // 备注 with the value abc; a key with no value part gets an empty value.
                            if (arEq.length == 2) {
                                vhaveThis.setColumn_name_value(arEq[1]);
                            } else {
                                vhaveThis.column_name_value = "";
                            }
                            columnsBack.add(vhaveThis);
                        }
                    }
                }

                comesBackAfter(position);
            }

        }
    }

    //弹窗编辑模块，编辑跳转
    private void toInventory(int item) {
        //库存管理
        columnsBack = new ArrayList<>();
        columnsBack.addAll(columns);
        // Nothing opens unless a row string was recorded first, which the edit button's click
        // does.
        if (!"".equals(temporaryString)) {
            String str = temporaryString;//这里只取inventoryId
            String withoutLastElement = str.substring(0, str.length() - 1); //substring指定开始位置，指定结束位置
            String product =withoutLastElement.substring( 1, withoutLastElement.length());
            String[] arrFG = convertStrToArray(product);//convertStrToArray返回一个String数组
            // Only the inventory_id pair of the chosen row is read; the other pairs are skipped.
            for (int i = 0; i < arrFG.length; i++) {
                String token = arrFG[i];
                String[] arEq = token.split("=");
                if (arEq[0].equals("inventory_id")) {
                    if (!arEq[1].isEmpty()) {
                        inventoryId = arEq[1];

                    }
                }
            }
            // EXTRA_MYSELF "1" and the id, under two keys, open WarehouseSearch on one record; the
            // row position comes back with the result so updateOne() can refresh only that row.
            Intent intent = new Intent(mInstance, WarehouseSearch.class);
            intent.putExtra("EXTRA_MYSELF", "1");
            intent.putExtra("EXTRA_INVENTORYID", inventoryId);
            intent.putExtra("inventoryId", inventoryId);
            intent.putExtra(EXTRA_REQUEST_POSITION, item);
            startActivityForResult(intent, WAREHOUSE_EDITE);
        }
    }

    /**
     * Completes a choice: in mode "3" it returns the columns to the caller and closes; in mode "4"
     * it opens InventoryRecordList and stays open.
     */
    private void comesBackAfter(int position) {
        //增加盘点状态
        if (columns_quantity.size() != 0) {
            // Only the first entry of columns_quantity is appended, and only when it has one.
            columnsBack.add(columns_quantity.get(0));
        }
        Log.d("comesBack", "comesBack:sizeb "+columnsBack.size());
        //仓库货物
        if ("3".equals(menuWarehouse)) {
            // Height and width lose the 厘米 suffix here the same way initView strips it, so the
            // caller receives bare numbers.
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsH : columnsBack) {
                if ((columnsH.column_title.equals("花高") || columnsH.column_title.equals("花宽")) && (columnsH.column_name_value.indexOf("厘米") != -1 || columnsH.column_name_value.indexOf("厘米") != -1) && columnsH.column_name_value.length() > 2) {
                    columnsH.setColumn_name_value(columnsH.column_name_value.substring(0, columnsH.column_name_value.length() - 2));
                    columnsH.setSelectUnit(0);
                }
            }
            // The result reuses the launching intent's extras, the same ones initView set to a
            // cleared result, and adds BACK "1" with the columns, the id and gather before
            // closing.
            Intent intentC = getIntent();
            Bundle bundleC = intentC.getExtras();
            bundleC.putString("BACK", "1");
            bundleC.putParcelableArrayList(EXTRA_HOUSE_COLUMNS, columnsBack);
            bundleC.putString("inventoryId", inventoryId);
            bundleC.putString("gather", backGather);
            intentC.putExtras(bundleC);
            this.setResult(RESULT_OK, intentC);
            finish();
        } else {
            //库存管理
            Intent intent1 = new Intent(WarehouseEditActivity.this, InventoryRecordList.class);
            intent1.putParcelableArrayListExtra(EXTRA_HOUSE_COLUMNS, columnsBack);
            intent1.putExtra("status", status);
            intent1.putExtra("inventoryId", inventoryId);
            intent1.putExtra("quantity_nub", quantity_nub);
            if (position >= 0) {
                intent1.putExtra(EXTRA_REQUEST_POSITION, position);
            }
            // With a title the record screen gets the fixed 价格盘点列表 title plus the price, cost and
            // unit values.
            if (!StringUtils.isEmpty(title)) {
                intent1.putExtra("title", "价格盘点列表");
                intent1.putExtra("quantity_price", quantity_price);
                intent1.putExtra("quantity_cost", quantity_cost);
                intent1.putExtra("inventory_quantity_unit", inventory_quantity_unit);
                intent1.putExtra("inventory_price_unit", inventory_price_unit);
            }
            startActivityForResult(intent1, INVENTORY_RECORD_LIST);
        }

    }

    /**
     * Unlike the other setters, this one leaves isIscheck alone, so a machine choice becomes a
     * query condition only if the column was already checked.
     */
    private void setMachineResult(int requestPosition, String value, String column_unit_key) {
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).column_unit_key = column_unit_key;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int requestPosition, String value, String column_unit_key) {
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).column_unit_key = column_unit_key;
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //选择产品赋值
    private void setProductResult(int requestPosition, ArrayList<ValueProductDetail> result) {
        // A null or empty product list leaves the column unchanged; otherwise only the first
        // product's name and id are used.
        if (ListUtils.isEmpty(result)) {
            return;
        }
        //只取第一个产品的数据
        adapter.getItem(requestPosition).setColumn_name_value(result.get(0).getItemName());
        adapter.getItem(requestPosition).column_unit_key = result.get(0).getItemId();
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //填写对象输入框赋值
    private void setObjectInputResult(int requestPosition, String value, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // The nested columns from the object screen are stored on the form item, together with the
        // returned object id as its value.
        adapter.getItem(requestPosition).columns = columns;
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //填写历史输入框赋值
    private void setHistoryInputResult(int requestPosition, String value) {
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //多选结果
    private void setMultiSelectResult(int requestPosition, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> data) {
        // Selected keys are joined with commas and the trailing comma dropped: with A and B
        // selected and C not, the value is "A,B"; with none selected it is "", and the column is
        // still checked.
        String value = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : data) {
            if (bean.selected) {
                value += bean.key + ",";
            }
        }
        value = value.length() > 0 ? value.substring(0, value.length() - 1) : value;
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }


    //集合选择结果赋值
    private void setCollectiionResult(int requestPosition, String value, String column_unit_key) {
        adapter.getItem(requestPosition).setColumn_name_value(value);
        adapter.getItem(requestPosition).column_unit_key = column_unit_key;
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //订单编号
    private void getBillNumber(int requestPosition, String result) {
        adapter.getItem(requestPosition).setColumn_name_value(result);
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置业务年月结果
     */
    private void setTimeFilter(int requestPosition, String column_title, String column_name, String column_name_value) {
        // With no column_name only the title is replaced and the value stays; otherwise value,
        // name and title are all set. The column is checked either way.
        if (StringUtils.isEmpty(column_name)) {//只有column_title有值
            adapter.getItem(requestPosition).column_title = column_title;
        } else {
            adapter.getItem(requestPosition).setColumn_name_value(column_name_value);
            adapter.getItem(requestPosition).column_name = column_name;
            adapter.getItem(requestPosition).column_title = column_title;
        }
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }

    //长文输入框结果
    private void setLongTextInputResult(int requestPosition, String data) {
        adapter.getItem(requestPosition).setColumn_name_value(data);
        adapter.getItem(requestPosition).isIscheck = true;
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows one key=value token per row of the nested list, coloured by the status of the parent
     * row.
     */
    class ListRecycleAdapter extends CommonAdapter<String> {
        /**
         * Status and id of the parent row, fixed when the adapter is built.
         */
        String intStatus;
        String inventoryID;


        public ListRecycleAdapter(Context context, List<String> datas, String intStatus, String inventoryID) {
            super(context, R.layout.item_list_recycleview, datas);
            this.intStatus = intStatus;
            this.inventoryID = inventoryID;
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            // The name shows the key as it is, leading space included; the value is set only when
            // the token has a part after "=".
            String arrKeyValue[] = s.split("=");
            holder.setText(R.id.house_list_name, arrKeyValue[0]);
            if (arrKeyValue.length > 1) {
                holder.setText(R.id.house_list_value, arrKeyValue[1]);
            }
            //盘点提交后的状态颜色变化
            if ("97".equals(intStatus)) {
                holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.green_34));
            } else {
                holder.getConvertView().setBackgroundColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            }
        }
    }
}
