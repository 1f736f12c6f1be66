package com.quarobex.lacesecret.widget;
import android.util.Log;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CbirOssBean;
import com.quarobex.lacesecret.module.bean.ContentValue;
import com.quarobex.lacesecret.module.bean.CostEntryBean;
import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.module.bean.InventoryBackBean;
import com.quarobex.lacesecret.module.bean.InventoryQuantity;
import com.quarobex.lacesecret.module.bean.MachineProductBean;
import com.quarobex.lacesecret.module.bean.OfferPriceBean;
import com.quarobex.lacesecret.module.bean.OtherAuthorityValue;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.module.bean.ReportPasswordInfoBean;
import com.quarobex.lacesecret.module.bean.Share;
import com.quarobex.lacesecret.module.bean.ShareListBean;
import com.quarobex.lacesecret.module.bean.StopReasonBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.UrlBean;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.bean.ValuePagerS;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.MD5Util;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the server API. Each call starts from getParams(), adds its own form fields
 * and sends the request asynchronously. The result is delivered only through the given callback,
 * so none of these methods return data.
 */
public class OKHttpUtils {

	public static void getShareList(int page,
			final MyResultCallback<BaseJson<Share, ShareListBean.Extra>> callback) {
		HashMap<String, String> params = getParams();
		// Page size is fixed at 10 here. Callers choose only the page number, which is sent as its
		// decimal text.
		params.put("page", page + "");
		params.put("pageSize", "10");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_LIST, params,
				callback);
	}

	public static void shareInfo(String shareId,
			final MyResultCallback<BaseJson<ShareListBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// shareId + "" turns a null id into the text "null" instead of omitting the field.
		params.put("share_id", shareId + "");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_INFO, params,
				callback);
	}

	public static void shareDelete(String shareId,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// As in shareInfo, a null id is sent as the text "null".
		params.put("share_id", shareId + "");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_DELETE, params,
				callback);
	}

	/**
	 * Empty share or cabinet ids are omitted rather than sent blank, so either filter can be
	 * dropped on its own. No page number is sent, only a fixed page size of 150.
	 */
	public static void product_search3(String shareId, String cabinetId,
			final MyResultCallback<BaseJson<ValuePagerS<ValueProductDetail>, ?>> callback) {
		HashMap<String, String> params = getParams();
		if (!StringUtils.isEmpty(shareId)) {
			params.put("share_id", shareId);
		}
		if (!StringUtils.isEmpty(cabinetId)) {
			params.put("cabinet_id", cabinetId);
		}
		params.put("pageSize", "150");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SEARCH, params,
				callback);
	}

	public static void getPauseReason(int page,
			final MyResultCallback<BaseJson<List<PauseReason>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("page", page + "");
		params.put("pageSize", "10");
		OkHttpClientManager
				.postAsyn(Constants.PAUSE_REASON, params, callback);
	}

	/**
	 * A GET with no form. None of the getParams() fields are sent, unlike the POST calls in this
	 * class.
	 */
	public static void getPauseRule(
			final MyResultCallback<BaseJson<List<PauseReason>, ?>> callback) {
		OkHttpClientManager.getAsyn(Constants.PAUSE_RULE, callback);
	}

	public static void delete_pause_reason(String stopReasonId,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Pause reasons are addressed by the field name stop_reason_id, the same name used by the
		// info and edit calls.
		params.put("stop_reason_id", stopReasonId);
		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_DELETE, params,
				callback);
	}

	public static void getPauseInfo(String stopReasonId,
			final MyResultCallback<BaseJson<PauseReasonBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("stop_reason_id", stopReasonId);
		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_INFO, params,
				callback);
	}

	public static void getRuleInfo(String machineId,
			final MyResultCallback<BaseJson<PauseReasonBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("machine_id", machineId);
		OkHttpClientManager.postAsyn(Constants.PAUSE_RULE_INFO, params,
				callback);
	}

	public static void pauseReasonAdd(String stopReasonName, String permission,
			List<EmployeeUsersBean> userslist,
			final MyResultCallback<BaseJson<PauseReasonBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("permission", permission);
		params.put("stop_reason_name", stopReasonName);

		// Only permission "2" sends a user list. Ids are joined with commas, entries with an empty
		// user_id are skipped, and there is no leading or trailing comma: ids "3", "", "7" give
		// "3,7". A null or empty list leaves user_ids out. A list whose ids are all empty sends
		// user_ids as "".
		if ("2".equals(permission)) {
			if (!ListUtils.isEmpty(userslist)) {
				String userIds = "";
				for (EmployeeUsersBean bean : userslist) {
					if (StringUtils.isEmpty(bean.user_id)) {
						continue;
					}
					if (StringUtils.isEmpty(userIds)) {
						userIds = bean.user_id;
					} else {
						userIds = userIds + "," + bean.user_id;
					}
				}
				params.put("user_ids", userIds);
			}
		}

		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_ADD, params,
				callback);
	}

	public static void pauseReasonEdit(String stopReasonId,
			String stopReasonName, String permission,
			List<EmployeeUsersBean> userslist,
			final MyResultCallback<BaseJson<PauseReason, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("stop_reason_id", stopReasonId);
		params.put("permission", permission);
		params.put("stop_reason_name", stopReasonName);

		// Same joining rule as in pauseReasonAdd: permission "2" only, empty ids skipped, comma
		// separated.
		if ("2".equals(permission)) {
			if (!ListUtils.isEmpty(userslist)) {
				String userIds = "";
				for (EmployeeUsersBean bean : userslist) {
					if (StringUtils.isEmpty(bean.user_id)) {
						continue;
					}
					if (StringUtils.isEmpty(userIds)) {
						userIds = bean.user_id;
					} else {
						userIds = userIds + "," + bean.user_id;
					}
				}
				params.put("user_ids", userIds);
			}
		}

		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_UPDATE, params,
				callback);
	}

	public static void pauseRuleEdit(String machineId, String permission,
			List<EmployeeUsersBean> userslist,
			final MyResultCallback<BaseJson<PauseReason, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("machine_id", machineId);
		params.put("permission", permission);

		// Same joining rule as in pauseReasonAdd. This request identifies the rule by machine_id
		// and sends no name.
		if ("2".equals(permission)) {
			if (!ListUtils.isEmpty(userslist)) {
				String userIds = "";
				for (EmployeeUsersBean bean : userslist) {
					if (StringUtils.isEmpty(bean.user_id)) {
						continue;
					}
					if (StringUtils.isEmpty(userIds)) {
						userIds = bean.user_id;
					} else {
						userIds = userIds + "," + bean.user_id;
					}
				}
				params.put("user_ids", userIds);
			}
		}

		OkHttpClientManager.postAsyn(Constants.PAUSE_RULE_UPDATE, params,
				callback);
	}

	public static void getAffairStopReason(String affair_id,
			final MyResultCallback<BaseJson<List<StopReasonBean>, ?>> callback) {
		// A GET with no form, so affair_id does not reach the request.
		OkHttpClientManager.getAsyn(Constants.AFFAIR_STOP_REASON, callback);
	}

	public static void getAffairProduct(String machine_id,
			final MyResultCallback<BaseJson<MachineProductBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("machine_id", machine_id);
		OkHttpClientManager.postAsyn(Constants.MACHINE_PRODUCT, params,
				callback);
	}

	public static void enablePassword(
			final MyResultCallback<BaseJson<ReportPasswordInfoBean, ?>> callback) {
		// A GET with no form. None of the getParams() fields are sent.
		OkHttpClientManager.getAsyn(Constants.ENABLE_PASSWORD, callback);
	}

	public static void costAccountingUpdate(String data_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("data_id", data_id);
		// data is passed through unchanged as a single field. Any encoding of its content is done
		// by the caller.
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.ACCOUNTING_UPDATE, params,
				callback);
	}

	public static void getInventoryQuantity_unit(String record_time,
			String inventory_id,
			final MyResultCallback<BaseJson<InventoryQuantity, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("inventory_id", inventory_id);
		params.put("record_time", record_time);
		OkHttpClientManager.postAsyn(Constants.ACQUIRE_QUANTITY, params,
				callback);
	}

	public static void getInventoryPriceUpdate(String record_id,
			String inventory_price, String record_time, String notes,
			final MyResultCallback<BaseJson<InventoryBackBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The record is addressed by inventory_price_record_id. No inventory_id or price unit is
		// sent on update, only on add.
		params.put("inventory_price_record_id", record_id);
		params.put("record_time", record_time);
		params.put("inventory_price", inventory_price);
		params.put("notes", notes);
		OkHttpClientManager.postAsyn(Constants.PRICE_RECORD_UPDATE, params,
				callback);
	}

	public static void getInventoryPriceAdd(String inventory_id,
			String inventory_price, String record_time, String notes,
			String inventory_price_unit,
			final MyResultCallback<BaseJson<InventoryBackBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("inventory_id", inventory_id);
		params.put("record_time", record_time);
		params.put("inventory_price", inventory_price);
		params.put("notes", notes);
		// The price unit is sent only when adding. Updates keep whatever unit the record already
		// has on the server side.
		params.put("inventory_price_unit", inventory_price_unit);
		OkHttpClientManager.postAsyn(Constants.PRICE_RECORD_ADD, params,
				callback);
	}

	public static void deletePriceRecord(String record_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("inventory_price_record_id", record_id);
		OkHttpClientManager.postAsyn(Constants.PRICE_RECORD_DELETE, params,
				callback);
	}

	public static void getOfferPriceList(
			final MyResultCallback<BaseJson<List<OfferPriceBean>, ?>> callback) {
		// A GET with no form. None of the getParams() fields are sent.
		OkHttpClientManager.getAsyn(Constants.OFFER_PRICE_LIST, callback);
	}

	public static void deleteOfferPrice(String offer_price_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_price_id", offer_price_id);
		OkHttpClientManager.postAsyn(Constants.OFFER_PRICE_DELETE, params,
				callback);
	}

	/**
	 * Optional fields are left out of the form when empty rather than sent blank. When permission
	 * is empty it is omitted, and then no user list is sent either.
	 */
	public static void offerPriceUpdate(String offer_price_id,
			String offer_price_des, String permission,
			List<EmployeeUsersBean> userlist, String offer_price_number,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_price_id", offer_price_id);
		if (!StringUtils.isEmpty(offer_price_des)) {
			params.put("offer_price_des", offer_price_des);
		}
		if (!StringUtils.isEmpty(offer_price_number)) {
			params.put("offer_price_number", offer_price_number);
		}
		if (!StringUtils.isEmpty(permission)) {
			params.put("permission", permission);
		}

		// Same joining rule as pauseReasonAdd, but the ids go under see_user_ids instead of
		// user_ids.
		if ("2".equals(permission)) {
			if (!ListUtils.isEmpty(userlist)) {
				String userIds = "";
				for (EmployeeUsersBean bean : userlist) {
					if (StringUtils.isEmpty(bean.user_id)) {
						continue;
					}
					if (StringUtils.isEmpty(userIds)) {
						userIds = bean.user_id;
					} else {
						userIds = userIds + "," + bean.user_id;
					}
				}
				params.put("see_user_ids", userIds);
			}
		}
		OkHttpClientManager.postAsyn(Constants.OFFER_PRICE_UPDATE, params,
				callback);
	}

	public static void offerPriceAdd(String offer_price_des, String permission,
			List<EmployeeUsersBean> userlist, String offer_price_number,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		if (!StringUtils.isEmpty(offer_price_des)) {
			params.put("offer_price_des", offer_price_des);
		}
		if (!StringUtils.isEmpty(offer_price_number)) {
			params.put("offer_price_number", offer_price_number);
		}
		if (!StringUtils.isEmpty(permission)) {
			params.put("permission", permission);
		}
		// Same joining rule as offerPriceUpdate, also under see_user_ids.
		if ("2".equals(permission)) {
			if (!ListUtils.isEmpty(userlist)) {
				String userIds = "";
				for (EmployeeUsersBean bean : userlist) {
					if (StringUtils.isEmpty(bean.user_id)) {
						continue;
					}
					if (StringUtils.isEmpty(userIds)) {
						userIds = bean.user_id;
					} else {
						userIds = userIds + "," + bean.user_id;
					}
				}
				params.put("see_user_ids", userIds);
			}
		}
		OkHttpClientManager
				.postAsyn(Constants.OFFER_PRICE_ADD, params, callback);
	}

	public static void getCostFloatList(int page,
			final MyResultCallback<BaseJson<List<CostFloatBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("page", page + "");
		// This list pages by 8, unlike the 10 used for shares and pause reasons.
		params.put("pageSize", "8");
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_LIST, params,
				callback);
	}

	public static void deleteCostFloat(String offer_cost_float_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_cost_float_id", offer_cost_float_id);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_DELETE, params,
				callback);
	}

	public static void getFloatInfo(String offer_cost_float_id,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_cost_float_id", offer_cost_float_id);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_INFO, params,
				callback);
	}

	public static void updateCostFloat(String offer_cost_float_id,
			String offer_cost_float_number, String product_ids,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_cost_float_id", offer_cost_float_id);
		params.put("offer_cost_float_number", offer_cost_float_number);
		// product_ids is passed through as one ready-made string. This method does not join or
		// check it.
		params.put("product_ids", product_ids);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_UPDATE, params,
				callback);
	}

	public static void addCostFloat(String offer_cost_float_number,
			String product_ids,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_cost_float_number", offer_cost_float_number);
		params.put("product_ids", product_ids);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_ADD, params,
				callback);
	}

	public static void getCostEntryList(
			final MyResultCallback<BaseJson<List<CostEntryBean>, ?>> callback) {
		// A GET with no form. None of the getParams() fields are sent.
		OkHttpClientManager.getAsyn(Constants.COST_ENTRY_LIST, callback);
	}

	public static void CostEntryUpdate(String column_ids,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// column_ids is passed through unchanged. Its format is set by the caller.
		params.put("column_ids", column_ids);
		OkHttpClientManager
				.postAsyn(Constants.COST_ENTRY_UPDATE, params, callback);
	}

	public static void getSetInfo(
			String customized_id,
			final MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customized_id);
		OkHttpClientManager.postAsyn(Constants.FAST_SET_INFO, params, callback);
	}

	public static void updateFastSet(String customized_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customized_id);
		params.put("data", data);
		OkHttpClientManager
				.postAsyn(Constants.FAST_SET_UPDATE, params, callback);
	}

	public static void getColorList(String product_id,
			final MyResultCallback<BaseJson<List<String>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("product_id", product_id);
		OkHttpClientManager.postAsyn(Constants.GET_COLOR_LIST, params, callback);
	}

	public static void getFastPriceReminder(String customized_id,
			String screen, int page,
			final MyResultCallback<BaseJson<List<FastPriceBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customized_id);
		params.put("screen", screen);
		params.put("page", page + "");
		// This list pages by 6.
		params.put("pageSize", "6");
		OkHttpClientManager
				.postAsyn(Constants.GET_FAST_PRICE, params, callback);
	}

	public static void setDefaultOption(String customized_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customized_id);
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.DEFAULT_OPTION_SET, params,
				callback);
	}

	public static void getColorSynchroUnit(String screen,
			final MyResultCallback<BaseJson<Object, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("screen", screen);
		OkHttpClientManager.postAsyn(Constants.GET_COLOR_SYNCHRO, params,
				callback);
	}

	public static void updateGeneralSet(String affair_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("affair_id", affair_id);
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.UPDATE_GENEREAL_SET, params,
				callback);
	}

	public static void getGeneralSetList(
			final MyResultCallback<BaseJson<List<WarehouseSyn>, ?>> callback) {
		// A GET with no form. None of the getParams() fields are sent.
		OkHttpClientManager.getAsyn(Constants.GET_GENEREAL_SET_LIST, callback);
	}

	public static void getCalculationNetCost(
			String customized_id,
			String screen,
			final MyResultCallback<BaseJson<TransactionSheetForm.GroupsBean.ColumnsBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customized_id);
		params.put("screen", screen);
		OkHttpClientManager.postAsyn(Constants.CALCULATION_NET_COST, params,
				callback);
	}

	/**
	 * A plain GET to a fixed absolute URL. None of the getParams() fields are sent with it.
	 */
	public static void getCbirOssSign(
			final MyResultCallback<BaseJson<CbirOssBean, ?>> callback) {
		OkHttpClientManager.getAsyn("https://cbir.example/api/cbir-oss-sign", callback);
	}

	/**
	 * Uploads the file as a multipart part named "file" to cbirOssBean.host, with the signed
	 * policy fields sent alongside. The bean is changed in place. When the file's MD5 can be
	 * computed, its key becomes "cbir/image/<md5>.jpg", e.g. md5 "ab12" gives
	 * "cbir/image/ab12.jpg", so identical bytes always get the same object key. When MD5Util
	 * returns null, the key already in the bean is kept.
	 */
	public static void getOssImageUrl(CbirOssBean cbirOssBean, File file,
			final MyResultCallback<BaseJson<UrlBean.Url, ?>> callback) {
		HashMap<String, String> params = getParams();
		String md5 = MD5Util.getFileMD5(file);
		String TAG = "getOssImageUrl";
		Log.d(TAG, "getOssImageUrl: md5" + md5);
		if (md5 != null) {
			cbirOssBean.key = "cbir/image/" + md5 + ".jpg";
		}
		// These fields must be copied after the key rewrite above. Otherwise the form would carry
		// the key from the signature response instead of the MD5-based one.
		params.put("OSSAccessKeyId", cbirOssBean.OSSAccessKeyId);
		params.put("key", cbirOssBean.key);
		params.put("host", cbirOssBean.host);
		params.put("policy", cbirOssBean.policy);
		params.put("signature", cbirOssBean.signature);
		params.put("expire", cbirOssBean.expire);
		params.put("callback", cbirOssBean.callback);
		params.put("dir", cbirOssBean.dir);
		params.put("success_action_status", cbirOssBean.success_action_status);
		// The destination comes from the bean rather than from Constants, and the same host value
		// is also sent as a form field.
		OkHttpClientManager.postAsyn(cbirOssBean.host, params, "file", file,
				callback);
	}

	public static void getSearchProductList(
			String cat,
			String type,
			String url,
			final MyResultCallback<BaseJson<ValuePager<ValueProductDetail>, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("cat", cat);
		params.put("type", type);
		params.put("url", url);
		OkHttpClientManager.postAsyn(Constants.SEARCH_PRODUCT_CBIR, params,
				callback);
	}

	public static void getCustomerGroupInfo(
			String groupId,
			final MyResultCallback<BaseJson<CustomerCategoryGroupBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The bracketed key is sent exactly as written, as a nested form field name.
		params.put("CustomerGroup[groupId]", groupId);
		OkHttpClientManager.postAsyn(Constants.GET_GROUP_INFO, params, callback);
	}

	public static void getEmployeeOtherAuthority(
			String userId,
			String type,
			final MyResultCallback<BaseJson<OtherAuthorityValue, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("user_id", userId);
		params.put("type", type);
		OkHttpClientManager.postAsyn(Constants.GET_OTHER_AUTHOTITY, params,
				callback);
	}

	public static void getContentList(
			String userId,
			String type,
			final MyResultCallback<BaseJson<ContentValue, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("user_id", userId);
		params.put("type", type);
		OkHttpClientManager
				.postAsyn(Constants.GET_CONTENT_LIST, params, callback);
	}

	public static void contentUpdate(String id, String operation, String userId,
			String type, final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("user_id", userId);
		params.put("type", type);
		params.put("operation", operation);
		params.put("id", id);
		OkHttpClientManager.postAsyn(Constants.GET_CONTENT_UPDATE, params,
				callback);
	}

}
