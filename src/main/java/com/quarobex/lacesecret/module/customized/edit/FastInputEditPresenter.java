/*
 * Loads a fast-input form, turns it into editable rows, and saves those rows back, uploading any
 * local media or attachment files first. getFastInputInfo loads an existing entry and
 * getFastInputForm loads a blank one. Both pass the result through getTransactionData, which
 * copies each group's column template into one row per stored value and then hands the filled
 * object to the view. To save, the caller runs checkUpload first. It resets the shared buckets and
 * counters and starts one upload per local file. When the number of finished uploads reaches the
 * number started, upComplete writes the uploaded items into their columns and sends fastAdd or
 * fastUpdate, both of which serialize rows through transactionData.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.util.Log;
import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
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
import java.util.Set;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastInputEditPresenter extends BasePresent<FastInputEditView> {

    /**
     * Buckets indexed by group and then by row, in the same order as getGroups() and
     * columnsBeanLists. They collect the media items each row will finally hold. checkUpload and
     * the upload callbacks fill them, and upComplete reads them.
     */
    private List<List<List<MediaBean>>> mediabeanListLists = new ArrayList<>();
    /**
     * Keyed by object identity, so two MediaBean objects with equal fields still map separately.
     * Each item, including the new bean built from an upload result, maps to the column object it
     * belongs to.
     */
    private Map<MediaBean, TransactionSheetForm.GroupsBean.ColumnsBean> mediaColumns = new IdentityHashMap<>();
    /**
     * Number of local uploads started in the current save. count is the number whose request has
     * finished, whether it succeeded or failed; when the two match, upComplete runs.
     */
    private int size = 0;
    private int count = 0;
    /**
     * The next four fields hold checkUpload's arguments so that upComplete can submit after the
     * asynchronous uploads end.
     */
    private String customized_id;
    private FastInfobean fastInfobean;
    private String delete_datas;
    private String fast_input_id;

    /**
     * Passes false to getTransactionData, so only rows that already have stored values are built.
     */
    public void getFastInputInfo(final String fast_input_id, final String customized_id) {
        OKHttpUtils.getFastInputInfo(fast_input_id, new MyResultCallback<BaseJson<FastInfobean, ?>>() {
            @Override
            public void onResponse(BaseJson<FastInfobean, ?> response) {
                if (response.isSuccess()) {
                    view.setCache(response.getValue());
                    getTransactionData(response.getValue(), customized_id, false);
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * Passes true, so groups of type "0" or with group_unfold "1" also get an empty row in front
     * of any stored rows.
     */
    public void getFastInputForm(final String customized_id) {
        OKHttpUtils.getFastInputForm(customized_id, new MyResultCallback<BaseJson<FastInfobean, ?>>() {
            @Override
            public void onResponse(BaseJson<FastInfobean, ?> response) {
                if (response.isSuccess()) {
                    view.setCache(response.getValue());
                    getTransactionData(response.getValue(), customized_id, true);
                } else {
                    // For these two result codes the current activity is closed, and the message
                    // is still toasted.
                    if (response.getCode() == 2255 || response.getCode() == 2931) {
                        AppManager.getAppManager().currentActivity().finish();
                    }
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * Body shape: {customized_id, groups:[{group_name, group_values:[one object per row]}],
     * other_choices:[...]}. Rows go through transactionData with an empty data_id, so no row
     * carries a data_id key. A JSONException stops the build, but whatever was already put is
     * still sent.
     */
    public void fastAdd(final String customized_id, FastInfobean fastInfobean) {
        view.showProgress();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customized_id", customized_id);
            JSONArray arrayGroups = new JSONArray();
            for (FastInfobean.GroupBean group : fastInfobean.getGroups()) {
                JSONObject groupJsonObject = new JSONObject();
                groupJsonObject.put("group_name", group.getGroup_name());
                JSONArray groupArray = new JSONArray();
                for (FastInfobean.ColumnsBeanList columnsBeanList : group.columnsBeanLists) {
                    groupArray.put(transactionData(columnsBeanList.columns, "", ""));
                }
                groupJsonObject.put("group_values", groupArray);
                arrayGroups.put(groupJsonObject);
            }
            jsonObject.put("groups", arrayGroups);
            // Only @Expose fields are serialized, nulls stay as explicit nulls, and HTML
            // characters are not escaped. Choices with an empty value are left out of the array.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().disableHtmlEscaping().create();
            JSONArray jsonAray = new JSONArray();
            for (FastInfobean.ChoiceBean choiceBean : fastInfobean.getOther_choices()) {
                if (!StringUtils.isEmpty(choiceBean.getChoice_value())) {
                    jsonAray.put(new JSONObject(gson.toJson(choiceBean)));
                }
            }
            jsonObject.put("other_choices", jsonAray);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        OKHttpUtils.fastAdd(jsonObject.toString(), new MyResultCallback<BaseJson<FastBeanResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<FastBeanResponse, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.success(response.getValue());
                }
                // The server message is toasted on failure and on success alike.
                view.toast(response.getMessage());
            }


            @Override
            public void onFinish() {
                // onFinish hides the progress shown at the top of the method, whatever the
                // outcome.
                view.hideProgress();
            }
        });
    }

    /**
     * Builds the same body as fastAdd, plus delete_datas when it is non-empty. Each row also
     * passes its data_id and inventory_notice_change, so stored rows carry those keys and new
     * rows, whose values are empty, do not.
     */
    public void fastUpdate(String fast_input_id, final String customized_id, FastInfobean fastInfobean, String delete_datas) {
        view.showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customized_id", customized_id);
            if (!StringUtils.isEmpty(delete_datas)) {
                jsonObject.put("delete_datas", delete_datas);
            }
            JSONArray arrayGroups = new JSONArray();
            for (FastInfobean.GroupBean group : fastInfobean.getGroups()) {
                JSONObject groupJsonObject = new JSONObject();
                groupJsonObject.put("group_name", group.getGroup_name());
                JSONArray groupArray = new JSONArray();
                for (FastInfobean.ColumnsBeanList columnsBeanList : group.columnsBeanLists) {
                    groupArray.put(transactionData(columnsBeanList.columns, columnsBeanList.data_id, columnsBeanList.inventory_notice_change));
                }
                groupJsonObject.put("group_values", groupArray);
                arrayGroups.put(groupJsonObject);
            }
            jsonObject.put("groups", arrayGroups);
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().disableHtmlEscaping().create();
            JSONArray jsonAray = new JSONArray();
            for (FastInfobean.ChoiceBean choiceBean : fastInfobean.getOther_choices()) {
                if (!StringUtils.isEmpty(choiceBean.getChoice_value())) {
                    jsonAray.put(new JSONObject(gson.toJson(choiceBean)));
                }
            }
            jsonObject.put("other_choices", jsonAray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        Log.e("delete_datas", "data:=> " + data);
        OKHttpUtils.updatefast(fast_input_id, data, new MyResultCallback<BaseJson<FastBeanResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<FastBeanResponse, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.success(response.getValue());
                }
                view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getTagMessage(String sign) {
        OKHttpUtils.getTagMessage(sign, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // A message is shown only when it is non-empty and differs from the generic
                // success text.
                if (!StringUtils.isEmpty(response.getMessage()) && !response.getMessage().equals("操作成功")) {
                    view.showTagMessage(response.getMessage());
                }
            }
        });
    }

    /**
     * Works in place on froms: each group's columnsBeanLists is rebuilt from group.getColumns()
     * and group.getGroup_values(). For a value row whose name columns hold {column_name "a", value
     * "5"}, the template copy named "a" gets value "5" and that name column's unit key.
     */
    private void getTransactionData(FastInfobean froms, String customized_id, boolean strucutre) {
        Log.d("customized_ida", "transactionData: " + customized_id);
        for (FastInfobean.GroupBean group : froms.getGroups()) {
            // A new list replaces any rows from an earlier load, so reloading does not add rows
            // twice.
            group.columnsBeanLists = new ArrayList<>();
            if (strucutre) {
                if ("0".equals(group.getGroup_type()) || "1".equals(group.group_unfold)) {
                    FastInfobean.ColumnsBeanList row = new FastInfobean.ColumnsBeanList();
                    row.columns = columnsBeanCopy(group.getColumns(), customized_id);
                    group.columnsBeanLists.add(row);
                }
            }
            for (FastInfobean.GroupValueBean group_value : group.getGroup_values()) {
                // Each row gets its own copy, so editing one row's columns never changes another
                // row or the template.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> copy = columnsBeanCopy(group.getColumns(), customized_id);
                for (TransactionSheetForm.GroupsBean.ColumnsBean targetColumn : copy) {
                    Log.d("customized_id", "transactionData: " + customized_id + targetColumn.column_title);
                    targetColumn.customized_id = customized_id;
                    for (FastInfobean.GroupValueBean.ColumnsNamebean columnsNamebean : group_value.getName_columns()) {
                        if (columnsNamebean.getColumn_name().equals(targetColumn.column_name)) {
                            targetColumn.setColumn_name_value(columnsNamebean.getColumn_name_value()); //setvalue
                            targetColumn.column_unit_key = columnsNamebean.getColumn_unit_key();

                            if (ListUtils.isEmpty(targetColumn.columns)) {
                                // Skips only the sub-column fill for this match; the other name
                                // columns are still checked.
                                continue;
                            }

                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : targetColumn.columns) {
                                for (FastInfobean.GroupValueBean.ColumnsNamebean columnsNamebean1 : columnsNamebean.getColumns()) {
                                    if (columnsNamebean1.getColumn_name().equals(columnsBean.column_name)) {
                                        columnsBean.setColumn_name_value(columnsNamebean1.getColumn_name_value());
                                        columnsBean.column_unit_key = columnsNamebean1.getColumn_unit_key();
                                    }
                                }
                            }
                        }
                    }
                }
                FastInfobean.ColumnsBeanList row = new FastInfobean.ColumnsBeanList();
                row.columns = copy;

                row.data_id = group_value.getData_id();
                row.batch_choice_names = group_value.getBatch_choice_names();

                row.sign = group_value.getSign();

                // Tags, edit options and the inventory flag are copied onto the row so that
                // fastUpdate and the view can read them per row.
                row.tags = group_value.tags;
                row.editOption = group_value.editOption;
                row.editOptionMessage = group_value.editOptionMessage;

                row.inventory_notice_change = group_value.inventory_notice_change;

                group.columnsBeanLists.add(row);
            }
        }
        // The view receives the same object that was passed in, now with its rows filled.
        view.showValue(froms);
    }

    /**
     * Field-by-field copy. Sub-columns are copied the same way into a new list, and customized_id
     * is taken from the argument.
     */
    public List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanCopy(List<TransactionSheetForm.GroupsBean.ColumnsBean> beans, String customized_id1) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : beans) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = new TransactionSheetForm.GroupsBean.ColumnsBean();

            columnsBean.column_id = bean.column_id;
            columnsBean.column_is_require = bean.column_is_require;
            columnsBean.column_is_summary = bean.column_is_summary;
            columnsBean.column_order = bean.column_order;
            // Recursion keeps a null sub-column list as null and gives a non-null one fresh
            // copies.
            columnsBean.columns = bean.columns == null ? null : columnsBeanCopy(bean.columns, customized_id1);
            columnsBean.column_title = bean.column_title;
            columnsBean.column_name = bean.column_name;
            columnsBean.column_control = bean.column_control;
            columnsBean.column_detachable = bean.column_detachable;
            columnsBean.column_non_editable = bean.column_non_editable;
            //value
            columnsBean.column_name_value = bean.column_name_value;
            columnsBean.column_unit_key = bean.column_unit_key;

            columnsBean.column_unit = bean.column_unit;
            columnsBean.column_type = bean.column_type;
            columnsBean.column_rule = bean.column_rule;
            columnsBean.column_default = bean.column_default;
            columnsBean.column_set_default = bean.column_set_default;
            Log.d("columnsBeanCopy", "columnsBeanCopy: " + bean.column_title + "===" + bean.column_default);
            columnsBean.customized_id = customized_id1;

            list.add(columnsBean);
        }

        return list;
    }

    /**
     * Flattens one row into a single JSON object keyed by column_name, picking the value by
     * column_control. Sections and controls without a case add nothing. Keys go through a HashMap,
     * so a later column with the same name overwrites an earlier one, and key order does not
     * follow column order.
     */
    public static JSONObject transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans, String data_id, String inventory_notice_change) {
        JSONObject jsonObject = new JSONObject();

        Map<String, String> map = new HashMap<>();

        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columnsBeans) {


            if (bean.column_control == TransactionSheetForm.SECTION) { //分组
                continue;

            }
            switch (bean.column_control) {
                case 0: //单行
                case 13: { //手机号
                    // Non-editable single-line or phone columns are not sent. Editable ones also
                    // send the selected unit's key under column_name + "_unit" when units exist.
                    if (bean.column_non_editable != null && bean.column_non_editable.equals("1")) break;
                    map.put(bean.column_name, bean.getColumn_name_value());
                    if (!ListUtils.isEmpty(bean.column_unit)) {
                        if (bean.getSelectUnit() != null) {
                            map.put(bean.column_name + "_unit", bean.getSelectUnit().key);
                        }
                    }
                    break;
                }

                case 1://多行
                case 6://整数
                case 11: //邮箱
                case 3: {//小数
                    map.put(bean.column_name, bean.getColumn_name_value());
                    break;
                }

                case 2: { //单选
                    map.put(bean.column_name, bean.getColumn_name_value());
                    // A non-empty unit key replaces the displayed value. For example, value "Red"
                    // with unit key "2" is sent as "2".
                    if (!StringUtils.isEmpty(bean.column_unit_key)) {
                        map.put(bean.column_name, bean.column_unit_key);
                    }
                    break;
                }

                // only the unit key is sent for these controls
                case 7: //人脸录入
                case 9: //指纹录入
                case 10: //卡号录入
                case 14:
                case 16:
                case 17:
                case 18:
                case 20:
                case 24: //门禁
                case 28: //已读未读
                case 29:
                case 40: {
                    // The value is stored under the first unit's key instead of column_name;
                    // columns without units send nothing.
                    if (ListUtils.isEmpty(bean.column_unit)) break;
                    map.put(bean.column_unit.get(0).key, bean.column_unit_key);
                    break;
                }
                case 4: //多媒体
                case 5: { //附件
                    // The comma-separated list is reduced to the file name URLUtil.guessFileName
                    // derives from each entry, then joined again with commas. An empty value sends
                    // an empty string.
                    if (!StringUtils.isEmpty(bean.getColumn_name_value())) {
                        String[] split = bean.getColumn_name_value().split(",");
                        String[] fileNames = new String[split.length];
                        for (int i = 0; i < split.length; i++) {
                            fileNames[i] = URLUtil.guessFileName(split[i], "", "");
                        }
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < fileNames.length; i++) {
                            sb.append(fileNames[i]).append(",");
                        }
                        // Drops the trailing comma added after the last name.
                        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                        map.put(bean.column_name, sb.toString());
                    } else {
                        map.put(bean.column_name, "");
                    }
                    break;
                }

                case 23:
                case 41: // 地址
                case 34: //人员
                case 35: //部门
                case 53: //物资
                case 54: //订单
                case 43:
                case 12: {
                    map.put(bean.column_name, bean.getColumn_name_value());
                    break;
                }
                case 8: {
                    if (ListUtils.isEmpty(bean.columns)) {
                        // Here continue applies to the outer for loop, so a column without
                        // sub-columns is skipped completely. Otherwise the parent value is sent,
                        // plus each non-empty sub-column value under its own name.
                        continue;
                    }
                    map.put(bean.column_name, bean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : bean.columns) {
                        if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                            map.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                        }
                    }

                    break;

                }

            }
        }


        try {

            Set<String> strings = map.keySet();
            for (String key : strings) {
                jsonObject.put(key, map.get(key));
            }
            // data_id and inventory_notice_change are added only when non-empty, so the add path
            // never sends them.
            if (!StringUtils.isEmpty(data_id)) {
                jsonObject.put("data_id", data_id);
            }
            if (!StringUtils.isEmpty(inventory_notice_change)) {
                jsonObject.put("inventory_notice_change", inventory_notice_change);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Passes an empty inventory_notice_change, so that key is always left out.
     */
    public static JSONObject transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans, String data_id) {

        return transactionData(columnsBeans, data_id, "");
    }

    /**
     * Must run after the rows are built, since it walks columnsBeanLists. It creates one bucket
     * per group and row in matching order, and returns true when any row has a media or attachment
     * column with a non-empty upload list. On true, submission happens later from upComplete. On
     * false, nothing is sent here.
     */
    public boolean checkUpload(String fast_input_id, String customized_id, FastInfobean fastData, String delete_datas) {
        this.size = 0;
        this.count = 0;
        mediabeanListLists.clear();
        mediaColumns.clear();
        this.delete_datas = delete_datas;
        //pic
        List<Boolean> booleans = new ArrayList<>();
        this.customized_id = customized_id;
        this.fastInfobean = fastData;
        this.fast_input_id = fast_input_id;
        for (FastInfobean.GroupBean group : fastData.getGroups()) {
            int parentIndex = fastData.getGroups().indexOf(group);
            List<List<MediaBean>> mediaBeanLists = new ArrayList<>();
            mediabeanListLists.add(mediaBeanLists);
            for (FastInfobean.ColumnsBeanList columnsBeanList : group.columnsBeanLists) {
                int index = group.columnsBeanLists.indexOf(columnsBeanList);
                mediaBeanLists.add(new ArrayList<MediaBean>());
                // Uploads for earlier rows may already be running while later rows are still being
                // scanned.
                booleans.add(checkUpload(parentIndex, index, columnsBeanList.columns));
            }
        }
        boolean hasUploads = booleans.contains(true);
        if (hasUploads) {
            view.showProgress();
        }
        return hasUploads;

    }

    /**
     * In a row, every media (4) or attachment (5) column with a non-empty upload list is handled,
     * and each item remembers its column. Remote items are bucketed now, and local items are added
     * after their upload, so they come after the remote ones.
     */
    private boolean checkUpload(int parentIndex, int index, List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans) {
        boolean found = false;
        for (int i = 0; i < columnsBeans.size(); i++) {
            final TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = columnsBeans.get(i);
            switch (columnsBean.column_control) {
                case 4: //多媒体
                    if (columnsBean.getUploadList() == null || columnsBean.getUploadList().size() <= 0) {
                        break;
                    }
                    for (MediaBean mediaBean : columnsBean.getMediaBeanList()) {
                        mediaColumns.put(mediaBean, columnsBean);
                        if (mediaBean.isLocal()) {
                            // size is raised before the request starts, so this upload is counted
                            // before its onFinish can compare.
                            size++;
                            uploadPicture(parentIndex, index, i, mediaBean);
                            continue;
                        }
                        // Remote items keep their existing url and go straight into the row's
                        // bucket.
                        mediabeanListLists.get(parentIndex).get(index).add(mediaBean);
                    }
                    // found is set even when every item is remote; in that case size gets no
                    // increase for this column.
                    found = true;
                    break;
                case 5: //附件
                    if (columnsBean.getUploadList() == null || columnsBean.getUploadList().size() <= 0) {
                        break;
                    }
                    for (MediaBean mediaBean : columnsBean.getMediaBeanList()) {
                        mediaColumns.put(mediaBean, columnsBean);
                        if (mediaBean.isLocal()) {
                            size++;
                            uploadVoice(parentIndex, index, i, mediaBean);
                            continue;
                        }
                        mediabeanListLists.get(parentIndex).get(index).add(mediaBean);
                    }
                    found = true;
                    break;

            }

        }
        return found;
    }

    /**
     * Uploads one local image. On success a new MediaBean with the returned url is mapped to the
     * same column as the local item and added to the row's bucket. A failed upload adds nothing,
     * so that file is dropped from the saved value.
     */
    private void uploadPicture(final int parentIndex, final int index, final int position, final MediaBean mediaBean) {
        OKHttpUtils.commonUpload(new File(mediaBean.url), 27, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    MediaBean mediaBean1 = new MediaBean();
                    mediaBean1.url = response.getValue().getUrl();
                    mediaColumns.put(mediaBean1, mediaColumns.get(mediaBean));
                    mediabeanListLists.get(parentIndex).get(index).add(mediaBean1);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);

            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, so every started upload is counted once.
                // The upload that brings count up to size triggers the submit.
                upCountAdd();
                if (count == size) {
                    CompressImageUyil.position = 0;
                    upComplete();
                }
            }
        });
    }

    /**
     * Only the increment is synchronized; the comparison with size that follows runs outside the
     * lock.
     */
    private synchronized void upCountAdd() {
        count++;
    }

    /**
     * Uploads one local attachment as video/mp4. Only the part of the returned url before the
     * first "@" is kept, so "v.mp4@x" becomes "v.mp4". A returned url without "@" is dropped just
     * like a failed upload.
     */
    private void uploadVoice(final int parentIndex, final int index, final int position, final MediaBean bean) {
        OKHttpUtils.commonUpload(new File(bean.url), 27, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    String url = response.getValue().getUrl();
                    MediaBean mediaBean = new MediaBean();
                    if (url.contains("@")) {
                        mediaBean.url = url.substring(0, url.indexOf("@"));
                        mediaColumns.put(mediaBean, mediaColumns.get(bean));
                        mediabeanListLists.get(parentIndex).get(index).add(mediaBean);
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
                    upComplete();
                }
            }
        });
    }

    /**
     * Writes the items of each non-empty bucket into the media or attachment column of its row that
     * they belong to, then submits.
     * An add is sent when fast_input_id is empty, an update otherwise.
     */
    private void upComplete() {
        for (List<List<MediaBean>> lists : mediabeanListLists) {
            if (ListUtils.isEmpty(lists)) {
                continue;
            }
            // The positions of the group and the row in the buckets select the same group and row
            // in fastInfobean.
            int parentIndex = mediabeanListLists.indexOf(lists);
            for (List<MediaBean> beans : lists) {
                if (ListUtils.isEmpty(beans)) {
                    continue;
                }
                int index = lists.indexOf(beans);
                for (TransactionSheetForm.GroupsBean.ColumnsBean bean : fastInfobean.getGroups().get(parentIndex).columnsBeanLists.get(index).columns) {
                    if (bean.column_control == TransactionSheetForm.ITEM_VOICE || bean.column_control == TransactionSheetForm.ITEM_PICTURE) {
                        List<MediaBean> columnBeans = new ArrayList<>();
                        for (MediaBean mediaBean : beans) {
                            // Compares the column by reference, so each column receives only the
                            // items mapped to that exact object.
                            if (mediaColumns.get(mediaBean) == bean) {
                                columnBeans.add(mediaBean);
                            }
                        }
                        if (!columnBeans.isEmpty()) {
                            // Only columns with at least one item are overwritten. A column whose
                            // local uploads all failed and that had no remote items keeps its
                            // earlier value.
                            bean.setMediaValue(columnBeans);
                        }
                    }

                }
            }
        }
        // An empty fast_input_id means the entry is new.
        if (StringUtils.isEmpty(fast_input_id)) {
            fastAdd(customized_id, fastInfobean);
        } else {
            fastUpdate(fast_input_id, customized_id, fastInfobean, delete_datas);
        }
    }

    /**
     * 修改提醒信息
     */
    public void updateReminder(ReminderBean reminderInfo) {
        // On success the returned reminder goes to the view, and its documentary_copy_order is
        // stored through SPUtil. A failure shows no message, and progress is hidden in either
        // case.
        view.showProgress();
        OKHttpUtils.updateReminderInfo(reminderInfo, new MyResultCallback<BaseJson<ReminderBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, ?> response) {
                if (response.isSuccess()) {
                    view.setReMinder(response.getValue());
                    SPUtil.getInstance().putDocumentary_copy_order(response.getValue().getDocumentary_copy_order());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
