/*
 * Shows a list of filter columns for company orders, lets the user fill each one through other
 * screens, and returns the filled list to the caller. initVariable reads preset values from the
 * launching intent. initData either shows a column list passed in, or asks the presenter for one.
 * showData merges the presets into the columns before handing them to the adapter.
 * onActivityResult sends each sub-screen's result to a setter, which writes the column at the
 * returned position and refreshes the adapter. The save buttons read the adapter's list back, and
 * it is the only store of what the user has entered.
 */
package com.quarobex.lacesecret.module.company_orders.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.filter.filterSetting.FilterSettingActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示列数据，筛选和重置；
 * type 为 "1" 且有超级权限时，另有设置按钮和 btnSave
 **/

public class OrderFormFilterActivity extends QuavivioBaseActivity<OrderFormFilterView, OrderFormFilterPresenter> implements OrderFormFilterView {
    /**
     * Result-intent keys: the presenter-built data string, a copy of the column list, and which
     * save button closed the screen.
     */
    public static final String EXTRA_ORDER_DATA = "EXTRA_ORDER_DATA";
    public static final String EXTRA_ORDER_LIST = "EXTRA_ORDER_LIST";
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    //点击了哪个按钮 0：btnOneSave，2：btnSave
    public static final String EXTRA_SCREEN_OPERATION = "EXTRA_SCREEN_OPERATION";
    /**
     * Request codes owned by this screen. Other request codes handled in onActivityResult come
     * from TransactionSheetFormEditActivity or are literals.
     */
    public static final int CHOOSE_CUSTOMER = 1;
    public static final int REQUEST_FILTER_SETTING = 2;
    public static final String PUT_DATA_CHOOSE = "PUT_DATA_CHOOSE";

    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
    TopBar topBar;
    Button btnSave;
    Button btnOneSave;
    Button btnReset;


    SheetAdapter adapter;
    String reportId;
    /**
     * These defaults are replaced in initVariable, and getStringExtra returns null for an absent
     * extra. So in showData, a non-null value means the caller supplied that preset, even as an
     * empty string.
     */
    String product_id = "";
    String product_name = "";
    String machine_id = "";
    String machine_name = "";
    /**
     * Stamped onto every column in showData when the caller supplied it. It is left alone when
     * null.
     */
    String customized_id = null;
    String object = "";
    String customer_name = "";
    String collection_id = "";
    String collection_name = "";
    /**
     * A single column handed in by the caller. Its key and value are copied onto the column with
     * the same column_name each time showData runs.
     */
    TransactionSheetForm.GroupsBean.ColumnsBean fromColumnsBean;
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;
    String title;
    String type;

    public static final String PUT_DATA_TYPE = "PUT_DATA_TYPE";
    /**
     * Gates the settings entry and btnSave when type is "1". It is also passed to the presenter as
     * "1" or "0" on every fetch.
     */
    boolean isSuper;

    @Override
    public OrderFormFilterPresenter initPresenter() {
        return new OrderFormFilterPresenter();
    }

    @Override
    protected void initVariable() {
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);

        // Each preset is a pair: an id that becomes column_unit_key and a name that becomes
        // column_name_value. The customer preset uses "object" as its id.
        product_id = getIntent().getStringExtra("product_id");
        product_name = getIntent().getStringExtra("product_name");
        machine_id = getIntent().getStringExtra("machine_id");
        customized_id = getIntent().getStringExtra("customized_id");
        machine_name = getIntent().getStringExtra("machine_name");
        object = getIntent().getStringExtra("object");
        customer_name = getIntent().getStringExtra("customer_name");
        collection_id = getIntent().getStringExtra("collection_id");
        collection_name = getIntent().getStringExtra("collection_name");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra(PUT_DATA_TYPE);

