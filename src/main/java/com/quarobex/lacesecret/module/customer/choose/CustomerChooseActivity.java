/*
 * Shows a customer filter screen with two lists: form columns held by SheetAdapter and screen
 * columns held by SelectAdapter. initData fills both from intent extras, falling back to
 * presenter.getScreen("4") for form columns and to ScreenColumnBean.getCustomerColumns() for
 * screen columns. It must run before SelectAdapter is built, because that adapter takes the
 * columns field. Picker results come back through onActivityResult, which routes them by request
 * code, writes into the SheetAdapter row at the returned position or into the shared columns list,
 * and then redraws the adapter. getFileter packs the presenter's string and copies of both lists
 * into the result intent and finishes.
 */
package com.quarobex.lacesecret.module.customer.choose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterPresenter;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterView;
import com.quarobex.lacesecret.module.customer.group.list.CustomerGroupScreenListActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.choose.SelectProductChooseTagActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选
 */
public class CustomerChooseActivity extends QuavivioBaseActivity<OrderFormFilterView, OrderFormFilterPresenter>
        implements OrderFormFilterView {
    /**
     * Shows the form columns through SheetAdapter; getFileter returns those columns under
     * EXTRA_ORDER_LIST.
     */
    NoScrollListView reViewChoose;
    /**
     * Shows the screen columns through SelectAdapter in a vertical LinearLayoutManager.
     */
    RecyclerView listViewChoose;
    TopBar topBar;
    /**
     * Looked up in initView; a click on it confirms the filter the same way the top bar's right
     * button does.
     */
    private TextView wantOrderCompony;
    /**
     * Holds the form columns; most onActivityResult branches write into the item of this adapter
     * at the returned position.
     */
    SheetAdapter adapter;
    /**
     * Form columns received under PUT_LIST_TOPROCH; when the list is null or empty, the presenter
     * is asked for them instead.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;

    /**
     * Adapter over the columns field; it is created after initData so that columns is already set.
     */
    SelectAdapter selectAdapter;

    /**
     * Extra key for the incoming form columns that initData reads.
     */
    public static final String PUT_LIST_TOPROCH = "PUT_LIST_TOPROCH";
    /**
     * Extra key used both ways with the tag picker: the current screen columns go out under it and
     * the updated list comes back under it.
     */
    public static final String CHOOSE_TAG = "CHOOSE_TAG";
    //预选标签
    static final int PRODUCT_SELECT_TAG = 2;
    // 生产时间
    static final int PRODUCT_TIME_CHOOSE = 3;
    /**
     * Request code for the group picker started from a control-2 screen row.
     */
    static final int REQUEST_SELECT_GROUP = 4;
    // 公司客户
    public static final int CHOOSE_CUSTOMER = 1;
    /**
     * Result extra keys filled by getFileter: the presenter's string form of the form columns, a
     * copy of the screen columns and a copy of the form columns, in that order.
     */
    public static final String BACK_TO_STRING = "BACK_TO_STRING";
    public static final String BACK_TO_PRODUCT = "BACK_TO_PRODUCT";
    public static final String EXTRA_ORDER_LIST = "EXTRA_ORDER_LIST";
    /**
     * Tags picked so far; starts empty in initView, a copy goes to the tag picker on each launch,
     * and the picker's EXTRA_SELECTED_TAGS result replaces it.
     */
    List<TagFavoriteModel> favoriteTags;
    /**
     * Screen columns shared with SelectAdapter; the tag and group results edit its items and then
     * hand the list back to the adapter through refresh.
     */
    List<ScreenColumnBean> columns;


    // 刷新布局
    @Override
    public void setRefreshing(boolean refreshing) {

    }

    // 更新成功
    @Override
    public void updateSuccess() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        favoriteTags = new ArrayList<>();
        topBar.setText("公司客户");
        // Both this button and wantOrderCompony confirm through getFileter, which ends the
        // activity.
        topBar.addRightBtn(R.mipmap.iconfont_shaixuan02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });
        wantOrderCompony = (TextView) findViewById(R.id.wantOrderCompony);
        // Starts with an empty list; initData or showData fills it.
        adapter = new SheetAdapter(new ArrayList<>(), this, true);
        reViewChoose.setAdapter(adapter);
        // Must run before SelectAdapter is built below: initData sets columns, which the
        // SelectAdapter constructor takes, so built earlier it would get null.
        initData();
        wantOrderCompony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });

        selectAdapter = new SelectAdapter(mInstance, columns);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mInstance);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listViewChoose.setLayoutManager(mLayoutManager);
        listViewChoose.setAdapter(selectAdapter);
    }

    /**
     * Ends the screen with RESULT_OK and returns the presenter's string form of the form columns
     * together with copies of both lists.
     */
    private void getFileter() {
        String transactionData = presenter.transactionData(adapter.getDatas());
        Intent putInten = new Intent();
        putInten.putExtra(BACK_TO_STRING, transactionData);
        // The raw ArrayList copies go into the intent as Serializable extras, because ArrayList is
        // Serializable and no parcelable-list method is called.
        putInten.putExtra(BACK_TO_PRODUCT, new ArrayList(selectAdapter.getData()));
        putInten.putExtra(EXTRA_ORDER_LIST, new ArrayList(adapter.getDatas()));
        setResult(RESULT_OK, putInten);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before data is read, so data is only read when
        // the result is RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Index of the row that started the picker; -1 when the extra is absent, and the per-row
        // setters pass it to getItem as it is.
        int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        // Codes 2 and 4 edit the shared columns list, code 3 edits a SelectAdapter row, and the
        // remaining branches edit the SheetAdapter row at position.
        switch (requestCode) {

            case PRODUCT_SELECT_TAG: // 预选标签
                // 添加标签回调
                favoriteTags = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                // The picker returns the column list it was given, and that list replaces the
                // field wholesale; refresh below points SelectAdapter at the new list.
                columns = data.getParcelableArrayListExtra(CHOOSE_TAG);
                String tag_id = "";
                String ids = "";
                // Joins ids and titles side by side: tags with ids 7 and 9 and titles A and B give
                // tag_id "7,9" and ids "A,B"; with no tags both stay empty.
                for (TagFavoriteModel tagFavoriteModel : favoriteTags) {
                    if ("".equals(tag_id)) {
                        tag_id = tagFavoriteModel.tag_id;
                    } else {
                        tag_id = tag_id + "," + tagFavoriteModel.tag_id;
                    }
                    if ("".equals(ids)) {
                        ids = tagFavoriteModel.tag_title;
                    } else {
                        ids = ids + "," + tagFavoriteModel.tag_title;
                    }
                }
                // Each control-3 column gets the joined titles as its shown name and the joined
                // ids as its key; there is no break here, unlike the group branch.
                for (ScreenColumnBean data1 : columns) {
                    if (data1.column_control == 3) {
                        data1.setColumn_value_name(ids);
                        data1.setColumn_key(tag_id);
                    }
                }
                selectAdapter.refresh(columns);
                break;
            case PRODUCT_TIME_CHOOSE: // 生产时间
                // 生产时间回调
                String begin = data.getStringExtra("begin");
                String end = data.getStringExtra("end");
                // Written into the SelectAdapter row at position, not into the SheetAdapter row.
                setProductTimeScreem(position, begin, end);
                break;
            case REQUEST_SELECT_GROUP: // 选择分组
                // 选择分组回调

                String group_key = data.getStringExtra("BACK_SELECT_GROUP_ID");
                String group_name = data.getStringExtra("BACK_SELECT_GROUP_TITLE");
                // Only the first control-2 column receives the group; the result carries no row
                // index, so the row is found by its control type.
                for (ScreenColumnBean data1 : columns) {
                    if (data1.column_control == 2) {
                        data1.setColumn_value_name(group_name);
                        data1.setColumn_key(group_key);
                        break;
                    }
                }

                selectAdapter.refresh(columns);
                break;
            case CHOOSE_CUSTOMER: // 客户
                // 客户回调
                String customerName = data.getStringExtra("BACK_CUSTOMER_NAME");
                String customerId = data.getStringExtra("BACK_CUSTOMER_ID");
                setCustomerResult(position, customerName, customerId);
                break;

            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT: // 历史输入框
                // 历史输入框回调
                String inputResult = data.getStringExtra("EXTRA_RESULT");
                setHistoryInputResult(position, inputResult);
                break;
            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS: // 上传图片
                // 上传图片回调
                ArrayList<Local_AddImage> selectResults = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                //加载图片
                setSelectPicsResult(position, selectResults);
                break;

            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT: // 关联产品
                // 关联产品回调
                ArrayList<ValueProductDetail> selectProducts = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");

                setProductResult(position, selectProducts);
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER: // 录音
                // 录音回调
                ArrayList<MediaBean> mediaBeans = data.getParcelableArrayListExtra("EXTRA_MEDIAS");
                setRecorderResult(position, mediaBeans);
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT: // 多选
                // 多选回调
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columnUnitList = data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS");
                setMultiSelectResult(position, columnUnitList);
                break;
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT: // 长文本框
                // 长文本框回调
                String input = data.getStringExtra("EXTRA_INPUT");
                setLongTextInputResult(position, input);
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL: // 产品型号
                // 产品型号回调
                String model_id = data.getStringExtra("EXTRA_SELECT_MODEL_ID");
                String model_name = data.getStringExtra("EXTRA_SELECT_MODEL_NAME");
                setModelResult(position, model_name, model_id);
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE: // 机台编号
                // 机台编号的回调
                String machine_id = data.getStringExtra("EXTRA_MACHINE_ID");
                String machine_no = data.getStringExtra("EXTRA_MACHINE_NO");
                setMachineResult(position, machine_no, machine_id);
                break;
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT: // 对象输入框
                // 对象输入框的回调
                String object_id = data.getStringExtra("EXTRA_OBJECT_ID");
                // This local columns shadows the field for the remaining cases of the switch, so
                // setObjectInputResult receives the returned list, not the screen columns.
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns = data.getParcelableArrayListExtra("EXTRA_COLUMNS");
                setObjectInputResult(position, object_id, columns);
                break;
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                //   产品选择
                String productName = data.getStringExtra("BACK_DATE_NAME");
                String productId = data.getStringExtra("BACK_DATE_ID");
                setProductMoreResult(position, productName, productId);
                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS:
                //   机台选择
                String machine = data.getStringExtra("BACK_DATE_NUB");
                String machineId = data.getStringExtra("BACK_DATE_ID");
                setMachineMoreResult(position, machine, machineId);
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                String tag = data.getStringExtra("VALUE_KEY");
                setSortingResult(position, tag);
                break;
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                //  标签
                String tagName = data.getStringExtra("BACK_DATE_NUB");
                String tagId = data.getStringExtra("BACK_DATE_ID");
                setTagResult(position, tagName, tagId);
                break;
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                //  负责人
                setStaffResult(position,
                        data.getStringExtra("BACK_DATE_NUB"),
                        data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS: // 关联业务
                // 关联业务
                setTransactionResult(position,
                        data.getStringExtra("BACK_DATE_NUB"),
                        data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME:
                String beginfilter = data.getStringExtra("begin");
                setTimeScreem(position, beginfilter);
                break;
            // The braces give each collection case its own scope so both can declare
            // collectionName and collectionKey; both store the result the same way and skip the
            // row when no key comes back.
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION: {
                String collectionName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionKey = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (collectionKey != null) {
                    setCollectiionResult(position, collectionName, collectionKey);
                }
                break;
            }
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS: {
                String collectionName = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String collectionKey = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (collectionKey != null) {
                    setCollectiionResult(position, collectionName, collectionKey);
                }
                break;
            }
            // Matched by a literal request code; the title, name and value extras go to
            // setTimeFilter, which branches on whether the name is empty.
            case 276:
                // 时间筛选选择
                String title_key = data.getStringExtra("column_title");
                String time_name = data.getStringExtra("column_name");
                String time_value = data.getStringExtra("column_name_value");
                setTimeFilter(position, title_key, time_name, time_value);
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                //   单号
                String bill = data.getStringExtra("bill_order_number");
                getBillNumber(position, bill);
                break;
            // Literal request codes: this branch stores one account name, and the next one builds
            // a JSON object from a list of accounts.
            case 280:
                //  账户选择
                String account_name = data.getStringExtra("account_name");
                setAccount(position, account_name);
                break;
            case 281:
                //  账户多选
                List<CompanyAccountBean> accounts = data.getParcelableArrayListExtra("companyAccountBean");
                setAccountMultis(position, accounts);
                break;
            case TransactionSheetFormEditActivity.REQUEST_STOP_REASON:
                //   停料原因
                String reasonId = data.getStringExtra("stop_reason_id");
                String reasonName = data.getStringExtra("stop_reason_name");
                getStopReason(position, reasonId, reasonName);
                break;

        }
    }

    @Override
    public void initData() {
        columnsBeans = getIntent().getParcelableArrayListExtra(PUT_LIST_TOPROCH);
        if (ListUtils.isEmpty(columnsBeans)) {
            // With no incoming form columns, the presenter is asked to load them; showData is the
            // view callback that refreshes the adapter with loaded columns.
            presenter.getScreen("4");
        } else {
            if (columnsBeans != null) {
                adapter.refreshData(columnsBeans);
            }
        }
        columns = getIntent().getParcelableArrayListExtra("PUT_COLUMNS");
        // Incoming screen columns are used as given; otherwise the default customer column set is
        // built.
        if (ListUtils.isEmpty(columns)) {
            columns = ScreenColumnBean.getCustomerColumns();
        }
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> mouldBean) {
        // Replaces the form columns with the list the presenter delivers.
        adapter.refreshData(mouldBean);
    }

    @Override
    public OrderFormFilterPresenter initPresenter() {
        return new OrderFormFilterPresenter();
    }

    private void setLongTextInputResult(int position, String input) {
        adapter.getItem(position).setColumn_name_value(input);
        adapter.notifyDataSetChanged();
    }

    private void setSortingResult(int position, String tag) {
        // Skips only the empty string; otherwise the tag becomes both the shown value and the key.
        if (!"".equals(tag)) {
            adapter.getItem(position).setColumn_name_value(tag);
            adapter.getItem(position).column_unit_key = tag;
            adapter.notifyDataSetChanged();
        }
    }

    private void setProductMoreResult(int position, String productName, String productId) {
        // An empty name clears both value and key to empty strings, which resets the row.
        if (!"".equals(productName)) {
            adapter.getItem(position).setColumn_name_value(productName);
            adapter.getItem(position).column_unit_key = productId;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }

    }

    private void setMachineMoreResult(int position, String machine, String machineId) {
        // Unlike setProductMoreResult, an empty machine string leaves the row unchanged.
        if (!"".equals(machine)) {
            adapter.getItem(position).setColumn_name_value(machine);
            adapter.getItem(position).column_unit_key = machineId;
            adapter.notifyDataSetChanged();
        }

    }

    private void getStopReason(int position, String reasonId, String reasonName) {
        // Stores the id as the key and the name as the shown value.
        adapter.getItem(position).column_unit_key = reasonId;
        adapter.getItem(position).column_name_value = reasonName;
        adapter.notifyDataSetChanged();
    }

    private void setMachineResult(int position, String machine_no, String machine_id) {

        adapter.getItem(position).setColumn_name_value(machine_no);
        adapter.getItem(position).column_unit_key = machine_id;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String model_name, String model_id) {

        adapter.getItem(position).setColumn_name_value(model_name);
        adapter.getItem(position).column_unit_key = model_id;
        adapter.notifyDataSetChanged();
    }

    private void setProductResult(int position, ArrayList<ValueProductDetail> products) {
        // Only the first product is kept, with its name as the value and its id as the key; a null
        // or empty list leaves the row as it was.
        if (products == null || products.isEmpty()) {
            return;
        }
        adapter.getItem(position).setColumn_name_value(products.get(0).getItemName());
        adapter.getItem(position).column_unit_key = products.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }

    private void setRecorderResult(int position, ArrayList<MediaBean> mediaBeans) {
        // A null or empty list leaves the row untouched; otherwise the recordings are handed to
        // setMediaValue.
        if (mediaBeans == null || mediaBeans.isEmpty()) {
            return;
        }

        adapter.getItem(position).setMediaValue(mediaBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置客户的结果
     *
     * @param column_name  名字
     * @param column_value id
     */
    private void setCustomerResult(int position, String column_name, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.getItem(position).column_unit_key = column_value;
        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String column_name, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.getItem(position).column_unit_key = column_value;
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores only the account name; no key is written.
     */
    private void setAccount(int position, String column_name) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.notifyDataSetChanged();
    }

    private void setAccountMultis(int position, List<CompanyAccountBean> column_name) {
        // Builds a JSON object keyed by list index, so accounts named X and Y give keys "0" and
        // "1" mapped to those names, and an empty list gives "{}". A JSONException is printed, and
        // whatever was built so far is still stored.
        JSONObject jsonObject = new JSONObject();

        try {
            for (int i = 0; i < column_name.size(); i++) {

                jsonObject.put("" + i, column_name.get(i).getAccount_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        adapter.getItem(position).setColumn_name_value(jsonObject.toString());
        adapter.notifyDataSetChanged();
    }

    private void setStaffResult(int position, String column_name, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.getItem(position).column_unit_key = column_value;
        adapter.notifyDataSetChanged();
    }

    private void setTransactionResult(int position, String column_name, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.getItem(position).column_unit_key = column_value;
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the single begin string only; the branch calling this reads no end value.
     */
    private void setTimeScreem(int position, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_value);
        adapter.notifyDataSetChanged();
    }

    private void setCollectiionResult(int position, String column_name, String column_value) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.getItem(position).column_unit_key = column_value;
        adapter.notifyDataSetChanged();
    }

    private void getBillNumber(int position, String column_name) {
        adapter.getItem(position).setColumn_name_value(column_name);
        adapter.notifyDataSetChanged();
    }

    private void setTimeFilter(int position, String column_title, String column_key, String
            column_value) {
        // When StringUtils.isEmpty reports the name empty, only the title is updated and the old
        // value and name remain; otherwise value, name and title are all replaced.
        if (StringUtils.isEmpty(column_key)) {
            adapter.getItem(position).column_title = column_title;
        } else {
            adapter.getItem(position).setColumn_name_value(column_value);
            adapter.getItem(position).column_name = column_key;
            adapter.getItem(position).column_title = column_title;
        }
        adapter.notifyDataSetChanged();
    }

    private void setProductTimeScreem(int position, String begin, String end) {
        // Shows the range as begin, 至 and end joined: begin A and end B read "A至B", and a null
        // part appears as the text null.
        selectAdapter.getItem(position).setColumn_value_name(begin + "至" + end);
        selectAdapter.notifyDataSetChanged();
    }

    private void setObjectInputResult(int position, String object_id, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // Replaces the row's nested column list with the returned one and shows the object id as
        // its value.
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(object_id);
        adapter.notifyDataSetChanged();
    }


    /**
     * 设置历史输入框的结果
     *
     * @param inputResult 输入框结果
     */
    private void setHistoryInputResult(int position, String inputResult) {
        adapter.getItem(position).setColumn_name_value(inputResult);
        adapter.notifyDataSetChanged();
    }

    /**
     * position is final because the compression callback reads it later, after this method has
     * returned.
     */
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> selectResults) {
        // With no selection there is no compression and no progress dialog.
        if (ListUtils.isEmpty(selectResults)) {
            return;
        }

        List<File> files = new ArrayList<>();
        for (Local_AddImage localMedia : selectResults) {
            File file = new File(localMedia.getImagePath());
            files.add(file);
        }

        // Compresses into the sheet picture directory with setMaxSize 200 and bounds of height
        // 1280 and width 720; onStart shows progress, and both onSuccess and onError hide it.
        Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
                .putGear(4)
                .setMaxSize(200)
                .setMaxHeight(1280)
                .setMaxWidth(720)
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if (!ListUtils.isEmpty(fileList)) {
                            // 不在图片目录下的文件拷贝一份到该目录
                            for (File file : fileList) {
                                // Files not already in the directory are copied there under a
                                // millisecond-timestamp name ending in .jpg.
                                if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File newImage = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(file.getAbsolutePath(), newImage.getAbsolutePath());
                                }
                            }
                        }

                        // The media URLs come from fileList as returned, not from the copies made
                        // above.
                        List<MediaBean> resultMedias = new ArrayList<>();
                        for (File file : fileList) {
                            MediaBean resultMedia = new MediaBean();
                            resultMedia.url = file.getAbsolutePath();
                            resultMedias.add(resultMedia);
                        }

                        // The new images go to addMediaValue for the row captured as position, and
                        // then the list is redrawn.
                        adapter.getItem(position).addMediaValue(resultMedias);
                        adapter.notifyDataSetChanged();
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure prints the trace, shows a retry toast and leaves
                        // the row unchanged.
                        e.printStackTrace();
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });
    }

    /**
     * 设置多选结果
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columnUnitList) {
        // Joins the keys of selected units with commas and drops the trailing one: selected keys a
        // and c give "a,c," trimmed to "a,c", and nothing selected gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : columnUnitList) {
            if (bean.selected) {
                sb.append(bean.key).append(",");
            }
        }
        String selectResult = sb.toString();
        if (sb.length() > 0) {
            selectResult = selectResult.substring(0, selectResult.length() - 1);
        }

        adapter.getItem(position).setColumn_name_value(selectResult);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each screen column to item_choose_super and picks the row form from column_control: 1
     * is a text field, 2 a group picker and 3 a tag picker, while other values leave the row
     * unbound.
     */
    class SelectAdapter extends CommonAdapter<ScreenColumnBean> {

        public SelectAdapter(Context context, List<ScreenColumnBean> datas) {
            super(context, R.layout.item_choose_super, datas);

        }

        /**
         * Takes the given list itself, not a copy, so later edits to that list appear on the next
         * redraw.
         */
        public void refresh(List<ScreenColumnBean> lists) {
            mDatas = lists;
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list; getFileter copies it before putting it in the result.
         */
        public List<ScreenColumnBean> getData() {
            return mDatas;
        }

        @Override
        protected void convert(ViewHolder holder, final ScreenColumnBean column, int position) {
            switch (column.column_control) {
                case 1: // 文字输入
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setText(R.id.tvTitle, column.getColumn_value()); //标题
                    holder.setVisible(R.id.tvValue, false);
                    holder.setVisible(R.id.ivRight, false);
                    holder.setVisible(R.id.ivDelete, false);
                    if (!"".equals(column.getColumn_value_name())) {
                        holder.setText(R.id.evValue, column.getColumn_value_name());
                    }
                    final EditText editText = holder.getView(R.id.evValue);
                    editText.setVisibility(View.VISIBLE);
                    editText.clearFocus();
                    editText.setHint("请输入要查找的" + column.column_value);
                    // Every edit is written straight into column_value_name, which getFileter
                    // later returns through getData.
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            column.column_value_name = editText.getText().toString();
                        }
                    });
                    break;
                case 2: // 分组选择
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setVisible(R.id.ivRight, true);
                    holder.setText(R.id.tvTitle, column.getColumn_value()); //标题
                    holder.setText(R.id.tvValue, column.getColumn_value_name());
                    holder.setVisible(R.id.ivDelete, true);
                    holder.setVisible(R.id.tvValue, true);
                    holder.setVisible(R.id.evValue, false);
                    // Delete clears the shown text at once but stores 请选择 as the name with an
                    // empty key, so the next bind shows 请选择.
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.setText(R.id.tvValue, "");
                            column.column_value_name = "请选择";
                            column.column_key = "";
                        }
                    });
                    // The group picker result comes back without a row index, so onActivityResult
                    // updates the first control-2 column.
                    holder.setOnClickListener(R.id.tvValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mInstance, CustomerGroupScreenListActivity.class);
                            startActivityForResult(intent, REQUEST_SELECT_GROUP);
                        }
                    });
                    break;
                case 3: // 标签选择
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setVisible(R.id.ivRight, true);
                    holder.setText(R.id.tvTitle, column.getColumn_value()); //标题
                    holder.setText(R.id.tvValue, column.getColumn_value_name());
                    holder.setVisible(R.id.ivDelete, true);
                    holder.setVisible(R.id.tvValue, true);
                    holder.setVisible(R.id.evValue, false);
                    // Sends a copy of the picked tags, a limit of 8, a copy of all screen columns
                    // under CHOOSE_TAG, tag_type 5 and isChoose true; the result replaces both
                    // favoriteTags and columns.
                    holder.setOnClickListener(R.id.tvValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                            intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<TagFavoriteModel>(favoriteTags));
                            intent.putExtra("EXTRA_MAX_NUM", 8);
                            intent.putParcelableArrayListExtra(CHOOSE_TAG, new ArrayList<>(mDatas));

                            intent.putExtra("tag_type", "5");
                            intent.putExtra("isChoose", true);
                            startActivityForResult(intent, PRODUCT_SELECT_TAG);
                        }
                    });
                    // Delete clears the view, name and key to empty but leaves favoriteTags as it
                    // is, so the next picker launch still receives the earlier picks.
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.setText(R.id.tvValue, "");
                            column.column_value_name = "";
                            column.column_key = "";
                        }
                    });
                    break;
                default:
                    break;
            }

        }
    }

}
