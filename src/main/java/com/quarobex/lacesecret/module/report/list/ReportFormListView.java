/*
 * Contract the report list presenter drives: show a filtered list and the full list, supply the
 * search key, and update a settings button.
 */
package com.quarobex.lacesecret.module.report.list;

import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ReportFormListView extends BaseView {
	public void showFormList(List<ReportFormListResponse.ReportFormsBean> reportFormsBeen,List<ReportFormListResponse.ReportFormsBean> allFormsBeen);
	public String getSearchKey();

	/**
	 * 设置权限中
	 * @param role_id
	 */
    void updateSettingButton(String role_id);
}
