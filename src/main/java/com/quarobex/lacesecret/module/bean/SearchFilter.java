/*
 * Holds the search and filter choices for a list query: string codes defaulting to "0", a keyword,
 * selected tags and an optional status list. Callers set fields through the setters, add status
 * codes one at a time, and read the selected tags as one comma-joined id string through getTags.
 * The object is Java-serializable, and a separate Parcel path carries only selectTags.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFilter implements Serializable{

    //点击日期tab  0
    public String dateFilter = "0";
    //产品库专用字段：产品类别
    public String category = "0";

    //排序字段(默认0 )
    public String orderField = "0";

    //产品状态 默认全部：0 ；已报价 ：1 ；待推（订单推送）：2
    public String status1 = "0";
    //弹力类型( 0 所有 ；  1 无弹力 ； 2 高弹力): 默认全部
    public String elasticity = "0";
    //关键字类型
    public String keywordType = "0";
    public String keyword = "";

    /**
     * Starts as an empty list, so getTags works before any tag is chosen. Java serialization also
     * writes this list, so its elements must be serializable for that to succeed.
     */
    public ArrayList<TagFavoriteModel> selectTags = new ArrayList<>();

    public ArrayList<TagFavoriteModel> getSelectTags() {
        return selectTags;
    }

    public void setSelectTags(ArrayList<TagFavoriteModel> selectTags) {
        this.selectTags = selectTags;
    }

    //状态数组 /*1: 已报价 ，2：待推(订单推送)*/
    public ArrayList<String> status;

    /**
     * Restores only selectTags; every other field keeps its declared default, e.g. category stays
     * "0" and status stays null.
     */
    protected SearchFilter(Parcel in) {
        selectTags=in.createTypedArrayList(TagFavoriteModel.CREATOR);
    }

    public SearchFilter() {
    }

    public String getDateFilter() {
        return dateFilter;
    }

    public void setDateFilter(String dateFilter) {
        this.dateFilter = dateFilter;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(String keywordType) {
        this.keywordType = keywordType;
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public String getElasticity() {
        return elasticity;
    }

    public void setElasticity(String elasticity) {
        this.elasticity = elasticity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<String> getStatus() {
        return status;
    }

    public void setStatus(ArrayList<String> status) {
        this.status = status;
    }

    /**
     * Creates the list on first use, so status is null until the first code is added; duplicate
     * codes are kept.
     */
    public void addStatus(String status) {
        if (this.status == null) {
            this.status = new ArrayList<>();
        }
        this.status.add(status);
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    /**
     * Empties the list but leaves it non-null, and does nothing when no status was ever added.
     */
    public void clearStatus() {
        if (status == null) return;
        status.clear();
    }

    /**
     * Joins tag ids with commas and drops the trailing comma, e.g. ids 3 and 7 give "3,7"; with no
     * tags the result is an empty string.
     */
    public String getTags() {
        StringBuilder builder = new StringBuilder();
        if (!ListUtils.isEmpty(selectTags)) {
            for (TagFavoriteModel tagModel : selectTags) {
                builder.append(tagModel.tag_id).append(",");
            }
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    /**
     * Leaves out selectTags and status1.
     */
    @Override
    public String toString() {
        return "SearchFilter{" +
                "category='" + category + '\'' +
                ", dateFilter='" + dateFilter + '\'' +
                ", orderField='" + orderField + '\'' +
                ", status='" + status + '\'' +
                ", elasticity='" + elasticity + '\'' +
                ", keywordType='" + keywordType + '\'' +
                ", keyword='" + keyword + '\'' +
                '}';
    }

    /**
     * Writes only selectTags, the same single field the Parcel constructor reads.
     */
    private void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selectTags);
    }

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };
}
