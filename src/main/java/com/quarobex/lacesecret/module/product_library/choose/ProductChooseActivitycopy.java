/*
 * Lets the user set product filter values in two lists and returns them to the caller as an
 * activity result. The upper list (reViewChoose) shows sheet columns in a SheetAdapter. They come
 * from the PUT_LIST_TOPROCH extra, or the presenter fetches them and delivers them to showData.
 * The lower list (listViewChoose) shows Column rows in SelectAdapter, taken from PUT_COLUMNS or
 * built by initData. Rows that need another screen start it with a request code, and
 * onActivityResult writes the value it returns into the row at EXTRA_REQUEST_POSITION. The top
 * bar's filter button and wantOrderCompony both pack the presenter's string for the sheet rows and
 * both row lists into the result, then finish.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterPresenter;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterView;
import com.quarobex.lacesecret.module.report.time.TimeChooseActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own OrderFormFilterView, so the presenter returned by initPresenter sends fetched
 * sheet columns back through showData.
 */
public class ProductChooseActivitycopy extends QuavivioBaseActivity<OrderFormFilterView, OrderFormFilterPresenter> implements OrderFormFilterView {

    /**
     * Extra key for the whole Column list, sent to the tag picker and read back from its result;
     * onActivityResult replaces columns with the list that returns under it.
     */
    public static final String CHOOSE_TAG = "CHOOSE_TAG";
    /**
     * Request code for the customer picker. Codes 1, 2 and 3 share onActivityResult with the
     * sheet row codes 17 to 24, 259 to 265, 280 and 281, so a new code must differ from all of them.
     */
    public static final int CHOOSE_CUSTOMER = 1;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Rows of the lower list. SelectAdapter is built on this list, and after a tag pick the field
     * and the adapter are both switched to the parceled copy the tag screen returns.
     */
    List<Column> columns;
    SelectAdapter selectAdapter;
    /**
     * Sheet rows of the upper list; each set...Result helper edits adapter.getItem(position) in
     * place and then calls notifyDataSetChanged so the list redraws.
     */
    SheetAdapter adapter;

    /*表单内容数据*/
    public static final String EXTRA_ORDER_LIST = "EXTRA_ORDER_LIST";
    /**
     * Result extra keys written by getFileter: the presenter's string for the sheet rows, the
     * Column list and the sheet row list.
     */
    public static final String BACK_TO_STRING = "BACK_TO_STRING";
    public static final String BACK_TO_PRODUCT = "BACK_TO_PRODUCT";

    @BindView(R.id.reViewChoose)
    NoScrollListView reViewChoose;
    @BindView(R.id.listViewChoose)
    RecyclerView listViewChoose;
    private TextView wantOrderCompony;

    /*数据本地*/
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans;

    /**
     * Request codes for the tag picker and the custom date range screen, both handled in the first
     * switch of onActivityResult.
     */
    static final int PRODUCT_SELECT_TAG = 2;
    static final int PRODUCT_TIME_CHOOSE = 3;

