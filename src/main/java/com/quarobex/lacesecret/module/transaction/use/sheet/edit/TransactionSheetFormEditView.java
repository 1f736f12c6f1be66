/*
 * Lists what the form edit screen must offer its presenter: showing the form's columns and detail,
 * returning the user's current input and selected tags, reporting request, upload and tag results,
 * and opening follow-up dialogs or screens.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import com.quarobex.lacesecret.module.bean.ChoicesSaveBean;
import com.quarobex.lacesecret.module.bean.MachineProductBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TransactionSheetFormEditView extends BaseView {
    /**
     * Takes the columns already flattened out of their groups.
     */
    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data);

    void DetailShow(TransactionSheetForm dataDetail);

    String getType();

    String getDucumentAdd();

    String getUpdatepublic();

    void requestError();

    /**
     * One overload carries a validation message and the other carries none.
     */
    void finished(String validMsg);

    void finished();

    /**
     * Returns the columns as the user has currently filled them, so the presenter can read input
     * without holding view state.
     */
    List<TransactionSheetForm.GroupsBean.ColumnsBean> getInputColumns();

    void addSuccess(ChoicesSaveBean data);

    void showUploadProgress();

    void hideUploadProgress();

    /**
     * Reports the finished upload's media type together with the resulting URIs.
     */
    void uploadFilesFinish(int mediaType, ArrayList<String> mediaUris);

    void showDocumentary();

    /**
     * Three overloads show the documentary with no value, one string or a list of strings.
     */
    void showDocumentary(String documentary);

    void showDocumentary(List<String> documentary);

    void showDiolog(String column_title);

    void load(String data);

    void showMachineProduct(String column_title, MachineProductBean value);

    void showPrice(int index, ReminderInfoBean info, String price, String column_title);

    void uploadVoiceFailed();

    void uploadPictureFailed();

    void showTags(List<TagFavoriteModel> tags);

    void showTagMessage(String msg);

    void showTagPrice();

    List<TagFavoriteModel> getInputSelectTags();

    void jumpInventoryMatch();
}
