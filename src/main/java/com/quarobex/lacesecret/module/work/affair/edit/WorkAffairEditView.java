/*
 * Callbacks the edit presenter drives: reading columns already on screen, showing column lists and
 * tags, submitting the built JSON text, and reporting upload progress, failures and the uploaded
 * URLs for one column.
 */
package com.quarobex.lacesecret.module.work.affair.edit;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作事务填写内容View
 */
public interface WorkAffairEditView extends BaseView {
    List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns();

    List<TagFavoriteModel> getInputSelectTags();

    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> list);

    void showTags(List<TagFavoriteModel> list);

    void addSuccess();

    void editSuccess();

    void submit(String content);

    void showUploadProgress();

    void hideUploadProgress();

    void uploadPictureFailed();

    void uploadVoiceFailed();

    /**
     * uploadPosition is that column's index in the list given to submit. Each picture result is a
     * URL, and each voice result is a URL followed by "@" and the clip's duration.
     */
    void uploadFilesFinish(int uploadPosition, ArrayList<String> uploadResult);

}
