package com.quarobex.lacesecret.widget;

import android.text.TextUtils;
import android.util.Log;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.AttentionResult;
import com.quarobex.lacesecret.module.bean.ImageModleBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.ShareBean;
import com.quarobex.lacesecret.module.bean.SignupInitData;
import com.quarobex.lacesecret.module.bean.ValueOfferImage;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.SPUtil;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.AESUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that build the parameter map for one API call each and hand it to
 * OkHttpClientManager. Results arrive asynchronously through the given callback.
 */
public class OKHttpUtils {

    /**
     * Same signup endpoint as check, told apart only by the "init" flag.
     */
    public static void init(MyResultCallback<BaseJson<SignupInitData, ?>> callback) {
        HashMap<String, String> param = getParams();
        param.put("init", "1");
        OkHttpClientManager.getAsyn(Constants.signup, param, callback);
    }

    public static void check(String user_phonenum, String verify_code, String invite_code, String referral_code, MyResultCallback<BaseJson> callback) {
        HashMap<String, String> param = getParams();
        param.put("check", "1");
        param.put("user_phonenum", user_phonenum);
        param.put("verify_code", verify_code);
        // The optional codes are added only when non-empty; TextUtils.isEmpty also treats null as
        // empty. Phone and verify code are always put.
        if (!TextUtils.isEmpty(invite_code))
            param.put("invite_code", invite_code);
        if (!TextUtils.isEmpty(referral_code))
            param.put("referral_code", referral_code);
        OkHttpClientManager.getAsyn(Constants.signup, param, callback);
    }

    /**
     * Returns a new map on every call, so no two requests share or leak parameters into each
     * other.
     */
    private static HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * 发送验证码
     *
     * @param phoneNum
     */

    public static void getVerify_code(String phoneNum, int type, boolean isCodeType, MyResultCallback<BaseJson> callback) {
        HashMap<String, String> param = getParams();
        // Only types 1 to 4 set the "m" mode. Any other type sends the request with no "m" key at
        // all.
        switch (type) {
            case 1:
                param.put("m", "login");
                break;
            case 2:
                param.put("m", "signup");
                break;
            case 3:
                param.put("m", "forgot");
                break;
            case 4:
                param.put("m", "change-phone");
                break;

        }
        param.put("p", phoneNum);
        // "t" is "1" when isCodeType is true and "2" otherwise.
        if (isCodeType)
            param.put("t", "1");
        else
            param.put("t", "2");
        OkHttpClientManager.getAsyn(Constants.verify_code, param, callback);
    }

    /**
     * 登录
     *
     * @param userName
     * @param pwd
     * @param callback
     * @throws IOException
     */
    public static void login(String userName, String pwd, MyResultCallback<?> callback) throws IOException {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        HashMap<String, String> param = getParams();
        param.put("username", userName);
        param.put("password", pwd);
        // The device id comes from the push service so the server can tie this login to the push
        // channel of this install.
        param.put("deviceId", pushService.getDeviceId());
        String data = new Gson().toJson(param, HashMap.class);
        // The map is serialised to JSON with Gson and AES-encrypted as a whole, so username,
        // password and deviceId never travel as separate form fields. Only the ciphertext goes
        // out, under the single key "data"; the server must decrypt with the same key.
        String singleEncrypt = AESUtils.encrypt(data, "YOUR_AES_KEY_16B");
        HashMap<String, String> params = getParams();
        params.put("data", singleEncrypt);
        OkHttpClientManager.postAsyn(Constants.login, params, callback);
    }

    public static void boot_strap(MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.getAsyn(Constants.BOOT_STRAP, myResultCallback);
    }

    public static void bootstrap(String
                                         deviceId, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> param = getParams();
        param.put("deviceId", deviceId);
        OkHttpClientManager.postAsyn(Constants.BOOT_STRAP, param, myResultCallback);
    }

    public static void boot(String shParams, String boot, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> param = getParams();
        param.put("sh", shParams);
        String serverDomain = SPUtil.getInstance().getServerDomain();
        // The domain key is always present. A null or empty stored domain is sent as "", so the
        // server never sees the key missing.
        if (StringUtils.isEmpty(serverDomain)) {
            param.put("domain", "");
        } else {
            param.put("domain", serverDomain);
        }
        // The target URL is the boot argument itself, not a fixed constant.
        OkHttpClientManager.postAsyn(boot, param, myResultCallback);
    }

