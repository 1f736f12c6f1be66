/*
 * Drives the transaction progress screen: each public method sends one request through OKHttpUtils
 * and reports the result to the attached TransactionProgressView. A successful response hands its
 * value to a view method, and a failed one shows the server message as a toast. onFinish hides the
 * progress indicator. The view field comes from BasePresent, so a view must be attached before any
 * method is called. changeState chains into getOrderWork after a successful status change so the
 * list is reloaded.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransactionProgressPresenter extends BasePresent<TransactionProgressView> {


    /**
     * Requests the order data for orderId and, on success, passes the single OrderDateBean to
     * showOrderDataList.
     */
    public void refreshOrderDataList(String orderId) {
        view.showProgress();
        OKHttpUtils.getOrderaffairList(0, orderId, new MyResultCallback<BaseJson<OrderDateBean, ?>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<OrderDateBean, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.showOrderDataList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取文件列表
     *
     * @param orderId 订单id
     */
    public void getOrderWork(String orderId) {
        view.showProgress();
        // On success the list of documentary entries goes to showOrderWork; this is also the
        // refresh that changeState triggers.
        OKHttpUtils.getOrderWork(orderId, new MyResultCallback<BaseJson<ArrayList<OrderDateBean.DocumentaryBean>, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseJson<ArrayList<OrderDateBean.DocumentaryBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showOrderWork(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * curPage and pageSize select one page of replies, which is handed to showOrderInfo as a list;
     * the constant 8 is forwarded to getOrderInfo unchanged.
     */
    public void getOrderInfo(String orderId,int curPage, int pageSize) {
        view.showProgress();
        OKHttpUtils.getOrderInfo(orderId,curPage, pageSize, 8, new MyResultCallback<BaseJson<List<WorkReplyBean>, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<List<WorkReplyBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showOrderInfo(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }


    /**
     * 上传图片
     *
     * @param path 图片地址
     */
    public void uploadImage(String path) {
        // The path is wrapped in a File and uploaded with the tag "_image". The URL from the
        // upload result goes to uploadPictureSuccess and is the kind of file address reportAdd
        // expects as content when reportType is 2.
        File file = new File(path);
        OKHttpUtils.commonUpload(file, 28, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {

                if (response.isSuccess()) {
                    view.uploadPictureSuccess(response.getValue().getUrl());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * 上传语音
     *
     * @param path 语音文件地址
     */
    public void uploadVoice(String path) {
        File file = new File(path);
        // Same upload as uploadImage but tagged "_media", with the media type "video/mp4" given
        // explicitly. The URL goes to uploadVoiceSuccess; for a type 3 report, reportArrs then
        // carries the voice length.
        OKHttpUtils.commonUpload(file, 28, "_media", "video/mp4", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {

                if (response.isSuccess()) {
                    view.uploadVoiceSuccess(response.getValue().getUrl());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * orderId 订单id
     * reportType 汇报类型(1文字，2图片，3语音)，
     * content 汇报内容(根据类型而定)，当reportType为1时，这里传输文字，否则为文件地址
     * reportArrs 汇报附加内容(如当reportType为3时，这里为语音的长度)
     */

    public void reportAdd(String orderId, String reportType, String content, String reportArrs) {
        view.showProgress();
        OKHttpUtils.addDocumentaryReport(orderId, reportType, content, reportArrs,
                new MyResultCallback<BaseJson<OrderDateBean, ?>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Unlike the other requests here, a transport failure is shown to the user
                        // as the exception message.
                        view.toast(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<OrderDateBean, ?> response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            // On success the server message is shown first, then sendSuccess lets
                            // the view react to the posted report.
                            view.toast(response.getMessage());
                            view.sendSuccess();
                        } else {
                            view.toast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改订单状态
     *
     * @param orderId 订单id
     * @param status  状态
     */
    public void changeState(final String orderId, String status, String url) {
        // orderId is used only for the refresh afterwards, since the request itself carries just
        // status and url. It is final so the anonymous callback can read it.
        view.showProgress();
        OKHttpUtils.deleteOrder(status, url, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                super.onResponse(response);
               if(response.isSuccess()){
                   // Reloads the file list so it reflects the new status; this starts a second
                   // request with its own progress indicator.
                   getOrderWork(orderId);
                }else{
                    view.toast(response.getMessage());
                }
            }
        });

    }

}
