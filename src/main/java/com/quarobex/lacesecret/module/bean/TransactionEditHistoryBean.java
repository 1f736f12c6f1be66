/*
 * Holds one edit-history entry for a transaction; the nested Extra adds paging to ExtraIndex.
 */
package com.quarobex.lacesecret.module.bean;

import com.quavivio.library.base.ExtraIndex;

public class TransactionEditHistoryBean {
    public String user_name;
    public String affair_name;
    public String data_id;
    public String ctime;
    public String record_id;
    public String record_data;

    public static class Extra extends ExtraIndex {
        public Pagebean paging;
    }
}
