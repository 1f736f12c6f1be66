package com.quarobex.lacesecret.widget;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.AttendanceBean;
import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.module.bean.AuthBean;
import com.quarobex.lacesecret.module.bean.BillAffair;
import com.quarobex.lacesecret.module.bean.BillInfoBean;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderItem;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.ReportAchievementsSetting;
import com.quarobex.lacesecret.module.bean.ReportBeginSetting;
import com.quarobex.lacesecret.module.bean.RoleSettingBean;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.module.bean.TimeBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OKHttpUtils {
	public static void CustomerSetVisible(String objectKey, String permission, String userIds, final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("objectKey", objectKey);
		params.put("permission", permission);
		// The userIds key is sent only when permission is "2". A null list is then sent as an
		// empty string, so the key is always present in that mode.
		if("2".equals(permission)) {
			if(userIds != null)
				params.put("userIds", userIds);
			else
				params.put("userIds", "");
		}
		// The request is asynchronous and the result arrives only through callback.
		OkHttpClientManager.postAsyn(Constants.CUSTOMER_SET_VISIBLE, params, callback);
	}

	public static void CustomizedUpdate(String customizedId, String permission, String userIds, String viewPermission, String viewUserIds, final MyResultCallback<BaseJson<?, ?>> callback) {
		// The edit and view permissions are handled independently. Each id list is sent only when
		// its own permission is "2", with null becoming "".
		HashMap<String, String> params = getParams();
		params.put("customized_id", customizedId);
		params.put("permission", permission);
		if("2".equals(permission)) {
			if(userIds != null)
				params.put("user_ids", userIds);
			else
				params.put("user_ids", "");
		}
		params.put("view_permission", viewPermission);
		if("2".equals(viewPermission)) {
			if(viewUserIds != null)
				params.put("view_user_ids", viewUserIds);
			else
				params.put("view_user_ids", "");
		}
		OkHttpClientManager.postAsyn(Constants.CUSTOMIZED_UPDATE, params, callback);
	}

	/**
	 * 单据编辑（修改）
	 */
	public static void updateBill(String billKey, String billName, String templateName, String billRemark, String accountKey,
	                              MyResultCallback<BaseJson<?, ?>> callback) {
		// Only bill_id is always sent. Every other field is left out when null; an empty string is
		// still sent. Note the key mapping: templateName goes to "rules" and billName goes to
		// "bill_template".
		HashMap<String, String> params = getParams();
		params.put("bill_id", billKey);
		if(templateName != null)
			params.put("rules", templateName);
		if(billName != null)
			params.put("bill_template", billName);
		if(billRemark != null)
			params.put("bill_desc", billRemark);
		if(accountKey != null)
			params.put("sealAccount", accountKey);
		OkHttpClientManager.postAsyn(Constants.BILL_UPDATE, params, callback);
	}


	/**
	 * 前期设置
	 */
	public static void getBeginList(int page, String reportType, String statisticsType, MyResultCallback<BaseJson<ArrayList<ReportBeginSetting>, ?>> callback) {
		// Both filters are optional and left out when null. The page size is fixed at 6, so the
		// page number counts in steps of 6 rows; for example, page 3 covers rows 13 to 18.
		HashMap<String, String> params = getParams();
		if(statisticsType != null) {
			params.put("report_forms_id", statisticsType);
		}
		if(reportType != null) {
			params.put("screen", reportType);
		}
		params.put("pageSize", "6");
		params.put("page", "" + page);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_BEGIN_LIST, params, callback);
	}


	/**
	 * 业绩目标
	 */
	public static void getAchievementsList(MyResultCallback<BaseJson<ReportAchievementsSetting, ?>> callback) {
		// These GET calls send no parameters beyond what the URL constant already holds.
		OkHttpClientManager.getAsyn(Constants.REPORT_FORMS_ACHIEVEMENTS_LIST, callback);
	}

	/**
	 * 权限
	 */
	public static void getAuth(final MyResultCallback<BaseJson<AuthBean, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.GET_MY_AUTH, callback);
	}


	/**
	 * 时间筛选数据
	 */
	public static void getTiemScreen(MyResultCallback<BaseJson<List<TimeBean>, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.TIME_SCREEN, callback);
	}


	/**
	 * 前期设置 新增
	 */
	public static void addReportBegin(String customerKey, String begin_well, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("begin_customer", customerKey);
		params.put("begin_cumulative", begin_well);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_BEGIN_ADD, params, callback);
	}


	/**
	 * 前期设置 修改
	 */
	public static void updateReportBegin(String customerKey, String begin_well, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The same argument carries two kinds of key. A value without "@" is sent as an existing
		// begin record id; a value containing "@" is sent as a customer key. A null value throws
		// before any request is built.
		if(customerKey.indexOf("@") == -1)
			params.put("begin_id", customerKey);
		else
			params.put("begin_customer", customerKey);
		params.put("begin_cumulative", begin_well);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_BEGIN_UPDATE, params, callback);
	}


	/**
	 * 业绩目标 修改
	 */
	public static void updateReportAchievements(String periods, String customer, String tag, String achievements_groups, MyResultCallback<BaseJson<?, ?>> callback) {
		// total_goal and no_customer_tag are always sent, even when null. The group and tag fields
		// are left out when null or empty.
		HashMap<String, String> params = getParams();
		params.put("total_goal", periods);
		params.put("no_customer_tag", customer);
		if(!StringUtils.isEmpty(achievements_groups))
			params.put("achievements_groups", achievements_groups);
		if(!StringUtils.isEmpty(tag))
			params.put("customer_tag", tag);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_ACHIEVEMENT_UPDATE, params, callback);
	}

	/**
	 * 前期设置 删除
	 */
	public static void deleteReportBegin(String beginKey, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("begin_id", beginKey);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_BEGIN_DELETE, params, callback);
	}

	/**
	 * 交易单据类别筛选
	 */
	public static void getOrderScreen(String type, MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("type", type);
		OkHttpClientManager.postAsyn(Constants.ORDER_SCREEN, params, callback);
	}

	/**
	 * Same request as the single-argument overload plus screen_operation, which is always sent,
	 * even when null.
	 */
	public static void getOrderScreen(String type, String customer_ids, MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("type", type);
		params.put("screen_operation", customer_ids);
		OkHttpClientManager.postAsyn(Constants.ORDER_SCREEN, params, callback);
	}

	/**
	 * 考勤 打卡
	 */
	public static void attendanceConfirm(MyResultCallback<BaseJson<?, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.ATTENDANCE_CONFIRM, callback);
	}

	/**
	 * 考勤 获取打卡设置列表
	 */
	public static void getAttendance(MyResultCallback<BaseJson<List<AttendanceBean>, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.GET_ATTENDANCE_LIST, callback);
	}

	/**
	 * 考勤 删除
	 */
	public static void deleteAttendance(String attendance_id, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("attendance_id", attendance_id);
		OkHttpClientManager.postAsyn(Constants.DELETE_ATTENDANCE, params, callback);
	}

	public static void getAttendanceInfo(String attendance_id, MyResultCallback<BaseJson<AttendanceInfoBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("attendance_id", attendance_id);
		OkHttpClientManager.postAsyn(Constants.GET_ATTENDANCE_INFO, params, callback);
	}

	/**
	 * 考勤编辑（修改）
	 */
	public static void upDataAttendanceInfo(AttendanceInfoBean infoBean, MyResultCallback<BaseJson<?, ?>> callback) {
		// infoBean must not be null. Id, name and time are always sent, while each weekday is sent
		// only when it is non-null.
		HashMap<String, String> params = getParams();
		params.put("attendance_id", infoBean.attendance_id);
		params.put("attendance_name", infoBean.attendance_name);
		params.put("attendance_time", infoBean.attendance_time);
		if(infoBean.monday != null) {
			params.put("monday", infoBean.monday);
		}
		if(infoBean.tuesday != null) {
			params.put("tuesday", infoBean.tuesday);
		}
		if(infoBean.wednesday != null) {
			params.put("wednesday", infoBean.wednesday);
		}
		if(infoBean.thursday != null) {
			params.put("thursday", infoBean.thursday);
		}
		if(infoBean.friday != null) {
			params.put("friday", infoBean.friday);
		}
		if(infoBean.saturday != null) {
			params.put("saturday", infoBean.saturday);
		}
		if(infoBean.sunday != null) {
			params.put("sunday", infoBean.sunday);
		}
		OkHttpClientManager.postAsyn(Constants.UPDATA_ATTENDANCE_INFO, params, callback);
	}

	/**
	 * 考勤添加
	 */
	public static void addAttendanceInfo(AttendanceInfoBean infoBean, MyResultCallback<BaseJson<?, ?>> callback) {
		// The same weekday rule as the edit call applies here, but no attendance_id is sent.
		HashMap<String, String> params = getParams();
		params.put("attendance_name", infoBean.attendance_name);
		params.put("attendance_time", infoBean.attendance_time);
		if(infoBean.monday != null) {
			params.put("monday", infoBean.monday);
		}
		if(infoBean.tuesday != null) {
			params.put("tuesday", infoBean.tuesday);
		}
		if(infoBean.wednesday != null) {
			params.put("wednesday", infoBean.wednesday);
		}
		if(infoBean.thursday != null) {
			params.put("thursday", infoBean.thursday);
		}
		if(infoBean.friday != null) {
			params.put("friday", infoBean.friday);
		}
		if(infoBean.saturday != null) {
			params.put("saturday", infoBean.saturday);
		}
		if(infoBean.sunday != null) {
			params.put("sunday", infoBean.sunday);
		}
		OkHttpClientManager.postAsyn(Constants.ADD_ATTENDANCE_INFO, params, callback);
	}

	public static void getReportFormScreen(String statistics_type, MyResultCallback<BaseJson<TransactionSheetForm, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("report_forms_id", statistics_type);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_SCREEN, params, callback);
	}


	public static void getReportPrintScreen(String statisticsType, String key, int is_print, MyResultCallback<BaseJson<TransactionSheetForm, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("report_forms_id", statisticsType);
		// temporary_key is optional. is_print is sent as its decimal text; for example, 1 becomes
		// "1".
		if(!StringUtils.isEmpty(key)) {
			params.put("temporary_key", key);
		}

		params.put("is_print", String.valueOf(is_print));
		OkHttpClientManager.postAsyn(Constants.REPORT_PRINT_SCREEN, params, callback);
	}


	public static void updateReportFormScreen(String key, String statistics_type, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The first argument is sent as report_forms_id and the second as froms_screen, whatever
		// their names suggest.
		params.put("report_forms_id", key);
		params.put("froms_screen", statistics_type);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_SCREEN_UPDATE, params, callback);
	}


	/**
	 * 获取角色 权限
	 */
	public static void getRoleSettings(String user_id, String modular, MyResultCallback<BaseJson<RoleSettingResponse, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("user_id", user_id);
		params.put("modular", modular);
		OkHttpClientManager.postAsyn(Constants.GET_RULE_INFO, params, callback);
	}

	/*
	 * 修改角色 权限设置
	 */
	public static void updateRole(String user_id, List<RoleSettingBean> role, MyResultCallback<BaseJson<Void, ?>> callback) {
		// Each rule becomes its own form key named by RoleSettingBean.name, with "1" for checked
		// and "0" otherwise. An empty list sends only user_id. When two rules share a name, or a
		// name equals "user_id", the later put replaces the earlier value. A null list throws.
		HashMap<String, String> params = getParams();
		params.put("user_id", user_id);
		for(RoleSettingBean rule : role) {
			params.put(rule.name, rule.checked ? "1" : "0");
		}
		OkHttpClientManager.postAsyn(Constants.UPDATE_RULE_INFO, params, callback);
	}

	/*
	*下载报表
	*/
	public static void downLoadReport(String report_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// The URL is the constant followed directly by report_id, with no separator added here, so
		// the constant must already end where the id belongs. The extension argument sets the type
		// of the saved file.
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_REPORT + report_id, desFileDir, ".xls", callback);
	}

	/*
	*下载报表图片
	*/
	public static void downLoadReportPicture(String report_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// Same URL rule as the report download; the saved file gets ".png".
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_REPORT_PICTURE + report_id, desFileDir, ".png", callback);
	}

	/*
	*下载单据图片
	*/
	public static void downLoadBillPicture(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// The URL is the constant plus bill_id; the saved file gets ".png".
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_PICTURE + bill_id, desFileDir, ".png", callback);
	}

	/*
	*下载单据pdf
	*/
	public static void downLoadBillPdf(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// The URL is the constant plus bill_id; the saved file gets ".pdf".
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_PDF + bill_id, desFileDir, ".pdf", callback);
	}

	/*
	*下载单据Excel
	*/
	public static void downLoadBillExcel(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// The URL is the constant plus bill_id; the saved file gets ".xls".
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_EXCEL + bill_id, desFileDir, ".xls", callback);
	}


	/*
	   单据模块
	    */
	public static void getBillList(String type, MyResultCallback<BaseJson<BillListResponse, ExtraIndex>> callback) {
		HashMap<String, String> params = getParams();
		params.put("modular", type);
		OkHttpClientManager.postAsyn(Constants.GET_BILL_LIST, params, callback);
	}

	public static void setBillList(MyResultCallback<BaseJson<BillListResponse, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.SET_BILL_LIST, callback);
	}

	/*
	   获取单据信息
	    */
	public static void getBillInfo(String bill_id, MyResultCallback<BaseJson<BillInfoBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("bill_id", bill_id);
		OkHttpClientManager.postAsyn(Constants.GET_BILL_INFO, params, callback);
	}

	/*
	   编辑单据权限
	    */
	public static void updateBillRole(String billId, String permission, String userIds, MyResultCallback<BaseJson<Void, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("bill_id", billId);
		params.put("permission", permission);
		// The id list is sent under "perUsers" regardless of the permission value, unlike the
		// visibility calls above.
		params.put("perUsers", userIds);
		OkHttpClientManager.postAsyn(Constants.UPDATE_BILL_ROLE, params, callback);
	}

	/*
	   单据列表（print 为 2 时取预览列表）
	    */
	public static void getBillOrderList(String billId, int page, int recycle, int print, String preview_id, String key, String billOrderIds, final MyResultCallback<BaseJson<ArrayList<BillOrderItem>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Empty or null filters are left out rather than sent blank. Recycle and page are always
		// sent.
		if(!StringUtils.isEmpty(key)) {
			params.put("screen", key);
		}
		if(!StringUtils.isEmpty(billId)) {
			params.put("bill_id", billId);
		}
		if(!StringUtils.isEmpty(billOrderIds)) {
			params.put("bill_order_ids", billOrderIds);
		}
		params.put("recycle", "" + recycle);
		params.put("page", "" + page);
		// In preview mode, a non-empty preview_id asks for up to 1000 rows in one page; without it
		// the page size falls back to 6, the same as the normal list.
		if(print == 2) {
			if(!StringUtils.isEmpty(preview_id)) {
				params.put("preview_id", preview_id);
				params.put("pageSize", "1000");
			} else
				params.put("pageSize", "6");
			OkHttpClientManager.postAsyn(Constants.GET_BILL_ORDER_PREVIEW_LIST, params, callback);
		} else {
			params.put("pageSize", "6");
			params.put("print", "" + print);

			OkHttpClientManager.postAsyn(Constants.GET_BILL_ORDER_LIST, params, callback);
		}

	}

	/*
	   单据打印
	    */
	public static void billPrint(String ids, String userKey, String type, String lavel, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("printer_user_id", userKey);
		params.put("printer_from_ids", ids);
		params.put("printer_type", type);
		// froms_screen is optional. The printer, ids and type fields are always sent.
		if(!StringUtils.isEmpty(lavel)) {
			params.put("froms_screen", lavel);
		}
		OkHttpClientManager.postAsyn(Constants.BILL_PRINT, params, callback);
	}

	/*
	   产品批量加入标签
	   */
	public static void product_batch_tag(String productIds, String dataIds, String type, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("productIds", productIds);
		params.put("tagId", dataIds);
		params.put("operation", type);
		OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_TAG, params, callback);
	}

	/**
	 * 单据快速打印
	 */
	public static void billQuickPrint(String isPrint, String title, String type, String data_ids, String userId, String bill_id, String bill_preview, MyResultCallback<BaseJson<BillOrderResponse, ?>> callback) {
		// Every field is sent as given, with no null checks.
		HashMap<String, String> params = getParams();
		params.put("bill_preview", bill_preview);
		params.put("type", type);
		params.put("data_ids", data_ids);
		params.put("printer_user_id", userId);
		params.put("bill_id", bill_id);
		params.put("bill_explain", title);
		params.put("is_print", isPrint);
		OkHttpClientManager.postAsyn(Constants.BILL_QUICK_PRINT, params, callback);
	}

	/*
	   单据预览打印
	    */
	public static void billPreviewPrint(String is_print, String userId, String bill_order_ids, MyResultCallback<BaseJson<BillOrderResponse, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("bill_order_id", bill_order_ids);
		params.put("is_print", is_print);
		params.put("printer_user_id", userId);
		OkHttpClientManager.postAsyn(Constants.BILL_PREVIEW_ADD_ORDER, params, callback);
	}

	public static void quickAddtag(String dataid, String id, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("data_ids", dataid);
		params.put("tagId", id);
		OkHttpClientManager.postAsyn(Constants.QUICK_ADD_TAG, params, callback);
	}

	/**
	 * 修改打印者
	 */
	public static void uptdatePrinter(String ids, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("printer_user_ids", ids);
		OkHttpClientManager.postAsyn(Constants.UPDATE_PRINTER, params, callback);
	}
	/**
	 * 单据作废
	 */
	public static void wasteOrder(String bill_order_id, MyResultCallback<BaseJson<Void, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("bill_order_id", bill_order_id);
		OkHttpClientManager.postAsyn(Constants.SET_BILL_ORDER_WASTE, params, callback);
	}


	/**
	 * 创建单据 待处理项目列表
	 */
	public static void getBillWaitList(int page, final String id, MyResultCallback<BaseJson<ArrayList<BillAffair>, ?>> callback){
		HashMap<String, String> params = getParams();
		// Paged at a fixed 6 rows per page, like the other list calls here.
		params.put("page", "" + page);
		params.put("pageSize", "6");
		params.put("bill_id", id);
		OkHttpClientManager.postAsyn(Constants.GET_BILL_WAIT_LIST, params, callback);
	}

	/**
	 * 产品上下架
	 */
	public static void pro_on_edit(String showId, String productShopPriceOrigin,String productShopPriceOriginUnit, String productShopInventory, String productShopInventoryUnit, String productShopPname, String productShopHeight, String productShopHeightUnit,
	                               String productShopWidth, String productShopWidthUnit, String productMaterial,String productShopElasticity, String productIntro, MyResultCallback<?> callback) {
		// All thirteen fields are always sent, with no null or empty checks; showId goes under the
		// key "productId".
		HashMap<String, String> params = getParams();
		params.put("productId", showId);
		params.put("product_shop_price_origin", productShopPriceOrigin);
		params.put("product_shop_price_origin_unit", productShopPriceOriginUnit);
		params.put("product_shop_inventory", productShopInventory);
		params.put("product_shop_inventory_unit", productShopInventoryUnit);
		params.put("product_shop_pname", productShopPname);
		params.put("product_shop_height", productShopHeight);
		params.put("product_shop_height_unit", productShopHeightUnit);
		params.put("product_shop_width", productShopWidth);
		params.put("product_shop_width_unit", productShopWidthUnit);
		params.put("product_shop_material", productMaterial);
		params.put("product_shop_elasticity", productShopElasticity);
		params.put("product_intro", productIntro);
		OkHttpClientManager.postAsyn(Constants.PRODUCT_ON, params, callback);
	}

	/**
	 * 创建单据
	 */
	public static void addBillOrder(String title, int is_approve, String bill_id, String ids, String bill_preview, MyResultCallback<BaseJson<BillOrderResponse, ?>> callback){
		HashMap<String, String> params = getParams();
		// The approval flag is sent under the key "type" as decimal text, for example 1 becomes
		// "1".
		params.put("type", "" + is_approve);
		params.put("bill_id", bill_id);
		params.put("bill_affairIds", ids);
		params.put("bill_explain", title);
		params.put("bill_preview", bill_preview);
		OkHttpClientManager.postAsyn(Constants.BILL_ORDER_ADD, params, callback);
	}

	/*
	*编辑公司信息
	*/
	public static void company_updata(CompanyEntity companyEntity, MyResultCallback<?> callback){
		// Prefixing with "" turns a null getter result into the text "null", so those fields are
		// always present. Only the icon, sent as company_copy, and company_program are left out
		// when null.
		HashMap<String, String> params = getParams();
		params.put("Company[company_corporation]", "" + companyEntity.getCompany_corporation());
		params.put("Company[company_addr]", "" + companyEntity.getCompany_addr());
		params.put("Company[company_email]", "" + companyEntity.getCompany_email());
		params.put("Company[company_tel]", "" + companyEntity.getCompany_tel());
		params.put("Company[company_phone]", "" + companyEntity.getCompany_phone());
		if(companyEntity.getCompanyIcon()!=null) {
			params.put("Company[company_copy]", "" + companyEntity.getCompanyIcon());
		}
		if(companyEntity.getCompany_program()!=null) {
			params.put("Company[company_program]", "" + companyEntity.getCompany_program());
		}
		params.put("Company[company_major]", "" + companyEntity.getCompany_major());
		params.put("Company[company_notes]", "" + companyEntity.getCompany_notes());
		params.put("Company[company_name]", "" + companyEntity.getCompany_name());
		params.put("Company[company_shortname]", "" + companyEntity.getCompany_shortname());
		OkHttpClientManager.postAsyn(Constants.COMPANY_UPDATA, params, callback);
	}

}
