/*
 * Holds the state of a pairing between companies: four booleans, three message strings, a company
 * id and a phone number, all read and written through unchecked accessors. The booleans start
 * false and the strings null, so a fresh instance reports no pairing and canRequest false until
 * setters run. ValueShopDetail extends this class and inherits every field.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * describe:企业对接 详情
 */
public class ValuePair implements Serializable {

    /**
     * Because the field is named isPair, its getter is isPair() and its setter is setIsPair(). By
     * contrast, needPair and hasPair have accessors that add an "is" prefix to the field name.
     */
    private boolean isPair;
    private boolean needPair;
    private boolean hasPair;
    private boolean canRequest;
    private String defaultPairDesc;
    private String messageOnDisableRequest;
    private String messageOnPair;
    private String companyId;
    private String phone;

    public boolean isPair() {
        return isPair;
    }

    public void setIsPair(boolean isPair) {
        this.isPair = isPair;
    }

    public boolean isNeedPair() {
        return needPair;
    }

    public void setNeedPair(boolean needPair) {
        this.needPair = needPair;
    }

    public boolean isHasPair() {
        return hasPair;
    }

    public void setHasPair(boolean hasPair) {
        this.hasPair = hasPair;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public String getDefaultPairDesc() {
        return defaultPairDesc;
    }

    public void setDefaultPairDesc(String defaultPairDesc) {
        this.defaultPairDesc = defaultPairDesc;
    }

    public String getMessageOnDisableRequest() {
        return messageOnDisableRequest;
    }

    public void setMessageOnDisableRequest(String messageOnDisableRequest) {
        this.messageOnDisableRequest = messageOnDisableRequest;
    }

    public String getMessageOnPair() {
        return messageOnPair;
    }

    public void setMessageOnPair(String messageOnPair) {
        this.messageOnPair = messageOnPair;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
