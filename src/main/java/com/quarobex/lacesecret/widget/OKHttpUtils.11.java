package com.quarobex.lacesecret.widget;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.bean.CabinetValue;
import com.quarobex.lacesecret.module.bean.ColligateSearchBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.EmployeeSealAccount;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.HomeContentBean;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.bean.ValueLogin;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.watermark.WatermarkValue;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : okHttp 用法封装
 */
public class OKHttpUtils {

    /**
     * Methods in this class that send a request return at once and hand the result only to the
     * callback. They do not block the calling thread.
     */
    public static void loginWX_QQ(int type, String openId, MyResultCallback<BaseJson<ValueLogin, ?>> callback) {}

    public static void getEmSealAccount(String type, String userId, MyResultCallback<BaseJson<EmployeeSealAccount, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("type", type);
        // userId goes out under the key "id", not "user_id".
        map.put("id", userId);
        OkHttpClientManager.postAsyn(Constants.GET_EM_SEAL_ACCOUNT, map, callback);
    }

    public static void updateEmSealAccount(String type, String user, String sealAccount, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("type", type);
        // The user argument goes out under the key "id".
        map.put("id", user);
        map.put("sealAccount", sealAccount);
        OkHttpClientManager.postAsyn(Constants.UPDATE_EM_SEAL_ACCOUNT, map, callback);
    }

