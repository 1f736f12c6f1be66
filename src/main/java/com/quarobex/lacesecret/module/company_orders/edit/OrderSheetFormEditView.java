/*
 * Defines what the form editing screen must do for the presenter: show columns, tags, upload
 * progress and results, report success or failure, and give back the columns and tags the user
 * currently has on screen.
 */
package com.quarobex.lacesecret.module.company_orders.edit;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface OrderSheetFormEditView extends BaseView {
    void uploadPictureFailed();

    void uploadVoiceFailed();

    /**
     * uploadPosition is the column's index in the list given to submit; uploadResult lists the
     * uploaded URLs in order, with voice entries written as url@duration.
     */
    void uploadFilesFinish(int uploadPosition, ArrayList<String> uploadResult);

    /**
     * The presenter reads these columns before showing a reload so that values already entered are
     * kept.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns();

    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> groups);

    void addSuccess();

    void editSuccess();

    void showUploadProgress();

    void hideUploadProgress();
    /**
     * 获取选中的标签
     */
    List<TagFavoriteModel> getInputSelectTags();

    /**
     * 显示标签
     * @param tagFavoriteModels
     */
    void showTags(List<TagFavoriteModel> tagFavoriteModels);

}
