/*
 * Serializable record of keyword_text, keyword_values and ctime. All three are Strings that start
 * null and are stored exactly as the setters give them; ctime is not parsed.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class JsonLogs implements Serializable {
    private String keyword_text;
    private String keyword_values;
    private String ctime;

    public String getKeyword_text() {
        return keyword_text;
    }

    public void setKeyword_text(String keyword_text) {
        this.keyword_text = keyword_text;
    }

    public String getKeyword_values() {
        return keyword_values;
    }

    public void setKeyword_values(String keyword_values) {
        this.keyword_values = keyword_values;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
