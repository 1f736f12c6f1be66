/*
 * Paging data for a list request: totalCount is an int, while pageCount, page and pageSize are
 * kept as strings.
 */
package com.quarobex.lacesecret.module.bean;

public class Pagebean {
    public int totalCount;
    public String pageCount ;
    public String page;
    public String pageSize;
}
