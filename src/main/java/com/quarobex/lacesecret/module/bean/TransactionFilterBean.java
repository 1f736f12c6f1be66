/*
 * Collects filter and sort choices for a transaction list, passes them between components as a
 * Parcelable, and turns them into request strings. getScreen builds a JSON object from only those
 * ID and numeric filters that are set. getTags joins the selected tag ids into one comma-separated
 * string. Name fields such as customer_name and machine_name travel through the parcel, but
 * neither method uses them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFilterBean implements Parcelable {

    //产品选择
    public String product_id;

    //树Id
    public String object;

    //客户名称
    public String customer_name;

    //品名选择
    public String itemName;

    //机台选择
    public String machine_id;
    /**
     * Parceled next to machine_id, but getScreen sends only the id.
     */
    public String machine_name;

    //公司名称
    public String company_name;

    //款式
    public String collection_id;
    public String collection_name;

    //弹力
    public int product_elasticity;

    //规格类别
    public int product_type;

    //人员
    public int user_id;

    //标签
    public ArrayList<TagFavoriteModel> selectTags = new ArrayList<>();

    //排序字段
    public int orderField;
    //排序方式
    public int orderDir;

    /**
     * screen_type and screen_operation are only parceled; neither getScreen nor getTags reads
     * them.
     */
    public String screen_type;
    public String screen_operation;

    /**
     * selectTags starts as an empty list. Every other field is null or 0, and 0 means unset for
     * the int filters in getScreen.
     */
    public TransactionFilterBean() {
    }

    /**
     * Reads in writeToParcel's order. selectTags comes after the five ints and before screen_type,
     * so keep that position when adding fields.
     */
    protected TransactionFilterBean(Parcel in) {
        product_id = in.readString();
        object = in.readString();
        customer_name = in.readString();
        itemName = in.readString();
        machine_id = in.readString();
        machine_name = in.readString();
        company_name = in.readString();
        collection_id = in.readString();
        collection_name = in.readString();
        product_elasticity = in.readInt();
        product_type = in.readInt();
        user_id = in.readInt();
        orderField = in.readInt();
        orderDir = in.readInt();
        // Replaces the empty list from the field initializer; if a null list was written, this
        // yields null.
        selectTags = in.createTypedArrayList(TagFavoriteModel.CREATOR);
        screen_type = in.readString();
        screen_operation = in.readString();
    }

    public static final Creator<TransactionFilterBean> CREATOR = new Creator<TransactionFilterBean>() {
        @Override
        public TransactionFilterBean createFromParcel(Parcel in) {
            return new TransactionFilterBean(in);
        }

        @Override
        public TransactionFilterBean[] newArray(int size) {
            return new TransactionFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(object);
        dest.writeString(customer_name);
        dest.writeString(itemName);
        dest.writeString(machine_id);
        dest.writeString(machine_name);
        dest.writeString(company_name);
        dest.writeString(collection_id);
        dest.writeString(collection_name);
        dest.writeInt(product_elasticity);
        dest.writeInt(product_type);
        dest.writeInt(user_id);
        dest.writeInt(orderField);
        dest.writeInt(orderDir);
        dest.writeTypedList(selectTags);
        dest.writeString(screen_type);
        dest.writeString(screen_operation);
    }

    /**
     * Builds a JSON string from the filters that are set: string ids only when StringUtils.isEmpty
     * reports them non-empty, and int filters only when above 0. Example: product_id "12",
     * product_type 3, user_id 5 and nothing else set gives product_id "12", product_type "3" and
     * user_id 5. With nothing set, the result is {}.
     */
    public String getScreen(){
        JSONObject object = new JSONObject();
        try {
            if (!StringUtils.isEmpty(product_id)) object.put("product_id",product_id);
            if (!StringUtils.isEmpty(this.object)) object.put("object",this.object);
            if (!StringUtils.isEmpty(machine_id)) object.put("machine_id",machine_id);
            // product_elasticity and product_type are put as strings, while user_id below is put
            // as a number.
            if (product_elasticity > 0) object.put("product_elasticity",product_elasticity+"");
            if (product_type > 0) object.put("product_type",product_type+"");
            if(user_id > 0) object.put("user_id",user_id);
        } catch (JSONException e) {
            // JSONException is only printed, so the method still returns whatever keys were put
            // before the failure.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Joins each selected tag's tag_id with commas. Example: ids 4 and 9 build "4,9," and the
     * trailing comma is then removed to give "4,9". A selection that ListUtils.isEmpty reports
     * empty gives an empty string.
     */
    public String getTags(){
        StringBuilder builder =  new StringBuilder();
        if(!ListUtils.isEmpty(selectTags)){
            for (TagFavoriteModel tag : selectTags) builder.append(tag.tag_id).append(",");
            // Removes the single trailing comma left by the loop.
            if(builder.length() > 1) builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
