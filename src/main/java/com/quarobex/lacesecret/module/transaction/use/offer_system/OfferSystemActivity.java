/*
 * Lets the user edit the columns of a cost-accounting sheet in a list and save them back to the
 * server. initVariable reads the sheet bean and its data id from the launching intent. initView
 * builds a SheetAdapter over the bean's columns and wires the top bar's right button to the
 * presenter's save. Picker screens opened from the rows report back through onActivityResult,
 * where the request code chooses a helper that writes the returned value into the row at the
 * returned position, usually setting column_name_value and often column_unit_key, and then
 * refreshes the list. When the presenter reports a successful save, updateSuccess returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.quarobex.lacesecret.module.transaction.use.offer_system;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.ScrollListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferSystemActivity extends QuavivioBaseActivity<OfferSystemView, OfferSystemPresenter> implements OfferSystemView {

    /**
     * Assigned by OfferSystemActivity_ViewBinding from R.id.listView, and set back to null when
     * the binding is unbound.
     */
    ScrollListView listView;

    /**
     * Assigned by OfferSystemActivity_ViewBinding from R.id.topBar. It carries the title and the
     * save button.
     */
    TopBar topBar;

    /**
     * Sheet data from the "offer_system_data" extra. initView dereferences it without a null
     * check, so the launching intent must supply it.
     */
    TransactionSheetForm.OfferSystemBean offerSystemBean;

    /**
     * Record id from the "data_id" extra. It is passed unchanged to the presenter on every save.
     */
    String data_id;

    /**
     * Holds the editable rows. Both the result helpers and the save button go through it.
     */
    SheetAdapter adapter;

    @Override
    public OfferSystemPresenter initPresenter() {
        return new OfferSystemPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offer_system;
    }

    @Override
    protected void initVariable() {
        // initView reads this bean, so this method has to run before initView.
        offerSystemBean = getIntent().getParcelableExtra("offer_system_data");
        data_id = getIntent().getStringExtra("data_id");
        Log.d("initVariable", "initVariable: " + new Gson().toJson(offerSystemBean));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The title changes only when is_new_offer is exactly "1". Any other value, including
        // empty or null, keeps the layout's default title.
        if (!StringUtils.isEmpty(offerSystemBean.is_new_offer)) {
            if ("1".equals(offerSystemBean.is_new_offer)) topBar.setText("成本核算(未保存)");
        }

        // The adapter receives the calculations list and the list view as well as the columns.
        adapter = new SheetAdapter(offerSystemBean.columns, mInstance, "", 0, offerSystemBean.calculations, listView);

        listView.setAdapter(adapter);

        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Sends the adapter's rows as they are at click time, so every value already
                // written back by onActivityResult is included.
                presenter.save(data_id, adapter.getDatas());
            }
        });
    }

    @Override
    public void updateSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint("MissingSuperCall")
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker leaves the row unchanged. Below this point, data is used without a
        // null check.
        if (resultCode != RESULT_OK) return;

        // Falls back to -1 when the extra is missing. Every helper indexes the adapter with this
        // value, so each picker must return the position it was opened for.
        int itemPosition = data.getIntExtra("EXTRA_REQUEST_POSITION", -1);

        switch (requestCode) {
            case TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS:
                setStaffResult(itemPosition, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS:
                setTagResult(itemPosition, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT://子列
                setObjectInputResult(itemPosition, data.getStringExtra("EXTRA_OBJECT_ID"), data.<TransactionSheetForm.GroupsBean.ColumnsBean>getParcelableArrayListExtra("EXTRA_COLUMNS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT:
            // Request code 277 shares the history handler with REQUEST_HISTORY_INPUT.
            case 277://历史
                setHistoryInputResult(itemPosition, data.getStringExtra("EXTRA_RESULT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT://长文本
                setLongTextInputResult(itemPosition, data.getStringExtra("EXTRA_INPUT"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT://物料
                setProductResult(itemPosition, (ArrayList<ValueProductDetail>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL://产品型号
                setModelResult(itemPosition, data.getStringExtra("EXTRA_SELECT_MODEL_NAME"), data.getStringExtra("EXTRA_SELECT_MODEL_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE://机台编号
                setMachineResult(itemPosition, data.getStringExtra("EXTRA_MACHINE_NO"), data.getStringExtra("EXTRA_MACHINE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_SELECT_PICS://图片选择
                setSelectPicsResult(itemPosition, (ArrayList<Local_AddImage>) data.getSerializableExtra("data"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_RECORDER://录音选择
                setRecorderResult(itemPosition, data.getParcelableArrayListExtra("EXTRA_MEDIAS"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT://多选
                setMultiSelectResult(itemPosition, data.getParcelableArrayListExtra("EXTRA_SELECT_BEANS"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS://业务单据选择
                setTransactionResult(itemPosition, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION:
            case TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS: {
                String keyNames = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_NAME);
                String keys = data.getStringExtra(CompanyModelActivity.BACK_COLLECTION_KEY);
                // Only this case checks for a missing result. A null key string leaves the row
                // untouched.
                if (keys != null) {
                    setCollectiionResult(itemPosition, keyNames, keys);
                }
                break;
            }
            case 276:
                // Request code 276 can rename the column as well as set its value; see
                // setTimeFilter.
                setTimeFilter(itemPosition, data.getStringExtra("column_title"), data.getStringExtra("column_name"), data.getStringExtra("column_name_value"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS://高子列
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> columnUnitBeans = data.getParcelableArrayListExtra("BACK_HIGH_EXTRA");
                setHighResult(itemPosition, data.getStringExtra("backString"), columnUnitBeans);
                break;
            case TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS:
                // Writes the row directly rather than through a helper, because the loop below
                // also has to reset a dependent row.
                adapter.getDatas().get(itemPosition).column_name_value = data.getStringExtra("BACK_CUSTOMER_NAMES");
                adapter.getDatas().get(itemPosition).column_unit_key = data.getStringExtra("BACK_CUSTOMER_IDS");
                // clear the dependent "again_" column
                for (TransactionSheetForm.GroupsBean.ColumnsBean child : adapter.getDatas()) {
                    // Example: if the picked row's column_name is "client", every row named
                    // "again_client" has its value, key and unit value reset to "".
                    if (("again_" + adapter.getDatas().get(itemPosition).column_name).equals(child.column_name)) {
                        child.setColumn_name_value("");
                        child.column_unit_key = "";
                        child.column_unit_value = "";
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS://选择多个机台编号
                setMachineMoreResult(itemPosition, data.getStringExtra("BACK_DATE_NUB"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS://选择多个物料
                setProductMoreResult(itemPosition, data.getStringExtra("BACK_DATE_NAME"), data.getStringExtra("BACK_DATE_ID"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_SORTING:
                setSortingResult(itemPosition, data.getStringExtra("VALUE_KEY"));
                break;
            case TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME://时间筛选
                setTimeScreem(itemPosition, data.getStringExtra("begin"));
                break;
            case TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE://单据编号
                getBillNumber(itemPosition, data.getStringExtra("bill_order_number"));
                break;
            case 280://账户名称
                setAccount(itemPosition, data.getStringExtra("account_name"));
                break;
            case 281://多选账户名称
                setAccountMultis(itemPosition, data.getParcelableArrayListExtra("companyAccountBean"));
                break;
        }
    }

    /**
     * The same string is used as both the shown value and the key. Only an exact "" is ignored; a
     * null passes the check and is written.
     */
    private void setSortingResult(int itemPosition, String stringExtra) {
        if (!"".equals(stringExtra)) {
            adapter.getItem(itemPosition).setColumn_name_value(stringExtra);
            adapter.getItem(itemPosition).column_unit_key = stringExtra;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the machine variant, an empty name is not ignored: it clears both the value and the
     * key of the row.
     */
    private void setProductMoreResult(int itemPosition, String stringExtra, String stringExtra1) {
        if (!"".equals(stringExtra)) {
            Log.d("setProductMoreResult", "setProductMoreResult: " + itemPosition);
            adapter.getItem(itemPosition).setColumn_name_value(stringExtra);
            adapter.getItem(itemPosition).column_unit_key = stringExtra1;
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItem(itemPosition).setColumn_name_value("");
            adapter.getItem(itemPosition).column_unit_key = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty name leaves the row as it was, so an earlier selection survives an empty result.
     */
    private void setMachineMoreResult(int itemPosition, String stringExtra, String stringExtra1) {
        if (!"".equals(stringExtra)) {
            adapter.getItem(itemPosition).setColumn_name_value(stringExtra);
            adapter.getItem(itemPosition).column_unit_key = stringExtra1;
            adapter.notifyDataSetChanged();
        }
    }

    private void setMachineResult(int position, String name, String id) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    private void setModelResult(int position, String name, String id) {
        adapter.getItem(position).setColumn_name_value(name);
        adapter.getItem(position).column_unit_key = id;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first returned product is used. An empty or null list leaves the row untouched.
     */
    private void setProductResult(int position, ArrayList<ValueProductDetail> beans) {

        if (ListUtils.isEmpty(beans)) return;

        adapter.getItem(position).setColumn_name_value(beans.get(0).getItemName());
        adapter.getItem(position).column_unit_key = beans.get(0).getItemId();
        adapter.notifyDataSetChanged();
    }

    private void setRecorderResult(int position, ArrayList<MediaBean> mediaBeans) {
        // An empty or null media list is ignored and does not change the row.
        if (ListUtils.isEmpty(mediaBeans)) return;
        adapter.getItem(position).setMediaValue(mediaBeans);
        adapter.notifyDataSetChanged();
    }

    private void setCustomerResult(int position, String customerNames, String customerIds) {
        adapter.getItem(position).setColumn_name_value(customerNames);
        adapter.getItem(position).column_unit_key = customerIds;
        adapter.notifyDataSetChanged();
    }

    private void setTagResult(int position, String customerNames, String customerIds) {
        adapter.getItem(position).setColumn_name_value(customerNames);
        adapter.getItem(position).column_unit_key = customerIds;
        adapter.notifyDataSetChanged();
    }

    private void setStaffResult(int position, String peopleNames, String peoPleIds) {
        adapter.getItem(position).setColumn_name_value(peopleNames);
        adapter.getItem(position).column_unit_key = peoPleIds;
        adapter.notifyDataSetChanged();
    }

    private void setCollectiionResult(int position, String keyNames, String keys) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.getItem(position).column_unit_key = keys;
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the shown value changes. Any column_unit_key already on the row is kept.
     */
    private void getBillNumber(int position, String keyNames) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.notifyDataSetChanged();
    }


    private void setTransactionResult(int position, String keyNames, String keys) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.getItem(position).column_unit_key = keys;
        adapter.notifyDataSetChanged();
    }

    private void setTimeScreem(int position, String keyNames) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.notifyDataSetChanged();
    }

    private void setAccount(int position, String keyNames) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the account names as JSON text keyed by their index. For example, accounts "A" and
     * "B" give {"0":"A","1":"B"}. If the put fails, the names added before the failure are still
     * stored.
     */
    private void setAccountMultis(int position, List<CompanyAccountBean> companyAccountBean) {
        JSONObject values = new JSONObject();
        try {
            for (int i = 0; i < companyAccountBean.size(); i++) {
                values.put(i + "", companyAccountBean.get(i).getAccount_name());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.getItem(position).setColumn_name_value(values.toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty column_name changes only the title. Otherwise the value, name and title are all
     * replaced, so the row is sent to the server under the new name.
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
     * Replaces the row's unit list with the returned units and clears the key, so the picker
     * string becomes the only selection left on the row.
     */
    private void setHighResult(int position, String pickerValue, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> result) {
        adapter.getItem(position).column_unit = result;
        adapter.getItem(position).setColumn_name_value(pickerValue);
        adapter.getItem(position).column_unit_key = "";
        adapter.notifyDataSetChanged();
    }

    private void setLongTextInputResult(int position, String result) {
        adapter.getItem(position).setColumn_name_value(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the row's sub-columns. The presenter sends these sub-columns as separate top-level
     * entries on save.
     */
    private void setObjectInputResult(int position, String inputString, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        adapter.getItem(position).columns = columns;
        adapter.getItem(position).setColumn_name_value(inputString);
        adapter.notifyDataSetChanged();
    }

    private void setHistoryInputResult(int position, String keyNames) {
        adapter.getItem(position).setColumn_name_value(keyNames);
        adapter.notifyDataSetChanged();
    }

    /**
     * Compresses the picked images into the sheet pictures directory, using a 200 size limit and a
     * 1280 by 720 bound. Progress is shown in onStart and hidden in onSuccess or onError.
     */
    private void setSelectPicsResult(final int position, ArrayList<Local_AddImage> mPics) {

        if (ListUtils.isEmpty(mPics)) return;

        List<File> datas = new ArrayList<>();
        for (Local_AddImage path : mPics) {
            datas.add(new File(path.getImagePath()));
        }
        Luban.compress(datas, new File(FileUtils.getSheetPicsPath()))
                .putGear(4)
                .setMaxSize(200)
                .setMaxHeight(1280).
                setMaxWidth(720).
                launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(List<File> fileList) {

                        if (!ListUtils.isEmpty(fileList)) {
                            for (File file : fileList) {
                                // A compressed file that is not already in the sheet pictures
                                // directory is copied there under a name built from the current
                                // time. The row still records the paths in fileList, not the paths
                                // of the copies.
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
                        // Adds the new images to the row's existing media rather than replacing
                        // them, so picking twice accumulates images.
                        adapter.getItem(position).addMediaValue(mediaBeans);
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
    }

    /**
     * Joins the keys of the selected units with commas. For example, units a, b and c with a and c
     * selected give "a,c," and then "a,c" once the trailing comma is trimmed. With nothing
     * selected, the value becomes "".
     */
    private void setMultiSelectResult(int position, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> result) {

        String values = "";

        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : result) {
            if (columnUnitBean.selected) values = values + columnUnitBean.key + ",";
        }

        if (values.length() > 0) values = values.substring(0, values.length() - 1);

        adapter.getItem(position).setColumn_name_value(values);
        adapter.notifyDataSetChanged();
    }

}
