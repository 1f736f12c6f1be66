package com.quarobex.lacesecret.widget;

import android.text.TextUtils;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.JsonInvite;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.UploudCollection;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.filter.CollectionFilterActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import java.util.HashMap;
import java.util.List;

public class OKHttpUtils {

    public static void search_ShopByName(String keyword, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("keyword", keyword);
        OkHttpClientManager.postAsyn(Constants.SEARCH_SHOP, supParams, resultCallback);
    }

    /**
     * Looks a user up by phone with a GET request.
     */
    public static void findUser(String phone, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("phone", phone);
        OkHttpClientManager.getAsyn(Constants.FIND_USER_BY_PHONE, supParams, resultCallback);
    }

    /**
     * Unlike the phone-only overload, this one uses POST and sends both the lookup type and the
     * term.
     */
    public static void findUser(String findType, String term, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("findType", findType);
        supParams.put("term", term);
        OkHttpClientManager.postAsyn(Constants.FIND_USER, supParams, resultCallback);
    }


    /**
     * Always asks for the first page of 20 matches; there is no paging parameter.
     */
    public static void search_CompanyByName(String name, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("page", "1");
        supParams.put("pageSize", "20");
        supParams.put("keyword", name);
        OkHttpClientManager.postAsyn(Constants.SEARCH_COMPANY, supParams, resultCallback);
    }


    /**
     * The id is nested as Collection[collection_id], the form the collection endpoints in this
     * class use.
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
        // Later puts overwrite earlier ones, so a spinner title or column name equal to
        // "pageSize", "page", "keyword" or "companyId" replaces the value set above it. The column
        // loop runs last and so wins over everything.
        HashMap supParams = getParams();
        supParams.put("companyId", SPUtil.getInstance().getCompanyId());
        // A page of -1 asks for everything at once: pageSize becomes 9999 and "page" is still sent
        // as "-1". Any other page uses pages of 9, e.g. page 3 sends page "3" with pageSize "9".
        if (page == -1) {
            supParams.put("pageSize", "9999");
        } else {
            supParams.put("pageSize", "9");
        }
        supParams.put("page", "" + page);
        supParams.put("modular", sor);
        if (sort != null) {
            supParams.put("screen", sort);
        }
        // An empty keyword sends neither keywordType nor keyword, but below, collection_pname is
        // still sent as "" because that check tests only for null.
        if (!StringUtils.isEmpty(keywords)) {
            supParams.put("keywordType", "1");
            supParams.put("keyword", keywords);
        }
        if (spinnerAdapters != null) {
            for (SpinnerAdapter adapter : spinnerAdapters) {
                // The "state" spinner travels under the key "elasticity". Every other spinner uses
                // its own title as the key.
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
        // A non-empty usedCustomerId switches to the COLLECTION_SEARCH1 endpoint and adds it as
        // "productId". Otherwise the plain search endpoint is used without a product filter.
        if (!StringUtils.isEmpty(usedCustomerId)) {
            supParams.put("productId", usedCustomerId);
            OkHttpClientManager.postAsyn(Constants.COLLECTION_SEARCH1, supParams, resultCallback);
        } else {
            OkHttpClientManager.postAsyn(Constants.COLLECTION_SEARCH, supParams, resultCallback);
        }
    }

    /**
     * collection_ids is sent as one string under Collection[collection_ids]; any joining of
     * several ids is left to the caller.
     */
    public static void delete_collection(String collection_ids, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Collection[collection_ids]", collection_ids);
        OkHttpClientManager.postAsyn(Constants.COLLECTION_DELETE, supParams, resultCallback);
    }


