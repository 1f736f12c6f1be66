/*
 * Receives the presenter's results: the flattened field list with group header rows, the record's
 * pre-checked tags, the favorite tags, and the tag confirmed after an update; the presenter's
 * progress, toast and finish calls come through BaseView.
 */
package com.quarobex.lacesecret.module.work.affair.detail;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface WorkAffairDetailView extends BaseView {

    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> columnBeenList);
    void showTags(List<TagFavoriteModel> tags);
    void showFavoriteList(ArrayList<TagFavoriteModel> value);
    void onUpdateTagSuccess(TagFavoriteModel tag);
}
