/*
 * Same page-wrapper shape as ValuePager, also extending BaseRuleBean, except that the current page
 * is a String here as well. Only pageSize is numeric, defaulting to 0, so comparing or
 * incrementing page, pageCount or totalCount needs a null check and parsing first.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:分页信息封装
 */
public class ValuePagerS<T> extends BaseRuleBean implements Serializable {

    private String page;//当前页
    private String pageCount;//总页数
    private int pageSize;//页面大小
    private String totalCount;//总条目数
    private ArrayList<T> list;// 实体类不定

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    public String getPage() {
        return page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public ArrayList<T> getList() {
        return list;
    }
}