    /**
     * Order matters here: adapter must exist before initData can fill it, and initData must run
     * before SelectAdapter is created, because initData sets columns and the adapter takes that
     * list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        topBar.addRightBtn(R.mipmap.iconfont_shaixuan02, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回筛选结果
                getFileter();
            }
        });

        wantOrderCompony = (TextView) findViewById(R.id.wantOrderCompony);

        // Starts with an empty list; initData or, after a fetch, showData fills it.
        adapter = new SheetAdapter(new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), this, true);
        reViewChoose.setAdapter(adapter);
        initData();
        wantOrderCompony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFileter();
            }
        });

        // Relies on columns having just been set by initData, so this must stay after the initData
        // call above.
        selectAdapter = new SelectAdapter(mInstance, columns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mInstance);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listViewChoose.setLayoutManager(linearLayoutManager);
        listViewChoose.setAdapter(selectAdapter);

    }

    /**
     * Builds the result: the string presenter.transactionData makes from the sheet rows, plus both
     * row lists copied into ArrayList so they can be put into the Intent. It finishes with
     * RESULT_OK whether or not any value was set.
     */
    private void getFileter() {
        String string = presenter.transactionData(adapter.getDatas());
        Intent intent = new Intent();
        intent.putExtra(BACK_TO_STRING, string);
        intent.putExtra(BACK_TO_PRODUCT, new ArrayList<>(selectAdapter.getData()));
        intent.putExtra(EXTRA_ORDER_LIST, new ArrayList<>(adapter.getDatas()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_choose;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are dropped before data is read.
        if (resultCode != Activity.RESULT_OK) return;
        // Row index the picker echoes back; -1 when the result carries no EXTRA_REQUEST_POSITION.
        int position = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);
        // The request code goes through three separate switch statements, so a code that matches a
        // case in more than one of them runs each matching handler. The first covers this screen's
        // own tag and time codes, the other two the sheet row codes.
        switch (requestCode) {
            case PRODUCT_SELECT_TAG:
                List<TagFavoriteModel> tagFavoriteModels = data.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS");
                // The lower list is replaced by the parceled copy returned by the tag screen,
                // which was sent out whole under CHOOSE_TAG; Column objects held before the pick
                // are no longer shown.
                columns = data.getParcelableArrayListExtra(CHOOSE_TAG);
                String qTagIds = "";
                String qTagNames = "";
                // Joins ids and titles with commas, e.g. tags with ids 5 and 9 give qTagIds "5,9".
                // With no tags both strings stay empty, which clears the tag row.
                for (TagFavoriteModel model : tagFavoriteModels) {
                    if ("".equals(qTagIds)) {
                        qTagIds = model.tag_id;
                    } else {
                        qTagIds += "," + model.tag_id;
                    }
                    if ("".equals(qTagNames)) {
                        qTagNames = model.tag_title;
                    } else {
                        qTagNames += "," + model.tag_title;
                    }

                }
                // Control 15 marks the tag row: its display text gets the titles and its key gets
                // the ids.
                for (Column column : columns) {
                    int column_control = column.column_control;
                    if (column_control == 15) {
                        column.setColumn_value_name(qTagNames);
                        column.setColumn_key(qTagIds);
                    }
                }
                selectAdapter.refresh(columns);
                break;
            case PRODUCT_TIME_CHOOSE:
                // Writes the custom range into the lower list row that opened TimeChooseActivity.
                setProductTimeScreem(position, data.getStringExtra("begin"), data.getStringExtra("end"));

        }
        switch (requestCode) {
            //图片
            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS:
                setSelectPicsResult(position, (ArrayList) data.getSerializableExtra("data"));
                break;
            //选择客户
            case CHOOSE_CUSTOMER:
                setCustomerResult(position, data.getStringExtra("BACK_CUSTOMER_NAME"), data.getStringExtra("BACK_CUSTOMER_ID"));
                break;
        }
        switch (requestCode) {
            // 选择流水表单
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS: {
                setTransactionResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            }
            // 选择负责人
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS: {
                setStaffResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            }
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS: {
                setTagResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            }
            //时间范围
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME: {
                setTimeScreem(position, data.getStringExtra("begin"));
                break;
            }
            //选择机型
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE: {
                setMachineResult(position, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            }
            // 选择多个机型
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS: {
                setMachineMoreResult(position, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            }
            // 返回产品型号
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT: {
                setProductResult(position, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            }
            // 多个产品型号
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS: {
                setProductMoreResult(position, data.getStringExtra("BACK_DATE_NAME"),
                        data.getStringExtra("BACK_DATE_ID"));
                break;
            }
            // 选择型号
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL: {
                setModelResult(position, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"),
                        data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            }
            // 选择录音
            case TransactionSheetFormEditActivity.REQUEST_RECORDER: {
                setRecorderResult(position, data.getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            }
            //账户
            case 280: {
                // Account result sets only the display text, from the account_name extra.
                setAccount(position, data.getStringExtra("account_name"));
                break;
            }
            //排序
            case TransactionSheetFormEditActivity.EXTRA_SORTING: {
                setSortingResult(position, data.getStringExtra("VALUE_KEY"));
                break;
            }
            //账户多选
            case 281: {
                // Multi account result arrives as a CompanyAccountBean list under
                // companyAccountBean.
                setAccountMultis(position, data.getParcelableArrayListExtra("companyAccountBean"));
                break;
            }
            //对象引用
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT: {
                setObjectInputResult(position, data.getStringExtra("EXTRA_OBJECT_ID"),
                        data.getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            }
            // 输入类型
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT: {
                setHistoryInputResult(position, data.getStringExtra("EXTRA_RESULT"));
                break;
            }
            // 多选类型
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT: {
                // Picker returns every option with its selected flag; setMultiSelectResult keeps
                // only the selected keys.
                setMultiSelectResult(position, data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));

                break;
            }
            default:
                break;
        }

    }


    /**
     * Fills the upper list from PUT_LIST_TOPROCH when it has rows; otherwise asks the presenter
     * for the screen fields with "3", and the answer arrives through showData. Then it takes
     * columns from PUT_COLUMNS, or builds the default rows when that extra is empty.
     */
    @Override
    public void initData() {
        //表单数据
        columnsBeans = getIntent().getParcelableArrayListExtra("PUT_LIST_TOPROCH");

        //判断columnsBeans是否为空
        if (ListUtils.isEmpty(columnsBeans)) {
            //获取筛选数据
            presenter.getScreen("3");
        } else {
            if (null != columnsBeans) {
                adapter.refreshData(columnsBeans);
            }
        }

        columns = getIntent().getParcelableArrayListExtra("PUT_COLUMNS");
        if (ListUtils.isEmpty(columns)) {
            columns = new ArrayList<>();

            // Column arguments are field name, key, row title, display text and control type. Sort
            // and option rows start with key "0", the index of the first choice doCase offers;
            // text, date and range rows start empty. Controls here: 0 and 1 sort pickers, 2, 3, 4
            // and 14 text inputs, 16 and 17 date ranges, 9 to 11 option pickers, 15 tags, 18
            // number ranges.
            Column column = new Column("orderField", "0", "排序字段", "默认排序", 0);
            columns.add(column);
             column = new Column("orderDir", "0", "排序方式", "默认排序", 1);
            columns.add(column);
             column = new Column("product_pname", "", "产品型号", "", 2);
            columns.add(column);
            column = new Column("product_material", "", "原料成分", "", 3);
            columns.add(column);
            column = new Column("product_mtype", "", "机型", "", 4);
            columns.add(column);
            // Date rows 16 and 17 are the only ones doCase gives a delete icon.
            column = new Column("ctime", "", "创建时间", "", 16);
            columns.add(column);
            column = new Column("utime", "", "修改时间", "", 17);
            columns.add(column);
            column = new Column("category", "0", "产品类别", "所有", 9);
            columns.add(column);
            column = new Column("inventory", "0", "库存", "全部", 10);
            columns.add(column);
            column = new Column("elasticity", "0", "弹力类型", "所有状态", 11);
            columns.add(column);
            // Control 18 keeps both ends in one string, "min至max", which convert splits back into
            // two boxes.
            column = new Column("product_price", "", "产品价格", "", 18);
            columns.add(column);
            column = new Column("product_notes", "", "备注", "", 14);
            columns.add(column);
            // Tag row: after a pick, its key holds the tag ids and its display text the tag
            // titles.
            column = new Column("qTagIds", "", "产品标签", "", 15);
            columns.add(column);
            column = new Column("product_width", "", "花宽", "", 18);
            columns.add(column);
            column = new Column("product_height", "", "花高", "", 18);
            columns.add(column);
            column = new Column("product_freeheight", "", "净拉花高", "", 18);
            columns.add(column);
        }
    }

    /**
     * Left empty, so refresh signals from the presenter change nothing on this screen.
     */
    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void updateSuccess() {

    }

    /**
     * Receives the fields the presenter fetched after getScreen and replaces the upper list's
     * rows.
     */
    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> viewransactionSheetForm) {
        adapter.refreshData(viewransactionSheetForm);
    }

    @Override
    public OrderFormFilterPresenter initPresenter() {
        return new OrderFormFilterPresenter();
    }

    /**
     * Stores the key as both display text and unit key. An empty key leaves the row unchanged, but
     * a missing extra (null) is not equal to "" and is written.
     */
    private void setSortingResult(int position, String key) {
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the machine variant, an empty name clears both display text and unit key instead of
     * leaving the row as it was.
     */
    private void setProductMoreResult(int position, String key, String unit_key) {
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = unit_key;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name leaves the row unchanged.
     */
    private void setMachineMoreResult(int position, String key, String unit_key) {
        if (!"".equals(key)) {
            adapter.getItem(position).setColumn_name_value(key);
            adapter.getItem(position).column_unit_key = unit_key;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes name and id with no empty check, so an empty or missing result overwrites the row.
     */
    private void setMachineResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as setMachineResult: name to display text, id to unit key, no empty check.
     */
    private void setModelResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes only the first returned product; an empty list leaves the row unchanged.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> valueProductDetails) {
        if (ListUtils.isEmpty(valueProductDetails))
            return;
        adapter.getItem(position).setColumn_name_value(valueProductDetails.get(0).getItemName());
        adapter.getItem(position).column_unit_key = valueProductDetails.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets only the display text; the row's unit key is kept.
     */
    private void setAccount(int position, String stringExtra) {
        adapter.getItem(position).setColumn_name_value(stringExtra);
        adapter.notifyDataSetChanged();
    }


    /**
     * Display text becomes a JSON object keyed by index, e.g. accounts A and B give
     * {"0":"A","1":"B"}; with no accounts it is {}.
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
        adapter.getItem(position).setColumn_name_value(jsonObject.toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the row's media only when at least one recording came back.
     */
    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        if (ListUtils.isEmpty(medias))
            return;
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    /**
     * Customer name becomes the display text and the customer id the unit key, with no empty
     * check.
     */
    private void setCustomerResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }


    /**
     * Same name and id pattern as setCustomerResult.
     */
    private void setTagResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }


    /**
     * Same name and id pattern as setCustomerResult.
     */
    private void setStaffResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }


    /**
     * Same name and id pattern as setCustomerResult.
     */
    private void setTransactionResult(int position, String key, String unit_key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.getItem(position).column_unit_key = unit_key;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the begin extra is used; it becomes the display text and the unit key is kept.
     */
    private void setTimeScreem(int position, String key) {
        adapter.getItem(position).setColumn_name_value(key);
        adapter.notifyDataSetChanged();
    }

    /**
     * Edits the lower list, not the sheet rows: begin A and end B give "A至B".
     */
    private void setProductTimeScreem(int position, String key, String key2) {
        selectAdapter.getItem(position).setColumn_value_name(key + "至" + key2);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the nested columns returned by the object screen on the row, plus the object id as
     * its display text.
     */
    private void setObjectInputResult(int position, String columnValue,
                                      ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(columnValue);
        adapter.notifyDataSetChanged();
    }

    /**
     * The returned history text replaces the display text as is.
     */
    private void setHistoryInputResult(int position, String result) {
        adapter.getItem(position).setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compresses the picked images with Luban into the sheet picture folder, at most 720 wide and
     * 1280 high, and adds the outputs to the row's media. An empty pick does nothing. showProgress
     * opens the work, and both onSuccess and onError call hideProgress.
     */
    private void setSelectPicsResult(int position, ArrayList<Local_AddImage> paths) {
        if (ListUtils.isEmpty(paths)) return;

        List<File> files = new ArrayList<>();
        for (Local_AddImage path : paths) {
            files.add(new File(path.getImagePath()));
        }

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
                        /*copy压缩文件到工程文件夹*/
                        if (!ListUtils.isEmpty(fileList)) {
                            for (File f : fileList) {
                                // Outputs already in the sheet folder are left as they are; any
                                // written elsewhere is copied in under a name made from the
                                // current time in milliseconds.
                                if (!f.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File file = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(f.getAbsolutePath(), file.getAbsolutePath());
                                }
                            }
                        }
                        /*更新adapter*/
                        List<MediaBean> medias = new ArrayList<>();
                        // Media urls point at the compressed outputs in fileList, not at the
                        // copies made above.
                        for (File f : fileList) {
                            MediaBean m = new MediaBean();
                            m.url = f.getAbsolutePath();
                            medias.add(m);
                        }
                        adapter.getItem(position).addMediaValue(medias);
                        adapter.notifyDataSetChanged();

                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the row is left unchanged and only a toast is shown.
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });
    }

    /**
     * Joins the keys of selected beans with commas, e.g. selected keys 1 and 3 give "1,3," and
     * then "1,3" once the trailing comma is cut. With nothing selected the string is empty, which
     * clears the row.
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columns) {
        String key_value = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean :
                columns) {
            if (bean.selected) {
                key_value = key_value + bean.key + ",";
            }
        }
        //去除最后一个逗号
        if (key_value.length() > 0) {
            key_value = key_value.substring(0, key_value.length() - 1);
        }

        adapter.getItem(position).setColumn_name_value(key_value);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds each Column to item_choose_super and picks the widgets and editing path by
     * column_control. Edits are written straight into the Column objects, so getFileter later
     * reads them through getData.
     */
    class SelectAdapter extends CommonAdapter<Column> {


        public SelectAdapter(Context context, List<Column> datas) {
            super(context, R.layout.item_choose_super, datas);
        }

        /**
         * Swaps in a new list rather than editing the old one; onActivityResult sets columns and
         * passes that same list here.
         */
        public void refresh(List<Column> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }

        //弹出选项列表进行选择
        protected void doCase(final ViewHolder holder, final Column item
                , final int position, final String[] values) {
            // Sets up a row whose value is picked from values in an ActionSheet. The title comes
            // from column_value and the current choice from column_value_name.
            holder.setText(R.id.tvTitle, item.getColumn_value());
            holder.setVisible(R.id.ivRight, true);
            holder.setVisible(R.id.ll_layout, false);

            //判断是否有删除按钮
            if (item.column_control == 16 || item.column_control == 17) {
                holder.setVisible(R.id.ivDelete, true);
            } else {
                holder.setVisible(R.id.ivDelete, false);
            }
            holder.setVisible(R.id.evValue, false);
            holder.setVisible(R.id.tvValue, true);
            holder.setText(R.id.tvValue, item.getColumn_value_name());
            holder.setOnClickListener(R.id.tvValue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = ((AppCompatActivity) mInstance).getSupportFragmentManager();
                    ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, fm);
                    builder.setOtherButtonTitles(values);
                    builder.setCancelableOnTouchOutside(true).setCancelButtonTitle("取消");
                    builder.setListener(
                            new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet,
                                                      boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet,
                                                               int index) {
                                    // The "自定义" entry opens TimeChooseActivity with the row
                                    // position and current text, under PRODUCT_TIME_CHOOSE, which
                                    // onActivityResult routes to setProductTimeScreem. Any other
                                    // entry sets the text and stores its index as the key, e.g.
                                    // picking the third entry of control 10 stores "2".
                                    if ("自定义".equals(values[index])) {
                                        Intent intent = new Intent(mInstance, TimeChooseActivity.class);
                                        intent.putExtra("EXTRA_REQUEST_POSITION", position);
                                        intent.putExtra("value", item.column_value_name);
                                        ((AppCompatActivity) mInstance).startActivityForResult(intent, PRODUCT_TIME_CHOOSE);
                                    } else {
                                        ((TextView) holder.getView(R.id.tvValue)).setText(values[index]);
                                        item.column_value_name = values[index];
                                        item.column_key = String.valueOf(index);
                                    }
                                }
                            }).show();
                }
            });
        }

        /**
         * Returns the live list, not a copy; getFileter copies it before putting it into the
         * result.
         */
        public List<Column> getData() {
            return mDatas;
        }

        @Override
        protected void convert(final ViewHolder holder, final Column item, final int position) {
            // Rows whose control matches no case get no widget changes.
            switch (item.column_control) {
                //选择,默认,排序字段
                case 0:
                    doCase(holder, item, position, new String[]{"默认排序", "添加时间", "产品型号", "修改时间"});
                    break;
                //选择,默认,排序方式
                case 1:
                    doCase(holder, item, position, new String[]{"默认排序", "降序", "升序"});
                    break;

                //文本输入类型
                case 2:
                case 3:
                case 4:
                case 14:
                case 12:
                case 13:
                    // Text rows: only the EditText is shown, and every edit is copied into
                    // column_value_name by the watcher below.
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setText(R.id.tvTitle, item.getColumn_value());
                    holder.setVisible(R.id.tvValue, false);
                    holder.setVisible(R.id.ivRight, false);
                    holder.setVisible(R.id.ivDelete, false);
                    final EditText editText = (EditText) holder.getView(R.id.evValue);
                    editText.setVisibility(View.VISIBLE);
                    if (!"".equals(item.getColumn_value_name())) {
                        holder.setText(R.id.evValue, item.getColumn_value_name());
                    }
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            item.column_value_name = editText.getText().toString();
                        }
                    });
                    break;
                case 16:
                case 17:
                    // Date range rows reuse doCase with period options plus a custom range; delete
                    // clears only the display text and keeps column_key.
                    holder.setVisible(R.id.ll_layout, false);
                    doCase(holder, item, position, new String[]{"当日", "本周", "本月", "本年", "自定义"});
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.setText(R.id.tvValue, "");
                            item.column_value_name = "";
                        }
                    });
                    break;
                // Option pickers store the option index as the key, so reordering these arrays
                // changes which key each choice sends.
                case 9:
                    doCase(holder, item, position, new String[]{"所有类别", "面料", "大边", "睫毛", "小边"});
                    break;
                case 10:
                    doCase(holder, item, position, new String[]{"全部", "有货", "无货"});
                    break;
                case 11:
                    doCase(holder, item, position, new String[]{"所有状态", "有弹", "无弹"});
                    break;
                // Controls 5 to 8 pick one date and time with TimeSelector, and delete clears it;
                // none of the default rows built in initData use them.
                case 5:
                case 6:
                case 7:
                case 8:
                    //tvTitle为选择的项目，下面为设定的时间
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setVisible(R.id.ivRight, true);
                    holder.setText(R.id.tvTitle, item.getColumn_value());
                    holder.setText(R.id.tvValue, item.getColumn_value_name());
                    holder.setVisible(R.id.ivDelete, true);
                    holder.setOnClickListener(R.id.tvValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TimeSelector timeSelector = new TimeSelector(mInstance,
                                    new TimeSelector.ResultHandler() {
                                        @Override
                                        public void handle(String time) {
                                            holder.setText(R.id.tvValue, time);
                                            item.column_value_name = time;
                                        }
                                    }, "1970-1-1 00:00", "2099-12-31 23:59");
                            timeSelector.show();
                        }
                    });
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.setText(R.id.tvValue, "");
                            item.column_value_name = "";
                        }
                    });
                    break;
                // Tag row: tapping opens SelectProductChooseTagActivity with EXTRA_MAX_NUM 8 and a
                // copy of the whole list under CHOOSE_TAG. Delete clears both the titles and the
                // ids.
                case 15:
                    holder.setVisible(R.id.ll_layout, false);
                    holder.setVisible(R.id.ivRight, true);
                    holder.setText(R.id.tvTitle, item.getColumn_value());
                    holder.setText(R.id.tvValue, item.getColumn_value_name());
                    holder.setVisible(R.id.ivDelete, true);
                    holder.setVisible(R.id.tvValue, true);
                    holder.setVisible(R.id.evValue, false);
                    holder.setOnClickListener(R.id.tvValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mInstance, SelectProductChooseTagActivity.class);
                            intent.putExtra("EXTRA_MAX_NUM", 8);
                            ArrayList<Column> columns = new ArrayList<>(mDatas);
                            intent.putParcelableArrayListExtra(CHOOSE_TAG, columns);
                            // Resolves to the enclosing activity's method, so the result reaches
                            // its onActivityResult under PRODUCT_SELECT_TAG.
                            startActivityForResult(intent, PRODUCT_SELECT_TAG);
                        }
                    });
                    holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.setText(R.id.tvValue, "");
                            item.column_value_name = "";
                            item.column_key = "";
                        }
                    });
                    break;
                // Number range rows show two boxes inside ll_layout and store them as one
                // "min至max" string.
                case 18:
                    holder.setText(R.id.tvTitle, item.getColumn_value());
                    holder.setVisible(R.id.ll_layout, true);
                    holder.setVisible(R.id.tvValue, false);
                    holder.setVisible(R.id.evValue, false);
                    holder.setVisible(R.id.ivDelete, false);
                    holder.setVisible(R.id.ivRight, false);

                    if (!"".equals(item.getColumn_value_name())) {
                        // split drops trailing empty strings: "10至20" gives two parts, "10至" gives
                        // one (the second box is not set), "至20" gives "" and "20", and "至", both
                        // boxes empty, gives none, which the length check guards against.
                        String s[] = {"", ""};
                        if (item.getColumn_value_name().split("至").length != 0) { //至少输入了一个值
                            s = item.getColumn_value_name().split("至");
                            holder.setText(R.id.evValue1, s[0]);
                        }
                        if (item.getColumn_value_name().split("至").length == 2) //输入了两个值
                        {
                            holder.setText(R.id.evValue2, s[1]);
                        }
                    }
                    final EditText editText1 = (EditText) holder.getView(R.id.evValue1);
                    final EditText editText2 = (EditText) holder.getView(R.id.evValue2);
                    // Each watcher rebuilds the whole string from both boxes, e.g. typing 5 in the
                    // first box while the second is empty stores "5至".
                    editText1.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            item.column_value_name = editText1.getText().toString() + "至"
                                    + editText2.getText().toString();
                        }
                    });
                    editText2.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            item.column_value_name = editText1.getText().toString() + "至"
                                    + editText2.getText().toString();
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Parcelable filter row passed between this screen, the tag screen and the caller.
     * SelectAdapter reads and writes its private fields directly, which Java allows because both
     * are nested in the same top-level class.
     */
    public static class Column implements Parcelable {

        /**
         * The argument order does not match the field order: value becomes the row title
         * column_value, and valuekey becomes the display text column_value_name.
         */
        public Column(String name, String key, String value, String valuekey, int control) {
            column_name = name;
            column_key = key;
            column_value_name = valuekey;
            column_value = value;
            column_control = control;
        }

        /**
         * 筛选字段名
         */
        private String column_name;
        /**
         * 筛选对应的key
         */
        private String column_key;
        /**
         * 筛选项的标题
         */
        private String column_value;
        /**
         * 筛选值的显示文本
         */
        private String column_value_name;
        /**
         * 控件类型
         */
        private int column_control;


        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }

        public String getColumn_value() {
            return column_value;
        }

        public void setColumn_value(String column_value) {
            this.column_value = column_value;
        }

        public int getColumn_control() {
            return column_control;
        }

        public void setColumn_control(int column_control) {
            this.column_control = column_control;
        }

        public String getColumn_key() {
            return column_key;
        }

        public void setColumn_key(String column_key) {
            this.column_key = column_key;
        }

        public String getColumn_value_name() {
            return column_value_name;
        }

        public void setColumn_value_name(String column_value_name) {
            this.column_value_name = column_value_name;
        }

        @Override
        public String toString() {
            return "Column{" +
                    "column_name='" + column_name + '\'' +
                    ", column_key='" + column_key + '\'' +
                    ", column_value='" + column_value + '\'' +
                    ", column_value_name='" + column_value_name + '\'' +
                    ", column_control='" + column_control + '\'' +
                    '}';
        }

        /**
         * Reads the fields in the order writeToParcel writes them; changing one without the other
         * swaps the strings.
         */
        protected Column(Parcel in) {
            column_name = in.readString();
            column_key = in.readString();
            column_value = in.readString();
            column_value_name = in.readString();
            column_control = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(column_name);
            dest.writeString(column_key);
            dest.writeString(column_value);
            dest.writeString(column_value_name);
            dest.writeInt(column_control);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Lets getParcelableArrayListExtra rebuild Column lists from a Parcel.
         */
        public static final Creator<Column> CREATOR = new Creator<Column>() {
            @Override
            public Column createFromParcel(Parcel in) {
                return new Column(in);
            }

            @Override
            public Column[] newArray(int size) {
                return new Column[size];
            }
        };
    }
}
