package com.quarobex.lacesecret.module.bean;

/**
 * One cost entry column; necessary and selected are "1" when set.
 */
public class CostEntryBean {
    public String column_id;
    public String column_title;
    public String necessary;
    public String selected;
}
