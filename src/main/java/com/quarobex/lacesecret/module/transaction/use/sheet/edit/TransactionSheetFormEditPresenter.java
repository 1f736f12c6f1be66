/*
 * Drives a transaction form edit screen: it loads a form definition or a saved record from the
 * server, flattens its grouped columns into one list for the view, and turns the entered column
 * values back into a JSON object that is posted as a new record, an "other choice" record or an
 * edit. Before posting, submit scans the columns for media still waiting to be uploaded. If it
 * finds some, it starts that upload instead and hands the resulting URLs to the view through
 * uploadFilesFinish together with the column position. Fields shared across calls hold the loaded
 * detail, the current upload batch (list, column position, results) and the in-flight OkHttp
 * calls. Progress is shown before most requests and hidden in the callback's onFinish.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.URLUtil;

import com.quarobex.lacesecret.module.bean.ChoicesSaveBean;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.MachineProductBean;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.bean.MediaBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.CompressImageUyil;
import com.quarobex.lacesecret.utils.SPUtil;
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
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Presenter bound to TransactionSheetFormEditView through BasePresent; every method reports
 * results by calling the inherited view field, so the view must be attached before any request is
 * started.
 */
public class TransactionSheetFormEditPresenter extends BasePresent<TransactionSheetFormEditView> {

    /**
     * Latest upload request, stored in onSetCall and set back to null when a picture, voice or
     * file batch ends.
     */
    public Call nowUploadCall;
    /**
     * Current save request (add, other-choice add or edit), stored in onSetCall and cleared in
     * that request's onFinish.
     */
    public Call nowCall;
    /**
     * Form or record from the last successful load; updateReminder writes into it, so a load must
     * have succeeded before a reminder update returns.
     */
    private TransactionSheetForm detail;
    /**
     * When set, transferToColumns writes this machine into the first machine-list column of every
     * form it flattens.
     */
    private MachineResponse.MachineListBean preSelectedMachine;

    /**
     * Upload batch state shared between the start method and its callbacks: the items, the column
     * index that uploadFilesFinish reports back, and the collected URLs.
     */
    private List<MediaBean> uploadList;
    private int uploadPosition;
    private ArrayList<String> uploadResult;
    /**
     * Count of finished picture uploads in the running batch; static, so it is one counter for all
     * instances of this presenter.
     */
    private static int upCount = 0;

    public void setPreSelectedMachine(MachineResponse.MachineListBean preSelectedMachine) {
        this.preSelectedMachine = preSelectedMachine;
    }

