/*
 * Models one reminder setting as a display text plus a nested Value holding two keys, in the shape
 * of the JSON sample below. It has plain accessors and no serialization hooks of its own.
 */
package com.quarobex.lacesecret.module.bean;

public class ReminderInfoBean {

    /**
     * {"show":"\u516c\u53f8\u5e95\u4ef7\u63d0\u9192","value":{"column_name_value":"0","column_unit_key":"company_floor"}}
     */

    private String show;

    /**
     * value stays null until it is set, so callers must check it before reading its keys.
     */
    private Value value;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public static class Value {

        // 是否显示的key
        private String column_name_value;

        // 提醒值的key
        private String column_unit_key;

        public String getColumn_name_value() {
            return column_name_value;
        }

        public void setColumn_name_value(String column_name_value) {
            this.column_name_value = column_name_value;
        }

        public String getColumn_unit_key() {
            return column_unit_key;
        }

        public void setColumn_unit_key(String column_unit_key) {
            this.column_unit_key = column_unit_key;
        }
    }
}
