/*
 * Shows one affair record as an editable list of form columns, either a new record whose blank
 * form is loaded by affair id or an existing record loaded by data id. The presenter's result
 * reaches showData, which builds a SheetAdapter over the column list. Child screens return through
 * onActivityResult, which uses EXTRA_REQUEST_POSITION to pick the column row, writes the returned
 * value into it and refreshes the list. Saving hands the columns and the selected tags to
 * presenter.submit. The upload callbacks can rewrite a media column and submit again, and each
 * success callback sets RESULT_OK and finishes. Selected tags appear in a horizontal list inside
 * the list header, driven by the inner TagAdapter.
 */
package com.quarobex.lacesecret.module.work.affair.edit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.FavoriteTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.AudioHelper;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class WorkAffairEditActivity extends QuavivioBaseActivity<WorkAffairEditView, WorkAffairEditPresenter> implements WorkAffairEditView {
    public static final int EXTRA_PRODUCT_MULTIS = 259;
    public static final int EXTRA_MACHINE_MULTIS = 260;
    public static final int EXTRA_SORTING = 261;
    public static final int EXTRA_TAG_MULTIS = 262;
    public static final int EXTRA_STAFF_MULTIS = 263;
    public static final int EXTRA_THRANCATION_MULTIS = 264;
    /**
     * Request codes passed to startActivityForResult. Each value chooses, in onActivityResult's
     * switch, which result extras are read and which helper writes them into a column.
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
     * 0x102 is 258, so it cannot collide with the decimal request codes above; it is handled by
     * the same switch.
     */
    public static final int WARE_HOUSE_AC = 0x102;

    /**
     * Extra keys read from the launch intent in initVariable, or written into intents sent to
     * child screens and read back from their results.
     */
    public final static String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public final static String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    public final static String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public final static String EXTRA_MACHINE_NUMBER = "EXTRA_MACHINE_NUMBER";
    public final static String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";
    public final static String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public final static String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";
    public final static String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";
    public final static String EXTRA_MACHINE_LIST_MULTIS = "EXTRA_MACHINE_LIST_MULTIS";
    public final static String EXTRA_MULTISETAGE_SORTING = "EXTRA_MULTISETAGE_SORTING";
    public final static String EXTRA_PRODUCT_LIST_MULTIS = "EXTRA_PRODUCT_LIST_MULTIS";
    public final static String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    public final static String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
    public final static String EXTRA_STAFF_LIST_MULTIS = "EXTRA_CUSTOMER_LIST_MULTIS";
    public final static String EXTRA_TAG_LIST_MULTIS = "EXTRA_TAG_LIST_MULTIS";
    public final static String EXTRA_THRANCATION_LIST_MULTIS = "EXTRA_THRANCATION_LIST_MULTIS";
    /**
     * Set to this instance in showData; onDestroy clears it only while it still points at this
     * instance, so a newer instance's reference is not wiped by an older one being destroyed.
     */
    public static WorkAffairEditActivity transactionSheetFormEditActivity;
    public final static String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";

    /**
     * The list last passed to showData; null until then, which offVoice checks. The WARE_HOUSE_AC
     * result edits rows of this list directly by index.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;

    @Override
    public WorkAffairEditPresenter initPresenter() {
        return new WorkAffairEditPresenter();
    }

    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.topBar)
    TopBar topBar;
    /**
     * Not bound by ButterKnife, because it lives in the header view that initView inflates and
     * attaches to listView.
     */
    HorizontalListView horizontalListView;

    /**
     * Null until the first showData, so the save button and anything that reads rows must wait for
     * loaded data.
     */
    SheetAdapter adapter;
    String affairId;
    String dataId;
    String machineNo;
    String machineId;

    @Override
    protected void initVariable() {
        // All values come from the launch intent. Any string extra that is absent reads as null,
        // and a null dataId means a new record.
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        machineNo = getIntent().getStringExtra(EXTRA_MACHINE_NUMBER);
        machineId = getIntent().getStringExtra(EXTRA_MACHINE_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        // Defaults to 0 when the launch intent lacks the extra, and is handed unchanged to each
        // SheetAdapter built in showData.
        editOption = getIntent().getIntExtra("editOption", 0);
        // getParcelableExtra returns null when the extra is missing, so the presenter may receive
        // null here.
        presenter.setPreSelectedMachine((MachineResponse.MachineListBean) getIntent().getParcelableExtra(EXTRA_SELECTED_MACHINE));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts empty and is later replaced whole by setSelectTags. TagAdapter's delete button
     * removes entries from it directly.
     */
    List<TagFavoriteModel> selectTags = new ArrayList<>();
    int editOption;
    /**
     * Created once on demand in showUploadProgress, then reused; onDestroy dismisses it.
     */
    ProgressDialog uploadProgress;
    TagAdapter tagAdapter;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The header must be added before listView gets an adapter, which first happens in
        // showData.
        View header = View.inflate(this, R.layout.header_transaction_sheet, null);
        horizontalListView = (HorizontalListView) header.findViewById(R.id.horizontalListView);
        listView.addHeaderView(header);

        tagAdapter = new TagAdapter(this, selectTags);
        horizontalListView.setAdapter(tagAdapter);
        // Hidden at start; TagAdapter.notifyDataSetChanged shows it once at least one tag is
        // selected.
        horizontalListView.setVisibility(View.GONE);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the form has loaded has no rows to submit, so it is ignored.
                if (adapter == null) {
                    return;
                }
                presenter.submit(affairId, dataId, adapter.getDatas(), selectTags);
            }
        });

        // A new record takes its title from the affair name passed in, and an existing record uses
        // a fixed edit title.
        if (StringUtils.isEmpty(dataId)) {
            topBar.setText(getIntent().getStringExtra(EXTRA_AFFAIR_NAME));
        } else {
            topBar.setText("事务编辑");
        }
    }

    private void showMoreDialog() {
        // The popup is anchored to the more-button view inside the top bar and opens below it.
        PopupMenu popupMenu = new PopupMenu(this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_edit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuCopyTransaction:
                        Intent intent = new Intent(mInstance, FavoriteTransactionActivity.class);
                        // putParcelableArrayListExtra needs an ArrayList, so the adapter's current
                        // columns are copied into one for the copy-to-favorite screen.
                        intent.putParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS, new ArrayList<>(adapter.getDatas()));
                        startActivity(intent);
                        offVoice();
                        break;
                    case R.id.menuTagManager:
                        Intent intent2 = new Intent(WorkAffairEditActivity.this, FavoriteTagListActivity.class);
                        intent2.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<>(selectTags));
                        // In this menu only the tag manager is started for a result; its reply
                        // comes back as REQUEST_CHOOSE_TAG with the chosen tags under
                        // "EXTRA_SELECTED".
                        startActivityForResult(intent2, REQUEST_CHOOSE_TAG);
                        offVoice();
                        break;
                    case R.id.menuEditHistory:
                        // A record not yet saved has no data id and so no history; the branch
                        // shows a toast and launches nothing.
                        if (StringUtils.isEmpty(dataId)) {
                            toast("新建事务没有修改记录");
                            break;
                        }
                        Intent intent3 = new Intent(mInstance, TransactionEditHistoryActivity.class);
                        intent3.putExtra(EXTRA_DATA_ID, dataId);
                        startActivity(intent3);
                        offVoice();
                        break;
                    case R.id.menuInto:
                        Intent intentInto = new Intent(mInstance, WarehouseActivity.class);
                        // The warehouse-in and warehouse-out entries open the same screen and
                        // differ only in this flag, "1" for in and "2" for out.
                        intentInto.putExtra("menuWarehouse","1");
                        intentInto.putExtra(EXTRA_DATA_ID, dataId);
                        intentInto.putExtra(EXTRA_AFFAIR_ID, affairId);
                        startActivity(intentInto);
                        offVoice();
                    break;
                    case R.id.menuOut:
                        Intent intentOut = new Intent(mInstance, WarehouseActivity.class);
                        intentOut.putExtra("menuWarehouse","2");
                        intentOut.putExtra(EXTRA_DATA_ID, dataId);
                        intentOut.putExtra(EXTRA_AFFAIR_ID, affairId);
                        startActivity(intentOut);
                        offVoice();
                        break;
                }
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();
    }

    @Override
    protected void initData() {
        // An existing record loads its saved data; otherwise the blank form for the affair is
        // requested. Either path ends in showData.
        if (!StringUtils.isEmpty(dataId)) {
            presenter.getTransactionData(dataId);
        } else {
            presenter.getSheetForm(affairId);
        }
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> value) {
        Log.i("log","value.size===================="+value.size());
        // When a machine number came with the launch intent, every column with column_control 9
        // gets that number as its value and the machine id as its unit key. This overwrites
        // whatever was loaded, once, on the first showData call.
        if (machineNo != null) {

            for (TransactionSheetForm.GroupsBean.ColumnsBean dataBean : value) {
                if (dataBean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                    dataBean.column_name_value = machineNo;
                    dataBean.column_unit_key = machineId;
                }

            }
            // Because machineNo is cleared, later rebuilds through offVoice keep whatever the user
            // has since entered in the machine column.
            machineNo = null;
        }
        transactionSheetFormEditActivity = this;
        adapter = new SheetAdapter(value, this, affairId,editOption);
        listView.setAdapter(adapter);
        // Kept so that offVoice and the warehouse result can reach the rows without going through
        // the adapter.
        data = value;
    }

    @Override
    public void addSuccess() {
        // Add and edit both report plain RESULT_OK with no data; only submit(String) hands back
        // the saved id.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void editSuccess() {
        setResult(RESULT_OK);
        finish();
    }



    @Override
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns() {
        // getParcelableArrayListExtra returns null when the launch intent has no such extra.
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS);
    }

    @Override
    public List<TagFavoriteModel> getInputSelectTags() {
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_SELECT_TAGS);
    }

    @Override
    public void submit(String dataId) {
        Intent intent = getIntent();
        // The launch intent is reused as the result, so the caller gets every original extra plus
        // the saved id under the same key text as EXTRA_RESULT_DATA.
        intent.putExtra("EXTRA_RESULT_DATA", dataId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showUploadProgress() {
        // A single dialog is built lazily and reused across uploads; it cannot be cancelled, so
        // the user waits for the upload callbacks.
        if (uploadProgress == null) {
            uploadProgress = new ProgressDialog(this);
            uploadProgress.setMessage("正在上传文件...");
            uploadProgress.setCancelable(false);
        }
        uploadProgress.show();
    }


    @Override
    public void uploadFilesFinish(int position, ArrayList<String> listFileNames) {
        toast("文件上传成功");
        if (ListUtils.isEmpty(listFileNames)) {
            presenter.submit(affairId, dataId, adapter.getDatas(), selectTags);
            return;
        }

        // 原来的本地数据过滤掉
        List<MediaBean> value = new ArrayList<>();
        for (MediaBean mediaBean : adapter.getItem(position).getMediaBeanList()) {
            if (!mediaBean.isLocal()) {
                value.add(mediaBean);
            }
        }

        // 录音字段的文件名带有 "@时长" 后缀
        for (String mediaName : listFileNames) {
            MediaBean mediaBean = new MediaBean();
            // For a voice column, a name such as "rec.amr@12" gives url "rec.amr" and duration 12;
            // the duration is the second "@"-separated piece. Names without "@", and every name in
            // other columns, are stored whole as the url.
            if (adapter.getItem(position).column_control == TransactionSheetForm.ITEM_VOICE && mediaName.contains("@")) {
                mediaBean.duration = StringUtils.toInt(mediaName.split("@")[1]);
                mediaBean.url = mediaName.substring(0, mediaName.indexOf("@"));
            } else {
                mediaBean.url = mediaName;
            }
            value.add(mediaBean);
        }

        // The column ends up with the remote media it already had, followed by the newly uploaded
        // files, so the submit below sends only server-side references.
        adapter.getItem(position).setMediaValue(value);

        presenter.submit(affairId, dataId, adapter.getDatas(), selectTags);
    }

    @Override
    public void hideUploadProgress() {
        if (uploadProgress != null && uploadProgress.isShowing()) {
            // hide rather than dismiss keeps the dialog object for the next showUploadProgress
            // call.
            uploadProgress.hide();
        }
    }

    @Override
    public void uploadPictureFailed() {
        // Picture and voice failures behave the same: a toast, then the progress dialog is hidden,
        // and no submit follows.
        toast("文件上传失败");
        hideUploadProgress();
    }

    @Override
    public void uploadVoiceFailed() {
        toast("文件上传失败");
        hideUploadProgress();
    }

    @Override
    public void showTags(List<TagFavoriteModel> data) {
        // Copied into a fresh ArrayList because setSelectTags takes an ArrayList and the activity
        // then owns and edits that list.
        setSelectTags(new ArrayList<>(data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens are ignored; an Activity result Intent can be null on
        // cancel, so this check has to come before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        // -1 when the child did not return a position. The tag branch does not use it.
        int position = data.getIntExtra(EXTRA_REQUEST_POSITION, -1);

        switch (requestCode) {
            case REQUEST_MULTI_SELECT:
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans = data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS");
                setMultiSelectResult(position, beans);
                break;

            case REQUEST_SELECT_PICS:
                // Picked pictures arrive as a Serializable list under "data", not as parcelables.
                ArrayList<Local_AddImage> datas = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                setSelectPicsResult(position, datas);
                break;

            case REQUEST_HISTORY_INPUT:
                String input = data.getStringExtra("EXTRA_RESULT");
                setHistoryInputResult(position, input);
                break;

            case REQUEST_OBJECT_INPUT:
                String text = data.getStringExtra("EXTRA_OBJECT_ID");
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns = data.getParcelableArrayListExtra("EXTRA_COLUMNS");
                setObjectInputResult(position, text, columns);
                break;

            case REQUEST_RECORDER:
                ArrayList<MediaBean> medias = data.getParcelableArrayListExtra("EXTRA_MEDIAS");
                setRecorderResult(position, medias);
                break;

            case REQUEST_CHOOSE_PRODUCT:
                ArrayList<ValueProductDetail> products = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                setProductResult(position, products);
                break;

            case REQUEST_CHOOSE_MODEL:
                String ModelName = data.getStringExtra("EXTRA_SELECT_MODEL_NAME");
                String ModelId = data.getStringExtra("EXTRA_SELECT_MODEL_ID");
                setModelResult(position, ModelName, ModelId);
                break;

            case REQUEST_CHOOSE_MACHINE:
                String machineName = data.getStringExtra("EXTRA_MACHINE_NO");
                // This local machineId shadows the field of the same name; only the returned value
                // is passed on.
                String machineId = data.getStringExtra("EXTRA_MACHINE_ID");
                setMachineResult(position, machineName, machineId);
                break;

            case REQUEST_CHOOSE_TAG:
                setSelectTags(data.getParcelableArrayListExtra("EXTRA_SELECTED"));
                break;

            case REQUEST_INPUT_LONG_TXT:
                String longTxt = data.getStringExtra("EXTRA_INPUT");
                setLongTextInputResult(position, longTxt);
                break;

            case WARE_HOUSE_AC:
                // Inside this branch this.data is the column list and data is the result Intent.
                // The branch acts only when the child put "BACK" equal to "1" in its extras.
                if(!this.data.isEmpty()){
                    Bundle extras = data.getExtras();
                    if(extras!=null && extras.containsKey("BACK") && extras.getString("BACK").equals("1")){
                        if(!extras.isEmpty()){
                            // The returned warehouse columns replace the nested columns of the row
                            // at position.
                            this.data.get(position).columns = extras.getParcelableArrayList(EXTRA_HOUSE_COLUMNS);
                            String inventoryId = extras.getString("inventoryId");
                            Log.i("log", "inventoryIdBack================================="+inventoryId);
                            // When a non-empty inventory id came back, it becomes the value of
                            // every column whose title equals the fixed warehouse-goods title.
                            if(!"".equals(inventoryId)&&inventoryId!=null){
                                for(int i=0;i<this.data.size();i++){
                                    if("仓库货物".equals(this.data.get(i).column_title)){
                                        this.data.get(i).setColumn_name_value(inventoryId);
                                    }else {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // The list is refreshed whenever the column list is non-empty, even if no
                    // "BACK" flag came back.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void setLongTextInputResult(int position, String longTxt) {
        // Each set*Result helper below writes into the row at position and then calls
        // notifyDataSetChanged so the list redraws.
        adapter.getItem(position).setColumn_name_value(longTxt);
        adapter.notifyDataSetChanged();
    }

    private void setSelectTags(ArrayList<TagFavoriteModel> data) {
        // The reference itself is replaced and handed to TagAdapter, so the adapter and selectTags
        // share one list, and tag deletions edit selectTags.
        selectTags = data;
        tagAdapter.replaceData(selectTags);
    }

    private void setMachineResult(int position, String machineName, String machineId) {
        // Machine and model results both keep the display name as the column value and the id in
        // column_unit_key.
        adapter.getItem(position).setColumn_name_value(machineName);
        adapter.getItem(position).column_unit_key = machineId;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String modelName, String modelId) {
        adapter.getItem(position).setColumn_name_value(modelName);
        adapter.getItem(position).column_unit_key = modelId;
        adapter.notifyDataSetChanged();
    }

    private void setProductResult(int position, ArrayList<ValueProductDetail> products) {
        // A null or empty product list clears both value and key. Otherwise only the first product
        // is used, so picking several products keeps just one.
        if (ListUtils.isEmpty(products)) {
            adapter.getItem(position).setColumn_name_value("");
            adapter.getItem(position).column_unit_key = "";
            adapter.notifyDataSetChanged();
            return;
        }

        adapter.getItem(position).setColumn_name_value(products.get(0).getItemName());
        adapter.getItem(position).column_unit_key = products.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }

    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {
        // Replaces the column's media with the recorder's list, where the picture path in
        // setSelectPicsResult appends instead.
        adapter.getItem(position).setMediaValue(medias);
        adapter.notifyDataSetChanged();
    }

    private void setObjectInputResult(int position, String text, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // An object input column gets both its nested columns and its display text from the child
        // screen.
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(text);
        adapter.notifyDataSetChanged();
    }

    private void setHistoryInputResult(int position, String input) {
        adapter.getItem(position).setColumn_name_value(input);
        adapter.notifyDataSetChanged();
    }

    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> datas) {
        // With no pictures chosen, no compression starts and no progress dialog is shown.
        if (ListUtils.isEmpty(datas)) {
            return;
        }

        List<File> files = new ArrayList<>();
        for (Local_AddImage bean : datas) {
            files.add(new File(bean.getImagePath()));
        }

        // Each picked image is compressed into the sheet-pictures directory under the limits
        // below: max size 200, at most 720 wide and 1280 high.
        Luban.compress(files, new File(FileUtils.getSheetPicsPath()))
                .putGear(4) // custom gear, limits set below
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
                            for (File file : fileList) {
                                // Compressed files whose parent is not the sheet-pictures
                                // directory are copied there under a millisecond-timestamp .jpg
                                // name. The MediaBeans built below still use the paths in
                                // fileList, not the copies.
                                if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File file1 = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(file.getAbsolutePath(), file1.getAbsolutePath());
                                }
                            }
                        }

                        List<MediaBean> mediaBeans = new ArrayList<>();
                        for (File file : fileList) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = file.getAbsolutePath();
                            mediaBeans.add(mediaBean);
                        }

                        // Appended to the column's existing media, so picking more pictures adds
                        // to the ones already there.
                        adapter.getItem(position).addMediaValue(mediaBeans);
                        adapter.notifyDataSetChanged();
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the column is not changed and the user is asked to retry.
                        toast("sorry! 图片处理失败，请重试。");
                        hideProgress();
                    }
                });
    }

    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> beans) {
        // Joins the keys of the selected units with commas. For example, keys "3" and "7" selected
        // give "3,7", and nothing selected gives "", because the trailing comma is cut only when
        // the string is non-empty.
        String ids = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : beans) {
            if (bean.selected) {
                ids += bean.key + ",";
            }
        }

        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        adapter.getItem(position).setColumn_name_value(ids);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        if (uploadProgress != null) {
            // Dismissing here stops the dialog window outliving the activity.
            uploadProgress.dismiss();
        }
        if (transactionSheetFormEditActivity == this) {
            transactionSheetFormEditActivity = null;
        }
        // Removes the sheet's temporary audio and picture files, including the compressed pictures
        // from setSelectPicsResult, once this screen is gone.
        FileUtils.deleteAllSheetAudioFile();
        FileUtils.deleteAllSheetPicsFile();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped and media rows reset before the screen leaves.
        offVoice();
        super.onBackPressed();
    }

    /**
     * Stops any playing audio and resets picIndex to 0 on every media item of every column. It
     * then rebuilds the adapter through showData, so all rows are rebound.
     */
    private void offVoice() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Before the first showData there are no rows to reset, so only the audio stop above runs.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getMediaBeanList().size(); j++) {
                data.get(i).getMediaBeanList().get(j).picIndex = 0;
            }
        }
        showData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_sheet_form_edit;
    }

    /**
     * Renders the selected tags in the header list. Each row's delete icon removes that tag from
     * selectTags and rebinds the list.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> datas) {
            super(context, R.layout.item_tag_selected, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TagFavoriteModel item, final int position) {
            holder.setText(R.id.tvTagName, item.tag_title);
            holder.setOnClickListener(R.id.ivTagDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index captured at bind time. After replaceData, mDatas
                    // is the activity's selectTags list, so this removal and the rebind stay in
                    // step.
                    selectTags.remove(position);
                    replaceData(selectTags);
                }
            });
        }


        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();

            // Every refresh also sets the header list's visibility, so it is shown only while at
            // least one tag is selected.
            if (ListUtils.isEmpty(mDatas)) {
                horizontalListView.setVisibility(View.GONE);
            } else {
                horizontalListView.setVisibility(View.VISIBLE);
            }
        }

        public void replaceData(List<TagFavoriteModel> selectTags) {
            // Swaps the backing list reference instead of copying it, so later edits to the passed
            // list appear on the next refresh.
            mDatas = selectTags;
            notifyDataSetChanged();
        }
    }
}
