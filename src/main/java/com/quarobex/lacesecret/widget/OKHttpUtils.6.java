package com.quarobex.lacesecret.widget;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.bean.JsonLinkman;
import com.quarobex.lacesecret.module.bean.JsonVender;
import com.quarobex.lacesecret.module.bean.Local_ImageInfo;
import com.quarobex.lacesecret.module.bean.PictureBean;
import com.quarobex.lacesecret.module.bean.ReminderInfoBean;
import com.quarobex.lacesecret.module.bean.ResponseExtra;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.SubtitleBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.lacesecret.utils.CompressImageUyil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static helpers that each build a form map from getParams(), add request fields and hand it to
 * OkHttpClientManager for an asynchronous call. The result arrives only through the given
 * callback.
 */
public class OKHttpUtils {

    public static void vender_info(String product_id, String pattribute_id, MyResultCallback<?> callback) {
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
        // String concatenation turns a null getter result into the text "null", so every
        // Pattribute field is always present, and a missing value is sent as "null".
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
        if (linkman != null) {
            Type linkmans = new TypeToken<ArrayList<Local_ImageInfo>>() {
            }.getType();
            //linkman为空的时候不穿linkman字段
            boolean isNull = false;
            for (JsonLinkman item : linkman) {
                // One empty field in any contact makes isNull true, and then the whole linkman
                // field is left out, not only that contact. An empty list leaves isNull false, so
                // the serialised empty list is still sent.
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
        OkHttpClientManager.postAsyn(Constants.VENDER_ADD + product_id, params, callback);
    }

    public static void vender_updata(String product_id, String id, JsonVender vender, String image_name, String image_height, String image_width, List<JsonLinkman> linkman, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("Pattribute[pattribute_id]", "" + id);
        params.put("Pattribute[product_id]", "" + product_id);
        // md5 is sent only when present. The image name and size fields below are always sent, as
        // "null" when absent.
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
            // Unlike vender_add, the list is sent whenever it is non-null, with no check for empty
            // contact fields.
            String json = gson.toJson(linkman, linkmans);
            params.put("linkman", json);
        }
        // productId and id go both in the query string and in the form body.
        OkHttpClientManager.postAsyn(Constants.VENDER_UPDATA + "?productId=" + product_id + "&id=" + id, params, callback);
    }

    public static void home_index(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.HOME_INDEX, callback);
    }

    public static void home_start(MyResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(Constants.HOME_START, callback);
    }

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
        // The path is appended directly, so domainName must end with "/". For example, a base
        // ending in "/" gives "<base>/v1/index/version?is_check=1".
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
        // screen is left out only when null. An empty string is still sent.
        if (screen != null) {
            params.put("screen", screen);
        }
        if (!ListUtils.isEmpty(list)) {
            for (ScreenColumnBean item : list) {
                switch (item.getColumn_control()) {
                    case 1:
                        // Control type 1 sends the shown value name; types 2 and 3 send the key;
                        // any other type adds nothing. These puts come after modular and screen,
                        // so a column named "modular" or "screen" replaces that value. Of two
                        // columns with the same name, the later one wins.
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
        // These are put after the filter columns, so they replace any filter column of the same
        // name.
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
        // modular is omitted when null or empty, not sent blank.
        if (!StringUtils.isEmpty(modular)) {
            params.put("modular", modular);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_VERSION, params, callback);
    }

    public static void getPictureParams(MyResultCallback<BaseJson<PictureBean, ExtraIndex>> callback) {
        OkHttpClientManager.getAsyn(Constants.PICTRUE_PARAMS, callback);
    }

    /**
     * 获取客户的单位
     *
     * @param callback
     */
    public static void getCustomerCompanyList(MyResultCallback<BaseJson<ArrayList<CustomerResponse.CustomerCompany>, ?>> callback) {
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
            // When both ids are given, the company id wins because the second put replaces this
            // key. The prefix "2@" marks a customer and "1@" marks a company.
            params.put("objectKey", "2@" + customerId);
        }
        if (!StringUtils.isEmpty(company_id)) {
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

        // tagIds is put even when null or empty, unlike the optional fields above it.
        params.put("Company[tagIds]", tagIds);

        // An empty or null companyId selects the add endpoint. Only the edit call carries
        // Company[company_id].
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
        params.put("Company[company_id]", company_id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_COMPANY_DELETE, params, callback);
    }

    /**
     * 通用文件上传
     */
    public static void commonUploadBase(final File file, final int category, final String fileDir, String monochrome, final MyResultCallback<BaseJson<CommonUploadResult, ?>> callback) {
        // params, fileDir and callback are final because the compression listener captures them
        // and uses them after this method returns.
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
            CompressImageUyil.CompressImage(file.getAbsolutePath(), 4000, new CompressImageUyil.CompressListenner() {
                @Override
                public void onFinish(boolean isSuccess, String localPath) {
                    // When compression fails nothing is posted and this method never calls the
                    // callback, so a caller waiting on it gets no result.
                    if (isSuccess) {
                        OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, new File(localPath), callback);
                    }
                }
            });
        } else {
            OkHttpClientManager.postAsyn(Constants.COMMON_UPLOAD, params, fileDir, file, callback);
        }
    }