    public static void modle_add(UploudCollection uploadCollection,
                                 String img_name, String img_h, String img_w,
                                 MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Image[md5]", StringUtils.toSafety(uploadCollection.getImageMd5()));
        supParams.put("Image[image_name]", StringUtils.toSafety(img_name));
        supParams.put("Image[image_width]", StringUtils.toSafety(img_w));
        supParams.put("Image[image_height]", StringUtils.toSafety(img_h));

        // The "" + prefix makes each value a String whatever type the getter returns. The
        // Image[...] fields above have no prefix.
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
        // Add always sends product_id, even when getProduct_pnameId() is null; it goes through
        // toSafety like the other fields.
        supParams.put("Collection[product_id]", "" + StringUtils.toSafety(uploadCollection.getProduct_pnameId()));


        // Tag ids are joined with commas in list order, e.g. tags 3, 7 and 12 give "3,7,12". With
        // a null or empty tag list the collection_tag_ids key is not sent at all.
        if (!ListUtils.isEmpty(uploadCollection.getTags())) {
            String temp = new String();
            for (TransactionDataSimple.TagsBean tag : uploadCollection.getTags()) {
                if (StringUtils.isEmpty(temp)) {
                    temp = tag.tag_id;
                } else {
                    temp += "," + tag.tag_id;
                }
            }
            supParams.put("Collection[collection_tag_ids]", temp);
        }

        OkHttpClientManager.postAsyn(Constants.COLLECTION_ADD, supParams, resultCallback);
    }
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
        // Unlike modle_add, product_id is sent only when non-null and is passed without toSafety.
        // A null product id therefore leaves the key out of the edit request.
        if (uploadCollection.getProduct_pnameId() != null) {
            supParams.put("Collection[product_id]", uploadCollection.getProduct_pnameId());
        }

        // Same joining as in modle_add: comma-separated tag ids, and no key when there are no
        // tags.
        if (!ListUtils.isEmpty(uploadCollection.getTags())) {
            String temp = new String();
            for (TransactionDataSimple.TagsBean tag : uploadCollection.getTags()) {
                if (StringUtils.isEmpty(temp)) {
                    temp = tag.tag_id;
                } else {
                    temp += "," + tag.tag_id;
                }
            }
            supParams.put("Collection[collection_tag_ids]", temp);
        }

