/*
 * Builds and sends the app's server requests. Each public static helper takes request values and a
 * result callback, fills a parameter map, renames its arguments to the server's form keys (some
 * bracketed, such as Product[product_id]), and hands the map and an endpoint from Constants to
 * OkHttpClientManager's getAsyn, postAsyn, aloneGetAsyn or download delegate. Most maps start
 * empty from getParams. The class declares no fields; the only outside state read is the SPUtil
 * company id and server domain, the push device id and the background template number. The public
 * helpers return nothing, so results arrive only through the callback. login, forceSetPassword and
 * findPassword first serialize their fields with Gson and post them AES-encrypted as one data
 * field.
 */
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
import com.quarobex.lacesecret.module.bean.JsonInvite;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.UploudCollection;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.material.filter.CollectionFilterActivity;
import com.quavivio.library.utils.ListUtils;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.module.bean.JsonShare;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.AffairGroup;
import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.module.bean.DetachableBean;
import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.bean.StatisticBean;
import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.module.bean.StepInfoBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quavivio.library.base.ExtraIndex;
import com.quarobex.lacesecret.module.bean.AffairCustomerAddResult;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.JsonLinkman;
import com.quarobex.lacesecret.module.bean.JsonVender;
import com.quarobex.lacesecret.module.bean.Local_ImageInfo;
import com.quarobex.lacesecret.module.bean.PictureBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.SubtitleBean;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.lacesecret.utils.CompressImageUyil;
import com.google.gson.reflect.TypeToken;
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
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.WorkDetailBean;
import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.module.company_orders.CompanyOrdersListPresenter;
import com.quarobex.lacesecret.module.bean.AccountBean;
import com.quarobex.lacesecret.module.bean.BillScreenResponse;
import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.bean.FastBean;
import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastBeans;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.JsonCollection;
import com.quarobex.lacesecret.module.bean.MessageBean;
import com.quarobex.lacesecret.module.bean.NumberBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.CbirOssBean;
import com.quarobex.lacesecret.module.bean.ContentValue;
import com.quarobex.lacesecret.module.bean.CostEntryBean;
import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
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
import com.quarobex.lacesecret.module.bean.UrlBean;
import com.quarobex.lacesecret.module.bean.ValuePager;
import com.quarobex.lacesecret.module.bean.ValuePagerS;
import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.utils.MD5Util;
import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.bean.CabinetValue;
import com.quarobex.lacesecret.module.bean.ColligateSearchBean;
import com.quarobex.lacesecret.module.bean.EmployeeSealAccount;
import com.quarobex.lacesecret.module.bean.HomeContentBean;
import com.quarobex.lacesecret.module.bean.ValueLogin;
import com.quarobex.lacesecret.module.product_library.watermark.WatermarkValue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class OKHttpUtils {

    /**
     * Asks the signup endpoint for its start-up data with a single field, init=1. check below
     * reaches the same Constants.signup address with check=1 instead, so that flag is what
     * separates the two requests. The callback is typed to receive SignupInitData inside BaseJson.
     */
    public static void init(MyResultCallback<BaseJson<SignupInitData, ?>> callback) {
        HashMap<String, String> param = getParams();
        param.put("init", "1");
        OkHttpClientManager.getAsyn(Constants.signup, param, callback);
    }

    /**
     * Verifies a phone number and code against the same signup endpoint that init uses.
     * TextUtils.isEmpty treats null and "" alike, so a null or blank invitation or referral code
     * is left out of the map rather than sent empty. The phone number and code are put as given,
     * even when null.
     */
    public static void check(String user_phonenum, String verify_code, String invite_code, String referral_code, MyResultCallback<BaseJson> callback) {
        HashMap<String, String> param = getParams();
        param.put("check", "1");
        param.put("user_phonenum", user_phonenum);
        param.put("verify_code", verify_code);
        if (!TextUtils.isEmpty(invite_code))
            param.put("invite_code", invite_code);
        if (!TextUtils.isEmpty(referral_code))
            param.put("referral_code", referral_code);
        OkHttpClientManager.getAsyn(Constants.signup, param, callback);
    }

    /**
     * Every helper that builds its own map starts here. A brand-new empty HashMap is returned on
     * each call and none is cached or shared, so keys set for one request can never reach another,
     * and a caller may keep or change a map after the call without touching later requests.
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
        // The switch maps type 1 to 4 onto the m values login, signup, forgot and change-phone. It
        // has no default, so any other type sends no m key at all and the request still goes out
        // with only p and t. Example: type 3 with isCodeType false sends m=forgot, p=<phone>, t=2.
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
        // isCodeType picks t: true sends "1" and false sends "2", so exactly one of the two values
        // goes out on every call.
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
        // Reads the push service's device id so the server receives it with the credentials. It
        // must be put into the map before toJson runs, because Gson only captures the keys present
        // at that moment.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        HashMap<String, String> param = getParams();
        param.put("username", userName);
        param.put("password", pwd);
        param.put("deviceId", pushService.getDeviceId());
        // Gson turns the three-key map into one JSON object string holding username, password and
        // deviceId. That text, not three separate form fields, is what gets encrypted on the next
        // line.
        String data = new Gson().toJson(param, HashMap.class);
        // AESUtils.encrypt ciphers the JSON with the key literal passed in this call. The server
        // must decrypt with the same key, so changing the literal here alone breaks login.
        String singleEncrypt = AESUtils.encrypt(data, "YOUR_AES_KEY_16B");
        HashMap<String, String> params = getParams();
        // A second fresh map is used so the request body holds one field, data, with the
        // ciphertext; the plain username and password are never sent as their own form fields.
        params.put("data", singleEncrypt);
        OkHttpClientManager.postAsyn(Constants.login, params, callback);
    }

    /**
     * Requests the bootstrap endpoint through getAsyn with no parameters. bootstrap below posts to
     * the same Constants.BOOT_STRAP with a deviceId field, so the two differ only in whether the
     * device id is sent.
     */
    public static void boot_strap(MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.getAsyn(Constants.BOOT_STRAP, myResultCallback);
    }

    /**
     * Posts the caller's device id to the bootstrap endpoint that boot_strap reads without
     * parameters; the id is put as given, even when null.
     */
    public static void bootstrap(String
                                         deviceId, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> param = getParams();
        param.put("deviceId", deviceId);
        OkHttpClientManager.postAsyn(Constants.BOOT_STRAP, param, myResultCallback);
    }

    /**
     * Posts to whatever URL the caller passes in boot, not a Constants address, carrying sh and
     * the stored server domain.
     */
    public static void boot(String shParams, String boot, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> param = getParams();
        param.put("sh", shParams);
        String serverDomain = SPUtil.getInstance().getServerDomain();
        // The domain key is sent on every call: when SPUtil holds no domain it goes as an empty
        // string instead of being left out, so the server always receives a domain field.
        if (StringUtils.isEmpty(serverDomain)) {
            param.put("domain", "");
        } else {
            param.put("domain", serverDomain);
        }
        OkHttpClientManager.postAsyn(boot, param, myResultCallback);
    }

    /**
     * The caller's version string is sent under templateNumber; nothing else goes with it.
     */
    public static void getTemplate(String version, MyResultCallback<BaseJson<ImageModleBean, ?>> myCallBack) {
        HashMap<String, String> param = getParams();
        param.put("templateNumber", version);
        OkHttpClientManager.postAsyn(Constants.GET_TEMPLATE, param, myCallBack);
    }

    /**
     * Posts a password reset with bracketed form names, ChatUser[user_phonenum] and
     * ChatUser[user_password], while the code goes under the flat key verifycode; all three are
     * put as given.
     */
    public static void forget_pass(String mobile, String captcha, String password,
                                   MyResultCallback<?> callback) {
        HashMap<String, String> param = getParams();
        param.put("ChatUser[user_phonenum]", mobile);
        param.put("verifycode", captcha);
        param.put("ChatUser[user_password]", password);
        OkHttpClientManager.postAsyn(Constants.FORGET_PASS, param, callback);
    }

    /**
     * Fetches one page of latest items: pg carries the page number as text and pgs fixes the page
     * size at 18, so page 2 sends pg=2 and pgs=18.
     */
    public static void search_Latest(int page, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("pg", page + "");
        params.put("pgs", "18");
        OkHttpClientManager.getAsyn(Constants.HOME_SEARCH_LATEST, params, myResultCallback);
    }

    /**
     * The caller's type is sent under filterType and nothing else is added.
     */
    public static void commontitle(String type, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("filterType", type);
        OkHttpClientManager.postAsyn(Constants.COMMON_TITLE, params, myResultCallback);
    }

    /**
     * Searches products for the company id read from SPUtil on each call. Each filter argument is
     * renamed to its server key (oderFeild to orderField, type to category, sort_type to orderDir,
     * gme to dateFilter, qualification to productState, productName to product_pname, keywordType
     * as is, attribute to qTagIds) and sent only when not null, so an empty string is still sent.
     * The page size is fixed at 18.
     */
    public static void product_search(int page, String oderFeild, ArrayList<String> modularList, String type, String sort_type, String gme, String qualification, String productName, String keywordType, String attribute, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("companyId", SPUtil.getInstance().getCompanyId());
        params.put("pageSize", "18");
        params.put("page", page + "");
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
        // The modular list travels in a second, list-valued map under "modular", and only when it
        // has at least one entry; for a null or empty list null is passed instead, so no modular
        // field goes out.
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
        // Starts from the map that ScreenColumnBean.getProductParams builds out of the column list
        // instead of from getParams, so the column filters are already in place; the paging keys
        // and screen put below overwrite any column that used the same names.
        HashMap<String, String> params = ScreenColumnBean.getProductParams(columnBeanList);
        // equals is called on modular directly, so modular must not be null. Only the value "1" is
        // forwarded; any other value leaves modular out of the request.
        if (modular.equals("1")) {
            params.put("modular", modular);
        }
        // With -1 the page size becomes 9999 while page itself is still sent as "-1"; any other
        // page uses 15 per page, for example page 3 sends page=3 and pageSize=15.
        if (page == -1) {
            params.put("pageSize", "9999");
        } else {
            params.put("pageSize", "15");
        }
        params.put("page", page + "");
        // oderFeild is sent under screen on every call, even when null.
        params.put("screen", oderFeild);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SEARCH, params, myResultCallback);
    }

    /**
     * Forwards the caller's map untouched; the caller owns every key and nothing is added here.
     */
    public static void tag_data_number(HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.postAsyn(Constants.TAG_DATA_NUMBER, params, myResultCallback);
    }

    /**
     * Fetches hot products from HOME_HOT_PRODUCT rather than the search endpoint, with a fixed
     * page size of 3 and orderField 5. Unlike the longer product_search overload, no company id
     * and no page are sent.
     */
    public static void product_search(MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("pageSize", "3");
        params.put("orderField", "5");
        OkHttpClientManager.postAsyn(Constants.HOME_HOT_PRODUCT, params, myResultCallback);
    }

    /**
     * The product ids arrive as one string that the caller has already joined; no splitting or
     * checking happens here. product_Batch_Off below differs only in its endpoint.
     */
    public static void product_Batch_On(String products, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productIds", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_ON, params, myResultCallback);
    }

    /**
     * Edits an existing share. Title, description, share time, password and type are each sent
     * only when StringUtils.isEmpty reports them as non-empty. Both permission fields are sent on
     * every call, even null. The again_share argument is sent under the key sort_type, not
     * again_share.
     */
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
            params.put("share_type", type);
            // Only this edit path adds again_share=1 next to a share type; product_share_add sends
            // the type without that flag.
            params.put("again_share", "1");
        }
        params.put("permission_view", permission_view);
        params.put("permission", permission);
        // perUses follows only when permission is "2" and perViews only when permission_view is
        // "2"; for example permission "2" with permission_view "1" sends perUses but no perViews.
        if ("2".equals(permission)) {
            params.put("perUses", visit_num_user);
        }
        if ("2".equals(permission_view)) {
            params.put("perViews", visit_num_view);
        }
        if (!StringUtils.isEmpty(again_share)) {
            params.put("sort_type", again_share);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_EDIT, params, myResultCallback);
    }

    /**
     * Creates a share with the same field rules as product_share_edit, but without share_id and
     * without the again_share=1 flag that edit adds beside a share type. The again_share argument
     * likewise goes under sort_type.
     */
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

    /**
     * Same single field as product_Batch_On, posted to PRODUCT_BATCH_OFF.
     */
    public static void product_Batch_Off(String products, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productIds", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_OFF, params, myResultCallback);
    }

    /**
     * Deletes products by a joined id string sent under the bracketed key Product[product_ids];
     * the raw MyResultCallback parameter type accepts any callback.
     */
    public static void product_delete(String products, MyResultCallback
            myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("Product[product_ids]", products);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_DELETE, params, myResultCallback);
    }

    /**
     * Posts usage data with type fixed at 1 and passes null as the callback, so the caller gets
     * neither a result nor an error back from this call.
     */
    public static void statistic_habit(String array) {
        HashMap<String, String> params = getParams();
        params.put("type", "1");
        params.put("data", array);
        OkHttpClientManager.postAsyn(Constants.STATISTIC_HABIT, params, null);
    }

    /**
     * Asks for page 1 of the history with 12 items; both values are fixed, so this helper cannot
     * fetch later pages.
     */
    public static void history_Product(MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("pg", "1");
        params.put("pgs", "12");
        OkHttpClientManager.getAsyn(Constants.HISTORY_PRODUCT, params, myResultCallback);
    }

    /**
     * GET with no parameters.
     */
    public static void search_range(MyResultCallback<?> myResultCallback) {
        OkHttpClientManager.getAsyn(Constants.SEARCH_RANGE, myResultCallback);
    }

    /**
     * Uploads one image under the multipart field name "_image".
     */
    public static void image_upload(String type, int batch_number, File files, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        // A batch number of 0 means none, so bn is left out; an empty type is left out too.
        // Example: type "" and batch 3 send only bn=3 plus the file.
        if (batch_number != 0) {
            params.put("bn", batch_number + "");
        }
        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, "_image", files, myResultCallback);
    }

    /**
     * Same upload endpoint and field name as the other image_upload, but the caller supplies the
     * whole parameter map.
     */
    public static void image_upload(HashMap<String, String> params, File files, MyResultCallback<BaseJson<ValueOfferImage, ?>> myResultCallback) {
        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, "_image", files, myResultCallback);
    }

    /**
     * Builds the product-info URL by joining Constants.API_HOST with a fixed path, logs that URL,
     * and posts Product[product_id]. The password is added under Product[password] only when not
     * empty, so an unprotected lookup sends the id alone.
     */
    public static void product_Info1(String password, String id, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("Product[product_id]", id);
        Log.d("product_Info1", "product_Info1: " + Constants.API_HOST + "v1/product/product-info");
        if (!StringUtils.isEmpty(password)) {
            params.put("Product[password]", password);
        }
        OkHttpClientManager.postAsyn(Constants.API_HOST + "v1/product/product-info", params, myResultCallback);

    }

    public static void product_Info(String id, HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        // When id is not empty the caller's params are discarded and replaced by a fresh map
        // holding only productId; when id is empty or null the caller's map is posted as it is, so
        // the caller uses one style or the other.
        if (!StringUtils.isEmpty(id)) {
            params = getParams();
            params.put("productId", id);
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_DETAIL_INFO, params, myResultCallback);
    }

    /**
     * type is turned into text for operType, e.g. 2 sends operType=2, and the request goes to
     * PRODUCT_OFF.
     */
    public static void product_Off(int type, String productID, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        params.put("operType", type + "");
        OkHttpClientManager.postAsyn(Constants.PRODUCT_OFF, params, myResultCallback);
    }

    /**
     * Sends productId only, to PRODUCT_ON_INFO.
     */
    public static void product_On_Info(String productID, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_ON_INFO, params, myResultCallback);
    }

    public static void product_On(int type, String productID, String promotion_end_time, String product_shop_price_origin, String product_shop_price_on_sale, String product_shop_inventory, String product_shop_price_origin_unit, String product_shop_price_on_sale_unit, String product_shop_inventory_unit, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productID);
        params.put("operType", type + "");
        // With type 1 only productId and operType=1 are sent and every price, inventory and unit
        // argument is ignored. With any other type each of them is sent only when not empty, and
        // promotion_end_time goes under product_promotion_end.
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
                params.put("product_shop_inventory_unit", product_shop_inventory_unit);
            }
        }
        OkHttpClientManager.postAsyn(Constants.PRODUCT_ON, params, myResultCallback);
    }


    /**
     * Posts productId to PRO_OFF, a different endpoint from product_Off, with a raw BaseJson
     * callback.
     */
    public static void pro_off(String id, MyResultCallback<BaseJson> callBack) {
        HashMap<String, String> param = getParams();
        param.put("productId", id);
        OkHttpClientManager.postAsyn(Constants.PRO_OFF, param, callBack);
    }

    //自定义事务列表
    public static void getCustomTransactionList(String affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // The empty-string concatenation turns a null category into the text "null", so that text
        // is sent instead of the key being left out.
        param.put("affair_category", "" + affairCategory);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOM_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务的所有流程
    public static void getTransactionUseList(int affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // A page size of 10000 is used so the whole list fits in one response; the int category
        // becomes text through the concatenation.
        param.put("pageSize", "10000");
        param.put("affair_category", "" + affairCategory + "");
        OkHttpClientManager.postAsyn(Constants.GET_USE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务的步骤列表
    public static void getStepTransactionUseList(String stepId, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // A page size of 1000 asks for many steps at once; step_id is added only when not empty,
        // otherwise no step filter is sent.
        param.put("pageSize", "1000");
        if (!StringUtils.isEmpty(stepId)) {

            param.put("step_id", stepId);
        }
        OkHttpClientManager.postAsyn(Constants.GET_USE_STEP_LIST, param, callBack);
    }

    //获取到所有流程
    public static void getTransactionAllList(int affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // Reaches the same endpoint as getTransactionUseList but sends is_all=1 in place of a page
        // size.
        param.put("is_all", "1");
        param.put("affair_category", "" + affairCategory + "");
        OkHttpClientManager.postAsyn(Constants.GET_USE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务获取到收藏列表
    public static void getFavoriteTransactionList(String page, String pageSize, String affairCategory, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // Page, page size and category are all caller strings sent as given, with no defaults
        // filled in.
        param.put("page", page);
        param.put("pageSize", pageSize);
        param.put("affair_category", affairCategory);
        OkHttpClientManager.postAsyn(Constants.GET_FAVORITE_TRANSACTION_LIST, param, callBack);
    }

    //自定义事务点赞
    public static void addFavoriteTransaction(String affair_id, MyResultCallback<?> callBack) {
        HashMap<String, String> param = getParams();
        // Add and remove favourite each send the single affair_id field and differ only in
        // endpoint.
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
        // affair_id is the only field.
        param.put("affair_id", affair_id);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOM_TRANSACTION_DETAIL, param, callBack);

    }


    //获取后台事务列表
    public static void getSystemColumnList(MyResultCallback<?> callBack) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_SYSTEM_COLUMN_LIST, callBack);
    }

    /**
     * @param companyId
     * @param callback
     * @action 关注添加接口
     */
    public static void follow_add(String companyId, MyResultCallback<BaseJson<AttentionResult, ?>> callback) {
        // Follows a company by id and expects an AttentionResult back; follow_cancel below sends
        // the same field to ATTENTION_CANCEL with a plain BaseJson callback.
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
     * As in product_Info, a non-empty id replaces the caller's map with a fresh one holding only
     * companyId; the URL is API_HOST plus a fixed shop-info path and goes through getAsyn.
     */
    public static void shop_info_request(String id, HashMap<String, String> params, MyResultCallback<?> myResultCallback) {
        if (!StringUtils.isEmpty(id)) {
            params = getParams();
            params.put("companyId", id);
        }
        OkHttpClientManager.getAsyn(Constants.API_HOST + "v1/shop/shop-info", params, myResultCallback);
    }

    public static void my_company_info(MyResultCallback<?> myResultCallback) {
        // GET to API_HOST plus a fixed path with no parameters.
        OkHttpClientManager.getAsyn(Constants.API_HOST + "v1/my/my-company-info", myResultCallback);
    }

    public static void shop_product_request(int page, String cpid, List<SpinnerAdapter> sub_spinner_adapter, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Each SpinnerAdapter adds its title as key and its selected id as value, so two adapters
        // with one title keep only the later value. companyId and page are put after the loop and
        // win over any adapter with those titles. The list must not be null, since the loop walks
        // it directly.
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("companyId", cpid);
        params.put("page", page + "");
        OkHttpClientManager.postAsyn(Constants.SHOP_PRODUCT_LIST, params, myResultCallback);
    }

    public static void history_ShopCustomer(int type, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        // Types 1, 2 and 3 send the same digit as category; any other type sends no category at
        // all because the switch has no default.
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
        // Same type-to-category mapping as history_ShopCustomer, posted to the clear endpoint.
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

    /**
     * Spinner selections fill the map first; hash is put last, so it overrides an adapter titled
     * hash. Sent with getAsyn.
     */
    public static void search_Product_Result(String hash, List<SpinnerAdapter>
            sub_spinner_adapter, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("hash", hash);
        OkHttpClientManager.getAsyn(Constants.SEARCH_PRODUCT_RESULT, params, myResultCallback);
    }


    /**
     * Spinner selections fill the map first; f, r and b are put afterwards and override adapters
     * with those titles. ranges becomes text under r, and the page size is fixed at 12 under pgs.
     */
    public static void search_Product(int page, List<SpinnerAdapter> sub_spinner_adapter, String imageKey, int ranges, ArrayList<String> ctid, String keyword_cn, String keyword, MyResultCallback<?> myResultCallback) {
        HashMap<String, String> params = getParams();
        for (SpinnerAdapter item : sub_spinner_adapter) {
            params.put(item.getTitle(), item.getSpinnnerId());
        }
        params.put("f", imageKey);
        params.put("r", ranges + "");
        // "b" is "1" when no image key is given and "3" otherwise. "f" is put either way,
        // even when imageKey is null or empty.
        if (StringUtils.isEmpty(imageKey)) {
            params.put("b", "1");
        } else {
            params.put("b", "3");
        }
        // k_cn is sent only when ranges is not 6 and keyword_cn is not null. Example: ranges 6
        // with keyword_cn "abc" sends no k_cn, while ranges 1 with the same keyword sends
        // k_cn=abc.
        if (ranges != 6) {

            if (keyword_cn != null) {
                params.put("k_cn", keyword_cn);
            }
        }
        params.put("pg", page + "");
        params.put("pgs", "12");
        // keyword is sent under k_pn whenever it is not null, whatever the range.
        if (keyword != null) {
            params.put("k_pn", keyword);
        }
        Map<String, ArrayList<String>> fileParams = null;
        // Category ids travel in the list-valued map under cids, and only when the list has
        // entries; otherwise null is passed and no cids field goes out.
        if (ctid != null && ctid.size() > 0) {
            fileParams = new HashMap<>();
            fileParams.put("cids", ctid);
        }
        OkHttpClientManager.postAsyn(Constants.SEARCH_PRODUCT, params, fileParams, myResultCallback);
    }

    /**
     * The keyword is the only field.
     */
    public static void search_ShopByName(String keyword, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("keyword", keyword);
        OkHttpClientManager.postAsyn(Constants.SEARCH_SHOP, supParams, resultCallback);
    }

    /**
     * GET with the phone number under phone; the two-argument findUser below uses postAsyn on a
     * different endpoint with findType and term.
     */
    public static void findUser(String phone, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("phone", phone);
        OkHttpClientManager.getAsyn(Constants.FIND_USER_BY_PHONE, supParams, resultCallback);
    }

    /**
     * Posts findType and term as given.
     */
    public static void findUser(String findType, String term, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("findType", findType);
        supParams.put("term", term);
        OkHttpClientManager.postAsyn(Constants.FIND_USER, supParams, resultCallback);
    }


    /**
     * First page only, 20 per page, with the name under keyword.
     */
    public static void search_CompanyByName(String name, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("page", "1");
        supParams.put("pageSize", "20");
        supParams.put("keyword", name);
        OkHttpClientManager.postAsyn(Constants.SEARCH_COMPANY, supParams, resultCallback);
    }


    /**
     * The id goes under the bracketed key Collection[collection_id].
     */
    public static void collection_info(String collection_id, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Collection[collection_id]", collection_id);
        OkHttpClientManager.postAsyn(Constants.COLLECTION_INFO, supParams, resultCallback);
    }


    /**
     * 花型查询接口，page 为 -1 时一次取全部
     */
    public static void collection_search(String usedCustomerId,
                                         int page,
                                         List<SpinnerAdapter> spinnerAdapters,
                                         List<CollectionFilterActivity.Column> collectionColumns,
                                         String sort,
                                         String keywords, String sor, MyResultCallback<?> resultCallback) {
        // A raw HashMap is used here, so the compiler does not check the types of the keys and
        // values put below.
        HashMap supParams = getParams();
        // The company id is read from SPUtil on every call, as in product_search.
        supParams.put("companyId", SPUtil.getInstance().getCompanyId());
        // Page -1 asks for everything with a page size of 9999 while page itself is still sent as
        // "-1"; any other page uses 9 per page, e.g. page 2 sends page=2 and pageSize=9.
        if (page == -1) {
            supParams.put("pageSize", "9999");
        } else {
            supParams.put("pageSize", "9");
        }
        supParams.put("page", "" + page);
        // sor is sent as modular on every call, even when null.
        supParams.put("modular", sor);
        if (sort != null) {
            supParams.put("screen", sort);
        }
        // A non-empty keyword adds keywordType=1 and keyword. The later collection_pname check
        // only needs keywords to be non-null, so an empty string sends collection_pname="" but no
        // keyword.
        if (!StringUtils.isEmpty(keywords)) {
            supParams.put("keywordType", "1");
            supParams.put("keyword", keywords);
        }
        if (spinnerAdapters != null) {
            for (SpinnerAdapter adapter : spinnerAdapters) {
                // An adapter titled state is sent under elasticity; every other adapter keeps its
                // own title as key.
                if ("state".equals(adapter.getTitle())) {
                    supParams.put("elasticity", adapter.getSpinnnerId());
                } else {
                    supParams.put(adapter.getTitle(), adapter.getSpinnnerId());
                }
            }
        }
        if (keywords != null) {
            supParams.put("collection_pname", keywords);
        }
        if (!ListUtils.isEmpty(collectionColumns)) {
            // Columns are applied after the spinners, so a column named like a spinner key
            // overrides it. Controls not listed in the switch, such as 23 and above, add nothing
            // for that column.
            for (CollectionFilterActivity.Column column : collectionColumns) {
                // 按控件类型决定传 key 还是显示值
                switch (column.getColumn_control()) {
                    case 0:
                    case 1:
                    case 9:
                    case 10:
                    case 11:
                    case 15:
                        supParams.put(column.getColumn_name(), column.getColumn_key());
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
                    case 20:
                    case 21:
                    case 22:
                        supParams.put(column.getColumn_name(), column.getColumn_value_name());
                        break;
                }
            }
        }
        // A non-empty usedCustomerId is sent as productId and switches the request to
        // COLLECTION_SEARCH1; otherwise COLLECTION_SEARCH receives the same map without productId.
        if (!StringUtils.isEmpty(usedCustomerId)) {
            supParams.put("productId", usedCustomerId);
            OkHttpClientManager.postAsyn(Constants.COLLECTION_SEARCH1, supParams, resultCallback);
        } else {
            OkHttpClientManager.postAsyn(Constants.COLLECTION_SEARCH, supParams, resultCallback);
        }
    }

    /**
     * The joined ids go under the bracketed key Collection[collection_ids].
     */
    public static void delete_collection(String collection_ids, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Collection[collection_ids]", collection_ids);
        OkHttpClientManager.postAsyn(Constants.COLLECTION_DELETE, supParams, resultCallback);
    }


    /**
     * Posts a new collection. Every image and collection field passes through StringUtils.toSafety
     * before being put, and the collection fields are also prefixed with "" so the stored value is
     * text. Unlike modle_edit, Collection[product_id] is sent on every call here.
     */
    public static void modle_add(UploudCollection uploadCollection,
                                 String img_name, String img_h, String img_w,
                                 MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Image[md5]", StringUtils.toSafety(uploadCollection.getImageMd5()));
        supParams.put("Image[image_name]", StringUtils.toSafety(img_name));
        supParams.put("Image[image_width]", StringUtils.toSafety(img_w));
        supParams.put("Image[image_height]", StringUtils.toSafety(img_h));

        supParams.put("Collection[collection_pname]", "" + StringUtils.toSafety(uploadCollection.getCollection_pname()));
        supParams.put("Collection[collection_type]", "" + StringUtils.toSafety(uploadCollection.getCollection_type()));
        supParams.put("Collection[collection_cname]", "" + StringUtils.toSafety(uploadCollection.getCollection_cname()));
        supParams.put("Collection[collection_notes]", "" + StringUtils.toSafety(uploadCollection.getCollection_notes()));
        supParams.put("Collection[collection_inventory]", "" + StringUtils.toSafety(uploadCollection.getCollection_inventory()));
        supParams.put("Collection[collection_inventory_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_inventory_unit()));
        supParams.put("Collection[collection_material]", "" + StringUtils.toSafety(uploadCollection.getCollection_material()));
        supParams.put("Collection[collection_mtype]", "" + StringUtils.toSafety(uploadCollection.getCollection_mtype()));
        supParams.put("Collection[collection_elasticity]", "" + StringUtils.toSafety(uploadCollection.getCollection_elasticity()));
        supParams.put("Collection[collection_width]", "" + StringUtils.toSafety(uploadCollection.getCollection_width()));
        supParams.put("Collection[collection_width_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_width_unit()));
        supParams.put("Collection[collection_height]", "" + StringUtils.toSafety(uploadCollection.getCollection_height()));
        supParams.put("Collection[collection_height_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_height_unit()));
        supParams.put("Collection[collection_gram_weight]", "" + StringUtils.toSafety(uploadCollection.getCollection_gram_weight()));
        supParams.put("Collection[collection_gram_weight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_gram_weight_unit()));
        supParams.put("Collection[collection_freeheight]", "" + StringUtils.toSafety(uploadCollection.getCollection_freeheight()));
        supParams.put("Collection[collection_freeheight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_freeheight_unit()));
        supParams.put("Collection[collection_weight]", "" + StringUtils.toSafety(uploadCollection.getCollection_weight()));
        supParams.put("Collection[collection_weight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_weight_unit()));
        supParams.put("Collection[product_product_price]", "" + StringUtils.toSafety(uploadCollection.getProduct_product_price()));
        supParams.put("Collection[product_product_price_unit]", "" + StringUtils.toSafety(uploadCollection.getProduct_product_price_unit()));
        supParams.put("Collection[collection_id]", "" + StringUtils.toSafety(uploadCollection.getCollection_id()));
        supParams.put("Collection[product_cloth_price]", "" + StringUtils.toSafety(uploadCollection.getProduct_cloth_price()));
        supParams.put("Collection[product_cloth_price_unit]", "" + StringUtils.toSafety(uploadCollection.getProduct_cloth_price_unit()));
        supParams.put("Collection[product_id]", "" + StringUtils.toSafety(uploadCollection.getProduct_pnameId()));


        // Tag ids are joined with commas in list order: the first tag starts the string and each
        // later one is appended after a comma, so tags 4, 7 and 9 give "4,7,9". With no tags the
        // key is left out.
        if (!ListUtils.isEmpty(uploadCollection.getTags())) {
            String tagIds = new String();
            for (TransactionDataSimple.TagsBean tag : uploadCollection.getTags()) {
                if (StringUtils.isEmpty(tagIds)) {
                    tagIds = tag.tag_id;
                } else {
                    tagIds += "," + tag.tag_id;
                }
            }
            supParams.put("Collection[collection_tag_ids]", tagIds);
        }

        OkHttpClientManager.postAsyn(Constants.COLLECTION_ADD, supParams, resultCallback);
    }
    /**
     * Same fields and tag joining as modle_add, posted to COLLECTION_UPDATE.
     */
    public static void modle_edit(UploudCollection uploadCollection,
                                  String img_name, String img_h, String img_w,
                                  MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Image[md5]", StringUtils.toSafety(uploadCollection.getImageMd5()));
        supParams.put("Image[image_name]", StringUtils.toSafety(img_name));
        supParams.put("Image[image_width]", StringUtils.toSafety(img_w));
        supParams.put("Image[image_height]", StringUtils.toSafety(img_h));

        supParams.put("Collection[collection_pname]", "" + StringUtils.toSafety(uploadCollection.getCollection_pname()));
        supParams.put("Collection[collection_type]", "" + StringUtils.toSafety(uploadCollection.getCollection_type()));
        supParams.put("Collection[collection_cname]", "" + StringUtils.toSafety(uploadCollection.getCollection_cname()));
        supParams.put("Collection[collection_notes]", "" + StringUtils.toSafety(uploadCollection.getCollection_notes()));
        supParams.put("Collection[collection_inventory]", "" + StringUtils.toSafety(uploadCollection.getCollection_inventory()));
        supParams.put("Collection[collection_inventory_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_inventory_unit()));
        supParams.put("Collection[collection_material]", "" + StringUtils.toSafety(uploadCollection.getCollection_material()));
        supParams.put("Collection[collection_mtype]", "" + StringUtils.toSafety(uploadCollection.getCollection_mtype()));
        supParams.put("Collection[collection_elasticity]", "" + StringUtils.toSafety(uploadCollection.getCollection_elasticity()));
        supParams.put("Collection[collection_width]", "" + StringUtils.toSafety(uploadCollection.getCollection_width()));
        supParams.put("Collection[collection_width_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_width_unit()));
        supParams.put("Collection[collection_height]", "" + StringUtils.toSafety(uploadCollection.getCollection_height()));
        supParams.put("Collection[collection_height_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_height_unit()));
        supParams.put("Collection[collection_gram_weight]", "" + StringUtils.toSafety(uploadCollection.getCollection_gram_weight()));
        supParams.put("Collection[collection_gram_weight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_gram_weight_unit()));
        supParams.put("Collection[collection_freeheight]", "" + StringUtils.toSafety(uploadCollection.getCollection_freeheight()));
        supParams.put("Collection[collection_freeheight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_freeheight_unit()));
        supParams.put("Collection[collection_weight]", "" + StringUtils.toSafety(uploadCollection.getCollection_weight()));
        supParams.put("Collection[collection_weight_unit]", "" + StringUtils.toSafety(uploadCollection.getCollection_weight_unit()));
        supParams.put("Collection[product_product_price]", "" + StringUtils.toSafety(uploadCollection.getProduct_product_price()));
        supParams.put("Collection[product_product_price_unit]", "" + StringUtils.toSafety(uploadCollection.getProduct_product_price_unit()));
        supParams.put("Collection[collection_id]", "" + StringUtils.toSafety(uploadCollection.getCollection_id()));
        supParams.put("Collection[product_cloth_price]", "" + StringUtils.toSafety(uploadCollection.getProduct_cloth_price()));
        supParams.put("Collection[product_cloth_price_unit]", "" + StringUtils.toSafety(uploadCollection.getProduct_cloth_price_unit()));
        // Here product_id is sent only when getProduct_pnameId is not null, and without toSafety,
        // while modle_add sends it every time.
        if (uploadCollection.getProduct_pnameId() != null) {
            supParams.put("Collection[product_id]", uploadCollection.getProduct_pnameId());
        }

        if (!ListUtils.isEmpty(uploadCollection.getTags())) {
            String tagIds = new String();
            for (TransactionDataSimple.TagsBean tag : uploadCollection.getTags()) {
                if (StringUtils.isEmpty(tagIds)) {
                    tagIds = tag.tag_id;
                } else {
                    tagIds += "," + tag.tag_id;
                }
            }
            supParams.put("Collection[collection_tag_ids]", tagIds);
        }

        OkHttpClientManager.postAsyn(Constants.COLLECTION_UPDATE, supParams, resultCallback);
    }


    /**
     * The id goes under Customer[id].
     */
    public static void customer_delete(String id, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Customer[id]", id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_DELETE, supParams, resultCallback);
    }


    public static void customer_search(List<SpinnerAdapter> spinnerAdapters, String keyword, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();

        // The adapter list must not be null, since the loop walks it directly; each adapter adds
        // its title and selected id.
        for (SpinnerAdapter spinnerAdapter : spinnerAdapters) {
            supParams.put(spinnerAdapter.getTitle(), spinnerAdapter.getSpinnnerId());
        }
        // keyword is put after the adapters and is always present, sent as "" when null or blank,
        // so an adapter titled keyword is overwritten.
        if (!TextUtils.isEmpty(keyword)) {
            supParams.put("keyword", keyword);
        } else {
            supParams.put("keyword", "");
        }

        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SEARCH, supParams, resultCallback);
    }


    /**
     * customerCategoryId is sent only when not null; the title always goes.
     */
    public static void customerGroupCreate(String title, String customerCategoryId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("CustomerGroup[title]", title);
        if (customerCategoryId != null) {
            supParams.put("CustomerGroup[customer_category_id]", customerCategoryId);
        }

        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_CREATE, supParams, resultCallback);
    }

    /**
     * 更新分组
     */
    public static void updateGroupCreate(String groupId, String title, String note,
                                         MyResultCallback<BaseJson<ValueGroup, ?>> resultCallback) {
        HashMap<String, String> supParams = getParams();
        // The group id and title use bracketed CustomerGroup keys but note goes under the plain
        // key note. Title and note are each left out only when null, so an empty string still
        // goes.
        supParams.put("CustomerGroup[groupId]", groupId);
        if (title != null) {
            supParams.put("CustomerGroup[title]", title);
        }

        if (note != null) {
            supParams.put("note", note);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_UPDATE, supParams, resultCallback);
    }

    /**
     * 删除分组
     */
    public static void deleteGroupCreate(String groupId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        // groupId is left out when null, and the request is still posted.
        if (groupId != null) {
            supParams.put("CustomerGroup[groupId]", groupId);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_DELETE, supParams, resultCallback);
    }


    public static void customerGroupList(String module, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        // module is sent under modular.
        supParams.put("modular", module);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_LIST, supParams, resultCallback);
    }

    /**
     * Creates or updates a customer depending on customerId. Tag ids are sent on every call, even
     * null. Phone numbers, card image ids, QQ and email are left out only when null, so "" still
     * goes; name, avatar, notes, group, company, address and begin_cumulative are left out when
     * empty.
     */
    public static void customer_create(String customerId, String customer_phone,
                                       String customerphone2,
                                       String customerphone3,
                                       String customer_name,
                                       String headImage_id,
                                       String card1ImgId,
                                       String card2ImgId,
                                       String card3ImgId,
                                       String qq,
                                       String email,
                                       String notes,
                                       String groupId,
                                       String tagIds,
                                       String customerCompanyId,
                                       String address,
                                       String begin_cumulative, MyResultCallback resultCallback) {

        HashMap<String, String> supParams = getParams();
        supParams.put("Customer[tagIds]", tagIds);
        if (customer_phone != null) {
            supParams.put("Customer[customer_phone]", customer_phone);
        }
        if (customerphone2 != null) {
            supParams.put("Customer[customer_phone2]", customerphone2);
        }
        if (customerphone3 != null) {
            supParams.put("Customer[customer_phone3]", customerphone3);
        }
        if (!StringUtils.isEmpty(customer_name)) {
            supParams.put("Customer[customer_name]", customer_name);
        }
        if (!StringUtils.isEmpty(headImage_id)) {
            supParams.put("Customer[avatarImageId]", headImage_id);
        }

        if (card1ImgId != null) {
            supParams.put("Customer[card1ImageId]", card1ImgId);
        }

        if (card2ImgId != null) {
            supParams.put("Customer[card2ImageId]", card2ImgId);
        }

        if (card3ImgId != null) {
            supParams.put("Customer[card3ImageId]", card3ImgId);
        }

        if (qq != null) {
            supParams.put("Customer[customer_qq]", qq);
        }

        if (email != null) {
            supParams.put("Customer[customer_email]", email);
        }

        if (!StringUtils.isEmpty(notes)) {
            supParams.put("Customer[customer_notes]", notes);
        }

        if (!StringUtils.isEmpty(groupId)) {
            supParams.put("Customer[groupId]", groupId);
        }

        if (!StringUtils.isEmpty(customerCompanyId)) {
            supParams.put("Customer[customerCompanyId]", customerCompanyId);
        }
        if (!StringUtils.isEmpty(address)) {
            supParams.put("Customer[customer_add]", address);
        }
        if (!StringUtils.isEmpty(begin_cumulative)) {
            supParams.put("Customer[begin_cumulative]", begin_cumulative);
        }
        // An empty or null customerId posts to CUSTOMER_CREATE without an id; otherwise
        // Customer[id] is added and the same fields go to CUSTOMER_UPDATE, so customerId "12"
        // updates customer 12.
        if (StringUtils.isEmpty(customerId)) {
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_CREATE, supParams, resultCallback);
        } else {
            supParams.put("Customer[id]", customerId);
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_UPDATE, supParams, resultCallback);

        }

    }


    /**
     * Reuses CUSTOMER_UPDATE but sends only the customer id and the company id, both as given.
     */
    public static void updateCustomerCompany(String customerId, String customerCompanyId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();

        supParams.put("Customer[customerCompanyId]", customerCompanyId);
        supParams.put("Customer[id]", customerId);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_UPDATE, supParams, resultCallback);

    }

    /**
     * The phone list arrives already joined as one string.
     */
    public static void customer_check(String phones, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("phones", phones);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CHECK, supParams, resultCallback);
    }


    public static void deleteTag(String tagId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        // tagId is left out when null, and the request is still posted.
        if (tagId != null) {
            supParams.put("tagId", tagId);
        }
        OkHttpClientManager.postAsyn(Constants.TAG_DELETE, supParams, resultCallback);
    }

    /**
     * Category, ids and group id are all sent as given.
     */
    public static void positionUpdate(String tag_category, String tagIds, String tag_group_id,
                                      MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("tag_category", tag_category);
        supParams.put("tagIds", tagIds);
        supParams.put("tag_group_id", tag_group_id);
        OkHttpClientManager.postAsyn(Constants.POSITION_UPDATE, supParams, resultCallback);
    }


    public static void tag_list(boolean load_tag_category_5,
                                MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        // The flag picks category 5 when true and 4 when false, so one of the two is sent every
        // time.
        if (load_tag_category_5) {
            supParams.put("category", "5");
        } else {
            supParams.put("category", "4");
        }
        OkHttpClientManager.postAsyn(Constants.TAG_LIST, supParams, resultCallback);
    }


    /**
     * GET with no parameters.
     */
    public static void my_User(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_PAGE, resultCallback);
    }

    /**
     * Sends the edited transaction as the raw string plus affair_id; postAddCustomTransaction
     * below sends raw alone to the add endpoint.
     */
    public static void postEditCustomTransaction(String raw, String affair_id, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("affair_id", affair_id);
        supParams.put("raw", raw);
        OkHttpClientManager.postAsyn(Constants.CUSTOM_TRANSACTION_EDIT, supParams, resultCallback);
    }

    public static void postAddCustomTransaction(String raw, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("raw", raw);
        OkHttpClientManager.postAsyn(Constants.CUSTOM_TRANSACTION_ADD, supParams, resultCallback);
    }


    /**
     * businessId is sent as action and typeId as module. The remove call below uses the same keys
     * on another endpoint, and both go through getAsyn.
     */
    public static void request_EmpPermissionAdd(String userId, String businessId, String typeId, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("userId", userId);
        supParams.put("action", businessId);
        supParams.put("module", typeId);
        OkHttpClientManager.getAsyn(Constants.EMPLOYEE_PERMISSION_ADD, supParams, resultCallback);
    }

    public static void request_EmpPermissionRemove(String userId, String businessId, String typeId, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("userId", userId);
        supParams.put("action", businessId);
        supParams.put("module", typeId);
        OkHttpClientManager.getAsyn(Constants.EMPLOYEE_PERMISSION_REMOVE, supParams, resultCallback);
    }


    /**
     * GET with no parameters.
     */
    public static void my_Rule(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_PERMISSION, resultCallback);
    }


    /**
     * GET with no parameters.
     */
    public static void follow_list(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_ATTENTION_LIST, resultCallback);
    }

    /**
     * GET with no parameters; the callback expects a JsonInvite.
     */
    public static void invite_list(MyResultCallback<BaseJson<JsonInvite, ?>> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_INVITE_LIST, resultCallback);
    }


    /**
     * GET with no parameters.
     */
    public static void waiter_contact(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.WAITER_CONTACT, resultCallback);
    }


    /**
     * Argument names differ from keys: time goes as service_time and details as requirement; all
     * four are sent as given.
     */
    public static void booking_door(String time, String contact, String address, String details,
                                    MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("service_time", time);
        supParams.put("contact", contact);
        supParams.put("address", address);
        supParams.put("requirement", details);

        OkHttpClientManager.postAsyn(Constants.WAITER_BOOKING_DOOR, supParams, resultCallback);
    }


    /**
     * The text goes under feedback_content.
     */
    public static void feedback(String edContent, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("feedback_content", edContent);
        OkHttpClientManager.postAsyn(Constants.WAITER_FEEDBACK, supParams, resultCallback);
    }

    /**
     * 部分网络请求接口
     */


    public static void getEmployeeList(String modular, String source, OkHttpClientManager.ResultCallback resultCallback) {
        HashMap<String, String> map = getParams();

        // modular is sent on every call.
        map.put("modular", modular);
        // source "1" adds print=1 and "2" adds share_rule=1; an empty or other value adds neither,
        // so source "3" sends modular alone.
        if (!StringUtils.isEmpty(source)) {
            if (source.equals("1")) {
                map.put("print", "1");
            } else if (source.equals("2")) {
                map.put("share_rule", "1");
            }
        }
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_LIST, map, resultCallback);
    }

    /**
     * statistics_id is the only field; this helper takes the plain ResultCallback.
     */
    public static void getStatisticsInfot(String statistics_id, OkHttpClientManager.ResultCallback resultCallback){
        HashMap<String, String> map = getParams();

        map.put("statistics_id", statistics_id);
        OkHttpClientManager.postAsyn(Constants.GET_STATISTICS_INFO, map, resultCallback);
    }

    /**
     * Same endpoint as getEmployeeList with documentary in place of the source flags;
     * getEmployeeList2 below does the same with inventory.
     */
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

    /**
     * weChat true sends module=wechat and false sends module=qq; userId is left out when empty,
     * and the request uses getAsyn.
     */
    public static void unbind_user(String user_id, boolean weChat, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
        map.put("module", weChat ? "wechat" : "qq");

        if (!StringUtils.isEmpty(user_id))
            map.put("userId", user_id);
        OkHttpClientManager.getAsyn(Constants.UNBIND_USER, map, resultCallback);
    }

    /**
     * The user id is sent under the key stop_using.
     */
    public static void stop_using(String user_id, MyResultCallback<?> resultCallback) {
        HashMap<String, String> map = getParams();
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
        // loginMode must not be null because equals is called on it. The inner if is the whole
        // body of this one, so login_mode_time goes only for mode "3" with a non-null time; mode
        // "1" with time "7" sends login_mode alone.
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
        // openId goes under wx_userInfo when weChat is true and qq_userInfo otherwise; username
        // and password follow only when not empty, so a bind can send the open id alone.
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

    /**
     * Fires the logout GET with a MyResultCallback created on the spot, so no caller receives the
     * outcome.
     */
    public static void logout() {
        OkHttpClientManager.getAsyn(Constants.LOGOUT, new MyResultCallback());
    }

    /**
     * 修改我的资料
     */
    public static void request_EditMyInfo(String realName, String headImg, String mobile, String qq, String mailbox,
                                          String billHeader, String reportHeader,String reportPasswordType, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        // Each profile field is sent only when not empty, so a blank field is simply not sent;
        // report_password_type is sent on every call, even null.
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
        // The empty-string concatenation makes a null id go out as "null"; sz is fixed at 5 and t
        // is the share type as text.
        map.put("id", id + "");
        map.put("sz", "5");
        OkHttpClientManager.postAsyn(Constants.COMMON_BUILD, map, callback);
    }

    /**
     * 分享链接使用和副本选择
     */
    public static void share_update(String p, String sP, String seth, MyResultCallback<?> cb) {
        // Constants.SHARE_UPDATE is used as a format pattern whose placeholders p, sP and seth
        // fill in that order; the finished URL goes to getAsyn with no parameter map. If the
        // pattern asks for more than three values, String.format throws before any request is
        // made.
        String url = String.format(Constants.SHARE_UPDATE, p, sP, seth);
        OkHttpClientManager.getAsyn(url, cb);
    }

    /**
     * 获得 生意的业务单|申请单|领料单表单
     * @param affairId
     * @param cb
     */
    public static void getTransactionSheetForm( String affairId,MyResultCallback<BaseJson<TransactionSheetForm, ?>> cb) {
        // affair_id is the only field.
        HashMap<String, String> map = getParams();
        map.put("affair_id", affairId);
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_SHEET_FORM, map, cb);
    }

    /**
     * 生意成单的编辑
     * */
    public static void getTransactionSheetForm(String data_id,
                                               String order_id, String yarn_id,
                                               String dye_id, String inventory_id,final MyResultCallback<? extends BaseJson<TransactionSheetForm,?>> cb){
        // Argument names do not match their keys: order_id is sent as documentary_add, yarn_id as
        // documentary_number, dye_id as pause_machine_id and inventory_id as machine_id, each only
        // when not null; affair_id always goes.
        HashMap<String, String> map = getParams();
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
        // data_id is the only field.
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
        // The data_id argument goes under affair_id and only when not empty; screen is sent on
        // every call.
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
        // data_id and data always go. bar_id is sent as tagIds and documentary_add as
        // documentary_number whenever they are not null, while updatePublic needs to be non-empty.
        HashMap<String, String> map = getParams();
        map.put("data_id", data_id);
        map.put("data", data);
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
        // Unlike transactionDataEdit, tags here are left out when empty as well as when null.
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
        // The data_id argument is sent under affair_id, not data_id; bar_id goes as tagIds when
        // not null.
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
        // order_id goes as documentary_add and inventory_id as documentary_number, each only when
        // not null; bar_id as tagIds likewise.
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
        // invitation_id is sent as from_affair_data_id and content_id goes every time, even null;
        // order_id, when not null, is sent as tagIds.
        HashMap<String, String> map = getParams();
        map.put("from_affair_data_id", invitation_id);
        map.put("data", data);
        map.put("content_id", contentId);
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

        // source goes as data_id and event as status.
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
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_MACHINE_MODEL_LIST, callback);
    }

    /**
     * 获取所有机器列表
     *
     * @param callback
     */
    public static void getMachineList(String dye_id, String source, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        // modular is sent on every call; affair_id is added when dye_id is not empty, checked with
        // StringUtil from the push SDK's util package rather than the StringUtils used elsewhere.
        map.put("modular", source);
        if (!StringUtil.isEmpty(dye_id))
            map.put("affair_id", dye_id);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_LIST, map, callback);
    }

    //删除机器设备
    public static void deleteMachine(String id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();

        // The id goes under Machine[machine_id].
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
        // The user id goes under Customer[id].
        map.put("Customer[id]", user_id);
        OkHttpClientManager.postAsyn(Constants.SET_CUSTOMER_REPRESENTIATIVE, map, callback);
    }

    //收藏标签请求
    public static void getFavoriteTagList(String from, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // from is sent as tag_category through getAsyn.
        params.put("tag_category", from);
        OkHttpClientManager.getAsyn(Constants.GET_FAVORITE_TAG_LIST, params, callback);
    }

    //获取单条业务单数据
    public static void getAffairData(String data_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // data_id is the only field.
        params.put("data_id",data_id);
        OkHttpClientManager.postAsyn(Constants.GET_AFFAIR_DATA, params, callback);
    }

    //获取当前身份生意列表
    public static void getFavoriteTransactionBarList(int affairCategory, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // The int category is turned into text.
        params.put("affair_category",affairCategory+"");
        OkHttpClientManager.postAsyn(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, params, callback);
    }


    /**
     * @param data_id  业务单-ID
     */
    public static void addDocumentary(String data_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // data_id is the only field.
        params.put("data_id",data_id);
        OkHttpClientManager.postAsyn(Constants.ADD_DOCUMENTARY, params, callback);
    }

    /**
     * @param data_id  申请单-ID
     * @param group_id  documentary_number
     */
    public static void addSlaveDocumentary(String data_id, String group_id, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // addSlaveDocumentary and addSlaveJoin send the same two fields and differ only in
        // endpoint.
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
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_STATISTIC_FIELD_LIST, callback);
    }

    /**
     * 设置统计字段
     */
    public static void setStatisticsList(String field, MyResultCallback<?> callback){
        HashMap<String, String> params = getParams();
        // field is sent as statistics_ids.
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
        // filterBean must not be null: its tags become qTagIds and its order fields are turned
        // into text with the empty-string concatenation. screen_type and screen_operation are
        // added only when not empty, and six rows come per page.
        HashMap<String, String> map = getParams();
        map.put("affair_id", dataType);
        map.put("page", Page+"");
        map.put("screen", stockType);
        map.put("qTagIds", filterBean.getTags());
        map.put("orderField",filterBean.orderField+"");
        map.put("orderDir",filterBean.orderDir+"");
        if (!StringUtils.isEmpty(filterBean.screen_type))
            map.put("screen_type",filterBean.screen_type);
        if (!StringUtils.isEmpty(filterBean.screen_operation))
            map.put("screen_operation",filterBean.screen_operation);
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA_LIST, map, cb);
    }

    /*
    * 机器暂停记录(分页)
   * */
    public static void getTransactionDataList(String stockType, int Page,
                                              String houseId, final MyResultCallback<?> cb){
        // Shares the name getTransactionDataList but posts to GET_MACHINE_PAUSE_RECORD: stockType
        // is sent as affair_id and houseId as machine_id, six per page. Java picks this overload
        // by its four-argument list.
        HashMap<String, String> map = getParams();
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
        // houseId is sent as documentary_add on every call, while inventoryIds is sent as
        // documentary_number only when not empty; six per page.
        HashMap<String, String> map = getParams();
        map.put("affair_id", dataType);
        map.put("page", Page+"");
        map.put("screen", stockType);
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
        // dataType goes as documentary_id and stockType as screen; no page size is sent.
        HashMap<String, String> map = getParams();
        map.put("documentary_id", dataType);
        map.put("page", Page+"");
        map.put("screen", stockType);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_TRANSACTION_DATA_LIST, map, cb);
    }
    /**
     * 快速成单
     */
    public static void saveTransaction(String order_id,final String invitation_id, MyResultCallback<?> cb){
        // The second argument, invitation_id, is sent as documentary_id and the first, order_id,
        // as data_ids.
        HashMap<String, String> map = getParams();
        map.put("documentary_id",invitation_id);
        map.put("data_ids", order_id);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_ADD, map, cb);
    }
    /**
     * 成单
    * */
    public static void saveTransactionId(String inventory_id, MyResultCallback<?> cb){
        // inventory_id goes as data_ids.
        HashMap<String, String> map = getParams();
        map.put("data_ids", inventory_id);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_ID_ADD, map, cb);
    }

    /**
     * 修改步骤
     * */
    public static void changeStep(final String mShowSourceId, String warehouseRecordId, final MyResultCallback<?> cb) {
        // mShowSourceId goes as documentary_id and warehouseRecordId under data.
        HashMap<String, String> map = getParams();
        map.put("documentary_id", mShowSourceId);
        map.put("data", warehouseRecordId);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_STEP, map, cb);
    }

    /**
     * @param callback
     */
    public static void getDocumentarySeal(MyResultCallback<?> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_DOCUMENTARY_SEAL,callback);
    }

    /**
     * @param sealAccount sealAccount
     * */
    public static void updateDocumentarySeal(String sealAccount, MyResultCallback<?> cb) {
        // sealAccount is the only field.
        HashMap<String, String> map = getParams();
        map.put("sealAccount", sealAccount);
        OkHttpClientManager.postAsyn(Constants.UPDATE_DOCUMENTARY_SEAL, map, cb);
    }
    /**
     * @param page   当前1为第一页
     * @param machine_id     机器ID
     * @param filterBean     筛选bean; its tags and order go as in getTransactionDataList
     */
    public static void getTransactionaffairList(int page, String machine_id, TransactionFilterBean filterBean,
                                                final MyResultCallback<?> cb){
        // Keyed by machine_id; unlike getTransactionDataList, no screen, screen_type or
        // screen_operation is sent. filterBean must not be null.
        HashMap<String, String> map = getParams();
        map.put("machine_id", machine_id);
        map.put("page", page+"");
        map.put("qTagIds", filterBean.getTags());
        map.put("orderField",filterBean.orderField+"");
        map.put("orderDir",filterBean.orderDir+"");
        map.put("pageSize","6");
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_AFFAIR_LIST, map, cb);
    }

    /**
     * @param Page            当前1为第一页
     * @param documentary_id  documentary_number
     * */
    public static void getOrderaffairList(int Page, String documentary_id, final MyResultCallback<?> cb){
        // documentary_id is sent as documentary_number; six per page.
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
        // state is sent as documentary_numbers and screen as screen, each only when not empty;
        // dataType always goes as data_id.
        HashMap<String, String> map = getParams();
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
        // ids goes as add_documentary_modulars and from_id as show_source.
        HashMap<String, String> params = getParams();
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
        // step_id is added only when not empty; six per page.
        HashMap<String, String> daoMap = getParams();
        daoMap.put("documentary_number", invitation_id);
        daoMap.put("pageSize","6");
        daoMap.put("page", Page+"");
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

        // Each reply part is sent only when not empty, so a text-only reply sends reply_txt and
        // data_id. The image and voice values go as plain string fields, not as multipart files.
        HashMap<String, String> map = getParams();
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

        // Same reply fields as addDocumentaryReport, with work_ids in place of data_id and the
        // WORK_REPLY_ADD endpoint.
        HashMap<String, String> map = getParams();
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
        // data_id is the only field.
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
        // changeOrderState and changeSlaveState send the same two fields to different endpoints.
        params.put("documentary_number",documentary_number);
        params.put("block",block);
        OkHttpClientManager.postAsyn(Constants.CHANGE_ORDER_STATE, params, callback);
    }
    /**
     * @param documentary_number documentary_number
     * @param block    block
     */
    public static void changeSlaveState(String documentary_number, String block, MyResultCallback<?> callback){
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
        // Both ids go as given.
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
        // data_id and block go to DOCUMENTARY_PID_BLOCK.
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

        // params must hold at least three entries: index 0 goes to change_time, 1 to
        // production_time and 2 to stop_time. A shorter array throws
        // ArrayIndexOutOfBoundsException before the request is sent.
        HashMap<String, String> paramsMap = getParams();
        paramsMap.put("record_id",recordId);
        paramsMap.put("change_time",params[0]);
        paramsMap.put("production_time",params[1]);
        paramsMap.put("stop_time",params[2]);
        OkHttpClientManager.postAsyn(Constants.MACHINE_RECORD_UPDATE, paramsMap, callback);
    }

    /**
     * Network request helpers for departments, employees, reports, steps, statistics, accounts and tags.
     * Each helper builds a parameter map and sends it through OkHttpClientManager.
     */

    public static void favoriteTransactionBar(String affairCategory, String affairIds, MyResultCallback<?> callback) {
        // Both values go as given.
        HashMap<String, String> params = getParams();
        params.put("affair_category", affairCategory);
        params.put("affairIds", affairIds);
        OkHttpClientManager.postAsyn(Constants.SETUP_FAVORITE_TRANSACTION_BAR_LIST, params, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getDepartmentList(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_DEPARTMENT_LIST, callback);
    }

    /**
     * Name and id are sent as given.
     */
    public static void editDepartment(String departmentId, String departmentName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_name", departmentName);
        params.put("department_id", departmentId);
        OkHttpClientManager.postAsyn(Constants.EDIT_DEPARTMENT, params, callback);
    }

    /**
     * department_pid is sent only when not empty, so with no parent the key is absent.
     */
    public static void addDepartment(String departmentPid, String departmentName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_name", departmentName);
        if (!StringUtils.isEmpty(departmentPid)) params.put("department_pid", departmentPid);
        OkHttpClientManager.postAsyn(Constants.ADD_DEPARTMENT, params, callback);
    }

    /**
     * The callback expects a list back.
     */
    public static void deleteDepartment(String departmentId, MyResultCallback<BaseJson<List, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("department_id", departmentId);
        OkHttpClientManager.postAsyn(Constants.DELETE_DEPARTMENT, params, callback);
    }

    /**
     * inventory_id is the only field.
     */
    public static void deleteWarehouse(String inventory_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("inventory_id", inventory_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_WAREHOUSE, params, callback);
    }

    /**
     * inventory_record_id is the only field.
     */
    public static void deleteRecord(String inventory_record_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("inventory_record_id", inventory_record_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_RECORD, params, callback);
    }

    /**
     * visible is fixed at "0". Name, password, real name, phone, QQ, email and role go as given,
     * even null. department_id falls back to "0" and attendance_id to "" when empty, so both are
     * always present; avatar, bill header and report header are sent only when not empty.
     */
    public static void request_EmployeeAdd(String user_name, String user_password, String user_realname, String user_avatar, String user_phonenum, String qq, String email, String role_id, String department_id, String attendance_group_id, String billHeader, String reportHeader, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("visible", "0");
        params.put("user_name", user_name);
        params.put("user_password", user_password);
        params.put("user_realname", user_realname);
        if (!StringUtils.isEmpty(user_avatar)) params.put("user_avatar", user_avatar);
        params.put("user_phonenum", user_phonenum);
        params.put("user_qq", qq);
        params.put("user_email", email);
        params.put("role_id", role_id);
        if (!StringUtils.isEmpty(department_id)) params.put("department_id", department_id);
        else params.put("department_id", "0");
        if (StringUtils.isEmpty(attendance_group_id)) attendance_group_id = "";
        params.put("attendance_id", attendance_group_id);
        if (!StringUtils.isEmpty(billHeader)) params.put("bill_header", billHeader);
        if (!StringUtils.isEmpty(reportHeader)) params.put("report_header", reportHeader);
        OkHttpClientManager.postAsyn(Constants.ADD_EMPLOYEE, params, callback);
    }

    /**
     * Edits an employee with the keys of request_EmployeeAdd plus userId and without a password.
     * attendance_id and bill_header are sent when not null, so "" still goes; report_header is
     * sent every time, "" when empty; department_id still falls back to "0".
     */
    public static void request_EmployeeEdit(String user_id, String user_name, String user_realname, String user_avatar, String user_phonenum, String qq, String user_email, String role_id, String department_id, String attendance_group_id, String billHeader, String reportHeader, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("visible", "0");
        params.put("user_name", user_name);
        params.put("user_realname", user_realname);
        if (!StringUtils.isEmpty(user_avatar)) params.put("user_avatar", user_avatar);
        params.put("user_phonenum", user_phonenum);
        params.put("user_qq", qq);
        params.put("user_email", user_email);
        params.put("role_id", role_id);
        if (!StringUtils.isEmpty(department_id)) params.put("department_id", department_id);
        else params.put("department_id", "0");
        if (attendance_group_id != null) params.put("attendance_id", attendance_group_id);
        if (billHeader != null) params.put("bill_header", billHeader);
        if (StringUtils.isEmpty(reportHeader)) reportHeader = "";
        params.put("report_header", reportHeader);
        OkHttpClientManager.postAsyn(Constants.EDIT_EMPLOYEE, params, callback);
    }

    /**
     * GET with userId.
     */
    public static void getEmployeeDetail(String userId, MyResultCallback<BaseJson<EmployeeDetailModel, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", userId);
        OkHttpClientManager.getAsyn(Constants.GET_EMPLOYEE_DETAIL, params, callback);
    }

    /**
     * state is sent under status.
     */
    public static void setUserState(String user_id, String state, MyResultCallback<BaseJson<EmployeeDetailModel, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("status", state);
        OkHttpClientManager.postAsyn(Constants.SET_USER_STATUS, params, callback);
    }

    /**
     * state is sent under password_type.
     */
    public static void update_employee_password(String user_id, String newPass, String state, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("userId", user_id);
        params.put("newPass", newPass);
        params.put("password_type", state);
        OkHttpClientManager.postAsyn(Constants.UPDATE_EMPLOYEE_PASS, params, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getReportFormList(MyResultCallback<BaseJson<ReportFormListResponse, ExtraIndex>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_REPORT_FORM_LIST, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getReportFormListSet(MyResultCallback<BaseJson<ReportFormListResponse, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_REPORT_FORM_LIST_SET, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getGoups(MyResultCallback<BaseJson<List<ReportFormDetailResponse.Group>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_GROUPS, callback);
    }

    /**
     * The string argument named params is the modular value.
     */
    public static void getCustomerGoups(String params, MyResultCallback<BaseJson<List<CustomerGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", params);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_GROUPS, map, callback);
    }

    /**
     * The permission argument is sent as modular.
     */
    public static void getCustomerCategoryGoups(String permission, MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", permission);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_CATEGORY_GROUPS, map, callback);
    }

    /**
     * modular is fixed at "1".
     */
    public static void getCustomerCategoryList(MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", "1");
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMER_CATEGORYS, map, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getAffairGoup(MyResultCallback<BaseJson<List<AffairGroup>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_AFFAIR_GROUPS, callback);
    }

    public static void getStepList(String stepId, MyResultCallback<BaseJson<List<StepBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        // With a step id the map is posted with step_id; with an empty or null id the request goes
        // through getAsyn without the map, so one endpoint is reached two ways.
        if (!StringUtils.isEmpty(stepId)) {
            map.put("step_id", stepId);
            OkHttpClientManager.postAsyn(Constants.GET_STEP_LIST, map, callback);
        } else OkHttpClientManager.getAsyn(Constants.GET_STEP_LIST, callback);
    }

    public static void deleteStep(String stepId, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // step_id is the only field.
        map.put("step_id", stepId);
        OkHttpClientManager.postAsyn(Constants.DELETE_STEP, map, callback);
    }

    public static void adjustmentStep(String id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // id is sent as step_ids.
        map.put("step_ids", id);
        OkHttpClientManager.postAsyn(Constants.ADJUSTMENT_STEP, map, callback);
    }

    public static void getStepInfo(String stepId, MyResultCallback<BaseJson<StepInfoBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // step_id is the only field.
        map.put("step_id", stepId);
        OkHttpClientManager.postAsyn(Constants.GET_STEP_INFO, map, callback);
    }

    /**
     * tagIds is added only when not empty; items is sent as affairIds.
     */
    public static void updateStepInfo(String step_id, String step_name, String items, String tagIds, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_id", step_id);
        map.put("step_name", step_name);
        map.put("affairIds", items);
        if (!StringUtils.isEmpty(tagIds)) map.put("tagIds", tagIds);
        OkHttpClientManager.postAsyn(Constants.UPDATE_STEP_INFO, map, callback);
    }

    /**
     * Same fields as updateStepInfo without step_id, posted to ADD_STEP_INFO.
     */
    public static void addStepInfo(String step_name, String items, String tagIds, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("step_name", step_name);
        map.put("affairIds", items);
        if (!StringUtils.isEmpty(tagIds)) map.put("tagIds", tagIds);
        OkHttpClientManager.postAsyn(Constants.ADD_STEP_INFO, map, callback);
    }

    public static void getDetachableInfo(String dataId, MyResultCallback<BaseJson<DetachableBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // data_id is the only field.
        map.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.GET_DETACHABLE_INFO, map, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getStatisticsList(MyResultCallback<BaseJson<List<StatisticBean>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_STATISTIC_LIST, callback);
    }


    public static void updataStatistics(String statisticsId, String permissions, String user_ids, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("statistics_id", statisticsId);
        params.put("permission", permissions);
        // user_ids is sent only when not null, so "" still goes.
        if (user_ids != null) params.put("user_ids", user_ids);
        OkHttpClientManager.postAsyn(Constants.UPDATE_STATISTIC, params, callback);
    }

    /**
     * The first argument, named params, is the documentary number; six rows per page.
     */
    public static void getDocumentaryStatistics(String params, String page, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("documentary_number", params);
        map.put("page", page);
        map.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_STATISTIC, map, callback);
    }

    public static void getSonDocumentaryStatistics(String id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // documentary_number is the only field.
        map.put("documentary_number", id);
        OkHttpClientManager.postAsyn(Constants.SON_DOCUMENTARY_STATISTIC, map, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getExample(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_BACKGROUND_EXAMPLE, callback);
    }

    /**
     * Title and notes are each sent only when not empty.
     */
    public static void editGoups(String groupId, String title, String notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("report_forms_group_id", groupId);
        if (!StringUtils.isEmpty(title)) map.put("report_forms_group_title", title);
        if (!StringUtils.isEmpty(notes)) map.put("report_forms_group_notes", notes);
        OkHttpClientManager.postAsyn(Constants.EDIT_GROUPS, map, callback);
    }

    /**
     * Every optional field is sent only when not empty; the group id always goes.
     */
    public static void editCustomerGoups(String groupId, String title, String permission, String userIds, String customer_category_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("CustomerGroup[groupId]", groupId);
        if (!StringUtils.isEmpty(title)) map.put("CustomerGroup[title]", title);
        if (!StringUtils.isEmpty(permission)) map.put("CustomerGroup[permission]", permission);
        if (!StringUtils.isEmpty(userIds)) map.put("CustomerGroup[user_ids]", userIds);
        if (!StringUtils.isEmpty(customer_category_id)) map.put("CustomerGroup[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.EDIT_CUSTOMER_GROUPS, map, callback);
    }

    /**
     * un_account_id is added only when not empty; six per page.
     */
    public static void getAccountList(String unAccountId, String page, MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        if (!StringUtils.isEmpty(unAccountId)) map.put("un_account_id", unAccountId);
        map.put("page", page);
        map.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.GET_ACCOUNT_LIST, map, callback);
    }

    public static void getAccountChooseList(String page, MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        // A page of "-1" asks for all accounts in one large page
        if ("-1".equals(page)) {
            map.put("pageSize", "9999");
        } else {
            // Only this branch sends page; in the -1 branch no page key goes out, so the server
            // sees just pageSize=9999.
            map.put("page", page);
            map.put("pageSize", "6");
        }
        OkHttpClientManager.postAsyn(Constants.CHOOSE_ACCOUNT_LIST, map, callback);
    }

    /**
     * The name is dropped when empty, but notes are dropped only when null, so "" is still sent
     * for notes.
     */
    public static void editAffairGoups(String groupId, String name, String notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("affair_group_id", groupId);
        if (!StringUtils.isEmpty(name)) map.put("affair_group_title", name);
        if (notes != null) map.put("affair_group_notes", notes);
        OkHttpClientManager.postAsyn(Constants.EDIT_AFFAIR_GROUPS, map, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getAccountCategory(MyResultCallback<BaseJson<List<String>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_ACCOUNT_CATEGORY, callback);
    }

    public static void deleteGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // params is the group id.
        map.put("report_forms_group_id", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_GROUP, map, callback);
    }

    public static void getheaderList(String params, MyResultCallback<BaseJson<List<String>, ?>> callback) {
        HashMap<String, String> map = getParams();
        // params is sent as headerType.
        map.put("headerType", params);
        OkHttpClientManager.postAsyn(Constants.GET_HEADER_LIST, map, callback);
    }

    public static void deleteCustomerGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // params is the group id.
        map.put("CustomerGroup[groupId]", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_CUSTOMER_GROUP, map, callback);
    }

    public static void deleteAffairGoups(String params, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // params is sent as affair_group_id.
        map.put("affair_group_id", params);
        OkHttpClientManager.postAsyn(Constants.DELETE_AFFAIR_GROUP, map, callback);
    }

    /**
     * Both changePosition overloads use CHANGE_POSITION; this one sends model as groupIds.
     */
    public static void changePosition(String model, String positionType, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("groupIds", model);
        map.put("position_type", positionType);
        OkHttpClientManager.postAsyn(Constants.CHANGE_POSITION, map, callback);
    }

    /**
     * models goes as categoryIds and category as groupIds.
     */
    public static void changePosition(String models, String category, String positionType, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("categoryIds", models);
        map.put("groupIds", category);
        map.put("position_type", positionType);
        OkHttpClientManager.postAsyn(Constants.CHANGE_POSITION, map, callback);
    }

    public static void getReportFormDetail(String reportFormsId, MyResultCallback<BaseJson<ReportFormDetailResponse, ?>> callback) {
        HashMap<String, String> map = getParams();
        // report_forms_id is the only field.
        map.put("report_forms_id", reportFormsId);
        OkHttpClientManager.postAsyn(Constants.GET_REPORT_FORM_DETAIL, map, callback);
    }

    public static void getBillDetail(String billId, MyResultCallback<BaseJson<BillFormDetailResponse, ?>> callback) {
        HashMap<String, String> map = getParams();
        // bill_id is the only field.
        map.put("bill_id", billId);
        OkHttpClientManager.postAsyn(Constants.GET_BILL_DETAIL, map, callback);
    }

    /**
     * getTagManagerList, getTagList and getTagListWithGroup share GET_TAG_MANAGER_LIST and differ
     * only in modular: "1" here, "0" in getTagList and the caller's value in getTagListWithGroup.
     */
    public static void getTagManagerList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModel>, ExtraIndex>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", "1");
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    public static void getTagList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", "0");
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    /**
     * searchTag and searchTagListWithGroup send the same single field to SEARCH_TAG.
     */
    public static void searchTag(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.SEARCH_TAG, map, callback);
    }

    public static void searchTagListWithGroup(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.SEARCH_TAG, map, callback);
    }

    public static void getTagListWithGroup(String tag_category, String modular, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("modular", modular);
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MANAGER_LIST, map, callback);
    }

    /**
     * tag_category is the only field.
     */
    public static void getTagGroupList(String tag_category, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_LIST, map, callback);
    }

    /**
     * tag_group_id is the only field.
     */
    public static void deleteTagGroup(String tag_group_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_group_id", tag_group_id);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_DELETE, map, callback);
    }

    /**
     * tag_group_id is the only field.
     */
    public static void tagGroupInfo(String tag_group_id, MyResultCallback<BaseJson<TagModelGroup, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_group_id", tag_group_id);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_INFO, map, callback);
    }

    public static void tagGroupAdd(String tag_category, String tag_group_title, String tag_ids, String tag_group_notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("tag_group_title", tag_group_title);
        // Tag ids and notes are each sent only when not null.
        if (tag_ids != null) map.put("tag_ids", tag_ids);
        if (tag_group_notes != null) map.put("tag_group_notes", tag_group_notes);
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_ADD, map, callback);
    }

    /**
     * 功能描述: okhttp 工具类<br>
     */


    // ---------------------------------------------------标签相关

    /**
     * 编辑标签组
     *
     * @param tagGroupId    标签组id
     * @param tagCategory   标签类型
     * @param tagGroupTitle 标签组标题
     * @param tagIds        关联标签id(多个,分割)
     * @param tagGroupNotes 标签组备注信息
     */
    public static void tagGroupEdit(String tagGroupId, String tagCategory, String tagGroupTitle, String tagIds, String tagGroupNotes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Id, category and title go on every call; tag ids and notes only when not null, so "" can
        // still be sent.
        params.put("tag_group_id", tagGroupId);
        params.put("tag_category", tagCategory);
        params.put("tag_group_title", tagGroupTitle);
        if (tagIds != null) {
            params.put("tag_ids", tagIds);
        }
        if (tagGroupNotes != null) {
            params.put("tag_group_notes", tagGroupNotes);
        }

        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_UPDATE, params, callback);
    }

    /**
     * 获取交易记录附加信息
     */
    public static void getTransactionDataDetail(String dataId, MyResultCallback<?> callback) {
        // data_id is the only field; the four-argument overload can add more.
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA, params, callback);
    }
    /**
     * documentaryNumber is sent when not null, but pauseMachineId only when not empty.
     */
    public static void getTransactionDataDetail(String dataId, String documentaryNumber, String pauseMachineId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        if (documentaryNumber != null){
            params.put("documentary_number", documentaryNumber);
        }
        if (!StringUtils.isEmpty(pauseMachineId)){
            params.put("pause_machine_id", pauseMachineId);
        }
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA, params, callback);
    }
    // 获取其他选择
    public static void getTransactionOtherChoices(String dataId, String contentId, MyResultCallback<?> callback) {
        // Both ids go as given.
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        params.put("content_id", contentId);
        OkHttpClientManager.postAsyn(Constants.GET_ORTHER_CHOICES, params, callback);
    }
    public static void getOrderTransactionDataDetail(String dataId, MyResultCallback<?> callback) {
        // data_id goes to DOCUMENT_PID_INFO.
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.DOCUMENT_PID_INFO, params, callback);
    }

    /**
     * 更新交易记录标签
     */
    public static void updateTransactionDataTag(String dataId, int type, String tagId, MyResultCallback<?> callback) {
        // type is turned into text.
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        params.put("tagId", tagId);
        params.put("type", type + "");
        OkHttpClientManager.postAsyn(Constants.GET_UPDATE_TRANSACTION_DATA_TAG, params, callback);
    }

    /**
     * 删除最近标签
     */
    public static void deleteFavoriteTag(String tagId, MyResultCallback<BaseJson<?, ?>> callback) {
        // tagId is the only field.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_DELETE, params, callback);
    }

    /**
     * 推荐标签添加
     */
    public static void addFavoriteTag(String tagId, MyResultCallback<BaseJson<Void, ?>> callback) {
        // The category is fixed at "6" here; addFavoriteTagWithType lets the caller choose it.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        params.put("tag_category", "6");
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_ADD, params, callback);
    }

    /**
     * 添加最近标签
     */
    public static void addFavoriteTagWithType(String tagId, String tagCategory, MyResultCallback<BaseJson<Void, ?>> callback) {
        // Both values go as given.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        params.put("tag_category", tagCategory);
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_ADD, params, callback);
    }

    /**
     * 添加客户
     */
    public static void affairCustomerAdd(String customerData, MyResultCallback<BaseJson<AffairCustomerAddResult, ?>> callback) {
        // customerData is the only field.
        HashMap<String, String> params = getParams();
        params.put("customerData", customerData);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_CUSTOMER_ADD, params, callback);
    }

    /**
     * 获取系统内置标签
     */
    public static void getIconTagList(MyResultCallback<BaseJson<ArrayList<TagIconBean>, ?>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_TAG_ICON_LIST, callback);
    }

    /**
     * 添加标签
     *
     * @param tagCategory    标签类型，必填
     * @param tagTitle       标签标题，必填
     * @param tagImageId     标签内置图片id,必填
     * @param permission     查看权限设置，必填
     * @param permissionView 查看内容决定权限，必填
     * @param tagDesc        备注信息，选填
     * @param perUsers       具有查看权限的用户id(多个使用逗号分隔)
     * @param perViews       具有查看内容决定权限的用户id(多个使用逗号分隔)
     */
    public static void addTag(String tagCategory, String tagTitle, String tagImageId, String permission, String permissionView, String tagDesc, String perUsers, String perViews, String dataProtection, String tagGroupId, MyResultCallback<BaseJson<Void, ?>> callback) {
        // tag_group_id follows when not null, while tag_desc and data_protection go every time,
        // even null.
        HashMap<String, String> params = getParams();
        params.put("tag_title", tagTitle);
        params.put("tag_category", tagCategory);
        params.put("tag_image_id", tagImageId);
        params.put("permission", permission);
        params.put("permission_view", permissionView);
        // perUses goes out only when permission is "2" and perViews only when permissionView is
        // "2", yet the same perUsers value is also sent under perUsers on every call; permission
        // "1" still sends perUsers but no perUses.
        if ("2".equals(permission)) {// 选择权限
            params.put("perUses", perUsers);
        }
        if ("2".equals(permissionView)) {
            params.put("perViews", perViews);
        }
        if (tagGroupId != null) {
            params.put("tag_group_id", tagGroupId);
        }
        params.put("tag_desc", tagDesc);
        params.put("perUsers", perUsers);
        params.put("data_protection", dataProtection);
        OkHttpClientManager.postAsyn(Constants.ADD_TAG, params, callback);
    }

    /**
     * 更新标签信息
     *
     * @param tagId          标签id，必填
     * @param tagCategory    标签类型，必填
     * @param tagTitle       标签标题，必填
     * @param tagImageId     标签内置图片id，为空则不提交
     * @param permission     权限设置，必填
     * @param permissionView 查看内容决定权限，必填
     * @param tagDesc        备注，选填
     * @param perUsers       具有查看权限的用户id逗号分隔
     * @param perViews       具有查看内容决定权限的用户id逗号分隔
     */
    public static void updateTag(String tagId, String tagCategory, String tagTitle, String tagImageId, String permission, String permissionView, String tagDesc, String perUsers, String perViews, String dataProtection, String tagGroupId, MyResultCallback<BaseJson<Void, ?>> callback) {
        // Unlike addTag, the image id is sent only when not empty and perUsers is not sent under
        // its own key; perUses and perViews follow the same "2" rule.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        params.put("tag_title", tagTitle);
        params.put("tag_category", tagCategory);
        if (!StringUtils.isEmpty(tagImageId)) {
            params.put("tag_image_id", tagImageId);
        }
        params.put("permission_view", permissionView);
        params.put("permission", permission);
        if ("2".equals(permission)) {// 选择权限
            params.put("perUses", perUsers);
        }
        if ("2".equals(permissionView)) {// 选择权限
            params.put("perViews", perViews);
        }
        if (tagGroupId != null) {
            params.put("tag_group_id", tagGroupId);
        }
        params.put("tag_desc", tagDesc);
        params.put("data_protection", dataProtection);
        OkHttpClientManager.postAsyn(Constants.UPDATE_TAG, params, callback);
    }

    /**
     * 标签详情
     */
    public static void getTagInfo(String tagId, MyResultCallback<BaseJson<TagModel, ?>> callback) {
        // GET with tagId.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);

        OkHttpClientManager.getAsyn(Constants.GET_TAG_INFO, params, callback);
    }

    // ---------------------------------------------------------------------

    public static void deleteTransaction(String affairId, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // affair_id is the only field.
        params.put("affair_id", affairId);
        OkHttpClientManager.postAsyn(Constants.DELETE_TRANSACTION, params, callback);
    }

    /**
     * 获取系统子栏目
     */
    public static void getSystemSubColumns(String columnTitle, MyResultCallback<BaseJson<ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean>, ?>> callback) {
        HashMap<String, String> params = getParams();
        // columnTitle is sent as column_title.
        params.put("column_title", columnTitle);
        OkHttpClientManager.postAsyn(Constants.GET_SYSTEM_SUB_COLUMNS, params, callback);
    }

    // 交易编辑历史
    public static void getTransactionEditHistory(String type, String dataId, int page, int pageSize, MyResultCallback<BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra>> callback) {
        // The int page and page size are turned into text.
        HashMap<String, String> params = getParams();
        params.put("type", type);
        params.put("data_id", dataId);
        params.put("pageSize", "" + pageSize);
        params.put("page", "" + page);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_RECORD_LIST, params, callback);
    }


    // -----------------------------------------------------------设备相关

    /**
     * 添加机型
     *
     * @param modelName 机型名
     */
    public static void addMachineModel(String modelName, MyResultCallback<BaseJson<Void, ?>> callback) {
        // The name goes under MachineModel[model_name].
        HashMap<String, String> params = getParams();
        params.put("MachineModel[model_name]", modelName);
        OkHttpClientManager.postAsyn(Constants.ADD_MACHINE_MODEL, params, callback);
    }

    /**
     * Four bracketed Machine fields go as given.
     */
    public static void addMachine(String machineNumber, String machineHorse, String machineDes, String modelName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[model_name]", modelName);
        params.put("Machine[machine_number]", machineNumber);
        params.put("Machine[machine_des]", machineDes);
        params.put("Machine[machine_horse]", machineHorse);
        OkHttpClientManager.postAsyn(Constants.ADD_MACHINE, params, callback);
    }

    /**
     * Same fields as addMachine plus Machine[machine_id].
     */
    public static void editMachine(String machineId, String machineNumber, String machineHorse, String machineDes, String modelName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[machine_id]", machineId);
        params.put("Machine[model_name]", modelName);
        params.put("Machine[machine_number]", machineNumber);
        params.put("Machine[machine_des]", machineDes);
        params.put("Machine[machine_horse]", machineHorse);
        OkHttpClientManager.postAsyn(Constants.EDIT_MACHINE, params, callback);
    }

    /**
     * Machine[machine_id] is the only field.
     */
    public static void getMachineDetail(String machineId, MyResultCallback<BaseJson<MachineDetailResponse, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[machine_id]", machineId);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_DETAIL, params, callback);
    }

    /**
     * Machine[machine_id] is the only field.
     */
    public static void stopMachine(String machineId, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[machine_id]", machineId);
        OkHttpClientManager.postAsyn(Constants.STOP_MACHINE, params, callback);
    }

    // 设备生产记录
    public static void getMachineRecordList(String page, String pageSize, String machineId, MyResultCallback<BaseJson<ArrayList<MachineProduceRecordBean>, ?>> callback) {
        // All three strings go as given.
        HashMap<String, String> params = getParams();
        params.put("machine_id", machineId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_RECORD_LIST, params, callback);
    }


    /**
     * GET with no parameters.
     */
    public static void getMachineSettings(MyResultCallback<BaseJson<MachineDetailResponse.MachineSettingsBean, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_MACHINE_SETTINGS_INFO, callback);
    }

    /**
     * Tag ids and user ids are built by putting a comma before every id, so tags 3 and 5 give
     * ",3,5" with a leading comma and an empty list gives "".
     */
    public static void setMachineSettings(String affairId, List<TagFavoriteModel> tagModels, List<EmployeeUsersBean> employeeUsers, String summaryPermission, String summary, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        String tagIds = "";
        String userIds = "";
        if (!ListUtils.isEmpty(tagModels)) {
            for (int i = 0; i < tagModels.size(); i++) {
                tagIds += ("," + tagModels.get(i).tag_id);
            }
        }
        if (!ListUtils.isEmpty(employeeUsers)) {
            for (EmployeeUsersBean employeeUser : employeeUsers) {
                userIds += ("," + employeeUser.user_id);
            }
        }
        // produced_user_ids and produced_affair_id are sent only when affairId is not null; tagIds
        // is never null here, so the tag key goes on every call, and the summary fields go when
        // not null.
        if (affairId != null) {
            params.put("produced_user_ids", userIds);
        }
        if (affairId != null) {
            params.put("produced_affair_id", affairId);
        }
        if (tagIds != null) {
            params.put("produced_affair_tag_ids", tagIds);
        }
        if (summaryPermission != null) {
            params.put("produced_affair_summary_permission", summaryPermission);
        }
        if (summary != null) {
            params.put("produced_affair_summary", summary);
        }
        OkHttpClientManager.postAsyn(Constants.SET_MACHINE_SETTINGS_INFO, params, callback);
    }

    /**
     * 生产状态编辑
     */
    public static void setMachineState(String machineId, String machineState, MyResultCallback callback) {
        // Both values go as given.
        HashMap<String, String> params = getParams();
        params.put("machine_id", machineId);
        params.put("machine_state", machineState);
        OkHttpClientManager.postAsyn(Constants.MACHINE_STATE_UODATE, params, callback);
    }


    /**
     * 商品添加
     */
    public static void product_add(String imageName, String imageWidth, String imageHeight
            , String productPname
            , String productType
            , String productPrice
            , String productWidth
            , String productHeight
            , String productGramWeight
            , String productElasticity
            , String productMaterial
            , String productState
            , String productClothPrice
            , String productProductPrice
            , String productInventory
            , String productFreeheight
            , String productWeight
            , String productMtype
            , String productNotes
            , String productPublicNotes
            , String productChart
            , String productTagIds
            , String productPriceUnit
            , String productHeightUnit
            , String productWidthUnit
            , String productProductPriceUnit
            , String productInventoryUnit
            , String productClothPriceUnit
            , String productFreeheightUnit
            , String productWeightUnit
            , String productGramWeightUnit
            , String productImageId
            , String productPartiallyId
            , String productImageCropMd5
            , String productPartially
            , String productCabinetId, String watermarkId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // The image id, partially id, crop digest, partially value and watermark id are sent only
        // when not empty; every other product field is put unconditionally below.
        if (!StringUtils.isEmpty(productImageId)) {
            params.put("Product[product_image_id]", productImageId);
        }
        if (!StringUtils.isEmpty(productPartiallyId)) {
            params.put("Product[product_partially_id]", productPartiallyId);
        }
        if (!StringUtils.isEmpty(productImageCropMd5)) {
            params.put("Product[product_image_crop_md5]", productImageCropMd5);
        }
        if (!StringUtils.isEmpty(productPartially)) {
            params.put("Product[product_partially]", productPartially);
        }
        if (!StringUtils.isEmpty(watermarkId)) {
            params.put("watermark_id",watermarkId);
        }
        params.put("Product[product_type]", productType);
        params.put("Product[product_price]", productPrice);
        // The unit values are concatenated with "", so a null unit goes out as the text "null",
        // while the other fields are put as given.
        params.put("Product[product_freeheight_unit]", productFreeheightUnit + "");
        params.put("Product[product_cloth_price_unit]", productClothPriceUnit + "");
        params.put("Image[image_name]", imageName);
        params.put("Product[product_price_unit]", productPriceUnit + "");
        params.put("Product[product_width]", productWidth);
        params.put("Product[product_height]", productHeight);
        params.put("Product[product_gram_weight]", productGramWeight);
        params.put("Product[product_gram_weight_unit]", productGramWeightUnit);
        params.put("Product[product_pname]", productPname);
        params.put("Product[product_state]", productState);
        params.put("Product[product_freeheight]", productFreeheight);
        params.put("Product[product_width_unit]", productWidthUnit + "");
        params.put("Product[product_inventory]", productInventory);
        params.put("Product[product_inventory_unit]", productInventoryUnit + "");
        params.put("Product[product_product_price]", productProductPrice);
        params.put("Product[product_mtype]", productMtype);
        params.put("Product[product_elasticity]", productElasticity);
        params.put("Product[product_tag_ids]", productTagIds);
        params.put("Product[product_cloth_price]", productClothPrice);
        params.put("Product[product_height_unit]", productHeightUnit + "");
        params.put("Product[product_material]", productMaterial);
        params.put("Product[product_product_price_unit]", productProductPriceUnit + "");
        params.put("Product[product_weight]", productWeight);
        params.put("Product[product_weight_unit]", productWeightUnit + "");
        params.put("Product[product_notes]", productNotes);
        params.put("Product[product_chart]", productChart);
        params.put("Product[product_public_notes]", productPublicNotes);
        params.put("Product[product_cabinet_id]", productCabinetId + "");
        params.put("Image[image_width]", imageWidth);
        params.put("Image[image_height]", imageHeight);
        OkHttpClientManager.postAsyn(Constants.PRODUCT_ADD, params, callback);
    }

    // 产品编辑
    public static void product_update(ValueShopProductDetail productDetail, MyResultCallback<?> callback) {
        // Every field is read from productDetail and concatenated with "", so a null getter result
        // is sent as "null" and numbers as their decimal text; productDetail must not be null.
        HashMap<String, String> params = getParams();
        params.put("Product[product_id]", productDetail.getProduct_id() + "");
        params.put("Product[product_pname]", productDetail.getProduct_pname() + "");
        params.put("Product[product_type]", productDetail.getProduct_type() + "");
        params.put("Product[product_price]", productDetail.getProduct_price() + "");
        params.put("Product[product_width]", productDetail.getProduct_width() + "");
        params.put("Product[product_height]", productDetail.getProduct_height() + "");
        params.put("Product[product_elasticity]", productDetail.getProduct_elasticity() + "");
        params.put("Product[product_material]", productDetail.getProduct_material() + "");
        params.put("Product[product_state]", productDetail.getProduct_state() + "");
        params.put("Product[product_cloth_price]", productDetail.getProduct_cloth_price() + "");
        params.put("Product[product_product_price]", productDetail.getProduct_product_price() + "");
        params.put("Product[product_inventory]", productDetail.getProduct_inventory() + "");
        params.put("Product[product_freeheight]", productDetail.getProduct_freeheight() + "");
        params.put("Product[product_weight]", productDetail.getProduct_weight() + "");
        params.put("Product[product_mtype]", productDetail.getProduct_mtype() + "");
        params.put("Product[product_notes]", productDetail.getProduct_notes() + "");
        params.put("Product[product_chart]", productDetail.getProduct_chart() + "");
        params.put("Product[product_tag_ids]", productDetail.getProduct_tag_ids() + "");

        params.put("Product[product_height_unit]", productDetail.getProduct_height_unit() + "");
        params.put("Product[product_width_unit]", productDetail.getProduct_width_unit() + "");
        params.put("Product[product_price_unit]", productDetail.getProduct_price_unit() + "");
        params.put("Product[product_freeheight_unit]", productDetail.getProduct_freeheight_unit() + "");
        params.put("Product[product_inventory_unit]", productDetail.getProduct_inventory_unit() + "");
        params.put("Product[product_cloth_price_unit]", productDetail.getProduct_cloth_price_unit() + "");
        params.put("Product[product_product_price_unit]", productDetail.getProduct_product_price_unit() + "");
        params.put("Product[product_weight_unit]", productDetail.getProduct_weight_unit() + "");

        params.put("Product[product_gram_weight]", productDetail.getProduct_gram_weight() + "");
        params.put("Product[product_gram_weight_unit]", productDetail.getProduct_gram_weight_unit() + "");

        params.put("Product[product_cabinet_id]", productDetail.getProduct_cabinet_id() + "");
        OkHttpClientManager.postAsyn(Constants.PRODUCT_UPDATE, params, callback);
    }

    // 商品编辑
    public static void product_product_update(ValueShopProductDetail productDetail, String imageId, String imageCropMd5, String beginningId, String productPartially, MyResultCallback<?> callback) {
        // The image id, crop digest, beginning id and partially value are added only when not
        // empty; the product fields follow as in product_update, plus public notes, and go to
        // PRODUCT_PRODUCT_UPDATE.
        HashMap<String, String> params = getParams();
        if (!StringUtils.isEmpty(imageId)) {
            params.put("Product[product_image_id]", imageId);
        }
        if (!StringUtils.isEmpty(imageCropMd5)) {
            params.put("Product[product_image_crop_md5]", imageCropMd5);
        }
        if (!StringUtils.isEmpty(beginningId)) {
            params.put("Product[product_beginning_id]", beginningId);
        }
        if (!StringUtils.isEmpty(productPartially)) {
            params.put("Product[product_partially]", productPartially);
        }

        params.put("Product[product_id]", productDetail.getProduct_id() + "");
        params.put("Product[product_pname]", productDetail.getProduct_pname() + "");
        params.put("Product[product_type]", productDetail.getProduct_type() + "");
        params.put("Product[product_price]", productDetail.getProduct_price() + "");
        params.put("Product[product_width]", productDetail.getProduct_width() + "");
        params.put("Product[product_height]", productDetail.getProduct_height() + "");
        params.put("Product[product_elasticity]", productDetail.getProduct_elasticity() + "");
        params.put("Product[product_material]", productDetail.getProduct_material() + "");
        params.put("Product[product_state]", productDetail.getProduct_state() + "");
        params.put("Product[product_cloth_price]", productDetail.getProduct_cloth_price() + "");
        params.put("Product[product_product_price]", productDetail.getProduct_product_price() + "");
        params.put("Product[product_inventory]", productDetail.getProduct_inventory() + "");

        params.put("Product[product_freeheight]", productDetail.getProduct_freeheight() + "");
        params.put("Product[product_weight]", productDetail.getProduct_weight() + "");
        params.put("Product[product_mtype]", productDetail.getProduct_mtype() + "");
        params.put("Product[product_notes]", productDetail.getProduct_notes() + "");
        params.put("Product[product_chart]", productDetail.getProduct_chart() + "");
        params.put("Product[product_tag_ids]", productDetail.getProduct_tag_ids() + "");

        params.put("Product[product_height_unit]", productDetail.getProduct_height_unit() + "");
        params.put("Product[product_width_unit]", productDetail.getProduct_width_unit() + "");
        params.put("Product[product_price_unit]", productDetail.getProduct_price_unit() + "");
        params.put("Product[product_freeheight_unit]", productDetail.getProduct_freeheight_unit() + "");
        params.put("Product[product_inventory_unit]", productDetail.getProduct_inventory_unit() + "");
        params.put("Product[product_cloth_price_unit]", productDetail.getProduct_cloth_price_unit() + "");
        params.put("Product[product_product_price_unit]", productDetail.getProduct_product_price_unit() + "");
        params.put("Product[product_weight_unit]", productDetail.getProduct_weight_unit() + "");

        params.put("Product[product_gram_weight]", productDetail.getProduct_gram_weight() + "");
        params.put("Product[product_gram_weight_unit]", productDetail.getProduct_gram_weight_unit() + "");

        params.put("Product[product_public_notes]", productDetail.getProduct_public_notes() + "");

        params.put("Product[product_cabinet_id]", productDetail.getProduct_cabinet_id() + "");
        OkHttpClientManager.postAsyn(Constants.PRODUCT_PRODUCT_UPDATE, params, callback);
    }


    /**
     * 查询商家供应商
     */
    public static void vender_search(String productId, MyResultCallback<?> callback) {
        // productId is the only field.
        HashMap<String, String> params = getParams();
        params.put("productId", productId);
        OkHttpClientManager.postAsyn(Constants.VENDERSEARCH, params, callback);
    }

    // 删除供应商
    public static void vender_delete(String ids, String productId, MyResultCallback callback) {
        // Both ids go as given.
        HashMap<String, String> params = getParams();
        params.put("ids", ids);
        params.put("productId", productId);
        OkHttpClientManager.postAsyn(Constants.VENDER_DELETE, params, callback);
    }


    public static void vender_info(String product_id, String pattribute_id, MyResultCallback<?> callback) {
        // pattribute_id goes under Pattribute[pattribute_id].
        HashMap<String, String> params = getParams();
        params.put("productId", product_id);
        params.put("Pattribute[pattribute_id]", pattribute_id);
        OkHttpClientManager.postAsyn(Constants.VENDER_INFO, params, callback);
    }

    /**
     * 产品添加接口
     *
     * @param product_id 产品 ID
     * @param vender     产品信息
     */
    public static void vender_add(String product_id, JsonVender vender, String image_name, String image_height, String image_width, List<JsonLinkman> linkman,
                                  MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // Image and Pattribute values from vender are concatenated with "", so null values go out
        // as "null"; the image name and sizes are put as given.
        params.put("Image[md5]", vender.getImageMd5() + "");
        params.put("Image[image_name]", image_name);
        params.put("Image[image_width]", image_width);
        params.put("Image[image_height]", image_height);

        params.put("Pattribute[pattribute_cname]", vender.getPattribute_cname() + "");
        params.put("Pattribute[pattribute_pname]", vender.getPattribute_pname() + "");
        params.put("Pattribute[pattribute_price]", vender.getPattribute_price() + "");
        params.put("Pattribute[pattribute_inventory]", vender.getPattribute_inventory() + "");
        params.put("Pattribute[pattribute_width]", vender.getPattribute_width() + "");
        params.put("Pattribute[pattribute_height]", vender.getPattribute_height() + "");
        params.put("Pattribute[pattribute_freeheight]", vender.getPattribute_freeheight() + "");
        params.put("Pattribute[pattribute_weight]", vender.getPattribute_weight() + "");
        params.put("Pattribute[pattribute_elasticity]", vender.getPattribute_elasticity() + "");
        params.put("Pattribute[pattribute_mtype]", vender.getPattribute_mtype() + "");
        params.put("Pattribute[pattribute_material]", vender.getPattribute_material() + "");
        params.put("Pattribute[pattribute_notes]", vender.getPattribute_notes() + "");
        params.put("Pattribute[pattribute_address]", vender.getPattribute_address() + "");
        params.put("Pattribute[pattribute_price_unit]", vender.getPattribute_price_unit() + "");
        params.put("Pattribute[pattribute_inventory_unit]", vender.getPattribute_inventory_unit() + "");
        params.put("Pattribute[pattribute_width_unit]", vender.getPattribute_width_unit() + "");
        params.put("Pattribute[pattribute_height_unit]", vender.getPattribute_height_unit() + "");
        params.put("Pattribute[pattribute_freeheight_unit]", vender.getPattribute_freeheight_unit() + "");
        params.put("Pattribute[pattribute_weight_unit]", vender.getPattribute_weight_unit() + "");


        Gson gson = new Gson();
        // The linkman JSON is sent only when the list is not null and every entry has name, QQ,
        // email, phone and role name filled.
        if (linkman != null) {
            Type linkmans = new TypeToken<ArrayList<Local_ImageInfo>>() {
            }.getType();
            //linkman为空的时候不穿linkman字段
            boolean isNull = false;
            // One incomplete entry sets the flag and drops the whole list; an empty list passes
            // and is sent as an empty JSON array.
            for (JsonLinkman item : linkman) {
                if (StringUtils.isEmpty(item.getLinkman_realname()) || StringUtils.isEmpty(item.getInkman_qq()) || StringUtils.isEmpty(item.getLinkman_email())
                        || StringUtils.isEmpty(item.getLinkman_phone()) || StringUtils.isEmpty(item.getLinkman_rolename())) {
                    isNull = true;
                }
            }
            if (!isNull) {
                String json = gson.toJson(linkman, linkmans);
                params.put("linkman", json);
            }
        }
        // The product id is appended directly onto VENDER_ADD.
        OkHttpClientManager.postAsyn(Constants.VENDER_ADD + product_id, params, callback);
    }

    /**
     * Unlike vender_add, the image digest is sent only when not empty, the image name and sizes
     * are concatenated with "", and the linkman list is sent whenever it is not null, with no
     * check on its entries.
     */
    public static void vender_updata(String product_id, String id, JsonVender vender, String image_name, String image_height, String image_width, List<JsonLinkman> linkman, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("Pattribute[pattribute_id]", "" + id);
        params.put("Pattribute[product_id]", "" + product_id);
        if (!StringUtils.isEmpty(vender.getImageMd5())) {
            params.put("Image[md5]", "" + vender.getImageMd5());
        }
        params.put("Image[image_name]", "" + image_name);
        params.put("Image[image_width]", "" + image_width);
        params.put("Image[image_height]", "" + image_height);

        params.put("Pattribute[pattribute_cname]", vender.getPattribute_cname() + "");
        params.put("Pattribute[pattribute_pname]", vender.getPattribute_pname() + "");
        params.put("Pattribute[pattribute_price]", vender.getPattribute_price() + "");
        params.put("Pattribute[pattribute_inventory]", vender.getPattribute_inventory() + "");
        params.put("Pattribute[pattribute_width]", vender.getPattribute_width() + "");
        params.put("Pattribute[pattribute_height]", vender.getPattribute_height() + "");
        params.put("Pattribute[pattribute_freeheight]", vender.getPattribute_freeheight() + "");
        params.put("Pattribute[pattribute_weight]", vender.getPattribute_weight() + "");
        params.put("Pattribute[pattribute_elasticity]", vender.getPattribute_elasticity() + "");
        params.put("Pattribute[pattribute_mtype]", vender.getPattribute_mtype() + "");
        params.put("Pattribute[pattribute_material]", vender.getPattribute_material() + "");
        params.put("Pattribute[pattribute_notes]", vender.getPattribute_notes() + "");
        params.put("Pattribute[pattribute_address]", vender.getPattribute_address() + "");
        params.put("Pattribute[pattribute_price_unit]", vender.getPattribute_price_unit() + "");
        params.put("Pattribute[pattribute_inventory_unit]", vender.getPattribute_inventory_unit() + "");
        params.put("Pattribute[pattribute_width_unit]", vender.getPattribute_width_unit() + "");
        params.put("Pattribute[pattribute_height_unit]", vender.getPattribute_height_unit() + "");
        params.put("Pattribute[pattribute_freeheight_unit]", vender.getPattribute_freeheight_unit() + "");
        params.put("Pattribute[pattribute_weight_unit]", vender.getPattribute_weight_unit() + "");

        Gson gson = new Gson();
        if (linkman != null) {
            Type linkmans = new TypeToken<ArrayList<Local_ImageInfo>>() {
            }.getType();
            String json = gson.toJson(linkman, linkmans);
            params.put("linkman", json);
        }
        // The product id and vendor id go both as Pattribute form fields and in a query string
        // appended to VENDER_UPDATA.
        OkHttpClientManager.postAsyn(Constants.VENDER_UPDATA + "?productId=" + product_id + "&id=" + id, params, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void home_index(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.HOME_INDEX, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void home_start(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.HOME_START, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void home_version(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.HOME_VERSION, callback);
    }


    /**
     * 校验域名
     *
     * @param domainName 域名
     * @param callback
     */
    public static void checkDomainName(String domainName, MyResultCallback<?> callback) {
        // The URL is the caller's domain joined by plain concatenation with a fixed version path
        // carrying is_check=1, so the domain must end with a slash; it goes through aloneGetAsyn
        // rather than getAsyn.
        String url = domainName + "v1/index/version?is_check=1";
        OkHttpClientManager.aloneGetAsyn(url, callback);
    }

    /**
     * 获取客户列表
     *
     * @param modular 模块
     * @param screen  筛选类型
     * @param list    自定义筛选字段数据
     */
    public static void getCustomerList(String modular, String screen, List<ScreenColumnBean> list
            , MyResultCallback<BaseJson<CustomerResponse, ExtraIndex>> callback) {
        HashMap<String, String> params = getParams();
        params.put("modular", modular);
        // screen is sent only when not null.
        if (screen != null) {
            params.put("screen", screen);
        }
        if (!ListUtils.isEmpty(list)) {
            for (ScreenColumnBean item : list) {
                // Control 1 sends the column's value name, controls 2 and 3 send its key, and any
                // other control adds nothing; collection_search sends the key for control 1
                // instead. Example: a control-2 column named group with key "5" sends group=5.
                switch (item.getColumn_control()) {
                    case 1:
                        params.put(item.getColumn_name(), item.getColumn_value_name());
                        break;
                    case 2:
                    case 3:
                        params.put(item.getColumn_name(), item.getColumn_key());
                        break;
                }
            }
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_LIST, params, callback);
    }


    /**
     * Same filter mapping and endpoint as getCustomerList, with again_type and forms_objects added
     * when not null.
     */
    public static void getCustomerListAgain(String formsObjects, String againType, String modular, String screen, List<ScreenColumnBean> list
            , MyResultCallback<BaseJson<CustomerResponse, ExtraIndex>> callback) {
        HashMap<String, String> params = getParams();
        params.put("modular", modular);
        if (screen != null) {
            params.put("screen", screen);
        }
        if (!ListUtils.isEmpty(list)) {
            for (ScreenColumnBean item : list) {
                switch (item.getColumn_control()) {
                    case 1:
                        params.put(item.getColumn_name(), item.getColumn_value_name());
                        break;
                    case 2:
                    case 3:
                        params.put(item.getColumn_name(), item.getColumn_key());
                        break;
                }
            }
        }
        if (againType != null)
            params.put("again_type", againType);
        if (formsObjects != null)
            params.put("forms_objects", formsObjects);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_LIST, params, callback);
    }

    /**
     * 获取客户搜索的列表
     *
     * @param modular 模块
     * @param screen  筛选类型
     * @param list    自定义筛选字段数据
     */
    public static void getCustomerSearch(String modular, String screen, List<ScreenColumnBean> list
            , MyResultCallback<BaseJson<CustomerResponse, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Same filter mapping as getCustomerList, posted to CUSTOMER_LIST_SEARCH.
        params.put("modular", modular);
        if (screen != null) {
            params.put("screen", screen);
        }
        if (!ListUtils.isEmpty(list)) {
            for (ScreenColumnBean item : list) {
                switch (item.getColumn_control()) {
                    case 1:
                        params.put(item.getColumn_name(), item.getColumn_value_name());
                        break;
                    case 2:
                    case 3:
                        params.put(item.getColumn_name(), item.getColumn_key());
                        break;
                }
            }
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_LIST_SEARCH, params, callback);
    }

    /**
     * 获取客户版本号
     *
     * @param modular 模块名
     */
    public static void getersion(String modular, MyResultCallback<BaseJson<CustomerResponse, ResponseExtra>> callback) {
        HashMap<String, String> params = getParams();
        // modular is added only when not empty.
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular", modular);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_VERSION, params, callback);
    }

    /**
     * GET with no parameters.
     */
    public static void getPictureParams(MyResultCallback<BaseJson<PictureBean, ExtraIndex>> callback) {
        OkHttpClientManager.getAsyn(Constants.PICTRUE_PARAMS, callback);
    }

    /**
     * 获取客户的单位
     *
     * @param callback
     */
    public static void getCustomerCompanyList(MyResultCallback<BaseJson<ArrayList<CustomerResponse.CustomerCompany>, ?>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.CUSTOMER_COMPANY_LIST, callback);
    }

    /**
     * 获取客户详情
     *
     * @param customerId
     * @param company_id
     * @param callback
     */
    public static void getCustomerInfo(String customerId, String company_id, MyResultCallback<BaseJson<CustomerDetailResponse, ?>> callback) {
        HashMap<String, String> params = getParams();
        if (!StringUtils.isEmpty(customerId)) {
            // customerId sends objectKey as "2@" plus the id and company_id sends "1@" plus the
            // id.
            params.put("objectKey", "2@" + customerId);
        }
        if (!StringUtils.isEmpty(company_id)) {
            // Both write the same key, so when both are given the company wins; customer "8" and
            // company "3" send objectKey=1@3.
            params.put("objectKey", "1@" + company_id);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_INFO, params, callback);
    }

    /**
     * 添加或编辑单位
     */
    public static void saveCustomerCompany(String companyId, String type, String companyName, String address, String major
            , String fax, String email, String tel, String qq, String remark, String customerGroupId, String tagIds, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Name and type go on every call; the contact and note fields only when not empty; tag ids
        // on every call, even null.
        params.put("Company[company_name]", companyName);
        params.put("Company[company_type]", type);

        if (!StringUtils.isEmpty(address))
            params.put("Company[company_addr]", address);
        if (!StringUtils.isEmpty(major))
            params.put("Company[company_major]", major);
        if (!StringUtils.isEmpty(fax))
            params.put("Company[company_fax]", fax);
        if (!StringUtils.isEmpty(email))
            params.put("Company[company_email]", email);
        if (!StringUtils.isEmpty(tel))
            params.put("Company[company_tel]", tel);
        if (!StringUtils.isEmpty(qq))
            params.put("Company[company_qq]", qq);
        if (!StringUtils.isEmpty(remark))
            params.put("Company[company_notes]", remark);
        if (!StringUtils.isEmpty(customerGroupId))
            params.put("Company[customerGroupId]", customerGroupId);

        params.put("Company[tagIds]", tagIds);

        // An empty companyId posts to the add endpoint; otherwise Company[company_id] is added and
        // the same map goes to the edit endpoint.
        if (StringUtils.isEmpty(companyId)) {
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_COMPANY_ADD, params, callback);

        } else {
            params.put("Company[company_id]", companyId);
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_COMPANY_EDIT, params, callback);

        }
    }

    /**
     * 删除单位信息
     */
    public static void deleteCustomerCompany(String company_id, MyResultCallback callback) {
        HashMap<String, String> params = getParams();
        // The id goes under Company[company_id].
        params.put("Company[company_id]", company_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_COMPANY_DELETE, params, callback);
    }

    /**
     * 通用文件上传
     */
    public static void commonUploadBase(final File file, final int category, final String fileDir, String monochrome, final MyResultCallback<? extends BaseJson<CommonUploadResult, ?>> callback) {
        // The map is final because the compression listener below reads it from inside an
        // anonymous class; category becomes text, and fd and monochrome are added only when not
        // empty.
        final HashMap<String, String> params = getParams();

        params.put("category", category + "");
        if (!StringUtils.isEmpty(fileDir)) {
            params.put("fd", fileDir);
        }
        if (!StringUtils.isEmpty(monochrome)) {
            params.put("monochrome", monochrome);
        }


        //210、2101、2102 类别需要带上模板编号
        if ("210".equals(category + "") || "2101".equals(category + "") || "2102".equals(category + "")) {
            params.put("templateNumber", BackgroundUtil.getInstance().getTemplateNumber());
        }


        //类别 27 的文件超出约 4M 时先压缩
        if (category == 27 && file.length() > 1024 * 1000 * 4) {
            // Category 27 files larger than 1024 * 1000 * 4 = 4,096,000 bytes are compressed
            // first; a 5,000,000-byte file goes through CompressImage, while a 4,000,000-byte file
            // is posted as it is.
            CompressImageUyil.CompressImage(file.getAbsolutePath(), 4000, new CompressImageUyil.CompressListenner() {
                @Override
                public void onFinish(boolean isSuccess, String localPath) {
                    // When compression fails the original file is posted instead, so the
                    // callback still gets a result.
                    if (isSuccess) {
                        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, new File(localPath), callback);
                    } else {
                        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, file, callback);
                    }
                }
            });
        } else {
            // fileDir fills the argument slot where image_upload passes the field name "_image",
            // so it is used both as fd and in that slot.
            OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, file, callback);
        }
    }


    public static void commonUpload(File file, int category, String fileDir, MyResultCallback<? extends BaseJson<CommonUploadResult, ?>> callback) {
        // Delegates with monochrome "", which the base method treats as empty, so no monochrome
        // field is sent.
        commonUploadBase(file, category, fileDir, "", callback);
    }

    /**
     * Skips commonUploadBase, so no template number and no compression; monochrome is handed to a
     * postAsyn overload as an extra argument instead of being put in the map.
     */
    public static void commonUpload(File file, int category, String fileDir, String monochrome, MyResultCallback<? extends BaseJson<CommonUploadResult, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("category", category + "");
        if (!StringUtils.isEmpty(fileDir)) {
            params.put("fd", fileDir);
        }
        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, file, monochrome, callback);
    }

    /**
     * 客户数据转移
     *
     * @param company_id          待转移的单位Id
     * @param accept_company_id   数据转入的单位ID
     * @param transfer_cumulative 为空时传 0
     * @param callback
     */
    public static void customer_data_transfer(String company_id, String accept_company_id,
                                              String transfer_cumulative, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("company_id", company_id);
        params.put("accept_company_id", accept_company_id);
        // The emptiness check uses the push SDK's StringUtil rather than StringUtils; the two
        // company ids go as given.
        if (StringUtil.isEmpty(transfer_cumulative)) {
            params.put("transfer_cumulative", "0");
        } else {
            params.put("transfer_cumulative", transfer_cumulative);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_DATA_TRANSFER, params, callback);

    }

    public static void getTagMessage(String object, MyResultCallback<? extends BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // object is the only field.
        params.put("object", object);
        OkHttpClientManager.postAsyn(Constants.GET_TAG_MESSAGE, params, callback);
    }

    /**
     * 获取订单的提醒信息
     *
     * @param objects  对象
     * @param callback
     */
    public static void getTagriceMessage(String objects, String affair_id, String screen, MyResultCallback<BaseJson<ReminderInfoBean, ?>> callback) {
        HashMap<String, String> params = getParams();
        // objects and affair_id go every time; screen only when not null.
        params.put("objects", objects);
        params.put("affair_id", affair_id);
        if (screen != null)
            params.put("screen", screen);
        OkHttpClientManager.postAsyn(Constants.GET_TAG_PRICE_MESSAGE, params, callback);
    }

    /**
     * 修改报表
     */
    public static void updateReport(String report_forms_id, String tag_limit, String report_forms_desc, String perUsers, String report_forms_group_id, String sealAccount, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Only report_forms_id is required; every other field is sent when not null, so "" is
        // still sent.
        params.put("report_forms_id", report_forms_id);
        if (tag_limit != null)
            params.put("tag_limit", tag_limit);
        if (report_forms_desc != null)
            params.put("report_forms_desc", report_forms_desc);
        if (perUsers != null)
            params.put("perUsers", perUsers);
        if (report_forms_group_id != null)
            params.put("report_forms_group_id", report_forms_group_id);
        if (sealAccount != null)
            params.put("sealAccount", sealAccount);


        OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_UPDATE, params, callback);
    }

    /**
     * 修改、恢复字段显示数据
     */
    public static void reportColumnSet(String report_forms_id, String show_columns, String hide_columns, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The show and hide column lists are each sent only when not null.
        params.put("report_forms_id", report_forms_id);
        if (show_columns != null)
            params.put("show_columns", show_columns);
        if (hide_columns != null)
            params.put("hide_columns", hide_columns);
        OkHttpClientManager.postAsyn(Constants.REPORT_COLUMNS_SET, params, callback);
    }

    /**
     * 编辑副标题
     */
    public static void updateSubtitle(String bill_subtitle_id, String bill_subtitle_name, String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The name is dropped when empty, but user_ids only when null, so "" is still sent for it.
        params.put("bill_subtitle_id", bill_subtitle_id);
        if (!StringUtils.isEmpty(bill_subtitle_name))
            params.put("bill_subtitle_name", bill_subtitle_name);
        if (user_ids != null)
            params.put("user_ids", user_ids);
        OkHttpClientManager.postAsyn(Constants.BILL_SUBTITLE_UPDATE, params, callback);

    }

    /**
     * 增加副标题
     */
    public static void addSubtitle(String bill_id, String bill_subtitle_name, String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The name goes every time and user_ids only when not empty, the reverse of
        // updateSubtitle.
        params.put("bill_id", bill_id);
        params.put("bill_subtitle_name", bill_subtitle_name);
        if (!StringUtils.isEmpty(user_ids))
            params.put("user_ids", user_ids);
        OkHttpClientManager.postAsyn(Constants.BILL_SUBTITLE_ADD, params, callback);
    }

    /**
     * Shares the name addSubtitle but posts the subtitle id to BILL_SUBTITLE_DELETE.
     */
    public static void addSubtitle(String bill_subtitle_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("bill_subtitle_id", bill_subtitle_id);
        OkHttpClientManager.postAsyn(Constants.BILL_SUBTITLE_DELETE, params, callback);
    }

    /**
     * 获取副标题列表
     */
    public static void getSubtitle(String bill_id, MyResultCallback<BaseJson<List<SubtitleBean>, ?>> callback) {
        HashMap<String, String> params = getParams();
        // bill_id is the only field.
        params.put("bill_id", bill_id);
        OkHttpClientManager.postAsyn(Constants.GET_SUBTITLE_LIST, params, callback);
    }

    /**
     * 新增报表分组
     */
    public static void addGroup(String report_forms_group_title, String report_forms_group_notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Notes are sent only when not null.
        params.put("report_forms_group_title", report_forms_group_title);
        if (report_forms_group_notes != null)
            params.put("report_forms_group_notes", report_forms_group_notes);
        OkHttpClientManager.postAsyn(Constants.ADD_GROUP, params, callback);
    }

    /**
     * 新增客户分组
     */
    public static void addCustomerGroup(String title, String permission, String user_ids, String customer_category_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The permission goes every time, even null; user ids and category only when not empty.
        params.put("CustomerGroup[title]", title);
        params.put("CustomerGroup[permission]", permission);
        if (!StringUtils.isEmpty(user_ids))
            params.put("CustomerGroup[user_ids]", user_ids);
        if (!StringUtils.isEmpty(customer_category_id))
            params.put("CustomerGroup[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.ADD_CUSTOMER_GROUP, params, callback);
    }

    /**
     * 添加分组
     */
    public static void addAffairGroup(String affair_group_title, String affair_group_notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        // Notes are sent only when not null.
        params.put("affair_group_title", affair_group_title);
        if (affair_group_notes != null)
            params.put("affair_group_notes", affair_group_notes);
        OkHttpClientManager.postAsyn(Constants.ADD_AFFAIR_GROUP, params, callback);

    }
	public static void CustomerSetVisible(String objectKey, String permission, String userIds, final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("objectKey", objectKey);
		params.put("permission", permission);
		// For permission "2" userIds is always sent, "" when null; any other permission sends no
		// userIds.
		if("2".equals(permission)) {
			if(userIds != null)
				params.put("userIds", userIds);
			else
				params.put("userIds", "");
		}
		OkHttpClientManager.postAsyn(Constants.CUSTOMER_SET_VISIBLE, params, callback);
	}

	public static void CustomizedUpdate(String customizedId, String permission, String userIds, String viewPermission, String viewUserIds, final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("customized_id", customizedId);
		params.put("permission", permission);
		// Two independent rules: permission "2" adds user_ids and view_permission "2" adds
		// view_user_ids, each falling back to "" when null; both permission values are always
		// sent.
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
		// still sent. The callers pass the description third and the rules fourth; billName goes to
		// "bill_template".
		HashMap<String, String> params = getParams();
		params.put("bill_id", billKey);
		if(templateName != null)
			params.put("bill_desc", templateName);
		if(billName != null)
			params.put("bill_template", billName);
		if(billRemark != null)
			params.put("rules", billRemark);
		if(accountKey != null)
			params.put("sealAccount", accountKey);
		OkHttpClientManager.postAsyn(Constants.BILL_UPDATE, params, callback);
	}


	/**
	 * 前期设置
	 */
	public static void getBeginList(int page, String reportType, String statisticsType, MyResultCallback<BaseJson<ArrayList<ReportBeginSetting>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// statisticsType goes as report_forms_id and reportType as screen, each when not null; six
		// per page.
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
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.REPORT_FORMS_ACHIEVEMENTS_LIST, callback);
	}

	/**
	 * 权限
	 */
	public static void getAuth(final MyResultCallback<BaseJson<AuthBean, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.GET_MY_AUTH, callback);
	}


	/**
	 * 时间筛选数据
	 */
	public static void getTiemScreen(MyResultCallback<BaseJson<List<TimeBean>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.TIME_SCREEN, callback);
	}


	/**
	 * 前期设置 新增
	 */
	public static void addReportBegin(String customerKey, String begin_well, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// customerKey goes as begin_customer and begin_well as begin_cumulative.
		params.put("begin_customer", customerKey);
		params.put("begin_cumulative", begin_well);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_BEGIN_ADD, params, callback);
	}


	/**
	 * 前期设置 修改
	 */
	public static void updateReportBegin(String customerKey, String begin_well, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// A key without "@" is taken as an existing begin id and one with "@" as a customer key,
		// so "15" sends begin_id=15 while "2@15" sends begin_customer=2@15; customerKey must not
		// be null.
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
		HashMap<String, String> params = getParams();
		// periods goes as total_goal and customer as no_customer_tag on every call; groups and tag
		// only when not empty.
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
		// beginKey is sent as begin_id.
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
	 * The two-argument form adds customer_ids under screen_operation on the same endpoint.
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
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.ATTENDANCE_CONFIRM, callback);
	}

	/**
	 * 考勤 获取打卡设置列表
	 */
	public static void getAttendance(MyResultCallback<BaseJson<List<AttendanceBean>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.GET_ATTENDANCE_LIST, callback);
	}

	/**
	 * 考勤 删除
	 */
	public static void deleteAttendance(String attendance_id, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// attendance_id is the only field.
		params.put("attendance_id", attendance_id);
		OkHttpClientManager.postAsyn(Constants.DELETE_ATTENDANCE, params, callback);
	}

	public static void getAttendanceInfo(String attendance_id, MyResultCallback<BaseJson<AttendanceInfoBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// attendance_id is the only field.
		params.put("attendance_id", attendance_id);
		OkHttpClientManager.postAsyn(Constants.GET_ATTENDANCE_INFO, params, callback);
	}

	/**
	 * 考勤编辑（修改）
	 */
	public static void upDataAttendanceInfo(AttendanceInfoBean infoBean, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Id, name and time go every time; each weekday only when not null, so unset days are left
		// out.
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
		HashMap<String, String> params = getParams();
		// Same fields and weekday rule as upDataAttendanceInfo without the id.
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
		// statistics_type is sent as report_forms_id.
		params.put("report_forms_id", statistics_type);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_SCREEN, params, callback);
	}


	public static void getReportPrintScreen(String statisticsType, String key, int is_print, MyResultCallback<BaseJson<TransactionSheetForm, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("report_forms_id", statisticsType);
		// temporary_key is added only when not empty; is_print becomes text.
		if(!StringUtils.isEmpty(key)) {
			params.put("temporary_key", key);
		}

		params.put("is_print", String.valueOf(is_print));
		OkHttpClientManager.postAsyn(Constants.REPORT_PRINT_SCREEN, params, callback);
	}


	public static void updateReportFormScreen(String key, String statistics_type, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// key is sent as report_forms_id and statistics_type as froms_screen.
		params.put("report_forms_id", key);
		params.put("froms_screen", statistics_type);
		OkHttpClientManager.postAsyn(Constants.REPORT_FORMS_SCREEN_UPDATE, params, callback);
	}


	/**
	 * 获取角色 权限
	 */
	public static void getRoleSettings(String user_id, String modular, MyResultCallback<BaseJson<RoleSettingResponse, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both values go as given.
		params.put("user_id", user_id);
		params.put("modular", modular);
		OkHttpClientManager.postAsyn(Constants.GET_RULE_INFO, params, callback);
	}

	/*
	 * 修改角色 权限设置
	 */
	public static void updateRole(String user_id, List<RoleSettingBean> role, MyResultCallback<BaseJson<Void, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("user_id", user_id);
		// Each rule adds its name with "1" when checked and "0" when not; the loop runs after
		// user_id is put, so a rule named user_id would replace it, and a later duplicate name
		// replaces an earlier one. role must not be null.
		for(RoleSettingBean rule : role) {
			params.put(rule.name, rule.checked ? "1" : "0");
		}
		OkHttpClientManager.postAsyn(Constants.UPDATE_RULE_INFO, params, callback);
	}

	/*
	*下载报表
	*/
	public static void downLoadReport(String report_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		// Downloads to desFileDir from DOWNLOAD_REPORT plus the id, passing ".xls" to the
		// delegate; the next four helpers differ only in base URL and the ".png", ".pdf" or ".xls"
		// string passed.
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_REPORT + report_id, desFileDir, ".xls", callback);
	}

	/*
	*下载报表图片
	*/
	public static void downLoadReportPicture(String report_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_REPORT_PICTURE + report_id, desFileDir, ".png", callback);
	}

	/*
	*下载单据图片
	*/
	public static void downLoadBillPicture(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_PICTURE + bill_id, desFileDir, ".png", callback);
	}

	/*
	*下载单据pdf
	*/
	public static void downLoadBillPdf(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_PDF + bill_id, desFileDir, ".pdf", callback);
	}

	/*
	*下载单据Excel
	*/
	public static void downLoadBillExcel(String bill_id, String desFileDir, OkHttpClientManager.ResultCallback callback) {
		OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(Constants.DOWNLOAD_BILL_EXCEL + bill_id, desFileDir, ".xls", callback);
	}


	/*
	   单据模块
	    */
	public static void getBillList(String type, MyResultCallback<BaseJson<BillListResponse, ExtraIndex>> callback) {
		HashMap<String, String> params = getParams();
		// type is sent as modular.
		params.put("modular", type);
		OkHttpClientManager.postAsyn(Constants.GET_BILL_LIST, params, callback);
	}

	public static void setBillList(MyResultCallback<BaseJson<BillListResponse, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.SET_BILL_LIST, callback);
	}

	/*
	   获取单据信息
	    */
	public static void getBillInfo(String bill_id, MyResultCallback<BaseJson<BillInfoBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// bill_id is the only field.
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
		// permission and perUsers go every time, even null.
		params.put("perUsers", userIds);
		OkHttpClientManager.postAsyn(Constants.UPDATE_BILL_ROLE, params, callback);
	}

	/*
	   单据列表（print 为 2 时取预览列表）
	    */
	public static void getBillOrderList(String billId, int page, int recycle, int print, String preview_id, String key, String billOrderIds, final MyResultCallback<BaseJson<ArrayList<BillOrderItem>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// screen, bill_id and bill_order_ids are added only when not empty; recycle and page
		// always go.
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
		// print 2 uses the preview endpoint and sends no print field: a preview id raises the page
		// size to 1000, otherwise it is 6. Any other print value sends print and a page size of 6
		// to GET_BILL_ORDER_LIST. Example: print 2 with preview_id "" posts pageSize=6 to the
		// preview endpoint.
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
		// lavel is sent as froms_screen only when not empty.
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
		// dataIds is sent as tagId and type as operation.
		params.put("tagId", dataIds);
		params.put("operation", type);
		OkHttpClientManager.postAsyn(Constants.PRODUCT_BATCH_TAG, params, callback);
	}

	/**
	 * 单据快速打印
	 */
	public static void billQuickPrint(String isPrint, String title, String type, String data_ids, String userId, String bill_id, String bill_preview, MyResultCallback<BaseJson<BillOrderResponse, ?>> callback) {
		HashMap<String, String> params = getParams();
		// All seven values go as given; title is sent as bill_explain.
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
		// The ids go under the singular key bill_order_id.
		params.put("bill_order_id", bill_order_ids);
		params.put("is_print", is_print);
		params.put("printer_user_id", userId);
		OkHttpClientManager.postAsyn(Constants.BILL_PREVIEW_ADD_ORDER, params, callback);
	}

	public static void quickAddtag(String dataid, String id, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// dataid goes as data_ids and id as tagId.
		params.put("data_ids", dataid);
		params.put("tagId", id);
		OkHttpClientManager.postAsyn(Constants.QUICK_ADD_TAG, params, callback);
	}

	/**
	 * 修改打印者
	 */
	public static void uptdatePrinter(String ids, MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The ids go as printer_user_ids.
		params.put("printer_user_ids", ids);
		OkHttpClientManager.postAsyn(Constants.UPDATE_PRINTER, params, callback);
	}
	/**
	 * 单据作废
	 */
	public static void wasteOrder(String bill_order_id, MyResultCallback<BaseJson<Void, ?>> callback) {
		HashMap<String, String> params = getParams();
		// bill_order_id is the only field.
		params.put("bill_order_id", bill_order_id);
		OkHttpClientManager.postAsyn(Constants.SET_BILL_ORDER_WASTE, params, callback);
	}


	/**
	 * 创建单据 待处理项目列表
	 */
	public static void getBillWaitList(int page, final String id, MyResultCallback<BaseJson<ArrayList<BillAffair>, ?>> callback){
		HashMap<String, String> params = getParams();
		// Six per page; id is sent as bill_id.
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
		HashMap<String, String> params = getParams();
		// Posts to PRODUCT_ON like product_On, but with no operType and every shop field sent as
		// given; productMaterial goes as product_shop_material.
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
		// is_approve is sent as type and ids as bill_affairIds.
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
		HashMap<String, String> params = getParams();
		// Each company field is concatenated with "", so null fields are sent as "null"; the icon,
		// as company_copy, and the program are sent only when not null.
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

    /**
     * 查询分产品和产品的列表
     * @param callback
     */
    public static void houseList(int page, String modular, String gather, ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns_choose, Boolean record_condition, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        // Eight per page; gather is added only when not empty.
        params.put("page",  page + "");
        params.put("pageSize",  "8");
        params.put("modular",  modular);
        if (!StringUtils.isEmpty(gather)) {
            params.put("gather",  gather);
        }
        // record_condition is a Boolean, so passing null throws when it is unboxed here.
        if (record_condition) {
            params.put("recordCondition", "1");
        }
        // columns_choose must not be null, since isEmpty is called on it.
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_PRODUCT_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_MACHINE_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME) {
                    // For product, machine and collection-name controls, a column with a non-empty
                    // column_name sends its value under that name; one without a name sends
                    // column_unit_key under the key of its first unit.
                    if(columns_choose.get(i).column_name!=null &&!"".equals(columns_choose.get(i).column_name)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                    }else {
                        // This branch needs column_unit to hold at least one entry, since get(0)
                        // is read directly.
                        params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                    }
                } else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_HISTORY_LIST) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_NORMAL) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    // "column_unit_key" is a fixed key, so with two control-0 columns the second
                    // one's unit key replaces the first. Two columns that share a column_name also
                    // overwrite each other, and the later one wins. A column without units sends
                    // no unit key.
                    if (!ListUtils.isEmpty(columns_choose.get(i).column_unit)) {
                        params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                    }
                }else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_LONG) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }
            }
        }else {
            // With no columns the map receives an entry whose key and value are both empty
            // strings.
            params.put("",  "");
        }
        OkHttpClientManager.postAsyn(Constants.HOUSE_INVENTORY_lIST, params, callback);
    }

    public static void houseListOne(String inventory_id, String modular, String gather, MyResultCallback<HouseFormsJson> callback){
        // Same endpoint as houseList, narrowed to one inventory_id, with modular and gather added
        // only when not empty and no page or columns.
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
        // Same column rules as houseList at five per page, without gather or record_condition;
        // columns_choose must not be null.
        HashMap<String , String> params = getParams();
        params.put("page",  page + "");
        params.put("pageSize",  "5");
        params.put("modular",  modular);
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_PRODUCT_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_MACHINE_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME) {
                    if(columns_choose.get(i).column_name!=null &&!"".equals(columns_choose.get(i).column_name)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                    }else {
                        params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                    }
                } else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_HISTORY_LIST) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_NORMAL) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    if (!ListUtils.isEmpty(columns_choose.get(i).column_unit)) {
                        params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                    }
                }else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_LONG) {
                    params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                }
            }
        }else {
            params.put("",  "");
        }
        OkHttpClientManager.postAsyn(Constants.PRICE_INVENTORY_lIST, params, callback);
    }

    public static void priceListOne(String inventory_id, String modular, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        // inventory_id always; modular only when not empty.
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
        // Delegates with is_detail false, so the is_detail key is not sent.
        historicalData(affair_id, screen, false, callback);
    }
    public static void historicalData(String affair_id, String screen, boolean is_detail, MyResultCallback<HouseFormsJson> callback){
        HashMap<String , String> params = getParams();
        // screen goes every time, affair_id only when not empty and is_detail=1 only when asked
        // for.
        params.put("screen",  screen);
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
        // equals("") is called on inventory_id and inventory_data, so neither may be null; each is
        // sent only when not empty, while the user ids and other_data go every time.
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
        // Both values go as given.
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
        HashMap<String , String> params = getParams();
        // Logs the column count before building and the whole map afterwards.
        Log.i("log","columns_choose.size==================================" +columns_choose.size() );
        if (!columns_choose.isEmpty()) {
            for (int i = 0; i < columns_choose.size(); i++) {
                Log.d("houseInventoryAdd", "houseInventoryAdd: " + columns_choose.get(i).column_control + columns_choose.get(i).column_title);
                if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_PRODUCT_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_MACHINE_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME) {
                    // For product, machine and collection-name controls the unit key comes first
                    // here: a non-empty column_unit_key is sent under the first unit's key, and
                    // only otherwise the named value, when not empty. houseList checks column_name
                    // first instead.
                    if(columns_choose.get(i).column_unit_key!=null &&!"".equals(columns_choose.get(i).column_unit_key)) {
                        if (!StringUtils.isEmpty(columns_choose.get(i).column_unit_key)) {
                            params.put(columns_choose.get(i).column_unit.get(0).key, columns_choose.get(i).column_unit_key );
                        }
                    }else {
                        if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                            params.put(columns_choose.get(i).column_name, columns_choose.get(i).getColumn_name_value());
                        }
                    }
                } else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_HISTORY_LIST || columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_LONG) {
                    // History and long-text columns are sent only when their value is not empty.
                    if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                    }
                }else if (columns_choose.get(i).column_control == TransactionSheetForm.ITEM_TEXT_NORMAL) {
                    // A control-0 column adds its unit key only when it has a value and units, so
                    // an empty column sends neither entry.
                    if (!StringUtils.isEmpty(columns_choose.get(i).column_name_value)) {
                        params.put(columns_choose.get(i).column_name, columns_choose.get(i).column_name_value);
                        if (!ListUtils.isEmpty(columns_choose.get(i).column_unit)) {
                            params.put("column_unit_key", columns_choose.get(i).column_unit.get(0).key);
                        }
                    }
                }
            }
        }
        // The empty-key entry is added on every call here, not only when there are no columns as
        // in houseList.
        params.put("",  "");
        if (!StringUtils.isEmpty(record)) {
            params.put("record", record);
        }
        Log.i("log","columns_choose.size==================================" +params.toString() );
        OkHttpClientManager.postAsyn(Constants.HOUSE_INVENTORY_ADD, params, callback);
    }

    public static void affairGroupList(MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // The map holds only the empty-key entry.
        params.put("",  "");
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_LIST, params, callback);
    }

    public static void affairGroupDelete(String affair_group_id , MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        // affair_group_id is the only field.
        params.put("affair_group_id",  affair_group_id);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_DELETE, params, callback);
    }

    public static void affairGroupUpdate(String affair_group_id, String affair_group_title, String affair_group_notes ,MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("affair_group_id",  affair_group_id);
        // Title and notes go every time, even null.
        params.put("affair_group_title",  affair_group_title);
        params.put("affair_group_notes",  affair_group_notes);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_GROUP_UPDATE, params, callback);
    }

    public static void affairGroupAdd(String affair_group_title, String affair_group_notes ,MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        // Title and notes go every time, even null.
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
        // All six values go every time, six per page.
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
        // The map holds only the empty-key entry.
        params.put("", "");
        OkHttpClientManager.postAsyn(Constants.INVENTORY_INITIAL_LIST, params, callback);
    }

    public static void getInventoryList(String inventory_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // inventory_id is the only field.
        params.put("inventory_id",  inventory_id);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_LIST, params, callback);
    }

    public static void getInventoryPriceList(String inventory_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // inventory_id is the only field.
        params.put("inventory_id",  inventory_id);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_PRICE_LIST, params, callback);
    }

    public static void getInventoryUpdate(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns, String inventory_id, MyResultCallback<BaseJson<Object, ?>> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : columns) {
            // A column whose value getter returns null is skipped entirely; past this check,
            // values are put without an empty check, and product-type columns prefer
            // column_unit_key when it is non-empty.
            if (bean.getColumn_name_value() == null) {
                continue;
            }
            if (bean.column_control == TransactionSheetForm.ITEM_PRODUCT_LIST || bean.column_control == TransactionSheetForm.ITEM_MACHINE_LIST || bean.column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME) {
                if(bean.column_unit_key!=null &&!"".equals(bean.column_unit_key)) {
                    params.put(bean.column_unit.get(0).key, bean.column_unit_key );
                }else {
                        params.put(bean.column_name, bean.getColumn_name_value());
                }
            } else if (bean.column_control == TransactionSheetForm.ITEM_HISTORY_LIST || bean.column_control == TransactionSheetForm.ITEM_TEXT_LONG) {
                params.put(bean.column_name, bean.column_name_value);
            }else if (bean.column_control == TransactionSheetForm.ITEM_TEXT_NORMAL) {
                params.put(bean.column_name, bean.column_name_value);
                if (!ListUtils.isEmpty(bean.column_unit)) {
                    params.put("column_unit_key", bean.column_unit.get(0).key);
                }
            }
        }
        OkHttpClientManager.postAsyn(Constants.INVENTORY_UPDATE, params, callback);
    }

    public static void getInventoryUpdate(String inventory_id, String status, String modular, MyResultCallback<BaseJson<Object, ?>> callback) {
        // Shares the name and INVENTORY_UPDATE endpoint with the column overload but sends status
        // and modular instead of columns.
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        params.put("status",  status);
        params.put("modular", modular);
        OkHttpClientManager.postAsyn(Constants.INVENTORY_UPDATE, params, callback);
    }

    public static void getInventoryInfo(String modular, String inventory_id , MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        params.put("inventory_id",  inventory_id);
        // modular is added only when not empty.
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular",  modular);
        }
        OkHttpClientManager.postAsyn(Constants.INVENTORY_INFO, params, callback);
    }

    public static void getInventoryListUpdate(String inventory_record_id, String inventory_quantity, String inventory_quantity_unit, String record_time, String notes , MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // Update sends inventory_record_id and add below sends inventory_id; the other four fields
        // match and go as given.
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
        // screen is sent as affair_data_id and only when not empty; the ints become text.
        params.put("work_type", work_type+"");
        params.put("page", page+"");
        params.put("pageSize", pageSize+"");
        if (!StringUtils.isEmpty(screen)) {
            params.put("affair_data_id", screen);
        }
        OkHttpClientManager.postAsyn(Constants.WORK_LIST, params, callback);
    }

    public static void getWorkDetail(String work_id , MyResultCallback<BaseJson<WorkDetailBean, ?>> callback) {
        HashMap<String , String> params = getParams();
        // work_id is the only field.
        params.put("work_id",  work_id);
        OkHttpClientManager.postAsyn(Constants.WORK_INFO, params, callback);
    }

    public static void getOrderInfo(String data_id,int order_dir,int page,int pageSize, MyResultCallback<BaseJson<List<WorkReplyBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        // The int order, page and size become text.
        params.put("data_id",  data_id);
        params.put("orderDir",  order_dir+"");
        params.put("pageSize",  pageSize+"");
        params.put("page",  page+"");
        OkHttpClientManager.postAsyn(Constants.ORDER_INFO, params, callback);
    }

    public static void getOrderWork(String data_id , MyResultCallback<BaseJson<ArrayList<OrderDateBean.DocumentaryBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        // data_id is the only field.
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.ORDER_WORK, params, callback);
    }

    public static void getWorkReplyList(String work_id,int order_dir,int page,int pageSize, MyResultCallback<BaseJson<List<WorkReplyBean>, ?>> callback) {
        HashMap<String , String> params = getParams();
        // The int order, page and size become text.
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
        // data_id is added only when not empty; status is always sent as screen.
        if (!StringUtils.isEmpty(data_id)) {
            params.put("data_id",  data_id);
        }
        params.put("screen",  status);
        OkHttpClientManager.postAsyn(Constants.DOCUMENTARY_LIST, params, callback);
    }
    public static void getSimpleCompanyOrderList(String key, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // key is the only field.
        params.put("key",  key);
        OkHttpClientManager.postAsyn(Constants.SIMPLE_DOCUMENTARY_LIST, params, callback);
    }
    public static void getFastInputNumList(String key, String customized_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // Both values go as given.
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
        // Both ids go as given.
        params.put("machine_id",  machine_id);
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.MACHINE_SET_WAIT, params, callback);
    }

    public static void getWorkFrequentlyAffairList(String work_type, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // work_type is already a String, so the concatenation only turns null into "null".
        params.put("work_type", work_type+"");
        OkHttpClientManager.postAsyn(Constants.WORK_FREQUENTLY_AFFAIR_LIST, params, callback);
    }

    public static void getWorkAffairList(MyResultCallback<?> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.WORK_AFFAIR_LIST,callback);
    }

    public static void addWorkFrequentlyAffair(String affair_id, String work_type, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // Add and remove send the same two fields to different endpoints.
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
        // affair_id is the only field.
        params.put("affair_id",  affair_id);
        OkHttpClientManager.postAsyn(Constants.GET_WORK_AFFAIR_SHEET_FORM, params, callback);
    }

    public static void addWork(String work_type, String raw, MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String , String> params = getParams();
        // raw goes as given.
        params.put("work_type",  work_type);
        params.put("raw",  raw);
        OkHttpClientManager.postAsyn(Constants.ADD_WORK, params, callback);
    }

    public static void getWorkReminderInfo(String work_id, MyResultCallback<BaseJson<WorkSubmitBean.ReminderBean,?>> callback) {
        HashMap<String , String> params = getParams();
        // work_id is the only field.
        params.put("work_id",  work_id);
        OkHttpClientManager.postAsyn(Constants.WORK_REMINDER_INFO, params, callback);
    }

    public static void getWorkAffairDetail(String data_id, MyResultCallback<?> callback) {
        HashMap<String , String> params = getParams();
        // data_id is the only field.
        params.put("data_id",  data_id);
        OkHttpClientManager.postAsyn(Constants.GET_WORK_AFFAIR_DETAIL, params, callback);
    }

    public static void getDocumentaryId(MyResultCallback<BaseJson<CompanyOrdersListPresenter.DcumentaryId,?>> callback) {
        // Uses the postAsyn overload that takes a string, passing "", instead of a parameter map;
        // getPrintEmployee and getNotificationEmployee do the same.
        OkHttpClientManager.postAsyn(Constants.GET_DOCUMENTAGRY_ID,"",callback);
    }

    public static void reSetPassword(String oldPass, String newPass, String password_type, MyResultCallback<BaseJson<?,?>> callback) {
        HashMap<String, String> params = getParams();
        // All three values go as given.
        params.put("newPass",newPass);
        params.put("oldPass",oldPass);
        params.put("password_type",password_type);
        OkHttpClientManager.postAsyn(Constants.UPADATA_PASSWORD, params, callback);
    }

    public static void forceSetPassword(String oldPass, String newPass, String userName, MyResultCallback<BaseJson<?,?>> callback) {
        // Same pattern as login: the fields and device id go into one map, which is serialized
        // with Gson, encrypted with AESUtils, and posted as the single field data.
        HashMap<String, String> params = getParams();
        params.put("oldPass",oldPass);
        params.put("newPass",newPass);
        params.put("userName",userName);
        params.put("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        String json = new Gson().toJson(params,HashMap.class);
        String encrypt = AESUtils.encrypt(json, "YOUR_AES_KEY_HERE");

        HashMap<String, String> params1 = getParams();
        params1.put("data",encrypt);

        OkHttpClientManager.postAsyn(Constants.CHANGE_PASSWORD, params1, callback);
    }


    public static void reSetReportPassword(String new_report_password, String reportPassword, String report_password_type, MyResultCallback<BaseJson<?, ?>> responseabj) {
        String url = Constants.UPADATA_REPORT_PASSWORD;
        HashMap<String, String> params = getParams();
        // new_report_password is sent as user_password and reportPassword as report_password.
        params.put("user_password", new_report_password);
        params.put("report_password", reportPassword);
        params.put("report_password_type", report_password_type);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void findPassword(HashMap<String, String> map, boolean isSet, MyResultCallback<?> responseabj) {
        // deviceId is added to the caller's own map before serializing, so that map keeps the key
        // after the call. isSet picks FIND_PASSWORD_SET over FIND_PASSWORD; both receive the
        // single encrypted data field.
        map.put("deviceId", PushServiceFactory.getCloudPushService().getDeviceId());
        String userJson = new Gson().toJson(map, HashMap.class);
        String encrypted = AESUtils.encrypt(userJson, "YOUR_AES_KEY_HERE");
        HashMap<String, String> params = getParams();
        params.put("data", encrypted);
        if (isSet) {
            OkHttpClientManager.postAsyn(Constants.FIND_PASSWORD_SET, params, responseabj);
        } else {
            OkHttpClientManager.postAsyn(Constants.FIND_PASSWORD, params, responseabj);
        }
    }

    public static void getPrintEmployee(MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>> responseabj) {
        // Posts "" in place of a map.
        String url = Constants.PRINTER_LIST;
        OkHttpClientManager.postAsyn(url, "", responseabj);
    }

    public static void getNotificationEmployee(MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>> responseabj) {
        // Posts "" in place of a map.
        String url = Constants.NOTIFICATION_LIST;
        OkHttpClientManager.postAsyn(url, "", responseabj);
    }

    public static void openFirePush(String userId, MyResultCallback<BaseJson<?, ?>> responseabj) {
        String url = Constants.OPEN_FIRE_PUSH;
        HashMap<String, String> params = getParams();
        // userId is sent as user_id.
        params.put("user_id", userId);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void getCustomerVisibale(String id, MyResultCallback<?> responseabj) {
        String url = Constants.CUSTOMER_VISIBALE;
        HashMap<String, String> params = getParams();
        // id is sent as objectKey.
        params.put("objectKey", id);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void getUserVisible(String id, MyResultCallback<?> responseabj) {
        String url = Constants.USER_USERIBALE;
        HashMap<String, String> params = getParams();
        // id is sent as userId.
        params.put("userId", id);
        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void SetUserVisible(String id, String permission, String ziguan_people, MyResultCallback<?> responseabj) {
        String url = Constants.SET_USER_USERIBALE;
        HashMap<String, String> params = getParams();
        params.put("userId", id);
        params.put("permission", permission);
        // For permission "2" objectKeys always goes, "" when empty; other permissions send none.
        if ("2".equals(permission)) {
            if (StringUtils.isEmpty(ziguan_people)) {
                params.put("objectKeys", "");
            } else {
                params.put("objectKeys", ziguan_people);
            }
        }


        OkHttpClientManager.postAsyn(url, params, responseabj);
    }

    public static void updataDetachable(String formId, JSONObject json, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("data_id", formId);
        // data carries the JSON object's text and is sent only when json is not null.
        if (json != null) {
            params.put("data", json.toString());
        }
        String url = Constants.UPDATA_DETACHABLE;
        OkHttpClientManager.postAsyn(url, params, responseabj);

    }

    public static void deleteAccount(String accountId, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // account_id is the only field.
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
        // account_id is the only field.
        params.put("account_id", accountId);
        OkHttpClientManager.postAsyn(Constants.GET_ACCOUNT_INFO, params, responseabj);
    }

    public static void accountUpdate(String accountId, String accountName, String permission, List<EmployeeUsersBean> users, String accountBankName, String accountBankNumber, String accountCumulative, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Id and permission go every time; name, bank name, bank number and cumulative only when
        // not null.
        params.put("account_id", accountId);
        params.put("permission", permission);
        if (accountName != null)
            params.put("account_name", accountName);
        if (accountBankName != null)
            params.put("account_bank_name", accountBankName);
        if (accountBankNumber != null)
            params.put("account_bank_number", accountBankNumber);
        if (accountCumulative != null)
            params.put("account_cumulative", accountCumulative);
        // For permission "2" with at least one user, ids are joined with commas skipping empty
        // ones, so users "4", "" and "9" give "4,9"; if every id is empty, see_user_ids goes as
        // "".
        if ("2".equals(permission) && !ListUtils.isEmpty(users)) {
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

        // Same field and user-joining rules as accountUpdate without the account id.
        HashMap<String, String> params = getParams();
        params.put("permission", permission);
        if (accountName != null)
            params.put("account_name", accountName);
        if (accountBankName != null)
            params.put("account_bank_name", accountBankName);
        if (accountBankNumber != null)
            params.put("account_bank_number", accountBankNumber);
        if (accountCumulative != null)
            params.put("account_cumulative", accountCumulative);
        if ("2".equals(permission) && !ListUtils.isEmpty(users)) {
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
        // All three go as given.
        params.put("merge_account_id", mergeAccountId);
        params.put("account_id", accountId);
        params.put("transfer_cumulative", transferCumulative);
        OkHttpClientManager.postAsyn(Constants.ACCOUNT_MERGE, params, responseabj);
    }

    public static void getBillScreen(String data_id, int page, String screen, String receivables_mode, String affair_id, String bill_id, MyResultCallback<BaseJson<BillScreenResponse, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // screen, data_id, affair_id and bill_id are added only when not empty; receivables_mode
        // always goes, six per page.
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
        params.put("page", page + "");
        params.put("pageSize", "6");
        OkHttpClientManager.postAsyn(Constants.GET_ORDER_SCREEN_LIST, params, responseabj);
    }

    public static void getBillNumber(String bill_id, MyResultCallback<BaseJson<NumberBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // bill_id is the only field.
        params.put("bill_id", bill_id);
        OkHttpClientManager.postAsyn(Constants.GET_NUMBER_DEFINED, params, responseabj);
    }

    public static void setBillNumber(String bill_id, String bill_number_user_defined, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Both values go as given.
        params.put("bill_id", bill_id);
        params.put("bill_number_user_defined", bill_number_user_defined);
        OkHttpClientManager.postAsyn(Constants.SET_NUMBER_DEFINED, params, responseabj);
    }

    public static void getFrequentlyList(MyResultCallback<BaseJson<List<EmployeeUsersBean>, ?>> responseabj) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_FREQUENTLY_LIST, responseabj);
    }

    public static void setFrequentlyList(String inventory_user_ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // The ids go as given.
        params.put("inventory_user_ids", inventory_user_ids);
        OkHttpClientManager.postAsyn(Constants.SET_FREQUENTLY_LIST, params, responseabj);
    }

    public static void setInventories(String affair_data_ids, String warehouse_type, String inventory_user_ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("affair_data_ids", affair_data_ids);
        params.put("warehouse_type", warehouse_type);
        // inventory_user_ids is added only when not empty.
        if (!StringUtils.isEmpty(inventory_user_ids)) {
            params.put("inventory_user_ids", inventory_user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.SET_INVENTORY_GENERATES, params, responseabj);
    }

    public static void getNoticeList(MyResultCallback<BaseJson<List<MessageBean>, ?>> responseabj) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_NOTICE_LIST, responseabj);
    }

    public static void updataNotice(String ids, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // ids is the only field.
        params.put("ids", ids);
        OkHttpClientManager.postAsyn(Constants.UPDATA_NOTICE_LIST, params, responseabj);
    }

    public static void updateScreen(String column_id_str, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // column_id_str is sent as column_ids.
        params.put("column_ids", column_id_str);
        OkHttpClientManager.postAsyn(Constants.UPDATA_FILTER_SCREEN, params, responseabj);
    }

    public static void deleteModel(String model_id, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // The id goes under MachineModel[model_id].
        params.put("MachineModel[model_id]", model_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_MODEL, params, responseabj);
    }

    public static void productSimpleList(String screen, List<ScreenColumnBean> filter_list, String get_image_list, MyResultCallback<BaseJson<List<ValueProductDetail>, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // screen and get_image_list are added only when not empty.
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        if (!StringUtils.isEmpty(get_image_list)) {
            params.put("get_image_list", get_image_list);
        }
        if (!ListUtils.isEmpty(filter_list)) {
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
                        // This key group also holds controls 20, 21 and 26, and the value group 22
                        // to 25, unlike collection_search; other controls add nothing.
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
        // The method depends on content: with no screen, no image flag and no matching column the
        // map is empty and goes through getAsyn; any entry switches to postAsyn.
        if (params.isEmpty()) {
            OkHttpClientManager.getAsyn(Constants.PRODUCT_SIMPLE_LIST, params, responseabj);
        } else {
            OkHttpClientManager.postAsyn(Constants.PRODUCT_SIMPLE_LIST, params, responseabj);
        }
    }

    public static void collection_simple_list(String screen, List<CollectionFilterActivity.Column> filter_list, MyResultCallback<BaseJson<List<JsonCollection>, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // screen is added only when not empty.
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
                        // Here control 20 sends the key and controls from 22 up add nothing; the
                        // request is always posted.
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
        // getParams is called through the class name; the result is the same fresh map.
        HashMap<String, String> params = OKHttpUtils.getParams();
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.ALL_RECORD_LIST, params, responseabj);
    }

    public static void getCustomizedList(MyResultCallback<BaseJson<List<CustomizedListBean>, ?>> responseabj) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_CUSTOMIZED_LIST, responseabj);
    }

    public static void getCustomizedInfo(String customized_id, MyResultCallback<BaseJson<CustomizedVisibleBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // customized_id is the only field.
        params.put("customized_id", customized_id);
        OkHttpClientManager.postAsyn(Constants.GET_CUSTOMIZED_INFO, params, responseabj);
    }

    public static void getFastList(String screen, String customized_id, int page, MyResultCallback<BaseJson<FastBeans, TransactionDataSimple.Extra>> responseabj) {
        HashMap<String, String> params = getParams();
        // Six per page; screen only when not empty.
        params.put("customized_id", customized_id);
        params.put("page", page + "");
        params.put("pageSize", "6");
        if (!StringUtils.isEmpty(screen)) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_LIST, params, responseabj);

    }

    public static void getFastInputInfo(String fast_input_id, MyResultCallback<BaseJson<FastInfobean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // fast_input_id is the only field.
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_INFO, params, responseabj);
    }

    public static void getFastInputForm(String customized_id, MyResultCallback<BaseJson<FastInfobean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // customized_id is the only field.
        params.put("customized_id", customized_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_FORM, params, responseabj);
    }

    public static void getReminderInfo(MyResultCallback<BaseJson<ReminderBean, ?>> responseabj) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_REMINDER_INFO, responseabj);
    }

    public static void updateReminderInfo(ReminderBean reminderBean, MyResultCallback<? extends BaseJson<ReminderBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // A null bean posts an empty map; otherwise each setting is sent only when not empty.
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


    public static void getAffairPriceReminder(String affair_id, String screen, MyResultCallback<? extends BaseJson<ReminderInfoBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("affair_id", affair_id);
        // screen is sent only when not null.
        if (screen != null) {
            params.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.AFFAIR_PRICE_REMINDER, params, responseabj);
    }

    public static void fastAdd(String fast_str, MyResultCallback<BaseJson<FastBeanResponse, ?>> responseabj) {
        // fastAdd and fastAdd1 send the same data field to FAST_INPUT_ADD and differ only in
        // callback type; updatefast and updatefast1 pair up the same way.
        HashMap<String, String> params = getParams();
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_ADD, params, responseabj);
    }

    public static void fastAdd1(String fast_str, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        params.put("data", fast_str);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_ADD, params, responseabj);
    }

    public static void stepTransfer(String affairId, String stepId, String myStepId, MyResultCallback<BaseJson<?, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // affairId keeps its camel-case key, stepId goes as step_id and myStepId as from_step_id.
        params.put("affairId", affairId);
        params.put("step_id", stepId);
        params.put("from_step_id", myStepId);
        OkHttpClientManager.postAsyn(Constants.STEP_TRANSFER, params, responseabj);
    }

    public static void updatefast(String fast_input_id, String fast_str, MyResultCallback<BaseJson<FastBeanResponse, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // Both values go as given.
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
        // fast_input_id is the only field.
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_DELETE, params, responseabj);
    }

    public static void completeFastInput(String fast_input_id, MyResultCallback<BaseJson<FastBean, ?>> responseabj) {
        HashMap<String, String> params = getParams();
        // fast_input_id is the only field.
        params.put("fast_input_id", fast_input_id);
        OkHttpClientManager.postAsyn(Constants.FAST_INPUT_COMPLETE, params, responseabj);
    }


	public static void getShareList(int page,
			final MyResultCallback<BaseJson<Share, ShareListBean.Extra>> callback) {
		HashMap<String, String> params = getParams();
		// Ten per page.
		params.put("page", page + "");
		params.put("pageSize", "10");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_LIST, params,
				callback);
	}

	public static void shareInfo(String shareId,
			final MyResultCallback<BaseJson<ShareListBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The empty-string concatenation sends a null id as "null".
		params.put("share_id", shareId + "");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_INFO, params,
				callback);
	}

	public static void shareDelete(String shareId,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// The empty-string concatenation sends a null id as "null".
		params.put("share_id", shareId + "");
		OkHttpClientManager.postAsyn(Constants.PRODUCT_SHARE_DELETE, params,
				callback);
	}

	public static void product_search3(String shareId, String cabinetId,
			final MyResultCallback<BaseJson<ValuePagerS<ValueProductDetail>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Share and cabinet ids are added only when not empty; the page size is 150 and no page is
		// sent, on the same PRODUCT_SEARCH endpoint as product_search.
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
		// Ten per page.
		params.put("page", page + "");
		params.put("pageSize", "10");
		OkHttpClientManager
				.postAsyn(Constants.PAUSE_REASON, params, callback);
	}

	public static void getPauseRule(
			final MyResultCallback<BaseJson<List<PauseReason>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.PAUSE_RULE, callback);
	}

	public static void delete_pause_reason(String stopReasonId,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// stop_reason_id is the only field.
		params.put("stop_reason_id", stopReasonId);
		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_DELETE, params,
				callback);
	}

	public static void getPauseInfo(String stopReasonId,
			final MyResultCallback<BaseJson<PauseReasonBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// stop_reason_id is the only field.
		params.put("stop_reason_id", stopReasonId);
		OkHttpClientManager.postAsyn(Constants.PAUSE_REASON_INFO, params,
				callback);
	}

	public static void getRuleInfo(String machineId,
			final MyResultCallback<BaseJson<PauseReasonBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// machine_id is the only field.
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

		// For permission "2" with users, non-empty user ids are joined with commas, so "1", "" and
		// "6" give "1,6"; with no users or another permission no user_ids key goes.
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
		// Same joining as pauseReasonAdd, plus the reason id, posted to the update endpoint.
		params.put("stop_reason_id", stopReasonId);
		params.put("permission", permission);
		params.put("stop_reason_name", stopReasonName);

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
		// Keyed by machine_id with no reason name; user ids are joined as in pauseReasonAdd.
		params.put("machine_id", machineId);
		params.put("permission", permission);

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
		OkHttpClientManager.getAsyn(Constants.AFFAIR_STOP_REASON, callback);
	}

	public static void getAffairProduct(String machine_id,
			final MyResultCallback<? extends BaseJson<MachineProductBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// machine_id is the only field.
		params.put("machine_id", machine_id);
		OkHttpClientManager.postAsyn(Constants.MACHINE_PRODUCT, params,
				callback);
	}

	public static void enablePassword(
			final MyResultCallback<BaseJson<ReportPasswordInfoBean, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.ENABLE_PASSWORD, callback);
	}

	public static void costAccountingUpdate(String data_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both values go as given.
		params.put("data_id", data_id);
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.ACCOUNTING_UPDATE, params,
				callback);
	}

	public static void getInventoryQuantity_unit(String record_time,
			String inventory_id,
			final MyResultCallback<BaseJson<InventoryQuantity, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both values go as given.
		params.put("inventory_id", inventory_id);
		params.put("record_time", record_time);
		OkHttpClientManager.postAsyn(Constants.ACQUIRE_QUANTITY, params,
				callback);
	}

	public static void getInventoryPriceUpdate(String record_id,
			String inventory_price, String record_time, String notes,
			final MyResultCallback<BaseJson<InventoryBackBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// record_id is sent as inventory_price_record_id.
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
		// All five values go as given.
		params.put("inventory_id", inventory_id);
		params.put("record_time", record_time);
		params.put("inventory_price", inventory_price);
		params.put("notes", notes);
		params.put("inventory_price_unit", inventory_price_unit);
		OkHttpClientManager.postAsyn(Constants.PRICE_RECORD_ADD, params,
				callback);
	}

	public static void deletePriceRecord(String record_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// record_id is sent as inventory_price_record_id.
		params.put("inventory_price_record_id", record_id);
		OkHttpClientManager.postAsyn(Constants.PRICE_RECORD_DELETE, params,
				callback);
	}

	public static void getOfferPriceList(
			final MyResultCallback<BaseJson<List<OfferPriceBean>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.OFFER_PRICE_LIST, callback);
	}

	public static void deleteOfferPrice(String offer_price_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// offer_price_id is the only field.
		params.put("offer_price_id", offer_price_id);
		OkHttpClientManager.postAsyn(Constants.OFFER_PRICE_DELETE, params,
				callback);
	}

	public static void offerPriceUpdate(String offer_price_id,
			String offer_price_des, String permission,
			List<EmployeeUsersBean> userlist, String offer_price_number,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		params.put("offer_price_id", offer_price_id);
		// Description, number and permission are sent only when not empty; see_user_ids follows
		// the joining rule used in accountUpdate.
		if (!StringUtils.isEmpty(offer_price_des)) {
			params.put("offer_price_des", offer_price_des);
		}
		if (!StringUtils.isEmpty(offer_price_number)) {
			params.put("offer_price_number", offer_price_number);
		}
		if (!StringUtils.isEmpty(permission)) {
			params.put("permission", permission);
		}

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
		// Same rules as offerPriceUpdate without the id.
		if (!StringUtils.isEmpty(offer_price_des)) {
			params.put("offer_price_des", offer_price_des);
		}
		if (!StringUtils.isEmpty(offer_price_number)) {
			params.put("offer_price_number", offer_price_number);
		}
		if (!StringUtils.isEmpty(permission)) {
			params.put("permission", permission);
		}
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
		// Eight per page.
		params.put("page", page + "");
		params.put("pageSize", "8");
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_LIST, params,
				callback);
	}

	public static void deleteCostFloat(String offer_cost_float_id,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// offer_cost_float_id is the only field.
		params.put("offer_cost_float_id", offer_cost_float_id);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_DELETE, params,
				callback);
	}

	public static void getFloatInfo(String offer_cost_float_id,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// offer_cost_float_id is the only field.
		params.put("offer_cost_float_id", offer_cost_float_id);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_INFO, params,
				callback);
	}

	public static void updateCostFloat(String offer_cost_float_id,
			String offer_cost_float_number, String product_ids,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// All three go as given.
		params.put("offer_cost_float_id", offer_cost_float_id);
		params.put("offer_cost_float_number", offer_cost_float_number);
		params.put("product_ids", product_ids);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_UPDATE, params,
				callback);
	}

	public static void addCostFloat(String offer_cost_float_number,
			String product_ids,
			final MyResultCallback<BaseJson<CostFloatBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
		params.put("offer_cost_float_number", offer_cost_float_number);
		params.put("product_ids", product_ids);
		OkHttpClientManager.postAsyn(Constants.COST_FLOAT_ADD, params,
				callback);
	}

	public static void getCostEntryList(
			final MyResultCallback<BaseJson<List<CostEntryBean>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.COST_ENTRY_LIST, callback);
	}

	public static void CostEntryUpdate(String column_ids,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// column_ids is the only field.
		params.put("column_ids", column_ids);
		OkHttpClientManager
				.postAsyn(Constants.COST_ENTRY_UPDATE, params, callback);
	}

	public static void getSetInfo(
			String customized_id,
			final MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// customized_id is the only field.
		params.put("customized_id", customized_id);
		OkHttpClientManager.postAsyn(Constants.FAST_SET_INFO, params, callback);
	}

	public static void updateFastSet(String customized_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
		params.put("customized_id", customized_id);
		params.put("data", data);
		OkHttpClientManager
				.postAsyn(Constants.FAST_SET_UPDATE, params, callback);
	}

	public static void getColorList(String product_id,
			final MyResultCallback<BaseJson<List<String>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// product_id is the only field.
		params.put("product_id", product_id);
		OkHttpClientManager.postAsyn(Constants.GET_COLOR_LIST, params, callback);
	}

	public static void getFastPriceReminder(String customized_id,
			String screen, int page,
			final MyResultCallback<BaseJson<List<FastPriceBean>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Six per page; screen goes every time.
		params.put("customized_id", customized_id);
		params.put("screen", screen);
		params.put("page", page + "");
		params.put("pageSize", "6");
		OkHttpClientManager
				.postAsyn(Constants.GET_FAST_PRICE, params, callback);
	}

	public static void setDefaultOption(String customized_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
		params.put("customized_id", customized_id);
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.DEFAULT_OPTION_SET, params,
				callback);
	}

	public static void getColorSynchroUnit(String screen,
			final MyResultCallback<BaseJson<Object, ?>> callback) {
		HashMap<String, String> params = getParams();
		// screen is the only field.
		params.put("screen", screen);
		OkHttpClientManager.postAsyn(Constants.GET_COLOR_SYNCHRO, params,
				callback);
	}

	public static void updateGeneralSet(String affair_id, String data,
			final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
		params.put("affair_id", affair_id);
		params.put("data", data);
		OkHttpClientManager.postAsyn(Constants.UPDATE_GENEREAL_SET, params,
				callback);
	}

	public static void getGeneralSetList(
			final MyResultCallback<BaseJson<List<WarehouseSyn>, ?>> callback) {
		// GET with no parameters.
		OkHttpClientManager.getAsyn(Constants.GET_GENEREAL_SET_LIST, callback);
	}

	public static void getCalculationNetCost(
			String customized_id,
			String screen,
			final MyResultCallback<BaseJson<TransactionSheetForm.GroupsBean.ColumnsBean, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
		params.put("customized_id", customized_id);
		params.put("screen", screen);
		OkHttpClientManager.postAsyn(Constants.CALCULATION_NET_COST, params,
				callback);
	}

	public static void getCbirOssSign(
			final MyResultCallback<BaseJson<CbirOssBean, ?>> callback) {
		// The URL is a fixed absolute address rather than a Constants entry, fetched with getAsyn.
		OkHttpClientManager.getAsyn("https://cbir.example/api/cbir-oss-sign", callback);
	}

	public static void getOssImageUrl(CbirOssBean cbirOssBean, File file,
			final MyResultCallback<BaseJson<UrlBean.Url, ?>> callback) {
		HashMap<String, String> params = getParams();
		String md5 = MD5Util.getFileMD5(file);
		String TAG = "getOssImageUrl";
		Log.d(TAG, "getOssImageUrl: md5" + md5);
		// When the file's digest is not null the caller's bean key is overwritten with
		// "cbir/image/" plus the digest plus ".jpg", so digest D gives cbir/image/D.jpg; when it
		// is null the bean's own key is sent.
		if (md5 != null) {
			cbirOssBean.key = "cbir/image/" + md5 + ".jpg";
		}
		// The signed upload fields are copied from the bean as given, and the request is posted to
		// the bean's own host with the file under the field name file.
		params.put("OSSAccessKeyId", cbirOssBean.OSSAccessKeyId);
		params.put("key", cbirOssBean.key);
		params.put("host", cbirOssBean.host);
		params.put("policy", cbirOssBean.policy);
		params.put("signature", cbirOssBean.signature);
		params.put("expire", cbirOssBean.expire);
		params.put("callback", cbirOssBean.callback);
		params.put("dir", cbirOssBean.dir);
		params.put("success_action_status", cbirOssBean.success_action_status);
		OkHttpClientManager.postAsyn(cbirOssBean.host, params, "file", file,
				callback);
	}

	public static void getSearchProductList(
			String cat,
			String type,
			String url,
			final MyResultCallback<BaseJson<ValuePager<ValueProductDetail>, ?>> callback) {
		HashMap<String, String> params = getParams();
		// All three go as given.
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
		// The group id goes under CustomerGroup[groupId].
		params.put("CustomerGroup[groupId]", groupId);
		OkHttpClientManager.postAsyn(Constants.GET_GROUP_INFO, params, callback);
	}

	public static void getEmployeeOtherAuthority(
			String userId,
			String type,
			final MyResultCallback<BaseJson<OtherAuthorityValue, ?>> callback) {
		HashMap<String, String> params = getParams();
		// Both go as given.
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
		// Both go as given.
		params.put("user_id", userId);
		params.put("type", type);
		OkHttpClientManager
				.postAsyn(Constants.GET_CONTENT_LIST, params, callback);
	}

	public static void contentUpdate(String id, String operation, String userId,
			String type, final MyResultCallback<BaseJson<?, ?>> callback) {
		HashMap<String, String> params = getParams();
		// All four go as given.
		params.put("user_id", userId);
		params.put("type", type);
		params.put("operation", operation);
		params.put("id", id);
		OkHttpClientManager.postAsyn(Constants.GET_CONTENT_UPDATE, params,
				callback);
	}

    /**
     * Description : okHttp 用法封装
     */

    public static void loginWX_QQ(int type, String openId, MyResultCallback<BaseJson<ValueLogin, ?>> callback) {}

    public static void getEmSealAccount(String type, String userId, MyResultCallback<BaseJson<EmployeeSealAccount, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("type", type);
        // userId is sent as id.
        map.put("id", userId);
        OkHttpClientManager.postAsyn(Constants.GET_EM_SEAL_ACCOUNT, map, callback);
    }

    public static void updateEmSealAccount(String type, String user, String sealAccount, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("type", type);
        // user is sent as id.
        map.put("id", user);
        map.put("sealAccount", sealAccount);
        OkHttpClientManager.postAsyn(Constants.UPDATE_EM_SEAL_ACCOUNT, map, callback);
    }

    public static void getEmployeeTagList(String tag_category, String user_id, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Both go as given.
        map.put("tag_category", tag_category);
        map.put("user_id", user_id);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_TAG_LIST, map, callback);
    }

    public static void updateEmployeeTag(String tag_category, String user_id, String tag_id, String operation, MyResultCallback<BaseJson<Object, ?>> callback) {
        HashMap<String, String> map = getParams();
        // All four go as given.
        map.put("tag_category", tag_category);
        map.put("user_id", user_id);
        map.put("tag_id", tag_id);
        map.put("operation", operation);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_TAG_UPDATE, map, callback);
    }

    public static void getConfidentialList(String page, MyResultCallback<BaseJson<CabinetValue, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Eight per page.
        map.put("page", page);
        map.put("pageSize", "8");
        OkHttpClientManager.postAsyn(Constants.GET_CABINET_LIST, map, callback);
    }

    public static void getWatermarkList(String watermark_name, String page, MyResultCallback<BaseJson<WatermarkValue, ?>> callback) {
        HashMap<String, String> map = getParams();
        // watermark_name is added only when not null; eight per page.
        if (watermark_name != null) map.put("watermark_name", watermark_name);
        map.put("page", page);
        map.put("pageSize", "8");
        OkHttpClientManager.postAsyn(Constants.GET_WATERMARK_LIST, map, callback);
    }

    public static void getWatermarkInfo(String product_id, MyResultCallback<BaseJson<WatermarkValue.WatermarkInfoBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // product_id is the only field.
        map.put("product_id", product_id);
        OkHttpClientManager.postAsyn(Constants.WATERMARK_INFO, map, callback);
    }

    public static void watermarkSave(WatermarkValue.WatermarkBean value, MyResultCallback<BaseJson<WatermarkValue.WatermarkBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Every watermark field of the bean is put as given, so watermark_id is present even when
        // null; font_type is not sent here, while watermarkSaveInfo sends it.
        if (value.watermark_id != null) map.put("watermark_id", value.watermark_id);
        map.put("watermark_id", value.watermark_id);
        map.put("watermark_name", value.watermark_name);
        map.put("watermark_colour", value.watermark_colour);
        map.put("watermark_title", value.watermark_title);
        map.put("row_number", value.row_number);
        map.put("row_spacing", value.row_spacing);
        map.put("column_number", value.column_number);
        map.put("column_spacing", value.column_spacing);
        map.put("logo_id", value.logo_id);
        map.put("transparency", value.transparency);
        map.put("angle", value.angle);
        map.put("font_szie", value.font_szie);
        OkHttpClientManager.postAsyn(Constants.WATERMARK_SAVE, map, callback);
    }

    public static void watermarkSaveInfo(WatermarkValue.WatermarkInfoBean value, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // value and value.getWatermark() must not be null; each field is sent only when not null,
        // on the same endpoint as watermarkSave with an optional product_id.
        if (value.getProduct_id() != null) map.put("product_id", value.getProduct_id());
        if (value.getWatermark().watermark_id != null) {
            map.put("watermark_id", value.getWatermark().watermark_id);
        }
        if (value.getWatermark().watermark_name != null) {
            map.put("watermark_name", value.getWatermark().watermark_name);
        }
        if (value.getWatermark().watermark_colour != null) {
            map.put("watermark_colour", value.getWatermark().watermark_colour);
        }
        if (value.getWatermark().watermark_title != null) {
            map.put("watermark_title", value.getWatermark().watermark_title);
        }
        if (value.getWatermark().row_number != null) {
            map.put("row_number", value.getWatermark().row_number);
        }
        if (value.getWatermark().row_spacing != null) {
            map.put("row_spacing", value.getWatermark().row_spacing);
        }
        if (value.getWatermark().column_number != null) {
            map.put("column_number", value.getWatermark().column_number);
        }
        if (value.getWatermark().column_spacing != null) {
            map.put("column_spacing", value.getWatermark().column_spacing);
        }
        if (value.getWatermark().logo_id != null) {
            map.put("logo_id", value.getWatermark().logo_id);
        }
        if (value.getWatermark().transparency != null) {
            map.put("transparency", value.getWatermark().transparency);
        }
        if (value.getWatermark().angle != null) {
            map.put("angle", value.getWatermark().angle);
        }
        if (value.getWatermark().font_szie != null) {
            map.put("font_szie", value.getWatermark().font_szie);
        }
        if (value.getWatermark().font_type != null) {
            map.put("font_type", value.getWatermark().font_type);
        }
        OkHttpClientManager.postAsyn(Constants.WATERMARK_SAVE, map, callback);
    }

    public static void watermarkInfoPreView(WatermarkValue.WatermarkInfoBean value, MyResultCallback<BaseJson<WatermarkValue.WatermarkPreviewBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Same fields and null rules as watermarkSaveInfo, posted to WATERMARK_PREVIEW.
        if (value.getProduct_id() != null) map.put("product_id", value.getProduct_id());
        if (value.getWatermark().watermark_id != null) {
            map.put("watermark_id", value.getWatermark().watermark_id);
        }
        if (value.getWatermark().watermark_name != null) {
            map.put("watermark_name", value.getWatermark().watermark_name);
        }
        if (value.getWatermark().watermark_colour != null) {
            map.put("watermark_colour", value.getWatermark().watermark_colour);
        }
        if (value.getWatermark().watermark_title != null) {
            map.put("watermark_title", value.getWatermark().watermark_title);
        }
        if (value.getWatermark().row_number != null) {
            map.put("row_number", value.getWatermark().row_number);
        }
        if (value.getWatermark().row_spacing != null) {
            map.put("row_spacing", value.getWatermark().row_spacing);
        }
        if (value.getWatermark().column_number != null) {
            map.put("column_number", value.getWatermark().column_number);
        }
        if (value.getWatermark().column_spacing != null) {
            map.put("column_spacing", value.getWatermark().column_spacing);
        }
        if (value.getWatermark().logo_id != null) {
            map.put("logo_id", value.getWatermark().logo_id);
        }
        if (value.getWatermark().transparency != null) {
            map.put("transparency", value.getWatermark().transparency);
        }
        if (value.getWatermark().angle != null) {
            map.put("angle", value.getWatermark().angle);
        }
        if (value.getWatermark().font_szie != null) {
            map.put("font_szie", value.getWatermark().font_szie);
        }
        if (value.getWatermark().font_type != null) {
            map.put("font_type", value.getWatermark().font_type);
        }
        OkHttpClientManager.postAsyn(Constants.WATERMARK_PREVIEW, map, callback);
    }

    public static void getWatermarkLogoList(MyResultCallback<BaseJson<ArrayList<WatermarkValue.WatermarkLogoBean>, ?>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.WATERMARK_LOGO_LIST, callback);
    }

    public static void deleteWatermark(String product_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // The product id goes to WATERMARK_CLEAR.
        map.put("product_id", product_id);
        OkHttpClientManager.postAsyn(Constants.WATERMARK_CLEAR, map, callback);
    }

    public static void deleteCabinet(String cabinet_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // cabinet_id is the only field.
        map.put("cabinet_id", cabinet_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_CABINET, map, callback);
    }

    public static void getCabinetInfo(String cabinet_id, MyResultCallback<BaseJson<CabinetInfo, ?>> callback) {
        HashMap<String, String> map = getParams();
        // cabinet_id is the only field.
        map.put("cabinet_id", cabinet_id);
        OkHttpClientManager.postAsyn(Constants.GET_CABINET_INFO, map, callback);
    }

    public static void CabinetUpdate(String cabinet_id, String cabinet_name, String permission, List<EmployeeUsersBean> user, String lock_id,
                                     String product_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("cabinet_id", cabinet_id);
        map.put("cabinet_name", cabinet_name);
        map.put("permission", permission);
        // lock_id goes as lock_ids only when not empty; product_ids is always sent, "" when empty.
        if (!StringUtils.isEmpty(lock_id)) map.put("lock_ids", lock_id);
        if (!StringUtils.isEmpty(product_ids)) {
            map.put("product_ids", product_ids);
        } else {
            map.put("product_ids", "");
        }
        // For permission "2" with users, non-empty user ids are joined with commas, so "2" and "5"
        // give "2,5".
        if ("2".equals(permission) && !ListUtils.isEmpty(user)) {
            String user_ids = "";
            for (EmployeeUsersBean userValue : user) {
                if (StringUtils.isEmpty(userValue.user_id))
                    continue;
                if (StringUtils.isEmpty(user_ids)) {
                    user_ids = userValue.user_id;
                } else {
                    user_ids = user_ids + "," + userValue.user_id;
                }
            }

            map.put("user_ids", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CABINET_UPDATE, map, callback);
    }

    public static void CabinetAdd(String cabinet_name, String permission,
                                  List<EmployeeUsersBean> user,
                                  String lock_id, String product_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("cabinet_name", cabinet_name);
        map.put("permission", permission);
        if (!StringUtils.isEmpty(lock_id)) map.put("lock_ids", lock_id);
        if (!StringUtils.isEmpty(product_ids)) {
            map.put("product_ids", product_ids);
        } else {
            map.put("product_ids", "");
        }
        if ("2".equals(permission) && !ListUtils.isEmpty(user)) {
            String user_ids = "";
            for (EmployeeUsersBean userValue : user) {
                if (StringUtils.isEmpty(userValue.user_id))
                    continue;
                // The ternary does the same joining as CabinetUpdate's if-else.
                user_ids = StringUtils.isEmpty(user_ids) ? userValue.user_id :
                        (user_ids + "," + userValue.user_id);
            }
            map.put("user_ids", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CABINET_ADD, map, callback);
    }

    public static void getLockList(MyResultCallback<BaseJson<List<CabinetInfo.Lock>, ?>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_LOCK_LIST, callback);
    }

    public static void deleteLock(String lock_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // lock_id is the only field.
        map.put("lock_id", lock_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_LOCK, map, callback);
    }

    public static void updateLock(String lock_id, String lock_name, String lock_password, String lock_time, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // All four go as given.
        map.put("lock_id", lock_id);
        map.put("lock_name", lock_name);
        map.put("lock_password", lock_password);
        map.put("lock_time", lock_time);
        OkHttpClientManager.postAsyn(Constants.UPDATE_LOCK, map, callback);
    }

    public static void addLock(String lock_name, String lock_password, String lock_time, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // All three go as given.
        map.put("lock_name", lock_name);
        map.put("lock_password", lock_password);
        map.put("lock_time", lock_time);
        OkHttpClientManager.postAsyn(Constants.ADD_LOCK, map, callback);
    }

    public static void unLockProduct(String product_id, String password, MyResultCallback<BaseJson<ValueProductDetail, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Both go as given.
        map.put("product_id", product_id);
        map.put("password", password);
        OkHttpClientManager.postAsyn(Constants.UN_LOCK, map, callback);
    }

    public static void getCustomerCategoryInfo(String customer_category_id, MyResultCallback<BaseJson<CustomerCategoryBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // The id goes under CustomerCategory[customer_category_id].
        map.put("CustomerCategory[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_INFO, map, callback);
    }

    public static void addCustomerCategory(String customer_category_title, String permission,
                                           String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // The title goes every time; permission and user ids only when not empty.
        map.put("CustomerCategory[customer_category_title]", customer_category_title);
        if (!StringUtils.isEmpty(permission)) {
            map.put("CustomerCategory[permission]", permission);
        }
        if (!StringUtils.isEmpty(user_ids)) {
            map.put("CustomerCategory[user_ids]", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_ADD, map, callback);
    }

    public static void editCustomerCategory(String customer_category_id, String customer_category_title,
                                            String permission, String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // The id goes every time; the rest only when not empty.
        map.put("CustomerCategory[customer_category_id]", customer_category_id);
        if (!StringUtils.isEmpty(customer_category_title)) {
            map.put("CustomerCategory[customer_category_title]", customer_category_title);
        }
        if (!StringUtils.isEmpty(permission)) {
            map.put("CustomerCategory[permission]", permission);
        }
        if (!StringUtils.isEmpty(user_ids)) {
            map.put("CustomerCategory[user_ids]", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_UPDATE, map, callback);
    }

    public static void deleteCustomerCategory(String customer_category_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // The id goes under CustomerCategory[customer_category_id].
        map.put("CustomerCategory[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_DELETE, map, callback);
    }

    public static void getCustomerManageList(String keyword, List<ScreenColumnBean> screenColumnBeanList, String screen,
                                             MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra>> callback) {
        // Starts from the map ScreenColumnBean.getCustomerParams builds from the columns; modular
        // is forced to "1" afterwards, overriding any column with that name. keyword is added when
        // not empty and screen when not null.
        HashMap<String, String> map = ScreenColumnBean.getCustomerParams(screenColumnBeanList);
        map.put("modular", "1");
        if (!StringUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (screen != null) {
            map.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_MANAGE_LIST, map, callback);
    }

    public static void getCustomerScreenList(String modular, String keyword, List<ScreenColumnBean> screenColumnBeanList, String screen,
                                             MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        // Same build as getCustomerManageList with the caller's modular, posted to
        // CUSTOMER_SCREEN_LIST.
        HashMap<String, String> map = ScreenColumnBean.getCustomerParams(screenColumnBeanList);
        map.put("modular", modular);
        if (!StringUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        if (screen != null) {
            map.put("screen", screen);
        }

        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SCREEN_LIST, map, callback);

    }

    public static void getCustomerUserVisibleList(String visible_user_id, MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        // Same endpoint as getCustomerScreenList with modular "1" and only the visible-user
        // filter, added when not empty.
        HashMap<String, String> map = getParams();
        map.put("modular", "1");
        if (!StringUtils.isEmpty(visible_user_id)) {
            map.put("visible_user_id", visible_user_id);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SCREEN_LIST, map, callback);

    }

    public static void getWebViewBody(String url, MyResultCallback<?> callback) throws IOException {
        // getAsyn on whatever URL the caller passes.
        OkHttpClientManager.getAsyn(url, callback);
    }

    public static void getColligateSearchData(HashMap<String, String> map,
                                              MyResultCallback<BaseJson<ArrayList<ColligateSearchBean>, ResponseExtra>> callback) {
        // The caller's map is sent as it is.
        OkHttpClientManager.postAsyn(Constants.COMMON_COLLIGATE_SEARCH, map, callback);
    }

    public static void getHomeList(MyResultCallback<BaseJson<ArrayList<HomeContentBean.Item>, ResponseExtra>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.HOME_HOME_LIST, callback);
    }

    public static void getHomeColligateList(MyResultCallback<BaseJson<ArrayList<HomeContentBean>, ?>> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.HOME_HOME_COLLIGATE_LIST, callback);
    }

    public static void updateHomeList(String home_type_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        // home_type_ids is the only field.
        map.put("home_type_ids", home_type_ids);
        OkHttpClientManager.postAsyn(Constants.HOME_HOME_UPDATE, map, callback);
    }

    public static void setProductThumbnails(String product_thumbnails_list,
                                            String product_thumbnails_perview,
                                            MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // Both go as given.
        map.put("product_thumbnails_list", product_thumbnails_list);
        map.put("product_thumbnails_perview", product_thumbnails_perview);
        OkHttpClientManager.postAsyn(Constants.SET_PRODUCT_THUMBAILS, map, callback);
    }

    public static void setProductImageShare(String product_image_share_type, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // The share type is the only field.
        map.put("product_image_share_type", product_image_share_type);
        OkHttpClientManager.postAsyn(Constants.SET_PRODUCT_IMAGE_SHARE, map, callback);
    }

    public static void getDetailSystemColumnList(MyResultCallback<?> callback) {
        // GET with no parameters.
        OkHttpClientManager.getAsyn(Constants.GET_DETAIL_SYSTEM_COLUMN_LIST, callback);
    }

    public static void getSheetDetailSubInfo(String detail_sub_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // detail_sub_id is the only field.
        map.put("detail_sub_id", detail_sub_id);
        OkHttpClientManager.postAsyn(Constants.GET_SHEET_DETAIL_SUB_INFO, map, callback);
    }

    public static void setBillTotalType(String sale_total_type, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        // sale_total_type is the only field.
        map.put("sale_total_type", sale_total_type);
        OkHttpClientManager.postAsyn(Constants.SET_BILL_TOTAL, map, callback);
    }

    public static void downLoadFile(String url, String destDir, String fName,
                                    OkHttpClientManager.ResultCallback callback) {
        // Passes fName where the other download helpers pass an extension such as ".xls", so the
        // caller chooses that argument.
        OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(url, destDir, fName, callback);
    }


}
