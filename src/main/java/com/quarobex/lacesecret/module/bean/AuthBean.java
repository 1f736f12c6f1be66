/*
 * Holds seven authorisation fields as private strings with a getter and setter each. It is
 * Serializable, so it can be passed whole between components.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class AuthBean implements Serializable {
    /**
     * expiry_date : 排序规则
     * auth_company_name : string
     * auth_level_string : string
     * auth_account_numbers : 0,1
     * auth_report_forms : 0
     * auth_bills : 0
     * auth_level_name : string
     */

    private String expiryDate;
    /**
     * The field names are camelCase while the sample keys above are snake_case, so pairing fields
     * with those keys depends on how the reader matches names.
     */
    private String authCompanyName;
    private String authLevelString;
    /**
     * Kept as one string even when the sample shows several values such as 0,1, so reading the
     * separate values means splitting the text.
     */
    private String authAccountNumbers;
    private String authReportForms;
    /**
     * Like authReportForms, this flag is kept as text, so compare it with the string form.
     */
    private String authBills;
    private String authLevelName;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getAuthCompanyName() {
        return authCompanyName;
    }

    public void setAuthCompanyName(String authCompanyName) {
        this.authCompanyName = authCompanyName;
    }

    public String getAuthLevelString() {
        return authLevelString;
    }

    public void setAuthLevelString(String authLevelString) {
        this.authLevelString = authLevelString;
    }

    public String getAuthAccountNumbers() {
        return authAccountNumbers;
    }

    public void setAuthAccountNumbers(String authAccountNumbers) {
        this.authAccountNumbers = authAccountNumbers;
    }

    public String getAuthReportForms() {
        return authReportForms;
    }

    public void setAuthReportForms(String authReportForms) {
        this.authReportForms = authReportForms;
    }

    public String getAuthBills() {
        return authBills;
    }

    public void setAuthBills(String authBills) {
        this.authBills = authBills;
    }

    public String getAuthLevelName() {
        return authLevelName;
    }

    public void setAuthLevelName(String authLevelName) {
        this.authLevelName = authLevelName;
    }
}
