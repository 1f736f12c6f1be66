package com.quarobex.lacesecret.module.bean;

import java.util.ArrayList;

/**
 * Whole answer of the inventory initial list: the columns that a warehouse search offers.
 */
public class JsonInventoryInitial {

    public int code;
    public boolean success;
    public String message;
    public ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> value;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> getValue() {
        return value;
    }
}