        isSuper = getIntent().getBooleanExtra("isSuper", false);
        fromColumnsBean = getIntent().getParcelableExtra("PUT_DATA_COLUMN");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh reruns initData and clears the spinner as soon as initData returns,
        // without waiting for any presenter fetch. setRefreshing is the view hook that lets the
        // spinner be set separately.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), this, true);
        listView.setAdapter(adapter);
        // Without a title extra, the top bar keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(title)) {
            topBar.setText(title);

        }
        // "1".equals(type) keeps a missing type from throwing. Both conditions must hold;
        // otherwise btnSave is hidden and no settings entry is added.
        if ("1".equals(type)&&isSuper) {
            topBar.setRightText("设置", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    // Only type is forwarded. The result comes back under REQUEST_FILTER_SETTING,
                    // and onActivityResult handles it by fetching the columns again.
                    Intent intent = new Intent(mInstance, FilterSettingActivity.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, REQUEST_FILTER_SETTING);
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter turns the current column list into the string returned under
                    // EXTRA_ORDER_DATA. A copied ArrayList of the same columns goes under
                    // EXTRA_ORDER_LIST, so the caller gets both forms.
                    String transactionData = presenter.transactionData(adapter.getDatas());
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ORDER_DATA, transactionData);
                    intent.putExtra(EXTRA_ORDER_LIST, new ArrayList<>(adapter.getDatas()));
                    // "2" marks a close through btnSave; the btnOneSave path below sends "0".
                    intent.putExtra(EXTRA_SCREEN_OPERATION, "2");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }else{
            btnSave.setVisibility(View.GONE);
        }


        // Always wired, whatever the type or permission. It returns the same two payloads as
        // btnSave but marks the operation as "0".
        btnOneSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String transactionData = presenter.transactionData(adapter.getDatas());
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ORDER_DATA, transactionData);
                intent.putExtra(EXTRA_ORDER_LIST, new ArrayList<>(adapter.getDatas()));
                intent.putExtra(EXTRA_SCREEN_OPERATION, "0");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every column's value and key. Time-filter columns also lose their chosen
                // column_name and get back the default title, so setTimeFilter can start fresh.
                for (TransactionSheetForm.GroupsBean.ColumnsBean data : adapter.getDatas()) {
                    data.setColumn_name_value("");
                    data.setColumn_unit_key("");
                    if (data.column_control == TransactionSheetForm.ITEM_TIME_FILTER) {
                        data.column_name = "";
                        data.column_title = "时间筛选";
                    }
                }
                // Going through showData instead of only refreshing the adapter puts the caller's
                // presets back in. After a reset, any preset product, machine, collection or
                // customer and the fromColumnsBean value reappear.
                showData(adapter.getDatas());
            }
        });
    }

    @Override
    protected void initData() {
        // Read from the intent on every call, including pull-to-refresh. A caller that passes a
        // column list therefore never triggers a presenter fetch.
        columnsBeans = getIntent().getParcelableArrayListExtra(PUT_DATA_CHOOSE);
        if (ListUtils.isEmpty(columnsBeans)) {
            // The flag is sent as "1" for super and "0" otherwise. The fetched columns are
            // expected to arrive through showData.
            presenter.getScreen(type, isSuper ? "1" : "0");
        } else {
            showData(columnsBeans);
        }
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Mutates each bean in place, then hands the same list to the adapter. Example: launched
        // with product_id "p1" and product_name "Lace", every multi-product column shows "Lace"
        // with key "p1" and isDelete false.
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
            if (product_id != null && columnsBean.column_control == TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS) {

                columnsBean.column_name_value = product_name;
                columnsBean.column_unit_key = product_id;
                columnsBean.isDelete = false;
            }
            if (machine_id != null && columnsBean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS) {

                columnsBean.column_name_value = machine_name;
                columnsBean.column_unit_key = machine_id;
                columnsBean.isDelete = false;
            }
            if (collection_id != null && columnsBean.column_control == TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS) {

                columnsBean.column_name_value = collection_name;
                columnsBean.column_unit_key = collection_id;
                columnsBean.isDelete = false;
            }

            // Unlike the other presets, the customer value goes through the setter, while the key
            // still comes from the "object" extra.
            if (object != null && columnsBean.column_control == TransactionSheetForm.ITEM_COUSTOMER) {
                columnsBean.setColumn_name_value(customer_name);
                columnsBean.column_unit_key = object;
                columnsBean.isDelete = false;
            }

            // Matches on column_name only. Example: if fromColumnsBean is named "status" with key
            // "3", the column named "status" takes key "3" and its display value.
            if (fromColumnsBean != null) {
                if (columnsBean.column_name.equals(fromColumnsBean.column_name)) {
                    columnsBean.column_unit_key = fromColumnsBean.column_unit_key;
                    columnsBean.column_name_value = fromColumnsBean.column_name_value;
                }
            }

            if (customized_id != null)
                columnsBean.customized_id = customized_id;
        }
        // The adapter shows whatever list it is given here. Later edits go straight into its items
        // through getItem and getDatas.
        adapter.refreshData(data);
    }

    @Override
    public void setRefreshing(boolean b) {
        swipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public void updateSuccess() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_form_filter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled sub-screen leaves the columns unchanged. Every branch below reads data, so a
        // RESULT_OK return must carry an intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Checked before position is read, because the settings screen returns no position. It
        // refetches with the same arguments as initData.
        if (requestCode == REQUEST_FILTER_SETTING) {
            presenter.getScreen(type, isSuper ? "1" : "0");
            return;
        }
        // Each sub-screen must return EXTRA_REQUEST_POSITION, the index of the column it edited.
        // The fallback of -1 is passed unchanged to every setter, and they all index the adapter
        // with it.
        int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        switch (requestCode) {
            case CHOOSE_CUSTOMER://选择客户
                String backCustomerName = data.getStringExtra("BACK_CUSTOMER_NAME");
                String backCustomerId = data.getStringExtra("BACK_CUSTOMER_ID");
                setCustomerResult(position, backCustomerName, backCustomerId);
                break;
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
            // Literal code 277 shares the history-input handling. Both read EXTRA_RESULT as plain
            // display text.
            case 277:
                String resultAnalysis = data.getStringExtra("EXTRA_RESULT");
                setHistoryInputResult(position, resultAnalysis);
                break;

            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT://长文本
                setLongTextInputResult(position, data.getStringExtra("EXTRA_INPUT"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS:
                // Chosen pictures are compressed asynchronously. The column is updated only when
                // compression succeeds.
                setSelectPicsResult(position, (ArrayList<Local_AddImage>) data.getSerializableExtra("data"));

                break;

            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT:// 对象
                setObjectInputResult(position, data.getStringExtra("EXTRA_OBJECT_ID"), data.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER:// 录音返回

                setRecorderResult(position, data.<MediaBean>getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT: //选择产品
                setProductResult(position, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            // Literal 289 uses the "backValue" extra and only sets the display value.
            case 289://历史记录
                setHistory(position, data.getStringExtra("backValue"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT:// 多选选择
                setMultiSelectResult(position, data.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL://选择模型
                setModelResult(position, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));

                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE://设备单选
                setMachineResult(position, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));

                break;
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                setProductMoreResult(position, data.getStringExtra("BACK_DATE_NAME"), data.getStringExtra("BACK_DATE_ID"));

                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS://设备多选
                setMachineMoreResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING://sort排序
                setSortingResult(position, data.getStringExtra("VALUE_KEY"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS://标签
                setTagResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS://关联人员
                setStaffResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS://关联异动表单
                setTransactionResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME://时间组件
                setTimeScreem(position, data.getStringExtra("begin"));
                break;
            // Literal 276 carries a time-filter choice as title, column name and display value.
            case 276://时间筛选
                setTimeFilter(position, data.getStringExtra("column_title"), data.getStringExtra("column_name"), data.getStringExtra("column_name_value"));
                break;
            // Both collection request codes read the same CompanyModelActivity keys. A null key
            // leaves the column untouched, while a null name with a non-null key is still written.
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
                String again_column_name2 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String again_column_unit_key2 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (again_column_unit_key2 != null)
                    setCollectiionResult(position, again_column_name2, again_column_unit_key2);

                break;
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS:
                String again_column_name3 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String again_column_unit_key3 = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (again_column_unit_key3 != null)
                    setCollectiionResult(position, again_column_name3, again_column_unit_key3);
                break;
            case TransactionSheetFormEditActivity.REQUEST_STOP_REASON:
                getStopReason(position, data.getStringExtra("stop_reason_id"), data.getStringExtra("stop_reason_name"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                getBillNumber(position, data.getStringExtra("bill_order_number"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS:
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> unitBeans = data.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(position, data.getStringExtra("backString"), unitBeans);
                break;
            // Literal 280 returns one account name, and 281 returns a list of accounts that
            // setAccountMultis encodes as JSON.
            case 280:
                setAccount(position, data.getStringExtra("account_name"));
                break;
            case 281:
                List<CompanyAccountBean> companyAccountBean = data.getParcelableArrayListExtra("companyAccountBean");
                setAccountMultis(position, companyAccountBean);
                break;
            // After storing the chosen customer names and ids, every column named "again_" plus
            // this column's name is emptied. Example: picking customers in column "client" clears
            // the value, key and unit value of column "again_client".
            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS://关联列
                adapter.getDatas().get(position).column_name_value = data.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(position).column_unit_key = data.getStringExtra("BACK_CUSTOMER_IDS");
                for (TransactionSheetForm.GroupsBean.ColumnsBean data2 : adapter.getDatas()) {
                    if (("again_" + adapter.getDatas().get(position).column_name).equals(data2.column_name)) {
                        data2.setColumn_name_value("");
                        data2.column_unit_key = "";
                        data2.column_unit_value = "";
                    }
                }

                // Written inline instead of through a setter, because it also has to reach the
                // dependent columns.
                adapter.notifyDataSetChanged();
                break;

        }
    }


    /**
     * The returned value is used as both display text and key. An empty string is ignored, but a
     * null passes the check and is written.
     */
    private void setSortingResult(int position, String value) {
        if (!"".equals(value)) {
            adapter.getItem(position).setColumn_name_value(value);
            adapter.getItem(position).column_unit_key = value;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name clears both display and key instead of being ignored. A null name takes the
     * first branch and is written as is.
     */
    private void setProductMoreResult(int position, String name, String key) {
        if (!"".equals(name)) {
            Log.d("setProductMoreResult", "setProductMoreResult: " + position);

            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Unlike setProductMoreResult, an empty name leaves the column's earlier selection in place.
     */
    private void setMachineMoreResult(int position, String name, String key) {
        if (!"".equals(name)) {
            adapter.getItem(position).setColumn_name_value(name);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes whatever came back, nulls included, with no check. The same pattern is shared by the
     * model, customer, tag, staff, collection and transaction setters.
     */
    private void setMachineResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }


    private void setModelResult(int position, String name, String key) {

        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }


    /**
     * Only the first chosen product is kept, both its name and id. An empty or null list leaves
     * the column unchanged.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> data) {
        if (ListUtils.isEmpty(data))
            return;

        adapter.getItem(position).setColumn_name_value(data.get(0).getItemName());
        adapter.getItem(position).column_unit_key = data.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }


    /**
     * An empty or null recording list is ignored. Otherwise the media list is handed to the
     * column's setMediaValue.
     */
    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        if (ListUtils.isEmpty(medias))
            return;
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    private void setCustomerResult(int position, String customerNames, String customerIds) {
        adapter.getItem(position).setColumn_name_value(customerNames);
        adapter.getItem(position).column_unit_key = customerIds;
        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String name, String key) {

        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();

    }

    private void setStaffResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();

    }

    private void setCollectiionResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();

    }

    /**
     * Only the display value changes. Any existing column_unit_key is kept.
     */
    private void getBillNumber(int position, String name) {

        adapter.getItem(position).setColumn_name_value(name);
        adapter.notifyDataSetChanged();
    }

    private void setTransactionResult(int position, String name, String key) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the "begin" extra as display text only. The key is not touched.
     */
    private void setTimeScreem(int position, String time) {
        adapter.getItem(position).setColumn_name_value(time);
        adapter.notifyDataSetChanged();

    }


    private void setAccount(int position, String value) {
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Encodes the account names as a JSON object keyed by list index. Example: accounts "A" and
     * "B" become {"0":"A","1":"B"}, and an empty list becomes {}.
     */
    private void setAccountMultis(int position, List<CompanyAccountBean> companyAccountBeans) {

        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < companyAccountBeans.size(); i++) {

                jsonObject.put(i + "", companyAccountBeans.get(i).getAccount_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is stored as the display value. column_unit_key is left unchanged.
        adapter.getItem(position).setColumn_name_value(jsonObject.toString());

        adapter.notifyDataSetChanged();
    }


    /**
     * An empty or null key means only the title changed, so the earlier value and column_name
     * stay. Otherwise all three are replaced; a reset restores the title "时间筛选" and an empty
     * column_name.
     */
    private void setTimeFilter(int position, String name, String key, String value) {
        if (StringUtils.isEmpty(key)) {
            adapter.getItem(position).column_title = name;
        } else {
            adapter.getItem(position).setColumn_name_value(value);
            adapter.getItem(position).column_name = key;
            adapter.getItem(position).column_title = name;
        }

        adapter.notifyDataSetChanged();
    }

    private void getStopReason(int position, String id, String name) {

        // Assigns the fields directly instead of calling setColumn_name_value, unlike most setters
        // here.
        adapter.getItem(position).column_unit_key = id;
        adapter.getItem(position).column_name_value = name;
        adapter.notifyDataSetChanged();
    }

    //输入历史记录
    private void setHistory(int position, String value) {
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();
    }

    //返回单选  高级返回
    private void setHighResult(int position, String value, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
        // The returned unit list replaces column_unit and the key is cleared. The selection is
        // then carried by column_unit and the display string.
        adapter.getItem(position).column_unit = beans;
        adapter.getItem(position).setColumn_name_value(value);
        adapter.getItem(position).column_unit_key = "";
        adapter.notifyDataSetChanged();

    }

    //录入长文本
    private void setLongTextInputResult(int position, String value) {
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();

    }

    //录入 对象
    private void setObjectInputResult(int position, String result, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {

        // The column's nested columns are swapped for the returned ones, and the returned object
        // id becomes its display value.
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(result);
        adapter.notifyDataSetChanged();

    }

    private void setHistoryInputResult(int position, String value) {
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();

    }

    //选择我的相册 //添加图片
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> data) {
        // Nothing happens for an empty or null pick. Each picked image path is wrapped as a File
        // for the compressor.
        if (ListUtils.isEmpty(data)) return;
        List<File> files = new ArrayList<>();
        for (Local_AddImage image : data) {
            files.add(new File(image.getImagePath()));
        }


        // The compressor writes into the sheet-pictures directory and reports back through the
        // listener below. position is final so the callback can still reach the right column.
        Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
                .putGear(4)                      // 压缩档位
                .setMaxSize(200)                // 最大大小
                .setMaxHeight(1280)              // 最大高度
                .setMaxWidth(720)                // 最大宽度
                .launch(new OnMultiCompressListener() {

                    @Override
                    public void onStart() {
                        // The progress indicator stays up until onSuccess or onError hides it.
                        showProgress();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if (!ListUtils.isEmpty(fileList)) {
                            for (File file : fileList) {
                                // Any compressed file outside the sheet-pictures directory is
                                // copied there under a millisecond timestamp name.
                                if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File newFile = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(file.getAbsolutePath(), newFile.getAbsolutePath());
                                }
                            }
                        }
                        // One MediaBean per compressed file, holding its absolute path. They are
                        // handed to the column's addMediaValue.
                        List<MediaBean> mediaBeans = new ArrayList<>();
                        for (File file : fileList) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = file.getAbsolutePath();
                            mediaBeans.add(mediaBean);
                        }
                        adapter.getItem(position).addMediaValue(mediaBeans);

                        adapter.notifyDataSetChanged();
                        hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the column is left unchanged and the user is asked to retry.
                        e.printStackTrace();
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });


    }

    //多选
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> column_unit) {
        // Joins the keys of selected units with commas, then drops the trailing comma. Example:
        // units a (selected), b and c (selected) give "a,c"; with none selected, the value becomes
        // empty.
        String names = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : column_unit) {
            if (unitBean.selected)
                names += unitBean.key + ",";
        }

        if (names.length() > 0) {
            names = names.substring(0, names.length() - 1);
        }
        // Only the display value is set. column_unit_key and column_unit are not changed here.
        adapter.getItem(position).setColumn_name_value(names);
        adapter.notifyDataSetChanged();
    }


}
