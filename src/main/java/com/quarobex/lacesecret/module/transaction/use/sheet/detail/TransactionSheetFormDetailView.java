/*
 * Screen callbacks driven by the detail presenter. After a successful load it calls showDetail,
 * showData, showTags, showDocumentary and showOfferSystem in that order. It calls showFavoriteList
 * once the favourites request succeeds, and onUpdateTagSuccess after a tag update.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TransactionSheetFormDetailView extends BaseView {
  void showDetail(TransactionSheetForm detail);

  void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns);

  void showTags(List<TagFavoriteModel> transferTags);

  void showFavoriteList(ArrayList<TagFavoriteModel> data);

  void onUpdateTagSuccess(TagFavoriteModel tag, TransactionDataSimple beforeAndAfterData);

  void showDocumentary(List<String> documentary_numbers);

  void showOfferSystem(TransactionSheetForm.OfferSystemBean bean);
}
