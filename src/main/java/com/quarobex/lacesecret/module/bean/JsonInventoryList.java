/*
 * Holds a list answer: code, success and message describe the outcome, and value holds the
 * RecordList rows.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.ArrayList;

/**
 * Whole answer of an inventory (or inventory price) record list.
 */
public class JsonInventoryList {

    public int code;
    public boolean success;
    public String message;
    public ArrayList<RecordList> value;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RecordList> getValue() {
        return value;
    }

    /**
     * Every field is a String, including quantities, prices and times, so callers must parse them.
     * Fields that a given answer does not carry stay null.
     */
    public static class RecordList {
        public String inventory_record_id;
        public String inventory_quantity;
        public String inventory_quantity_unit;
        public String inventory_price_record_id;
        public String inventory_price;
        public String inventory_price_unit;
        public String inventory_total_cost;
        public String notes;
        public String record_time;
        public String user_realname;
        public String utime;
    }
}
