package com.quarobex.lacesecret.widget;
import android.util.Log;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.WorkDetailBean;
import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.CompanyOrdersListPresenter;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static request helpers: each one fills a parameter map and posts it asynchronously. The call
 * returns at once, and the response comes only through the callback.
 */
public class OKHttpUtils {
    /**
     * 查询分产品和产品的列表
     * @param callback
     */
    public static void houseList(int page, String modular, String gather, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_choose, Boolean record_condition, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        params.put("page",  page + "");
        // The page size is fixed per endpoint: 8 here, 5 in priceList and 6 in getRecycleList.
        params.put("pageSize",  "8");
        params.put("modular",  modular);
        if (!StringUtils.isEmpty(gather)) {
            params.put("gather",  gather);
        }
        // record_condition is a boxed Boolean; passing null throws NullPointerException when it is
        // unboxed. recordCondition is sent only when it is true.
        if (record_condition) {
            params.put("recordCondition", "1");
        }
        // columns_choose must not be null, because isEmpty is called on it directly.
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                // column_control picks how a filter column is sent. For 7, 9 and 28 the value goes
                // under column_name when that name is non-empty; otherwise it goes under the first
                // unit's key, with column_unit_key as the value. Columns with any other control
                // value not listed here are not sent.
                if (columns_choose.get(i).column_control == 7 || columns_choose.get(i).column_control == 9 || columns_choose.get(i).column_control == 28) {
                    if(columns_choose.get(i).column_name!=null &&!"".equals(columns_choose.get(i).column_name)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                    }else {
                        // Needs column_unit to hold at least one entry, or get(0) throws
                        // IndexOutOfBoundsException before the request is sent.
                        params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                    }
                } else if (columns_choose.get(i).column_control == 11) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }else if (columns_choose.get(i).column_control == 0) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    // "column_unit_key" is a fixed key, so with two control-0 columns the second
                    // one's unit key replaces the first. Two columns that share a column_name also
                    // overwrite each other, and the later one wins.
                    params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                }else if (columns_choose.get(i).column_control == 1) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }
            }
        }else {
            params.put("",  "");
        }
        OkHttpClientManager.postAsyn(Constants.HOUSE_INVENTORY_lIST, params, callback);
    }

    /**
     * Posts to the same endpoint as houseList, but selects one record by inventory_id and sends no
     * paging or column filters.
     */
    public static void houseListOne(String inventory_id, String modular, String gather, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular",  modular);
        }
        if (!StringUtils.isEmpty(gather)) {
            params.put("gather",  gather);
        }
        OkHttpClientManager.postAsyn(Constants.HOUSE_INVENTORY_lIST, params, callback);
    }

    /**
     * 查询分产品和产品的详细列表
     * @param callback
     */
    public static void priceList(int page, String modular, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_choose, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        params.put("page",  page + "");
        params.put("pageSize",  "5");
        params.put("modular",  modular);
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                if (columns_choose.get(i).column_control == 7 || columns_choose.get(i).column_control == 9 || columns_choose.get(i).column_control == 28) {
                    if(columns_choose.get(i).column_name!=null &&!"".equals(columns_choose.get(i).column_name)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                    }else {
                        params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                    }
                } else if (columns_choose.get(i).column_control == 11) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }else if (columns_choose.get(i).column_control == 0) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                }else if (columns_choose.get(i).column_control == 1) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }
            }
        }else {
            params.put("",  "");
        }
        OkHttpClientManager.postAsyn(Constants.PRICE_INVENTORY_lIST, params, callback);
    }

    /**
     * Single-record lookup on the price endpoint, selected by inventory_id with no paging.
     */
    public static void priceListOne(String inventory_id, String modular, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular",  modular);
        }
        OkHttpClientManager.postAsyn(Constants.PRICE_INVENTORY_lIST, params, callback);
    }

    /**
     * 聚合数据中的历史数据
     * @param affair_id
     * @param screen
     * @param callback
     */
    public static void historicalData(String affair_id, String screen, MyResultCallback<HouseFormsJson> callback){
        // Defaults is_detail to false, so no is_detail parameter is sent.
        historicalData(affair_id, screen, false, callback);
    }
    public static void historicalData(String affair_id, String screen, boolean is_detail, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        params.put("screen",  screen);
        // affair_id is left out when it is null or empty; screen is always put in the map.
        if (!StringUtils.isEmpty(affair_id)) {
            params.put("affair_id",  affair_id);
        }
        if (is_detail) {
            params.put("is_detail",  "1");
        }
        OkHttpClientManager.postAsyn(Constants.HISTORICAL_DATA_INTERFACE, params, callback);
    }

    /**
     * 生成库存接口
     */
    public static void houseGenerate(String inventory_user_ids, String affair_data_id, String warehouse_type, String inventory_id, String inventory_data, String other_data, MyResultCallback<?> callback){
        HashMap<String , String> params = getParams();
        params.put("affair_data_id", affair_data_id);
        params.put("warehouse_type", warehouse_type);
        // inventory_id and inventory_data must not be null, since equals is called on them. An
        // empty string leaves the key out of the request.
        if (!inventory_id.equals("")) {
            params.put("inventory_id", inventory_id);
        }
        if (!inventory_data.equals("")) {
            params.put("inventory_data", inventory_data);
        }
        params.put("inventory_user_ids", inventory_user_ids);
        params.put("other_data", other_data);
        OkHttpClientManager.postAsyn(Constants.HOUSE_GENERATE, params, callback);
    }

    /**
     * 选择库存接口
     */
    public static void houseChoice(String affair_data_id, String warehouse_type, MyResultCallback<BaseJson<TransactionSheetForm, ?>> callback){
        HashMap<String , String> params = getParams();
        params.put("affair_data_id", affair_data_id);
        params.put("warehouse_type", warehouse_type);
        OkHttpClientManager.postAsyn(Constants.HOUSE_CHOICE, params, callback);
    }

    /**
     * 新增库存
     * @param record
     * @param columns_choose
     * @param callback
     */
    public static void houseInventoryAdd(String record, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_choose, MyResultCallback<?> callback){
        // Unlike houseList, an empty columns_choose is allowed here and just sends no column
        // parameters.
        HashMap<String , String> params = getParams();
        Log.i("log","columns_choose.size==================================" +columns_choose.size() );
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                Log.d("houseInventoryAdd", "houseInventoryAdd: " + columns_choose.get(i).column_control + columns_choose.get(i).column_title);
                // The priority here is the reverse of houseList: a non-empty unit key is sent in
                // place of the column value. Columns with an empty value are skipped, so only
                // filled-in fields reach the server.
                if (columns_choose.get(i).column_control == 7 || columns_choose.get(i).column_control == 9 || columns_choose.get(i).column_control == 28) {
                    if(columns_choose.get(i).column_unit_key!=null &&!"".equals(columns_choose.get(i).column_unit_key)) {
                        if (!StringUtils.isEmpty(columns_choose.get(i).column_unit_key)) {
                            params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                        }
                    }else {
                        if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                            params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                        }
                    }
                } else if (columns_choose.get(i).column_control == 11 || columns_choose.get(i).column_control == 1) {
                    if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    }
                }else if (columns_choose.get(i).column_control == 0) {
                    // A control-0 column adds its unit key only when it has a value, so an empty
                    // column sends neither entry.
                    if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                        params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                    }
                }
            }
        }
        params.put("",  "");
        // record is added only when it is non-empty.
        if (!StringUtils.isEmpty(record)) {
            params.put("record", record);
        }
        Log.i("log","columns_choose.size==================================" +params.toString() );
        OkHttpClientManager.postAsyn(Constants.HOUSE_INVENTORY_ADD, params, callback);
    }

    public static void affairGroupList(MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("",  "");
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_LIST, params, callback);
    }

    public static void affairGroupDelete(String affair_group_id , MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_group_id",  affair_group_id);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_DELETE, params, callback);
    }

    public static void affairGroupUpdate(String affair_group_id, String affair_group_title, String affair_group_notes ,MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_group_id",  affair_group_id);
        params.put("affair_group_title",  affair_group_title);
        params.put("affair_group_notes",  affair_group_notes);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_UPDATE, params, callback);
    }

    public static void affairGroupAdd(String affair_group_title, String affair_group_notes ,MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_group_title",  affair_group_title);
        params.put("affair_group_notes",  affair_group_notes);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_ADD, params, callback);
    }

    /**
     * 业务回收站的列表
     * @param callback
     */
    public static void getRecycleList(String affair_id ,  int page, String screen , String orderField , String orderDir,  MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_id",  affair_id);
        params.put("page",  page + "");
        params.put("pageSize",  "6");
        params.put("screen",  screen);
        params.put("orderField",  orderField);
        params.put("orderDir",  orderDir);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_DATA_RECYCLE, params, callback);
    }

    /**
     * 库存初始列表
     *
     * @param callback
     */
    public static void getInventoryInitialList(MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("", "");
        OkHttpClientManager.postAsyn(Constants.INVENTORY_INITIAL_LIST, params, callback);
    }

    public static void getInventoryList(String inventory_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_LIST, params, callback);
    }

    public static void getInventoryPriceList(String inventory_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_PRICE_LIST, params, callback);
    }

    public static void getInventoryUpdate(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns, String inventory_id, MyResultCallback<BaseJson<Object, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        // columns must not be null. An empty list sends only inventory_id.
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columns) {
            // A column with a null value is skipped entirely, even when it has a unit key set.
            if (bean.getColumn_name_value() == null) {
                continue;
            }
            if (bean.column_control == 7 || bean.column_control == 9 || bean.column_control == 28) {
                // As in houseInventoryAdd, a non-empty unit key takes precedence over the column
                // value.
                if(bean.column_unit_key!=null &&!"".equals(bean.column_unit_key)) {
                    params.put(bean.column_unit.get(0).key, bean.column_unit_key );
                }else {
                        params.put(bean.column_name, bean.getColumn_name_value());
                }
            } else if (bean.column_control == 11 || bean.column_control == 1) {
                params.put(bean.column_name, bean.column_name_value);
            }else if (bean.column_control == 0) {
                params.put(bean.column_name, bean.column_name_value);
                params.put("column_unit_key", bean.column_unit.get(0).key);
            }
        }
        OkHttpClientManager.postAsyn(Constants.INVENTORY_UPDATE, params, callback);
    }

    /**
     * Same endpoint as the column overload, but it changes status and modular in place of column
     * values.
     */
    public static void getInventoryUpdate(String inventory_id, String status, String modular, MyResultCallback<BaseJson<Object, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        params.put("status",  status);
        params.put("modular", modular);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_UPDATE, params, callback);
    }

    public static void getInventoryInfo(String modular, String inventory_id , MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular",  modular);
        }
        OkHttpClientManager.postAsyn(Constants.INVENTORY_INFO, params, callback);
    }

    public static void getInventoryListUpdate(String inventory_record_id, String inventory_quantity, String inventory_quantity_unit, String record_time, String notes , MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_record_id",  inventory_record_id);
        params.put("inventory_quantity",  inventory_quantity);
        params.put("inventory_quantity_unit",  inventory_quantity_unit);
        params.put("record_time",  record_time);
        params.put("notes",  notes);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_LIST_UPDATE, params, callback);
    }


    public static void getInventoryListAdd(String inventory_id, String inventory_quantity, String inventory_quantity_unit, String record_time, String notes , MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        params.put("inventory_quantity",  inventory_quantity);
        params.put("inventory_quantity_unit",  inventory_quantity_unit);
        params.put("record_time",  record_time);
        params.put("notes",  notes);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_LIST_ADD, params, callback);
    }

    public static void getWorkList(int work_type , int page,int pageSize, String screen, MyResultCallback<BaseJson<List<WorkListBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("work_type", work_type+"");
        params.put("page", page+"");
        params.put("pageSize", pageSize+"");
        if (!StringUtils.isEmpty(screen)) {
            // The screen argument is sent under the name affair_data_id, and only when it is
            // non-empty.
            params.put("affair_data_id", screen);
        }
        OkHttpClientManager.postAsyn(Constants.WORK_LIST, params, callback);
    }

    public static void getWorkDetail(String work_id , MyResultCallback<BaseJson<WorkDetailBean, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("work_id",  work_id);
        OkHttpClientManager.postAsyn(Constants.WORK_INFO, params, callback);
    }

    public static void getOrderInfo(String data_id,int order_dir,int page,int pageSize, MyResultCallback<BaseJson<List<WorkReplyBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("data_id",  data_id);
        // order_dir is sent as orderDir, matching getWorkReplyList.
        params.put("orderDir",  order_dir+"");
        params.put("pageSize",  pageSize+"");
        params.put("page",  page+"");
        OkHttpClientManager.postAsyn(Constants.ORDER_INFO, params, callback);
    }

    public static void getOrderWork(String data_id , MyResultCallback<BaseJson<ArrayList<OrderDateBean.DocumentaryBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.ORDER_WORK, params, callback);
    }

    public static void getWorkReplyList(String work_id,int order_dir,int page,int pageSize, MyResultCallback<BaseJson<List<WorkReplyBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("work_id",  work_id);
        params.put("orderDir",  order_dir+"");
        params.put("pageSize",  pageSize+"");
        params.put("page",  page+"");
        OkHttpClientManager.postAsyn(Constants.WORK_REPLY_LIST, params, callback);
    }

    public static void getCompanyOrderList(String page, String pageSize, String data_id , String status, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("page",  page);
        params.put("pageSize",  pageSize);
        if (!StringUtils.isEmpty(data_id)) {
            params.put("data_id",  data_id);
        }
        // The status argument is sent under the name screen.
        params.put("screen",  status);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_LIST, params, callback);
    }
    public static void getSimpleCompanyOrderList(String key, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("key",  key);
        OkHttpClientManager.postAsyn(Constants.SIMPLE_DOCUMENTARY_LIST, params, callback);
    }
    public static void getFastInputNumList(String key, String customized_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("customized_id",  customized_id);
        params.put("key",  key);
        OkHttpClientManager.postAsyn(Constants.SIMPLE_FASTINPUT_NUM, params, callback);
    }

    /**
     * 机器设为等待
     * @param machine_id
     * @param data_id
     * @param callback
     */
    public static void setMachineSetWait(String machine_id, String data_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("machine_id",  machine_id);
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.MACHINE_SET_WAIT, params, callback);
    }

    public static void getWorkFrequentlyAffairList(String work_type, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // work_type is already a String, so the concatenation changes nothing except that null
        // becomes the text "null".
        params.put("work_type", work_type+"");
        OkHttpClientManager.postAsyn(Constants.WORK_FREQUENTLY_AFFAIR_LIST, params, callback);
    }

    public static void getWorkAffairList(MyResultCallback<?> callback) {
        // A GET with no parameters; this is the only helper here that does not build a parameter
        // map.
        OkHttpClientManager.getAsyn(Constants.WORK_AFFAIR_LIST,callback);
    }

    public static void addWorkFrequentlyAffair(String affair_id, String work_type, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_id",  affair_id);
        params.put("work_type",  work_type);
        OkHttpClientManager.postAsyn(Constants.POST_ADD_WORK_FREQUENTLY_AFFAIR, params, callback);
    }

    public static void removeWorkFrequentlyAffair(String affair_id, String work_type, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_id",  affair_id);
        params.put("work_type",  work_type);
        OkHttpClientManager.postAsyn(Constants.POST_REMOVE_WORK_FREQUENTLY_AFFAIR, params, callback);
    }

    public static void getWorkAffairSheetForm(String affair_id, MyResultCallback<BaseJson<TransactionSheetForm,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_id",  affair_id);
        OkHttpClientManager.postAsyn(Constants.GET_WORK_AFFAIR_SHEET_FORM, params, callback);
    }

    public static void addWork(String work_type, String raw, MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("work_type",  work_type);
        params.put("raw",  raw);
        OkHttpClientManager.postAsyn(Constants.ADD_WORK, params, callback);
    }

    public static void getWorkReminderInfo(String work_id, MyResultCallback<BaseJson<WorkSubmitBean.ReminderBean,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("work_id",  work_id);
        OkHttpClientManager.postAsyn(Constants.WORK_REMINDER_INFO, params, callback);
    }

    public static void getWorkAffairDetail(String data_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.GET_WORK_AFFAIR_DETAIL, params, callback);
    }

    public static void getDocumentaryId(MyResultCallback<BaseJson<CompanyOrdersListPresenter.DcumentaryId,?>> callback) {
        // Posts an empty string body in place of a parameter map.
        OkHttpClientManager.postAsyn(Constants.GET_DOCUMENTAGRY_ID,"",callback);
    }

    public static void reSetPassword(String oldPass, String newPass, String password_type, MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String, String> params = getParams();
        // Unlike forceSetPassword, these fields are sent as separate parameters with no JSON
        // wrapping or encryption.
        params.put("newPass",newPass);
        params.put("oldPass",oldPass);
        params.put("password_type",password_type);
        OkHttpClientManager.postAsyn(Constants.UPADATA_PASSWORD, params, callback);
    }

    public static void forceSetPassword(String oldPass, String newPass, String userName, MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("oldPass",oldPass);
        params.put("newPass",newPass);
        params.put("userName",userName);
        // The push device id is read when this method is called and becomes part of the encrypted
        // payload.
        params.put("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        // All four fields are serialized together as one JSON object and sent only in encrypted
        // form. Gson writes the keys in HashMap iteration order, not insertion order.
        String json = new Gson().toJson(params,HashMap.class);
        String encrypt = AESUtils.encrypt(json, "YOUR_AES_KEY_HERE");

        // A fresh map is used for the outer request, so the plain fields from params are not sent
        // next to the encrypted "data" field.
        HashMap<String, String> params1 = getParams();
        params1.put("data",encrypt);

        OkHttpClientManager.postAsyn(Constants.CHANGE_PASSWORD, params1, callback);
    }
}