    public static void getTemplate(String version, MyResultCallback<BaseJson<ImageModleBean, ?>> myCallBack) {
        HashMap<String, String> param = getParams();
        param.put("templateNumber", version);
        OkHttpClientManager.postAsyn(Constants.GET_TEMPLATE, param, myCallBack);
    }

    public static void forget_pass(String mobile, String captcha, String password,
                                   MyResultCallback<?> callback) {
        HashMap<String, String> param = getParams();
        // The bracketed keys are form field names that the server reads as nested ChatUser fields.
        // They must keep this exact spelling.
        param.put("ChatUser[user_phonenum]", mobile);
        param.put("verifycode", captcha);
        param.put("ChatUser[user_password]", password);
        OkHttpClientManager.postAsyn(Constants.FORGET_PASS, param, callback);
    }

    public static void search_Latest(int page, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Page numbers are sent as decimal strings, with a fixed page size of 18.
        params.put("pg", page + "");
        params.put("pgs", "18");
        OkHttpClientManager.getAsyn(Constants.HOME_SEARCH_LATEST, params, myResultCallback);
    }

    public static void commontitle(String type, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("filterType", type);
        OkHttpClientManager.postAsyn(Constants.COMMON_TITLE, params, myResultCallback);
    }

    public static void product_search(int page, String oderFeild, ArrayList<String> modularList, String type, String sort_type, String gme, String qualification, String productName, String keywordType, String attribute, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("companyId", SPUtil.getInstance().getCompanyId());
        params.put("pageSize", "18");
        params.put("page", page + "");
        // Each filter is sent only when non-null. An empty string still goes out as an empty
        // value.
        if (oderFeild != null) {
            params.put("orderField", oderFeild);
        }
        if (type != null) {
            params.put("category", type);
        }
        if (sort_type != null) {
            params.put("orderDir", sort_type);
        }
        if (gme != null) {
            params.put("dateFilter", gme);
        }
        if (qualification != null) {
            params.put("productState", qualification);
        }
        if (productName != null) {
            params.put("product_pname", productName);
        }
        if (keywordType != null) {
            params.put("keywordType", keywordType);
        }
        if (attribute != null) {
            params.put("qTagIds", attribute);
        }
        Map<String, ArrayList<String>> fileParams = null;
        // The modular list is attached as a multi-value field only when it is non-empty. Otherwise
        // fileParams is null and only the plain params are posted.
        if (modularList != null && modularList.size() > 0) {
            fileParams = new HashMap<>();
            fileParams.put("modular", modularList);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SEARCH, params, fileParams, myResultCallback);
    }

