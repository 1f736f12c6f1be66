/*
 * Sends the work detail screen's network requests through OKHttpUtils and passes each result to
 * the attached WorkDetailView. The requests load a work item, load a page of its replies, post a
 * reply, and upload an image or a voice file. Each callback unwraps a BaseJson. When isSuccess is
 * true the value goes to a view method; otherwise the server message is shown or reported.
 * onFinish clears the indicator whatever the outcome. Every callback uses the view field from
 * BasePresent, so a view must be attached before any of these methods is called.
 */
package com.quarobex.lacesecret.module.work.detail;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.WorkDetailBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.io.File;
import java.util.List;

import okhttp3.Request;

public class WorkDetailPresenter extends BasePresent<WorkDetailView> {
    public void getWorkDetail(String work_id) {
        // The spinner is shown before the call and hidden in onFinish, so it is cleared on
        // success, on a server-side failure and on a transport error alike.
        view.showProgress();
        OKHttpUtils.getWorkDetail(work_id, new MyResultCallback<BaseJson<WorkDetailBean, ?>>() {

            @Override
            public void onResponse(BaseJson<WorkDetailBean, ?> response) {
                if (response.isSuccess()) {
                    view.showWorkDetail(response.getValue());
                } else {
                    // A server-side failure goes to loadDetailFailed rather than a toast, so the
                    // view can decide how a missing detail is presented.
                    view.loadDetailFailed(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * The page picks the indicator: 0 uses the swipe-refresh spinner, any other value uses
     * the progress view. onFinish checks the same final value, so the indicator cleared is always
     * the one shown. page is also sent to the server.
     */
    public void getReplyList(int orderDir, final int page, String work_id) {
        if (page == 0) {
            view.setRefreshing(true);
        } else {
            view.showProgress();
        }
        OKHttpUtils.getWorkReplyList(work_id, orderDir, page, 8, new MyResultCallback<BaseJson<List<WorkReplyBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<WorkReplyBean>, ?> response) {
                if (response.isSuccess()) {
                    // Only the fetched page is passed on; whether it replaces or extends the shown
                    // list is left to the view.
                    view.showReplyList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (page == 0) {
                    view.setRefreshing(false);
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    public void replyAdd(String work_id, String reply_txt, String reply_voice, String reply_image) {
        view.showProgress();
        OKHttpUtils.addWorkReply(work_id, reply_txt, reply_image, reply_voice, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // The base handling runs first; the success or failure branch then adds its toast.
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // sendSuccess comes after the toast, so the message is already queued if the
                    // view reacts by leaving or resetting the input.
                    view.sendSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Of the callbacks here, only this one overrides onError; a transport failure
                // shows the exception's message instead of a server message.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImage(String filePath) {
        // No indicator is shown here, but onFinish below still calls hideProgress once the upload
        // ends.
        OKHttpUtils.commonUpload(new File(filePath),
                28,
                "_image",
                new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

                    @Override
                    public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                        if (response.isSuccess()) {
                            // On success the value is dereferenced directly, so a success reply
                            // must carry a result object with its URL.
                            view.uploadPictureSuccess(response.getValue().getUrl());
                        } else {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    public void uploadVoice(String audio_url) {
        // Unlike the image upload, this call passes "video/mp4" as an extra argument for the
        // recorded audio file.
        OKHttpUtils.commonUpload(new File(audio_url), 28,
                "_media", "video/mp4",
                new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

                    @Override
                    public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                        if (response.isSuccess()) {
                            // The uploaded file's URL is handed to uploadVoiceSuccess, the voice
                            // counterpart of the picture callback.
                            view.uploadVoiceSuccess(response.getValue().getUrl());
                        } else {
                            view.toast(response.getMessage());
                        }

                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }
}
