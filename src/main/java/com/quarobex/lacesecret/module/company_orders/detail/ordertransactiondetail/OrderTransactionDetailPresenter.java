/*
 * Loads one order transaction from the server, turns it into a flat column list for the view, and
 * records its edit permission. getTransactionData shows progress, requests the detail by dataId,
 * and hides progress when the request finishes. On success it stores editOption and
 * editOptionMessage in static fields that the activity reads when the edit menu is used, then
 * passes the columns to showData. On failure it shows the server message and closes the screen.
 */
package com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderTransactionDetailPresenter extends BasePresent<OrderTransactionDetailView> {


	private TransactionSheetForm detail;


	/**
	 * Static, so all instances share it; each successful load overwrites it, and it keeps its
	 * value between loads.
	 */
	public static int editOption;
	public static String editOptionMessage;



	private List<TagFavoriteModel> transferTags(List<TransactionSheetForm.TagBean> list) {
		List<TagFavoriteModel> tags = new ArrayList<>();
		if (ListUtils.isEmpty(list)) {
			return tags;
		}
		for (TransactionSheetForm.TagBean bean : list) {
			TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
			tagFavoriteModel.tag_id = bean.tag_id;
			tagFavoriteModel.check = true;
			tagFavoriteModel.tag_title = bean.tag_title;
			tags.add(tagFavoriteModel);
		}
		return tags;
	}

	/**
	 * Puts ungrouped columns first, then for each group a marker column followed by that group's
	 * columns. Example: noGroups [a, b] and groups G1 [c] and G2 [] give [a, b, G1 marker, c, G2
	 * marker].
	 */
	private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm form){
		List<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
		columns.addAll(form.noGroups);
		if(!ListUtils.isEmpty(form.groups)){
			for(TransactionSheetForm.GroupsBean bean : form.groups){
				TransactionSheetForm.GroupsBean.ColumnsBean columnsBean = new TransactionSheetForm.GroupsBean.ColumnsBean();
				// A column_control of -1 marks the row as a group heading that carries the group's
				// id and name, not a real field.
				columnsBean.column_control = -1;
				columnsBean.column_id = bean.group_id;
				columnsBean.column_name = bean.group_name;
				columns.add(columnsBean);
				if(!ListUtils.isEmpty(bean.columns)) {
					columns.addAll(bean.columns);
				}
			}
		}
		return columns;
	}


	public void getTransactionData(String dataId){
		view.showProgress();
		OKHttpUtils.getOrderTransactionDataDetail(dataId, new MyResultCallback<BaseJson<TransactionSheetForm, ?>>() {
			@Override
			public void onFinish() {
				view.hideProgress();
			}

			@Override
			public void onResponse(BaseJson<TransactionSheetForm, ?> response) {
				// The edit fields are stored before showData, so they are already set when the
				// view receives the columns.
				if(response.isSuccess()){
					detail = response.getValue();
					editOption = detail.editOption;
					editOptionMessage = detail.editOptionMessage;
					view.showData(transferToColumns(detail));
				}else{
					ToastUtil.showToastTest(response.getMessage());
					view.finish();
				}
			}
		});
	}



}
