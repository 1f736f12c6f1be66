/*
 * Loads a transaction sheet form, flattens its ungrouped columns and groups into one column list
 * with header rows, and passes it to the view. On a reload, it keeps the values the view already
 * holds. On submit it first uploads pending picture or voice files one at a time, keeping its
 * batch state in shared fields, and hands the result back to the view by column position. Only
 * when no column has pending uploads does it build a JSON object of column values and pass that
 * text to the view. A machine set through setPreSelectedMachine before a load is written into the
 * form's machine column.
 */
package com.quarobex.lacesecret.module.work.affair.edit;

import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作事务内容填写
 */
public class WorkAffairEditPresenter extends BasePresent<WorkAffairEditView> {
    /**
     * Last form received from either load call.
     */
    private TransactionSheetForm detail;
    /**
     * Applied only by loads that start after it is set; transferToColumns writes it into the first
     * machine-list column.
     */
    private MachineResponse.MachineListBean preSelectedMachine;

    public void setPreSelectedMachine(MachineResponse.MachineListBean preSelectedMachine) {
        this.preSelectedMachine = preSelectedMachine;
    }

    /**
     * Loads a form by sheet id. On a failure response it shows the message and closes the view.
     * onFinish hides the progress on every outcome.
     */
    public void getSheetForm(String sheestId) {
        view.showProgress();
        OKHttpUtils.getWorkAffairSheetForm(sheestId, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    setInputDataAndShow(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Merges what the user already entered into a freshly loaded form. Each non-header fetched
     * column is replaced by the first input column that equals it, so, for example, fetched
     * [header, A, B] with input [A'] where A'.equals(A) shows [header, A', B]. An empty fetched
     * list or an empty input list is shown unmerged.
     */
    private void setInputDataAndShow(TransactionSheetForm form) {
        detail = form;
        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = transferToColumns(form);
        if (ListUtils.isEmpty(list)) {
            view.showData(list);
            return;
        }
        List<TransactionSheetForm.GroupsBean.ColumnsBean> inputList = view.getInputColumns();
        if (ListUtils.isEmpty(inputList)) {
            view.showData(list);
            return;
        }
        for (TransactionSheetForm.GroupsBean.ColumnsBean cBean : list) {
            if (cBean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }
            for (TransactionSheetForm.GroupsBean.ColumnsBean iBean : inputList) {
                if (iBean.column_control == TransactionSheetForm.SECTION) {
                    continue;
                }
                if (cBean.equals(iBean)) {
                    // indexOf also uses equals, so with two equal fetched columns the first one is
                    // replaced. set keeps the list size, so this for-each over an ArrayList is not
                    // disturbed.
                    list.set(list.indexOf(cBean), iBean);
                    break;
                }
            }
        }
        view.showData(list);
    }

    /**
     * Builds the display order: all ungrouped columns first, then for each group a header row
     * followed by that group's columns. It clears column_is_require on these beans in place,
     * including one level of child columns, so the form's own objects change too. Groups with no
     * columns still add their header row.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm form) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
        if (!ListUtils.isEmpty(form.noGroups)) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean noGroup : form.noGroups) {
                if (!ListUtils.isEmpty(noGroup.columns)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean c : noGroup.columns) {
                        c.column_is_require = 0;
                    }
                }
                noGroup.column_is_require = 0;
            }
            list.addAll(form.noGroups);
        }
        if (!ListUtils.isEmpty(form.groups)) {
            for (TransactionSheetForm.GroupsBean groupsBean : form.groups) {
                // Synthetic header row with control -1, carrying the group's id and name so the
                // adapter can show the group title.
                TransactionSheetForm.GroupsBean.ColumnsBean data = new TransactionSheetForm.GroupsBean.ColumnsBean();
                data.column_control = -1;
                data.column_id = groupsBean.group_id;
                data.column_name = groupsBean.group_name;
                list.add(data);
                if (!ListUtils.isEmpty(groupsBean.columns)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean c : groupsBean.columns) {
                        c.column_is_require = 0;
                        if (!ListUtils.isEmpty(c.columns)) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean cc : c.columns) {
                                cc.column_is_require = 0;
                            }
                        }
                    }
                    list.addAll(groupsBean.columns);
                }
            }
        }
        // Only the first machine-list column gets the preselected machine's number as its value
        // and its id as the unit key.
        if (!ListUtils.isEmpty(list) && preSelectedMachine != null) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean c : list) {
                if (c.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                    c.setColumn_name_value(preSelectedMachine.machine_number);
                    c.column_unit_key = preSelectedMachine.machine_id;
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Posts one data record. The server message is toasted whether or not it succeeded, and
     * addSuccess is called only on success.
     */
    private void addTransactionData(String addFlag, String addID, String addData) {
        OKHttpUtils.transactionDataAdd(addFlag, addID, addData, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> json) {
                view.toast(json.getMessage());
                if (json.isSuccess()) {
                    view.addSuccess();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onCodeBack(int code, int subCode, Object errorMsg) {
                super.onCodeBack(code, subCode, errorMsg);
            }
        });
    }

    /**
     * Upload batch state shared by the picture and voice flows, so only one batch can be in
     * progress at a time. uploadPosition is the column index reported back with the results.
     */
    private ArrayList<String> uploadResult;
    private List<MediaBean> uploadList;
    private int uploadPosition;

    //上传图片
    public void uploadPictres(int position, List<MediaBean> list) {
        uploadPosition = position;
        uploadList = list;
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextPicture();
    }

    /**
     * Uploads the head of the list. Once the list is empty, it reports the collected URLs and
     * hides the progress. A list that is empty from the start finishes at once with no URLs.
     */
    public void uploadNextPicture() {
        if (ListUtils.isEmpty(uploadList)) {
            view.uploadFilesFinish(uploadPosition, uploadResult);
            view.hideUploadProgress();
            return;
        }
        MediaBean media = uploadList.get(0);
        uploadPicture(media);
    }

    private void uploadPicture(final MediaBean mediaBean) {
        OKHttpUtils.commonUpload(new File(mediaBean.url), 27, "jpg", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList)) {
                        // Removing the finished file before recursing moves the next file to index
                        // 0. On failure the file stays at the head, so a later batch restarts from
                        // it with a fresh result list.
                        uploadList.remove(mediaBean);
                    }
                    uploadResult.add(response.getValue().getUrl());
                    uploadNextPicture();
                } else {
                    view.uploadPictureFailed();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.uploadPictureFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //上传语音
    public void uploadVoiceList(int position, List<MediaBean> list) {
        // Same batch flow as the picture upload, but for voice files, and each result also records
        // the clip's duration.
        uploadPosition = position;
        uploadList = list;
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextVoice();
    }

    public void uploadNextVoice() {
        if (ListUtils.isEmpty(uploadList)) {
            view.uploadFilesFinish(uploadPosition, uploadResult);
            view.hideUploadProgress();
            return;
        }
        MediaBean media = uploadList.get(0);
        uploadVoice(media);
    }

    private void uploadVoice(final MediaBean mediaBean) {
        OKHttpUtils.commonUpload(new File(mediaBean.url), 27, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList)) {
                        uploadList.remove(mediaBean);
                    }
                    // Stores the URL with its duration, for example a clip with duration 12 gives
                    // its URL followed by "@12".
                    uploadResult.add(response.getValue().getUrl() + "@" + mediaBean.duration);
                    uploadNextVoice();
                } else {
                    view.uploadVoiceFailed();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.uploadVoiceFailed();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //提交
    public void submit(String affairId, String dataId, List<TransactionSheetForm.GroupsBean.ColumnsBean> beanList, List<TagFavoriteModel> check_tag) {
        if (checkUploadFinish(beanList)) {
            transactionData(affairId, dataId, beanList, check_tag);
        }
    }

    /**
     * Scans columns in order. The first picture or voice column with pending files starts that
     * batch and returns false, passing its index as the result position. It returns true only when
     * no such column remains, including for an empty list.
     */
    private boolean checkUploadFinish(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TransactionSheetForm.GroupsBean.ColumnsBean data = list.get(i);
            switch (data.column_control) {
                case TransactionSheetForm.ITEM_PICTURE:
                    if (data.getUploadList() != null && data.getUploadList().size() > 0) {
                        uploadPictres(i, data.getUploadList());
                        return false;
                    }
                    break;
                case TransactionSheetForm.ITEM_VOICE:
                    if (data.getUploadList() != null && data.getUploadList().size() > 0) {
                        uploadVoiceList(i, data.getUploadList());
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Maps each column to JSON keys by control type. Header rows and unlisted control types add
     * nothing, and a later column with the same key overwrites an earlier one.
     */
    private void transactionData(String affairId, String dataId, List<TransactionSheetForm.GroupsBean.ColumnsBean> beanList, List<TagFavoriteModel> check_tag) {
        Map<String, Object> map = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean: beanList) {
            if (bean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }
            switch (bean.column_control) {
                case TransactionSheetForm.ITEM_VOICE:
                case TransactionSheetForm.ITEM_PICTURE:
                    // An empty value sends an empty string. Otherwise each comma-separated URL is
                    // reduced to a file name by URLUtil.guessFileName, and the names are joined
                    // back with commas.
                    if (StringUtils.isEmpty(bean.getColumn_name_value())) {
                        map.put(bean.column_name, "");
                    } else {
                        String[] path = bean.getColumn_name_value().split(",");
                        String[] fileNames = new String[path.length];
                        for (int i = 0; i < path.length; i++) {
                            fileNames[i] = URLUtil.guessFileName(path[i], "", "");
                        }
                        StringBuilder builder = new StringBuilder();
                        for (String s : fileNames) {
                            builder.append(s);
                            builder.append(",");
                        }
                        // Drops the trailing comma added after the last name.
                        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
                        map.put(bean.column_name, builder.toString());
                    }
                    break;
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    map.put(bean.column_name, bean.getColumn_name_value());
                    // Sends the chosen unit under the column name plus "_unit", for example
                    // "weight" gives "weight_unit". It is skipped when the column has no units.
                    if (!ListUtils.isEmpty(bean.column_unit)) {
                        map.put(bean.column_name+"_unit", bean.getSelectUnit().key);
                    }
                    break;
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                case TransactionSheetForm.ITEM_WARE_HOUSE:
                    map.put(bean.column_name, bean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MODEL_LIST:
                    // List-pick columns send the selected id from column_unit_key under the first
                    // unit entry's key, not the column name. They send nothing when there are no
                    // units.
                    if (ListUtils.isEmpty(bean.column_unit)) {
                        break;
                    }
                    map.put(bean.column_unit.get(0).key, bean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                    map.put(bean.column_name, bean.getColumn_name_value());
                    break;
                // Object columns send their own value and each child with a non-empty value under
                // the child's name. With no children, even their own value is skipped.
                case TransactionSheetForm.ITEM_OBJECT:
                    if (ListUtils.isEmpty(bean.columns)) {
                        break;
                    }
                    map.put(bean.column_name, bean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean c : bean.columns) {
                        if (!StringUtils.isEmpty(c.getColumn_name_value())) {
                            map.put(c.column_name, c.getColumn_name_value());
                        }
                    }
                    break;
            }
        }
        // Copies the map into a JSONObject. A put that throws is printed, and that key is left
        // out.
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            try {
                jsonObject.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Joins checked tag ids with commas, for example ids 3 and 7 give "3,7". With one tag,
        // "3," is longer than 1, so its comma is dropped too.
        StringBuilder tagId = new StringBuilder();
        if (!ListUtils.isEmpty(check_tag)) {
            for (TagFavoriteModel tag : check_tag) {
                tagId.append(tag.tag_id).append(",");
            }
            if (tagId.length() > 1) {
                tagId.deleteCharAt(tagId.length() - 1);
            }
        }
        // The view receives only the JSON text of the column values.
        view.submit(jsonObject.toString());
    }

    /**
     * Loads an existing data record by id. Unlike getSheetForm, it shows the columns without
     * merging on-screen input, and it also shows the record's tags.
     */
    public void getTransactionData(String dataId) {
        view.showProgress();
        OKHttpUtils.getTransactionDataDetail(dataId, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> json) {
                if (json.isSuccess()) {
                    detail = json.getValue();
                    view.showData(transferToColumns(detail));
                    view.showTags(transferTags(detail.tags));
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Turns the record's tags into models that all start checked. A null or empty list gives an
     * empty list.
     */
    private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> tags) {
        List<TagFavoriteModel> list = new ArrayList<>();
        if (ListUtils.isEmpty(tags)) {
            return list;
        }
        for (TransactionSheetForm.TagBean bean : tags) {
            TagFavoriteModel model = new TagFavoriteModel();
            model.tag_id = bean.tag_id;
            model.check = true;
            model.tag_title = bean.tag_title;
            list.add(model);
        }
        return list;
    }
}
