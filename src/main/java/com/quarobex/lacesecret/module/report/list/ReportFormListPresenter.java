/*
 * Loads the report form list from the server and flattens it for the view: each group becomes a
 * header entry with id "-1" and its form count, followed by that group's forms. getFormList must
 * succeed before changeValue does anything, since changeValue filters the list that the load
 * builds. Filtering keeps every header and only the forms whose title contains the view's search
 * key. On success the response's rule fields are copied into public static fields that other code
 * can read.
 */
package com.quarobex.lacesecret.module.report.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ReportFormListPresenter extends BasePresent<ReportFormListView>{
	/**
	 * Flattened headers and forms built by changeOfValue; stays null until the first successful
	 * load.
	 */
	List<ReportFormListResponse.ReportFormsBean> list;
	/**
	 * Filtered copy, rebuilt from scratch on each changeValue call.
	 */
	List<ReportFormListResponse.ReportFormsBean> listChange;


	/**
	 * Filled from the response's rule.role_id, not from a rule field with this name.
	 */
	public static  String report_modular_set;
	public static String report_modular_download;//下载报表
	public static String set_inventory;//设置中的 库存模块设置

	/**
	 * Shows progress, then requests the list. On success it shows the whole list, or re-applies
	 * the current search key if one is typed. onFinish hides the progress indicator.
	 */
	public void getFormList(final ReportFormListActivity activity){
		view.showProgress();
		OKHttpUtils.getReportFormList(new MyResultCallback<BaseJson<ReportFormListResponse, ExtraIndex>>() {
			@Override
			public void onResponse(BaseJson<ReportFormListResponse, ExtraIndex> response) {
				if (response.isSuccess()){
					report_modular_set = response.getValue().rule.role_id;
					report_modular_download = response.getValue().rule.report_modular_download;
					set_inventory = response.getValue().rule.set_inventory;

					// A new list on every success, so a reload does not append to the entries from
					// an earlier load.
					list = new ArrayList<>();
					changeOfValue(response.getValue().reportFormsList);
					if( StringUtils.isEmpty(view.getSearchKey()) ){
						view.showFormList(list,list);
					}else {
						changeValue();
					}
				} else if (response.getCode() == 2255||response.getCode() == 2931){
					Toast.makeText(activity,"无权限访问",Toast.LENGTH_SHORT).show();
					activity.finish();
				}else {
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
	 * Example: a group with forms A and B yields header("-1", group id, title, true, 2), then A,
	 * then B. A group whose forms are null or empty yields only a header with count 0. Each form
	 * is marked show=true and given the header's group id.
	 */
	private void changeOfValue(List<ReportFormListResponse.ReportFormsListBean> reportFormsListBeen){

		for (ReportFormListResponse.ReportFormsListBean reportFormsListBeen1:reportFormsListBeen) {
			int count = 0 ;
			List<ReportFormListResponse.ReportFormsBean> reportFormsBeanList= new ArrayList<ReportFormListResponse.ReportFormsBean>();
			if( ! ListUtils.isEmpty(reportFormsListBeen1.reportForms)){
				reportFormsBeanList = reportFormsListBeen1.reportForms;
				count = reportFormsBeanList.size();
			}
			ReportFormListResponse.ReportFormsBean reportFormsBean = new ReportFormListResponse.ReportFormsBean("-1",reportFormsListBeen1.report_forms_group_id,reportFormsListBeen1.report_forms_group_title,true,count);
			list.add(reportFormsBean);
			for (ReportFormListResponse.ReportFormsBean reportFormsBean1:reportFormsBeanList) {
				reportFormsBean1.show = true;
				reportFormsBean1.report_forms_group_id = reportFormsBean.report_forms_group_id;
				list.add(reportFormsBean1);
			}

		}
	}
	/**
	 * Headers (id "-1") always pass, so every group stays visible even when none of its forms
	 * match. The full list goes to the view as the second argument. If nothing is loaded yet, it
	 * returns without calling the view.
	 */
	public void changeValue(){
		listChange = new ArrayList<>();
		String key = view.getSearchKey();
		if (ListUtils.isEmpty(list)) return;
		for (int i = 0;i < list.size();i++){
			if (list.get(i).report_forms_id.equals("-1")){
				listChange.add(list.get(i));
			}else if (list.get(i).report_forms_title.indexOf(key) != -1){
				listChange.add(list.get(i));
			}
		}
		view.showFormList(listChange,list);
	}
}