    public static void commonUpload(File file, int category, String fileDir, MyResultCallback<BaseJson<CommonUploadResult, ?>> callback) {
        // Passes an empty monochrome, so the monochrome field is never sent. Category 27
        // compression and the templateNumber rule still apply.
        commonUploadBase(file, category, fileDir, "", callback);
    }

    /**
     * This overload does not go through commonUploadBase. It never adds templateNumber or
     * compresses large files, and monochrome goes to the manager call instead of into params.
     */
    public static void commonUpload(File file, int category, String fileDir, String monochrome, MyResultCallback<BaseJson<CommonUploadResult, ?>> callback) {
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
        // A null or empty value is sent as "0", so the field is never omitted.
        if (StringUtil.isEmpty(transfer_cumulative)) {
            params.put("transfer_cumulative", "0");
        } else {
            params.put("transfer_cumulative", transfer_cumulative);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_DATA_TRANSFER, params, callback);

    }

    public static void getTagMessage(String object, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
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
        params.put("objects", objects);
        params.put("affair_id", affair_id);
        // screen is left out only when null. objects and affair_id are always put.
        if (screen != null)
            params.put("screen", screen);
        OkHttpClientManager.postAsyn(Constants.GET_TAG_PRICE_MESSAGE, params, callback);
    }

    /**
     * 修改报表
     */
    public static void updateReport(String report_forms_id, String tag_limit, String report_forms_desc, String perUsers, String report_forms_group_id, String sealAccount, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("report_forms_id", report_forms_id);
        // Only null leaves a field out. An empty string is still sent as an empty value.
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
        params.put("bill_subtitle_id", bill_subtitle_id);
        // The name is skipped when empty, but user_ids is skipped only when null, so an empty
        // user_ids is still sent.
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
        params.put("bill_id", bill_id);
        params.put("bill_subtitle_name", bill_subtitle_name);
        // Here user_ids is skipped when empty or null, unlike updateSubtitle, where only null is
        // skipped.
        if (!StringUtils.isEmpty(user_ids))
            params.put("user_ids", user_ids);
        OkHttpClientManager.postAsyn(Constants.BILL_SUBTITLE_ADD, params, callback);
    }

    /**
     * This overload takes a subtitle id and posts to BILL_SUBTITLE_DELETE, not to the add
     * endpoint.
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
        params.put("bill_id", bill_id);
        OkHttpClientManager.postAsyn(Constants.GET_SUBTITLE_LIST, params, callback);
    }

    /**
     * 新增报表分组
     */
    public static void addGroup(String report_forms_group_title, String report_forms_group_notes, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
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
        params.put("affair_group_title", affair_group_title);
        if (affair_group_notes != null)
            params.put("affair_group_notes", affair_group_notes);
        OkHttpClientManager.postAsyn(Constants.ADD_AFFAIR_GROUP, params, callback);

    }
}
