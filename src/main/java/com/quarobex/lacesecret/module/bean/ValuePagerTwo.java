/*
 * Page wrapper whose items sit in a list named rule rather than list, and which, unlike ValuePager
 * and ValuePagerS, does not extend BaseRuleBean. page, pageCount and totalCount are strings;
 * pageSize is an int defaulting to 0.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:分页信息封装
 */
public class ValuePagerTwo<T> implements Serializable {

    private String page;//当前页
    private String pageCount;//总页数
    private int pageSize;//页面大小
    private String totalCount;//总条目数
    /**
     * getRule and setRule hand over this exact list reference, which is null until set.
     */
    private ArrayList<T> rule;// 实体类不定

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

    public ArrayList<T> getRule() {
        return rule;
    }

    public void setRule(ArrayList<T> rule) {
        this.rule = rule;
    }
}
