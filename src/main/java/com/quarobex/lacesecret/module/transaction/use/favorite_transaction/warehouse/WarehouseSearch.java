/*
 * Lets the user fill in the columns of a warehouse inventory record, then either update an
 * existing record or create a new one with an optional first quantity entry. initVariable reads
 * the columns and mode flags from the launching intent. initView then sets up the screen for edit
 * or add mode. When no columns were passed, it fetches them from the server before showData binds
 * them to a SheetAdapter. Results from other screens arrive in onActivityResult, whose setters
 * write into the adapter's items by position. The save button posts the columns to the server, and
 * on success back returns them to the caller in the result intent.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.AddInventoryListJosn;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.ScrollListView;

import java.util.ArrayList;

import okhttp3.Request;

import org.feezu.liuli.timeselector.TimeSelector;

public class WarehouseSearch extends BaseActivity {

    /**
     * Request codes for results this screen can receive; onActivityResult switches on several of
     * them to decide which setter applies the returned data.
     */
    public static final int REQUEST_MULTI_SELECT = 17;
    public static final int REQUEST_SELECT_PICS = 18;
    public static final int REQUEST_HISTORY_INPUT = 19;
    public static final int REQUEST_OBJECT_INPUT = 20;
    public static final int REQUEST_RECORDER = 21;
    public static final int REQUEST_CHOOSE_PRODUCT = 22;
    public static final int REQUEST_CHOOSE_MODEL = 23;
    public static final int REQUEST_CHOOSE_MACHINE = 24;
    public static final int REQUEST_CHOOSE_TAG = 25;

    public static final int REQUEST_INPUT_LONG_TXT = 32;

    /**
     * Result extra key for the string value returned by a successful update; back adds it only
     * when that string is non-empty.
     */
    public static final String BACK_LIST_STRING = "BACK_LIST_STRING";

    /**
     * Intent extra keys shared with other screens; EXTRA_REQUEST_POSITION carries the list
     * position a returned result belongs to, and EXTRA_COLUMNS also carries the columns back in
     * the result.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_COLUMNS = "EXTRA_COLUMNS";
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";

    public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";

    public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";

    ScrollListView listView_warehousesearch;

    /**
     * columns is the list shown and saved; after showData, columnsSave refers to the same list
     * object, and columns1 holds the section-type columns pulled out of it.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns;
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsSave;
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns1;
    /**
     * Static, so the values last read in initVariable are shared by every instance of this
     * activity.
     */
    static String affairId;
    static String dataId;
    ProgressDialog progressDialog;
    SheetAdapter adapter;
    TextView tvSave;

    LinearLayout ll_layout1, ll_layout2, ll_layout3;
    TextView tv_add, tv_delete;
    /**
     * The value "1" selects edit mode; any other value, including the empty default, selects add
     * mode.
     */
    String askType;
    String inventoryId = "";
    /**
     * Set when the user opens the quantity section; only then does save include the quantity JSON.
     */
    boolean isAdd;
    TextView tv_time_text, tv_unit_text;
    EditText etv_nub_text, tv_notes;
    String type;
    LinearLayout llt_time, llt_unit;
    TopBar topBar;
    String modular;

    /**
     * Quantity entry values copied from the input views at save time; inventory_quantity_unit ends
     * up as the unit key when the displayed text matches a unit.
     */
    String inventory_quantity;
    String inventory_quantity_unit;
    String record_time;
    String notes;
    String inventory_record_id;

    /**
     * Unit options as key and display-value pairs; the action sheets show the values, and save
     * maps the chosen value back to its key.
     */
    ArrayList<JsonUnit> quantity_unit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_warehouse_search;
    }

    @Override
    protected void initVariable() {

        // Loaded first so that both unit pickers and the save step can read it.
        quantity_unit = SPUtil.getInstance().getUnit().getInventory().getInventory_quantity_unit();

        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        // May be null or empty, in which case initView fetches the columns from the server
        // instead.
        columns = getIntent().getParcelableArrayListExtra(EXTRA_COLUMNS);

        Log.d("houseFormsJsona:", "onActivityResult: " + new Gson().toJson(columns));

        // For the two columns with ids 226 and 227 and their exact titles, a value containing the
        // two-character unit suffix has its last two characters cut. For example, 12 followed by
        // that suffix becomes 12, so the field holds only the number.
        if (columns != null) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumn_name_value() != null && columns.get(i).getColumn_name_value().indexOf("厘米") != -1) {
                    if (columns.get(i).column_id == 226 && columns.get(i).column_title.equals("花高")) {
                        columns.get(i).setColumn_name_value(columns.get(i).getColumn_name_value().substring(0, columns.get(i).getColumn_name_value().length() - 2));
                    }
                    if (columns.get(i).column_id == 227 && columns.get(i).column_title.equals("花宽")) {
                        columns.get(i).setColumn_name_value(columns.get(i).getColumn_name_value().substring(0, columns.get(i).getColumn_name_value().length() - 2));
                    }
                }
            }
        }

        askType = getIntent().getStringExtra("EXTRA_MYSELF");
        inventoryId = getIntent().getStringExtra("EXTRA_INVENTORYID");

        // Defaulted so the equals calls in initView and the save handler work when the extra is
        // absent; type and modular get no such default.
        if (askType == null) {
            askType = "";
        }

        type = getIntent().getStringExtra("type");
        modular = getIntent().getStringExtra("modular");
    }


    /**
     * Prepares the loaded columns and binds them to the list.
     */
    private void showData() {

        if (columns == null) return;
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columns) {
            // Clears the isWarehouse flag on every column before binding.
            bean.isWarehouse = false;
        }
        // This aliases the same list rather than copying it, so the section removals below are
        // visible through columnsSave too.
        columnsSave = columns;

        columns1 = new ArrayList<>();
        // Moves section columns out of the list. j is stepped back after each removal because the
        // next element shifts into the freed index. Example: for [A, S, B] with S a section, S is
        // removed at j = 1, j drops to 0, and the loop then checks B at index 1.
        for (int j = 0; j < columns.size(); j++) {
            if (columns.get(j).column_control == TransactionSheetForm.SECTION) {
                columns1.add(columns.get(j));
                columns.remove(j);
                j--;
            }
        }

        // The list handed to the adapter contains no section columns at this point.
        adapter = new SheetAdapter(columns, this, affairId, 1000);
        listView_warehousesearch.setAdapter(adapter);
        // columns now points at the adapter's data list, which is the list the save requests send.
        columns = (ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>) adapter.getDatas();
        // Only the first removed section column is put back, appended at the end after the adapter
        // has been set.
        if (columns1.size() != 0)
            columns.add(columns1.get(0));
    }

    /**
     * Configures the title and quantity controls for the mode, loads or shows the columns, and
     * wires the save button.
     */
    @Override
    protected void initView(final Bundle savedInstanceState) {

        // Edit mode hides the add button and the quantity sections, so saving sends only the
        // columns.
        if (askType.equals("1")) {//编辑
            topBar.setText("仓库货物编辑");
            tv_add.setVisibility(View.GONE);
            ll_layout1.setVisibility(View.GONE);
            ll_layout3.setVisibility(View.GONE);
        } else {
            topBar.setText("新增仓库货物");

            // Type "3" hides the quantity section entirely, and the save step also skips the
            // quantity JSON for it.
            if (!type.equals("3")) {
                ll_layout1.setVisibility(View.VISIBLE);
                // Opening the section swaps the add button for the quantity inputs and marks the
                // entry to be saved.
                tv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isAdd = true;
                        tv_add.setVisibility(View.GONE);
                        ll_layout2.setVisibility(View.VISIBLE);
                        ll_layout3.setVisibility(View.VISIBLE);
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the section clears every quantity input and resets isAdd, so
                        // nothing stale is sent on save.
                        isAdd = false;
                        etv_nub_text.setText("");
                        tv_unit_text.setText("");
                        tv_time_text.setText("");
                        tv_notes.setText("");
                        // Registers a unit picker identical to the one set below; it replaces
                        // whatever listener llt_unit held.
                        llt_unit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Titles follow quantity_unit order, so the clicked index maps
                                // straight back to a title.
                                final String[] titles = new String[quantity_unit.size()];

                                for (int i = 0; i < quantity_unit.size(); i++) {
                                    titles[i] = quantity_unit.get(i).getValue();
                                }

                                FragmentManager fm = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                                ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, fm);
                                builder.setOtherButtonTitles(titles).setCancelableOnTouchOutside(true).setCancelButtonTitle("取消").setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        tv_unit_text.setText(titles[index]);
                                    }
                                }).show();
                            }
                        });
                        ll_layout3.setVisibility(View.GONE);
                        ll_layout2.setVisibility(View.GONE);
                        tv_add.setVisibility(View.VISIBLE);
                    }
                });
                ll_layout1.setVisibility(View.VISIBLE);
                llt_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Time picker bounded from 1970-1-1 00:00 to 2099-12-31 23:59 in
                        // year-month-day-hour-minute mode; the chosen text goes straight into
                        // tv_time_text.
                        TimeSelector timeSelector = new TimeSelector(mInstance, new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                tv_time_text.setText(time);
                            }
                        }, "1970-1-1 00:00", "2099-12-31 23:59");
                        timeSelector.setMode(TimeSelector.MODE.YMDHM);
                        timeSelector.show();
                    }
                });

                llt_unit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The chosen title is only displayed here; save later looks up its key by
                        // matching this text.
                        final String[] titles = new String[quantity_unit.size()];

                        for (int i = 0; i < quantity_unit.size(); i++) {
                            titles[i] = quantity_unit.get(i).getValue();
                        }

                        FragmentManager fm = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                        ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, fm);
                        builder.setOtherButtonTitles(titles).setCancelableOnTouchOutside(true).setCancelButtonTitle("取消").setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                tv_unit_text.setText(titles[index]);
                            }
                        }).show();
                    }
                });
            } else {
                ll_layout1.setVisibility(View.GONE);
            }
        }

        // With no columns from the intent, the record is fetched by modular and inventoryId and
        // rendered only on a successful response; otherwise the list stays empty.
        if (ListUtils.isEmpty(columns)) {
            OKHttpUtils.getInventoryInfo(modular, inventoryId, new MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
                @Override
                public void onResponse(BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> response) {
                    super.onResponse(response);
                    if (response.isSuccess()) {
                        columns = response.getValue();
                        showData();
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            showData();
        }

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request ends to block double submits; each failure path turns
                // it back on, while success finishes the activity.
                tvSave.setEnabled(false);

                if (askType.equals("1")) {//change
                    // Update sends the whole column list for the existing inventory id; the value
                    // of a successful response is passed back to the caller as a string.
                    OKHttpUtils.getInventoryUpdate(columns, inventoryId, new MyResultCallback<BaseJson<Object, ?>>() {
                        @Override
                        public void onResponse(BaseJson<Object, ?> response) {
                            super.onResponse(response);
                            // The server message is shown for both success and failure.
                            toast(response.getMessage());
                            if (response.isSuccess()) {
                                back(response.getValue().toString());
                            } else {
                                tvSave.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            tvSave.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                } else {
                    inventory_quantity = etv_nub_text.getText().toString();
                    inventory_quantity_unit = tv_unit_text.getText().toString();
                    record_time = tv_time_text.getText().toString();
                    notes = tv_notes.getText().toString();

                    // Maps the displayed unit text back to its key. If several units share the
                    // text the last one wins, and with no match the displayed text, possibly
                    // empty, is sent as is.
                    for (JsonUnit jsonUnit : quantity_unit) {
                        if (jsonUnit.getValue().equals(tv_unit_text.getText().toString())) {
                            inventory_quantity_unit = jsonUnit.getKey();
                        }
                    }

                    // Stays empty unless the quantity section was opened outside type "3", so the
                    // add request then carries no quantity data.
                    String inventory_quantity_jsonObject = "";

                    if (!type.equals("3") && isAdd) {
                        JsonObject quantityJson = new JsonObject();
                        quantityJson.addProperty("inventory_quantity", inventory_quantity);
                        quantityJson.addProperty("inventory_quantity_unit", inventory_quantity_unit);
                        quantityJson.addProperty("record_time", record_time);
                        quantityJson.addProperty("notes", notes);
                        inventory_quantity_jsonObject = quantityJson.toString();
                    }

                    // On success the caller receives the columns without a BACK_LIST_STRING extra.
                    OKHttpUtils.houseInventoryAdd(inventory_quantity_jsonObject, columns, new MyResultCallback<BaseJson<AddInventoryListJosn, ?>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            tvSave.setEnabled(true);
                        }

                        @Override
                        public void onResponse(BaseJson<AddInventoryListJosn, ?> response) {
                            if (response.isSuccess()) {
                                Toast.makeText(mInstance, "创建成功", Toast.LENGTH_SHORT).show();
                                back(null);
                            } else {
                                Toast.makeText(mInstance, response.getMessage(), Toast.LENGTH_SHORT).show();
                                tvSave.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

            }
        });
    }

    /**
     * Returns the edited columns to the caller through the launching intent, adds the server
     * string only when it is non-empty, then closes the screen.
     */
    private void back(String back) {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        bundle.putParcelableArrayList(EXTRA_COLUMNS, columns);
        if (!StringUtils.isEmpty(back)) {
            bundle.putString(BACK_LIST_STRING, back);
        }
        // Writes the modified bundle back onto the intent before it becomes the result.
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave the columns untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Every handled result targets the adapter item at this position; -1 is what arrives when
        // the extra is missing.
        int position = data.getIntExtra(EXTRA_REQUEST_POSITION, -1);
        switch (requestCode) {
            case REQUEST_MULTI_SELECT:
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> unitBeans = data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS");
                setMultiSelectResult(position, unitBeans);

                break;
            case REQUEST_HISTORY_INPUT:
                String content = data.getStringExtra("EXTRA_RESULT");
                setHistoryInputResult(position, content);
                break;
            case REQUEST_OBJECT_INPUT:
                String objectId = data.getStringExtra("EXTRA_OBJECT_ID");
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> objectColumns1 = data.getParcelableArrayListExtra(EXTRA_COLUMNS);
                setObjectInputResult(position, objectId, objectColumns1);
                break;
            case REQUEST_CHOOSE_PRODUCT:
                ArrayList<ValueProductDetail> list = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                setProductResult(position, list);
                break;
            case REQUEST_CHOOSE_MODEL:
                String modelName = data.getStringExtra("EXTRA_SELECT_MODEL_NAME");
                String modelId = data.getStringExtra("EXTRA_SELECT_MODEL_ID");
                setModelResult(position, modelName, modelId);
                break;
            case REQUEST_CHOOSE_MACHINE:
                String machineName = data.getStringExtra("EXTRA_MACHINE_NO");
                String machineId = data.getStringExtra("EXTRA_MACHINE_ID");
                setMachineResult(position, machineName, machineId);

                break;
            case REQUEST_INPUT_LONG_TXT:
                String longTxt = data.getStringExtra("EXTRA_INPUT");
                setLongTextInputResult(position, longTxt);
                break;
            // Carries a title, a name and a value for the column; setTimeFilter decides which of
            // them to apply.
            case 276:
                String column_title = data.getStringExtra("column_title");
                String column_name = data.getStringExtra("column_name");
                String column_name_value = data.getStringExtra("column_name_value");
                setTimeFilter(position, column_title, column_name, column_name_value);
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE://单据编号
                String id = data.getStringExtra("bill_order_number");
                getBillNumber(position, id);
                break;
            // Both collection codes share one setter and ignore a result that has no key.
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
                String name = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String key = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (key != null) {
                    setCollectiionResult(position, name, key);
                }
                break;
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS:
                String name2 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String key2 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (key2 != null) {
                    setCollectiionResult(position, name2, key2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the machine number as the display value and its id as the column's unit key, then
     * refreshes the list.
     */
    private void setMachineResult(int position, String machineName, String machineId) {
        adapter.getItem(position).setColumn_name_value(machineName);
        adapter.getItem(position).column_unit_key = machineId;
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the model name for display and its id as the unit key, then refreshes the list.
     */
    private void setModelResult(int position, String modelName, String modelId) {
        adapter.getItem(position).setColumn_name_value(modelName);
        adapter.getItem(position).column_unit_key = modelId;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first returned product is used, giving its name for display and its id as the unit
     * key.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> list) {
        if (ListUtils.isEmpty(list)) return;

        adapter.getItem(position).setColumn_name_value(list.get(0).getItemName());
        adapter.getItem(position).column_unit_key = list.get(0).getItemId();

        adapter.notifyDataSetChanged();
    }

    /**
     * 设置 ObjectInput 返回数据
     */
    private void setObjectInputResult(int position, String objectId, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> objectColumns) {
        // The object's returned columns replace the item's nested columns, and the object id
        // becomes its value.
        adapter.getItem(position).columns = objectColumns;
        adapter.getItem(position).setColumn_name_value(objectId);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置 HistoryInput 返回数据
     */
    private void setHistoryInputResult(int position, String content) {
        adapter.getItem(position).setColumn_name_value(content);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置 MultiSelect 返回数据
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> unitBeans) {
        // Joins the keys of the selected units with commas and drops the trailing comma. Example:
        // with keys a, b and c where a and c are selected, the value becomes "a,c"; with none
        // selected it becomes empty.
        String column_name_value = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : unitBeans) {
            if (bean.selected) {
                column_name_value += bean.key + ",";
            }
        }
        if (column_name_value.length() > 0) {
            column_name_value = column_name_value.substring(0, column_name_value.length() - 1);
        }
        adapter.getItem(position).setColumn_name_value(column_name_value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the collection name and keeps its key as the column's unit key.
     */
    private void setCollectiionResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置单据编号
     */
    private void getBillNumber(int position, String id) {
        // The returned number replaces the column's display value.
        adapter.getItem(position).setColumn_name_value(id);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without a column_name only the title changes; otherwise the value, name and title are all
     * replaced.
     */
    private void setTimeFilter(int position, String column_title, String column_name, String column_name_value) {

        if (StringUtils.isEmpty(column_name)) {
            adapter.getItem(position).column_title = column_title;
        } else {
            adapter.getItem(position).setColumn_name_value(column_name_value);
            adapter.getItem(position).column_name = column_name;
            adapter.getItem(position).column_title = column_title;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The returned long text replaces the column's value directly.
     */
    private void setLongTextInputResult(int position, String longTxt) {
        adapter.getItem(position).setColumn_name_value(longTxt);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the dialog once and reuses it, and skips showing it again while it is visible.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Expects showProgress to have created the dialog first.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
