/*
 * Shows the form for adding or editing one transaction record: initVariable copies the launch
 * extras into fields, and initData then makes one of three presenter loads: a follow-up choice
 * form by content_id, a saved record by data id, or a blank form for the affair id. The view
 * callbacks DetailShow and showData fill the header and the column list, and showData reads
 * detail, so DetailShow must run first. Each picker started from a row returns through
 * onActivityResult, which writes the result into that row's ColumnsBean and may start price,
 * colour-unit or machine-product lookups. Saving goes through the presenter, and addSuccess
 * decides whether to offer order linking before finishing with RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ChoicesSaveBean;
import com.quarobex.lacesecret.module.bean.MachineProductBean;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.CompanyOrders;
import com.quarobex.lacesecret.module.company_orders.OrderChoose.OrdersChooseActivity;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditPresenter;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.SheetDetailAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormSourceDetailActivity;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.AlertDialogView;
import com.quarobex.lacesecret.views.AlertDialogView1;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.SoftInputUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/*
事务填写页 新增和编辑
 */
public class TransactionSheetFormEditActivity extends QuavivioBaseActivity<TransactionSheetFormEditView, TransactionSheetFormEditPresenter> implements TransactionSheetFormEditView {

    /**
     * 事务ID
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    //事务名称
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    /**
     * 事务填写数据ID
     */
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    /**
     * Request code for the time picker; onActivityResult passes its "begin" extra to
     * setTimeScreem, which sets the value text only and leaves the row's key untouched.
     */
    public static final int EXTRA_CHOOSE_TIME = 0x109;
    /**
     * 选择机台ID
     */
    public static final String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";
    /**
     * Request codes for the single-value pickers. onActivityResult sends each one to its own
     * set*Result method, and each method writes the returned name and id into the row picked by
     * EXTRA_REQUEST_POSITION.
     */
    public static final int REQUEST_CHOOSE_PRODUCT = 0x16;
    public static final int REQUEST_CHOOSE_MODEL = 0x17;
    /**
     * For this code the result must carry EXTRA_MACHINE_NO, EXTRA_MACHINE_ID and
     * EXTRA_MACHINE_HORSE; the last is copied into a synchronised column by setMachineResult, and
     * a machine row can also start a product lookup through machine_production.
     */
    public static final int REQUEST_CHOOSE_MACHINE = 0x18;
    /**
     * Used both by the tag-manager menu entry and for reading the result back; the returned
     * "EXTRA_SELECTED" list replaces selectTags as a whole instead of being merged into it.
     */
    public static final int REQUEST_CHOOSE_TAG = 0x19;
    /**
     * Read into machineNo; when it is present, showData writes it into every machine-list column,
     * with machineId as that column's key.
     */
    public static final String EXTRA_MACHINE_NUMBER = "EXTRA_MACHINE_NUMBER";
    //历史输入
    public static final int REQUEST_HISTORY_INPUT = 0x13;
    //选中机台
    public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";
    //长文本输入
    public static final int REQUEST_INPUT_LONG_TXT = 0x20;
    //选择录音
    public static final int REQUEST_RECORDER = 0x15;
    /**
     * Result code for WarehouseEditActivity, which jumpInventoryMatch starts; the row's
     * sub-columns are replaced only when the returned bundle holds "BACK" equal to "1".
     */
    public static final int WARE_HOUSE_AC = 0x102;
    /**
     * The copy and quick-copy menu actions store the merged column list under this key, and
     * getInputColumns reads it back from this activity's own launch intent.
     */
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    //标签内容
    public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";
    //数量信息
    public static final int REQUEST_QUANTITY_INFO = 0x21;
    /**
     * Its result list "EXTRA_SELECT_BEANS" is joined into one comma-separated key string by
     * setMultiSelectResult.
     */
    public static final int REQUEST_MULTI_SELECT = 0x11;
    //多选图片
    public static final int REQUEST_SELECT_PICS = 0x12;
    /**
     * Its result replaces the row's nested columns and value with "EXTRA_COLUMNS" and
     * "EXTRA_OBJECT_ID", and may then trigger a customer tag message.
     */
    public static final int REQUEST_OBJECT_INPUT = 0x14;
    /**
     * Request codes for the batch pickers. Each result comes back as a display string plus an id
     * string in the BACK_DATE_* extras and is written to the row's value and key.
     */
    public static final int EXTRA_PRODUCT_MULTIS = 0x103;
    public static final int EXTRA_MACHINE_MULTIS = 0x104;
    public static final int EXTRA_SORTING = 0x105;
    public static final int EXTRA_TAG_MULTIS = 0x106;
    //批量员工请求ID
    public static final int EXTRA_STAFF_MULTIS = 0x107;
    //供应商 客户
    public static final int EXTRA_THRANCATION_MULTIS = 0x108;
    public static final String EXTRA_PRODUCT_LIST_MULTIS = "EXTRA_PRODUCT_LIST_MULTIS";
    public static final String EXTRA_MACHINE_LIST_MULTIS = "EXTRA_MACHINE_LIST_MULTIS";
    public static final String EXTRA_TAG_LIST_MULTIS = "EXTRA_TAG_LIST_MULTIS";
    //批量员工
    public static final String EXTRA_STAFF_LIST_MULTIS = "EXTRA_CUSTOMER_LIST_MULTIS";
    //供应商 客户
    public static final String EXTRA_THRANCATION_LIST_MULTIS = "EXTRA_THRANCATION_LIST_MULTIS";
    /**
     * Handled the same way as EXTRA_COLLECTION_MULTIS: the row changes only when the returned
     * collection key is non-null.
     */
    public static final int REQUEST_CHOOSE_COLLECTION = 0x112;
    //新增子单(公司订单)
    public static final int REQUEST_ORDER_ADD = 0x116;
    //我的
    public static final int REQUEST_MYSELF = 0x116;
    //单据输入
    public static final int REQUEST_DOCUMENTARY_INPUT = 0x115;
    public static final String EXTRA_HIGH_FILTER = "EXTRA_HIGH_FILTER";
    public static final int EXTRA_HIGH_MULTIS = 0x110;
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    //客户
    public static final int ITEM_COUSTOMER_MULTIS = 0x111;
    public static final int EXTRA_COLLECTION_MULTIS = 0x113;
    //选择订单
    public static final int REQUEST_BILL_CHOOSE = 0x117;
    //时间筛选
    public static final int REQUEST_TIME_FILTER = 0x114;
    public static final String EXTRA_MULTISETAGE_SORTING = "EXTRA_MULTISETAGE_SORTING";
    //选账户
    public static final int REQUEST_ACCOUNT_CHOOSE = 0x118;
    //批量选账户
    public static final int REQUEST_ACCOUNT_MULTIS = 0x119;
    public static final String EXTRA_REQUEST_POS = "EXTRA_REQUEST_POS";
    public static final int REQUEST_ACCOUNT_LIST = 0x120;
    public static final int REQUEST_ACCOUNT_HISTORY = 0x121;
    //停机原因
    public static final int REQUEST_STOP_REASON = 0x122;
    public static final int REQUEST_COLOR_LIST = 0x124;
    public static final int REQUEST_PRODUCT_SIMPLE = 0x123;

    public static final String EXTRA_REQUEST_POSI = "EXTRA_REQUEST_POSI";
    /**
     * Every row-specific picker must return this extra with the row index. When it is missing,
     * position is -1 and the price, colour and machine follow-ups at the end of onActivityResult
     * are skipped.
     */
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    /**
     * Machine number from EXTRA_MACHINE_NUMBER; non-null means showData prefills every
     * machine-list column with it.
     */
    String machineNo;
    /**
     * 机台ID
     */
    String machineId;
    private ImageView iv_arrow;
    /**
     * 事务填写数据Id
     */
    private String dataId;
    Button btnSave;
    TopBar topBar;
    /**
     * Protection level from the "editOption" extra, 0 when absent. It is passed to SheetAdapter,
     * and in jumpInventoryMatch a value of 1 blocks warehouse editing while 2 blocks it only when
     * the warehouse cell already has a value.
     */
    private int editOption;
    /**
     * Set only in DetailShow. showData, addSuccess, the reminder methods and the result handlers
     * read its fields directly, so they rely on DetailShow having run first.
     */
    private TransactionSheetForm detail;
    LinearLayout ll_affairFrom;
    ListView head_listView;
    SheetDetailAdapter headAdapter;
    ScrollView scrollView;
    TagAdapter tagAdapter;
    HorizontalListView horizontalListView;
    public ScrollListView mListView;
    String content_title;
    TextView tvValue;
    private SheetAdapter adapter;
    /**
     * The list most recently passed to showData. offVoice and the warehouse branch of
     * onActivityResult work on this list instead of calling adapter.getDatas().
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;
    //成品产品id
    String product_id;
    String product_name;
    /**
     * Current tag selection, shown by tagAdapter and sent with every submit; setSelectTags
     * replaces the reference, and the delete icon in TagAdapter removes entries by position from
     * whichever list it currently holds.
     */
    List<TagFavoriteModel> selectTags = new ArrayList<>();
    private LinearLayout ll_documentary;
    /**
     * Prefill pair from the "collection_id" and "collection_name" extras; showData writes them
     * into collection-name columns when the id is non-null.
     */
    String collection_id;
    String collection_name;

    @Override
    public TransactionSheetFormEditPresenter initPresenter() {
        return new TransactionSheetFormEditPresenter();
    }

    //获取需要跳过去的一些信息
    String pause_machine_id;
    String object;
    /**
     * Order number returned by getType, which falls back to "1" when this is empty; it is
     * overwritten when the user accepts order reuse in showDocumentary.
     */
    String documentary_number;
    String step_documentary_number;
    List<String> documentary_numbers;
    private DocumentaryAdapter documentaryAdapter;
    /**
     * Must be non-empty for showDocumentary(String) to offer reuse of the order numbers in
     * documentary_numbers.
     */
    String documentary_number_copy;
    /**
     * getDucumentAdd turns this into "1" or "0". When it is true, onBackPressed also skips
     * offVoice.
     */
    boolean isFromOrder;
    private RecyclerView documentaryListView;
    //更新分类存储
    String contentId;

