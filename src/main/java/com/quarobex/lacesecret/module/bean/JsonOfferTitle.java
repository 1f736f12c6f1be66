package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * A titled spinner: key is the title, value the options (each a key and its shown value).
 */
public class JsonOfferTitle {

    private String key;
    private List<ValueBean> value;

    public JsonOfferTitle(String key, List<ValueBean> value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {
        private String key;
        private String value;

        public ValueBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
