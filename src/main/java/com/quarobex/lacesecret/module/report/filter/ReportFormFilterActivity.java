/*
 * Shows a report's filter form as a list of editable columns and, depending on a mode passed in
 * the launching intent, saves the filter, returns it as a string for export, or sends it to a
 * chosen employee for printing. initVariable reads the report id, temporary key and mode. initView
 * sets up the buttons for that mode, and initData asks the presenter for the matching column
 * definitions. Results arrive through the ReportFormFilterView callbacks such as showData,
 * showEmployee and updateSuccess. Each row's picker activity returns through onActivityResult,
 * which routes by request code to a setter that writes the chosen value, and usually a key, into
 * that row's column bean and redraws the list.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the screen and the ReportFormFilterView for its presenter. The mode in isPrint
 * decides which parts of the layout are shown, what the main button does and which presenter call
 * loads the columns.
 */
public class ReportFormFilterActivity extends QuavivioBaseActivity<ReportFormFilterView, ReportFormFilterPresenter> implements ReportFormFilterView {
    SwipeRefreshLayout swipeRefreshLayout;
    TopBar topBar;
    ListView listView;
    Button btnSave;
    Button btnReset;
    HorizontalListView lvTags;
    /**
     * Holds the filter column beans. Every picker result, and every save, print, export or reset,
     * reads or writes these beans, addressed by their row position in the list.
     */
    SheetAdapter adapter;
    /**
     * Backs the horizontal employee strip used only in print mode. After showEmployee runs, its
     * last item is a placeholder with an empty user id that is drawn as the add tile.
     */
    EmployeeAdapter employeeAdapter;
    ImageView ivBottomSheetSwitch;
    /**
     * Assigned only in printInit, so it is used only in print mode.
     */
    BottomSheetBehavior behavior;
    LinearLayout include_layout;
    LinearLayout include_layout_top;
    public static final String EXTRA_REPORT_ID = "EXTRA_REPORT_ID";
    public static final String EXTRA_TEMPORARY_KEY = "EXTRA_TEMPORARY_KEY";
    public static final String EXTRA_IS_PRINT = "EXTRA_IS_PRINT";
    String reportId;//报表id
    String temporaryKey;//临时key
    int isPrint;//筛选模式
    /**
     * Request code for the customer picker. onActivityResult routes it to setCustomerResult.
     */
    public static final int CHOOSE_CUSTOMER = 0x01;
    /**
     * Request code for the employee picker started from the print strip. Its result goes to
     * presenter.uptdatePrinter.
     */
    private static final int REQUEST_EDIT_FAVORITE_TAG = 2;

    //0普通过滤状态
    //1报表打印状态
    //2导出表格筛选
    //3导出图片筛选

    @Override
    public ReportFormFilterPresenter initPresenter() {
        return new ReportFormFilterPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_filter;
    }

