/*
 * Carries one company's summary as a single Serializable object: the CompanyEntity, announcement
 * counters, an admin flag, a day count, tag and latest-announcement lists, and a nested Texts
 * block of eight strings. Every member is set and read through plain accessors with no checks.
 * Until a setter runs, the ints are 0, the boolean is false and every object reference is null.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ValueMyCompany implements Serializable {

    private CompanyEntity company;
    private int announceCount;
    private int announceMoreCount;
    /**
     * The field keeps its "is" prefix, so the getter is isCompanyAdmin() and the setter is
     * setIsCompanyAdmin(). Renaming the field or either method breaks that pairing of names.
     */
    private boolean isCompanyAdmin;
    private int joinDays;
    private Texts texts;
    /**
     * Both lists are returned as the same references passed to their setters, with no copy and no
     * null-to-empty conversion. Callers must check for null before iterating.
     */
    private ArrayList<JsonTag> companyTags;
    private ArrayList<JsonAnnounce> lastAnnounce;

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public ArrayList<JsonTag> getCompanyTags() {
        return companyTags;
    }

    public void setCompanyTags(ArrayList<JsonTag> companyTags) {
        this.companyTags = companyTags;
    }

    public ArrayList<JsonAnnounce> getLastAnnounce() {
        return lastAnnounce;
    }

    public void setLastAnnounce(ArrayList<JsonAnnounce> lastAnnounce) {
        this.lastAnnounce = lastAnnounce;
    }

    public int getAnnounceCount() {
        return announceCount;
    }

    public void setAnnounceCount(int announceCount) {
        this.announceCount = announceCount;
    }

    public int getAnnounceMoreCount() {
        return announceMoreCount;
    }

    public void setAnnounceMoreCount(int announceMoreCount) {
        this.announceMoreCount = announceMoreCount;
    }

    public boolean isCompanyAdmin() {
        return isCompanyAdmin;
    }

    public void setIsCompanyAdmin(boolean isCompanyAdmin) {
        this.isCompanyAdmin = isCompanyAdmin;
    }

    public int getJoinDays() {
        return joinDays;
    }

    public void setJoinDays(int joinDays) {
        this.joinDays = joinDays;
    }

    public Texts getTexts() {
        return texts;
    }

    public void setTexts(Texts texts) {
        this.texts = texts;
    }

    /**
     * Texts is a non-static inner class holding eight independent strings, each null until set. As
     * an inner class it keeps a reference to its enclosing ValueMyCompany, which is serialized
     * with it.
     */
    public class Texts implements Serializable {

        private String companyInfo;
        private String productLib;
        private String productCollectionLib;
        private String tagLib;
        private String employeeLib;
        private String customerLib;
        private String pairLog;
        private String companyTalk;

        public String getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(String companyInfo) {
            this.companyInfo = companyInfo;
        }

        public String getProductLib() {
            return productLib;
        }

        public void setProductLib(String productLib) {
            this.productLib = productLib;
        }

        public String getProductCollectionLib() {
            return productCollectionLib;
        }

        public void setProductCollectionLib(String productCollectionLib) {
            this.productCollectionLib = productCollectionLib;
        }

        public String getTagLib() {
            return tagLib;
        }

        public void setTagLib(String tagLib) {
            this.tagLib = tagLib;
        }

        public String getEmployeeLib() {
            return employeeLib;
        }

        public void setEmployeeLib(String employeeLib) {
            this.employeeLib = employeeLib;
        }

        public String getCustomerLib() {
            return customerLib;
        }

        public void setCustomerLib(String customerLib) {
            this.customerLib = customerLib;
        }

        public String getPairLog() {
            return pairLog;
        }

        public void setPairLog(String pairLog) {
            this.pairLog = pairLog;
        }

        public String getCompanyTalk() {
            return companyTalk;
        }

        public void setCompanyTalk(String companyTalk) {
            this.companyTalk = companyTalk;
        }
    }

}
