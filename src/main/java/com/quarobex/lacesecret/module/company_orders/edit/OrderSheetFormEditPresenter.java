/*
 * Loads a transaction sheet form from the server, flattens its ungrouped and grouped columns into
 * one display list, and hands that list to the view; for a saved record it also shows the record's
 * tags as checked. Submitting is two-phase: checkUploadFinish first uploads the pending media of
 * one picture or voice column, one file at a time, and reports the collected URLs through
 * uploadFilesFinish without sending the form. Only a submit call that finds no pending uploads
 * builds the JSON payload and posts it, as an add when masterId is empty and otherwise as an edit.
 * The upload fields hold a single batch at a time and are shared by the picture and voice chains.
 * preSelectedMachine must be set before a form is loaded for it to prefill the machine column.
 */
package com.quarobex.lacesecret.module.company_orders.edit;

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
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSheetFormEditPresenter extends BasePresent<OrderSheetFormEditView> {
    /**
     * When non-null, transferToColumns writes this machine's number and id into the first
     * machine-list column of every form it converts.
     */
    private MachineResponse.MachineListBean preSelectedMachine;
    /**
     * Last form received by either load method; each load overwrites it.
     */
    private TransactionSheetForm detail;
    /**
     * Files still waiting in the current batch; the head element is uploaded and removed on
     * success, so an empty list means the batch is done.
     */
    private List<MediaBean> uploadList;
    /**
     * URLs collected in upload order for the current batch, recreated at the start of each batch.
     */
    private ArrayList<String> uploadResult;
    /**
     * Index, in the list given to submit, of the column whose files are being uploaded; it is
     * passed back to the view with the results.
     */
    private int uploadPosition;

    /**
     * 初始化数据
     */
    public void getSheetForm(String id) {
        // Progress is hidden in onFinish for both outcomes; a failed response shows its message
        // and closes the screen.
        view.showProgress();
        OKHttpUtils.getTransactionSheetForm(id, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    setInputDataAndShow(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    view.finish();

                }

            }
        });
    }

    /**
     * 根据以前的输入数据 显示格子
     *
     * @param value
     */
    private void setInputDataAndShow(TransactionSheetForm value) {
        // Values already entered on screen take priority over the freshly loaded columns, so a
        // reload does not wipe the user's input.
        detail = value;
        //转成格子数据
        List<TransactionSheetForm.GroupsBean.ColumnsBean> showColumns = transferToColumns(detail);
        //先用保存的数据填充
        if (!ListUtils.isEmpty(showColumns)) {
            List<TransactionSheetForm.GroupsBean.ColumnsBean> inputColumns = view.getInputColumns();
            if (!ListUtils.isEmpty(inputColumns)) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean displayColumn : showColumns) {
                    // Section rows carry no value and are skipped on both sides.
                    if (displayColumn.column_control == TransactionSheetForm.SECTION) continue;
                    for (TransactionSheetForm.GroupsBean.ColumnsBean inputColumn : inputColumns) {
                        if (inputColumn.column_control == TransactionSheetForm.SECTION) continue;
                        if (displayColumn.equals(inputColumn)) {//找到相同的字段 替换掉
                            int index = showColumns.indexOf(displayColumn);
                            // set is not a structural change, so replacing an element while
                            // iterating showColumns with for-each does not break the loop.
                            showColumns.set(index, inputColumn);
                            break;
                        }
                    }

                }
            }
        }
        //数据显示
        view.showData(showColumns);
    }


    /**
     * 获取已提交的数据
     *
     * @param id
     */
    public void getOrderTransactionData(String id) {
        // Unlike getSheetForm, the server values are shown as they are, with no merge of on-screen
        // input, and the record's tags are shown as well.
        view.showProgress();
        OKHttpUtils.getOrderTransactionDataDetail(id, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }


            @Override
            public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
                if (response.isSuccess()) {
                    detail = response.getValue();
                    List<TransactionSheetForm.GroupsBean.ColumnsBean> showColumns = transferToColumns(detail);
                    view.showData(showColumns);
                    List<TagFavoriteModel> tagFavoriteModels = transferTags(detail.tags);
                    view.showTags(tagFavoriteModels);

                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    view.finish();
                }

            }
        });
    }

    /**
     * Every tag comes back checked because these are the tags already attached to the record; a
     * null or empty list gives an empty list.
     */
    private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> list) {
        List<TagFavoriteModel> tagFavoriteModels = new ArrayList<>();
        if (ListUtils.isEmpty(list)) return tagFavoriteModels;
        for (TransactionSheetForm.TagBean tagBean :
                list) {
            TagFavoriteModel m = new TagFavoriteModel();
            m.tag_id = tagBean.tag_id;
            m.check = true;
            m.tag_title = tagBean.tag_title;
            tagFavoriteModels.add(m);
        }
        return tagFavoriteModels;
    }

    //转成显示需要的格式
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm list) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> showColumns = new ArrayList<>();
        // Ungrouped columns come first, and noGroups must be non-null because ArrayList.addAll
        // throws on null.
        showColumns.addAll(list.noGroups);

        if (!ListUtils.isEmpty(list.groups)) {
            for (TransactionSheetForm.GroupsBean group :
                    list.groups) {
                // Each group becomes a header row (column_control -1, carrying the group id and
                // name) followed by its columns, e.g. noGroups [A] and group G1 [B, C] give [A,
                // G1, B, C].
                TransactionSheetForm.GroupsBean.ColumnsBean groupPlaceHolder = new TransactionSheetForm.GroupsBean.ColumnsBean();
                groupPlaceHolder.column_control = -1;
                groupPlaceHolder.column_id = group.group_id;
                groupPlaceHolder.column_name = group.group_name;
                showColumns.add(groupPlaceHolder);
                if (!ListUtils.isEmpty(group.columns))
                    showColumns.addAll(group.columns);
            }
        }
        //不为空 且机台号目前为预设模式
        if (!ListUtils.isEmpty(showColumns) && null != preSelectedMachine) {
            // Only the first machine-list column is filled, and the bean is changed in place, so
            // that value also shows up in detail.
            for (TransactionSheetForm.GroupsBean.ColumnsBean ColumnsBean :
                    showColumns) {
                if (ColumnsBean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST) {
                    ColumnsBean.setColumn_name_value(preSelectedMachine.machine_number);
                    ColumnsBean.column_unit_key =preSelectedMachine.machine_id;
                    break;
                }
            }
        }
        return showColumns;

    }


    public void setPreSelectedMachine(MachineResponse.MachineListBean preSelectedMachine) {
        this.preSelectedMachine = preSelectedMachine;
    }

    /**
     * If a column still has files to upload, only the upload starts and nothing is sent; the form
     * goes out on a later call once no uploads are pending.
     */
    public void submit(String id, String transactionId, List<TransactionSheetForm.GroupsBean.ColumnsBean> list,List<TagFavoriteModel> selectTags) {
        if (checkUploadFinish(list))
            transactionData(id, transactionId, list,selectTags);
    }


    /**
     * 提交表单 分为新增 和编辑
     *
     * @param id
     * @param masterId
     * @param list
     */
    private void transactionData(String id, String masterId, List<TransactionSheetForm.GroupsBean.ColumnsBean> list, List<TagFavoriteModel> tagList) {
        // A HashMap keeps one value per key, so a later column with the same name or unit key
        // overwrites an earlier one, and the JSON key order is not fixed.
        Map<String, String> params = new HashMap<>();
        for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : list) {
            if (columnsBean.column_control == TransactionSheetForm.SECTION) continue;//占位
            switch (columnsBean.column_control) {
                case TransactionSheetForm.ITEM_TEXT_LONG:
                case TransactionSheetForm.ITEM_SINGLE_CHOICE:
                case TransactionSheetForm.ITEM_MULTI_CHOICE:
                case TransactionSheetForm.ITEM_TIME:
                case TransactionSheetForm.ITEM_HISTORY_LIST:
                case TransactionSheetForm.ITEM_WARE_HOUSE:
                    params.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    break;
                case TransactionSheetForm.ITEM_PICTURE:
                // The stored value is a comma-separated list; each element is reduced to a file
                // name by URLUtil.guessFileName and the names are joined again with commas. An
                // empty value is sent as an empty string.
                case TransactionSheetForm.ITEM_VOICE://多媒体 以逗号隔开
                    String result = "";
                    if (!StringUtils.isEmpty(columnsBean.getColumn_name_value())) {
                        String[] split = columnsBean.getColumn_name_value().split(",");
                        String[] tempSplit = new String[split.length];
                        for (int i = 0; i < split.length; i++) {
                            tempSplit[i] = URLUtil.guessFileName(split[i], "", "");
                        }//只保留文件名
                        StringBuilder sb = new StringBuilder();
                        for (String s :
                                tempSplit) {
                            sb.append(s);
                            sb.append(",");
                        }
                        // Drops the trailing comma left by the join loop.
                        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                        result = sb.toString();
                    }
                    params.put(columnsBean.column_name, result);
                    break;
                case TransactionSheetForm.ITEM_PRODUCT_LIST:
                case TransactionSheetForm.ITEM_MACHINE_LIST:
                // These pickers send their chosen key under the first unit's key instead of the
                // column name; with no units the column is left out of the payload entirely.
                case TransactionSheetForm.ITEM_MODEL_LIST://以第一个单位的key作为参数名
                    if (ListUtils.isEmpty(columnsBean.column_unit)) {
                        break;
                    }
                    params.put(columnsBean.column_unit.get(0).key, columnsBean.column_unit_key);
                    break;
                case TransactionSheetForm.ITEM_TEXT_NORMAL:
                // The selected unit goes under the column name plus "_unit", e.g. column weight
                // sends keys weight and weight_unit.
                case TransactionSheetForm.ITEM_WARE_HOUSE_UNIT:
                    params.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    if (!ListUtils.isEmpty(columnsBean.column_unit) && null != columnsBean.getSelectUnit())//部分带有单位
                        params.put(columnsBean.column_name + "_unit", columnsBean.getSelectUnit().key);

                    break;
                // An object column with no children is left out; otherwise it sends its own value,
                // plus each child's value under the child's name when that value is non-empty.
                case TransactionSheetForm.ITEM_OBJECT://带子项的字段
                    if (ListUtils.isEmpty(columnsBean.columns)) break;
                    params.put(columnsBean.column_name, columnsBean.getColumn_name_value());
                    for (TransactionSheetForm.GroupsBean.ColumnsBean childItem :
                            columnsBean.columns) {
                        if (!StringUtils.isEmpty(childItem.getColumn_name_value()))
                            params.put(childItem.column_name, childItem.getColumn_name_value());
                    }
                    break;
            }
        }

        // A key that JSONObject rejects is logged and left out, and the rest are still sent.
        JSONObject jsonobject = new JSONObject();
        for (String key : params.keySet()) {
            try {
                jsonobject.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tag ids are joined with commas, e.g. ids 3 and 7 give "3,7"; with no tags an empty
        // string is sent.
        StringBuilder sb=new StringBuilder();
        if(!ListUtils.isEmpty(tagList)) {
            for (TagFavoriteModel tagFavoriteModel: tagList) {
                sb.append(tagFavoriteModel.tag_id);
                sb.append(",");
            }
            if(sb.length()>1)
            sb.deleteCharAt(sb.length()-1);
        }
        //新增
        if (StringUtils.isEmpty(masterId)) {
            addTransactionData(id, jsonobject.toString(),sb.toString());
        } else {
            //编辑
            editOrderTransactionData(masterId, jsonobject.toString(),sb.toString());
        }
    }

    /**
     * 修改数据
     *
     * @param masterId
     * @param jsonData
     */
    private void editOrderTransactionData(String masterId, String jsonData,String tagIds) {
        // The server message is shown whether or not the request succeeds; editSuccess is called
        // only on success.
        OKHttpUtils.orderTransactionDataEdit(masterId, jsonData,tagIds, new MyResultCallback<BaseJson<Void, ?>>() {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.editSuccess();
                }
            }
        });
    }

    /**
     * 修改数据
     *
     * @param masterId
     * @param jsonData
     */
    private void editTransactionData(String masterId, String jsonData,String tagIds) {
        // Same flow as editOrderTransactionData but through the transactionDataEdit call, which
        // takes two more arguments that are passed as null.
        OKHttpUtils.transactionDataEdit(masterId, jsonData,tagIds, null, null, new MyResultCallback<BaseJson<Void, ?>>() {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.editSuccess();
                }
            }
        });
    }

    /**
     * 生成表单
     *
     * @param id
     * @param jsonData
     */
    private void addTransactionData(String id, String jsonData,String tagIds) {
        // The server message is always shown; addSuccess is called only on success.
        OKHttpUtils.transactionDataAdd(id, jsonData,tagIds, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                view.toast(response.getMessage());
                if (response.isSuccess()) {
                    view.addSuccess();
                }
            }
        });

    }


    /**
     * 检查是否全部上传完成
     */
    private boolean checkUploadFinish(List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
        // Columns are scanned in list order; the first picture or voice column with a non-empty
        // upload list starts its batch and returns false, so one submit uploads at most one
        // column.
        for (int i = 0; i < list.size(); i++) {
            TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = list.get(i);
            switch (columnsBean.column_control) {
                case TransactionSheetForm.ITEM_PICTURE://图片
                    if (null != columnsBean.getUploadList() && columnsBean.getUploadList().size() > 0) {
                        uploadPictres(i, columnsBean.getUploadList());
                        return false;
                    }
                    break;
                case TransactionSheetForm.ITEM_VOICE://语音
                    if (null != columnsBean.getUploadList() && columnsBean.getUploadList().size() > 0) {
                        uploadVoiceList(i, columnsBean.getUploadList());
                        return false;
                    }
                    break;
            }
        }
        // True only when no picture or voice column has files left to upload.
        return true;
    }

    /**
     * 上传方法
     */
    public void uploadPictres(int position, List<MediaBean> list) {
        this.uploadPosition = position;
        this.uploadList = list;

        // A fresh result list means URLs from an earlier batch never leak into this one.
        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextPicture();

    }

    public void uploadVoiceList(int uploadPosition, List<MediaBean> uploadList) {
        this.uploadPosition = uploadPosition;
        this.uploadList = uploadList;

        uploadResult = new ArrayList<>();
        view.showUploadProgress();
        uploadNextVoice();

    }

    public void uploadNextPicture() {
        // Reached when the batch is drained, or immediately if it started empty; in that case the
        // view receives an empty result.
        if (ListUtils.isEmpty(uploadList)) {
            view.uploadFilesFinish(uploadPosition, uploadResult);
            view.hideUploadProgress();
            return;
        }
        // Always uploads the head element; the success callback removes it, so the next call moves
        // on to the following file.
        uploadPicture(uploadList.get(0));//每次上传第一个
    }

    public void uploadNextVoice() {
        if (ListUtils.isEmpty(uploadList)) {
            view.uploadFilesFinish(uploadPosition, uploadResult);
            view.hideUploadProgress();
            return;
        }
        uploadVoice(uploadList.get(0));//每次上传第一个
    }

    private void uploadPicture(final MediaBean mediaBean) {
        // The local file path comes from mediaBean.url.
        OKHttpUtils.commonUpload(new File(mediaBean.url), 27, "jpg", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A failure stops the chain; the file stays at the head of uploadList and this
                // path does not hide the upload progress.
                view.uploadPictureFailed();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList))
                        uploadList.remove(mediaBean);
                    // Files are uploaded one after another, so URLs are added in the order the
                    // files were listed.
                    uploadResult.add(response.getValue().getUrl());
                    uploadNextPicture();

                } else {
                    view.uploadPictureFailed();
                }
            }
        });
    }

    private void uploadVoice(final MediaBean mediaBean) {
        // Same sequential chain as uploadPicture, but for voice files.
        OKHttpUtils.commonUpload(new File(mediaBean.url), 27, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.uploadVoiceFailed();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(uploadList))
                        uploadList.remove(mediaBean);
                    // Voice results carry their duration after an @, e.g. URL u with duration 12
                    // gives "u@12".
                    uploadResult.add(response.getValue().getUrl() + "@" + mediaBean.duration);
                    uploadNextVoice();

                } else {
                    view.uploadVoiceFailed();
                }
            }
        });
    }

}
