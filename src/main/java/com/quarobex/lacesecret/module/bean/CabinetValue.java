/*
 * Holds a list of cabinet summaries. CabinetBean is an inner, non-static class, so creating one
 * directly requires an enclosing CabinetValue instance.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class CabinetValue {
    public List<CabinetBean> list;

    public class CabinetBean {
        public String cabinet_id;
        public String cabinet_name;// (柜子名称)
        public String locks;// (当前称的id)
        public String permission;// (10-不可修改,20-可修改)
        public String view_user;// (10-不是自己的,20-是自己的)
        public String utime;// (更新时间)
        public String user_realname;// (更新人)
    }
}
