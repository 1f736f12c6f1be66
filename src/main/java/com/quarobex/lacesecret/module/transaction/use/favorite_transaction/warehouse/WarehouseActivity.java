/*
 * Runs an inventory screen in one of four modes, chosen by the "menuWarehouse" extra and copied
 * into warehouseType. Modes 1 and 2 load a fill form and matching columns through houseChoice. The
 * user toggles matching chips, fetches stock rows with the match button and marks one row. The
 * bottom button then posts everything through houseGenerate, with optional employee ids. Mode 3
 * takes its columns from the intent and mode 4 loads them with getInventoryInitialList. In these
 * two modes a tapped row is parsed back into column values and handed on, and the bottom button
 * creates a new inventory entry. The shared state is columns, the chosen chips in columns_choose
 * with their titles in lisIscheck, the marked row in indexChoose, and inventoryId.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.AddInventoryListJosn;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.JsonInventoryInitial;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.report.settings.Inventory.InventoryRecordList;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.PinnedSectionListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.Request;

public class WarehouseActivity extends BaseActivity {

    /**
     * Intent extra keys. EXTRA_COLUMNS holds the column list passed in for mode 3 and read back
     * from the search result in onActivityResult.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_COLUMNS = "EXTRA_COLUMNS";


    /**
     * Request codes; onActivityResult tells results apart by these.
     */
    public static final int WAREHOUSE_SEARCH = 0x101;
    public static final int INVENTORY_RECORD_LIST = 0x102;
    /**
     * These fields are static, so their values are shared by every instance of this screen.
     * initVariable overwrites them each time the screen is created.
     */
    static String affairId;
    static String dataId;
    public static String menuWarehouse;

    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";

    public static final int REQUEST_SELECT_USER = 0x103;
    LinearLayout fl_no_data;
    LinearLayout warehouse_lt, llWarehouse, ll_warehouse_recyclerView;

    private ProgressDialog progressDialog;
    RecyclerView recyclerView;

    // 顶部自定义控件
    TopBar topBar;
    //匹配出的列表
    ListView listView_warehouse_list;
    //生成单据
    TextView warehouse_last_button;
    // 点击入库时 列表显示的数据
    PinnedSectionListView listView_warehous_choice;
    //匹配条件的横向列表
    RecyclerView warehouse_recyclerView;
    //匹配按钮
    LinearLayout warehouse_recyclerView_matching;
    //快速选择员工列表
    LinearLayout ll_employee;
    //接收网络数据的数组
    TransactionSheetForm columns_choice;
    /**
     * columns holds the matching columns shown as chips. columnsBack is the list handed back by
     * comesBackAfter. columns1 receives the columns returned from the search screen.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns, columnsBack = null, columns1;
    // 选择入库或者是出库的条件，回传筛选数据
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_fill_data = null;
    /**
     * -1 means no row of the house list is marked. ListAdapter.getView compares each position
     * against this value.
     */
    int indexChoose = -1;//选择库房的下标
    //选择库房的下标未改变的数据
    int indexChooseP = -1;
    /**
     * Filled by comesBack from the row entry whose key is 库存数量. It is only passed on to
     * InventoryRecordList in mode 4.
     */
    String quantity_nub = "";//被选中条目的库存数量
    //匹配出的列表是否被点击的数组
    List<String> lisIscheck;
    List<String> listIndex;
    //匹配出的最后结果数据
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_choose, columns_quantity;

    // 通用ListView adapter
    SheetAdapter adapter, adapter1;
    // 图库适配器
    GalleryAdapter galleryAdapter;

    // 匹配数据来源
    ListAdapter houseAdapter;
    // 要展示的列表
    List listHouse;

    /**
     * Set to 0 in initView and passed as the page argument to houseList.
     */
    int page;

    /**
     * Row count reported by ListAdapter.getCount. listHouseAdapter updates it only for a non-empty
     * result; for an empty one it hides the list instead.
     */
    int intNb = 0;
    /**
     * One of "1" to "4" for the matching menu value. It stays "" for any other value, and then no
     * mode branch in initView runs.
     */
    String warehouseType = "";

    EmployeeAdapter employeeAdapter;
    private AlertDialog dialog;

    TransactionSheetForm.GroupsBean.ColumnsBean columns_quantity_date;
    private NoDataViewUtils noDataViewUtils;
    /**
     * "" means no stock row is chosen. It is set by getView for the marked row, by comesBack and
     * by addHouseForm, and cleared on each tap in modes 1 and 2.
     */
    private String inventoryId = "";
    /**
     * JSON text of the matching columns, built by inventoryJosn. It is sent only when inventoryId
     * is "".
     */
    private String inventoryDataJosn = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_warehouse;
    }


    @Override
    protected void initVariable() {
        // The ids may be null when the caller did not supply them; they are passed as-is to the
        // network calls.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        menuWarehouse = getIntent().getStringExtra("menuWarehouse");
    }

    /**
     * Sets up the mode first, because each branch decides which data source fills columns, then
     * wires the buttons. The view fields such as ll_employee and topBar must already be bound when
     * this runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        houseAdapter = new ListAdapter();
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);
        columns = new ArrayList<>();
        // 删除库存填充条件
        lisIscheck = new ArrayList<>();
        // 删除或者展示库存填充条件 的下标
        listIndex = new ArrayList<>();
        //  点击条件匹配之后匹配出的列表是否有被点击
        columns_choose = new ArrayList<>();

        // 入库 
        columns_fill_data = new ArrayList<>();
        columnsBack = new ArrayList<>();
        columns_quantity = new ArrayList<>();

        // Mode 1 (in) and mode 2 (out) differ only in the employee strip and in the type sent to
        // the server.
        if ("1".equals(menuWarehouse)) {
            ll_employee.setVisibility(View.GONE);
            llWarehouse.setVisibility(View.GONE);
            ll_warehouse_recyclerView.setVisibility(View.GONE);
            topBar.setText("通知入库");
            warehouse_last_button.setText("生成入库单");
            warehouseType = "1";

            inventoryChoice();


        } else if ("2".equals(menuWarehouse)) {
            ll_employee.setVisibility(View.VISIBLE);
            llWarehouse.setVisibility(View.GONE);
            ll_warehouse_recyclerView.setVisibility(View.GONE);
            topBar.setText("通知出库");
            warehouse_last_button.setText("生成出库单");
            warehouseType = "2";
            inventoryChoice();

        } else if ("3".equals(menuWarehouse)) {
            ll_employee.setVisibility(View.GONE);
            topBar.setText("仓库货物");
            warehouse_lt.setVisibility(View.GONE);
            warehouse_last_button.setText("创建并使用");
            warehouseType = "3";
            // SECTION columns are copied into columns_quantity before upDate removes them from
            // columns. comesBackAfter later appends the first of them to the result.
            columns = getIntent().getParcelableArrayListExtra(EXTRA_COLUMNS);
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).column_control == TransactionSheetForm.SECTION) {
                    columns_quantity.add(columns.get(i));
                }
            }
            upDate();
        } else if ("4".equals(menuWarehouse)) {
            topBar.setText("库存列表");
            warehouse_last_button.setText("新增仓库货物");
            warehouseType = "4";
            // Mode 4 has no extra columns; inventoryChoiceNo replaces columns with the server's
            // initial list.
            inventoryChoiceNo();
        }


        // Sets RESULT_OK (-1) up front with empty data and affair ids, so leaving the screen
        // without choosing still returns a result. comesBackAfter overwrites this result when a
        // row or new entry is taken.
        Intent intent = getIntent();
        Bundle bundle2 = intent.getExtras();
        bundle2.putString(EXTRA_DATA_ID, "");
        bundle2.putString(EXTRA_AFFAIR_ID, "");
        intent.putExtras(bundle2);
        setResult(-1, intent);


        page = 0;

        // Clears the marked row, then queries stock using the chosen chips in columns_choose as
        // criteria. A failed request sets listHouse to null so the no-data view is shown.
        warehouse_recyclerView_matching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //页面刷新 重新模糊匹配
                matchingConditions();
                indexChoose = -1;
                listHouse = new ArrayList();
                showProgress();
                OKHttpUtils.houseList(page, "0", "", columns_choose, false, new MyResultCallback<HouseFormsJson>() {
                    @Override
                    public void onResponse(HouseFormsJson response) {
                        if (response.isSuccess()) {
                            listHouse = response.getValue();
                            listHouseAdapter();
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // 查询失败时清空列表并重新加载
                        listHouse = null;
                        listHouseAdapter();
                        super.onError(request, e);
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
            }

        });
        // Employee cells are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
        employeeAdapter = new EmployeeAdapter(mInstance, R.layout.item_employee_choose, new ArrayList<EmployeeUsersBean>());
        recyclerView.setAdapter(employeeAdapter);
        // The employee strip is loaded in every mode, though it is only made visible in mode 2.
        getEmployeeList();
        warehouse_last_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap is ignored, so one press sends a single create or generate
                // request.
                if (isDoubleClick(warehouse_last_button)) return;//是否重复点击
                if (warehouseType.equals("3") || warehouseType.equals("4")) {
                    longClickDialog();
                } else {
                    outIntoForm();
                }
            }
        });
    }

    /**
     * Creates the dialog once and reuses it. It cannot be cancelled, so the screen stays blocked
     * until onFinish of the running request hides it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载...");
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Relies on showProgress having created the dialog first; every call site shows it before
     * starting the request.
     */
    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Asks for confirmation before creating a new inventory entry in modes 3 and 4.
     */
    private void longClickDialog() {
        // 确认创建的对话框
        dialog = new AlertDialog.Builder(WarehouseActivity.this).create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The layout is set after show(), once the dialog has built its own content, so this
        // layout replaces it.
        window.setContentView(R.layout.dialog_group_longclick);
        TextView tv_dialog_delete = (TextView) window.findViewById(R.id.dialog_delete_group);
        TextView fl_dialog_update_group = (TextView) window.findViewById(R.id.dialog_update_group);

        tv_dialog_delete.setText("确定创建");
        fl_dialog_update_group.setText("取消创建");
        // Confirming calls addHouseForm. This listener does not dismiss the dialog itself.
        tv_dialog_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                addHouseForm();
            }
        });
        fl_dialog_update_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * 快速通知入库/出库
     */

    private void inventoryChoice() {
        // Loads the form for modes 1 and 2. On success the fill fields feed the choice list, the
        // matching fields are appended to columns, and upDate marks and shows them as chips. On
        // failure the screen closes.
        String dataId1 = dataId;
        String warehouseType1 = this.warehouseType;
        showProgress();
        OKHttpUtils.houseChoice(dataId1, warehouseType1, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    columns_choice = response.getValue();
                    warehousChoiceAp(houseChoiceColumns(columns_choice));
                    houseChoiceColumns1(columns_choice);
                    upDate();
                } else {
                    finish();
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * 手动添加库存初始化
     */
    private void inventoryChoiceNo() {
        // Mode 4 loads its starting columns. upDate then removes SECTION columns and builds the
        // chips.
        showProgress();
        OKHttpUtils.getInventoryInitialList(new MyResultCallback<JsonInventoryInitial>() {
            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onResponse(JsonInventoryInitial response) {
                if (response.isSuccess()) {
                    // 设置数据
                    columns = response.getValue();
                    upDate();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

        });
    }

    /**
     * Copies the server's fill columns into a new list, which also becomes columns_fill_data until
     * warehousChoiceAp replaces it.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> houseChoiceColumns(TransactionSheetForm transactionSheetForm) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> array = new ArrayList<>();
        //fill
        array.addAll(transactionSheetForm.fill);
        columns_fill_data = (ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>) array;
        return array;
    }

    // 显示入库选择内容

    private void warehousChoiceAp(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsfill) {
        // columns_fill_data is replaced by the list the adapter reports through getDatas.
        // otherDataJosn reads that list when the sheet is generated.
        adapter1 = new SheetAdapter(columnsfill, mInstance, affairId, 0);
        columns_fill_data = (ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>) adapter1.getDatas();
        listView_warehous_choice.setAdapter(adapter1);
    }

    //快速匹配列表显示
    private void houseChoiceColumns1(TransactionSheetForm transactionSheetForm) {
        // Appends rather than replaces, so any columns already present stay. upDate, run right
        // after, sets each isIscheck again from whether the column has a value.
        columns.addAll(transactionSheetForm.matching);
        for (int a = 0; a < columns.size(); a++) {
            columns.get(a).isIscheck = false;
        }
    }

    // 显示出库添加
    private void warehousChoiceAp1(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsfill) {
        upDate();
    }

    /*手动添加库房*/

    private void addHouseForm() {
        // Posts all current columns with an empty first argument. On success it keeps the returned
        // inventory id and hands the columns on through comesBackAfter. The server message is
        // toasted whether or not the call succeeded.
        showProgress();
        OKHttpUtils.houseInventoryAdd("", columns, new MyResultCallback<BaseJson<AddInventoryListJosn, ?>>() {
            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onResponse(BaseJson<AddInventoryListJosn, ?> response) {
                Log.i("log", "response============" + response.getValue());
                if (response.isSuccess()) {
                    inventoryId = response.getValue().getInventory_id();
                    // 改成返回的数据  返回columns
                    columnsBack = new ArrayList<>();
                    // columnsBack now refers to the same list object as columns, so the SECTION
                    // column comesBackAfter may append is added to columns too.
                    columnsBack = columns;

                    comesBackAfter();
                    Toast.makeText(WarehouseActivity.this, "创建成功", Toast.LENGTH_SHORT).show();
                }
                ToastUtil.showToastTest(response.getMessage());
            }
        });
    }

    /*生成入库单*/
    private void outIntoForm() {
        // With no row marked, the matching columns are sent as JSON. With a row marked, its id is
        // sent and the JSON is emptied. The fill JSON is built only when there are fill columns,
        // otherwise "" is sent.
        if (inventoryId.equals("")) {
            inventoryJosn();
        } else {
            this.inventoryDataJosn = "";
        }
        String dataId1 = dataId;
        String warehouseType1 = this.warehouseType;
        String inventoryId1 = this.inventoryId;
        String inventoryDataJosn1 = this.inventoryDataJosn;
        String otherDataJosn = !columns_fill_data.isEmpty() ? otherDataJosn() : "";

        String employeeIds = "";
        // Joins the ids of checked employees with commas; for example, checked users 12 and 15
        // give "12,15". The add cell has no id and is skipped.
        for (EmployeeUsersBean item : employeeAdapter.getData()) {
            if (!StringUtils.isEmpty(item.user_id) && item.checked) {
                employeeIds = StringUtils.isEmpty(employeeIds) ? item.user_id : employeeIds + "," + item.user_id;
            }
        }

        showProgress();
        OKHttpUtils.houseGenerate(employeeIds, dataId1, warehouseType1, inventoryId1, inventoryDataJosn1, otherDataJosn, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // Only code 1 counts as success and closes the screen; the server message is shown
                // either way.
                if (response.getCode() == 1) {
                    ToastUtil.showToastTest(response.getMessage());
                    finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    //快速生成入库单的填充数据
    private String otherDataJosn() {
        // Built as a JSON object, so a quote or backslash in a value is escaped and stays in it. A
        // missing name or value is still sent as the text "null".
        JsonObject id_key = new JsonObject();
        // Each fill column adds its name and value, then writes its unit under one fixed key
        // chosen by mode. Since every column writes the same key, the unit of the last column
        // wins. For example, columns A (unit kg) then B (unit m) leave "m" under that key.
        for (int a = 0; a < columns_fill_data.size(); a++) {
            String column_name1 = columns_fill_data.get(a).column_name;
            String column_name_value1 = columns_fill_data.get(a).getColumn_name_value();
            String changeString = "1".equals(warehouseType) ? "requirement_in_warehouse_quantity_unit"
                    : "requirement_out_warehouse_quantity_unit";
            String modelKey;
            // An empty unit key with a non-empty unit list falls back to the first unit's key.
            if ("".equals(columns_fill_data.get(a).column_unit_key) && columns_fill_data.get(a).column_unit.size() != 0) {
                modelKey = columns_fill_data.get(a).column_unit.get(0).key;
            } else {
                modelKey = columns_fill_data.get(a).column_unit_key;
            }

            id_key.addProperty(String.valueOf(column_name1), String.valueOf(column_name_value1));
            id_key.addProperty(changeString, String.valueOf(modelKey));
        }
        // With no columns the result is "{}".
        String other_data_json = id_key.toString();
        return other_data_json;
    }


    //快速拼接为JOSN字符串

    private void inventoryJosn() {
        // Built as a JSON object, so a quote or backslash in a value is escaped and stays in it. A
        // missing name or value is still sent as the text "null".
        JsonObject id_key = new JsonObject();
        //动态拼接最简json字符串
        for (int i = 0; i < columns.size(); i++) {
            // Each column writes one name/value pair chosen by its control type. A column of any
            // other type keeps both strings "" and so writes the pair "":"".
            String column_name1 = "";
            String column_name_value1 = "";
            String modelKey = "";
            String changeString = "";

            // Product and machine lists use the first unit's key as the JSON name and the column's
            // unit key as the value.
            if (columns.get(i).column_control == TransactionSheetForm.ITEM_PRODUCT_LIST || columns.get(i).column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                column_name1 = columns.get(i).column_unit.get(0).key;
                column_name_value1 = columns.get(i).column_unit_key;

            } else if (columns.get(i).column_control == TransactionSheetForm.ITEM_HISTORY_LIST) {
                column_name1 = columns.get(i).column_name;
                column_name_value1 = columns.get(i).column_name_value;


            } else if (columns.get(i).column_control == TransactionSheetForm.ITEM_TEXT_NORMAL) {
                column_name1 = columns.get(i).column_name;
                column_name_value1 = columns.get(i).column_name_value;
                // A text field may have no units; then no unit key is sent.
                if (!ListUtils.isEmpty(columns.get(i).column_unit)) {
                    modelKey = columns.get(i).column_unit.get(0).key;
                    changeString = "column_unit_key";
                }

            }

            // A later column with the same name replaces an earlier one, because addProperty
            // overwrites existing keys.
            id_key.addProperty(String.valueOf(column_name1), String.valueOf(column_name_value1));
            if (!changeString.equals("")) {
                id_key.addProperty(changeString, String.valueOf(modelKey));
            }
        }
        inventoryDataJosn = id_key.toString();
    }

    //快速匹配列表显示
    private void listHouseAdapter() {
        // Re-registers the row tap listener on each call, replacing the one set before.
        if (listHouse == null || listHouse.size() == 0) {
            listView_warehouse_list.setVisibility(View.GONE);
            fl_no_data.setVisibility(View.VISIBLE);
        } else {
            listView_warehouse_list.setVisibility(View.VISIBLE);
            fl_no_data.setVisibility(View.GONE);
            intNb = listHouse.size();
            listView_warehouse_list.setAdapter(houseAdapter);
        }

        listView_warehouse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (warehouseType.equals("3") || warehouseType.equals("4")) {
                    // In modes 3 and 4 a tap takes the row at once. In modes 1 and 2 a tap only
                    // marks it, and a second tap on the marked row clears the mark.
                    temporaryString = listHouse.get(position) + "";
                    comesBack();
                } else {
                    // A tap on the marked row clears it; any other row becomes marked. inventoryId
                    // is reset here so that getView, redrawing the marked row, sets it again from
                    // that row. For example, with row 2 marked, tapping row 2 gives indexChoose -1
                    // and inventoryId stays "".
                    indexChoose = indexChoose == position ? -1 : position;
                    inventoryId = "";
                    houseAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // 条件匹配按钮
    private void matchingConditions() {
    }

    //把字符串按逗号拆分为数组
    public static String[] convertStrToArray(String str) {
        // StringTokenizer skips empty pieces, so "a,,b" gives ["a","b"] and "" gives an empty
        // array. Spaces after a comma stay part of the next piece.
        StringTokenizer st = new StringTokenizer(str, ",");                   //初使化一个StringTokenizer
        String[] strArray = new String[st.countTokens()];                    //初使化字符串数组长度
        int i = 0;
        while (st.hasMoreTokens()) {                                          //循环取其中的数据
            strArray[i] = st.nextToken();
            i++;
        }
        return strArray;
    }


    // 下面是匹配条件
    private void upDate() {
        // A column counts as chosen exactly when its value is non-empty. Only mode 3 also copies
        // the chosen ones into columns_choose and lisIscheck at this point.
        for (int b = 0; b < columns.size(); b++) {
            if (columns.get(b).getColumn_name_value().equals("")) {
                columns.get(b).isIscheck = false;
            } else {
                columns.get(b).isIscheck = true;
            }
        }
        // 入库单显示确定的数据 直接添加到要匹配的数据
        if ("3".equals(warehouseType)) {
            for (int a = 0; a < columns.size(); a++) {
                if (columns.get(a).isIscheck) {
                    columns_choose.add(columns.get(a));
                    lisIscheck.add(columns.get(a).column_title);
                }
            }
        }
        //移除无用的类型
        for (int n = 0; n < columns.size(); n++) {
            // SECTION columns are dropped from the chips. The index steps back after each removal
            // so the element that shifts into place is checked too: with SECTION at 1 and 2,
            // removing 1 moves the old 2 to 1, which is then checked.
            if (columns.get(n).column_control == TransactionSheetForm.SECTION) {
                columns.remove(n);
                n--;
            }
        }


        // A new adapter is built on each call because columns may have been replaced by another
        // list object, as onActivityResult does.
        galleryAdapter = new GalleryAdapter(this, columns);
        //横向显示
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        warehouse_recyclerView.setLayoutManager(mLayoutManager);
        warehouse_recyclerView.setAdapter(galleryAdapter);
    }

    /**
     * Shows each column as a "title:value" chip. Binding a chip also syncs columns_choose with its
     * flag: a selected chip is added and an unselected one removed.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<TransactionSheetForm.GroupsBean.ColumnsBean> mDatas;

        public GalleryAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mInflater.inflate(R.layout.item_house_maching, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        /**
         * The one-element array lets the click listener flip the flag it captured. The final
         * colour and list membership come from the rebind after notifyDataSetChanged, which reads
         * the flipped isIscheck on columns.
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            final boolean[] isSelect = {mDatas.get(position).isIscheck};
            viewHolder.tvhouse.setText(mDatas.get(position).column_title + ":" + mDatas.get(position).getColumn_name_value());
            if (isSelect[0]) {
                changeColor2(viewHolder, position);
            } else {
                changeColor1(viewHolder, position);
            }
            viewHolder.tvhouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelect[0]) {
                        isSelect[0] = !isSelect[0];
                        // mDatas is the same list as columns when the adapter was built by upDate,
                        // so this flips the column's own flag.
                        columns.get(position).isIscheck = !mDatas.get(position).isIscheck;
                        changeColor2(viewHolder, position);
                        galleryAdapter.notifyDataSetChanged();
                        warehouse_recyclerView.scrollToPosition(position);
                    } else {
                        isSelect[0] = !isSelect[0];
                        columns.get(position).isIscheck = !mDatas.get(position).isIscheck;
                        changeColor1(viewHolder, position);
                        galleryAdapter.notifyDataSetChanged();
                        warehouse_recyclerView.scrollToPosition(position);
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvhouse;
            LinearLayout tvhouse_lt;

            public ViewHolder(View view) {
                super(view);
                tvhouse = (TextView) view.findViewById(R.id.tvhouse);
                tvhouse_lt = (LinearLayout) view.findViewById(R.id.tvhouse_lt);
            }
        }

    }

    /**
     * Unselected look; also removes the column from the chosen lists.
     */
    private void changeColor1(GalleryAdapter.ViewHolder viewHolder, int position) {
        viewHolder.tvhouse_lt.setBackgroundResource(R.drawable.shape_warehouse_glist);
        viewHolder.tvhouse.setTextColor(getResources().getColor(R.color.blue_house_1));
        deleteListDate(position);

    }

    /**
     * Selected look; also adds the column to the chosen lists if its title is not there yet.
     */
    private void changeColor2(GalleryAdapter.ViewHolder viewHolder, int position) {
        viewHolder.tvhouse_lt.setBackgroundResource(R.drawable.shape_warehouse_glist1);
        viewHolder.tvhouse.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
        addListDate(position);

    }

    /**
     * Titles act as keys: lisIscheck holds one title per entry of columns_choose, so two columns
     * with the same title count as one. The empty case adds directly, with the same result as a
     * scan that finds nothing.
     */
    private void addListDate(int position) {
        if (lisIscheck.size() != 0) {
            boolean exit = false;
            for (int a = 0; a < lisIscheck.size(); a++) {
                if (lisIscheck.get(a).equals(columns.get(position).column_title)) {
                    exit = true;
                }
            }
            if (exit == false) {
                columns_choose.add(columns.get(position));
                lisIscheck.add(columns.get(position).column_title);
            }
        } else {
            columns_choose.add(columns.get(position));
            lisIscheck.add(columns.get(position).column_title);
        }
    }

    /**
     * Removes every chosen entry whose title equals this column's title, then removes the title
     * from lisIscheck.
     */
    private void deleteListDate(int position) {
        if (lisIscheck.size() != 0) {
            for (int a = 0; a < lisIscheck.size(); a++) {
                if (lisIscheck.get(a).equals(columns.get(position).column_title)) {
                    for (int j = 0; j < columns_choose.size(); j++) {
                        if (columns_choose.get(j).column_title.equals(lisIscheck.get(a))) {
                            columns_choose.remove(j);
                        }
                    }
                    lisIscheck.remove(a);
                }

            }
        }
    }

    //得到上一个页面的传回来的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case WAREHOUSE_SEARCH:
                indexChoose = -1;
                columns1 = data.getExtras().getParcelableArrayList(EXTRA_COLUMNS);
                // 筛选的时候 未输入数据为空的输入后高亮显示  如果筛选出来的数据 和原始的数据不一样也高亮显示
                for (int i = 0; i < columns.size(); i++) {
                    // The search result is compared with columns by index, so both lists must have
                    // the same order and length. A value filled in, or one changed from a
                    // non-empty value, is flagged.
                    if (columns.get(i).getColumn_name_value().equals("") && !columns1.get(i).getColumn_name_value().equals("")) {
                        columns1.get(i).isIscheck = true;
                    }
                    if (!columns.get(i).getColumn_name_value().equals("") && !columns.get(i).getColumn_name_value().equals(columns1.get(i).getColumn_name_value())) {
                        columns1.get(i).isIscheck = true;
                    }
                }
                // The returned list replaces columns. compareModify points the chosen entries at
                // the new objects before upDate rebuilds the chips.
                columns = columns1;
                compareModify();
                upDate();

                break;
            case REQUEST_SELECT_USER:
                List<EmployeeUsersBean> selectedList = data.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");
                String userIds = "";
                for (EmployeeUsersBean item : selectedList) {
                    if (!StringUtils.isEmpty(item.user_id)) {
                        // Joins picked ids with commas, for example "3,8". setEmployeeList saves
                        // them and then reloads the strip.
                        userIds = userIds == "" ? item.user_id : userIds + "," + item.user_id;
                    }
                }
                setEmployeeList(userIds);
                break;
        }
    }

    /**
     * For each chosen slot, an entry whose title matches a column in the new list is removed and
     * that column is appended. This assumes columns_choose is at least as long as lisIscheck.
     */
    private void compareModify() {
        // 1.最初需要删除的表单数组和被选中的表单数组的表单名称相同 删除
        if (lisIscheck.size() != 0) {
            for (int a = 0; a < lisIscheck.size(); a++) {
                for (int b = 0; b < columns.size(); b++) {
                    if (columns_choose.get(a).column_title.equals(columns.get(b).column_title)) {
                        columns_choose.remove(a);
                        columns_choose.add(columns.get(b));
                    }
                }

            }
        }
    }

    /**
     * Parses the tapped row's text, which must look like "{key=value, key=value}".
     * "{inventory_id=7, Size=L}" gives inventoryId "7" and puts "L" into the column titled "Size".
     * A key with nothing after "=" splits into one part and clears that column's value. When
     * temporaryString is "", nothing is changed or returned.
     */
    private void comesBack() {
        columnsBack = new ArrayList<>();

        if (!temporaryString.equals("")) {
            // 去掉首尾的括号
            String strOne1 = temporaryString.substring(0, temporaryString.length() - 1);
            String strOne2 = strOne1.substring(1, strOne1.length());

            String[] quDH = convertStrToArray(strOne2);

            for (int b = 0; b < quDH.length; b++) {
                String[] quDH1 = quDH[b].split("=");
                if (quDH1[0].equals("inventory_id")) {
                    // 服务器可能返回空的inventory_id 所以需要判断不等于 空
                    if (quDH1.length > 1 && !quDH1[1].isEmpty()) {
                        inventoryId = quDH1[1];
                    }

                } else {
                    // Drops the first character of the key, the space that follows each comma in
                    // the row text.
                    quDH1[0] = quDH1[0].substring(1, quDH1[0].length());
                    for (int c = 0; c < columns.size(); c++) {
                        for (int b1 = 0; b1 < quDH1.length; b1++) {
                            // This row key maps to the column titled 机台选择.
                            if (quDH1[0].equals("生产机台")) {
                                quDH1[0] = "机台选择";
                            }

                            if (quDH1[0].equals("库存数量")) {

                                if (b1 == 1) {
                                    quantity_nub = quDH1[b1];
                                } else {
                                    quantity_nub = "";
                                }
                            }
                            if (quDH1[0].equals(columns.get(c).column_title)) {
                                if (b1 == 1) {
                                    columns.get(c).column_name_value = quDH1[b1];
                                } else {
                                    columns.get(c).column_name_value = "";
                                }
                            }

                        }

                    }
                }
            }
            // Hands back the same list object as columns, now holding the parsed values.
            columnsBack = columns;
            comesBackAfter();
        }

    }

    /**
     * Mode 4 opens the inventory record list with the columns, id and quantity. The other modes
     * append the first saved SECTION column, put the result on the starting intent with BACK set
     * to "1", and close.
     */
    private void comesBackAfter() {
        if (warehouseType.equals("4")) {
            Intent intent = new Intent(this, InventoryRecordList.class);
            intent.putParcelableArrayListExtra(EXTRA_HOUSE_COLUMNS, columnsBack);
            intent.putExtra("inventoryId", inventoryId);
            intent.putExtra("quantity_nub", quantity_nub);
            startActivityForResult(intent, INVENTORY_RECORD_LIST);
        } else {
            if (columns_quantity.size() != 0) {
                columnsBack.add(columns_quantity.get(0));
            }
            Intent intent = getIntent();
            Bundle bundle2 = intent.getExtras();
            bundle2.putString("BACK", "1");
            bundle2.putParcelableArrayList(EXTRA_HOUSE_COLUMNS, columnsBack);
            bundle2.putString("inventoryId", inventoryId);
            intent.putExtras(bundle2);
            setResult(-1, intent);
            finish();
        }
    }

    /**
     * Lists the matched stock rows. The count comes from intNb, and each row's text is parsed in
     * getView.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return intNb;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row only when there is no view to reuse, so every label and value below is
         * set again on reuse. Entries 1 to 9 of the row text fill nine label/value pairs; entry 0
         * and any past 9 are not shown.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // 填充
                convertView = LayoutInflater.from(mInstance).inflate(R.layout.item_house_matching_data, null);
            }
            View house_list_choose = convertView.findViewById(R.id.house_list_choose);

            //listHouse.get(position)的值转换一下

            String strOne = listHouse.get(position) + "";
            String strOne1 = strOne.substring(0, strOne.length() - 1);
            String strOne2 = strOne1.substring(1, strOne1.length());
            // Same "{key=value, ...}" shape as in comesBack, but keys keep their leading space
            // here, so " Size" shows as " Size:".
            String[] quDH = convertStrToArray(strOne2);

            TextView tx11 = null, tx12 = null, tx21 = null, tx22 = null, tx31 = null, tx32 = null, tx41 = null, tx42 = null, tx51 = null, tx52 = null;
            TextView tx61 = null, tx62 = null, tx71 = null, tx72 = null, tx81 = null, tx82 = null, tx91 = null, tx92 = null;

            tx11 = (TextView) convertView.findViewById(R.id.house_list_tx11);
            tx12 = (TextView) convertView.findViewById(R.id.house_list_tx12);
            tx21 = (TextView) convertView.findViewById(R.id.house_list_tx21);
            tx22 = (TextView) convertView.findViewById(R.id.house_list_tx22);
            tx31 = (TextView) convertView.findViewById(R.id.house_list_tx31);
            tx32 = (TextView) convertView.findViewById(R.id.house_list_tx32);
            tx41 = (TextView) convertView.findViewById(R.id.house_list_tx41);
            tx42 = (TextView) convertView.findViewById(R.id.house_list_tx42);
            tx51 = (TextView) convertView.findViewById(R.id.house_list_tx51);
            tx52 = (TextView) convertView.findViewById(R.id.house_list_tx52);

            tx61 = (TextView) convertView.findViewById(R.id.house_list_tx61);
            tx62 = (TextView) convertView.findViewById(R.id.house_list_tx62);
            tx71 = (TextView) convertView.findViewById(R.id.house_list_tx71);
            tx72 = (TextView) convertView.findViewById(R.id.house_list_tx72);
            tx81 = (TextView) convertView.findViewById(R.id.house_list_tx81);
            tx82 = (TextView) convertView.findViewById(R.id.house_list_tx82);
            tx91 = (TextView) convertView.findViewById(R.id.house_list_tx91);
            tx92 = (TextView) convertView.findViewById(R.id.house_list_tx92);
            String inventory_id = "";
            for (int b = 0; b < quDH.length; b++) {
                String[] quDH1 = quDH[b].split("=");
                for (int b2 = 0; b2 < quDH1.length; b2++) {

                    if (b2 == 0) {
                        if (b == 1) {
                            tx11.setText(quDH1[b2] + ":");
                            // An entry with nothing after "=" clears the value cell, so a reused
                            // view does not keep an earlier row's value.
                            if (quDH1.length == 1) {
                                tx12.setText("");
                            }
                        } else if (b == 2) {
                            tx21.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx22.setText("");
                            }
                        } else if (b == 3) {
                            tx31.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx32.setText("");
                            }
                        } else if (b == 4) {
                            tx41.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx42.setText("");
                            }
                        } else if (b == 5) {
                            tx51.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx52.setText("");
                            }
                        } else if (b == 6) {
                            tx61.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx62.setText("");
                            }
                        } else if (b == 7) {
                            tx71.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx72.setText("");
                            }
                        } else if (b == 8) {
                            tx81.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx82.setText("");
                            }
                        } else if (b == 9) {
                            tx91.setText(quDH1[b2] + ":");
                            if (quDH1.length == 1) {
                                tx92.setText("");
                            }
                        }
                    }

                    if (b2 == 1) {
                        if (b == 1) {
                            tx12.setText(quDH1[b2]);
                        } else if (b == 2) {
                            tx22.setText(quDH1[b2]);
                        } else if (b == 3) {
                            tx32.setText(quDH1[b2]);
                        } else if (b == 4) {
                            tx42.setText(quDH1[b2]);
                        } else if (b == 5) {
                            tx52.setText(quDH1[b2]);
                        } else if (b == 6) {
                            tx62.setText(quDH1[b2]);
                        } else if (b == 7) {
                            tx72.setText(quDH1[b2]);
                        } else if (b == 8) {
                            tx82.setText(quDH1[b2]);
                        } else if (b == 9) {
                            tx92.setText(quDH1[b2]);
                        }
                        //得到的inventory_id
                        if ((quDH1[0]).equals("inventory_id")) {
                            inventory_id = quDH1[1];
                        }

                    }
                }
            }
            // The chosen row shows the marker on every draw, so redrawing after a scroll keeps it.
            // inventoryId is set while drawing, and outIntoForm relies on it.
            if (indexChoose == position) {
                house_list_choose.setVisibility(View.VISIBLE);
                indexChooseP = indexChoose;
                //出现选择按钮
                // 得到inventory_id
                inventoryId = inventory_id;
            } else {
                house_list_choose.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Text of the row tapped in modes 3 and 4, read by comesBack.
     */
    String temporaryString = "";
    String conditionsEturn = "";

    /*人员选择相关*/
    private void getEmployeeList() {
        // Appends a blank user to the loaded list; the adapter draws that entry, which has no
        // user_id, as the add button at the end.
        OKHttpUtils.getFrequentlyList(new MyResultCallback<BaseJson<List<EmployeeUsersBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<EmployeeUsersBean>, ?> json) {
                if (json.isSuccess()) {
                    EmployeeUsersBean selectCell = new EmployeeUsersBean();
                    json.getValue().add(selectCell);
                    employeeAdapter.refreshData(json.getValue());
                } else {
                    toast(json.getMessage());
                }
            }
        });
    }

    /**
     * Saves the frequent-employee ids and reloads the strip only when the save succeeds.
     */
    private void setEmployeeList(String ids) {
        OKHttpUtils.setFrequentlyList(ids, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    getEmployeeList();
                }
            }
        });
    }

    /**
     * Cells with an id toggle their checked mark, which outIntoForm reads. The cell without an id
     * opens the employee picker.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, int layoutId, List<EmployeeUsersBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final EmployeeUsersBean item, int position) {
            holder.setText(R.id.tvUserTel, item.user_phonenum);
            ImageView imageView = holder.getView(R.id.ivAvatar);
            if (StringUtils.isEmpty(item.user_id)) {
                // 末尾的添加按钮
                imageView.setImageResource(R.mipmap.icon_add_tag_2);
                holder.setText(R.id.tvUserName, "添加");
                holder.setVisible(R.id.ivChoose, false);
            } else {
                holder.setText(R.id.tvUserName, item.user_realname);
                ImageLoader.getInstance().displayImage(item.avatarImageListUrl, imageView, ImageOptionsUtils.roundUser);
                holder.setVisible(R.id.ivChoose, true);
            }
            if (item.checked) {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose02);
            } else {
                holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose01);
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(item.user_id)) {
                        Intent intent = new Intent(mContext, SelectEmployeeActivity.class);
                        // Every current entry with a non-null id is sent to the picker as already
                        // selected.
                        List<EmployeeUsersBean> exists = new ArrayList<>();
                        for (EmployeeUsersBean item : getData()) {
                            if (item.user_id != null) {
                                EmployeeUsersBean exist = new EmployeeUsersBean();
                                exist.user_id = item.user_id;
                                exist.checked = true;
                                exists.add(exist);
                            }
                        }

                        // Passed to the picker as an extra with the value "1".
                        intent.putExtra("inventory", "1");
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<>(exists));
                        startActivityForResult(intent, REQUEST_SELECT_USER);
                    } else {
                        item.checked = !item.checked;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Exposes the backing list so outIntoForm and the picker launcher can read the check
         * marks.
         */
        public List<EmployeeUsersBean> getData() {
            return this.mDatas;
        }
    }
}
