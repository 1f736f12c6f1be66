/*
 * Sends the group requests through OKHttpUtils and reports results back to GroupSettingsListView.
 * Each method except changePosition turns on the view's progress first and turns it off in
 * onFinish. A successful change shows the server message and calls success: true after a report's
 * group is set, so the screen closes, and false after add, edit or delete, so the list reloads.
 * Failed change responses and network errors show only a toast, while a failed list response shows
 * nothing.
 */
package com.quarobex.lacesecret.module.report.settings.group;

import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

import okhttp3.Request;

/**
 * 报表分组-Persenter
 */

public class GroupSettingsListPresenter extends BasePresent<GroupSettingsListView> {


    /**
     * 获取分组列表
     */
    public void getFormList() {
        view.showProgress();
        OKHttpUtils.getGoups(new MyResultCallback<BaseJson<List<ReportFormDetailResponse.Group>, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Shows the exception message; unlike the change methods, super.onError is not
                // called here.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<List<ReportFormDetailResponse.Group>, ?> response) {
                // An unsuccessful response leaves the old list on screen with no message.
                if (response.isSuccess()) {
                    view.showFormList(response.getValue());
                }
            }
        });
    }

    /**
     * 设置分组
     */
    public void setGoups(String report_forms_id, String report_forms_group_id) {
        view.showProgress();
        // Only the report id and the group id are given; the other fields of the update are passed
        // as null.
        OKHttpUtils.updateReport(report_forms_id, null, null, null, report_forms_group_id,
                null, new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.toast(response.getMessage());
                            // true tells the activity to set RESULT_OK and close.
                            view.success(true);
                        } else {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // The base callback handles the error first, then the exception message is
                        // shown.
                        super.onError(request, e);
                        view.toast(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * 添加分组
     */
    public void addGroup(String title, String notes) {
        view.showProgress();
        OKHttpUtils.addGroup(title, notes,
                new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.toast(response.getMessage());
                            // false keeps the screen open and reloads the list.
                            view.success(false);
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
                        view.hideProgress();
                    }
                });
    }

    /**
     * 编辑分组
     */
    public void editGoups(String report_forms_group_id, String title, String notes) {
        view.showProgress();
        OKHttpUtils.editGoups(report_forms_group_id, title, notes,
                new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.toast(response.getMessage());
                            // Same flow as addGroup: a toast, then a reload through
                            // success(false).
                            view.success(false);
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
                        view.hideProgress();
                    }
                });
    }

    /**
     * 删除分组
     */
    public void deleteGroup(String report_forms_group_id) {
        view.showProgress();
        OKHttpUtils.deleteGoups(report_forms_group_id,
                new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.toast(response.getMessage());
                            // After a delete the list is fetched again rather than edited in
                            // place.
                            view.success(false);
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
                        view.hideProgress();
                    }
                });
    }

    /**
     * 修改顺序
     * @param ids id数组（1,2,3格式）
     */
    public void changePosition(String ids) {
        // OKHttp-分组调整顺序接口
        OKHttpUtils.changePosition(ids, "2",
                new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        // Reordering shows no progress and stays silent on success, since the list
                        // already shows the new order after the drag; only a failure is reported.
                        if (!response.isSuccess()) {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        view.toast(e.getMessage());
                    }

                    // Left empty because changePosition never turned on the progress indicator.
                    @Override
                    public void onFinish() {
                    }
                });
    }
}