    /**
     * Fetches the form for sheetId; a view type of "1" sends no sub form id, any other type is
     * sent as the sub form id, e.g. getType() "1" gives null and "7" gives "7".
     */
    public void getSheetForm(Activity activity, String sheetId, String dataId, final String extraId) {
        view.showProgress();

        String sub_form_id = "1".equals(view.getType()) ? null : view.getType();

        OKHttpUtils.getTransactionSheetForm(sheetId, view.getDucumentAdd(), sub_form_id, dataId, extraId, new MyResultCallback<BaseJson<TransactionSheetForm, Object>>() {

            @Override
            public void onResponse(BaseJson<TransactionSheetForm, Object> response) {
                // On success the view gets the raw form first, then the merged column list, and
                // the documentary bar only when both is_documentar_affair and documentary_modular
                // equal "1".
                if (response.isSuccess()) {
                    view.DetailShow(response.getValue());
                    setInputDataAndShow(response.getValue());
                    if ("1".equals(response.getValue().is_documentar_affair) && "1".equals(response.getValue().documentary_modular)) {
                        view.showDocumentary(response.getValue().affair_name);
                    }
                    view.showTagPrice();
                } else {
                    // On failure the server message is both toasted and passed to finished.
                    view.toast(response.getMessage());
                    view.finished(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Transport errors only reach the base callback; the progress indicator is still
                // hidden by onFinish.
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Keeps values the user already entered when the form is reloaded. For each non-section column
     * of the new form it looks for the first column in the view's current inputs that
     * ColumnsBean.equals treats as the same, and copies over its value, unit key and value, sub
     * list and child columns. An empty new form is shown as is without merging.
     */
    private void setInputDataAndShow(TransactionSheetForm value) {
        detail = value;
        List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeans = transferToColumns(value);
        if (ListUtils.isEmpty(columnsBeans)) {
            view.showData(columnsBeans);
            return;
        }

        List<TransactionSheetForm.GroupsBean.ColumnsBean> inputColumns = view.getInputColumns();

        if (!ListUtils.isEmpty(inputColumns)) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : columnsBeans) {
                // Section headers hold no input, so they are skipped on both sides of the
                // comparison.
                if (columnsBean.column_control == TransactionSheetForm.SECTION) {
                    continue;
                }
                for (TransactionSheetForm.GroupsBean.ColumnsBean temp : inputColumns) {
                    if (temp.column_control == TransactionSheetForm.SECTION) {
                        continue;
                    }
                    if (columnsBean.equals(temp)) {
                        columnsBean.column_name_value = temp.column_name_value;
                        columnsBean.column_unit_key = temp.column_unit_key;
                        columnsBean.column_unit_value = temp.column_unit_value;
                        columnsBean.column_name_sub_list_mocdel = temp.column_name_sub_list_mocdel;
                        columnsBean.columns = temp.columns;
                        // Only the first matching input is copied; later duplicates are ignored.
                        break;
                    }
                }
            }
        }
        view.showData(columnsBeans);
    }

    /**
     * Flattens the form into one list: ungrouped columns first, then for each group a synthetic
     * header bean (control -1, the group's id and name) followed by that group's columns. Example:
     * noGroups [a] and groups [G1: b, c] give [a, G1 header, b, c]. A null or empty form yields an
     * empty list.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm detail) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> result = new ArrayList<>();
        if (!ListUtils.isEmpty(detail.noGroups)) {
            result.addAll(detail.noGroups);
        }

        if (!ListUtils.isEmpty(detail.groups)) {
            for (TransactionSheetForm.GroupsBean group : detail.groups) {
                TransactionSheetForm.GroupsBean.ColumnsBean groupColumnsBean = new TransactionSheetForm.GroupsBean.ColumnsBean();
                groupColumnsBean.column_control = -1;
                groupColumnsBean.column_id = group.group_id;
                groupColumnsBean.column_name = group.group_name;
                result.add(groupColumnsBean);
                if (!ListUtils.isEmpty(group.columns)) {
                    result.addAll(group.columns);
                }
            }
        }
        
        if (!ListUtils.isEmpty(result)) {
            // Only the first ITEM_MACHINE_LIST column gets the preselected machine: its number as
            // the displayed value and its id as the unit key that transactionData later sends. The
            // bean changed is the one held in the form, because the list stores the same objects.
            if (preSelectedMachine != null) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean bean : result) {
                    if (bean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                        bean.setColumn_name_value(preSelectedMachine.machine_number);
                        bean.column_unit_key = preSelectedMachine.machine_id;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Posts a new record. The server message is toasted in every response; success goes to
     * addSuccess, while a failed response or a transport error goes to requestError.
     */
    private void addTransactionData(String sheetId, String inputData, String tagId) {
        String sub_form_id = "1".equals(view.getType()) ? null : view.getType();

        OKHttpUtils.transactionDataAdd(sheetId, inputData, tagId, view.getDucumentAdd(), sub_form_id, new MyResultCallback<BaseJson<ChoicesSaveBean, Object>>() {

            @Override
            public void onResponse(BaseJson<ChoicesSaveBean, Object> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.addSuccess(response.getValue());
                } else {
                    view.requestError();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.requestError();
            }

            @Override
            public void onCodeBack(int code, int errorCode, Object diff) {
                super.onCodeBack(code, errorCode, diff);

            }

            @Override
            public void onSetCall(Call call) {
                // Stored so the running save is reachable through nowCall until onFinish clears
                // it.
                nowCall = call;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                nowCall = null;
                // Hides the progress that submit or otherSubmit showed before building the
                // request.
                view.hideProgress();
            }
        });
    }

    /**
     * Same flow as addTransactionData but on the other-choice endpoint; transactionData passes its
     * data_id as the type argument here.
     */
    private void addOtherTransactionData(String type, String jsonData, String tagIds, String otherChoiceId) {
        String sub_form_id = "1".equals(view.getType()) ? null : view.getType();

        OKHttpUtils.otherTransactionDataAdd(type, jsonData, tagIds, otherChoiceId, sub_form_id, new MyResultCallback<BaseJson<ChoicesSaveBean, Object>>() {

            @Override
            public void onResponse(BaseJson<ChoicesSaveBean, Object> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.addSuccess(response.getValue());
                } else {
                    view.requestError();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.requestError();
            }

            @Override
            public void onCodeBack(int code, int errorCode, Object diff) {
                super.onCodeBack(code, errorCode, diff);

            }

            @Override
            public void onSetCall(Call call) {
                nowCall = call;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                nowCall = null;
                view.hideProgress();
            }
        });
    }


    /**
     * Updates an existing record, sending the view's update flag as well. Unlike the add paths, a
     * transport error does not call requestError; only the progress is hidden in onFinish.
     */
    private void editTransactionData(String dataId, String jsonData, String tagIds) {
        String sub_form_id = "1".equals(view.getType()) ? null : view.getType();

        OKHttpUtils.transactionDataEdit(dataId, jsonData, tagIds, sub_form_id, view.getUpdatepublic(), new MyResultCallback<BaseJson<ChoicesSaveBean, Object>>() {

            @Override
            public void onResponse(BaseJson<ChoicesSaveBean, Object> response) {
                if (response.isSuccess()) {
                    view.addSuccess(response.getValue());
                    view.toast(response.getMessage());
                } else {
                    // A failure with code 6000 shows the message in a dialog, and any other
                    // failure code toasts it; for example code 6000 calls showDiolog(message) and
                    // code 500 calls toast(message).
                    if(response.getCode() == 6000){
                        view.showDiolog(response.getMessage());
                    }else{
                        view.toast(response.getMessage());
                    }

                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onCodeBack(int code, int requestData, Object diff) {
                super.onCodeBack(code, requestData, diff);

            }

            @Override
            public void onSetCall(Call call) {
                nowCall = call;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                nowCall = null;
                view.hideProgress();
            }
        });
    }

    /**
     * Starts a picture batch for column position: it records the position and items, creates a
     * fresh result list, shows the upload progress, and launches the uploads.
     */
    public void uploadPictres(int position, final List<MediaBean> list) {
        Log.d("uploadPictres", "uploadPictres: ");
        uploadPosition = position;
        uploadList = list;
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextPicture();
    }

    /**
     * Unlike voices and files, pictures are uploaded at the same time, one thread per item, and
     * the list is not consumed. upCount is reset first so the completion check counts only this
     * batch. checkUploadFinish calls this only with a non-empty list; with an empty list no upload
     * would start and no completion would be reported.
     */
    public void uploadNextPicture() {
        Log.d("uploadPictres", "uploadNextPicture: ");
        upCount = 0;
        // 每张图片在单独的线程中上传
        for (final MediaBean mediaBean : uploadList) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each thread passes the batch size, so every callback compares against the
                    // same total.
                    uploadPicture(mediaBean, uploadList.size());
                }
            }).start();
        }
    }

    /**
     * Uploads one picture with the fixed arguments 27 and "_image". A successful URL is appended
     * in completion order, not list order, and a failure is reported to the view while onFinish
     * still counts the request.
     */
    private void uploadPicture(MediaBean mediaBean, int num) {
        Log.d("uploadPictres", "uploadPicture: ");
        File file = new File(mediaBean.url);
        OKHttpUtils.commonUpload(file, 27, "_image", new MyResultCallback<BaseJson<CommonUploadResult, Object>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, Object> response) {
                if (response.isSuccess()) {
                    uploadResult.add(response.getValue().getUrl());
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
            public void onSetCall(Call call) {
                nowUploadCall = call;
            }

            @Override
            public void onFinish() {
                // The callback whose increment reaches the batch size ends the batch. For example,
                // with three pictures the third onFinish makes upCount 3, which resets
                // CompressImageUyil.position, clears the call, hides the progress and passes the
                // collected URLs to the view.
                upCountAdd();
                if (upCount == num) {
                    CompressImageUyil.position = 0;
                    nowUploadCall = null;
                    view.hideUploadProgress();
                    view.uploadFilesFinish(uploadPosition, uploadResult);
                }
            }
        });
    }

    /**
     * 上传数量相加
     */
    private synchronized void upCountAdd(){
        upCount++;
    }

    /**
     * Starts a voice batch; unlike pictures, voices are uploaded one after another.
     */
    public void uploadVoiceList(int position, List<MediaBean> list) {
        uploadPosition = position;
        uploadList = list;
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextVoice();
    }

    /**
     * An empty list marks the end of the batch, since each successful upload removes its item
     * before calling this again. An empty input list therefore finishes at once with no URLs.
     */
    public void uploadNextVoice() {
        if (ListUtils.isEmpty(uploadList)) {
            nowUploadCall = null;
            view.hideUploadProgress();
            view.uploadFilesFinish(uploadPosition, uploadResult);
            return;
        }
        // Only the head item is sent; the next one is sent after it succeeds.
        uploadVoice(uploadList.get(0));
    }

    /**
     * Uploads one voice as video/mp4 with "_media". The stored result is the URL, "@" and the
     * item's duration, e.g. a URL u with duration 12 becomes "u@12".
     */
    private void uploadVoice(final MediaBean mediaBean) {
        File file = new File(mediaBean.url);
        OKHttpUtils.commonUpload(file, 27, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, Object>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, Object> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList)) {
                        uploadList.remove(mediaBean);
                    }
                    uploadResult.add(response.getValue().getUrl() + "@" + mediaBean.duration);
                    uploadNextVoice();
                } else {
                    // A failure stops the chain, leaving this and later items in uploadList; the
                    // progress is not hidden here.
                    view.uploadVoiceFailed();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.uploadVoiceFailed();
            }

            @Override
            public void onSetCall(Call call) {
                nowUploadCall = call;
            }

            // Left empty because the end of the batch is detected in uploadNextVoice.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Starts a sequential file batch, the same way as uploadVoiceList.
     */
    public void uploadFileList(int position, List<MediaBean> list) {
        uploadPosition = position;
        uploadList = list;
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextFile();
    }

    /**
     * Ends the batch when the list has been emptied by successful uploads, otherwise sends the
     * head item.
     */
    public void uploadNextFile() {
        if (ListUtils.isEmpty(uploadList)) {
            nowUploadCall = null;
            view.hideUploadProgress();
            view.uploadFilesFinish(uploadPosition, uploadResult);
            return;
        }
        uploadFile(uploadList.get(0));
    }

    private void uploadFile(final MediaBean mediaBean) {
        File file = new File(mediaBean.url);
        OKHttpUtils.commonUpload(file, 27, "fd", mediaBean.getContentType(), new MyResultCallback<BaseJson<CommonUploadResult, Object>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, Object> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList)) {
                        uploadList.remove(mediaBean);
                    }
                    uploadResult.add(response.getValue().getUrl() + "@" + mediaBean.name);
                    uploadNextFile();
                } else {
                    // Files report failure through the same uploadVoiceFailed callback as voices;
                    // the remaining items stay queued.
                    view.uploadVoiceFailed();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.uploadVoiceFailed();
            }

