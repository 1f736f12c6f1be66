/*
 * Edits one transaction form. When a data id is passed, it loads that existing record's columns
 * through the presenter; otherwise it loads a blank form for the affair. The columns are shown in
 * a list whose header holds a strip of selected tags, and the form is submitted on save. Each
 * column editor starts a picker with a request code and a list position, and onActivityResult
 * writes the returned extras into the column at that position before refreshing the adapter.
 * Picked photos are compressed before being attached, and uploaded file URLs replace local media
 * before the form is submitted again.
 */
package com.quarobex.lacesecret.module.company_orders.edit;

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

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.company_orders.edit.holder.OrderAdapter;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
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

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * 事务增改界面
 */
public class OrderSheetFormEditActivity
        extends QuavivioBaseActivity<OrderSheetFormEditView, OrderSheetFormEditPresenter>
        implements OrderSheetFormEditView {

    /**
     * Intent extra keys read in initIntent. A non-empty data id switches the screen from creating
     * a record to editing an existing one.
     */
    public static final String EXTRA_AFFAIR_ID = "EXTRA_AFFAIR_ID";
    public static final String EXTRA_DATA_ID = "EXTRA_DATA_ID";
    public static final String EXTRA_REQUEST_POSITION = "EXTRA_REQUEST_POSITION";
    public static final String EXTRA_AFFAIR_NAME = "EXTRA_AFFAIR_NAME";
    /**
     * Request codes for pickers started from this screen. onActivityResult switches on them, so
     * each must stay distinct from the others and from WARE_HOUSE_AC.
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
     * Further integer codes and string keys for multi-selection and sorting, none of which appear
     * in this activity's result switch. The staff key's string differs from its constant name, so
     * senders and readers must both use the constant.
     */
    public static final int EXTRA_PRODUCT_MULTIS = 259;
    public static final int EXTRA_MACHINE_MULTIS = 260;
    public static final int EXTRA_TAG_MULTIS = 262;
    public static final int EXTRA_STAFF_MULTIS = 263;
    public static final int EXTRA_THRANCATION_MULTIS = 264;
    public static final String EXTRA_PRODUCT_LIST_MULTIS = "EXTRA_PRODUCT_LIST_MULTIS";
    public static final String EXTRA_MACHINE_LIST_MULTIS = "EXTRA_MACHINE_LIST_MULTIS";
    public static final String EXTRA_TAG_LIST_MULTIS = "EXTRA_TAG_LIST_MULTIS";
    public static final String EXTRA_STAFF_LIST_MULTIS = "EXTRA_CUSTOMER_LIST_MULTIS";
    public static final String EXTRA_THRANCATION_LIST_MULTIS = "EXTRA_THRANCATION_LIST_MULTIS";
    public static final int EXTRA_SORTING = 261;
    public static final String EXTRA_MULTISETAGE_SORTING = "EXTRA_MULTISETAGE_SORTING";
    public static final String EXTRA_MACHINE_NUMBER = "EXTRA_MACHINE_NUMBER";
    public static final String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";
    /**
     * Request code for the warehouse picker. Its result replaces the nested columns of the column
     * at the returned position.
     */
    public static final int WARE_HOUSE_AC = 258;
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";

    /**
     * Key of a parcelable machine that initIntent hands straight to the presenter.
     */
    public static final String EXTRA_SELECTED_MACHINE = "EXTRA_SELECTED_MACHINE";
    /**
     * Keys of column and tag lists exposed through getInputColumns and getInputSelectTags.
     */
    public static final String EXTRA_INPUT_COLUMNS_BEANS = "EXTRA_INPUT_COLUMNS_BEANS";
    public static final String EXTRA_INPUT_SELECT_TAGS = "EXTRA_INPUT_SELECT_TAGS";

    /**
     * Filled by OrderSheetFormEditActivity_ViewBinding, which looks up each id and fails if the
     * view is missing.
     */
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Tag strip inside the list header. It is built in initView rather than bound, and it is
     * hidden whenever the tag adapter holds no tags.
     */
    HorizontalListView headerTagList;

    /**
     * Null or empty for a new record. It selects the load path and the title, and decides whether
     * edit history can be opened.
     */
    String dataId;
    String affairId;
    OrderAdapter orderAdapter;
    /**
     * Static handle set in showData and cleared in onDestroy only while it still points at this
     * instance, so a newer screen's reference is not wiped.
     */
    public static OrderSheetFormEditActivity transactionSheetFormEditActivity;
    /**
     * The same list given to the adapter in showData. Result handlers change it through the
     * adapter or directly, and offVoice rebuilds the adapter from it.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> data;
    ProgressDialog uploadProgressDialog;

    /**
     * Machine number and id from the intent, written into machine columns once. The number is
     * nulled afterwards, so later showData calls do not overwrite what the user picked.
     */
    String machineNumber, machineId;

    /**
     * Read from the intent with a default of 0 and passed to each OrderAdapter.
     */
    int editOption;

    TagAdapter tagAdapter;
    /**
     * Shared by the tag strip and by submit. setSelectTags replaces the whole list object, so the
     * adapter is re-pointed at each new list.
     */
    List<TagFavoriteModel> selectedTags = new ArrayList<>();

    /**
     * Shows the selected tags in the header strip. Each row's delete icon removes its tag from
     * selectedTags by index.
     */
    public class TagAdapter extends CommonAdapter<TagFavoriteModel> {

        public TagAdapter(Context context, List<TagFavoriteModel> mDatas) {
            super(context, R.layout.item_tag_selected, mDatas);
        }

        /**
         * The row position is captured per row. After a removal by index, replaceData redraws
         * every row, so the captured positions match the list again.
         */
        @Override
        protected void convert(ViewHolder holder, final TagFavoriteModel tag, final int position) {
            holder.setText(R.id.tvTagName, tag.tag_title);
            holder.setOnClickListener(R.id.ivTagDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTags.remove(position);
                    replaceData(selectedTags);
                }
            });
        }

        /**
         * Keeps the header strip visible only while tags exist; for example, removing the last tag
         * hides it.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            headerTagList.setVisibility(ListUtils.isEmpty(mDatas) ? View.GONE : View.VISIBLE);
        }

        /**
         * Swaps the backing list reference instead of copying it, so later changes to the passed
         * list show on the next refresh.
         */
        public void replaceData(List<TagFavoriteModel> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the tag header to the list before any adapter is set on it. Save submits the current
     * adapter data with the selected tags, and does nothing until showData has created the
     * adapter.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        View header = View.inflate(this, R.layout.header_transaction_sheet, null);
        headerTagList = (HorizontalListView) header.findViewById(R.id.horizontalListView);
        tagAdapter = new TagAdapter(this, selectedTags);
        headerTagList.setAdapter(tagAdapter);
        listView.addHeaderView(header);
        headerTagList.setVisibility(View.GONE);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderAdapter == null) {
                    return;
                }
                presenter.submit(affairId, dataId, orderAdapter.getDatas(), selectedTags);
            }
        });

        // The title is the passed affair name for new records and a fixed edit title otherwise.
        topBar.setText(StringUtils.isEmpty(dataId) ? getIntent().getStringExtra(EXTRA_AFFAIR_NAME) : "事务编辑");
        topBar.addRightBtn(R.mipmap.icon_more, R.id.topBtnMore, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });
    }

    /**
     * Popup anchored to the top-bar more button. Its one handled item opens edit history only for
     * saved records; a new record gets a toast instead.
     */
    private void showMoreDialog() {
        PopupMenu popupMenu = new PopupMenu(OrderSheetFormEditActivity.this, topBar.findViewById(R.id.topBtnMore), Gravity.BOTTOM);
        popupMenu.getMenuInflater().inflate(R.menu.menu_transaction_order_history_edit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menuEditHistory:
                        if (StringUtils.isEmpty(dataId)) {
                            toast("新建事务没有修改记录");
                        } else {
                            Intent intent = new Intent(mInstance, TransactionEditHistoryActivity.class);
                            intent.putExtra("EXTRA_DATA_ID", dataId);
                            intent.putExtra("EXTRA_TYPE", "1");
                            startActivity(intent);
                            // Stops audio and resets media state before leaving for the history
                            // screen.
                            offVoice();
                        }
                        break;
                }
                return false;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            // 菜单关闭回调
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
        popupMenu.show();
    }

    @Override
    protected void initIntent() {
        affairId = getIntent().getStringExtra(EXTRA_AFFAIR_ID);
        machineNumber = getIntent().getStringExtra(EXTRA_MACHINE_NUMBER);
        machineId = getIntent().getStringExtra(EXTRA_MACHINE_ID);
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        // editOption defaults to 0 when the extra is absent.
        editOption= getIntent().getIntExtra("editOption",0);
        presenter.setPreSelectedMachine((MachineResponse.MachineListBean) getIntent().getParcelableExtra(EXTRA_SELECTED_MACHINE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_sheet_form_edit;
    }

    /**
     * Existing records load by data id; otherwise the blank form for the affair is requested.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(dataId)) {
            presenter.getOrderTransactionData(dataId);
        } else {
            presenter.getSheetForm(affairId);
        }
    }

    @Override
    public OrderSheetFormEditPresenter initPresenter() {
        return new OrderSheetFormEditPresenter();
    }

    @Override
    public void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data) {
        // Machine columns (column_control 9) are pre-filled from the intent extras once, and only
        // when a machine number was passed.
        if (machineNumber != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : data) {
                if (columnsBean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                    columnsBean.column_name_value = machineNumber;
                    columnsBean.column_unit_key = machineId;
                }
            }
            machineNumber = null;
        }
        // Each call builds a fresh adapter over the given list, so earlier adapter references go
        // stale. offVoice relies on this to redraw.
        transactionSheetFormEditActivity = this;
        orderAdapter = new OrderAdapter(data, this, affairId,editOption);
        listView.setAdapter(orderAdapter);
        this.data = data;
    }

    /**
     * Copies the tags into a new ArrayList before storing them, so deletions in the strip do not
     * change the caller's list.
     */
    @Override
    public void showTags(List<TagFavoriteModel> tags) {
        setSelectTags(new ArrayList<TagFavoriteModel>(tags));
    }

    /**
     * Cancelled results are ignored. Every handled code reads the list position from
     * EXTRA_REQUEST_POSITION, which is -1 when absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        int position = data.getIntExtra(EXTRA_REQUEST_POSITION, -1);
        switch (requestCode) {
            case REQUEST_MULTI_SELECT:
                setMultiSelectResult(position, data.<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;
            case REQUEST_SELECT_PICS:
                setSelectPicsResult(position, (ArrayList<Local_AddImage>) data.getSerializableExtra("data"));
                break;
            case REQUEST_HISTORY_INPUT:
                setHistoryInputResult(position, data.getStringExtra("EXTRA_RESULT"));
                break;
            case REQUEST_OBJECT_INPUT:
                setObjectInputResult(position, data.getStringExtra("EXTRA_OBJECT_ID"), data.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case REQUEST_RECORDER:
                setRecorderResult(position, data.<MediaBean>getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case REQUEST_CHOOSE_PRODUCT:
                setProductResult(position, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            case REQUEST_CHOOSE_MODEL:
                setModelResult(position, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case REQUEST_CHOOSE_MACHINE:
                setMachineResult(position, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            case REQUEST_CHOOSE_TAG:
                setSelectTags(data.<TagFavoriteModel>getParcelableArrayListExtra("EXTRA_SELECTED"));
                break;
            // Applied only when the returned bundle sets BACK to "1". It replaces the nested
            // columns at the position. When a non-empty inventory id also comes back, it is
            // written into every column whose title matches the fixed warehouse title.
            case WARE_HOUSE_AC:
                if (!this.data.isEmpty()) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.containsKey("BACK") && bundle.getString("BACK").equals("1")) {
                        if (!bundle.isEmpty()) {
                            this.data.get(position).columns = bundle.getParcelableArrayList(EXTRA_HOUSE_COLUMNS);
                        }
                        String inventoryIdBack = bundle.getString("inventoryId");
                        Log.i("log", "inventoryIdBack=================================" + inventoryIdBack);

                        if (!"".equals(inventoryIdBack) && inventoryIdBack != null) {
                            for (int i = 0; i < this.data.size(); i++) {
                                if ("仓库货物".equals(this.data.get(i).column_title)) {
                                    this.data.get(i).setColumn_name_value(inventoryIdBack);
                                }
                            }
                        }
                    }
                    orderAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_INPUT_LONG_TXT:
                setLongTextInputResult(position, data.getStringExtra("EXTRA_INPUT"));
                break;
        }
    }

    /**
     * Stops any playing clip and resets every media item's picIndex to 0. It then rebuilds the
     * adapter through showData and sets RESULT_OK with the original intent. Before any form has
     * loaded, it returns right after stopping audio.
     */
    private void offVoice() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        if (data == null) {
            return;
        }
        for (int j = 0; j < data.size(); j++) {
            for (int i = 0; i < data.get(j).getMediaBeanList().size(); i++) {
                data.get(j).getMediaBeanList().get(i).picIndex = 0;
            }
        }
        showData(data);
        setResult(RESULT_OK, getIntent());
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns() {
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_COLUMNS_BEANS);
    }

    @Override
    public List<TagFavoriteModel> getInputSelectTags() {
        return getIntent().getParcelableArrayListExtra(EXTRA_INPUT_SELECT_TAGS);
    }

    /**
     * Keeps only the first chosen product: its name becomes the shown value and its id the unit
     * key. An empty or null pick clears both.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> datas) {

        if (ListUtils.isEmpty(datas)) {
            orderAdapter.getItem(position).setColumn_name_value("");
            orderAdapter.getItem(position).column_unit_key = "";
        } else {
            orderAdapter.getItem(position).setColumn_name_value(datas.get(0).getItemName());
            orderAdapter.getItem(position).column_unit_key = datas.get(0).getItemId();
        }
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the picked name as the shown value and the id as the unit key.
     */
    private void setModelResult(int position, String modelName, String id) {

        orderAdapter.getItem(position).setColumn_name_value(modelName);
        orderAdapter.getItem(position).column_unit_key = id;
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as the model result: the machine number is shown and the machine id becomes the
     * unit key.
     */
    private void setMachineResult(int position, String machineNO, String id) {

        orderAdapter.getItem(position).setColumn_name_value(machineNO);
        orderAdapter.getItem(position).column_unit_key = id;
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 标签库标签返回
     */
    private void setSelectTags(ArrayList<TagFavoriteModel> tags) {

        // Replaces the list reference shared with submit, so the next save sends these tags.
        selectedTags = tags;
        tagAdapter.replaceData(selectedTags);
    }

    /**
     * 语音录制返回
     */
    private void setRecorderResult(int position, ArrayList<MediaBean> medias) {


        // Replaces the column's media with the returned list instead of appending to it.
        orderAdapter.getItem(position).setMediaValue(medias);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 长文本框返回
     */
    private void setLongTextInputResult(int position, String Result) {

        orderAdapter.getItem(position).setColumn_name_value(Result);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 历史记录返回
     */
    private void setHistoryInputResult(int position, String Result) {
        orderAdapter.getItem(position).setColumn_name_value(Result);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 对象选择器返回
     */
    private void setObjectInputResult(int position, String columnUnitKey, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        // Stores the returned sub-columns and shows the object id as the column value.
        orderAdapter.getItem(position).columns = columns;
        orderAdapter.getItem(position).setColumn_name_value(columnUnitKey);
        orderAdapter.notifyDataSetChanged();
    }


    /**
     * 多层级返回
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columnUnitBeanList) {
        // Joins the keys of selected units with commas and trims the trailing one. For example,
        // selected keys a and c give "a,c", and no selection gives an empty string.
        String value = "";
        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : columnUnitBeanList) {
            if (columnUnitBean.selected) {
                value += columnUnitBean.key + ",";
            }
        }
        if (value.length() > 0) {
            value = value.substring(0, value.length() - 1);
        }
        orderAdapter.getItem(position).setColumn_name_value(value);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 图片返回
     */
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> selectedPhotos) {
        // Does nothing on an empty pick. Otherwise each image is compressed into the sheet picture
        // folder, with a size cap of 200 and a bound of 720 wide and 1280 high, while progress is
        // shown.
        if (ListUtils.isEmpty(selectedPhotos)) {
            return;
        }

        List<File> files = new ArrayList<>(); // 图片集合
        for (Local_AddImage mediaBean : selectedPhotos) {
            files.add(new File(mediaBean.getImagePath()));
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
                    public void onSuccess(List<File> fileIntegers) {


                        if (!ListUtils.isEmpty(fileIntegers)) {
                            for (File file : fileIntegers) {
                                // Any output outside the sheet picture folder is copied there
                                // under a millisecond timestamp name.
                                if (!file.getParentFile().equals(new File(FileUtils.getSheetPicsPath()))) {
                                    File destFile = new File(FileUtils.getSheetPicsPath() + File.separator + System.currentTimeMillis() + ".jpg");
                                    FileUtils.copyFile(file.getAbsolutePath(), destFile.getAbsolutePath());
                                }
                            }
                        }

                        // Appends one media item per compressed file path to the column, keeping
                        // the items it already had.
                        List<MediaBean> mediaBeanList = new ArrayList<MediaBean>();
                        for (File file : fileIntegers) {
                            MediaBean mediaBean = new MediaBean();
                            mediaBean.url = file.getAbsolutePath();
                            mediaBeanList.add(mediaBean);
                        }
                        orderAdapter.getItem(position).addMediaValue(mediaBeanList);
                        orderAdapter.notifyDataSetChanged();
                        OrderSheetFormEditActivity.this.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        OrderSheetFormEditActivity.this.toast("sorry! 图片处理失败，请重试。");
                        OrderSheetFormEditActivity.this.hideProgress();
                    }

                });
    }

    @Override
    public void editSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addSuccess() {

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUploadProgress() {
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new ProgressDialog(this);
            uploadProgressDialog.setMessage("正在上传文件...");
            uploadProgressDialog.setCancelable(false);
        }
        uploadProgressDialog.show();
    }

    @Override
    public void hideUploadProgress() {
        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.hide();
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
    public void uploadFilesFinish(int requestPosition, ArrayList<String> result) {
        toast("文件上传成功");

        if (!ListUtils.isEmpty(result)) {
            List<MediaBean> mediaBeanList = new ArrayList<MediaBean>();
            // 保留非本地的媒体
            for (MediaBean mediaBean : orderAdapter.getItem(requestPosition).getMediaBeanList()) {
                if (!mediaBean.isLocal()) {
                    mediaBeanList.add(mediaBean);
                }
            }
            // 添加上一步返回的网络值
            for (String url : result) {
                MediaBean mediaBean = new MediaBean();
                if (orderAdapter.getItem(requestPosition).column_control == TransactionSheetForm.ITEM_VOICE) {
                    // Voice URLs may carry a duration after '@'. For example, "a@12" becomes URL
                    // "a", and the text "12" is parsed as the duration.
                    if (url.contains("@")) {
                        mediaBean.duration = StringUtils.toInt(url.split("@")[1]);
                        url = (url.substring(0, url.indexOf("@")));
                    }
                }
                mediaBean.url = url;
                mediaBeanList.add(mediaBean);
            }
            orderAdapter.getItem(requestPosition).setMediaValue(mediaBeanList);
        }
        presenter.submit(affairId, dataId, orderAdapter.getDatas(), selectedTags);
    }

    @Override
    public void onBackPressed() {
        offVoice();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
        }
        if (transactionSheetFormEditActivity == this) {
            transactionSheetFormEditActivity = null;
        }
        FileUtils.deleteAllSheetAudioFile();
        FileUtils.deleteAllSheetPicsFile();
        super.onDestroy();
    }
}
