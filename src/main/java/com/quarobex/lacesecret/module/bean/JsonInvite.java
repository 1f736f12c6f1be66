/*
 * Serializable holder of a referral code and an ArrayList of CompanyEntity. The list getter and
 * setter pass the same reference through, so changes a caller makes to that list show up here.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JsonInvite implements Serializable {
    private String referralCode;
    private ArrayList<CompanyEntity> companyList;

    public ArrayList<CompanyEntity> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(ArrayList<CompanyEntity> companyList) {
        this.companyList = companyList;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