            @Override
            public void onSetCall(Call call) {
                nowUploadCall = call;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Asks the server for the message tied to tag and shows it only when it is not empty and
     * differs from the fixed success string compared here.
     */
    public void getTagMessage(final String tag) {
        OKHttpUtils.getTagMessage(tag, new MyResultCallback<BaseJson<?, Object>>() {

            @Override
            public void onResponse(BaseJson<?, Object> response) {
                if (!StringUtils.isEmpty(response.getMessage()) && !response.getMessage().equals("操作成功")) {
                    view.showTagMessage(response.getMessage());
                }
            }

        });
    }

    /**
     * Shows progress, then either starts an upload for the first column with pending media and
     * stops, or builds and sends the record right away.
     */
    public void submit(String sheetId, String dataId, List<TransactionSheetForm.GroupsBean.ColumnsBean> values, List<TagFavoriteModel> tags) {
        view.showProgress();
        if (checkUploadFinish(values)) {
            transactionData(sheetId, dataId, values, tags, null);
        }
    }

    /**
     * Same as submit, but the non-empty otherChoiceId makes transactionData send through the
     * other-choice endpoint.
     */
    public void otherSubmit(String sheetId, String dataId, List<TransactionSheetForm.GroupsBean.ColumnsBean> values, List<TagFavoriteModel> tags, String otherChoiceId) {
        view.showProgress();
        if (checkUploadFinish(values)) {
            transactionData(sheetId, dataId, values, tags, otherChoiceId);
        }

    }

    /**
     * Returns false at the first picture, voice or file column that still has pending uploads,
     * after starting that column's batch, so only one batch runs at a time. Example: [text,
     * picture with 2 pending, voice with 1 pending] starts the picture batch for index 1 and
     * returns false without looking at the voice column. It returns true when nothing is pending.
     */
    private boolean checkUploadFinish(List<TransactionSheetForm.GroupsBean.ColumnsBean> values) {
        for (int i = 0; i < values.size(); i++) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = values.get(i);
            switch(columnsBean.column_control) {
                case TransactionSheetForm.ITEM_PICTURE:
                    if (columnsBean.getUploadList() != null && columnsBean.getUploadList().size() > 0) {
                        uploadPictres(i, (columnsBean).getUploadList());
                        return false;
                    }
                    break;
                case TransactionSheetForm.ITEM_VOICE:
                    if (columnsBean.getUploadList() != null && columnsBean.getUploadList().size() > 0) {
                        uploadVoiceList(i, (columnsBean).getUploadList());
                        return false;
                    }
                    break;
                case TransactionSheetForm.ITEM_FILE:
                    if (columnsBean.getUploadList() != null && columnsBean.getUploadList().size() > 0) {
                        uploadFileList(i, (columnsBean).getUploadList());
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * 交易数据新增/暂存接口
     * @param type  交易表单类型id
     * @param data_id   交易id 有值时新增传空
     * @param values    表单输入的内容
     * @param tags
     * @param id 其他选择id
     */
    public void transactionData(String type, final String data_id, List<TransactionSheetForm.GroupsBean.ColumnsBean> values, List<TagFavoriteModel> tags, String id) {
        // Collects one entry per column into a name to value map, choosing the key and value by
        // control type. The map is then copied into a JSON object, the tag ids are joined, and the
        // request is routed to add, other-choice add or edit.
        Map<String, String> temp = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : values) {
            if (columnsBean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }
            switch(columnsBean.column_control) {
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    // A text column whose column_non_editable is "1" is left out entirely, unit
                    // included.
                    if (columnsBean.column_non_editable != null && columnsBean.column_non_editable.equals("1")) {
                        break;
                    }
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!ListUtils.isEmpty(columnsBean.column_unit) && columnsBean.getSelectUnit() != null) {
                        // The selected unit goes under the column name plus "_unit", e.g. column
                        // "weight" also sends "weight_unit" with the chosen unit's key.
                        temp.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                    }
                    break;
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                case TransactionSheetForm.ITEM_VOICE:
                case TransactionSheetForm.ITEM_FILE:
                    if (StringUtils.isEmpty(columnsBean.getColumn_name_value())) {//未上传文件时
                        temp.put(columnsBean.column_name, "");
                        break;
                    } else {
                        String[] filesPath = columnsBean.getColumn_name_value().split(",");
                        String[] fileNames = new String[filesPath.length];
                        for (int i = 0; i < filesPath.length; i++) {
                            fileNames[i] = URLUtil.guessFileName(filesPath[i], "", "");
                        }
                        StringBuilder names = new StringBuilder();
                        for (String fileName : fileNames) {
                            names.append(fileName).append(",");
                        }
                        // Removes the trailing comma added after the last name.
                        if (names.length() > 0) names.deleteCharAt(names.length() - 1);
                        temp.put(columnsBean.column_name, names.toString());
                        break;
                    }
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    // The value is written first and then replaced by column_unit_key when that is
                    // not empty, so the chosen key is sent in preference to the shown text.
                    if (!StringUtils.isEmpty(columnsBean.column_unit_key)) {
                        temp.put(columnsBean.column_name, columnsBean.column_unit_key);
                    }
                    break;
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MODEL_LIST:
                case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                case TransactionSheetForm.ITEM_APPROVER:
                case TransactionSheetForm.ITEM_COLLECTION_PNAME:
                case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                case TransactionSheetForm.ITEM_TAG_MILTIS:
                case TransactionSheetForm.ITEM_STOP_REASON:
                case TransactionSheetForm.ITEM_STAFF_MULTIS:
                    // Picker columns are keyed by their first unit's key, not by the column name,
                    // and send column_unit_key as the value. Columns with no units are skipped
                    // through continue.
                    if (ListUtils.isEmpty(columnsBean.column_unit)) {
                        continue;
                    }
                    temp.put(columnsBean.column_unit.get(0).key, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_OBJECT:
                    // An object column sends its own value plus every child that has a value, each
                    // under the child's column name; without children the whole column is skipped.
                    if (ListUtils.isEmpty(columnsBean.columns)) {
                        continue;
                    }
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean child : columnsBean.columns) {
                        if (!StringUtils.isEmpty(child.getColumn_name_value())) {
                            temp.put(child.column_name, child.getColumn_name_value());
                        }
                    }
                    break;
                case TransactionSheetForm.ITEM_TIME_SCREEM:
                case TransactionSheetForm.ITEM_BILL_CHOOSE:
                case TransactionSheetForm.ITEM_ACCOUNT_USR:
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_WARE_HOUSE:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                // Besides the value and optional unit, each row map of the sub list becomes one
                // JSON object in an array, sent as a string under the column name plus
                // "_sub_list".
                case TransactionSheetForm.ITEM_TOTAL: {
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!ListUtils.isEmpty(columnsBean.column_unit)) {
                        if (columnsBean.getSelectUnit() != null) {
                            temp.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                        }
                    }
                    org.json.JSONArray jsonArray = new org.json.JSONArray();
                    for (HashMap model : columnsBean.column_name_sub_list_mocdel) {
                        jsonArray.put(new org.json.JSONObject(model));
                    }
                    temp.put(columnsBean.column_name + "_sub_list", jsonArray.toString());
                    break;
                }
                // Same output shape as ITEM_TOTAL, but the rows come from the group sub list.
                case TransactionSheetForm.ITEM_TOTAL_GROUP:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!ListUtils.isEmpty(columnsBean.column_unit)) {
                        if (columnsBean.getSelectUnit() != null) {
                            temp.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                        }
                    }
                    org.json.JSONArray jsonArray = new org.json.JSONArray();
                    for (TransactionSheetForm.GroupsBean.MyParcelObjectMap model : columnsBean.column_name_sub_list_group_mocdel) {
                        jsonArray.put(new org.json.JSONObject(model));
                    }
                    temp.put(columnsBean.column_name + "_sub_list", jsonArray.toString());
                    break;
            }

        }
        // Copies the map into JSON. Because it is a HashMap the key order is not fixed, and two
        // columns writing the same key leave only the later value.
        final org.json.JSONObject jsonObject = new org.json.JSONObject();
        Set<String> keys = temp.keySet();
        for (String key : keys) {
            try {
                jsonObject.put(key, temp.get(key));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

        }

        // Joins the tag ids with commas, e.g. tags 3 and 8 give "3,8"; a null or empty tag list
        // gives "".
        StringBuilder tagIds = new StringBuilder();
        if (!ListUtils.isEmpty(tags)) {
            for (TagFavoriteModel tag : tags) {
                tagIds.append(tag.tag_id).append(",");
            }
            if (tagIds.length() > 1) {
                tagIds.deleteCharAt(tagIds.length() - 1);
            }
        } else {
            tagIds.append("");
        }

        // Routing: a non-empty id goes to the other-choice add; otherwise an empty data_id adds a
        // new record under the sheet type and any other data_id edits that record.
        if (!StringUtils.isEmpty(id)) {
            addOtherTransactionData(data_id, jsonObject.toString(), tagIds.toString(), id);
        } else if (StringUtils.isEmpty(data_id)) {
            addTransactionData(type, jsonObject.toString(), tagIds.toString());
        } else {
            editTransactionData(data_id, jsonObject.toString(), tagIds.toString());
        }
    }

    /**
     * get the detail info
     *
     * @param type  交易表单类型 可手动传id 也可点击相应交易itemview 获取 type
     * @param isCan 该交易首页是否能编辑
     * @param isInventoryMatch 是否是盘点页面的跳转
     */
    public void getTransactionData(String type, String id, final String isCan, boolean isInventoryMatch) {
        // Loads a saved record, forwarding isCan to the server, then shows the flattened columns
        // and the record's tags as already checked.
        view.showProgress();
        OKHttpUtils.getTransactionDataDetail(type, id, isCan, new MyResultCallback<BaseJson<TransactionSheetForm, Object>>() {

            @Override
            public void onResponse(BaseJson<TransactionSheetForm, Object> response) {
                if (response.isSuccess()) {
                    detail = response.getValue();
                    view.DetailShow(response.getValue());
                    view.showData(transferToColumns(detail));
                    view.showTags(transferTags(detail.tags));
                    // If the record carries documentary numbers they are shown. Otherwise the
                    // documentary bar is shown with no number only when both flags are "1",
                    // from_affair exists and its copy number is not empty.
                    if (detail.documentary_numbers == null) {
                        if ("1".equals(response.getValue().is_documentar_affair) && "1".equals(response.getValue().documentary_modular) && response.getValue().from_affair != null) {
                            if (!StringUtils.isEmpty(response.getValue().from_affair.documentary_number_copy)){
                                view.showDocumentary();
                            }
                        }
                    } else {
                        view.showDocumentary(detail.documentary_numbers);
                    }
                    // The jump to inventory matching happens only after the data has been handed
                    // to the view.
                    if (isInventoryMatch) {
                        view.jumpInventoryMatch();
                    }
                } else {
                    // On failure the message is toasted and the screen is finished.
                    ToastUtil.showToastTest(response.getMessage());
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
     * 交易数据其他选择页的详情
     *
     * @param type
     * @param otherChoiceId
     */
    public void getTransactionOtherChoices(String type, String otherChoiceId) {
        // Loads an other-choice page the same way as getTransactionData, but toasts the server
        // message even on success and has no documentary-number branch.
        view.showProgress();
        OKHttpUtils.getTransactionOtherChoices(type, otherChoiceId, new MyResultCallback<BaseJson<TransactionSheetForm, Object>>() {

            @Override
            public void onResponse(BaseJson<TransactionSheetForm, Object> response) {
                if (response.isSuccess()) {
                    detail = response.getValue();
                    view.DetailShow(response.getValue());
                    view.showData(transferToColumns(detail));
                    view.showTags(transferTags(detail.tags));
                    ToastUtil.showToastTest(response.getMessage());
                    if ("1".equals(response.getValue().is_documentar_affair) && "1".equals(response.getValue().documentary_modular) && response.getValue().from_affair != null) {
                        if (!StringUtils.isEmpty(response.getValue().from_affair.documentary_number_copy)){
                            view.showDocumentary();
                        }
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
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
     * Converts the record's tags into favorite models marked as checked, copying id, title and
     * adding user; a null or empty list gives an empty result.
     */
    private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> tags) {
        List<TagFavoriteModel> result = new ArrayList<>();
        if (ListUtils.isEmpty(tags)) {
            return result;
        }
        for (TransactionSheetForm.TagBean tagBean : tags) {
            TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
            tagFavoriteModel.tag_id = tagBean.tag_id;
            tagFavoriteModel.check = true;
            tagFavoriteModel.tag_title = tagBean.tag_title;
            tagFavoriteModel.addUserId = tagBean.addUserId;
            result.add(tagFavoriteModel);
        }
        return result;
    }

    /**
     * Adds a documentary record without a progress indicator. Success finishes the screen, and
     * failure reloads the record through view.load with the same data_id.
     */
    public void addDocumentary(final String data_id) {
        OKHttpUtils.addDocumentary(data_id, new MyResultCallback<BaseJson<?, Object>>() {
            @Override
            public void onResponse(BaseJson<?, Object> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.finished();
                } else {
                    view.load(data_id);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * On success it stores the returned reminder in detail and saves its documentary copy order
     * with SPUtil; a failed response changes nothing.
     */
    public void updateReminder(ReminderBean reminder) {
        view.showProgress();
        OKHttpUtils.updateReminderInfo(reminder, new MyResultCallback<BaseJson<ReminderBean, Object>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, Object> response) {
                if (response.isSuccess()){
                    detail.my_reminder = response.getValue();
                    SPUtil.getInstance().putDocumentary_copy_order(response.getValue().getDocumentary_copy_order());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * On success it sets RESULT_OK with the given intent and finishes the activity; on failure the
     * screen stays open and only the progress is hidden.
     */
    public void updateReminder(ReminderBean reminder, final Intent intent, final Activity activity) {
        view.showProgress();
        OKHttpUtils.updateReminderInfo(reminder, new MyResultCallback<BaseJson<ReminderBean, Object>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, Object> response) {
                if (response.isSuccess()){
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }


    /**
     * colorValue, oldColorVule and pos are not sent; they are passed back unchanged to showPrice
     * so the view can place the result. Failures are ignored.
     */
    public void getAffairPriceReminder(String pageCode, String dataId, final String colorValue, final String oldColorVule, final int pos) {
        OKHttpUtils.getAffairPriceReminder(pageCode, dataId, new MyResultCallback<BaseJson<ReminderInfoBean, Object>>() {
            @Override
            public void onResponse(BaseJson<ReminderInfoBean, Object> response) {
                if (response.isSuccess()){
                    view.showPrice(pos, response.getValue(), colorValue, oldColorVule);
                }
            }
        });
    }


    /**
     * tag is echoed back to showMachineProduct so the view knows which request the product
     * answers; a failure toasts the server message.
     */
    public void getAffairProduct(final String tag,String productId) {
        OKHttpUtils.getAffairProduct(productId, new MyResultCallback<BaseJson<MachineProductBean, Object>>() {
            @Override
            public void onResponse(BaseJson<MachineProductBean, Object> response) {
                if (response.isSuccess()){
                    view.showMachineProduct(tag, response.getValue());
                }else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * 把表单的 column 转换成 JSON 字符串
     *
     * @param list
     * @return
     */
    public String transactionData(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        // Builds the same name to value JSON as the sending overload but returns it as a string.
        // It has no ITEM_STOP_REASON, ITEM_TOTAL or ITEM_TOTAL_GROUP cases, so those columns are
        // left out here.
        Map<String, String> temp = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : list) {
            if (columnsBean.column_control == TransactionSheetForm.SECTION) {
                continue;
            }
            switch(columnsBean.column_control) {
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    if (columnsBean.column_non_editable != null && columnsBean.column_non_editable.equals("1")) {
                        break;
                    }
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!ListUtils.isEmpty(columnsBean.column_unit) && columnsBean.getSelectUnit() != null) {
                        temp.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);
                    }
                    break;
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                case TransactionSheetForm.ITEM_VOICE:
                case TransactionSheetForm.ITEM_FILE:
                    if (StringUtils.isEmpty(columnsBean.getColumn_name_value())) {//未上传文件时
                        temp.put(columnsBean.column_name, "");
                        break;
                    } else {
                        String[] filesPath = columnsBean.getColumn_name_value().split(",");
                        String[] fileNames = new String[filesPath.length];
                        for (int i = 0; i < filesPath.length; i++) {
                            fileNames[i] = URLUtil.guessFileName(filesPath[i], "", "");
                        }
                        StringBuilder names = new StringBuilder();
                        for (String fileName : fileNames) {
                            names.append(fileName).append(",");
                        }
                        if (names.length() > 0) names.deleteCharAt(names.length() - 1);
                        temp.put(columnsBean.column_name, names.toString());
                        break;
                    }
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!StringUtils.isEmpty(columnsBean.column_unit_key)) {
                        temp.put(columnsBean.column_name, columnsBean.column_unit_key);
                    }
                    break;
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MODEL_LIST:
                case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                case TransactionSheetForm.ITEM_APPROVER:
                case TransactionSheetForm.ITEM_COLLECTION_PNAME:
                case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS:
                case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                case TransactionSheetForm.ITEM_TAG_MILTIS:
                case TransactionSheetForm.ITEM_STAFF_MULTIS:
                    if (ListUtils.isEmpty(columnsBean.column_unit)) {
                        continue;
                    }
                    temp.put(columnsBean.column_unit.get(0).key, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_OBJECT:
                    if (ListUtils.isEmpty(columnsBean.columns)) {
                        continue;
                    }
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean child : columnsBean.columns) {
                        if (!StringUtils.isEmpty(child.getColumn_name_value())) {
                            temp.put(child.column_name, child.getColumn_name_value());
                        }
                    }
                    break;
                case TransactionSheetForm.ITEM_TIME_SCREEM:
                case TransactionSheetForm.ITEM_BILL_CHOOSE:
                case TransactionSheetForm.ITEM_ACCOUNT_USR:
                case TransactionSheetForm.ITEM_QUANTITY_INFO:
                case TransactionSheetForm.ITEM_CALCULATION_ROUNDING:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_WARE_HOUSE:
                    temp.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
            }

        }
        // Copies the collected map into a JSON object; key order follows the HashMap and is not
        // fixed.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        Set<String> keys = temp.keySet();
        for (String key : keys) {
            try {
                jsonObject.put(key, temp.get(key));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonObject.toString();
    }

}
