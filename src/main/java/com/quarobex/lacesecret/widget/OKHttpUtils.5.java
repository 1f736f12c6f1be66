package com.quarobex.lacesecret.widget;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.AffairCustomerAddResult;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: okhttp 工具类<br>
 */

public class OKHttpUtils {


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
        params.put("tag_group_id", tagGroupId);
        params.put("tag_category", tagCategory);
        params.put("tag_group_title", tagGroupTitle);
        // tag_ids and tag_group_notes are skipped only on null. An empty string is still sent as
        // the key's value.
        if (tagIds != null) {
            params.put("tag_ids", tagIds);
        }
        if (tagGroupNotes != null) {
            params.put("tag_group_notes", tagGroupNotes);
        }

        // The request is asynchronous. This method returns before the server answers, and the
        // result only reaches the caller through callback.
        OkHttpClientManager.postAsyn(Constants.TAG_GROUP_UPDATE, params, callback);
    }

    /**
     * 获取交易记录附加信息
     */
    public static void getTransactionDataDetail(String dataId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA, params, callback);
    }
    /**
     * This overload posts to the same GET_TRANSACTION_DATA endpoint as the single-argument version
     * and adds up to two optional keys. With both optional values null, the request matches the
     * shorter overload.
     */
    public static void getTransactionDataDetail(String dataId, String documentaryNumber, String pauseMachineId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        if (documentaryNumber != null){
            params.put("documentary_number", documentaryNumber);
        }
        // The two optional fields use different tests. documentary_number is sent whenever it is
        // non-null, even when empty. pause_machine_id is sent only when StringUtils.isEmpty
        // reports it as non-empty.
        if (!StringUtils.isEmpty(pauseMachineId)){
            params.put("pause_machine_id", pauseMachineId);
        }
        OkHttpClientManager.postAsyn(Constants.GET_TRANSACTION_DATA, params, callback);
    }
    // 获取其他选择
    public static void getTransactionOtherChoices(String dataId, String contentId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        params.put("content_id", contentId);
        OkHttpClientManager.postAsyn(Constants.GET_ORTHER_CHOICES, params, callback);
    }
    public static void getOrderTransactionDataDetail(String dataId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        OkHttpClientManager.postAsyn(Constants.DOCUMENT_PID_INFO, params, callback);
    }

    /**
     * 更新交易记录标签
     */
    public static void updateTransactionDataTag(String dataId, int type, String tagId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("data_id", dataId);
        // This endpoint takes the tag id under the camelCase key "tagId", beside the snake_case
        // data_id. The key text must stay exactly as written.
        params.put("tagId", tagId);
        // The int type is sent as its decimal text, for example 2 becomes "2".
        params.put("type", type + "");
        OkHttpClientManager.postAsyn(Constants.GET_UPDATE_TRANSACTION_DATA_TAG, params, callback);
    }

    /**
     * 删除最近标签
     */
    public static void deleteFavoriteTag(String tagId, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_DELETE, params, callback);
    }

    /**
     * 推荐标签添加
     */
    public static void addFavoriteTag(String tagId, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        // The category is fixed to "6" here. Use addFavoriteTagWithType when the caller needs a
        // different tag_category.
        params.put("tag_category", "6");
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_ADD, params, callback);
    }

    /**
     * 添加最近标签
     */
    public static void addFavoriteTagWithType(String tagId, String tagCategory, MyResultCallback<BaseJson<Void, ?>> callback) {
        // This shares FAVORITE_TAG_ADD with addFavoriteTag but lets the caller choose
        // tag_category. It is passed through unchecked, including null.
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        params.put("tag_category", tagCategory);
        OkHttpClientManager.postAsyn(Constants.FAVORITE_TAG_ADD, params, callback);
    }

    /**
     * 添加客户
     */
    public static void affairCustomerAdd(String customerData, MyResultCallback<BaseJson<AffairCustomerAddResult, ?>> callback) {
        HashMap<String, String> params = getParams();
        // customerData is passed through as a single string value. Any structure inside it is the
        // caller's to build.
        params.put("customerData", customerData);
        OkHttpClientManager.postAsyn(Constants.AFFAIR_CUSTOMER_ADD, params, callback);
    }

    /**
     * 获取系统内置标签
     */
    public static void getIconTagList(MyResultCallback<BaseJson<ArrayList<TagIconBean>, ?>> callback) {
        // This is a parameterless GET. No getParams() map is built, so none of its entries
        // accompany this request.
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
        HashMap<String, String> params = getParams();
        params.put("tag_title", tagTitle);
        params.put("tag_category", tagCategory);
        params.put("tag_image_id", tagImageId);
        params.put("permission", permission);
        params.put("permission_view", permissionView);
        if ("2".equals(permission)) {// 选择权限
            params.put("perUses", perUsers);
        }
        // perViews is only added when permissionView is exactly the string "2". Any other value,
        // including null, leaves the key out.
        if ("2".equals(permissionView)) {
            params.put("perViews", perViews);
        }
        // tag_group_id is left out only when null. An empty string is still sent as the group id.
        if (tagGroupId != null) {
            params.put("tag_group_id", tagGroupId);
        }
        // tag_desc and data_protection are always put, so a null description or protection value
        // goes into the map as null rather than being skipped.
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
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);
        params.put("tag_title", tagTitle);
        params.put("tag_category", tagCategory);
        // tag_image_id is left out when null or empty, matching the doc comment "为空则不提交". All
        // other required fields are put unconditionally.
        if (!StringUtils.isEmpty(tagImageId)) {
            params.put("tag_image_id", tagImageId);
        }
        params.put("permission_view", permissionView);
        params.put("permission", permission);
        if ("2".equals(permission)) {// 选择权限
            params.put("perUses", perUsers);
        }
        // perViews is only added when permissionView is exactly the string "2".
        if ("2".equals(permissionView)) {// 选择权限
            params.put("perViews", perViews);
        }
        // tag_group_id is left out only when null. An empty string is still sent.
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
        HashMap<String, String> params = getParams();
        params.put("tagId", tagId);

        // Unlike most calls here, this one is a GET that still carries the getParams() map plus
        // tagId.
        OkHttpClientManager.getAsyn(Constants.GET_TAG_INFO, params, callback);
    }

    // ---------------------------------------------------------------------

    public static void deleteTransaction(String affairId, MyResultCallback<BaseJson<?, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("affair_id", affairId);
        OkHttpClientManager.postAsyn(Constants.DELETE_TRANSACTION, params, callback);
    }

    /**
     * 获取系统子栏目
     */
    public static void getSystemSubColumns(String columnTitle, MyResultCallback<BaseJson<ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean>, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("column_title", columnTitle);
        OkHttpClientManager.postAsyn(Constants.GET_SYSTEM_SUB_COLUMNS, params, callback);
    }

    // 交易编辑历史
    public static void getTransactionEditHistory(String type, String dataId, int page, int pageSize, MyResultCallback<BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra>> callback) {
        HashMap<String, String> params = getParams();
        params.put("type", type);
        params.put("data_id", dataId);
        // page and pageSize are ints sent as decimal text. For example page 1 with pageSize 20
        // sends "1" and "20".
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
        HashMap<String, String> params = getParams();
        // The bracketed key names group fields under one form object. The server-side names must
        // match this exact text, brackets included.
        params.put("MachineModel[model_name]", modelName);
        OkHttpClientManager.postAsyn(Constants.ADD_MACHINE_MODEL, params, callback);
    }

    public static void addMachine(String machineNumber, String machineHorse, String machineDes, String modelName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The Machine[...] fields are put unconditionally. editMachine sends the same four fields
        // plus Machine[machine_id].
        params.put("Machine[model_name]", modelName);
        params.put("Machine[machine_number]", machineNumber);
        params.put("Machine[machine_des]", machineDes);
        params.put("Machine[machine_horse]", machineHorse);
        OkHttpClientManager.postAsyn(Constants.ADD_MACHINE, params, callback);
    }

    public static void editMachine(String machineId, String machineNumber, String machineHorse, String machineDes, String modelName, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[machine_id]", machineId);
        params.put("Machine[model_name]", modelName);
        params.put("Machine[machine_number]", machineNumber);
        params.put("Machine[machine_des]", machineDes);
        params.put("Machine[machine_horse]", machineHorse);
        OkHttpClientManager.postAsyn(Constants.EDIT_MACHINE, params, callback);
    }

    public static void getMachineDetail(String machineId, MyResultCallback<BaseJson<MachineDetailResponse, ?>> callback) {
        HashMap<String, String> params = getParams();
        // The machine id travels under the bracketed Machine[machine_id] key here and in
        // stopMachine. getMachineRecordList and setMachineState use the flat key machine_id
        // instead.
        params.put("Machine[machine_id]", machineId);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_DETAIL, params, callback);
    }

    public static void stopMachine(String machineId, MyResultCallback<BaseJson<Void, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("Machine[machine_id]", machineId);
        OkHttpClientManager.postAsyn(Constants.STOP_MACHINE, params, callback);
    }

    // 设备生产记录
    public static void getMachineRecordList(String page, String pageSize, String machineId, MyResultCallback<BaseJson<ArrayList<MachineProduceRecordBean>, ?>> callback) {
        HashMap<String, String> params = getParams();
        params.put("machine_id", machineId);
        // Here page and pageSize arrive already as strings and are put unchanged. A null value is
        // not filtered out.
        params.put("page", page);
        params.put("pageSize", pageSize);
        OkHttpClientManager.postAsyn(Constants.GET_MACHINE_RECORD_LIST, params, callback);
    }


    public static void getMachineSettings(MyResultCallback<BaseJson<MachineDetailResponse.MachineSettingsBean, ?>> callback) {
        // Like getIconTagList, this GET sends no getParams() map.
        OkHttpClientManager.getAsyn(Constants.GET_MACHINE_SETTINGS_INFO, callback);
    }

    public static void setMachineSettings(String affairId, List<TagFavoriteModel> tagModels, List<EmployeeUsersBean> employeeUsers, String summaryPermission, String summary, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        // Both id lists are built by prefixing each id with a comma, so tags 3 and 7 give ",3,7"
        // with a leading comma and no trailing one. An empty or null list leaves the value as "".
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
        // produced_user_ids depends on affairId, not on the user list. With a null affairId the
        // user ids are dropped even when employeeUsers has entries.
        if (affairId != null) {
            params.put("produced_user_ids", userIds);
        }
        if (affairId != null) {
            params.put("produced_affair_id", affairId);
        }
        // tagIds starts as "" and is only ever appended to, so this test always passes.
        // produced_affair_tag_ids is therefore always sent, as "" when there are no tags.
        if (tagIds != null) {
            params.put("produced_affair_tag_ids", tagIds);
        }
        // summaryPermission and summary are left out only when null. An empty string is still
        // sent.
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
        // Image, partially, crop hash and watermark fields are optional and only added when
        // non-empty. Every other field below is always put, whatever its value.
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
        // A String concatenated with "" turns null into the text "null". The unit fields passed
        // through this form therefore never reach the map as null. Fields put without + "" keep a
        // null value in the map as is.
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
        params.put("Product[product_product_price]", productProductPrice);
        params.put("Product[product_mtype]", productMtype);
        params.put("Product[product_elasticity]", productElasticity);
        params.put("Product[product_tag_ids]", productTagIds);
        params.put("Product[product_cloth_price]", productClothPrice);
        params.put("Product[product_height_unit]", productHeightUnit + "");
        params.put("Product[product_material]", productMaterial);
        params.put("Product[product_product_price_unit]", productProductPriceUnit + "");
        params.put("Product[product_weight]", productWeight);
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
        // This builds the plain product edit. No image, beginning or partially fields and no
        // public notes are sent. product_product_update is the variant that carries those fields.
        HashMap<String, String> params = getParams();
        params.put("Product[product_id]", productDetail.getProduct_id() + "");
        // Every value here is built by concatenating with "". Numbers become decimal text, and a
        // null getter result becomes the four-letter text "null" rather than leaving the key out.
        // Every key below is always sent.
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
        HashMap<String, String> params = getParams();
        // Each image-related field is added only when StringUtils.isEmpty reports it non-empty.
        // Passing null or "" leaves that key out of the request entirely.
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

        // Public notes go out only in this update, not in product_update, although both read the
        // same ValueShopProductDetail.
        params.put("Product[product_public_notes]", productDetail.getProduct_public_notes() + "");

        params.put("Product[product_cabinet_id]", productDetail.getProduct_cabinet_id() + "");
        OkHttpClientManager.postAsyn(Constants.PRODUCT_PRODUCT_UPDATE, params, callback);
    }


    /**
     * 查询商家供应商
     */
    public static void vender_search(String productId, MyResultCallback<?> callback) {
        HashMap<String, String> params = getParams();
        params.put("productId", productId);
        OkHttpClientManager.postAsyn(Constants.VENDERSEARCH, params, callback);
    }

    // 删除供应商
    public static void vender_delete(String ids, String productId, MyResultCallback callback) {
        HashMap<String, String> params = getParams();
        // ids is a single string forwarded as is, so several ids must already be joined by the
        // caller.
        params.put("ids", ids);
        params.put("productId", productId);
        OkHttpClientManager.postAsyn(Constants.VENDER_DELETE, params, callback);
    }


}
