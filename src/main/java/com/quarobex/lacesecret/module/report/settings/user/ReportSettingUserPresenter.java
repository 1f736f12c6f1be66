/*
 * Saves which users may see a report or a bill, and shows a progress indicator while the request
 * runs. Each save overload calls showProgress, sends a permission string through OKHttpUtils and
 * reacts in the callback. On success it calls updateSuccess on the view; on failure it toasts the
 * server's message. onFinish hides the progress indicator and re-enables the passed save view,
 * which is how that button becomes usable again after the request.
 */
package com.quarobex.lacesecret.module.report.settings.user;

import android.view.View;

import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

public class ReportSettingUserPresenter extends BasePresent<ReportSettingUserView> {
    public void save(ReportFormDetailResponse detail, final View save) {
        view.showProgress();
        // Builds a comma-separated list of user ids; for example, users 3 and 7 give "3,7,", and
        // the trailing comma is removed after the loop.
        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isEmpty(detail.perUsers)) {
            for (EmployeeUsersBean user : detail.perUsers) {
                sb.append(user.user_id);
                sb.append(",");
            }
            // Runs only when at least one id was appended, so the builder is never empty here;
            // with no users the permission string stays empty.
            sb.deleteCharAt(sb.length() - 1);
        }
        String premission = sb.toString();
        // Only the report id and the permission string are sent; the remaining parameters are
        // passed as null.
        OKHttpUtils.updateReport(detail.report_forms_id, null, null, premission, null, null, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> resultRe) {
                if (resultRe.isSuccess()) {
                    view.updateSuccess();
                } else {
                    view.toast(resultRe.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
                save.setEnabled(true);
            }
        });
    }

    /**
     * Same flow as the report save, but updates the bill identified by detail.bill_id.
     */
    public void save(BillFormDetailResponse detail, final View save) {
        view.showProgress();
        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isEmpty(detail.perUsers)) {
            for (EmployeeUsersBean user : detail.perUsers) {
                sb.append(user.user_id);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        // For bills, the permission string comes from the view rather than from detail.perUsers.
        String premission = view.getPremisson();
        // The bill id and the permission string are sent, with the other parameters passed as
        // null.
        OKHttpUtils.updateBill(detail.bill_id, null, null, premission, null, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> resultRe) {
                if (resultRe.isSuccess()) {
                    view.updateSuccess();
                } else {
                    view.toast(resultRe.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
                save.setEnabled(true);
            }
        });
    }
}
