/*
 * Contract the presenter uses to push filtered report rows to the screen and read the current
 * search text.
 */
package com.quarobex.lacesecret.module.report.settings.list;

import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ReportFormSettingsListView extends BaseView{
    /**
     * datas is the filtered list to display; list is the full flattened list.
     */
    void showFormList(List<ReportFormListResponse.ReportFormsBean> datas,
                      List<ReportFormListResponse.ReportFormsBean> list);
    String getSearchKey();
}
