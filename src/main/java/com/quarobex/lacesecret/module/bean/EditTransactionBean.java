/*
 * Holds two public string ids, sheet_id and affairId, with no behaviour.
 */
package com.quarobex.lacesecret.module.bean;

public class EditTransactionBean {

    /**
     * sheet_id : 17
     * affairId : 1555484635
     */

    public String sheet_id;
    public String affairId;

}
