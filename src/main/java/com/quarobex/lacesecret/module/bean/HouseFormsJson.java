package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * Whole answer of the warehouse, price and history lists. value holds plain JSON values (text,
 * numbers or objects), so callers read it as a raw list; extra.rule carries the inventory rule.
 */
public class HouseFormsJson {

    public int code;
    public boolean success;
    public String message;
    public List value;
    public Extra extra;

    public static class Extra {
        public Rule rule;
    }

    public static class Rule {
        public int inventory_modular_edit;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List getValue() {
        return value;
    }
}