        OkHttpClientManager.postAsyn(Constants.COLLECTION_UPDATE, supParams, resultCallback);
    }


    public static void customer_delete(String id, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("Customer[id]", id);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_DELETE, supParams, resultCallback);
    }


    public static void customer_search(List<SpinnerAdapter> spinnerAdapters, String keyword, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();

        // spinnerAdapters must not be null; it is iterated without a check. Each title becomes a
        // parameter key, and a later duplicate title overwrites an earlier one.
        for (SpinnerAdapter spinnerAdapter : spinnerAdapters) {
            supParams.put(spinnerAdapter.getTitle(), spinnerAdapter.getSpinnnerId());
        }
        // "keyword" is always present in the request. TextUtils.isEmpty treats null and "" alike,
        // so both are sent as "".
        if (!TextUtils.isEmpty(keyword)) {
            supParams.put("keyword", keyword);
        } else {
            supParams.put("keyword", "");
        }

        OkHttpClientManager.postAsyn(Constants.CUSTOMER_SEARCH, supParams, resultCallback);
    }


    public static void customerGroupCreate(String title, String customerCategoryId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("CustomerGroup[title]", title);
        // A null category id leaves customer_category_id out; the title is always sent.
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
        // Only the id is nested under CustomerGroup[...] besides title. The note goes under the
        // bare key "note". A null title or note leaves that key out.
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
        // With a null groupId the delete request is still posted, only without
        // CustomerGroup[groupId].
        if (groupId != null) {
            supParams.put("CustomerGroup[groupId]", groupId);
        }
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_DELETE, supParams, resultCallback);
    }


    /**
     * The module name is sent under the key "modular", the same key collection_search uses for its
     * sor argument.
     */
    public static void customerGroupList(String module, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("modular", module);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_GROUP_LIST, supParams, resultCallback);
    }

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
        // tagIds is always put, even when null. The fields below follow two rules. Phones, card
        // images, qq and email are sent whenever non-null, so an empty string is sent as is. Name,
        // avatar, notes, group, company, address and begin_cumulative are sent only when
        // non-empty.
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
        // An empty or null customerId creates a new customer. Otherwise Customer[id] is added and
        // the same fields go to the update endpoint.
        if (StringUtils.isEmpty(customerId)) {
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_CREATE, supParams, resultCallback);
        } else {
            supParams.put("Customer[id]", customerId);
            OkHttpClientManager.postAsyn(Constants.CUSTOMER_UPDATE, supParams, resultCallback);

        }

    }


    /**
     * Uses the same update endpoint as customer_create but sends only the id and company id.
     */
    public static void updateCustomerCompany(String customerId, String customerCompanyId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();

        supParams.put("Customer[customerCompanyId]", customerCompanyId);
        supParams.put("Customer[id]", customerId);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_UPDATE, supParams, resultCallback);

    }

    public static void customer_check(String phones, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("phones", phones);
        OkHttpClientManager.postAsyn(Constants.CUSTOMER_CHECK, supParams, resultCallback);
    }


    public static void deleteTag(String tagId, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        // A null tagId still posts the delete request, without the "tagId" key.
        if (tagId != null) {
            supParams.put("tagId", tagId);
        }
        OkHttpClientManager.postAsyn(Constants.TAG_DELETE, supParams, resultCallback);
    }

    /**
     * All three values are put even when null.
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
        // true requests tag category "5", false requests category "4". No other category can be
        // asked for through this method.
        if (load_tag_category_5) {
            supParams.put("category", "5");
        } else {
            supParams.put("category", "4");
        }
        OkHttpClientManager.postAsyn(Constants.TAG_LIST, supParams, resultCallback);
    }


    /**
     * No parameters are built here: the call goes out without getParams(), unlike the requests
     * that send a map.
     */
    public static void my_User(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_PAGE, resultCallback);
    }

    /**
     * raw is passed through unchanged as the transaction body. affair_id selects which transaction
     * is edited.
     */
    public static void postEditCustomTransaction(String raw, String affair_id, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("affair_id", affair_id);
        supParams.put("raw", raw);
        OkHttpClientManager.postAsyn(Constants.CUSTOM_TRANSACTION_EDIT, supParams, resultCallback);
    }

    /**
     * Same as postEditCustomTransaction but without affair_id, so the add endpoint receives only
     * raw.
     */
    public static void postAddCustomTransaction(String raw, MyResultCallback resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("raw", raw);
        OkHttpClientManager.postAsyn(Constants.CUSTOM_TRANSACTION_ADD, supParams, resultCallback);
    }


    /**
     * businessId travels as "action" and typeId as "module". The request is a GET, as in
     * request_EmpPermissionRemove.
     */
    public static void request_EmpPermissionAdd(String userId, String businessId, String typeId, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("userId", userId);
        supParams.put("action", businessId);
        supParams.put("module", typeId);
        OkHttpClientManager.getAsyn(Constants.EMPLOYEE_PERMISSION_ADD, supParams, resultCallback);
    }

    /**
     * Same parameter mapping as request_EmpPermissionAdd: businessId as "action", typeId as
     * "module".
     */
    public static void request_EmpPermissionRemove(String userId, String businessId, String typeId, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("userId", userId);
        supParams.put("action", businessId);
        supParams.put("module", typeId);
        OkHttpClientManager.getAsyn(Constants.EMPLOYEE_PERMISSION_REMOVE, supParams, resultCallback);
    }


    public static void my_Rule(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_PERMISSION, resultCallback);
    }


    public static void follow_list(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_ATTENTION_LIST, resultCallback);
    }

    public static void invite_list(MyResultCallback<BaseJson<JsonInvite, ?>> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.MINE_INVITE_LIST, resultCallback);
    }


    public static void waiter_contact(MyResultCallback<?> resultCallback) {
        OkHttpClientManager.getAsyn(Constants.WAITER_CONTACT, resultCallback);
    }


    /**
     * The details argument is sent under the key "requirement" and time under "service_time".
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


    public static void feedback(String edContent, MyResultCallback<?> resultCallback) {
        HashMap<String, String> supParams = getParams();
        supParams.put("feedback_content", edContent);
        OkHttpClientManager.postAsyn(Constants.WAITER_FEEDBACK, supParams, resultCallback);
    }


}
