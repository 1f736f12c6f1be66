package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * rangeValue and rangeText start null; defSelect starts false, so no range is preselected unless
 * set.
 */
public class JsonSearchRange implements Serializable {
    private String rangeValue;
    private String rangeText;
    private boolean defSelect;

    public String getRangeValue() {
        return rangeValue;
    }

    public void setRangeValue(String rangeValue) {
        this.rangeValue = rangeValue;
    }

    public String getRangeText() {
        return rangeText;
    }

    public void setRangeText(String rangeText) {
        this.rangeText = rangeText;
    }

    public boolean isDefSelect() {
        return defSelect;
    }

    public void setDefSelect(boolean defSelect) {
        this.defSelect = defSelect;
    }
}