    @Override
    protected void initVariable() {
        // affairId is declared near the end of the class but filled here. Every field used by
        // initData and showData comes from the launch intent in this method.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        machineNo = getIntent().getStringExtra(EXTRA_MACHINE_NUMBER);
        machineId = getIntent().getStringExtra(EXTRA_MACHINE_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        editOption = getIntent().getIntExtra("editOption", 0);
        product_id = getIntent().getStringExtra("product_id");
        product_name = getIntent().getStringExtra("product_name");
        collection_id = getIntent().getStringExtra("collection_id");
        collection_name = getIntent().getStringExtra("collection_name");
        // The preselected machine goes straight to the presenter, so presenter must already exist
        // when this method runs.
        presenter.setPreSelectedMachine(getIntent().getParcelableExtra(EXTRA_SELECTED_MACHINE));
        contentId = getIntent().getStringExtra("content_id");
        content_title = getIntent().getStringExtra("content_title");
        // Field values from a previous form; showData copies them into matching object sub-columns
        // by column_title.
        columnsBeanList = getIntent().getParcelableArrayListExtra("columnsBeanList");
        object = getIntent().getStringExtra("object");
        isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
        documentary_number = getIntent().getStringExtra("documentary_number");
        step_documentary_number = getIntent().getStringExtra("step_documentary_number");
        documentary_numbers = getIntent().getStringArrayListExtra("documentary_numbers");
        documentary_number_copy = getIntent().getStringExtra("documentary_number_copy");
        pause_machine_id = getIntent().getStringExtra("pause_machine_id");
        // Chooses which popup menu resource showMoreDialog inflates.
        isMultiplex = getIntent().getBooleanExtra(EXTRA_MULTIPLEX, false);
        inMacth = getIntent().getBooleanExtra(EXTRA_IN_MACTH, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header holds the selected-tags strip, the source-affair block and the order-number
        // strip, and scrolls with the form because it is added as the list header.
        View view = View.inflate(this, R.layout.header_transaction_sheet, null);
        horizontalListView = view.findViewById(R.id.horizontalListView);
        ll_affairFrom = view.findViewById(R.id.ll_affairFrom);
        head_listView = view.findViewById(R.id.head_listView);
        tvValue = view.findViewById(R.id.tvValue);
        ll_documentary = view.findViewById(R.id.ll_documentary);
        documentaryListView = view.findViewById(R.id.documentaryListView);
        iv_arrow = view.findViewById(R.id.iv_arrow);
        documentaryAdapter = new DocumentaryAdapter(this, new ArrayList<>());
        // Order numbers scroll sideways in one row, starting from an empty list until
        // showDocumentary fills it.
        documentaryListView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
        documentaryListView.setAdapter(documentaryAdapter);
        // The arrow's tag must be a non-null string from the layout. Each click flips it between
        // "down", with the order list shown, and "up", with the list hidden, and swaps the icon to
        // match.
        iv_arrow.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (iv_arrow.getTag().equals("down")) {
                    iv_arrow.setTag("up");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_up);
                    documentaryListView.setVisibility(View.GONE);

                } else {
                    iv_arrow.setTag("down");
                    iv_arrow.setImageResource(R.mipmap.icon_arrow_down);
                    documentaryListView.setVisibility(View.VISIBLE);

                }
            }
        });
        // The adapter starts with the same list object as selectTags;
        // TagAdapter.notifyDataSetChanged hides or shows the strip as entries come and go.
        tagAdapter = new TagAdapter(this, selectTags);
        horizontalListView.setAdapter(tagAdapter);
        mListView.addHeaderView(view);
        horizontalListView.setVisibility(View.GONE);

        // Saving before showData has built the adapter does nothing. In choice-form mode the rows
        // go to otherSubmit with an empty affair id; otherwise they go to submit with affairId and
        // dataId, where an empty dataId means a new record.
        btnSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                SoftInputUtils.hideSoftInput(mInstance, btnSave);
                if (adapter == null) {
                    return;
                }
                if (!StringUtils.isEmpty(contentId)) {
                    presenter.otherSubmit("", dataId, adapter.getDatas(), selectTags, contentId);
                } else if (adapter.getDatas() != null) {
                    presenter.submit(affairId, dataId, adapter.getDatas(), selectTags);
                }
            }
        });
        // A new record takes its title from EXTRA_AFFAIR_NAME, and an edit uses content_title or a
        // fixed fallback; DetailShow later replaces either with the affair name plus "编辑".
        if (StringUtils.isEmpty(dataId)) {
            topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));

        } else {
            if (content_title != null) {
                topBar.setText(content_title);
            } else {
                topBar.setText("事务编辑");
            }
        }
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
    }

    /**
     * The popup is anchored to the top bar's more button. Every entry that opens another screen
     * calls offVoice first, which stops audio and rebuilds the list.
     */
    private void showMoreDialog() {
        final PopupMenu menu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        //region 加载菜单布局
        if (isMultiplex) {
            menu.getMenuInflater().inflate(R.menu.menu_transaction_edit_multiplex, menu.getMenu());
        } else {
            menu.getMenuInflater().inflate(R.menu.menu_transaction_edit, menu.getMenu());
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuEditHistory:

                        // Edit history exists only for a saved record outside choice-form mode, so
                        // an empty dataId or a set contentId only shows a toast.
                        if (StringUtils.isEmpty(dataId) || !StringUtils.isEmpty(contentId)) {
                            toast("新建事务没有修改记录");
                        } else {
                            Intent intent1 = new Intent(mInstance, TransactionEditHistoryActivity.class);
                            intent1.putExtra(EXTRA_DATA_ID, dataId);
                            startActivity(intent1);
                            offVoice();
                        }
                        break;
                    case R.id.menuTagManager:
                        // The tag picker gets a copy of the current selection with tag_category
                        // "6", and its result comes back under REQUEST_CHOOSE_TAG.
                        Intent intent6 = new Intent(mInstance, FavoriteTagListActivity.class);
                        intent6.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<>(selectTags));
                        intent6.putExtra("tag_category", "6");
                        startActivityForResult(intent6, REQUEST_CHOOSE_TAG);
                        offVoice();
                        break;
                    case R.id.menuCopyTransaction:
                        Intent intent2 = new Intent(mInstance, FavoriteTransactionActivity.class);
                        // Builds the column list handed to the favourite-transaction screen: all
                        // current rows, followed by the source affair's columns when
                        // from_affair_data is present.
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>(); // 备选集合
                        list.addAll(adapter.getDatas());
                        if (affairFrom != null && affairFrom.from_affair_data != null) {
                            // For each source column the code appends it, scans the list and
                            // removes entries whose column_name matches while it scans, then
                            // appends it once more, so the source version ends up at the tail.
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : affairFrom.from_affair_data) {
                                list.add(columnsBean);
                                for (int i = 0; i < list.size(); i++) {
                                    if (columnsBean.column_name.equals(list.get(i).column_name)) { // 判断条件：string相同
                                        list.remove(i); // 删除数组1中相同的元素
                                    }
                                }
                                list.add(columnsBean);
                            }
                        }
                        intent2.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<>(list));
                        // Order numbers are forwarded only when the loaded detail has a
                        // documentary_number_copy, together with the list the strip currently
                        // shows.
                        if (detail != null && !StringUtils.isEmpty(detail.documentary_number_copy)) {
                            intent2.putExtra("documentary_numbers", new ArrayList(documentaryAdapter.getDatas()));
                            intent2.putExtra("documentary_number_copy", detail.documentary_number_copy);

                        }
                        startActivity(intent2);
                        offVoice();
                        break;
                    case R.id.menuInto:
                        if (StringUtils.isEmpty(dataId) || !StringUtils.isEmpty(contentId)) {
                            toast("新建事务不能进行入库操作");
                        } else {
                            // Opens the warehouse screen for the saved record, with
                            // "menuWarehouse" set to "1" for stock-in; the stock-out entry below
                            // sends "2".
                            Intent intent3 = new Intent(mInstance, WarehouseActivity.class);
                            intent3.putExtra("menuWarehouse", "1");
                            intent3.putExtra(EXTRA_DATA_ID, dataId);
                            intent3.putExtra(EXTRA_AFFAIR_ID, affairId);
                            startActivity(intent3);
                            offVoice();
                        }
                        break;
                    case R.id.menuOut:
                        if (StringUtils.isEmpty(dataId) || !StringUtils.isEmpty(contentId)) {
                            toast("新建事务不能进行出库操作");
                        } else {
                            Intent intent4 = new Intent(mInstance, WarehouseActivity.class);
                            intent4.putExtra("menuWarehouse", "2");
                            intent4.putExtra(EXTRA_DATA_ID, dataId);
                            intent4.putExtra(EXTRA_AFFAIR_ID, affairId);
                            startActivity(intent4);
                            offVoice();
                        }
                        break;
                    case R.id.quiklyCopy:
                        // Quick copy opens a new instance of this activity in multiplex mode. It
                        // passes the same merged column list, the affair id and the affair name;
                        // the new instance reads the columns through getInputColumns.
                        Intent intent5 = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                        intent5.putExtra(TransactionSheetFormEditActivity.EXTRA_MULTIPLEX, true);
                        List<TransactionSheetForm.GroupsBean.ColumnsBean> list1 = new ArrayList<>(); // 备选集合
                        list1.addAll(adapter.getDatas());
                        if (affairFrom != null && affairFrom.from_affair_data != null) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : affairFrom.from_affair_data) {
                                list1.add(columnsBean);
                                for (int i = 0; i < list1.size(); i++) {
                                    if (columnsBean.column_name.equals(list1.get(i).column_name)) { // 判断条件：string相同
                                        list1.remove(i); // 删除数组1中相同的元素
                                    }
                                }
                                list1.add(columnsBean);
                            }
                        }
                        intent5.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<>(list1));
                        intent5.putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, affairId);
                        intent5.putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_NAME, detail.affair_name);
                        if (detail != null && !StringUtils.isEmpty(detail.documentary_number_copy)) {
                            intent5.putExtra("documentary_numbers", new ArrayList(documentaryAdapter.getDatas()));
                            intent5.putExtra("documentary_number_copy", detail.documentary_number_copy);

                        }
                        startActivity(intent5);
                        offVoice();
                        break;

                    default:
                        break;
                }

                // Returning false leaves the click unmarked as consumed; the popup has already
                // acted on it.
                return false;
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
        menu.show();
        //endregion
    }

    boolean isMultiplex;
    boolean inMacth;
    public static final String EXTRA_MULTIPLEX = "EXTRA_MULTIPLEX";
    public static final String EXTRA_IN_MACTH = "EXTRA_IN_MACTH";

    @Override
    protected void initData() {
        // Choice-form mode takes priority; a saved record is loaded with its step order number and
        // machine context; otherwise a blank form is fetched for affairId and the preselected
        // machine.
        if (!StringUtils.isEmpty(contentId)) {
            presenter.getTransactionOtherChoices(dataId, contentId);

        } else if (!StringUtils.isEmpty(dataId)) {
            presenter.getTransactionData(dataId, step_documentary_number, pause_machine_id, inMacth);
        } else {
            presenter.getSheetForm(mInstance, affairId, pause_machine_id, machineId);
        }
    }

    /**
     * Applies the launch-time prefills to the incoming rows, then builds a new SheetAdapter. The
     * adapter needs detail.calculations, so detail must be set before this runs.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // For example, with machineNo "M3" and machineId "17", each machine-list column gets "M3"
        // as its value text and "17" as its key; the product and collection blocks below work the
        // same way.
        if (machineNo != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                    columnsBean.column_name_value = machineNo;
                    columnsBean.column_unit_key = machineId;
                }
            }
        }
        if (product_id != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_PRODUCT_LIST) {
                    columnsBean.column_name_value = product_name;
                    columnsBean.column_unit_key = product_id;
                }
            }
        }
        if (collection_id != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME) {
                    columnsBean.column_name_value = collection_name;
                    columnsBean.column_unit_key = collection_id;
                }
            }
        }
        // Each object column gets the "object" extra as its value. Each of its sub-columns then
        // takes the value of any previous column with the same column_title, and the last match
        // wins.
        if (!ListUtils.isEmpty(columnsBeanList)) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_OBJECT) {
                    columnsBean.column_name_value = object;
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : columnsBean.columns) {
                        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean2 : columnsBeanList) {
                            if (columnsBean1.column_title.equals(columnsBean2.column_title)) {
                                columnsBean1.column_name_value = columnsBean2.column_name_value;

                            }
                        }
                    }
                }
            }
        }
        // A new adapter is built on every call, so offVoice, which calls back into this method,
        // also replaces the adapter and applies the prefills again.
        adapter = new SheetAdapter(data, TransactionSheetFormEditActivity.this, affairId, editOption, detail.calculations, mListView);
        adapter.setData_id(dataId);
        adapter.setIsTransactionSheetFormEdit(true);
        try {
            mListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.data = data;
        if (!ListUtils.isEmpty(detail.calculations)) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columns :data) {
                if (detail.calculations.get(0).calculation_result.equals(columns.column_name)) {
                    data.indexOf(columns);
                }
            }
        }
        // Unit synchronisation, column synchronisation and source-affair settings reach the
        // adapter only when the loaded detail defines them.
        if (detail.unit_synchro != null) {
            adapter.setUnit_synchro(detail.unit_synchro);
        }
        if (detail.synchronous_column != null) {
            adapter.setSynchronous_column(detail.synchronous_column);
        }
        if (detail.from_affair != null) {
            adapter.setFrom_affair(detail.from_affair);
        }
        // Runs when a warehouse cell is cleared, and only for a saved record. It acts on the first
        // warehouse column found; without a named source affair it clears that cell at once and
        // returns.
        adapter.setOnWarehouse(new SheetAdapter.OnWarehouse() {
            @Override
            public void onRemoveWarehouse() {
                if (StringUtils.isEmpty(detail.data_id)) {
                    return;
                }
                for (int b = 0; b < adapter.getDatas().size(); b++) {
                    TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getDatas().get(b);
                    if (columnsBean != null && columnsBean.column_control == TransactionSheetForm.ITEM_WARE_HOUSE) {
                        if (detail.from_affair == null || StringUtils.isEmpty(detail.from_affair.from_affair_name)) {
                            columnsBean.setColumn_name_value("");
                            columnsBean.column_unit_key = "";
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        showProgress();
                        // With a source affair, the server's unmatched values replace rows with
                        // the same column_name, one row each and the first match only, before the
                        // warehouse cell itself is cleared.
                        OKHttpUtils.getWarehouseNoMatch(detail.data_id, new MyResultCallback<BaseJson<List<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
                            @Override
                            public void onResponse(BaseJson<List<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> response) {
                                if (response.isSuccess()) {
                                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : response.getValue()) {
                                        for (int i = 0; i < adapter.getDatas().size(); i++) {
                                            if (columnsBean1.column_name.equals(adapter.getDatas().get(i).column_name)) {
                                                adapter.getDatas().set(i, columnsBean1);
                                                break;
                                            }
                                        }

                                    }

                                }
                            }

                            // The cell is cleared here and not in onResponse, so the reset happens
                            // together with hiding the progress dialog.
                            @Override
                            public void onFinish() {
                                hideProgress();
                                columnsBean.setColumn_name_value("");
                                columnsBean.column_unit_key = "";
                                adapter.notifyDataSetChanged();
                            }

                        });
                    }
                }

            }
        });
    }

    @Override
    public void jumpInventoryMatch() {
        // Applies only to the stock-in and stock-out affairs, named 入库单 and 出库单. Protection level
        // 1 blocks editing entirely.
        if (adapter != null && detail != null && ("入库单".equals(detail.affair_name) || "出库单".equals(detail.affair_name))) {
            if (editOption == 1) {
                toast("数据全部保护");
                return;
            }
            for (int b = 0; b < adapter.getDatas().size(); b++) {
                TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = adapter.getDatas().get(b);
                // Only the first warehouse column is handled; its sub-columns and its row index go
                // to the editor, and the result returns as WARE_HOUSE_AC.
                if (columnsBean != null && columnsBean.column_control == TransactionSheetForm.ITEM_WARE_HOUSE) {
                    if (editOption == 2 && !StringUtil.isEmpty(columnsBean.getColumn_name_value())) {
                        toast("数据部分保护");
                        return;
                    }
                    Intent intent = new Intent(mInstance, WarehouseEditActivity.class);
                    intent.putExtra("menuWarehouse", "3");
                    intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<>(columnsBean.columns));
                    // When this screen has no affair id, the warehouse column's own affair_id is
                    // sent instead.
                    if (StringUtils.isEmpty(affairId)) {
                        intent.putExtra(EXTRA_AFFAIR_ID, columnsBean.affair_id);
                    } else {
                        intent.putExtra(EXTRA_AFFAIR_ID, affairId);
                    }
                    intent.putExtra(EXTRA_REQUEST_POSITION, b);
                    if (detail.from_affair != null && !StringUtils.isEmpty(detail.from_affair.match_condition)) {
                        intent.putExtra("EXTRA_MATCH_CONDITION", detail.from_affair.match_condition);
                    }
                    mInstance.startActivityForResult(intent, WARE_HOUSE_AC);
                    return;
                }
            }
        }
    }

    @Override
    public void addSuccess(final ChoicesSaveBean choicesSaveBean) {
        // dataId is switched to the saved record's id at once, so the order actions and the
        // follow-up choice form below work on that record.
        dataId = choicesSaveBean.getData_id();
        if (choicesSaveBean.getPopup_info() == null) {
            // The order sheet is offered only when the reminder flag is not "1" and the save
            // reported documentary_join "1"; otherwise the screen finishes and returns data_id.
            if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_new_affair_join_reminder()) && "1".equals(choicesSaveBean.getDocumentary_join())) {
                String[] bottoms;
                // AlertView numbers the middle buttons first and the "以后不再提示" entry after them,
                // and cancel gives -1. With three buttons, "以后不再提示" is position 3; with only
                // "加入订单", it is position 1.
                if (choicesSaveBean.getDocumentary_add().equals("1")) {
                    bottoms = new String[]{"加入订单", "新增订单", "新增子单"};
                } else {
                    bottoms = new String[]{"加入订单"};
                }
                new AlertView("提示", "事务添加成功，请问是否要执行以下操作：", "取消", bottoms, new String[]{"以后不再提示"}, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != -1) {
                            switch (position) {
                                case 0:
                                    joinOrder(choicesSaveBean.getData_id(), choicesSaveBean);
                                    break;
                                case 1:
                                    // With a single order button, position 1 is the "以后不再提示"
                                    // entry, so it stores the disabled reminder and is not treated
                                    // as 新增订单.
                                    if (bottoms.length == 1) {
                                        detail.my_reminder.setDocumentary_new_affair_join_reminder("1");
                                        Intent intent = new Intent();
                                        intent.putExtra("data_id", choicesSaveBean.getData_id());
                                        presenter.updateReminder(detail.my_reminder, intent, mInstance);
                                    } else {
                                        addOrder(choicesSaveBean.getData_id(), choicesSaveBean);
                                    }
                                    break;
                                case 2:
                                    addSonOrder(choicesSaveBean.getData_id(), choicesSaveBean);
                                    break;
                                case 3:
                                    detail.my_reminder.setDocumentary_new_affair_join_reminder("1");
                                    Intent intent = new Intent();
                                    intent.putExtra("data_id", choicesSaveBean.getData_id());
                                    presenter.updateReminder(detail.my_reminder, intent, mInstance);
                                    break;
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("data_id", choicesSaveBean.getData_id());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }).setCancelable(false).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("data_id", choicesSaveBean.getData_id());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // The server asked for a follow-up. Without a content_id it is only a message, and OK
            // finishes the screen; with one, "是" continues and "否" finishes.
            final ChoicesSaveBean.Popup_Info popup_info = choicesSaveBean.getPopup_info();
            if (StringUtils.isEmpty(popup_info.getContent_id())) {
                //如果没有跳转
                new AlertDialog.Builder(mInstance)
                        .setTitle(popup_info.getContent_title())
                        .setMessage(popup_info.getContent_info())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(mInstance)
                        .setTitle(popup_info.getContent_title())
                        .setMessage(popup_info.getContent_info())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // content_type "0" loads the follow-up choices through the
                                // presenter and closes this screen straight away. "1" opens a new
                                // instance of this screen in choice-form mode for the same record.
                                if ("0".equals(popup_info.getContent_type())) {//选项
                                    presenter.getTransactionOtherChoices(popup_info.getData_id(), popup_info.getContent_id());
                                    setResult(RESULT_OK);
                                    finish();
                                } else if ("1".equals(popup_info.getContent_type())) {//事务
                                    Intent intent = new Intent(mInstance, TransactionSheetFormEditActivity.class);
                                    intent.putExtra(TransactionSheetFormEditActivity.EXTRA_DATA_ID, dataId);
                                    intent.putExtra("content_id", popup_info.getContent_id());
                                    intent.putExtra("content_title", popup_info.getContent_title());
                                    startActivity(intent);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Unless the join reminder is switched off, an explanation dialog comes first, and ticking its
     * option saves the reminder as "1" so later saves go straight to the order chooser.
     */
    private void joinOrder(final String data_id, final ChoicesSaveBean choicesSaveBean) {
        if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_join_reminder())) {
            AlertDialogView alertDialogView = new AlertDialogView(mInstance);
            alertDialogView.setMessage("将会在公司子订单选一个子订单加入，多选将加入拆分页。");
            alertDialogView.setOk(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                    intent.putExtra("data_id", data_id);
                    intent.putExtra("isFromTrans", true);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_join_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.setNo(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    // Declining calls addSuccess again with the same result, which brings back the
                    // action sheet.
                    addSuccess(choicesSaveBean);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_join_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.show(true);
        } else {
            Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
            // dataId is the same value as data_id at this point, because addSuccess assigned it
            // before calling this method.
            intent.putExtra("data_id", dataId);
            intent.putExtra("isFromTrans", true);
            startActivityForResult(intent, REQUEST_ORDER_ADD);
        }
    }

    /**
     * Creates a new main order for the saved record through presenter.addDocumentary. It uses the
     * same dialog pattern as joinOrder, with its own documentary_add_reminder flag.
     */
    private void addOrder(final String data_id, final ChoicesSaveBean choicesSaveBean) {
        if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_add_reminder())) {
            AlertDialogView alertDialogView = new AlertDialogView(mInstance);
            alertDialogView.setMessage("将会新增一个主订单。");
            alertDialogView.setOk(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    presenter.addDocumentary(data_id);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_add_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.setNo(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    addSuccess(choicesSaveBean);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_add_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.show(true);
        } else {
            presenter.addDocumentary(data_id);
        }
    }

    /**
     * Sends the user to the company orders screen to pick a main order for a new sub-order. It
     * uses the same dialog pattern, with the documentary_add_son_reminder flag.
     */
    private void addSonOrder(final String data_id, final ChoicesSaveBean choicesSaveBean) {
        if (detail.my_reminder != null && !"1".equals(detail.my_reminder.getDocumentary_add_son_reminder())) {
            AlertDialogView alertDialogView = new AlertDialogView(mInstance);
            alertDialogView.setMessage("会前往公司订单选择一个主单，再在主单下添加一个子单。");
            alertDialogView.setOk(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    Intent intent = new Intent(mInstance, CompanyOrders.class);
                    intent.putExtra("isFromTrans", true);
                    intent.putExtra("data_id", data_id);
                    startActivityForResult(intent, REQUEST_ORDER_ADD);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_add_son_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.setNo(new AlertDialogView.OnClickListener() {
                @Override
                public void onClick(View view, boolean selectTextView) {
                    addSuccess(choicesSaveBean);
                    if (selectTextView) {
                        detail.my_reminder.setDocumentary_add_son_reminder("1");
                        presenter.updateReminder(detail.my_reminder);
                    }
                }
            });
            alertDialogView.show(true);
        } else {
            Intent intent = new Intent(mInstance, CompanyOrders.class);
            intent.putExtra("isFromTrans", true);
            intent.putExtra("data_id", data_id);
            startActivityForResult(intent, REQUEST_ORDER_ADD);
        }
    }

    @Override
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns() {
        // Returns the column list put in by the copy or quick-copy action that started this
        // screen, or null when the screen was started without one.
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS);
    }

    @Override
    public List<TagFavoriteModel> getInputSelectTags() {
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_SELECT_TAGS);
    }

    /**
     * Reports RESULT_OK with the message and an isFinish flag, so the caller can tell this end
     * apart from the plain finished() overload.
     */
    @Override
    public void finished(String message) {
        Intent intent = new Intent();
        intent.putExtra("message", message);
        intent.putExtra("isFinish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void load(String data_id) {
        // Swaps this screen for the read-only detail view of the given record, keeping the affair
        // name from the launch intent.
        Intent intent = new Intent(mInstance, TransactionSheetFormDetailActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        intent.putExtra(EXTRA_AFFAIR_NAME, getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        startActivityForResult(intent, REQUEST_ORDER_ADD);
        finish();
    }

    @Override
    public void DetailShow(TransactionSheetForm detail) {
        // Stores the loaded form for later use. The title switches to the affair name, and the
        // source-affair block is shown only when from_affair is present.
        this.detail = detail;
        topBar.setText(detail.affair_name + "编辑");

        affairFrom = detail.from_affair;
        if (affairFrom == null) {
            ll_affairFrom.setVisibility(View.GONE);
            head_listView.setVisibility(View.GONE);
        } else {
            ll_affairFrom.setVisibility(View.VISIBLE);
            head_listView.setVisibility(View.VISIBLE);
            tvValue.setText(detail.from_affair.from_affair_name + "事务");
            ll_affairFrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source record opens only when from_affair_view is "1"; any other value
                    // shows a no-permission alert instead.
                    if (affairFrom.from_affair_view != null && "1".equals(affairFrom.from_affair_view)) {
                        Intent intent = new Intent(mInstance, TransactionSheetFormSourceDetailActivity.class);
                        intent.putExtra(EXTRA_DATA_ID, affairFrom.from_affair_data_id);
                        intent.putExtra(EXTRA_AFFAIR_NAME, affairFrom.from_affair_name);
                        startActivity(intent);
                    } else {
                        new AlertView("提示", "没有权限查看", null, new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                            }
                        }).show();
                    }
                }
            });
            // The header list shows the source affair's fields read-only, through the detail
            // adapter.
            if (affairFrom.from_affair_data != null) {
                headAdapter = new SheetDetailAdapter(affairFrom.from_affair_data, mInstance);
                head_listView.setAdapter(headAdapter);
            }
        }
        // A configured price reminder makes showPriceReminder ask for the user's preference when
        // none is stored yet.
        if (detail.price_reminder != null) {
            showPriceReminder(detail.price_reminder, detail.my_reminder);
        }
    }

    @Override
    public void showTagMessage(String message) {
        // Either button saves customer_tag_reminder "1" when "不再提示" was ticked, using a fresh
        // ReminderBean instead of detail.my_reminder.
        AlertDialogView1 alertDialogView1 = new AlertDialogView1(mInstance);
        alertDialogView1.setTitle("提示");
        alertDialogView1.setMessage(message);
        alertDialogView1.setAgain("不再提示", "提示");
        alertDialogView1.setAgainVisilily(true, false);
        alertDialogView1.setOk(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                if (selectTextView) {
                    ReminderBean reminderBean = new ReminderBean();
                    reminderBean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(reminderBean);
                }
            }
        });
        alertDialogView1.setNo(new AlertDialogView1.OnClickListener() {
            @Override
            public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                if (selectTextView) {
                    ReminderBean reminderBean = new ReminderBean();
                    reminderBean.setCustomer_tag_reminder("1");
                    presenter.updateReminder(reminderBean);
                }
            }
        });
        alertDialogView1.show(true);

    }

    @Override
    public void showTagPrice() {
        // Builds one request that covers both customer tags and the price hint, and sends nothing
        // when both parts are empty.
        if (detail == null || detail.my_reminder == null) {
            return;
        }
        String showTag = "";
        String affair_id = "";
        String priceReminder = "";
        String customer_tag_reminder = detail.my_reminder.getCustomer_tag_reminder();
        // Unless tag messages are switched off, the values of all object columns are joined with
        // commas; for example two objects "A" and "B" give "A,B".
        if (StringUtils.isEmpty(customer_tag_reminder) || !customer_tag_reminder.equals("1")) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_OBJECT) {
                    String column_name_value = columnsBean.getColumn_name_value();
                    if (!StringUtils.isEmpty(column_name_value)) {
                        if (StringUtils.isEmpty(showTag)) {
                            showTag = column_name_value;
                        } else {
                            showTag = showTag + "," + column_name_value;
                        }
                    }
                }
            }
        }
        // The price part is included only when the user's preference for this reminder type is
        // "1", meaning ask, or "2", meaning fill in directly.
        if (detail.price_reminder != null) {
            if ("sale_price_reminder".equals(detail.price_reminder.name)) {
                priceReminder = detail.my_reminder.getSale_price_reminder();

            } else if ("purchase_price_reminder".equals(detail.price_reminder.name)) {
                priceReminder = detail.my_reminder.getPurchase_price_reminder();
            }
            if (!StringUtils.isEmpty(priceReminder) && (priceReminder.equals("1") ||
                    priceReminder.equals("2"))) {
                affair_id = presenter.transactionData(adapter.getDatas());
            }
        }
        if (StringUtils.isEmpty(showTag) && StringUtils.isEmpty(affair_id)) {
            return;
        }
        final String finalPriceReminder = priceReminder;
        final String finalPriceReminder1 = priceReminder;
        OKHttpUtils.getTagriceMessage(showTag, affairId, affair_id, new MyResultCallback<BaseJson<ReminderInfoBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderInfoBean, ?> response) {
                if (response.isSuccess()) {
                    final ReminderInfoBean reminderInfoBean = response.getValue();
                    if (reminderInfoBean == null) {
                        return;
                    }
                    // With a message to show, OK applies the price for preference 1 or 2 and the
                    // cancel button applies it only for 2. Without a message, preference 2 applies
                    // it silently.
                    if (!StringUtils.isEmpty(reminderInfoBean.getShow())) {
                        AlertDialogView1 alertDialogView1 = new AlertDialogView1(mInstance);
                        alertDialogView1.setTitle("提示");
                        alertDialogView1.setMessage(reminderInfoBean.getShow());
                        alertDialogView1.setAgainVisilily(false, false);
                        alertDialogView1.setOk(new AlertDialogView1.OnClickListener() {
                            @Override
                            public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                                if (!StringUtils.isEmpty(finalPriceReminder) && (finalPriceReminder1.equals("1") || finalPriceReminder1.equals("2"))) {
                                    if (reminderInfoBean.getValue() != null) {
                                        updatePriceReminder(reminderInfoBean);
                                    }
                                }
                            }
                        });
                        alertDialogView1.setNo(new AlertDialogView1.OnClickListener() {
                            @Override
                            public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                                if (!StringUtils.isEmpty(finalPriceReminder) && finalPriceReminder1.equals("2")) {
                                    if (reminderInfoBean.getValue() != null) {
                                        updatePriceReminder(reminderInfoBean);
                                    }
                                }
                            }
                        });
                        alertDialogView1.show(true);
                    } else {
                        if (!StringUtils.isEmpty(finalPriceReminder) && finalPriceReminder1.equals("2")) {
                            if (reminderInfoBean.getValue() != null) {
                                updatePriceReminder(reminderInfoBean);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes the suggested value and key into the first column whose name equals
     * price_reminder.query. If one is found, the unit sync and the first calculation are updated
     * before the list refreshes.
     */
    private void updatePriceReminder(ReminderInfoBean reminderInfoBean) {
        if (reminderInfoBean == null || reminderInfoBean.getValue() == null) {
            return;
        }
        boolean isfound = false;
        String column_name = "";
        String column_unit_key = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean1 : adapter.getDatas()) {
            if (detail.price_reminder.query.equals(columnsBean1.column_name)) {

                columnsBean1.column_name_value = reminderInfoBean.getValue().getColumn_name_value();
                columnsBean1.column_unit_key = reminderInfoBean.getValue().getColumn_unit_key();
                isfound = true;
                column_name = columnsBean1.column_name;
                column_unit_key = reminderInfoBean.getValue().getColumn_unit_key();
                break;
            }
        }
        if (isfound) {
            if (detail.unit_synchro != null && !StringUtils.isEmpty(column_name) && !StringUtils.isEmpty(column_unit_key)) {
                adapter.updateUnit(column_name, column_unit_key);
            }
            if (!ListUtils.isEmpty(detail.calculations)) {
                adapter.updateNormalView(SheetAdapter.setCalculation(detail.calculations.get(0), adapter.getDatas()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getType() {
        // "1" stands in as the order type when no order number was passed in or taken over.
        if (StringUtils.isEmpty(documentary_number)) {
            return "1";
        } else {
            return documentary_number;
        }
    }

    @Override
    public String getDucumentAdd() {
        // Reports whether the form is tied to an order, as "1" or "0" from isFromOrder.
        if (isFromOrder) {
            return "1";
        } else {
            return "0";
        }
    }

    ProgressDialog uploadProgress;

    @Override
    public void showUploadProgress() {
        // The dialog is built once and reused; dismissing it for any reason cancels the
        // presenter's current upload call.
        if (uploadProgress == null) {
            uploadProgress = new ProgressDialog(this);
            uploadProgress.setMessage("正在上传文件...");

            uploadProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (presenter.nowUploadCall != null) {
                        presenter.nowUploadCall.cancel();
                    }
                }
            });
        }
        uploadProgress.show();
    }

    @Override
    public void uploadFilesFinish(int currPosition, ArrayList<String> urls) {
        toast("文件上传成功");
        // Without new URLs the presenter's transactionData is called directly, with an empty
        // affair id in choice-form mode.
        if (ListUtils.isEmpty(urls)) {
            if (contentId == null) {
                presenter.transactionData(affairId, dataId, adapter.getDatas(), selectTags, null);
            } else {
                presenter.transactionData("", dataId, adapter.getDatas(), selectTags, contentId);
            }
        } else {
            // The row's media list is rebuilt: entries that are not local are kept, and each
            // uploaded URL is added after them.
            List<MediaBean> datas = new ArrayList<>();
            for (MediaBean mediaBean : adapter.getItem(currPosition).getMediaBeanList()) {
                if (!mediaBean.isLocal()) {
                    datas.add(mediaBean);
                }
            }
            for (String url : urls) {
                MediaBean mediaBean = new MediaBean();
                //  语音的特殊处理
                if (adapter.getItem(currPosition).column_control == TransactionSheetForm.ITEM_VOICE && url.contains("@")) {
                    mediaBean.duration = StringUtils.toInt(url.split("@")[1]);
                    mediaBean.url = url.substring(0, url.indexOf("@"));
                } else if (adapter.getItem(currPosition).column_control == TransactionSheetForm.ITEM_FILE && url.contains("@")) {
                    mediaBean.name = url.split("@")[1];
                    mediaBean.url = url.substring(0, url.indexOf("@"));
                } else {
                    mediaBean.url = url;
                }
                datas.add(mediaBean);
            }
            adapter.getItem(currPosition).setMediaValue(datas);
            // After the media is merged the whole form is submitted again, through submit or
            // otherSubmit depending on choice-form mode.
            if (contentId == null) {
                presenter.submit(affairId, dataId, adapter.getDatas(), selectTags);
            } else {
                presenter.otherSubmit("", dataId, adapter.getDatas(), selectTags, contentId);
            }
        }
    }

    @Override
    public void hideUploadProgress() {
        if (uploadProgress != null && uploadProgress.isShowing()) {
            uploadProgress.dismiss();
        }
    }

    @Override
    public void uploadPictureFailed() {
        toast("文件上传失败");
        hideUploadProgress();
    }

    @Override
    public void uploadVoiceFailed() {
        toast("文件上传失败");
        hideUploadProgress();
    }

    @Override
    public void showTags(List<TagFavoriteModel> checkedModels) {
        // Copies the list, so tag edits on this screen never change the caller's list.
        setSelectTags(new ArrayList<>(checkedModels));
    }

    @Override
    public void showDocumentary(List<String> documentaryNumbers) {
        // An empty list hides the order strip; otherwise its contents replace whatever the strip
        // showed before.
        if (ListUtils.isEmpty(documentaryNumbers)) {
            ll_documentary.setVisibility(View.GONE);
        } else {
            ll_documentary.setVisibility(View.VISIBLE);
            documentaryAdapter.replaceData(documentaryNumbers);

        }
    }

    @Override
    public void showDocumentary(final String affair_name) {
        if (StringUtils.isEmpty(documentary_number_copy)) {
            return;
        }
        // The stored preference decides: "0" asks, "1" never reuses, "2" reuses without asking. In
        // the dialog, the first option saves "1" and the second saves "2".
        switch (SPUtil.getInstance().getDocumentary_copy_order()) {
            case "0":
                AlertDialogView1 alertDialogView1 = new AlertDialogView1(mInstance);
                alertDialogView1.setTitle("提示");
                alertDialogView1.setMessage("是否复用订单？");
                alertDialogView1.setAgain("不再提示", "以后直接复用");
                alertDialogView1.setOk(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selectVoice) {
                        if (selectTextView || selectVoice) {
                            ReminderBean reminderBean = new ReminderBean();
                            if (selectTextView) {
                                reminderBean.setDocumentary_copy_order("1");
                            } else {
                                reminderBean.setDocumentary_copy_order("2");
                            }
                            presenter.updateReminder(reminderBean);
                        }
                        ll_documentary.setVisibility(View.VISIBLE);
                        documentaryAdapter.replaceData(documentary_numbers);
                        // For sales and purchase orders, the first entry of documentary_numbers
                        // becomes the order number and the form counts as from an order; other
                        // affairs use documentary_number_copy.
                        if (affair_name.equals("销售订单") || affair_name.equals("采购订单")) {
                            documentary_number = documentary_numbers.get(0);
                            isFromOrder = true;
                        } else {
                            isFromOrder = false;
                            documentary_number = documentary_number_copy;
                        }
                    }
                });
                alertDialogView1.setNo(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selectVoice) {
                        if (selectTextView || selectVoice) {
                            ReminderBean reminderBean = new ReminderBean();
                            if (selectTextView) {
                                reminderBean.setDocumentary_copy_order("1");
                            } else {
                                reminderBean.setDocumentary_copy_order("2");
                            }
                            presenter.updateReminder(reminderBean);
                        }
                    }
                });
                alertDialogView1.show(true);
                return;
            case "1":
                return;
            case "2":
                ll_documentary.setVisibility(View.VISIBLE);
                documentaryAdapter.replaceData(documentary_numbers);
                if (affair_name.equals("销售订单") || affair_name.equals("采购订单")) {
                    documentary_number = documentary_numbers.get(0);
                    isFromOrder = true;
                } else {
                    isFromOrder = false;
                    documentary_number = documentary_number_copy;
                }
            default:
                return;
        }
    }

    @Override
    public void showDocumentary() {
        // Same flow as showDocumentary(String), but the numbers come from the source affair, and
        // isFromOrder always ends up false. detail.from_affair must not be null here.
        if (StringUtils.isEmpty(detail.from_affair.documentary_number_copy)) {
            return;
        }
        switch (SPUtil.getInstance().getDocumentary_copy_order()) {
            case "0":
                AlertDialogView1 alertDialogView1 = new AlertDialogView1(mInstance);
                alertDialogView1.setTitle("提示");
                alertDialogView1.setMessage("是否复用来源事务的订单？");
                alertDialogView1.setAgain("不再提示", "以后直接复用");
                alertDialogView1.setOk(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selectVoice) {
                        if (selectTextView || selectVoice) {
                            ReminderBean reminderBean = new ReminderBean();
                            if (selectTextView) {
                                reminderBean.setDocumentary_copy_order("1");
                            } else {
                                reminderBean.setDocumentary_copy_order("2");
                            }
                            presenter.updateReminder(reminderBean);
                        }
                        ll_documentary.setVisibility(View.VISIBLE);
                        documentaryAdapter.replaceData(detail.from_affair.documentary_numbers);
                        isFromOrder = false;
                        documentary_number = detail.from_affair.documentary_number_copy;
                    }
                });
                alertDialogView1.setNo(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selectVoice) {
                        if (selectTextView || selectVoice) {
                            ReminderBean reminderBean = new ReminderBean();
                            if (selectTextView) {
                                reminderBean.setDocumentary_copy_order("1");
                            } else {
                                reminderBean.setDocumentary_copy_order("2");
                            }
                            presenter.updateReminder(reminderBean);
                        }
                    }
                });
                alertDialogView1.show(true);
                return;
            case "1":
                return;
            case "2":
                ll_documentary.setVisibility(View.VISIBLE);
                documentaryAdapter.replaceData(detail.from_affair.documentary_numbers);
                isFromOrder = false;
                documentary_number = detail.from_affair.documentary_number_copy;
                break;
        }
    }

    @Override
    public void showPrice(final int type, final ReminderInfoBean reminderInfoBean, String oldcolor, String productColor) {
        // Picks the sale or purchase preference according to the reminder's name; any other name,
        // or a null preference, is treated as empty.
        String sale_price_reminder;
        if ("sale_price_reminder".equals(detail.price_reminder.name)) {
            sale_price_reminder = detail.my_reminder.getSale_price_reminder();
        } else if ("purchase_price_reminder".equals(detail.price_reminder.name)) {
            sale_price_reminder = detail.my_reminder.getPurchase_price_reminder();
        } else {
            sale_price_reminder = "";
        }
        switch (sale_price_reminder == null ? "" : sale_price_reminder) {

            // Preference "1" shows the suggestion. In the dialog, the first option saves
            // preference "2" and the second saves "3", for the sale or purchase type chosen
            // earlier by showPriceReminder through isSale.
            case "1":
                final AlertDialogView1 alertDialogView1 = new AlertDialogView1(mInstance);
                alertDialogView1.setTitle("价格提醒");
                alertDialogView1.setMessage(reminderInfoBean.getShow());

                alertDialogView1.setOk(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                        if (selectTextView || selecVoice) {
                            if (selectTextView) {
                                if (isSale) {
                                    detail.my_reminder.setSale_price_reminder("2");
                                } else {
                                    detail.my_reminder.setPurchase_price_reminder("2");
                                }
                            } else {
                                if (isSale) {
                                    detail.my_reminder.setSale_price_reminder("3");
                                } else {
                                    detail.my_reminder.setPurchase_price_reminder("3");
                                }
                            }
                            presenter.updateReminder(detail.my_reminder);
                        }
                        // OK always applies the suggested price, whether or not a preference was
                        // ticked; the cancel button never applies it.
                        updatePriceReminder(reminderInfoBean);
                    }
                });
                alertDialogView1.setNo(new AlertDialogView1.OnClickListener() {
                    @Override
                    public void onClick(View view, boolean selectTextView, boolean selecVoice) {
                        if (selectTextView || selecVoice) {
                            if (selectTextView) {
                                if (isSale) {
                                    detail.my_reminder.setSale_price_reminder("2");
                                } else {
                                    detail.my_reminder.setPurchase_price_reminder("2");
                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                if (isSale) {
                                    detail.my_reminder.setSale_price_reminder("3");
                                } else {
                                    detail.my_reminder.setPurchase_price_reminder("3");
                                }
                            }
                            presenter.updateReminder(detail.my_reminder);
                        }
                    }
                });
                alertDialogView1.show(true);
                break;
            case "2":
                updatePriceReminder(reminderInfoBean);
                break;
            // With no ask or auto-fill preference, only the colour-unit sync runs, and type is
            // passed on as the row position.
            default:
                toColorUnit(type, oldcolor, productColor);
                break;
        }
    }

    /**
     * Set by showPriceReminder and read later by showPrice to decide which preference field to
     * update.
     */
    boolean isSale;

    public void showPriceReminder(final TransactionSheetForm.PriceReminder priceReminder, final ReminderBean reminderBean) {
        String sale_price_reminder = "";
        String type = "";
        isSale = true;
        // Also chooses the label shown in the sheet title, 销售 or 采购.
        if ("sale_price_reminder".equals(priceReminder.name)) {
            sale_price_reminder = reminderBean.getSale_price_reminder();
            type = "销售";
            isSale = true;
        } else if ("purchase_price_reminder".equals(priceReminder.name)) {
            sale_price_reminder = reminderBean.getPurchase_price_reminder();
            type = "采购";
            isSale = false;
        }
        // Asks only when no preference is stored or it is "0". For example, choosing "直接录入" at
        // position 1 stores "2".
        if (StringUtils.isEmpty(sale_price_reminder) || sale_price_reminder.equals("0")) {
            final boolean finalIsSale = isSale;
            new AlertView("设置" + type + "提醒", null, "取消", null, new String[]{"弹提示框", "直接录入", "不提示、不录入"}, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position > -1) {
                        if (finalIsSale) {
                            reminderBean.setSale_price_reminder(position + 1 + "");
                            presenter.updateReminder(reminderBean);
                        } else {
                            reminderBean.setPurchase_price_reminder((position + 1) + "");
                            presenter.updateReminder(reminderBean);
                        }
                    }
                }
            }).setCancelable(true).show();
        }
    }

    @Override
    public void showDiolog(String show) {
        // Answering "是" sets update_public to "1" and resubmits the choice form; any other answer
        // clears it to "", and getUpdatepublic returns that value.
        new AlertView("提示", show, "否", null, new String[]{"是"}, mInstance, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position > -1) {
                    update_public = "1";
                    presenter.otherSubmit("", dataId, adapter.getDatas(), selectTags, contentId);
                } else {
                    update_public = "";
                }
            }
        }).show();
    }

    @Override
    public void showMachineProduct(String key, MachineProductBean machineProductBean) {
        // Every column whose name equals key gets the machine's product name and id, and each
        // match is overwritten.
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
            if (key.equals(columnsBean.column_name)) {
                columnsBean.column_name_value = machineProductBean.product_pname;
                columnsBean.column_unit_key = machineProductBean.product_id;
            }
        }
        adapter.notifyDataSetChanged();
    }

    String update_public;

    @Override
    public String getUpdatepublic() {
        return update_public;
    }

    private TransactionSheetForm.AffairFrom affairFrom;
    private String affairId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Order results end this screen with RESULT_OK. Any other result reopens the detail view,
        // which finishes this screen, before the general result check below.
        if (requestCode == REQUEST_ORDER_ADD) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
                return;
            } else {
                load(dataId);
            }
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        String oldcolor = "";
        String productColor = "";
        String oldVal = "";
        // Index of the row the picker was started for, or -1; the adapter's list is indexed
        // directly with it.
        int position = intent.getIntExtra(EXTRA_REQUEST_POSITION, -1);
        // oldcolor takes the value just returned for a product_color row. productColor is read
        // before the switch writes that value, so it holds the previous colour, and the two differ
        // only on a real change.
        if (position != -1 && adapter.getDatas().get(position) != null && ("product_color").equals(adapter.getDatas().get(position).column_name)) {
            oldcolor = intent.getStringExtra("EXTRA_RESULT");
        }
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
            if (("product_color").equals(columnsBean.column_name)) {
                productColor = columnsBean.column_name_value;
            }
        }
        switch (requestCode) {
            case 1:
                //客户
                setCustomerResult(position, intent.getStringExtra("BACK_CUSTOMER_NAME"),
                        intent.getStringExtra("BACK_CUSTOMER_ID"));
                break;
            case REQUEST_MULTI_SELECT:
                setMultiSelectResult(position, intent.getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;
            case REQUEST_SELECT_PICS:
                boolean isCheckOrigin = intent.getBooleanExtra("isCheckOrigin", false);
                setSelectPicsResult(position, (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items"), isCheckOrigin);
                break;
            case REQUEST_HISTORY_INPUT:
                // oldVal keeps the row's value from before the history pick and is used by the
                // special price rule further down; for other request codes it stays empty.
                oldVal = adapter.getItem(position).column_name_value;
                setHistoryInputResult(position, intent.getStringExtra("EXTRA_RESULT"));
                break;
            case REQUEST_OBJECT_INPUT:
                setObjectInputResult(position, intent.getStringExtra("EXTRA_OBJECT_ID"),
                        intent.getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case REQUEST_RECORDER:
                setRecorderResult(position, intent.<MediaBean>getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case REQUEST_CHOOSE_PRODUCT:
                setProductResult(position, (ArrayList<ValueProductDetail>) intent.getSerializableExtra("data"));
                break;
            case REQUEST_CHOOSE_MODEL:
                setModelResult(position, intent.getStringExtra("EXTRA_SELECT_MODEL_NAME"),
                        intent.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case REQUEST_CHOOSE_MACHINE:
                setMachineResult(position, intent.getStringExtra("EXTRA_MACHINE_NO"),
                        intent.getStringExtra("EXTRA_MACHINE_ID"), intent.getStringExtra("EXTRA_MACHINE_HORSE"));
                break;
            case REQUEST_CHOOSE_TAG:
                List<TagFavoriteModel> checkedModels = intent.getParcelableArrayListExtra("EXTRA_SELECTED");
                setSelectTags(checkedModels);
                break;
            case REQUEST_INPUT_LONG_TXT:
                setLongTextInputResult(position, intent.getStringExtra("EXTRA_INPUT"));
                break;
            case REQUEST_QUANTITY_INFO:
                setQuantityInfoResult(position, intent.getStringExtra("EXTRA_INPUT"));
                break;
            case WARE_HOUSE_AC:
                // Works on the data field. The "BACK" flag must be "1" for the returned
                // sub-columns to replace those at position, and any non-empty inventoryId is
                // written into the row titled 仓库货物.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = data;
                if (!columns.isEmpty()) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null && bundle.containsKey("BACK")) {
                        if (bundle.getString("BACK").equals("1")) {
                            if (!bundle.isEmpty()) {
                                //更新缓存数据
                                data.get(position).columns = bundle.getParcelableArrayList("EXTRA_HOUSE_COLUMNS");
                                String inventoryId = bundle.getString("inventoryId");
                                new GsonBuilder()
                                        //设置Expose注释有效
                                        .excludeFieldsWithoutExposeAnnotation()
                                        .serializeNulls()
                                        .disableHtmlEscaping()//防止对网址乱码  忽略对特殊字符的转换
                                        .create();
                                if (!"".equals(inventoryId) && inventoryId != null) {
                                    for (int z = 0; z < data.size(); z++) {
                                        if ("仓库货物".equals(data.get(z).column_title)) {
                                            data.get(z).setColumn_name_value(inventoryId);

                                        }
                                    }

                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CHOOSE_COLLECTION:
                String value = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String column_unit_key = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (column_unit_key != null) {
                    setCollectiionResult(position, value, column_unit_key);
                }


                break;

            //客户
            case ITEM_COUSTOMER_MULTIS:
                adapter.getDatas().get(position).column_name_value = intent.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(position).column_unit_key = intent.getStringExtra("BACK_CUSTOMER_IDS");
                adapter.notifyDataSetChanged();
                break;

            case EXTRA_TAG_MULTIS:
                //标签
                String BACK_DATE_NUB = intent.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_ID = intent.getStringExtra("BACK_DATE_ID");
                setTagResult(position, BACK_DATE_NUB, BACK_DATE_ID);
                break;

            case EXTRA_THRANCATION_MULTIS:
                //事务
                String BACK_DATE_NUB1 = intent.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_ID1 = intent.getStringExtra("BACK_DATE_ID");
                setTransactionResult(position, BACK_DATE_NUB1, BACK_DATE_ID1);
                break;

            case EXTRA_SORTING:
                //排序
                String VALUE_KEY = intent.getStringExtra("VALUE_KEY");
                setSortingResult(position, VALUE_KEY);
                break;

            case EXTRA_MACHINE_MULTIS:
                //机台
                String BACK_DATE_NUB2 = intent.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_ID2 = intent.getStringExtra("BACK_DATE_ID");
                setMachineMoreResult(position, BACK_DATE_NUB2, BACK_DATE_ID2);
                break;

            case EXTRA_STAFF_MULTIS:
                //批量员工
                String BACK_DATE_NUB4 = intent.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_ID4 = intent.getStringExtra("BACK_DATE_ID");
                setStaffResult(position, BACK_DATE_NUB4, BACK_DATE_ID4);
                intent.getParcelableArrayListExtra("EXTRA_SELECTED_LIST");

                break;

            case EXTRA_PRODUCT_MULTIS:

                //成品
                String BACK_DATE_NUB3 = intent.getStringExtra("BACK_DATE_NAME");
                String BACK_DATE_ID3 = intent.getStringExtra("BACK_DATE_ID");
                setProductMoreResult(position, BACK_DATE_NUB3, BACK_DATE_ID3);
                break;

            case EXTRA_COLLECTION_MULTIS://合集
                String BACK_COLLECTION_NAME = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String BACK_COLLECTION_KEY = intent.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (BACK_COLLECTION_KEY != null) {
                    setCollectiionResult(position, BACK_COLLECTION_NAME, BACK_COLLECTION_KEY);
                }


                break;

            case EXTRA_HIGH_MULTIS:
                //高级筛选
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> mdatas = intent.
                        getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(position, intent.
                        getStringExtra("backString"), mdatas);
                break;

            case EXTRA_CHOOSE_TIME:
                //时间筛选
                setTimeScreem(position, intent.getStringExtra("begin"));
                break;

            //订单选择
            case REQUEST_BILL_CHOOSE:
                setDocumentary(position, intent.getStringExtra("bill_order_number"));
                break;
            //停机原因
            case REQUEST_STOP_REASON:
                String stopId = intent.getStringExtra("stop_reason_id");
                String stopContene = intent.getStringExtra("stop_reason_name");
                getStopReason(position, stopId, stopContene);
                break;

        }

        // A price lookup is needed when the changed row is one of the condition columns and every
        // condition column has a value. For example, with conditions product and customer,
        // changing the product while the customer is empty gives no lookup.
        boolean needPriceReminder = false;
        if (position != -1) {
            if (detail != null && detail.price_reminder != null) {
                for (String column : detail.price_reminder.condition) {
                    if (column.equals(adapter.getItem(position).column_name)) {
                        needPriceReminder = true;
                        for (String item : detail.price_reminder.condition) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
                                if (item.equals(columnsBean.column_name)) {
                                    if (StringUtils.isEmpty(columnsBean.column_name_value)) {
                                        needPriceReminder = false;
                                    }
                                }

                            }

                        }
                    }
                }
                // Special rule: when the changed row is the special column and oldVal is
                // non-empty, the lookup stays on only if the old or new value equals
                // special.change.
                if (detail.price_reminder.special != null && detail.price_reminder.special.column_name.equals(adapter.getItem(position).column_name)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean item : adapter.getDatas()) {
                        if (item.column_name.equals(detail.price_reminder.special.column_name) && !StringUtils.isEmpty(oldVal)) {
                            if (detail.price_reminder.special.change.equals(oldVal) || detail.price_reminder.special.change.equals(intent.getStringExtra("EXTRA_RESULT"))) {

                            } else {
                                needPriceReminder = false;
                            }

                        }
                    }
                }

            }

        }
        //产品颜色修改
        if (position != -1 && !StringUtils.isEmpty(oldcolor) && !oldcolor.equals(productColor)) {
            toColorUnit(position, oldcolor, productColor);
        }
        //查询价格提醒
        if (needPriceReminder) {
            presenter.getAffairPriceReminder(affairId, presenter.transactionData(adapter.getDatas()), oldcolor, productColor, position);

        }
        //通过机台查询产品
        if (position != -1) {
            if (detail != null && detail.machine_production != null && !ListUtils.isEmpty(detail.machine_production.condition)) {
                for (String item : detail.machine_production.condition) {
                    if (adapter.getItem(position).column_name.equals(item)) {
                        presenter.getAffairProduct(detail.machine_production.query, intent.getStringExtra("EXTRA_MACHINE_ID"));
                    }
                }
            }

        }
    }

    private void toColorUnit(int position, String oldcolor, String productColor) {
        // Starts as true and is cleared by failed conditions. A required condition column that is
        // empty blocks the sync.
        boolean isColorChange = true;
        if (detail != null && detail.color_synchro_unit != null && detail.color_synchro_unit.condition != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : adapter.getDatas()) {
                for (TransactionSheetForm.ColorSynBean.SynUnitBean synUnitBean : detail.color_synchro_unit.condition) {
                    if (columnsBean.column_name.equals(synUnitBean.column_name)) {
                        if (synUnitBean.column_is_require.equals("1")) {//如果要检查column_name_value
                            if (StringUtils.isEmpty(columnsBean.column_name_value)) {
                                isColorChange = false;
                            }
                            continue;
                        }
                        //不要检验column_name_value，那就判断产品颜色是否是修改产品颜色
                        if (adapter.getDatas().get(position).column_name.equals("product_color")) {

                            if (!productColor.equals(synUnitBean.equal)
                                    && !oldcolor.equals(synUnitBean.equal)
                                    && !StringUtils.isEmpty(productColor)
                                    && !StringUtils.isEmpty(synUnitBean.equal)) {
                                isColorChange = false;
                            }

                        }


                    }
                }
            }
        }
        if (isColorChange && detail != null && detail.color_synchro_unit != null) {
            // The whole form goes to the server, and each column named by color_synchro_unit.query
            // receives a unit key from the reply.
            OKHttpUtils.getColorSynchroUnit(FastInputEditPresenter.transactionData(adapter.getDatas(), "").toString(), new MyResultCallback<BaseJson<Object, ?>>() {
                @Override
                public void onResponse(BaseJson<Object, ?> response) {
                    if (!response.isSuccess() || response.getValue() == null) {
                        return;
                    }
                    for (TransactionSheetForm.GroupsBean.ColumnsBean item : adapter.getDatas()) {
                        if (item.column_name.equals(detail.color_synchro_unit.query)) {
                            // The reply is read from its printed form: for a value printing as
                            // {k=v}, the outer characters are dropped and the rest is split on
                            // "=", so "v" becomes the unit key. Any other shape is ignored.
                            String substring = response.getValue().toString().substring(1, response.getValue().toString().length() - 1);
                            String[] split = substring.split("=");
                            if (split != null && split.length == 2) {
                                Log.d("unit", "onResponse: unit" + split[1]);

                                item.setColumn_unit_key(split[1]);
                                adapter.updateUnit(item.column_name, split[1]);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets only the value text; the row's key is left as it was.
     */
    private void setDocumentary(int position, String stringExtra) {
        adapter.getItem(position).setColumn_name_value(stringExtra);
        adapter.notifyDataSetChanged();
    }

    private void getStopReason(int position, String stopId, String stopContene) {
        adapter.getItem(position).column_unit_key = stopId;
        adapter.getItem(position).column_name_value = stopContene;
        adapter.notifyDataSetChanged();
    }

    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        // Replaces the row's recordings with the returned list instead of appending to them,
        // unlike the picture path.
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    /**
     * 批量员工回调
     *
     * @param position
     * @param key
     * @param value
     */
    private void setStaffResult(int position, String key, String value) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = value;
        adapter.notifyDataSetChanged();
    }

    /**
     * 批量成品
     *
     * @param position
     * @param key
     * @param value
     */
    private void setProductMoreResult(int position, String key, String value) {
        // An empty name clears both value and key; any other name, including null, is written
        // together with the id.
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = value;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 批量机台
     *
     * @param position
     * @param key
     * @param value
     */
    private void setMachineMoreResult(int position, String key, String value) {
        // An empty name leaves the row unchanged instead of clearing it.
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = value;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 排序
     *
     * @param position
     * @param value
     */
    private void setSortingResult(int position, String value) {
        // The sort value serves as both display text and key.
        if (!"".equals(value)) {
            adapter.getItem(position).setColumn_name_value(value);
            adapter.getItem(position).column_unit_key = value;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 客户
     *
     * @param position
     * @param key
     * @param value
     */
    private void setCustomerResult(int position, String key, String value) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = value;
        adapter.notifyDataSetChanged();
    }

    /**
     * 标签
     *
     * @param position
     * @param key
     * @param value
     */
    private void setTagResult(int position, String key, String value) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = value;
        adapter.notifyDataSetChanged();
    }

    /**
     * 事务
     *
     * @param position
     * @param key
     * @param value
     */
    private void setTransactionResult(int position, String key, String value) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = value;
        adapter.notifyDataSetChanged();
    }

    //时间
    private void setTimeScreem(int position, String key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.notifyDataSetChanged();
    }

    /**
     * 高级筛选
     *
     * @param position
     * @param column_name_value
     * @param list
     */
    private void setHighResult(int position, String column_name_value, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> list) {
        // Replaces the row's option list with the filter result and clears the key, so only the
        // summary text describes the filter.
        adapter.getItem(position).column_unit = list;
        adapter.getItem(position).setColumn_name_value(column_name_value);
        adapter.getItem(position).column_unit_key = "";
        adapter.notifyDataSetChanged();
    }

    /**
     * 对象输入
     *
     * @param position
     * @param columnsBeanList ColumnsBean 对象信息
     */
    private void setObjectInputResult(int position, String objectId, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList) {
        // Replaces the nested object fields and the object id. When an object is set and tag
        // messages are not switched off, the customer tag message is requested.
        adapter.getItem(position).columns = columnsBeanList;
        adapter.getItem(position).setColumn_name_value(objectId);
        adapter.notifyDataSetChanged();
        if (!StringUtils.isEmpty(objectId)) {
            if (detail.my_reminder == null || !"1".equals(detail.my_reminder.getCustomer_tag_reminder())) {
                presenter.getTagMessage(objectId);
            }
        }
    }

    /**
     * 产品历史输入设置
     *  @param position
     * @param result
     */
    private void setHistoryInputResult(int position, String result) {
        // updataView is given the row index so the adapter can react to the new text; the
        // long-text and quantity handlers do the same.
        adapter.getItem(position).setColumn_name_value(result);
        adapter.updataView(result, position);
    }


    /**
     * 选择图片
     *
     * @param position
     * @param images
     * @param isCheckOrigin
     */
    private void setSelectPicsResult(final int position, ArrayList<ImageItem> images, boolean isCheckOrigin) {
        // Returns early on an empty pick. Unless originals were chosen, the images are compressed
        // first to a maximum size of 200 with a maximum of 720 by 1280; originals are added with
        // their own paths and no progress dialog.
        if (ListUtils.isEmpty(images)) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (ImageItem item : images) {
            files.add(new File(item.path));
        }

        if (!isCheckOrigin) {
            Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
                    .putGear(4)
                    .setMaxSize(200)
                    .setMaxHeight(1280)
                    .setMaxWidth(720).launch(new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    showProgress();
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    if (!ListUtils.isEmpty(fileList)) {

                        // Compressed files outside the sheet picture folder are also copied into
                        // it under a timestamped .jpg name, while the MediaBean URLs below still
                        // use the paths in fileList.
                        for (File file : fileList) {
                            // 如果压缩裁剪过，再复制一份到指定路径
                            if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                File nFile = new File(FileUtils.getSheetPicsPath()
                                        + File.separator + System.currentTimeMillis() + ".jpg");
                                FileUtils.copyFile(file.getAbsolutePath(), nFile.getAbsolutePath());
                            }
                        }
                    }

                    List<MediaBean> items = new ArrayList<>();
                    for (File file : fileList) {
                        MediaBean item = new MediaBean();
                        item.url = file.getAbsolutePath();
                        items.add(item);
                    }
                    // New pictures are appended to the row's existing media instead of replacing
                    // it.
                    adapter.getItem(position).addMediaValue(items);
                    adapter.notifyDataSetChanged();

                    hideProgress();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    toast("sorry! 图片处理失败，请重试。");
                    hideProgress();
                }
            });
        } else {
            List<MediaBean> items = new ArrayList<>();
            for (File file : files) {
                MediaBean item = new MediaBean();
                item.url = file.getAbsolutePath();
                items.add(item);
            }
            adapter.getItem(position).addMediaValue(items);
            adapter.notifyDataSetChanged();

            hideProgress();
        }
    }

    private void setSelectPicsResult(int position, ArrayList<ImageItem> images) {

    }

    /**
     * 设置机台
     *
     * @param position
     * @param name
     * @param value
     * @param column_synchro 映射同步的值
     */
    private void setMachineResult(int position, String name, String value, String column_synchro) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = value;
        //同步到映射的列
        TransactionSheetForm.GroupsBean.ColumnsBean beans = adapter.getItem(position);
        // When the machine picker returns a synchronised value and the row's first option names a
        // synchro column, the first row with that column_name gets the value. For example, synchro
        // "machine_horse" and a returned "12" set that row's value to "12".
        if (!StringUtils.isEmpty(column_synchro) && !ListUtils.isEmpty(beans.column_unit)) {
            if (!StringUtils.isEmpty(beans.column_unit.get(0).synchro)) {
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (!StringUtils.isEmpty(adapter.getItem(j).column_name)) {
                        if (adapter.getItem(j).column_name.equals(beans.column_unit.get(0).synchro)) {
                            adapter.getItem(j).setColumn_name_value(column_synchro);
                            break;
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置选择的产品型号
     *
     * @param position
     * @param name
     * @param value
     */
    private void setModelResult(int position, String name, String value) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = value;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置选择产品
     *
     * @param position
     * @param models
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> models) {
        // An empty pick clears the row; otherwise only the first product is used, with its name as
        // the value and its id as the key.
        if (ListUtils.isEmpty(models)) {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value(models.get(0).getItemName());
            adapter.getItem(position).column_unit_key = models.get(0).getItemId();
            adapter.notifyDataSetChanged();
        }
    }

    private void setCollectiionResult(int position, String columnNames, String keys) {
        adapter.getItem(position).setColumn_name_value(columnNames);
        adapter.getItem(position).column_unit_key = keys;
        adapter.notifyDataSetChanged();
    }

    /**
     * 长文本输入
     *
     * @param position
     * @param result
     */
    private void setLongTextInputResult(int position, String result) {
        adapter.getItem(position).setColumn_name_value(result);
        adapter.updataView(result, position);
    }

    /**
     * 数量和单位
     *
     * @param position
     * @param input
     */
    private void setQuantityInfoResult(int position, String input) {
        adapter.getItem(position).setColumn_name_value(input);
        adapter.updataView(input, position);
        // After a quantity change, the adapter's calculation rules are run against this row so
        // that dependent totals can update.
        SheetAdapter.setCalculations(adapter.getCalculationBeans(), adapter.getDatas(), adapter.getDatas().get(position), adapter, null);
    }

    /**
     * 选择标签
     *
     * @param checkedModels
     */
    private void setSelectTags(List<TagFavoriteModel> checkedModels) {
        // Replaces the list reference instead of copying it, so selectTags and the tag adapter
        // share the same list afterwards.
        selectTags = checkedModels;
        tagAdapter.replaceData(selectTags);
    }

    /**
     * 多选
     *
     * @param position
     * @param beans    选中的值
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
        // Joins the keys of the selected entries with commas and drops the trailing comma; for
        // example selected keys "a" and "b" give "a,b", and nothing selected gives "".
        String result = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : beans) {
            if (bean.selected) {
                result += (bean.key + ",");
            }
        }
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        adapter.getItem(position).setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除音频和图片临时文件
     */
    @Override
    public void onDestroy() {
        // Deletes every file in the temporary sheet audio and picture folders when the screen is
        // destroyed, including compressed copies made by setSelectPicsResult.
        FileUtils.deleteAllSheetAudioFile();
        FileUtils.deleteAllSheetPicsFile();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Forms tied to an order skip the reset, so their list and result are left as they are
        // when going back.
        if (!isFromOrder) {
            offVoice();
        }
        super.onBackPressed();

    }

    /**
     * Stops playback, resets picIndex on every media item, and rebuilds the list through showData.
     */
    private void offVoice() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getMediaBeanList().size(); j++) {
                    data.get(i).getMediaBeanList().get(j).picIndex = 0;

                }
            }
            showData(data);
        }
        // Sets RESULT_OK with this screen's own launch intent, so leaving through back or a menu
        // entry afterwards still reports success to the caller.
        setResult(RESULT_OK, getIntent());

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        // Built once and reused; dismissing it cancels the presenter's current request, so a
        // dismissed load has no late callback.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mInstance);
            progressDialog.setMessage("正在加载...");
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (presenter.nowCall != null) {
                        presenter.nowCall.cancel();
                    }
                }
            });
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_sheet_form_edit;
    }

    @Override
    public void requestError() {
    }

    /**
     * Lists the selected tags. The delete icon is shown for tags that have no creator or were
     * added by the current user, and only hidden for others.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, TagFavoriteModel item, final int position) {
            viewHolder.setText(R.id.tvTagName, item.tag_title);

            final ImageView ivTagDelete = viewHolder.getView(R.id.ivTagDelete);
            if (item.addUserId == null || item.addUserId.equals(SPUtil.getInstance().getUserId())) {

                ivTagDelete.setVisibility(View.VISIBLE);

            } else {
                ivTagDelete.setVisibility(View.INVISIBLE);
            }
            viewHolder.setOnClickListener(R.id.ivTagDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the row's position from selectTags, then hands that list back to
                    // the adapter so the strip's visibility is rechecked.
                    selectTags.remove(position);
                    replaceData(selectTags);
                }
            });
        }

        /**
         * Every refresh also hides the whole tag strip when it is empty and shows it otherwise.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            if (ListUtils.isEmpty(mDatas)) {
                horizontalListView.setVisibility(View.GONE);
            } else {
                horizontalListView.setVisibility(View.VISIBLE);
            }
        }

        public void replaceData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows one text item per order number; replaceData swaps in the caller's list without copying
     * it.
     */
    public class DocumentaryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<String> {

        public DocumentaryAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_top_documentary, datas);
        }

        public void replaceData(List<String> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, String item, final int position) {
            viewHolder.setText(R.id.tvName, item);


        }

    }
}