    @Override
    protected void initVariable() {
        reportId = getIntent().getStringExtra(EXTRA_REPORT_ID);
        temporaryKey = getIntent().getStringExtra(EXTRA_TEMPORARY_KEY);
        // A missing extra gives mode 0, the plain filter that is saved through the presenter.
        isPrint = getIntent().getIntExtra(EXTRA_IS_PRINT, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull-to-refresh reloads the column definitions, and showData then replaces the rows
        // along with any values entered so far.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The reset button is hidden in every mode here.
        btnReset.setVisibility(View.GONE);
        // Starts with no rows; initData fills them through showData.
        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), this, true);
        listView.setAdapter(adapter);
        // In print mode the save button is hidden. Printing starts instead from tapping an
        // employee in the bottom sheet that printInit sets up.
        if (isPrint == 1) {
            //打印过滤
            btnSave.setVisibility(View.GONE);
            include_layout.setVisibility(View.VISIBLE);
            include_layout_top.setVisibility(View.VISIBLE);
            topBar.setText("打印筛选");
            printInit();
        }else  if(isPrint ==2||isPrint ==3){
            include_layout.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            if(isPrint ==2){
                btnSave.setText("导出表格");
                topBar.setText("导出表格筛选");
            }else{
                btnSave.setText("导出图片");
                topBar.setText("导出图片筛选");
            }
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter turns the current column beans into one string, which goes
                    // back to the caller under the "screen" extra with RESULT_OK. This branch does
                    // not call saveData.
                    String screen= presenter.transactionData(adapter.getDatas());
                    Intent intent = new Intent();
                    intent.putExtra("screen",screen);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        } else {
            // Mode 0, and any value other than 1, 2 or 3, saves the filter through the presenter.
            // updateSuccess then closes the screen with RESULT_OK.
            include_layout.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.saveData(reportId, adapter.getDatas());
                }
            });
        }
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the shown value and the key of every row, through the setter and
                // directly on the fields. Other column data, such as column_unit or media, is left
                // as it is.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> datas = adapter.getDatas();
                for (TransactionSheetForm.GroupsBean.ColumnsBean column :
                        datas) {
                    column.setColumn_name_value("");
                    column.column_unit_key = "";
                    column.column_name_value = "";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void printInit() {
        // Sets up the collapsible employee sheet and its toggle icon, then loads the employees who
        // can be sent the print request.
        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open_print);

        // BottomSheetBehavior.from throws if include_layout is not a CoordinatorLayout child with
        // a bottom-sheet behavior. The print layout must keep that structure.
        behavior = BottomSheetBehavior.from(include_layout);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // With hiding off, the sheet is only collapsed or expanded, and the toggle below relies on
        // that.
        behavior.setHideable(false);
        // Keeps the icon in step with the sheet. Intermediate states such as dragging or settling
        // leave the icon unchanged.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_close);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        ivBottomSheetSwitch.setImageResource(R.drawable.bottom_sheet_open_print);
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
                // Any state other than collapsed, including a sheet still settling, is treated as
                // open and gets collapsed.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // Created empty; it is attached to lvTags only when showEmployee delivers data.
        employeeAdapter = new EmployeeAdapter(mInstance, new ArrayList<EmployeeUsersBean>());
        lvTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every listed employee is marked checked before the picker opens, so all of them
                // go in as the current selection.
                List<EmployeeUsersBean> data = employeeAdapter.getData();
                for (EmployeeUsersBean employee :
                        data) {
                    employee.checked = true;
                }
                // An empty user id marks the trailing placeholder, so tapping it opens the
                // employee picker rather than a print confirmation.
                if (StringUtils.isEmpty(data.get(position).getUser_id())) {
                    Intent intent = new Intent(mInstance, SelectEmployeeActivity.class);

                    // subList drops the last item, the placeholder, so only real employees are
                    // sent. For example, [A, B, add] sends [A, B]. It is wrapped in a new
                    // ArrayList because putParcelableArrayListExtra takes an ArrayList, not a list
                    // view.
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_LIST", new ArrayList<EmployeeUsersBean>(data.subList(0, data.size() - 1)));
                    intent.putExtra("print", "1");
                    startActivityForResult(intent, REQUEST_EDIT_FAVORITE_TAG);
                } else {
                    // userId is final so the anonymous dialog listener can capture it.
                    final String userId = data.get(position).getUser_id();
                    String user_realname = data.get(position).getUser_realname();
                    new AlertView("提示", "请问确认要通知" + user_realname + "打印此报表吗？", "取消", new String[]{"确定"}, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object obj, int position) {
                            // This position is the dialog button index and shadows the list
                            // position. Only index 0, the single entry in the button array, sends
                            // the print request with the current filter rows.
                            if (position == 0) {
                                //确定
                                presenter.print(reportId, userId, adapter.getDatas());
                            }
                        }
                    }).setCancelable(false).show();
                }
            }
        });
        // The employee list comes back through showEmployee.
        initEmployeeData();
    }

    private void initEmployeeData() {
        presenter.getPrintEmployee();
    }


    @Override
    protected void initData() {
        // Modes 1 to 3 load the print-screen definition using the temporary key and the mode.
        // Every other mode loads the saved screen for the report.
        if (isPrint == 1 || isPrint == 2 || isPrint == 3) {
            presenter.getPrintScreen(reportId, temporaryKey, isPrint);
        } else {
            presenter.getScreen(reportId);
        }
    }


    @Override
    public void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Replaces the rows. Positions that pickers send back are indexes into this list, so they
        // refer to the rows as they stood when the picker was opened.
        adapter.refreshData(data);
    }


    @Override
    public void setRefreshing(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void updateSuccess() {
        // Tells the caller the filter was saved, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEmployee(ArrayList<EmployeeUsersBean> data) {
        // Always leaves the list ending in one placeholder with an empty user id, which the
        // adapter draws as the add tile. For example, null gives [add] and [A, B] gives [A, B,
        // add].
        if (data == null || ListUtils.isEmpty(data)) {
            if (data == null) {
                data = new ArrayList<>();
            }
            EmployeeUsersBean bean = new EmployeeUsersBean();
            bean.setUser_id("");
            data.add(bean);
        } else {
            EmployeeUsersBean bean = new EmployeeUsersBean();
            bean.setUser_id("");
            // Inserting at index size appends at the end, the same as the empty-list branch.
            data.add(data.size(), bean);
        }
        employeeAdapter.refreshData(data);
        // The adapter is set again on each call, so the strip appears only after the first load.
        lvTags.setAdapter(employeeAdapter);
    }

    @Override
    public void refresh() {
        initData();
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, and it also guarantees that data is non-null for the
        // reads below.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Row index the picker sends back; every handler below uses it to index the adapter. The
        // request codes must match the codes used when each row's picker was started.
        final int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        switch (requestCode) {
            case CHOOSE_CUSTOMER:
                String name = data.getStringExtra("BACK_CUSTOMER_NAME");
                String id = data.getStringExtra("BACK_CUSTOMER_ID");
                setCustomerResult(position, name, id);
                break;
            //打印选员工
            case REQUEST_EDIT_FAVORITE_TAG:
                // A missing or empty id is passed on as an empty string, so the printer is always
                // updated.
                String id1 = data.getStringExtra("BACK_DATE_ID");
                if (!StringUtils.isEmpty(id1)) {
                    presenter.uptdatePrinter(id1);
                }else {
                    presenter.uptdatePrinter("");
                }

                break;
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT:
                setLongInputResult(position, (data.getStringExtra("EXTRA_INPUT")));
                break;
            // Request codes 289, 276, 280 and 281 are literals. They must equal the codes the
            // matching pickers were started with.
            case 289:
                setHistory(position, data.getStringExtra("backValue"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT:
                setMultiSelectResult(position, data.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>getParcelableArrayListExtra
                        ("EXTRA_SELECT_BEANS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS:
                // This unchecked cast assumes the picker put an ArrayList of Local_AddImage under
                // "data".
                setSelectPicsResult(position, (ArrayList<Local_AddImage>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
                setHistoryInputResult(position, data.getStringExtra("EXTRA_RESULT"));
                break;
            /**
             *对象输入完成后
             */
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT:
                // The object picker returns both the chosen id and a list of sub-columns;
                // setObjectInputResult stores both on the row.
                String object_id = data.getStringExtra("EXTRA_OBJECT_ID");
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> list = data.getParcelableArrayListExtra("EXTRA_COLUMNS");
                setObjectInputResult(position, object_id, list);
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER:
                setRecorderResult(position, data.<MediaBean>getParcelableArrayListExtra
                        ("EXTRA_MEDIAS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT:
                // Only the first product of this list is used, in setProductResult.
                ArrayList<ValueProductDetail> valueProductDetails = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                setProductResult(position, valueProductDetails);
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL:
                String model_name = data.getStringExtra("EXTRA_SELECT_MODEL_NAME");
                String model_id = data.getStringExtra("EXTRA_SELECT_MODEL_ID");
                setModelResult(position, model_name, model_id);
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE:
                String machine_no = data.getStringExtra("EXTRA_MACHINE_NO");
                String machine_id = data.getStringExtra("EXTRA_MACHINE_ID");
                setMachineResult(position,machine_no,machine_id);
                break;
            //产品更多
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS:
                String BACK_DATE_NAMEP = data.getStringExtra("BACK_DATE_NAME");
                String BACK_DATE_IDP = data.getStringExtra("BACK_DATE_ID");
                setProductMoreResult(position, BACK_DATE_NAMEP,BACK_DATE_IDP);
                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS:
                // The machine, tag, staff and transaction pickers all send the display text under
                // "BACK_DATE_NUB", while the product picker above uses "BACK_DATE_NAME".
                String machine_nub = data.getStringExtra("BACK_DATE_NUB");
                String machine_id_more = data.getStringExtra("BACK_DATE_ID");
                setMachineMoreResult(position,machine_nub,machine_id_more);
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                setSortingResult(position, data.getStringExtra("VALUE_KEY"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                String BACK_DATE_TAG_Name = data.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_TAG_ID = data.getStringExtra("BACK_DATE_ID");
                setTagResult(position, BACK_DATE_TAG_Name, BACK_DATE_TAG_ID);
                break;
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                String BACK_DATE_Name = data.getStringExtra("BACK_DATE_NUB");
                String BACK_DATE_ID = data.getStringExtra("BACK_DATE_ID");
                setStaffResult(position, BACK_DATE_Name, BACK_DATE_ID);
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS:
                String TRANSACTION_NUB = data.getStringExtra("BACK_DATE_NUB");
                String TRANSACTION_ID = data.getStringExtra("BACK_DATE_ID");
                setTransactionResult(position, TRANSACTION_NUB, TRANSACTION_ID);
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME: {
                // Only the "begin" value is read and stored as the row's value.
                String time = data.getStringExtra("begin");
                setTimeScreem(position, time);
                break;
            }
            case TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS:
                //高级信息输入 修改key
                String back_value_high = data.getStringExtra("backString");

                // The advanced picker returns both a summary string and the unit list it edited.
                // setHighResult replaces the row's units with that list.
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> backColumns = data.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(position, back_value_high, backColumns);

                break;
            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS:
                // The customer multi-picker writes names and ids straight into the row, with no
                // separate setter method.
                adapter.getDatas().get(position).column_name_value = data.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(position).column_unit_key = data.getStringExtra("BACK_CUSTOMER_IDS");
                adapter.notifyDataSetChanged();
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
                //掘取信息 修改key
                String back_value = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String back_value_id = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                // When no key comes back, the row is left unchanged.
                if (back_value_id != null) {
                    setCollectiionResult(position, back_value, back_value_id);
                }
                break;

            // The multi-select collection picker is handled exactly like the single one above.
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS:
                //掘取信息 修改key
                String back_value_rate = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String back_value_id_rate = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                if (back_value_id_rate != null) {
                    setCollectiionResult(position, back_value_rate, back_value_id_rate);
                }
                break;
            case 276:
                // The time-filter picker returns a title, a column name and a display value.
                // setTimeFilter decides how many of them to apply.
                String back_value_rate_time = data.getStringExtra("column_title");
                String back_value_id_rate_time = data.getStringExtra("column_name");
                String back_rate_name = data.getStringExtra("column_name_value");
                setTimeFilter(position, back_value_rate_time, back_value_id_rate_time,back_rate_name);
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE:
                //获取应该对应的单号 ID
                String bill_order_number = data.getStringExtra("bill_order_number");
                // Only the order number is stored; the row's key is left as it was.
                getBillNumber(position,bill_order_number);
                break;

            case 280:
                String account_name = data.getStringExtra("account_name");
                setAccount(position,account_name);
                break;
            case 281:
                List<CompanyAccountBean> companyAccountBean = data.getParcelableArrayListExtra("companyAccountBean");
                setAccountMultis(position,companyAccountBean);
                break;
            default:
                break;

        }

    }

    /**
     * 排序 刷新
     *
     * @param position
     * @param VALUE_KEY
     */
    private void setSortingResult(int position, String VALUE_KEY) {
        // Value and key are set to the same string. An empty string leaves the row unchanged,
        // while null does not equal "" and is written.
        if (!"".equals(VALUE_KEY)) {
            adapter.getItem(position).setColumn_name_value(VALUE_KEY);
            adapter.getItem(position).column_unit_key = VALUE_KEY;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 更多产品刷新
     *
     * @param position
     * @param product_name
     */
    private void setProductMoreResult(int position, String product_name,String id) {
        // An empty name clears both value and key; any other name, null included, is written
        // together with its id.
        if (!"".equals(product_name)) {
            adapter.getItem(position).setColumn_name_value(product_name);
            adapter.getItem(position).column_unit_key = id;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 更多机台刷新
     *
     * @param position
     * @param machine_nub
     */
    private void setMachineMoreResult(int position, String machine_nub,String id) {
        // Unlike the product case, an empty number leaves the row unchanged instead of clearing
        // it.
        if (!"".equals(machine_nub)) {
        adapter.getItem(position).setColumn_name_value(machine_nub);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
        }
    }
    /**
     * 机台单选刷新
     *
     * @param position
     * @param machine_no
     */
    private void setMachineResult(int position, String machine_no,String id) {
        // Overwrites value and key even when the picker returned null.
        adapter.getItem(position).setColumn_name_value(machine_no);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * 型号选择刷新
     *
     * @param position
     * @param model_name
     * @param id
     */
    private void setModelResult(int position, String model_name, String id) {
        adapter.getItem(position).setColumn_name_value(model_name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * 产品选择刷新，取第一个产品
     *
     * @param position
     * @param products
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> products) {
        // With several products, only the first is kept. For example, [P1, P2] stores P1's name
        // and id, and an empty list leaves the row unchanged.
        if (ListUtils.isEmpty(products)) {
            return;
        }
        adapter.getItem(position).setColumn_name_value(products.get(0).getItemName());
        adapter.getItem(position).column_unit_key = products.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }

    /**
     * 录音返回
     *
     * @param position
     * @param medias
     */
    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        // A null or empty recording list leaves the row's media as it was.
        if (ListUtils.isEmpty(medias)) {
            return;
        }
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }


    /**
     * 高级信息输入
     *
     * @param position
     * @param back_value_high
     * @param backColumns
     */
    private void setHighResult(int position, String back_value_high, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> backColumns) {

        // The returned units become the row's units, the summary becomes its value, and the key is
        // cleared.
        adapter.getItem(position).column_unit = backColumns;
        adapter.getItem(position).setColumn_name_value(back_value_high);
        adapter.getItem(position).column_unit_key = "";
        adapter.notifyDataSetChanged();
    }

    /**
     * 时间筛选
     *
     * @param position
     * @param back_value_rate_time
     * @param back_value_id_rate_time
     */
    private void setTimeFilter(int position, String back_value_rate_time, String back_value_id_rate_time, String back_rate_name) {
        // An empty column name updates only the title. Otherwise the value, column name and title
        // are all replaced.
        if (StringUtils.isEmpty(back_value_id_rate_time)) {
            adapter.getItem(position).column_title = back_value_rate_time;

        } else {
            adapter.getItem(position).setColumn_name_value(back_rate_name);
            adapter.getItem(position).column_name = back_value_id_rate_time;
            adapter.getItem(position).column_title = back_value_rate_time;

        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 基本模式切换
     *
     * @param position
     * @param name
     */
    private void setCollectiionResult(int position, String name, String id) {

        // Shared by the single and multi-select collection results; callers skip this when the key
        // is null.
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择单号
     *
     * @param position
     * @param bill_order_number
     */
    private void getBillNumber(int position, String bill_order_number) {

        // Sets only the displayed value; column_unit_key is not touched.
        adapter.getItem(position).setColumn_name_value(bill_order_number);
        adapter.notifyDataSetChanged();
    }
    /**
     * 选择账户(单)
     *
     * @param position
     * @param account_name
     */
    private void setAccount(int position, String account_name) {

        // Sets only the displayed value; column_unit_key is not touched.
        adapter.getItem(position).setColumn_name_value(account_name);
        adapter.notifyDataSetChanged();
    }
    /**
     * 选择账户(多)
     *
     * @param position
     * @param accounts
     */
    private void setAccountMultis(int position, List<CompanyAccountBean>   accounts) {

        // An empty selection clears the value. Otherwise the account names are stored as a JSON
        // object keyed by index, so accounts A and B become {"0":"A","1":"B"}.
        if(ListUtils.isEmpty(accounts)){
            adapter.getItem(position).setColumn_name_value("");
            adapter.notifyDataSetChanged();
        }else {
            JSONObject js = new JSONObject();
            try {
                for (int i = 0; i < accounts.size(); i++) {
                    CompanyAccountBean companyAccountBean1 = accounts.get(i);
                    js.put( i+"", companyAccountBean1.getAccount_name());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            adapter.getItem(position).setColumn_name_value(js.toString());
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * 产品高级搜索
     *
     * @param position
     * @param backValue
     */
    private void setHistory(int position, String backValue) {

        // Stores only the returned value; the key is not touched.
        adapter.getItem(position).setColumn_name_value(backValue);
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws each employee tile from item_tag_grid. Entries with a user id show their avatar and
     * real name, and the empty-id placeholder shows the add icon and label.
     */
    class EmployeeAdapter extends CommonAdapter<EmployeeUsersBean> {

        public EmployeeAdapter(Context context, ArrayList<EmployeeUsersBean> data) {
            super(context, R.layout.item_tag_grid, data);
        }

        @Override
        protected void convert(ViewHolder viewHolder, final EmployeeUsersBean item, int position) {
            if (!StringUtils.isEmpty(item.getUser_id())) {
                ImageLoader.getInstance().displayImage(item.avatarImageListUrl, (ImageView) viewHolder.getView(R.id.ivTagLogo), ImageOptionsUtils.company);
                viewHolder.setText(R.id.tvTagName, item.user_realname);
            } else {
                viewHolder.setImageResource(R.id.ivTagLogo, R.mipmap.icon_add_tag_2);
                viewHolder.setText(R.id.tvTagName, "添加");
            }

        }
    }

    /**
     * 客户点击
     *
     * @param position
     * @param name
     * @param id
     */
    private void setCustomerResult(int position, String name, String id) {
        // After storing the customer, when the row has units, it posts to API_HOST plus the first
        // unit's value, with one parameter named by that unit's key and set to the customer id.
        // For example, a unit with key k and value v posts {k: id} to API_HOST + v.
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
        final Map<String, String> pramas = new HashMap<>();

        if (!ListUtils.isEmpty(adapter.getDatas().get(position).column_unit)) {
            pramas.put(adapter.getDatas().get(position).column_unit.get(0).key, id);

            OkHttpClientManager.postAsyn(Constants.API_HOST + adapter.getDatas().get(position).column_unit.get(0).value, pramas, new MyResultCallback<BaseJson<?,
                    ?>>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onResponse(BaseJson<?,
                        ?> response) {
                    // Only a successful response shows its message, with carriage returns turned
                    // into line breaks. A failed response shows nothing.
                    if (response.isSuccess()) {
                        AlertView mAlertView = new AlertView("提示", response.getMessage().replace("\r", "\n"), "确定", null, null, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {

                            }
                        });
                        mAlertView.setCancelable(true);
                        mAlertView.show();
                    }
                }
            });

        }
    }


    /**
     * 长文本输入
     *
     * @param position
     * @param data
     */
    private void setLongInputResult(int position, String data) {
        // Replaces the row's value with the entered text; the key is not touched.
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * 接收自定义时间选择器返回数据
     *
     * @param position
     * @param time
     */
    private void setTimeScreem(int position, String time) {
        // Stores the returned time text as the row's value.
        adapter.getItem(position).setColumn_name_value(time);
        adapter.notifyDataSetChanged();
    }


    /**
     * 接收下单部门 返回数据
     *
     * @param position
     * @param requestStaff
     */
    private void setStaffResult(int position, String requestStaff, String requestStaffId) {
        // Stores the display text and its id as value and key.
        adapter.getItem(position).setColumn_name_value(requestStaff);
        adapter.getItem(position).column_unit_key = requestStaffId;
        adapter.notifyDataSetChanged();
    }


    /**
     * 接收订单列表单号
     *
     * @param position
     * @param requestStaff
     * @param requestStaffId
     */
    private void setTransactionResult(int position, String requestStaff, String requestStaffId) {
        // Stores the order number text and its id as value and key.
        adapter.getItem(position).setColumn_name_value(requestStaff);
        adapter.getItem(position).column_unit_key = requestStaffId;
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择标签   返回数据
     *
     * @param position
     * @param requestStaff
     * @param requestStaffId
     */
    private void setTagResult(int position, String requestStaff, String requestStaffId) {
        // Stores the tag text and its id as value and key.
        adapter.getItem(position).setColumn_name_value(requestStaff);
        adapter.getItem(position).column_unit_key = requestStaffId;
        adapter.notifyDataSetChanged();
    }

    /**
     * 对象输入完成后,接受对象输入的值、id
     *
     * @param position
     * @param data
     * @param value
     */
    private void setObjectInputResult(int position, String data, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> value) {
        // The returned sub-columns replace the row's columns, and the object id becomes its
        // displayed value.
        adapter.getItem(position).columns = value;
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * 历史记录输入完成后
     *
     * @param position
     * @param data
     */
    private void setHistoryInputResult(int position, String data) {
        // Stores the chosen history entry as the row's value.
        adapter.getItem(position).setColumn_name_value(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * 框架内仿微信，发图片界面返回
     *
     * @param position
     * @param images
     */
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> images) {
        // Compresses the chosen images into the sheet-pictures folder and then appends them to the
        // row's media. A null or empty selection does nothing.
        if (ListUtils.isEmpty(images)) {
            return;
        }

        List<File> inList = new ArrayList<>();

        for (Local_AddImage mImage : images) {
            File file = new File(mImage.getImagePath());
            inList.add(file);
        }

        // Luban runs the compression asynchronously, and the listener below shows progress while
        // it works.
        Luban.compress(inList, new File(FileUtils.getSheetPicsPath()))
                .putGear(4)
                .setMaxSize(200)
                .setMaxHeight(1280) //这是高度像素
                .setMaxWidth(720) //这是宽度像素
                .launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {
                        if (!ListUtils.isEmpty(fileList)) {
                            for (File f : fileList) {
                                // Any compressed file that is not already in the sheet-pictures
                                // folder is copied there under a timestamp name. The media list
                                // built below still points at the paths that Luban returned.
                                if (!f.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    String path = FileUtils.getSheetPicsPath()
                                            + File.separator + System.currentTimeMillis() + ".jpg";
                                    File file = new File(path);
                                    FileUtils.copyFile(f.getAbsolutePath(), file.getAbsolutePath());
                                }
                            }
                        }
                        List<MediaBean> listImg = new ArrayList<>();
                        for (File f1 : fileList) {
                            MediaBean m = new MediaBean();
                            m.url = f1.getAbsolutePath();
                            listImg.add(m);
                        }
                        // addMediaValue adds these images to the row's existing media.
                        adapter.getItem(position).addMediaValue(listImg);
                        adapter.notifyDataSetChanged();
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the row is left unchanged, a toast asks the user to retry,
                        // and the progress indicator is hidden.
                        e.printStackTrace();
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });

    }


    /**
     * 多选完成后
     *
     * @param position
     * @param requestSelectBeans
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> requestSelectBeans) {
        // Joins the values and keys of the selected beans with commas, then strips the trailing
        // comma. For example, selected (k1, Red) and (k2, Blue) give value "Red,Blue" and key
        // "k1,k2". With nothing selected, both are empty and the row is cleared.
        String value = "";
        String key = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : requestSelectBeans) {
            if (bean.selected) {
                value += bean.value + ",";
                key += bean.key + ",";
            }
        }
        // Checking only value is enough, because every selected bean adds one comma to both
        // strings.
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
            key = key.substring(0, key.length() - 1);
        }
        adapter.getItem(position).column_unit_key = key;
        adapter.getItem(position).setColumn_name_value(value);
        adapter.notifyDataSetChanged();
    }


}
