/*
 * Loads a fast-input record or a blank form from the server, turns it into one flat row list for
 * the screen, and sends edits back as JSON. Before a submit, checkUpload stores the ids and
 * record, files each block's media into per-block lists, and starts one upload per local file,
 * with the counters size and count tracking them. When the last upload finishes, upComplete writes
 * the collected media back onto their columns and calls fastAdd or fastUpdate. transactionData
 * builds the flat key-value object sent by the add, update and price-reminder requests.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CompressImageUyil;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.app.AppManager;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastInputEditTwoPresenter extends BasePresent<FastInputEditTwoView> {

    /**
     * Holds one media list per block, indexed like getBlocks(). It collects remote media found
     * during the scan and the server copies of uploaded files, and each checkUpload call rebuilds
     * it.
     */
    private List<List<MediaBean>> mediabeanLists = new ArrayList<>();
    /**
     * Maps each media bean to the column object it came from. Identity keys, plus the == test in
     * upComplete, keep two beans with the same content tied to their own columns.
     */
    private Map<MediaBean, TransactionSheetForm.GroupsBean.ColumnsBean> mediaColumns = new IdentityHashMap<>();
    /**
     * checkUpload saves these so that upComplete, which runs later from an upload callback, knows
     * what to submit and whether to add or update.
     */
    private String fast_input_id, customized_id;
    private FastInfobean fastInfobean;
    /**
     * size counts the uploads started and count counts the uploads finished, whether or not they
     * succeeded. Completion is detected when the two are equal.
     */
    private int size = 0;
    private int count = 0;


    /**
     * Fetches an existing record by id. On success the screen gets the raw bean and also the row
     * list from transferToColumns. On failure only the server message is shown.
     */
    public void getFastInputInfo(String id, final String customized_id) {
        OKHttpUtils.getFastInputInfo(id, new MyResultCallback<BaseJson<FastInfobean, ?>>() {
            @Override
            public void onResponse(BaseJson<FastInfobean, ?> dataJson) {
                if (dataJson.isSuccess()) {
                    view.showValue(dataJson.getValue());
                    view.showColumns(transferToColumns(dataJson.getValue(), customized_id));
                } else {
                    view.toast(dataJson.getMessage());
                }
            }
        });
    }

    public void getFastInputForm(final String customized_id) {
        OKHttpUtils.getFastInputForm(customized_id, new MyResultCallback<BaseJson<FastInfobean, ?>>() {
            @Override
            public void onResponse(BaseJson<FastInfobean, ?> dataJson) {
                if (dataJson.isSuccess()) {
                    view.showValue(dataJson.getValue());
                    view.showColumns(transferToColumns(dataJson.getValue(), customized_id));
                } else {
                    // On result code 2255 or 2931, the activity currently on top, taken from
                    // AppManager, is finished before the toast. Other failures only show the
                    // message.
                    if (dataJson.getCode() == 2255 || dataJson.getCode() == 2931) {
                        AppManager.getAppManager().currentActivity().finish();
                    }
                    view.toast(dataJson.getMessage());
                }
            }
        });
    }

    public void getTagMessage(String id) {
        OKHttpUtils.getTagMessage(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> dataJson) {
                // The message is shown only when it is non-empty and differs from that literal.
                // Otherwise nothing reaches the screen.
                if (!StringUtils.isEmpty(dataJson.getMessage()) && !dataJson.getMessage().equals("操作成功")) {
                    view.showTagMessage(dataJson.getMessage());
                }
            }
        });
    }

    /**
     * 添加工作表内容
     */
    void fastAdd(final String customized_id, FastInfobean submitBeans) {
        // Progress is hidden in onFinish of the request below. That request is sent even if
        // building the body failed partway.
        view.showProgress();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("customized_id", customized_id);
            // Columns of all blocks are flattened into one list, so the server gets a single
            // blocks object of name-value pairs with no block boundaries. When a name appears in
            // two blocks, the later block's value is the one kept.
            List<TransactionSheetForm.GroupsBean.ColumnsBean> columns=new ArrayList<>();
            for (FastInfobean.BlockBean blockBean:submitBeans.getBlocks()){
                columns.addAll(blockBean.columns);
            }
            jsonObj.put("blocks", transactionData(columns, ""));
            Gson gson = new GsonBuilder()
                    //不导出实体中没有用@Expose注解的属性
                    .excludeFieldsWithoutExposeAnnotation()

                    //当字段值为空或null时，依然对该字段进行转换
                    .serializeNulls()
                    //防止特殊字符出现乱码
                    .disableHtmlEscaping()
                    .create();
            JSONArray arrays = new JSONArray();
            for (FastInfobean.ChoiceBean choiceBean : submitBeans.getOther_choices()) {
                // Choices with an empty value are left out of other_choices. Each kept choice
                // becomes a JSONObject parsed from its Gson text.
                if (!StringUtils.isEmpty(choiceBean.getChoice_value())) {
                    arrays.put(new JSONObject(gson.toJson(choiceBean)));
                }
            }
            jsonObj.put("other_choices", arrays);

        } catch (JSONException e) {
            // A JSONException only prints its trace, and the fields put so far are still sent.
            e.printStackTrace();
        }

        OKHttpUtils.fastAdd(jsonObj.toString(), new MyResultCallback<BaseJson<FastBeanResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<FastBeanResponse, ?> dataJson) {
                // On success the response value goes to the screen. The server message is shown
                // either way.
                super.onResponse(dataJson);
                if (dataJson.isSuccess()) {
                    view.success(dataJson.getValue());
                }
                view.toast(dataJson.getMessage());
            }


            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 修改工作表内容 fast_input_id 修改时的id
     */
    public void fastUpdate(final String fast_input_id, final String customized_id, FastInfobean submitBeans) {
        // Builds the same body as fastAdd but sends it with fast_input_id to the update endpoint.
        // Success and message handling match fastAdd.
        view.showProgress();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("customized_id", customized_id);
            List<TransactionSheetForm.GroupsBean.ColumnsBean> columns=new ArrayList<>();
            for (FastInfobean.BlockBean blockBean:submitBeans.getBlocks()){
                columns.addAll(blockBean.columns);
            }
            jsonObj.put("blocks", transactionData(columns, ""));
            Gson gson = new GsonBuilder()
                    //不导出实体中没有用@Expose注解的属性
                    .excludeFieldsWithoutExposeAnnotation()

                    //当字段值为空或null时，依然对该字段进行转换
                    .serializeNulls()
                    //防止特殊字符出现乱码
                    .disableHtmlEscaping()
                    .create();
            JSONArray arrays = new JSONArray();
            for (FastInfobean.ChoiceBean choiceBean : submitBeans.getOther_choices()) {
                if (!StringUtils.isEmpty(choiceBean.getChoice_value())) {
                    arrays.put(new JSONObject(gson.toJson(choiceBean)));
                }
            }
            jsonObj.put("other_choices", arrays);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.updatefast(fast_input_id, jsonObj.toString(), new MyResultCallback<BaseJson<FastBeanResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<FastBeanResponse, ?> dataJson) {
                super.onResponse(dataJson);
                if (dataJson.isSuccess()) {
                    view.success(dataJson.getValue());
                }
                view.toast(dataJson.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Builds the flat request object from a column list. Each control type decides which key and
     * which value it writes, later writes to the same key replace earlier ones, and data_id is
     * added only when non-empty. Key order in the result follows the HashMap, not the column
     * order.
     */
    public static JSONObject transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns, String data_id) {
        Map<String, String> maps = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : columns) {
            if (columnsBean.column_control == TransactionSheetForm.SECTION) {
                // 分组标题 需要去掉 这时我们自己添加的数据
                continue;
            }
            switch (columnsBean.column_control) {
                case TransactionSheetForm.ITEM_TEXT_NO:
                case TransactionSheetForm.ITEM_TEXT_NO_2:
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                case TransactionSheetForm.ITEM_TIME_SCREEM:
                case TransactionSheetForm.ITEM_BILL_CHOOSE:
                case TransactionSheetForm.ITEM_ACCOUNT_USR:
                case TransactionSheetForm.ITEM_COLOR_LIST:
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                    maps.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    // A non-editable column, flagged "1", is left out entirely, including its
                    // unit. Any other flag, or null, is sent.
                    if (columnsBean.column_non_editable != null && columnsBean.column_non_editable.equals("1")) {
                        continue;
                    }
                    maps.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    //  单位
                    if (!ListUtils.isEmpty(columnsBean.column_unit)) {
                        if (columnsBean.getSelectUnit() != null) {
                            // With a chosen unit a second key is added. For example, column weight
                            // with unit key kg yields both weight and weight_unit = kg.
                            maps.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                        }
                    }
                    break;
                case TransactionSheetForm.ITEM_WARE_HOUSE:
                    // An empty warehouse value writes no key at all, unlike the plain text types,
                    // which send even empty values.
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                        maps.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    }
                    break;
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                    maps.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    // A non-empty column_unit_key replaces the value just put under the same name.
                    if (!StringUtils.isEmpty(columnsBean.column_unit_key)) {
                        maps.put(columnsBean.column_name, columnsBean.column_unit_key);
                    }
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                case TransactionSheetForm.ITEM_VOICE:
                    // Each comma-separated URL is reduced to the file name URLUtil.guessFileName
                    // derives from it, and the names are rejoined with commas: two URLs give two
                    // names and one comma. An empty value still sends an empty string.
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                        //单独处理url
                        String[] str_url = columnsBean.getColumn_name_value().split(",");
                        String[] fileNames = new String[str_url.length];
                        for (int i = 0; i < str_url.length; i++) {// 获取文件名.后缀名
                            fileNames[i] = URLUtil.guessFileName(str_url[i], "", "");
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String fileName : fileNames) {
                            sb.append(fileName).append(",");
                        }
                        // Drops the trailing comma. The guard matters when split returns no parts,
                        // as for a value made only of commas.
                        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                        maps.put(columnsBean.column_name, sb.toString());
                    } else {

                        maps.put(columnsBean.column_name, "");
                    }
                    break;
                case TransactionSheetForm.ITEM_OBJECT:
                    // An object column without sub-columns writes nothing. Otherwise its own value
                    // is sent, and each non-empty sub-column is added under its own name in the
                    // same flat map.
                    if (ListUtils.isEmpty(columnsBean.columns))
                        continue;
                    maps.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columnsBean.columns) {
                        if (!StringUtils.isEmpty(bean.getColumn_name_value())) {
                            maps.put(bean.column_name, bean.getColumn_name_value());
                        }
                    }

                    break;
                case TransactionSheetForm.ITEM_WARE_GOODS:
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {

                        // A non-empty value only gates the write. What is sent is the column's
                        // unit key, not its value.
                        maps.put(columnsBean.column_name, columnsBean.getColumn_unit_key());
                    }
                    break;
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                case TransactionSheetForm.ITEM_MODEL_LIST:
                case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                case TransactionSheetForm.ITEM_TAG_MILTIS:
                case TransactionSheetForm.ITEM_STAFF_MULTIS:
                case TransactionSheetForm.ITEM_APPROVER:
                case TransactionSheetForm.ITEM_COLLECTION_PNAME:
                case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS:
                case TransactionSheetForm.ITEM_PRODUCT_SIMPLE:
                    // These list types send column_unit_key under the key of the first entry of
                    // column_unit, not under column_name. With no units, nothing is written.
                    if (ListUtils.isEmpty(columnsBean.column_unit))
                        break;
                    maps.put(columnsBean.column_unit.get(0).key, columnsBean.column_unit_key);
                    break;
                default:
                    break;
            }
        }


        JSONObject parentJsonObj = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key. Columns whose value
            // is null are therefore absent from the result rather than sent as null.
            for (String key : maps.keySet()) {
                parentJsonObj.put(key, maps.get(key));
            }
            if (!StringUtils.isEmpty(data_id)) {
                parentJsonObj.put("data_id", data_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parentJsonObj;
    }

    /**
     * Flattens a record into the row list the screen shows: an optional order-number row, then for
     * each block a header row, its columns, and one extra row if it has sign or tags. For example,
     * with no order number, a block of 3 columns with tags and a block of 2 columns without either
     * give 1+3+1+1+2 = 8 rows.
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(FastInfobean fastInfobean, String customized_id) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
        if (!StringUtils.isEmpty(fastInfobean.documentary_numbers)) {
            TransactionSheetForm.GroupsBean.ColumnsBean orderNumber = new TransactionSheetForm.GroupsBean.ColumnsBean();
            // Negative controls mark the rows this method creates: -1002 for the order number, -1
            // for a block header and -1003 for sign and tags.
            orderNumber.column_control = -1002;
            orderNumber.column_title = "订单号";
            orderNumber.column_name = "订单号";
            orderNumber.column_name_value = fastInfobean.documentary_numbers;
            columns.add(orderNumber);
        }
        if (!ListUtils.isEmpty(fastInfobean.getBlocks())) {
            for (FastInfobean.BlockBean block : fastInfobean.getBlocks()) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : block.columns) {
                    // Block-level affair and edit settings are copied onto each column, so a row
                    // carries them without needing its block.
                    columnsBean.affair_id = block.affair_id;
                    columnsBean.editOption = block.editOption;
                    columnsBean.editOptionMessage = block.editOptionMessage;
                }
                TransactionSheetForm.GroupsBean.ColumnsBean blockHeader = new TransactionSheetForm.GroupsBean.ColumnsBean();
                blockHeader.column_control = -1;
                blockHeader.column_name = block.block_name;
                columns.add(blockHeader);
                if (!ListUtils.isEmpty(block.columns)) {
                    columns.addAll(block.columns);
                }
                if (!ListUtils.isEmpty(block.sign) || !ListUtils.isEmpty(block.tags)) {
                    TransactionSheetForm.GroupsBean.ColumnsBean signBean = new TransactionSheetForm.GroupsBean.ColumnsBean();
                    signBean.column_control = -1003;
                    signBean.column_name = "标记标签";
                    if (!ListUtils.isEmpty(block.sign)) {
                        // Sign and tags travel as Gson JSON text, in column_name_value and
                        // column_unit_key of the extra row. Either one may stay unset.
                        signBean.column_name_value = new Gson().toJson(block.sign);
                    }
                    if (!ListUtils.isEmpty(block.tags)) {
                        signBean.column_unit_key = new Gson().toJson(block.tags);
                    }
                    columns.add(signBean);
                }
            }
        }
        // The block's own column objects are added by reference, so they get customized_id written
        // on them too.
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columns) {
            bean.customized_id = customized_id;
        }
        return columns;

    }

    /**
     * Prepares a submit: resets both counters, stores the ids and record, rebuilds the per-block
     * lists and column map, and scans each block. Returns true after showing progress when any
     * block has a picture or voice column with uploads. upComplete is reached only from an
     * upload's onFinish, once count equals size.
     */
    boolean checkUpload(String fast_input_id, String customized_id, FastInfobean submitBeans) {
        size = 0;
        count = 0;
        List<Boolean> upLoads = new ArrayList<>();
        this.fast_input_id = fast_input_id;
        this.customized_id = customized_id;
        this.fastInfobean = submitBeans;
        mediabeanLists.clear();
        mediaColumns.clear();
        int position = 0;
        for (FastInfobean.BlockBean block : this.fastInfobean.getBlocks()) {
            List<MediaBean> mediaBeans = new ArrayList<>();
            // The empty list is added before scanning, so its index in mediabeanLists matches the
            // block index used by the uploads and by upComplete.
            mediabeanLists.add(mediaBeans);
            // Every block is scanned, even after one returns true, so uploads start for all of
            // them.
            upLoads.add(checkUpload(position, block.columns));
            position++;
        }
        if (upLoads.contains(true)) {
            view.showProgress();
            return true;
        }
        return false;
    }

    /**
     * Every column of control 4 or 5 with a non-empty upload list is handled, and each media item
     * remembers its column. Local media are counted and uploaded; remote ones go straight into
     * this block's list.
     */
    private boolean checkUpload(int position, List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {
        boolean found = false;
        for (int i = 0; i < columns.size(); i++) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = columns.get(i);
            switch (columnsBean.column_control) {
                case TransactionSheetForm.ITEM_PICTURE:
                    // The guard tests getUploadList, while the loop walks getMediaBeanList. found
                    // becomes true even when every item is remote and nothing is uploaded.
                    if (columnsBean.getUploadList() != null && columnsBean.getUploadList().size() > 0) {
                        for (MediaBean mediaBean : columnsBean.getMediaBeanList()) {
                            mediaColumns.put(mediaBean, columnsBean);
                            if (mediaBean.isLocal()) {
                                // size grows before the upload starts, so it counts every request
                                // that will later reach onFinish.
                                size++;
                                uploadPicture(position, mediaBean);
                            } else {
                                mediabeanLists.get(position).add(mediaBean);
                            }
                        }
                        found = true;
                    }
                    break;
                case TransactionSheetForm.ITEM_VOICE:
                    if (columnsBean.getUploadList() != null && columnsBean.getUploadList().size() > 0) {
                        for (MediaBean mediaBean : columnsBean.getMediaBeanList()) {
                            mediaColumns.put(mediaBean, columnsBean);
                            if (mediaBean.isLocal()) {
                                size++;
                                uploadVoice(position, mediaBean);
                            } else {
                                mediabeanLists.get(position).add(mediaBean);
                            }
                        }
                        found = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return found;

    }

    /**
     * Uploads one local picture. On success a new bean with the returned URL inherits the local
     * bean's column and joins the block's list. A failed upload adds nothing but still counts in
     * onFinish, so the submit goes ahead without that file.
     */
    private void uploadPicture(final int position, final MediaBean uploadUrl) {
        view.showProgress();
        OKHttpUtils.commonUpload(new File(uploadUrl.url), 27, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> result) {
                if (result.isSuccess()) {
                    MediaBean mediaBean = new MediaBean();
                    mediaBean.url = result.getValue().getUrl();
                    mediaColumns.put(mediaBean, mediaColumns.get(uploadUrl));
                    mediabeanLists.get(position).add(mediaBean);

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                upCountAdd();
                // Whichever picture or voice callback finishes last runs upComplete, so uploads
                // may end in any order.
                if (count == size) {
                    CompressImageUyil.position = 0;
                    //全部上传完成
                    upComplete();

                }
            }


        });
    }

    /**
     * Increments under the presenter's lock. The count == size checks in the callbacks read count
     * outside that lock.
     */
    private synchronized void upCountAdd() {
        count++;
    }

    /**
     * Works like uploadPicture, but sends the file as video/mp4 under "_media" and does not show
     * progress itself.
     */
    private void uploadVoice(final int position, final MediaBean uploadUrl) {
        OKHttpUtils.commonUpload(new File(uploadUrl.url), 27, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> result) {
                if (result.isSuccess()) {
                    String url = result.getValue().getUrl();
                    MediaBean mediaBean = new MediaBean();
                    // Only a returned URL containing @ is kept, cut before the first @, so
                    // "a/b.mp4@x" becomes "a/b.mp4". A URL without @ adds nothing, yet still
                    // counts as finished.
                    if (url.contains("@")) {
                        mediaBean.url = url.substring(0, url.indexOf("@"));
                        mediaColumns.put(mediaBean, mediaColumns.get(uploadUrl));
                        mediabeanLists.get(position).add(mediaBean);

                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }


            @Override
            public void onFinish() {
                upCountAdd();
                if (size == count) {
                    //全部上传完成
                    upComplete();
                }
            }
        });

    }

    /**
     * Writes the media of each non-empty block list into the control 4 or 5 column of the matching
     * block that they belong to. It then adds when fast_input_id is empty and updates otherwise.
     */
    private void upComplete() {
        // Remote media were added during the scan and uploaded copies only as they finished. A
        // column's new value therefore lists its remote items first, then the uploads in finishing
        // order.
        for (List<MediaBean> beans : mediabeanLists) {
            if (ListUtils.isEmpty(beans)) {
                continue;
            }
            // The block index is recovered with indexOf on the outer list and used to pick the
            // block.
            int position = mediabeanLists.indexOf(beans);
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : fastInfobean.getBlocks().get(position).columns) {
                if (columnsBean.column_control != TransactionSheetForm.ITEM_VOICE && columnsBean.column_control != TransactionSheetForm.ITEM_PICTURE) {
                    continue;
                }
                List<MediaBean> columnBeans = new ArrayList<>();
                for (MediaBean bean : beans) {
                    // == compares against the exact column object stored in mediaColumns, so each
                    // column receives only its own media.
                    if (mediaColumns.get(bean) == columnsBean) {
                        columnBeans.add(bean);
                    }
                }
                // A column with no collected media keeps its old value instead of being cleared.
                if (!columnBeans.isEmpty()) {
                    columnsBean.setMediaValue(columnBeans);
                }
            }
        }
        if (StringUtils.isEmpty(fast_input_id)) {
            fastAdd(customized_id, fastInfobean);
        } else {
            fastUpdate(fast_input_id, customized_id, fastInfobean);
        }
    }

    /**
     * Saves reminder settings. On success the screen gets the returned bean, and its
     * documentary_copy_order is stored through SPUtil. Progress is hidden whether or not the call
     * succeeds.
     */
    public void updateReminder(ReminderBean bean) {
        view.showProgress();
        OKHttpUtils.updateReminderInfo(bean, new MyResultCallback<BaseJson<ReminderBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, ?> dataJson) {
                if (dataJson.isSuccess()) {
                    view.setReMinder(dataJson.getValue());
                    SPUtil.getInstance().putDocumentary_copy_order(dataJson.getValue().getDocumentary_copy_order());
                }

            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Sends the whole record, flattened through transactionData without a data_id, together with
     * the price reminder's affair_id. On success the result goes to showPrice, with position
     * passed as both position and key.
     */
    public void getAffairPriceReminder(FastInfobean bean, final int position) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columns=new ArrayList<>();
        for (FastInfobean.BlockBean blockBean:bean.getBlocks()){
            columns.addAll(blockBean.columns);
        }
        String data = transactionData(columns, "").toString();
        OKHttpUtils.getAffairPriceReminder(bean.price_reminder.affair_id, data, new MyResultCallback<BaseJson<ReminderInfoBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderInfoBean, ?> dataJson) {
                if (dataJson.isSuccess()) {
                    view.showPrice(dataJson.getValue(), position, position);
                }
            }
        });
    }
}
