package com.quarobex.lacesecret.widget;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.JsonShare;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.StringUtils;
import java.util.HashMap;

/**
 * 部分网络请求接口
 */
public class OKHttpUtils {


    public static void getEmployeeList(String modular, String source, OkHttpClientManager.ResultCallback resultCallback) {
        // Every request starts from the map getParams() returns and then adds its own keys.
        // Because a key set here goes in with put, it replaces any entry already under the same
        // name.
        HashMap<String, String> map = getParams();

        map.put("modular", modular);
        // source.equals is reached only after the isEmpty check. Only "1" adds print=1 and only
        // "2" adds share_rule=1. Any other value sends modular alone.
        if (!StringUtils.isEmpty(source)) {
            if (source.equals("1")) {
                map.put("print", "1");
            } else if (source.equals("2")) {
                map.put("share_rule", "1");
            }
        }
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_LIST, map, resultCallback);
    }

    public static void getStatisticsInfot(String statistics_id, OkHttpClientManager.ResultCallback resultCallback){
        HashMap<String, String> map = getParams();

        map.put("statistics_id", statistics_id);
        OkHttpClientManager.postAsyn(Constants.GET_STATISTICS_INFO, map, resultCallback);
    }

    public static void getEmployeeList1(String modular, String documentary, OkHttpClientManager.ResultCallback resultCallback) {
        HashMap<String, String> map = getParams();

        map.put("modular", modular);
        map.put("documentary", documentary);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_LIST, map, resultCallback);
    }

    public static void getEmployeeList2(String modular, String inventory, OkHttpClientManager.ResultCallback resultCallback) {
        HashMap<String, String> map = getParams();

        map.put("modular", modular);
        map.put("inventory", inventory);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_LIST, map, resultCallback);
    }

    public static void unbind_user(String user_id, boolean weChat, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
        // Any false value of weChat selects "qq". This request goes through getAsyn with the map,
        // unlike most calls here, which post.
        map.put("module", weChat ? "wechat" : "qq");

        if (!StringUtils.isEmpty(user_id))
            map.put("userId", user_id);
        OkHttpClientManager.getAsyn(Constants.UNBIND_USER, map, resultCallback);
    }

    public static void stop_using(String user_id, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
        // The user id is sent under the key stop_using.
        map.put("stop_using", user_id);

        OkHttpClientManager.postAsyn(Constants.STOP_USING, map, resultCallback);
    }


    /**
     * 设置登录模式
     *  @param loginMode 0(正常),1(显示密码,不显示保存密码栏),
     *           2(不显示密码,显示保存密码栏),3加密
     * @param time 密码保存的时间,登录模式为加密(3)时需要传递该参数
     */
    public static void set_login_mode(String loginMode,String time, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
        map.put("login_mode", loginMode);
        // loginMode must not be null, because equals is called on it directly. The inner if is the
        // only body of this if, so login_mode_time is sent only for mode "3" with a non-null time.
        // In every other mode the time argument is ignored.
        if (loginMode.equals("3"))
            if (time!=null){
                map.put("login_mode_time", time);
            }

        OkHttpClientManager.postAsyn(Constants.SET_LOGIN_MODE, map, resultCallback);
    }

    /**
     * @param openId 微信或QQ用户信息
     * @param mobile 用户名
     * @param password 密码
     */
    public static void bind_User(boolean weChat,String openId, String mobile, String password, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
        // Exactly one of wx_userInfo or qq_userInfo is set, chosen by weChat. username and
        // password are added only when they are non-empty.
        if (weChat) {
            map.put("wx_userInfo", openId);
        } else {
            map.put("qq_userInfo", openId);
        }

        if (!StringUtils.isEmpty(mobile))
            map.put("username", mobile);
        if (!StringUtils.isEmpty(password))
            map.put("password", password);

        OkHttpClientManager.postAsyn(Constants.BIND_USER, map, resultCallback);
    }

    public static void logout() {
        // This request sends no parameters. Its result goes to a new default MyResultCallback, so
        // the caller gets no notification of it.
        OkHttpClientManager.getAsyn(Constants.LOGOUT, new MyResultCallback());
    }

    /**
     * 修改我的资料
     */
    public static void request_EditMyInfo(String realName, String headImg, String mobile, String qq, String mailbox,
                                          String billHeader, String reportHeader,String reportPasswordType, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        if (!StringUtils.isEmpty(realName))
            map.put("user_realname", realName);
        if (!StringUtils.isEmpty(headImg))
            map.put("user_avatar", headImg);
        if (!StringUtils.isEmpty(mobile))
            map.put("user_phonenum", mobile);
        if (!StringUtils.isEmpty(qq))
            map.put("user_qq", qq);
        if (!StringUtils.isEmpty(mailbox))
            map.put("user_email", mailbox);
        if (!StringUtils.isEmpty(billHeader))
            map.put("bill_header", billHeader);
        if (!StringUtils.isEmpty(reportHeader))
            map.put("report_header", reportHeader);
        // Each profile field above is sent only when it is non-empty. report_password_type is
        // always put, even when it is null.
        map.put("report_password_type", reportPasswordType);

        OkHttpClientManager.postAsyn(Constants.MINE_INFO_EDIT, map, callback);
    }

    /**
     * 公共分享链接的创建
     * @param t   分享类型
     * @param id  要分享的主键id
     * @param callback
     */
    public static void common_build(int t, String id, MyResultCallback<BaseJson<JsonShare, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("t", t + "");
        // The empty-string concatenation turns a null id into the literal text "null" rather than
        // leaving the key out. t becomes its decimal text, so t = 3 is sent as "3".
        map.put("id", id + "");
        map.put("sz", "5");
        OkHttpClientManager.postAsyn(Constants.COMMON_BUILD, map, callback);
    }

    /**
     * 分享链接使用和副本选择
     */
    public static void share_update(String p, String sP, String seth, MyResultCallback<?> cb) {
        // The three values fill the format specifiers of Constants.SHARE_UPDATE in the order p,
        // sP, seth. If the template holds more specifiers than that, String.format throws
        // MissingFormatArgumentException. The values are inserted as they are, with no URL
        // encoding here.
        String url = String.format(Constants.SHARE_UPDATE, p, sP, seth);
        OkHttpClientManager.getAsyn(url, cb);
    }

    /**
     * 获得 生意的业务单|申请单|领料单表单
     * @param affairId
     * @param cb
     */
    public static void getTransactionSheetForm( String affairId,MyResultCallback<BaseJson<TransactionSheetForm, ?>> cb) {
        HashMap<String, String> map = getParams();
        map.put("affair_id", affairId);
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_SHEET_FORM, map, cb);
    }

    /**
     * 生意成单的编辑
     * */
    public static void getTransactionSheetForm(String data_id,
                                               String order_id, String yarn_id,
                                               String dye_id, String inventory_id,final MyResultCallback<BaseJson<TransactionSheetForm,?>> cb){
        HashMap<String, String> map = getParams();
        // The parameter names do not match the keys they fill. data_id goes to affair_id, order_id
        // to documentary_add, yarn_id to documentary_number, dye_id to pause_machine_id and
        // inventory_id to machine_id. Each optional key is checked against null only, so an empty
        // string is still sent.
        map.put("affair_id", data_id);
        if (order_id != null)
            map.put("documentary_add", order_id);
        if (yarn_id != null)
            map.put("documentary_number", yarn_id);
        if (dye_id != null)
            map.put("pause_machine_id", dye_id);
        if (inventory_id != null)
            map.put("machine_id", inventory_id);
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_SHEET_FORM, map, cb);
    }

    /**
     * 补货||退货
     *
     * @param data_id
     * @param cb
     */
    public static void getWarehouseNoMatch(String data_id, MyResultCallback<?> cb) {
        HashMap<String, String> map = getParams();
        map.put("data_id", data_id);
        OkHttpClientManager.postAsyn(Constants.WAREHOUSE_NO_MATCH, map, cb);
    }


    /**
     * 业务单归档时,根据筛选条件  获得 申请单数据列表
     *
     * @param data_id
     * @param screen  (可根据当前页面设定 筛选条件)
     */
    public static void matchingPurchase(String data_id, String screen, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // affair_id is left out when data_id is empty, but screen is always put.
        if (!StringUtils.isEmpty(data_id)) {
            map.put("affair_id", data_id);
        }
        map.put("screen", screen);
        OkHttpClientManager.postAsyn(Constants.MATCHING_PURCHASE, map, callback);
    }

    /**
     * 业务单编辑
     *
     * @param data_id         申请单data_id
     * @param data            data数据值
     * @param bar_id          tag
     * @param documentary_add documentary_number
     * @param updatePublic    是否修改公海 0 否   1 是
     */
    public static void transactionDataEdit(String data_id, String data, String bar_id, String documentary_add, String updatePublic, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("data_id", data_id);
        map.put("data", data);
        // bar_id and documentary_add are checked only against null, so "" is still sent as an
        // empty tagIds or documentary_number. update_public, by contrast, is dropped when it is
        // empty. documentary_add is sent under the documentary_number key.
        if (bar_id != null)
            map.put("tagIds", bar_id);
        if (!StringUtils.isEmpty(updatePublic))
            map.put("update_public", updatePublic);
        if (documentary_add != null)
            map.put("documentary_number", documentary_add);
        OkHttpClientManager.postAsyn(Constants.TRANSACTION_DATA_EDIT, map, callback);
    }

    /**
     * 订单单,申请单,销售单编辑 tag修改
     *
     * @param data_id
     * @param bar_id
     * @param callback
     */
    public static void orderTransactionDataEdit(String data_id, String data, String bar_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("data_id", data_id);
        map.put("data", data);
        // Unlike transactionDataEdit, an empty bar_id is left out here instead of being sent as an
        // empty tagIds.
        if (!StringUtils.isEmpty(bar_id)) {
            map.put("tagIds", bar_id);
        }
        OkHttpClientManager.postAsyn(Constants.ORDER_TRANSACTION_DATA_EDIT, map, callback);
    }

    /**
     * 业务单新增 tag添加
     *
     * @param data_id         申请单data_id
     * @param bar_id          tag
     * @param data            data数据值
     * @param callback
     */
    public static void transactionDataAdd(String data_id, String data, String bar_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // data_id is sent under the affair_id key.
        map.put("affair_id", data_id);
        map.put("data", data);
        if (bar_id != null)
            map.put("tagIds", bar_id);
        OkHttpClientManager.postAsyn(Constants.TRANSACTION_DATA_ADD, map, callback);
    }

    /**
     * 业务单新增 tag添加 第二处请求
     *
     * @param data_id         申请单data_id
     * @param bar_id          tag  | 可空
     * @param data            data数据值
     * @param order_id        documentary_add
     * @param inventory_id    documentary_number
     * @param callback
     */
    public static void transactionDataAdd(String data_id, String data, String bar_id, String order_id,
                                          String inventory_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("affair_id", data_id);
        map.put("data", data);
        // order_id fills documentary_add and inventory_id fills documentary_number. Both, like
        // tagIds, are checked against null only, so an empty string is still sent.
        if (order_id != null)
            map.put("documentary_add", order_id);
        if (inventory_id != null)
            map.put("documentary_number", inventory_id);
        if (bar_id != null)
            map.put("tagIds", bar_id);
        OkHttpClientManager.postAsyn(Constants.TRANSACTION_DATA_ADD, map, callback);
    }

    /**
     * 业务单新增 tag添加 第二处请求,其他业务单
     *
     * @param invitation_id   来源业务单数据id
     * @param data            data数据值
     * @param order_id        tag
     * @param contentId       content_id
     * @param inventory_id    documentary_number
     * @param callback
     */
    public static void otherTransactionDataAdd(String invitation_id, String data, String order_id, String contentId,
                                               String inventory_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("from_affair_data_id", invitation_id);
        map.put("data", data);
        map.put("content_id", contentId);
        // order_id carries the tag ids and is sent as tagIds. invitation_id identifies the source
        // record and is sent as from_affair_data_id. content_id is always put, even when it is
        // null.
        if (order_id != null)
            map.put("tagIds", order_id);
        if (inventory_id != null)
            map.put("documentary_number", inventory_id);
        OkHttpClientManager.postAsyn(Constants.OTHER_TRANSACTION_DATA_ADD, map, callback);
    }



    /**
     * @param source data_id
     * @param event  status
     */
    public static void transactionDataBlock(String source, String event, MyResultCallback<?> callback) {

        HashMap<String, String> map = getParams();
        map.put("data_id", source);
        map.put("status", event);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_DATA_BLOCK, map, callback);
    }

    /**
     * 获取机器型号列表
     *
     * @param callback
     */
    public static void getMachineModelList(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_MACHINE_MODEL_LIST, callback);
    }

    /**
     * 获取所有机器列表
     *
     * @param callback
     */
    public static void getMachineList(String dye_id, String source, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        map.put("modular", source);
        // This check uses StringUtil from the Alibaba SDK, not the StringUtils used elsewhere in
        // this class. modular is always put.
        if (!StringUtil.isEmpty(dye_id))
            map.put("affair_id", dye_id);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_LIST, map, callback);
    }

    //删除机器设备
    public static void deleteMachine(String id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        // The bracketed key is sent exactly as written, as a single form field name.
        map.put("Machine[machine_id]", id);
        OkHttpClientManager.postAsyn(Constants.DELETE_MACHINE, map, callback);
    }

    /**
     * CRM 设为代表
     *
     * @param user_id
     * @param callback
     */
    public static void setRepresentative(String user_id, MyResultCallback<?> callback) {

        HashMap<String, String> map = getParams();
        // The key is sent exactly as written, brackets included.
        map.put("Customer[id]", user_id);
        OkHttpClientManager.postAsyn(Constants.SET_CUSTOMER_REPRESENTIATIVE, map, callback);
    }

    //收藏标签请求
    public static void getFavoriteTagList(String from, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // This request uses getAsyn with a parameter map, not a post.
        params.put("tag_category", from);
        OkHttpClientManager.getAsyn(Constants.GET_FAVORITE_TAG_LIST, params, callback);
    }

    //获取单条业务单数据
    public static void getAffairData(String data_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id",data_id);
        OkHttpClientManager.postAsyn(Constants.GET_AFFAIR_DATA, params, callback);
    }

    //获取当前身份生意列表
    public static void getFavoriteTransactionBarList(int affairCategory, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("affair_category",affairCategory+"");
        OkHttpClientManager.postAsyn(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, params, callback);
    }


    /**
     * @param data_id  业务单-ID
     */
    public static void addDocumentary(String data_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id",data_id);
        OkHttpClientManager.postAsyn(Constants.ADD_DOCUMENTARY, params, callback);
    }

    /**
     * @param data_id  申请单-ID
     * @param group_id  documentary_number
     */
    public static void addSlaveDocumentary(String data_id, String group_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id",data_id);
        params.put("documentary_number",group_id);
        OkHttpClientManager.postAsyn(Constants.ADD_DOCUMENTARY_SLAVE, params, callback);
    }

    /**
     * @param data_id  业务单ID
     * @param group_id  documentary_number
     */
    public static void addSlaveJoin(String data_id, String group_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id",data_id);
        params.put("documentary_number",group_id);
        OkHttpClientManager.postAsyn(Constants.ADD_SLAVE_JOIN, params, callback);
    }
    /**
     * 获取统计字段列表
     * @param callback
     */
    public static void getStatisticsFieldList(MyResultCallback<?> callback){
        OkHttpClientManager.getAsyn(Constants.GET_STATISTIC_FIELD_LIST, callback);
    }

    /**
     * 设置统计字段
     */
    public static void setStatisticsList(String field, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        params.put("statistics_ids", field);
        OkHttpClientManager.postAsyn(Constants.SET_STATISTIC_FIELD, params, callback);
    }

    /**
     * 生意列表(分页)
     * @param dataType        affair_id
     * @param Page            当前1为第一页
     * @param stockType       screen
     * @param filterBean      分组筛选bean
     */
    public static void getTransactionDataList(String dataType, int Page,
                                              String stockType, TransactionFilterBean filterBean, final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("affair_id", dataType);
        map.put("page", Page+"");
        map.put("screen", stockType);
        // filterBean must not be null, since its fields are read with no check. orderField and
        // orderDir go through string concatenation, so a null value in either is sent as "null".
        // The two screen_* keys are left out when they are empty.
        map.put("qTagIds", filterBean.getTags());
        map.put("orderField",filterBean.orderField+"");
        map.put("orderDir",filterBean.orderDir+"");
        if (!StringUtils.isEmpty(filterBean.screen_type))
            map.put("screen_type",filterBean.screen_type);
        if (!StringUtils.isEmpty(filterBean.screen_operation))
            map.put("screen_operation",filterBean.screen_operation);
        // The page size is fixed at 6, the same as in the other paged requests in this class. The
        // page number counts from 1.
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA_LIST, map, cb);
    }

    /*
    * 机器暂停记录(分页)
   * */
    public static void getTransactionDataList(String stockType, int Page,
                                              String houseId, final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        // Despite the shared name, this overload posts to GET_MACHINE_PAUSE_RECORD. stockType is
        // sent as affair_id and houseId as machine_id. It differs from the other overloads only by
        // its argument list, so the argument types decide which endpoint a call reaches.
        map.put("affair_id", stockType);
        map.put("page", Page+"");
        map.put("machine_id", houseId);
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_PAUSE_RECORD, map, cb);
    }
    /**
     * 生意列表(分页)
     * @param dataType        affair_id
     * @param Page            当前1为第一页
     * @param stockType       screen
     * */
    public static void getTransactionDataList(String dataType, int Page,
                                              String stockType, String houseId, String inventoryIds, final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("affair_id", dataType);
        map.put("page", Page+"");
        map.put("screen", stockType);
        // documentary_add is always put, while documentary_number is sent only when inventoryIds
        // is non-empty.
        map.put("documentary_add", houseId);
        if (!StringUtils.isEmpty(inventoryIds))
        map.put("documentary_number", inventoryIds);
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA_LIST, map, cb);
    }

    /**
     * 成单-快速成单
     */
    public static void getOrderTransactionDataList(String dataType, int Page,
                                                   String stockType, final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("documentary_id", dataType);
        map.put("screen", stockType);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_TRANSACTION_DATA_LIST, map, cb);
    }
    /**
     * 快速成单
     */
    public static void saveTransaction(String order_id,final String invitation_id, MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        // The arguments cross over: invitation_id becomes documentary_id and order_id becomes
        // data_ids.
        map.put("documentary_id",invitation_id);
        map.put("data_ids", order_id);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_ADD, map, cb);
    }
    /**
     * 成单
    * */
    public static void saveTransactionId(String inventory_id, MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("data_ids", inventory_id);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_ID_ADD, map, cb);
    }

    /**
     * 修改步骤
     * */
    public static void changeStep(final String mShowSourceId, String warehouseRecordId, final MyResultCallback<?> cb) {
        HashMap<String, String> map = getParams();
        map.put("documentary_id", mShowSourceId);
        // warehouseRecordId is sent as the data field.
        map.put("data", warehouseRecordId);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_STEP, map, cb);
    }

    /**
     * @param callback
     */
    public static void getDocumentarySeal(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_DOCUMENTARY_SEAL,callback);
    }

    /**
     * @param sealAccount sealAccount
     * */
    public static void updateDocumentarySeal(String sealAccount, MyResultCallback<?> cb) {
        HashMap<String, String> map = getParams();
        map.put("sealAccount", sealAccount);
        OkHttpClientManager.postAsyn(Constants.UPDATE_DOCUMENTARY_SEAL, map, cb);
    }
    /**
     * @param page   当前1为第一页
     * @param machine_id     机器ID
     */
    public static void getTransactionaffairList(int page, String machine_id,
                                                final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("machine_id", machine_id);
        map.put("page", page+"");
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_AFFAIR_LIST, map, cb);
    }

    /**
     * @param Page            当前1为第一页
     * @param documentary_id  documentary_number
     * */
    public static void getOrderaffairList(int Page, String documentary_id, final MyResultCallback<?> cb){
        HashMap<String, String> map = getParams();
        map.put("documentary_number", documentary_id);
        map.put("pageSize","6");
        map.put("page", Page+"");
        OkHttpClientManager.postAsyn(Constants.GET_DOCUMENTARY_INFO, map, cb);
    }
    /**
     * @param page
     * @param state       documentary_numbers
     * @param screen      screen
     * @param dataType    data_id
     */
    public static void getJoinSlavelist(int page, String state, String screen, String dataType, final MyResultCallback<?> cb) {
        HashMap<String, String> map = getParams();
        // documentary_numbers and screen are left out when they are empty. data_id is always put.
        if (!StringUtils.isEmpty(state))
            map.put("documentary_numbers", state);
        map.put("pageSize", "6");
        map.put("page", page + "");
        if (!StringUtils.isEmpty(screen))
            map.put("screen", screen);
        map.put("data_id", dataType);
        OkHttpClientManager.postAsyn(Constants.JOIN_SLAVE_LIST, map, cb);
    }

    /**
     * 分离出新生意
     * @param affair_data_id  生意id
     * @param ids 新生意所属的多个类型
     * @param from_id  show_source
     * @param callback
     */
    public static void addDetachable(String affair_data_id, String ids, String from_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // ids is sent as add_documentary_modulars and from_id as show_source.
        params.put("add_documentary_modulars", ids);
        params.put("show_source", from_id);
        params.put("data_id", affair_data_id);
        OkHttpClientManager.postAsyn(Constants.DETACHABLE_ADD,params,callback);
    }

    /**
     * 步骤详情
     * @param Page            当前1为第一页
     * @param invitation_id   documentary_number
     * @param stepId     步骤ID
     */
    public static void getOrderStepList(int Page,String invitation_id, String stepId, final MyResultCallback<?> cb){
        HashMap<String, String> daoMap = getParams();
        daoMap.put("documentary_number", invitation_id);
        daoMap.put("pageSize","6");
        daoMap.put("page", Page+"");
        // step_id is sent only when stepId is non-empty, and is otherwise left out.
        if (!StringUtils.isEmpty(stepId))
            daoMap.put("step_id", stepId);

        OkHttpClientManager.postAsyn(Constants.GET_DOCUMENTARY_STEP_LIST, daoMap, cb);
    }


    /**
     * 步骤留言回复
     *
     * @param dataId   当前数据ID
     * @param replyTxt   文本
     */
    public static void addDocumentaryReport(String dataId, String replyTxt, String base64Image,
                                            String recordPath, final MyResultCallback<?> callback) {

        HashMap<String, String> map = getParams();
        // Text, image and voice are each optional and left out when empty. data_id is always sent.
        // The recordPath string itself goes out as reply_voice, and no file is read here.
        if (!StringUtils.isEmpty(replyTxt))
            map.put("reply_txt",replyTxt);
        if (!StringUtils.isEmpty(base64Image))
            map.put("reply_image",base64Image);
        if (!StringUtils.isEmpty(recordPath))
            map.put("reply_voice",recordPath);
        map.put("data_id",dataId);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_REPORT_ADD,map,callback);
    }


    /**
     * 我的个人工作台留言回复
     *
     * @param workIds 当前数据ids
     * @param replyTxt   文本
     */
    public static void addWorkReply(String workIds, String replyTxt, String base64Image,
                                            String recordPath, final MyResultCallback<?> callback) {

        HashMap<String, String> map = getParams();
        // This follows the same optional text, image and voice rule as addDocumentaryReport, but
        // it always sends work_ids instead of data_id.
        if (!StringUtils.isEmpty(replyTxt))
            map.put("reply_txt",replyTxt);
        if (!StringUtils.isEmpty(base64Image))
            map.put("reply_image",base64Image);
        if (!StringUtils.isEmpty(recordPath))
            map.put("reply_voice",recordPath);
        map.put("work_ids",workIds);
        OkHttpClientManager.postAsyn(Constants.WORK_REPLY_ADD,map,callback);
    }

    /**
     * @param dataId    data_id
     */
    public static void setAbstract(String dataId, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        params.put("data_id",dataId);
        OkHttpClientManager.postAsyn(Constants.SET_DOCUMENTARY_INFO, params, callback);
    }

    /**
     * 更改订单状态
     * @param documentary_number documentary_number
     * @param block    block
     */
    public static void changeOrderState(String documentary_number, String block, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        params.put("documentary_number",documentary_number);
        params.put("block",block);
        OkHttpClientManager.postAsyn(Constants.CHANGE_ORDER_STATE, params, callback);
    }
    /**
     * @param documentary_number documentary_number
     * @param block    block
     */
    public static void changeSlaveState(String documentary_number, String block, MyResultCallback<?> callback){
        // This sends the same keys as changeOrderState, but to CHANGE_SLAVE_STATE.
        HashMap<String, String> params = getParams();
        params.put("documentary_number",documentary_number);
        params.put("block",block);
        OkHttpClientManager.postAsyn(Constants.CHANGE_SLAVE_STATE, params, callback);
    }




    /**
     * 移除业务单
     * @param documentary_number documentary_number
     * @param data_id    data_id
     */
    public static void removeAffair(String documentary_number, String data_id, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        params.put("documentary_number",documentary_number);
        params.put("data_id",data_id);
        OkHttpClientManager.postAsyn(Constants.REMOVE_AFFIAR, params, callback);
    }
    /**
     * @param data_id data_id
     * @param block    block
     */
    public static void deleteOrder(String data_id, String block, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        params.put("data_id",data_id);
        params.put("block",block);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_PID_BLOCK, params, callback);
    }
    /**
     * 更改机器记录时间
     * @param params   [0] change_time, [1] production_time, [2] stop_time
     * @param recordId 机器记录id
     * @param callback
     */
    public static void setMachineRecordUpdate(String[] params, String recordId, MyResultCallback<?> callback){

        HashMap<String, String> paramsMap = getParams();
        paramsMap.put("record_id",recordId);
        // The array order is fixed: index 0 is change_time, 1 is production_time and 2 is
        // stop_time. An array shorter than three elements throws ArrayIndexOutOfBoundsException
        // before any request is made.
        paramsMap.put("change_time",params[0]);
        paramsMap.put("production_time",params[1]);
        paramsMap.put("stop_time",params[2]);
        OkHttpClientManager.postAsyn(Constants.MACHINE_RECORD_UPDATE, paramsMap, callback);
    }

}
