package com.quarobex.lacesecret.module.bean;

/**
 * A time column that records can be filtered by; check is the local choice.
 */
public class TimeBean {

    private String column_name;
    private String column_title;
    private boolean check;

    public String getColumn_name() {
        return column_name;
    }

    public String getColumn_title() {
        return column_title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
