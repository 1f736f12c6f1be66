package com.quarobex.lacesecret.widget;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.AccountBean;
import com.quarobex.lacesecret.module.bean.BillScreenResponse;
import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.FastBean;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastBeans;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.JsonCollection;
import com.quarobex.lacesecret.module.bean.MessageBean;
import com.quarobex.lacesecret.module.bean.NumberBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.filter.CollectionFilterActivity;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Stateless request helpers. Each method builds a parameter map, starts an asynchronous request
 * through OkHttpClientManager and returns at once. The result reaches only the callback passed in.
 */
public class OKHttpUtils {

    /**
     * The argument names differ from the wire names. new_report_password goes out as
     * user_password, and reportPassword as report_password.
     */
    public static void reSetReportPassword(String new_report_password, String reportPassword, String report_password_type, MyResultCallback<BaseJson<?, ?>> responseabj) {
        String url = Constants.UPADATA_REPORT_PASSWORD;
        HashMap<String, String> params = getParams();
        params.put("user_password", new_report_password);
        params.put("report_password", reportPassword);
        params.put("report_password_type", report_password_type);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void findPassword(HashMap<String, String> map, boolean isSet, MyResultCallback<?> responseabj) {
        // The device id must be put into the map before it is serialised, or it would not be part
        // of the encrypted payload. This also leaves deviceId in the caller's map after the call.
        map.put("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        // The whole map, deviceId included, travels as one AES-encrypted JSON string in the single
        // "data" field. No field is sent on its own.
        String userJson = new Gson().toJson(map, HashMap.class);
        String s = AESUtils.encrypt(userJson, "YOUR_AES_KEY_HERE");
        HashMap<String, String> params = getParams();
        params.put("data", s);
        // isSet picks the FIND_PASSWORD_SET endpoint. Otherwise FIND_PASSWORD is used, with the
        // same encrypted payload.
        if (isSet) {
            OkHttpClientManager.postAsyn(Constants.FIND_PASSWORD_SET, params, responseabj);
        } else {
            OkHttpClientManager.postAsyn(Constants.FIND_PASSWORD, params, responseabj);
        }
    }

    public static void getPrintEmployee(MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>> responseabj) {
        String url = Constants.PRINTER_LIST;
        // Posts an empty string body, so the request carries no parameters.
        OkHttpClientManager.postAsyn(url, "", responseabj);
    }

    public static void getNotificationEmployee(MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>> responseabj) {
        String url = Constants.NOTIFICATION_LIST;
        // Same empty-body POST as getPrintEmployee, against the notification list.
        OkHttpClientManager.postAsyn(url, "", responseabj);
    }

    public static void openFirePush(String isCloseStr, MyResultCallback<BaseJson<?, ?>> responseabj) {
        String url = Constants.OPEN_FIRE_PUSH;
        HashMap<String, String> params = getParams();
        params.put("user_id", isCloseStr);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void getCustomerVisibale(String id, MyResultCallback<?> responseabj) {
        String userId = Constants.CUSTOMER_VISIBALE;
        HashMap<String, String> params = getParams();
        params.put("objectKey", id);
        OkHttpClientManager.postAsyn(userId, params, responseabj);
    }

    public static void getUserVisible(String id, MyResultCallback<?> responseabj) {
        String userId = Constants.USER_USERIBALE;
        HashMap<String, String> params = getParams();
        params.put("userId", id);
        OkHttpClientManager.postAsyn(userId, params, responseabj);
    }

    public static void SetUserVisible(String id, String permission, String ziguan_people, MyResultCallback<?> responseabj) {
        String userId = Constants.SET_USER_USERIBALE;
        HashMap<String, String> params = getParams();
        params.put("userId", id);
        params.put("permission", permission);
        // objectKeys is sent only for permission "2". In that case the key is always present, as
        // "" when ziguan_people is empty.
        if ("2".equals(permission)) {
            if (StringUtils.isEmpty(ziguan_people)) {
                params.put("objectKeys", "");
            } else {
                params.put("objectKeys", ziguan_people);
            }
        }


        OkHttpClientManager.postAsyn(userId, params, responseabj);
    }

    public static void updataDetachable(String formId, JSONObject json, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("data_id", formId);
        // With a null json only data_id is posted, and no "data" field is sent.
        if (json != null) {
            params.put("data", json.toString());
        }
        String userId = Constants.UPDATA_DETACHABLE;
        OkHttpClientManager.postAsyn(userId, params, responseabj);

    }

    public static void deleteAccount(String accountId, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("account_id", accountId);
        OkHttpClientManager.postAsyn(Constants.DELETE_ACCOUNT, params, responseabj);
    }

    /**
     * 获取帐户信息
     *
     * @param accountId
     * @param responseabj
     */
    public static void getAccountInfo(String accountId, MyResultCallback<BaseJson<AccountBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("account_id", accountId);
        OkHttpClientManager.postAsyn(Constants.GET_ACCOUNT_INFO, params, responseabj);
    }

    public static void accountUpdate(String accountId, String accountName, String permission, List<EmployeeUsersBean> users, String accountBankName, String accountBankNumber, String accountCumulative, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("account_id", accountId);
        params.put("permission", permission);
        if (accountName != null)
            params.put("account_name", accountName);
        if (accountName != null)
            params.put("account_bank_name", accountBankName);
        if (accountName != null)
            params.put("account_bank_number", accountBankNumber);
        if (accountName != null)
            params.put("account_cumulative", accountCumulative);
        // see_user_ids is sent only for permission "2" with a non-empty user list. Other
        // permissions send no visibility list.
        if ("2".equals(permission) && !ListUtils.isEmpty(users)) {
            // Builds a comma-separated id list with no leading or trailing comma, skipping users
            // whose user_id is empty. For ids "3", "" and "7" this gives "3,7". If every id is
            // empty, see_user_ids is still sent as "".
            String ids = "";
            for (EmployeeUsersBean user : users) {
                if (StringUtils.isEmpty(user.user_id)) continue;
                if (StringUtils.isEmpty(ids)) {
                    ids = user.user_id;
                } else {
                    ids = ids + "," + user.user_id;
                }
            }
            params.put("see_user_ids", ids);
        }
        String url = Constants.ACCOUNT_UPDATE;
        OkHttpClientManager.postAsyn(url, params, responseabj);

    }

    public static void accountAdd(String accountName, String permission, List<EmployeeUsersBean> users, String accountBankName, String accountBankNumber, String accountCumulative, MyResultCallback<BaseJson<?, ?>> responseabj) {

        HashMap<String, String> params = getParams();
        params.put("permission", permission);
        if (accountName != null)
            params.put("account_name", accountName);
        if (accountName != null)
            params.put("account_bank_name", accountBankName);
        if (accountName != null)
            params.put("account_bank_number", accountBankNumber);
        if (accountName != null)
            params.put("account_cumulative", accountCumulative);
        // Same visibility rule as accountUpdate: only permission "2" with at least one user adds
        // see_user_ids.
        if ("2".equals(permission) && !ListUtils.isEmpty(users)) {
            String ids = "";
            for (EmployeeUsersBean user : users) {
                // Empty user ids are skipped so the joined list never holds ",," or a leading
                // comma.
                if (StringUtils.isEmpty(user.user_id)) continue;
                if (StringUtils.isEmpty(ids)) {
                    ids = user.user_id;
                } else {
                    ids = ids + "," + user.user_id;
                }
            }
            params.put("see_user_ids", ids);
        }
        String url = Constants.ACCOUNT_ADD;
        OkHttpClientManager.postAsyn(url, params, responseabj);

    }

    /**
     * 帐户合并
     *
     * @param mergeAccountId
     * @param accountId
     * @param responseabj
     */
    public static void accountMerge(String mergeAccountId, String accountId, String transferCumulative, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("merge_account_id", mergeAccountId);
        params.put("account_id", accountId);
        params.put("transfer_cumulative", transferCumulative);
        OkHttpClientManager.postAsyn(Constants.ACCOUNT_MERGE, params, responseabj);
    }

    public static void getBillScreen(String data_id, int page, String screen, String receivables_mode, String affair_id, String bill_id, MyResultCallback<BaseJson<BillScreenResponse, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Screen, data_id, affair_id and bill_id are optional and sent only when non-empty.
        // receivables_mode and page are always sent.
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        if (!StringUtils.isEmpty(data_id)) {
            params.put("data_id", data_id);
        }
        if (!StringUtils.isEmpty(affair_id)) {
            params.put("affair_id", affair_id);
        }
        if (!StringUtils.isEmpty(bill_id)) {
            params.put("bill_id", bill_id);
        }
        params.put("receivables_mode", receivables_mode);
        // The page number is sent as its decimal text, for example 3 becomes "3".
        params.put("page", page + "");
        // The page size is fixed at 6 and is not set by the caller.
        params.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.GET_ORDER_SCREEN_LIST, params, responseabj);
    }

    public static void getBillNumber(String bill_id, MyResultCallback<BaseJson<NumberBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("bill_id", bill_id);
        OkHttpClientManager.postAsyn(Constants.GET_NUMBER_DEFINED, params, responseabj);
    }

    public static void setBillNumber(String bill_id, String bill_number_user_defined, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("bill_id", bill_id);
        params.put("bill_number_user_defined", bill_number_user_defined);
        OkHttpClientManager.postAsyn(Constants.SET_NUMBER_DEFINED, params, responseabj);
    }

    public static void getFrequentlyList(MyResultCallback<BaseJson<List<EmployeeUsersBean>, ?>> responseabj) {
        // Plain GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_FREQUENTLY_LIST, responseabj);
    }

    public static void setFrequentlyList(String inventory_user_ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("inventory_user_ids", inventory_user_ids);
        OkHttpClientManager.postAsyn(Constants.SET_FREQUENTLY_LIST, params, responseabj);
    }

    public static void setInventories(String affair_data_ids, String warehouse_type, String inventory_user_ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("affair_data_ids", affair_data_ids);
        params.put("warehouse_type", warehouse_type);
        // inventory_user_ids is optional. When empty the key is left out, while affair_data_ids
        // and warehouse_type are always sent.
        if (!StringUtils.isEmpty(inventory_user_ids)) {
            params.put("inventory_user_ids", inventory_user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.SET_INVENTORY_GENERATES, params, responseabj);
    }

    public static void getNoticeList(MyResultCallback<BaseJson<List<MessageBean>, ?>> responseabj) {
        OkHttpClientManager.getAsyn(Constants.GET_NOTICE_LIST, responseabj);
    }

    public static void updataNotice(String ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("ids", ids);
        OkHttpClientManager.postAsyn(Constants.UPDATA_NOTICE_LIST, params, responseabj);
    }

    public static void updateScreen(String column_id_str, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("column_ids", column_id_str);
        OkHttpClientManager.postAsyn(Constants.UPDATA_FILTER_SCREEN, params, responseabj);
    }

    public static void deleteModel(String model_id, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // The bracketed key is sent literally as one field name, so keep it exactly as written.
        params.put("MachineModel[model_id]", model_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_MODEL, params, responseabj);
    }

    public static void productSimpleList(String screen, List<ScreenColumnBean> filter_list, String get_image_list, MyResultCallback<BaseJson<List<ValueProductDetail>, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        if (!StringUtils.isEmpty(get_image_list)) {
            params.put("get_image_list", get_image_list);
        }
        if (!ListUtils.isEmpty(filter_list)) {
            // Each filter column becomes one field named by its column name, so two columns with
            // the same name keep only the later value. A control number that no case below lists
            // adds nothing for that column.
            for (ScreenColumnBean column : filter_list) {
                // depending on the control type, the filter sends the column key or the value name
                switch (column.getColumn_control()) {
                    case 0:
                    case 1:
                    case 9:
                    case 10:
                    case 11:
                    case 15:
                    case 20:
                    case 21:
                    case 26:
                        params.put(column.getColumn_name(), column.getColumn_key());
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                        params.put(column.getColumn_name(), column.getColumn_value_name());
                        break;
                }
            }
        }
        // The method switches to GET only when nothing was added to params: no screen, no image
        // flag and no filter entry. Any added field, including an empty-valued one, makes it a
        // POST. Changing how params is filled above therefore also changes the HTTP method.
        if (params.isEmpty()) {
            OkHttpClientManager.getAsyn(Constants.PRODUCT_SIMPLE_LIST, params, responseabj);
        } else {
            OkHttpClientManager.postAsyn(Constants.PRODUCT_SIMPLE_LIST, params, responseabj);
        }
    }

    public static void collection_simple_list(String screen, List<CollectionFilterActivity.Column> filter_list, MyResultCallback<BaseJson<List<JsonCollection>, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Screen is added only when non-empty. This list is always fetched by POST, even with no
        // fields.
        if (!StringUtils.isEmpty(screen))
            params.put("screen", screen);
        if (!ListUtils.isEmpty(filter_list)) {
            for (CollectionFilterActivity.Column column : filter_list) {
                // depending on the control type, the filter sends the column key or the value name
                switch (column.getColumn_control()) {
                    case 0:
                    case 1:
                    case 9:
                    case 10:
                    case 11:
                    case 15:
                    case 20:
                        params.put(column.getColumn_name(), column.getColumn_key());
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        params.put(column.getColumn_name(), column.getColumn_value_name());
                        break;
                }
            }
        }

        OkHttpClientManager.postAsyn(Constants.COLLECTION_SIMPLE_LIST, params, responseabj);
    }

    public static void getTransactionEditHistory(String screen, int page, int pageSize, MyResultCallback<BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra>> responseabj) {
        HashMap<String, String> params = OKHttpUtils.getParams();
        // Unlike getBillScreen and getFastList, the caller chooses the page size here.
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.ALL_RECORD_LIST, params, responseabj);
    }

    public static void getCustomizedList(MyResultCallback<BaseJson<List<CustomizedListBean>, ?>> responseabj) {
        OkHttpClientManager.getAsyn(Constants.GET_CUSTOMIZED_LIST, responseabj);
    }

    public static void getCustomizedInfo(String customized_id, MyResultCallback<BaseJson<CustomizedVisibleBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("customized_id", customized_id);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMIZED_INFO, params, responseabj);
    }

    public static void getFastList(String screen, String customized_id, int page, MyResultCallback<BaseJson<FastBeans, TransactionDataSimple.Extra>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("customized_id", customized_id);
        params.put("page", page + "");
        // Fixed page size of 6, matching getBillScreen.
        params.put("pageSize", "6");
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_LIST, params, responseabj);

    }

