/*
 * Callbacks the presenter uses to deliver order data, the file list, paged replies, upload URLs
 * and report confirmation to the screen; progress and toast come from BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TransactionProgressView extends BaseView {

    void showOrderDataList(OrderDateBean orderDateBean);

    void showOrderWork(ArrayList<OrderDateBean.DocumentaryBean> dataList);

    void uploadPictureSuccess(String url);

    void uploadVoiceSuccess(String url);

    void sendSuccess();

    void showOrderInfo(List<WorkReplyBean> infoData);
}