    public static void getEmployeeTagList(String tag_category, String user_id, MyResultCallback<BaseJson<ArrayList<TagModelGroup>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("user_id", user_id);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_TAG_LIST, map, callback);
    }

    public static void updateEmployeeTag(String tag_category, String user_id, String tag_id, String operation, MyResultCallback<BaseJson<Object, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("tag_category", tag_category);
        map.put("user_id", user_id);
        map.put("tag_id", tag_id);
        map.put("operation", operation);
        OkHttpClientManager.postAsyn(Constants.GET_EMPLOYEE_TAG_UPDATE, map, callback);
    }

    public static void getConfidentialList(String page, MyResultCallback<BaseJson<CabinetValue, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("page", page);
        // The page size is fixed at 8 here; callers choose only the page.
        map.put("pageSize", "8");
        OkHttpClientManager.postAsyn(Constants.GET_CABINET_LIST, map, callback);
    }

    public static void getWatermarkList(String watermark_name, String page, MyResultCallback<BaseJson<WatermarkValue, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Only null leaves the name out; an empty string is still sent as watermark_name.
        if (watermark_name != null) map.put("watermark_name", watermark_name);
        map.put("page", page);
        // The page size is fixed at 8, as in getConfidentialList.
        map.put("pageSize", "8");
        OkHttpClientManager.postAsyn(Constants.GET_WATERMARK_LIST, map, callback);
    }

    public static void getWatermarkInfo(String product_id, MyResultCallback<BaseJson<WatermarkValue.WatermarkInfoBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("product_id", product_id);
        OkHttpClientManager.postAsyn(Constants.WATERMARK_INFO, map, callback);
    }

    public static void watermarkSave(WatermarkValue.WatermarkBean value, MyResultCallback<BaseJson<WatermarkValue.WatermarkBean, ?>> callback) {
        HashMap<String, String> map = getParams();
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

    /**
     * Posts to the same endpoint as watermarkSave, but sends only fields that are not null, so an
     * unset field is left out of the request. font_type is sent here but not by watermarkSave.
     * value.getWatermark() is read for every field and must not return null.
     */
    public static void watermarkSaveInfo(WatermarkValue.WatermarkInfoBean value, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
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

    /**
     * Builds the same field set as watermarkSaveInfo but posts to the preview endpoint. Keeping
     * the two lists in step keeps the preview showing what a save would send. getWatermark() must
     * not return null here either.
     */
    public static void watermarkInfoPreView(WatermarkValue.WatermarkInfoBean value, MyResultCallback<BaseJson<WatermarkValue.WatermarkPreviewBean, ?>> callback) {
        HashMap<String, String> map = getParams();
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

    /**
     * A GET with no parameters; nothing from getParams() is sent.
     */
    public static void getWatermarkLogoList(MyResultCallback<BaseJson<ArrayList<WatermarkValue.WatermarkLogoBean>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.WATERMARK_LOGO_LIST, callback);
    }

    public static void deleteWatermark(String product_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("product_id", product_id);
        OkHttpClientManager.postAsyn(Constants.WATERMARK_CLEAR, map, callback);
    }

    public static void deleteCabinet(String cabinet_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("cabinet_id", cabinet_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_CABINET, map, callback);
    }

    public static void getCabinetInfo(String cabinet_id, MyResultCallback<BaseJson<CabinetInfo, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("cabinet_id", cabinet_id);
        OkHttpClientManager.postAsyn(Constants.GET_CABINET_INFO, map, callback);
    }

    public static void CabinetUpdate(String cabinet_id, String cabinet_name, String permission, List<EmployeeUsersBean> user, String lock_id,
                                     String product_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("cabinet_id", cabinet_id);
        map.put("cabinet_name", cabinet_name);
        map.put("permission", permission);
        // The lock_id argument is sent under the plural key lock_ids, and only when it is not
        // empty.
        if (!StringUtils.isEmpty(lock_id)) map.put("lock_ids", lock_id);
        // product_ids is always present in the request. A null or empty argument is sent as an
        // empty string, not dropped.
        if (!StringUtils.isEmpty(product_ids)) {
            map.put("product_ids", product_ids);
        } else {
            map.put("product_ids", "");
        }
        // user_ids is built only when permission is "2" and the list has entries; otherwise the
        // key is left out of the request. Users with a blank user_id are skipped, so ids "3", ""
        // and "7" give "3,7". A list whose ids are all blank still sends user_ids, as an empty
        // string.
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
        // As in CabinetUpdate, product_ids is never dropped; an empty value goes out as "".
        if (!StringUtils.isEmpty(product_ids)) {
            map.put("product_ids", product_ids);
        } else {
            map.put("product_ids", "");
        }
        // Same rule as CabinetUpdate: only permission "2" with a non-empty list sends user_ids.
        // Blank ids are skipped, so "12", "" and "5" join to "12,5".
        if ("2".equals(permission) && !ListUtils.isEmpty(user)) {
            String user_ids = "";
            for (EmployeeUsersBean userValue : user) {
                if (StringUtils.isEmpty(userValue.user_id))
                    continue;
                user_ids = StringUtils.isEmpty(user_ids) ? userValue.user_id :
                        (user_ids + "," + userValue.user_id);
            }
            map.put("user_ids", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CABINET_ADD, map, callback);
    }

    /**
     * A GET with no parameters; nothing from getParams() is sent.
     */
    public static void getLockList(MyResultCallback<BaseJson<List<CabinetInfo.Lock>, ?>> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_LOCK_LIST, callback);
    }

    public static void deleteLock(String lock_id, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("lock_id", lock_id);
        OkHttpClientManager.postAsyn(Constants.DELETE_LOCK, map, callback);
    }

    /**
     * All four fields are put without null or empty checks, unlike the customer category calls
     * that drop empty values.
     */
    public static void updateLock(String lock_id, String lock_name, String lock_password, String lock_time, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("lock_id", lock_id);
        map.put("lock_name", lock_name);
        map.put("lock_password", lock_password);
        map.put("lock_time", lock_time);
        OkHttpClientManager.postAsyn(Constants.UPDATE_LOCK, map, callback);
    }

    /**
     * All three fields are put unconditionally, as in updateLock.
     */
    public static void addLock(String lock_name, String lock_password, String lock_time, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("lock_name", lock_name);
        map.put("lock_password", lock_password);
        map.put("lock_time", lock_time);
        OkHttpClientManager.postAsyn(Constants.ADD_LOCK, map, callback);
    }

    public static void unLockProduct(String product_id, String password, MyResultCallback<BaseJson<ValueProductDetail, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("product_id", product_id);
        map.put("password", password);
        OkHttpClientManager.postAsyn(Constants.UN_LOCK, map, callback);
    }

    public static void getCustomerCategoryInfo(String customer_category_id, MyResultCallback<BaseJson<CustomerCategoryBean, ?>> callback) {
        HashMap<String, String> map = getParams();
        // Category calls nest every key in the CustomerCategory[field] form; the plain field names
        // are not sent.
        map.put("CustomerCategory[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_INFO, map, callback);
    }

    /**
     * The title is always sent; permission and user_ids are sent only when not empty.
     */
    public static void addCustomerCategory(String customer_category_title, String permission,
                                           String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("CustomerCategory[customer_category_title]", customer_category_title);
        if (!StringUtils.isEmpty(permission)) {
            map.put("CustomerCategory[permission]", permission);
        }
        if (!StringUtils.isEmpty(user_ids)) {
            map.put("CustomerCategory[user_ids]", user_ids);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_ADD, map, callback);
    }

    /**
     * Only the id is always sent. An empty title, permission or user_ids is left out, so this
     * method cannot set any of them to an empty value.
     */
    public static void editCustomerCategory(String customer_category_id, String customer_category_title,
                                            String permission, String user_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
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
        map.put("CustomerCategory[customer_category_id]", customer_category_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CATEGORY_DELETE, map, callback);
    }

    public static void getCustomerManageList(String keyword, List<ScreenColumnBean> screenColumnBeanList, String screen,
                                             MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ResponseExtra>> callback) {
        // The map starts from the screen-column parameters rather than getParams(), and modular is
        // fixed at "1".
        HashMap<String, String> map = ScreenColumnBean.getCustomerParams(screenColumnBeanList);
        map.put("modular", "1");
        if (!StringUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // screen is checked only for null, so an empty string is still sent. keyword, by contrast,
        // is left out when empty.
        if (screen != null) {
            map.put("screen", screen);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_MANAGE_LIST, map, callback);
    }

    public static void getCustomerScreenList(String modular, String keyword, List<ScreenColumnBean> screenColumnBeanList, String screen,
                                             MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        // modular comes from the caller here, unlike getCustomerManageList where it is fixed at
        // "1".
        HashMap<String, String> map = ScreenColumnBean.getCustomerParams(screenColumnBeanList);
        map.put("modular", modular);
        if (!StringUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // As with getCustomerManageList, an empty screen is still sent; only null leaves it out.
        if (screen != null) {
            map.put("screen", screen);
        }

        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SCREEN_LIST, map, callback);

    }

    /**
     * Posts to the same endpoint as getCustomerScreenList with modular "1". It starts from
     * getParams() instead, so no screen-column parameters, keyword or screen are sent.
     * visible_user_id is left out when empty.
     */
    public static void getCustomerUserVisibleList(String visible_user_id, MyResultCallback<BaseJson<ArrayList<CustomerCategoryBean>, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("modular", "1");
        if (!StringUtils.isEmpty(visible_user_id)) {
            map.put("visible_user_id", visible_user_id);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SCREEN_LIST, map, callback);

    }

    /**
     * The url is fetched as given rather than taken from Constants.
     */
    public static void getWebViewBody(String url, MyResultCallback<?> callback) throws IOException {
        OkHttpClientManager.getAsyn(url, callback);
    }

    /**
     * The caller's map is posted as given; nothing from getParams() is added.
     */
    public static void getColligateSearchData(HashMap<String, String> map,
                                              MyResultCallback<BaseJson<ArrayList<ColligateSearchBean>, ResponseExtra>> callback) {
        OkHttpClientManager.postAsyn(Constants.COMMON_COLLIGATE_SEARCH, map, callback);
    }

    public static void getHomeList(MyResultCallback<BaseJson<ArrayList<HomeContentBean.Item>, ResponseExtra>> callback) {
        // A GET with no parameters; the result also carries a ResponseExtra part.
        OkHttpClientManager.getAsyn(Constants.HOME_HOME_LIST, callback);
    }

    public static void getHomeColligateList(MyResultCallback<BaseJson<ArrayList<HomeContentBean>, ?>> callback) {
        // A GET with no parameters, typed as a list of whole HomeContentBean groups rather than
        // items.
        OkHttpClientManager.getAsyn(Constants.HOME_HOME_COLLIGATE_LIST, callback);
    }

    public static void updateHomeList(String home_type_ids, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> map = getParams();
        map.put("home_type_ids", home_type_ids);
        OkHttpClientManager.postAsyn(Constants.HOME_HOME_UPDATE, map, callback);
    }

    public static void setProductThumbnails(String product_thumbnails_list,
                                            String product_thumbnails_perview,
                                            MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("product_thumbnails_list", product_thumbnails_list);
        map.put("product_thumbnails_perview", product_thumbnails_perview);
        OkHttpClientManager.postAsyn(Constants.SET_PRODUCT_THUMBAILS, map, callback);
    }

    public static void setProductImageShare(String product_image_share_type, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("product_image_share_type", product_image_share_type);
        OkHttpClientManager.postAsyn(Constants.SET_PRODUCT_IMAGE_SHARE, map, callback);
    }

    public static void getDetailSystemColumnList(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.GET_DETAIL_SYSTEM_COLUMN_LIST, callback);
    }

    public static void getSheetDetailSubInfo(String detail_sub_id, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("detail_sub_id", detail_sub_id);
        OkHttpClientManager.postAsyn(Constants.GET_SHEET_DETAIL_SUB_INFO, map, callback);
    }

    public static void setBillTotalType(String sale_total_type, MyResultCallback<?> callback) {
        HashMap<String, String> map = getParams();
        map.put("sale_total_type", sale_total_type);
        OkHttpClientManager.postAsyn(Constants.SET_BILL_TOTAL, map, callback);
    }

    /**
     * Goes through the manager's download delegate; url, destDir and fName are passed through
     * unchanged.
     */
    public static void downLoadFile(String url, String destDir, String fName,
                                    OkHttpClientManager.ResultCallback callback) {
        OkHttpClientManager.getDownloadFileDelegate().downloadAsyn(url, destDir, fName, callback);
    }
}
