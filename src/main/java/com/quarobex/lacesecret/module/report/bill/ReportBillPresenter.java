/*
 * Runs report downloads and a password-enable request for a ReportBillView. Both download methods
 * first clear the temporary folder and resolve its path. They then hand that path to OKHttpUtils
 * with a callback that hides the progress indicator in onAfter and passes the returned local file
 * path to view.share. downloadPicture also parses a "path:flag" response to choose the share mode.
 * enablePassword shows the returned ReportPasswordInfoBean only when the response reports success.
 */
package com.quarobex.lacesecret.module.report.bill;

import com.quarobex.lacesecret.module.bean.ReportPasswordInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.StringUtils;

import okhttp3.Request;

public class ReportBillPresenter extends BasePresent<ReportBillView> {

    /**
     * 下载并分享
     *
     * @param uuid 唯一号
     */
    public void downloadReport(String uuid) {
        view.showProgress();

        //在下载前，先删除临时文件夹下的所有文件
        FileUtils.deleteAllTemporaryFile();


        String destFileDir = FileUtils.getTemporaryPath();
        // An empty temporary path means there is nowhere to save the file, so no request is made;
        // progress is hidden here because no callback will run to hide it.
        if (StringUtils.isEmpty(destFileDir)) {
            view.hideProgress();
            view.toast("文件下载失败，请重试");
            return;
        }

        OKHttpUtils.downLoadReport(uuid, destFileDir, new MyResultCallback<String>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (!StringUtils.isEmpty(response)) {//使用系统方法分享
                    // The response is used as the path of the saved file; false is passed as the
                    // isTextType argument of share.
                    view.share("分享", "主题", response, false);
                } else {
                    view.toast("文件下载失败，请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onProgress(long total, long current) {
                super.onProgress(total, current);
            }
        });

    }


    /**
     * 下载并分享
     *
     * @param id 唯一号
     */
    public void downloadPicture(String id) {
        view.showProgress();

        //在下载前，先删除临时文件夹下的所有文件
        FileUtils.deleteAllTemporaryFile();


        String destFileDir = FileUtils.getTemporaryPath();
        if (StringUtils.isEmpty(destFileDir)) {
            view.hideProgress();
            view.toast("文件下载失败，请重试");
            return;
        }

        OKHttpUtils.downLoadReportPicture(id, destFileDir, new MyResultCallback<String>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                if (!StringUtils.isEmpty(response)) {//使用系统方法分享
                    boolean hasImg = true;
                    // Only the text before the first colon is kept as the path, and a second part
                    // of "1" gives false. For example "/a.jpg:1" gives path "/a.jpg" and false,
                    // "/a.jpg:0" gives true, and a response with no colon is used whole with true.
                    String[] array = response.split(":");
                    if (array.length > 1) {
                        response = array[0];

                        hasImg = !array[1].equals("1");
                    }

                    // hasImg is passed as the isTextType argument of share.
                    view.share("分享", "主题", response, hasImg);
                } else {
                    view.toast("文件下载失败，请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onProgress(long total, long current) {
                super.onProgress(total, current);
            }
        });

    }

    public void enablePassword() {
        view.showProgress();
        OKHttpUtils.enablePassword(new MyResultCallback<BaseJson<ReportPasswordInfoBean, ?>>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<ReportPasswordInfoBean, ?> response) {
                super.onResponse(response);
                // A failed response leaves the view unchanged and shows no message.
                if (response.isSuccess()) {
                    view.showEnable(response.getValue());
                }
            }

            @Override
            public void onFinish() {
                // Progress is hidden in both onAfter and onFinish.
                view.hideProgress();
            }
        });
    }
}