    /**
     * @param page             page number, -1 loads everything in one page
     * @param myResultCallback
     */
    public static void product_search2(int
                                               page, String
                                               oderFeild, List<ScreenColumnBean> columnBeanList, String modular, MyResultCallback<?> myResultCallback) {
        // modular must not be null, because equals is called on it. It is sent only when it is
        // exactly "1".
        HashMap<String, String> params = ScreenColumnBean.getProductParams(columnBeanList);
        if (modular.equals("1")) {
            params.put("modular", modular);
        }
        // A page of -1 asks for everything at once: pageSize 9999 instead of 15. The page field is
        // still sent, as "-1".
        if (page == -1) {
            params.put("pageSize", "9999");
        } else {
            params.put("pageSize", "15");
        }
        params.put("page", page + "");
        // The sort argument oderFeild goes out under the key "screen", not "orderField".
        params.put("screen", oderFeild);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SEARCH, params, myResultCallback);
    }

    public static void tag_data_number(HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.postAsyn(Constants.TAG_DATA_NUMBER, params, myResultCallback);
    }

    /**
     * Home-page hot products: a fixed page size of 3 and a fixed orderField of "5", with no page
     * number.
     */
    public static void product_search(MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("pageSize", "3");
        params.put("orderField", "5");
        OkHttpClientManager.postAsyn(Constants.HOME_HOT_PRODUCT, params, myResultCallback);
    }

    public static void product_Batch_On(String products, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productIds", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_ON, params, myResultCallback);
    }

    public static void product_share_edit(String shareId, String productIds, String newTitle, String newDesc, String share_time, String
            password, String type, String permission, String permission_view, String visit_num_user, String
                                                  visit_num_view, String again_share, MyResultCallback<BaseJson<ShareBean, ?>> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("share_id", shareId);
        params.put("product_ids", productIds);
        if (!StringUtils.isEmpty(newTitle)) {
            params.put("title", newTitle);
        }
        if (!StringUtils.isEmpty(newDesc)) {
            params.put("desc", newDesc);
        }
        if (!StringUtils.isEmpty(share_time)) {
            params.put("share_time", share_time);
        }
        if (!StringUtils.isEmpty(password)) {
            params.put("share_password", password);
        }
        if (!StringUtils.isEmpty(type)) {
            // Only the edit call sets again_share to "1", and only when a share type is given.
            // product_share_add never sends that key.
            params.put("share_type", type);
            params.put("again_share", "1");
        }
        params.put("permission_view", permission_view);
        params.put("permission", permission);
        // perUses and perViews are sent only when the matching permission is "2". The
        // literal-first equals keeps a null permission from throwing. permission and
        // permission_view themselves are always put, even when null.
        if ("2".equals(permission)) {
            params.put("perUses", visit_num_user);
        }
        if ("2".equals(permission_view)) {
            params.put("perViews", visit_num_view);
        }
        // The again_share argument is sent under the key "sort_type", not "again_share".
        if (!StringUtils.isEmpty(again_share)) {
            params.put("sort_type", again_share);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_EDIT, params, myResultCallback);
    }

    public static void product_share_add(String productIds, String newTitle, String newDesc, String share_time, String
            password, String type, String permission, String permission_view, String visit_num_user, String
                                                 visit_num_view, String again_share, MyResultCallback<BaseJson<ShareBean, ?>> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("product_ids", productIds);
        if (!StringUtils.isEmpty(newTitle)) {
            params.put("title", newTitle);
        }
        if (!StringUtils.isEmpty(newDesc)) {
            params.put("desc", newDesc);
        }
        if (!StringUtils.isEmpty(share_time)) {
            params.put("share_time", share_time);
        }
        if (!StringUtils.isEmpty(password)) {
            params.put("share_password", password);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("share_type", type);
        }
        params.put("permission_view", permission_view);
        params.put("permission", permission);
        if ("2".equals(permission)) {
            params.put("perUses", visit_num_user);
        }
        if ("2".equals(permission_view)) {
            params.put("perViews", visit_num_view);
        }
        if (!StringUtils.isEmpty(again_share)) {
            params.put("sort_type", again_share);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_ADD, params, myResultCallback);
    }

    public static void product_Batch_Off(String products, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productIds", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_OFF, params, myResultCallback);
    }

    public static void product_delete(String products, MyResultCallback
            myResultCallback) {
        HashMap<String, String> params = getParams();
        // The ids go under the bracketed form key "Product[product_ids]", unlike batch on/off,
        // which use productIds.
        params.put("Product[product_ids]", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_DELETE, params, myResultCallback);
    }

    /**
     * Posted with a null callback, so the caller gets no result for this statistics upload.
     */
    public static void statistic_habit(String array) {
        HashMap<String, String> params = getParams();
        params.put("type", "1");
        params.put("data", array);
        OkHttpClientManager.postAsyn(Constants.STATISTIC_HABIT, params, null);
    }

    public static void history_Product(MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Always requests the first page, with 12 items per page.
        params.put("pg", "1");
        params.put("pgs", "12");
        OkHttpClientManager.getAsyn(Constants.HISTORY_PRODUCT, params, myResultCallback);
    }

    public static void search_range(MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.getAsyn(Constants.SEARCH_RANGE, myResultCallback);
    }

    public static void image_upload(String type, int batch_number, File files, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // bn is omitted when batch_number is 0, and type is omitted when empty. The file is always
        // sent under the field name "_image".
        if (batch_number != 0) {
            params.put("bn", batch_number + "");
        }
        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, "_image", files, myResultCallback);
    }

    public static void image_upload(HashMap<String, String> params, File files, MyResultCallback<BaseJson<ValueOfferImage, ?>> myResultCallback) {
        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, "_image", files, myResultCallback);
    }

    public static void product_Info1(String password, String id, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("Product[product_id]", id);
        Log.d("product_Info1", "product_Info1: " + Constants.API_HOST + "v1/product/product-info");
        // The password field is added only when non-empty. The product id is always sent.
        if (!StringUtils.isEmpty(password)) {
            params.put("Product[password]", password);
        }
        OkHttpClientManager.postAsyn(Constants.API_HOST + "v1/product/product-info", params, myResultCallback);

    }

    /**
     * If id is non-empty, the caller's params map is ignored and replaced by a fresh map holding
     * only productId. Otherwise the caller's map is posted as given, and that map must then be
     * non-null.
     */
    public static void product_Info(String id, HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        if (!StringUtils.isEmpty(id)) {
            params = getParams();
            params.put("productId", id);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_DETAIL_INFO, params, myResultCallback);
    }

    public static void product_Off(int type, String productID, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        params.put("operType", type + "");
        OkHttpClientManager.postAsyn(Constants.PRODUCT_OFF, params, myResultCallback);
    }

    public static void product_On_Info(String productID, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_ON_INFO, params, myResultCallback);
    }

    public static void product_On(int type, String productID, String promotion_end_time, String product_shop_price_origin, String product_shop_price_on_sale, String product_shop_inventory, String product_shop_price_origin_unit, String product_shop_price_on_sale_unit, String product_shop_inventory_unit, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        params.put("operType", type + "");
        // Operation type 1 sends only productId and operType. Every other type also adds the
        // price, promotion-end and inventory fields that are non-empty.
        if (type != 1) {
            if (!StringUtils.isEmpty(product_shop_price_origin)) {
                params.put("product_shop_price_origin", product_shop_price_origin);
            }
            if (!StringUtils.isEmpty(product_shop_price_on_sale)) {
                params.put("product_shop_price_on_sale", product_shop_price_on_sale);
            }
            if (!StringUtils.isEmpty(promotion_end_time)) {
                params.put("product_promotion_end", promotion_end_time);
            }
            if (!StringUtils.isEmpty(product_shop_inventory)) {
                params.put("product_shop_inventory", product_shop_inventory);
            }
            if (!StringUtils.isEmpty(product_shop_price_origin_unit)) {
                params.put("product_shop_price_origin_unit", product_shop_price_origin_unit);
            }
            if (!StringUtils.isEmpty(product_shop_price_on_sale_unit)) {
                params.put("product_shop_price_on_sale_unit", product_shop_price_on_sale_unit);
            }
            if (!StringUtils.isEmpty(product_shop_inventory_unit)) {
                params.put("product_shop_inventory_unit ", product_shop_inventory_unit);
            }
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_ON, params, myResultCallback);
    }


    public static void pro_off(String id, MyResultCallback<BaseJson> callBack) {
        HashMap<String, String> param = getParams();
        param.put("productId", id);
        OkHttpClientManager.postAsyn(Constants.PRO_OFF, param, callBack);
    }

    //自定义事务列表
    public static void getCustomTransactionList(String affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        param.put("affair_category", "" + affairCategory);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOM_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务的所有流程
    public static void getTransactionUseList(int affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // Asks for a single page of up to 10000 entries. getTransactionAllList reaches the same
        // endpoint through is_all instead.
        param.put("pageSize", "10000");
        param.put("affair_category", "" + affairCategory + "");
        OkHttpClientManager.postAsyn(Constants.GET_USE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务的步骤列表
    public static void getStepTransactionUseList(String stepId, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // step_id is added only when non-empty. Without it, the request carries just the page
        // size.
        param.put("pageSize", "1000");
        if (!StringUtils.isEmpty(stepId)) {

            param.put("step_id", stepId);
        }
        OkHttpClientManager.postAsyn(Constants.GET_USE_STEP_LIST, param, callBack);
    }

    //获取到所有流程
    public static void getTransactionAllList(int affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // Uses the is_all flag rather than a page size on the same endpoint as
        // getTransactionUseList.
        param.put("is_all", "1");
        param.put("affair_category", "" + affairCategory + "");
        OkHttpClientManager.postAsyn(Constants.GET_USE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务获取到收藏列表
    public static void getFavoriteTransactionList(String page, String pageSize, String affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("affair_category", affairCategory);
        OkHttpClientManager.postAsyn(Constants.GET_FAVORITE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务点赞
    public static void addFavoriteTransaction(String affair_id, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        param.put("affair_id", affair_id);
        OkHttpClientManager.postAsyn(Constants.POST_ADD_FAVORITE_TRANSACTION, param, callBack);

    }

    //自定义事务取消点赞
    public static void removeFavoriteTransaction(String affair_id, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        param.put("affair_id", affair_id);

        OkHttpClientManager.postAsyn(Constants.POST_REMOVE_FAVORITE_TRANSACTION, param, callBack);

    }

    //自定义事务获取事务的详情
    public static void getCustomTransactionDetail(String affair_id, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        param.put("affair_id", affair_id);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOM_TRANSACTION_DETAIL, param, callBack);

    }


    //获取后台事务列表
    public static void getSystemColumnList(MyResultCallback<?> callBack) {
        OkHttpClientManager.getAsyn(Constants.GET_SYSTEM_COLUMN_LIST, callBack);
    }

    /**
     * @param companyId
     * @param callback
     * @action 关注添加接口
     */
    public static void follow_add(String companyId, MyResultCallback<BaseJson<AttentionResult, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("companyId", companyId);
        OkHttpClientManager.postAsyn(Constants.ATTENTION_ADD, params, callback);
    }

    public static void follow_cancel(String companyId, MyResultCallback<BaseJson> callback) {
        HashMap<String, String> params = getParams();
        params.put("companyId", companyId);
        OkHttpClientManager.postAsyn(Constants.ATTENTION_CANCEL, params, callback);
    }

    /**
     * Same rule as product_Info: a non-empty id discards the passed map and sends only companyId.
     * An empty id sends the caller's map unchanged.
     */
    public static void shop_info_request(String id, HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        if (!StringUtils.isEmpty(id)) {
            params = getParams();
            params.put("companyId", id);
        }
        OkHttpClientManager.getAsyn(Constants.API_HOST + "v1/shop/shop-info", params, myResultCallback);
    }

    public static void my_company_info(MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.getAsyn(Constants.API_HOST + "v1/my/my-company-info", myResultCallback);
    }

    public static void shop_product_request(int page, String cpid, List<SpinnerAdapter> sub_spinner_adapter, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Spinner entries are put first, keyed by their titles. The fixed companyId and page
        // entries are put afterwards, so they win if a spinner title uses the same key.
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("companyId", cpid);
        params.put("page", page + "");
        OkHttpClientManager.postAsyn(Constants.SHOP_PRODUCT_LIST, params, myResultCallback);
    }

    public static void history_ShopCustomer(int type, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Types 1 to 3 map to the same digit as category. Any other type posts with no category
        // key.
        switch (type) {
            case 1:
                params.put("category", "1");
                break;
            case 2:
                params.put("category", "2");
                break;
            case 3:
                params.put("category", "3");

                break;
        }
        OkHttpClientManager.postAsyn(Constants.HISTORY_S_C_LIST, params, myResultCallback);
    }

    public static void history_ShopCustomer_Clear(int type, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Same type-to-category mapping as history_ShopCustomer. An unmatched type clears with no
        // category key.
        switch (type) {
            case 1:
                params.put("category", "1");
                break;
            case 2:
                params.put("category", "2");
                break;
            case 3:
                params.put("category", "3");

                break;
        }
        OkHttpClientManager.postAsyn(Constants.HISTORY_S_C_CLEAR, params, myResultCallback);
    }

    public static void search_Product_Result(String hash, List<SpinnerAdapter>
            sub_spinner_adapter, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // hash is put after the spinner entries, so it overrides any spinner with the title
        // "hash". The spinner list must not be null.
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("hash", hash);
        OkHttpClientManager.getAsyn(Constants.SEARCH_PRODUCT_RESULT, params, myResultCallback);
    }


    public static void search_Product(int page, List<SpinnerAdapter> sub_spinner_adapter, String s, int ranges, ArrayList<String> ctid, String keyword_cn, String keyword, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("f", s);
        params.put("r", ranges + "");
        // "b" is "1" when no filter string s is given and "3" otherwise. "f" is put either way,
        // even when s is null or empty.
        if (StringUtils.isEmpty(s)) {
            params.put("b", "1");
        } else {
            params.put("b", "3");
        }
        // The Chinese keyword is dropped whenever ranges is 6, even if it is non-null.
        if (ranges != 6) {

            if (keyword_cn != null) {
                params.put("k_cn", keyword_cn);
            }
        }
        params.put("pg", page + "");
        params.put("pgs", "12");
        if (keyword != null) {
            params.put("k_pn", keyword);
        }
        Map<String, ArrayList<String>> fileParams = null;
        // Category ids travel as a list field only when there is at least one. For an empty or
        // null list, fileParams stays null.
        if (ctid != null && ctid.size() > 0) {
            fileParams = new HashMap<>();
            fileParams.put("cids", ctid);
        }
        OkHttpClientManager.postAsyn(Constants.SEARCH_PRODUCT, params, fileParams, myResultCallback);
    }


}
