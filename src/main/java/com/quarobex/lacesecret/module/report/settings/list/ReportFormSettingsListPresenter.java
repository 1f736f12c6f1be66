/*
 * Loads the report form groups, flattens them into one list of header and form beans, and filters
 * that list by the view's search text. list stays null until getFormList succeeds, so changeValue
 * sends nothing before then. Filtering always works on the cached list, so searching needs no new
 * request.
 */
package com.quarobex.lacesecret.module.report.settings.list;

import android.util.Log;
import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.bean.ReportFormListResponse.ReportFormsBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReportFormSettingsListPresenter extends BasePresent<ReportFormSettingsListView> {
    /**
     * Filtered rows last sent to the view; it holds the same bean objects as list, so show flags
     * flipped by the adapter survive a new search.
     */
    List<ReportFormsBean> listChange;
    /**
     * Flattened server data: each group's header bean followed by its forms.
     */
    List<ReportFormsBean> list;

    /**
     * 获取报表设置列表
     */
    public void getFormList(final ReportFormSettingsListActivity reportFormSettingsListActivity) {
        // The spinner shown here is hidden in onFinish.
        view.showProgress();
        OKHttpUtils.getReportFormListSet(new MyResultCallback<BaseJson<ReportFormListResponse, ?>>() {
            @Override
            public void onResponse(final BaseJson<ReportFormListResponse, ?> response) {
                if (response.isSuccess()) {
                    // A fresh list on each successful load drops the old rows and sets every show
                    // flag back to true.
                    list = new ArrayList<ReportFormsBean>();
                    changeOfValue(response.getValue().reportFormsList);
                    changeValue();
                } else if (response.getCode() == 2255
                        || response.getCode() == 2931) {
                    Toast.makeText(reportFormSettingsListActivity, "无权限访问", Toast.LENGTH_SHORT).show();
                    reportFormSettingsListActivity.finish();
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
                view.hideProgress();
            }
        });
    }

    /**
     * Header beans use id "-1" as the marker the adapter and filter look for, and carry the
     * group's id, title, show true and form count. Children get the group id copied on so a header
     * tap can find them. A group whose reportForms ListUtils reports empty still yields a header
     * with count 0.
     */
    private void changeOfValue(List<ReportFormListResponse.ReportFormsListBean> value) {
        for (ReportFormListResponse.ReportFormsListBean groupBean : value) {
            List<ReportFormsBean> childList = new ArrayList<ReportFormsBean>();
            int childSize = 0;
            if (!ListUtils.isEmpty(groupBean.reportForms)) {
                childList = groupBean.reportForms;
                childSize = childList.size();
            }
            ReportFormsBean reportFormsBean = new ReportFormsBean("-1",
                    groupBean.report_forms_group_id, groupBean.report_forms_group_title, true, childSize);

            list.add(reportFormsBean);
            for (ReportFormsBean child : childList) {
                child.show = true;
                child.report_forms_group_id = reportFormsBean.report_forms_group_id;
                list.add(child);
            }
        }
    }

    public void changeValue() {
        listChange = new ArrayList<>();
        // Headers are always kept; a form is kept when its title contains the key anywhere.
        // Example: list [header G(2), Sales, Costs] with key "Sal" gives [header G(2), Sales].
        String key = view.getSearchKey();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).report_forms_id.equals("-1")) {
                    listChange.add(list.get(i));
                } else {
                    if (list.get(i).report_forms_title.indexOf(key) != -1) {
                        listChange.add(list.get(i));
                    }
                }
            }
            Log.i("log", "listChange.size==============" + listChange.size());
            view.showFormList(listChange, list);
        }
    }
}
