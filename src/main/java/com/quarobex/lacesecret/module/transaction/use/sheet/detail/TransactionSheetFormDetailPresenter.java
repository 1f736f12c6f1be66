/*
 * Loads one transaction record for the detail screen and drives a view through network callbacks.
 * getTransactionData fetches the record and copies its edit and neighbour fields into static
 * fields. It then flattens the grouped columns into adapter rows, converts the tags, pushes each
 * part to the view and chains a request for favourite tags. The other methods send single actions
 * (tag update, reminder, documentary, other choices) and report the outcome by toast or view
 * callback. Most requests show progress before sending and hide it in onFinish.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import com.quarobex.lacesecret.module.bean.JsonUpdateTags;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionSheetFormDetailPresenter extends BasePresent<TransactionSheetFormDetailView> {
  /**
   * Static, so the last loaded record is shared by every presenter instance and readable from
   * other classes. It stays null until a load succeeds.
   */
  public static TransactionSheetForm detail;
  /**
   * Set on each successful load and overwritten after each successful tag update.
   */
  public static int editOption;
  public static String editOptionMessage;//不能编辑的原因
  public static TransactionDataSimple affair_list_info;//前一条数据 前一条，后一条交易数据的id

  public void getTransactionData(final String data_id, final String step_documentary_number) {
    // The progress shown here is hidden in onFinish, and getMyFavoriteListData shows progress
    // again for its own request.
    view.showProgress();
    OKHttpUtils.getTransactionDataDetail(data_id, step_documentary_number, "", new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<TransactionSheetForm, ?> json) {
        if (json.isSuccess()) {
          // The static fields are filled before the view calls below, so view code can read them
          // during those calls.
          detail = json.getValue();
          editOption = detail.editOption;
          editOptionMessage = detail.editOptionMessage;
          affair_list_info = detail.affair_list_info;
          view.showDetail(detail);
          view.showData(transferToColumns(detail));
          view.showTags(transferTags(detail.tags));
          view.showDocumentary(detail.documentary_numbers);
          view.showOfferSystem(detail.offer_system_data);
          getMyFavoriteListData();
        } else {
          ToastUtil.showToastTest(json.getMessage());
          // On failure the server message is toasted and the screen closes instead of showing
          // partial data.
          view.finish();
        }
      }
    });
  }

  /**
   * Builds the rows: ungrouped columns first, then each group as a synthetic header (control -1,
   * the group's id and name) followed by its columns. For example, 2 ungrouped columns, a group
   * with 3 columns and an empty group give 2+1+3+1 = 7 rows. Empty groups still get a header.
   * Either list may be null or empty.
   */
  private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm detail) {
    List<TransactionSheetForm.GroupsBean.ColumnsBean> datas = new ArrayList<>();
    if (!ListUtils.isEmpty(detail.noGroups)) {
      datas.addAll(detail.noGroups);
    }
    if (!ListUtils.isEmpty(detail.groups)) {
      for (TransactionSheetForm.GroupsBean group : detail.groups) {
        // Each header is a plain column object marked -1, the value the adapter maps to its pinned
        // group-title row.
        TransactionSheetForm.GroupsBean.ColumnsBean gruop = new TransactionSheetForm.GroupsBean.ColumnsBean();
        gruop.column_control = -1;
        gruop.column_id = group.group_id;
        gruop.column_name = group.group_name;
        datas.add(gruop);
        if (!ListUtils.isEmpty(group.columns)) {
          datas.addAll(group.columns);
        }
      }
    }
    return datas;
  }

  /**
   * Maps the record's tags to favourite models with check set to true. A null or empty input gives
   * an empty list, never null.
   */
  private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> tags) {
    List<TagFavoriteModel> datas = new ArrayList<>();
    if (ListUtils.isEmpty(tags)) {
      return datas;
    }
    for (TransactionSheetForm.TagBean tagBean : tags) {
      TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
      tagFavoriteModel.tag_id = tagBean.tag_id;
      tagFavoriteModel.check = true;
      tagFavoriteModel.tag_title = tagBean.tag_title;
      tagFavoriteModel.addUserId = tagBean.addUserId;
      datas.add(tagFavoriteModel);
    }
    return datas;
  }

  //获取我的收藏
  public void getMyFavoriteListData() {
    view.showProgress();
    OKHttpUtils.getFavoriteTagList("6", new MyResultCallback<BaseJson<ArrayList<TagFavoriteModel>, ?>>() {

      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<ArrayList<TagFavoriteModel>, ?> json) {
        if (json.isSuccess()) {
          view.showFavoriteList(json.getValue());
        } else {
          // A failed favourites request only toasts, and the detail already shown stays as it is.
          view.toast(json.getMessage());
        }
      }
    });
  }

  public void getAffairData(String noticeId) {
    view.showProgress();
    OKHttpUtils.getAffairData(noticeId, new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<?, ?> baseJson) {
        // Both outcomes show the server message.
        if (baseJson.isSuccess()) {
          view.toast(baseJson.getMessage());
        } else {
          view.toast(baseJson.getMessage());
        }
      }
    });
  }

  public void updateTag(String transactionId, int doOptionId, final TagFavoriteModel tag) {
    view.showProgress();
    OKHttpUtils.updateTransactionDataTag(transactionId, doOptionId, tag.tag_id, new MyResultCallback<BaseJson<JsonUpdateTags, ?>>() {
      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<JsonUpdateTags, ?> json) {
        if (json.isSuccess()) {
          if (json.isSuccess()) {
            // Only editOption is refreshed from the response. The neighbour info goes to the view
            // rather than into affair_list_info.
            editOption = json.getValue().getEditOption();
            view.onUpdateTagSuccess(tag, json.getValue().getAffair_list_info());
          }
        } else {
          view.toast(json.getMessage());
        }
      }
    });
  }

  public void getTransactionOtherChoices(String data_id, String option_id) {
    view.showProgress();
    OKHttpUtils.getTransactionOtherChoices(data_id, option_id, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<TransactionSheetForm, ?> json) {
        // On success the message is shown through the view, and on failure through ToastUtil.
        if (json.isSuccess()) {
          view.toast(json.getMessage());
        } else {
          ToastUtil.showToastTest(json.getMessage());
        }
      }
    });
  }

  public void addDocumentary(final String data_id, final String dataId) {
    // Shows no progress indicator, and onFinish does nothing.
    OKHttpUtils.addDocumentary(data_id, new MyResultCallback<BaseJson<?, ?>>() {
      @Override
      public void onResponse(BaseJson<?, ?> json) {
        if (json.isSuccess()) {
          // On success the whole detail is reloaded, with dataId passed as the step documentary
          // number. This refills the static fields and every part of the view.
          getTransactionData(data_id, dataId);
        }
        // The message is toasted on both success and failure.
        view.toast(json.getMessage());
      }

      @Override
      public void onFinish() {

      }
    });
  }

  //更新提醒
  public void updateReminder(ReminderBean details) {
    // Requires a prior successful getTransactionData, because the response is written into the
    // static detail.
    view.showProgress();
    OKHttpUtils.updateReminderInfo(details, new MyResultCallback<BaseJson<ReminderBean, ?>>() {
      @Override
      public void onFinish() {
        view.hideProgress();
      }

      @Override
      public void onResponse(BaseJson<ReminderBean, ?> json) {
        if (json.isSuccess()) {
          // Only the reminder inside detail is replaced. A failed response changes nothing and
          // shows nothing.
          detail.my_reminder = json.getValue();
        }
      }
    });
  }
}
