/*
 * Extends ValuePair, so a shop detail carries every pairing flag and message alongside its own
 * company, follower count, follow status, and myurl and mydomain strings. All fields are set and
 * read without checks.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * describe:店铺详情
 */
public class ValueShopDetail extends ValuePair implements Serializable {

    private CompanyEntity company;
    /**
     * Unlike the boolean follow flag, the follower count is kept as a String, so arithmetic on it
     * needs a null check and parsing first.
     */
    private String followerCount;
    private boolean myIsFollower;
    private String myurl;
    private String mydomain;

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public String getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(String followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isMyIsFollower() {
        return myIsFollower;
    }

    public void setMyIsFollower(boolean myIsFollower) {
        this.myIsFollower = myIsFollower;
    }

    public String getMyurl() {
        return myurl;
    }

    public void setMyurl(String myurl) {
        this.myurl = myurl;
    }

    public String getMydomain() {
        return mydomain;
    }

    public void setMydomain(String mydomain) {
        this.mydomain = mydomain;
    }
}
