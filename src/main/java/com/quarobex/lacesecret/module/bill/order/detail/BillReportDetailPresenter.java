/*
 * Turns actions on the bill report detail screen into asynchronous requests through OKHttpUtils
 * and passes each outcome to the bound BillReportDetailView. Each method sends one request with an
 * anonymous MyResultCallback. For BaseJson replies it checks isSuccess: on success it calls a
 * specific view method, and on failure it toasts the server message. Waste and download requests
 * show progress before the call and hide it in the callback. Downloads first resolve a local
 * directory through FileUtils and stop early if none is returned. A successful uptdatePrinter is
 * followed by getPrintEmployee, so the view receives the refreshed employee list.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.FileUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class BillReportDetailPresenter extends BasePresent<BillReportDetailView> {
    /**
     * Progress is shown before the request and hidden in onFinish, so it is cleared whether the
     * reply succeeds or fails. This method defines no onError of its own.
     */
    public void wasteOrder(String orderId) {
        view.showProgress();
        OKHttpUtils.wasteOrder(orderId, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.setWasteSuccess();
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

    public void print(String orderId, String printerId) {
        // The third and fourth arguments are always "1" and an empty string. No progress indicator
        // is used, and onFinish is left empty.
        OKHttpUtils.billPrint(orderId, printerId, "1", "", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    if (response.isSuccess()) {
                        view.toast(response.getMessage());
                        view.showPrintResult();
                    } else {
                        view.toast(response.getMessage());
                    }
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Works like print but goes through billPreviewPrint with the caller's type. Only the success
     * flag and message of the reply are read.
     */
    public void billQuickPrint(String billId, String printerId, String type) {
        OKHttpUtils.billPreviewPrint(billId, printerId, type, new MyResultCallback<BaseJson<BillOrderResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<BillOrderResponse, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    view.showPrintResult();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * For sharing, earlier temporary files are deleted and the image goes to the temporary path;
     * otherwise it goes to the report bill directory. The isShare flag is passed back to the view
     * unchanged.
     */
    public void downloadPicture(String billId, boolean isShare) {
        view.showProgress();
        String path;
        if (isShare) {
            FileUtils.deleteAllTemporaryFile();
            path = FileUtils.getTemporaryPath();
        } else {
            path = FileUtils.getReportBillPath();
        }
        // Progress was already shown above, so it must be hidden before returning, or the
        // indicator would stay on screen.
        if (StringUtils.isEmpty(path)) {
            view.hideProgress();
            return;
        }
        OKHttpUtils.downLoadBillPicture(billId, path, new MyResultCallback<String>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(String filePath) {
                super.onResponse(filePath);
                if (!StringUtils.isEmpty(filePath)) {
                    view.downloadSuccess(filePath, true, isShare);
                } else {
                    view.toast("文件下载失败，请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onProgress(long progress, long total) {
                super.onProgress(progress, total);
            }
        });
    }

    /**
     * Always saves into the report bill directory and reports isPic and isShare as false.
     */
    public void downloadPdf(String billId) {
        view.showProgress();
        String path = FileUtils.getReportBillPath();
        if (StringUtils.isEmpty(path)) {
            view.hideProgress();
            return;
        }
        OKHttpUtils.downLoadBillPdf(billId, path, new MyResultCallback<String>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(String filePath) {
                super.onResponse(filePath);
                if (!StringUtils.isEmpty(filePath)) {
                    view.downloadSuccess(filePath, false, false);
                } else {
                    view.toast("文件下载失败，请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onProgress(long progress, long total) {
                super.onProgress(progress, total);
            }
        });
    }

    /**
     * The path is checked before showProgress here, so the early return has nothing to hide,
     * unlike downloadPdf.
     */
    public void downloadExcel(String billId) {
        String path = FileUtils.getReportBillPath();
        if (StringUtils.isEmpty(path)) {
            return;
        }
        view.showProgress();
        OKHttpUtils.downLoadBillExcel(billId, path, new MyResultCallback<String>() {
            @Override
            public void onAfter() {
                view.hideProgress();
            }

            @Override
            public void onResponse(String filePath) {
                super.onResponse(filePath);
                if (!StringUtils.isEmpty(filePath)) {
                    view.downloadSuccess(filePath, false, false);
                } else {
                    view.toast("文件下载失败，请重试");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onProgress(long progress, long total) {
                super.onProgress(progress, total);
            }
        });
    }

    /**
     * Each override calls its super method first. On success the list held in the BaseJson value
     * is passed to showEmployee.
     */
    public void getPrintEmployee() {
        OKHttpUtils.getPrintEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.showEmployee(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * After a successful update, getPrintEmployee is called again so the view shows the employee
     * data as changed by this request.
     */
    public void uptdatePrinter(String printerId) {
        OKHttpUtils.uptdatePrinter(printerId, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    getPrintEmployee();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
