/*
 * Holds one follow record as six private string fields with a getter and setter each. It is
 * Serializable, so it can be passed whole between components.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class AttentionResult implements Serializable {


    /**
     * follow_user_id : 1043
     * follow_user_company_id : 3006
     * ctime : 1506405666
     * status : 1
     * follow_id : 77
     */

    private String follow_shop_company_id;
    /**
     * follow_shop_company_id, declared above, does not appear in the sample; any field a reply
     * leaves out stays null.
     */
    private String follow_user_id;
    private String follow_user_company_id;
    private String ctime;
    /**
     * status and the ids are strings even where the sample shows numbers, so a check must compare
     * text or parse first.
     */
    private String status;
    private String follow_id;

    public String getFollow_shop_company_id() {
        return follow_shop_company_id;
    }

    public void setFollow_shop_company_id(String follow_shop_company_id) {
        this.follow_shop_company_id = follow_shop_company_id;
    }

    public String getFollow_user_id() {
        return follow_user_id;
    }

    public void setFollow_user_id(String follow_user_id) {
        this.follow_user_id = follow_user_id;
    }

    public String getFollow_user_company_id() {
        return follow_user_company_id;
    }

    public void setFollow_user_company_id(String follow_user_company_id) {
        this.follow_user_company_id = follow_user_company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }
}
