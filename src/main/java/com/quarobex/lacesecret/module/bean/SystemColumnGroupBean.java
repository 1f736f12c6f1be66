/*
 * Public-field group with an id, a name and its list of ColumnsBean columns.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class SystemColumnGroupBean {
    public String group_id;
    public String group_name;
    public List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> columns;
}
