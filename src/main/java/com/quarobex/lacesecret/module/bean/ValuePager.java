/*
 * Wraps one page of a list result of any item type and inherits from BaseRuleBean. The current
 * page and page size are ints that default to 0. The page count and total count are kept as
 * strings, so callers must parse them and handle null before doing arithmetic.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:分页信息封装
 */
public class ValuePager<T> extends BaseRuleBean implements Serializable {

    private int page;//当前页
    private String pageCount;//总页数
    private int pageSize;//页面大小
    private String totalCount;//总条目数
    private ArrayList<T> list;// 实体类不定

    public void setPage(int page) {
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

    public int getPage() {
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
