/*
 * Holds a user-defined bill number together with a help text to show with it, as two plain string
 * properties.
 */
package com.quarobex.lacesecret.module.bean;

public class NumberBean {
    private String bill_number_user_defined;
    private String helpText;

    public String getBill_number_user_defined() {
        return bill_number_user_defined;
    }

    public void setBill_number_user_defined(String bill_number_user_defined) {
        this.bill_number_user_defined = bill_number_user_defined;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }
}