    public static void getFastInputInfo(String fast_input_id, MyResultCallback<BaseJson<FastInfobean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_INFO, params, responseabj);
    }

    public static void getFastInputForm(String customized_id, MyResultCallback<BaseJson<FastInfobean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("customized_id", customized_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_FORM, params, responseabj);
    }

    public static void getReminderInfo(MyResultCallback<BaseJson<ReminderBean, ?>> responseabj) {
        OkHttpClientManager.getAsyn(Constants.GET_REMINDER_INFO, responseabj);
    }

    public static void updateReminderInfo(ReminderBean reminderBean, MyResultCallback<BaseJson<ReminderBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Only reminder settings with a non-empty value are sent, so unset settings are omitted
        // rather than cleared. A null bean posts no reminder fields at all.
        if (reminderBean != null) {
            if (!StringUtils.isEmpty(reminderBean.getDocumentary_add_reminder())) {
                params.put("documentary_add_reminder", reminderBean.getDocumentary_add_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getDocumentary_add_son_reminder())) {
                params.put("documentary_add_son_reminder", reminderBean.getDocumentary_add_son_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getDocumentary_join_reminder())) {
                params.put("documentary_join_reminder", reminderBean.getDocumentary_join_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getSale_price_reminder())) {
                params.put("sale_price_reminder", reminderBean.getSale_price_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getPurchase_price_reminder())) {
                params.put("purchase_price_reminder", reminderBean.getPurchase_price_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getDocumentary_new_affair_join_reminder())) {
                params.put("documentary_new_affair_join_reminder", reminderBean.getDocumentary_new_affair_join_reminder());
            }
            if (!StringUtils.isEmpty(reminderBean.getProduct_image_shear())) {
                params.put("product_image_shear", reminderBean.getProduct_image_shear());
            }
            if (!StringUtils.isEmpty(reminderBean.getDocumentary_copy_order())) {
                params.put("documentary_copy_order", reminderBean.getDocumentary_copy_order());
            }
            if (!StringUtils.isEmpty(reminderBean.getCustomer_tag_reminder())) {
                params.put("customer_tag_reminder", reminderBean.getCustomer_tag_reminder());
            }
        }
        OkHttpClientManager.postAsyn(Constants.UPDATE_REMINDER_INFO, params, responseabj);
    }


    public static void getAffairPriceReminder(String affair_id, String screen, MyResultCallback<BaseJson<ReminderInfoBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("affair_id", affair_id);
        // Only a null screen is left out. An empty string is still sent, unlike the isEmpty checks
        // used elsewhere in this class.
        if (screen != null) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.AFFAIR_PRICE_REMINDER, params, responseabj);
    }

    /**
     * Same endpoint and fields as fastAdd1. The two differ only in the type the callback parses
     * the response into.
     */
    public static void fastAdd(String fast_str, MyResultCallback<BaseJson<FastBeanResponse, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_ADD, params, responseabj);
    }

    /**
     * Untyped-response variant of fastAdd for callers that do not read the returned
     * FastBeanResponse.
     */
    public static void fastAdd1(String fast_str, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_ADD, params, responseabj);
    }

    /**
     * myStepId is sent as from_step_id and stepId as step_id. The affair id key is camelCase
     * "affairId", not snake_case.
     */
    public static void stepTransfer(String affairId, String stepId, String myStepId, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("affairId", affairId);
        params.put("step_id", stepId);
        params.put("from_step_id", myStepId);
        OkHttpClientManager.postAsyn(Constants.STEP_TRANSFER, params, responseabj);
    }

    /**
     * Same endpoint and fields as updatefast1. Only the callback's response type differs.
     */
    public static void updatefast(String fast_input_id, String fast_str, MyResultCallback<BaseJson<FastBeanResponse, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("fast_input_id", fast_input_id);
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_UPDATE, params, responseabj);
    }

    public static void updatefast1(String fast_input_id, String fast_str, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("fast_input_id", fast_input_id);
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_UPDATE, params, responseabj);
    }

    /**
     * 删除速记单
     *
     * @param fast_input_id
     * @param responseabj
     */
    public static void deleteFastInput(String fast_input_id, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_DELETE, params, responseabj);
    }

    public static void completeFastInput(String fast_input_id, MyResultCallback<BaseJson<FastBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_COMPLETE, params, responseabj);
    }

}
