/*
 * Holds one role's permission settings as a Serializable record: three identifiers, then one
 * String per module or per action inside a module, grouped by prefixes such as product_,
 * material_, machine_, bill_, documentary_, customer_, report_, affair_ and shop_. Every value
 * stays a raw String, so any flag format is interpreted by the code that reads these fields, not
 * here. No serialVersionUID is declared, so adding, removing or renaming a field changes the
 * computed stream identity, and older serialized copies then fail to load.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class RoleSettingResponse  implements Serializable{

    public String rule_new_id;
    public String user_id;
    public String role_id;
    public String product_modular;
    public String product_watermark;
    //产品成本查看
    public String product_cost_view;
    //产品保密功能设置
    public String product_confidential_set;
    //产品保密功能使用
    public String product_confidential_use;

    /**
     * Action fields sit beside their module field, but this class keeps no link between them, so
     * an action value is stored whatever the module value holds.
     */
    public String product_modular_add;
    public String product_modular_delete;
    public String product_modular_private;
    public String product_modular_public;
    public String product_modular_supplier;
    public String product_modular_template;
    public String product_modular_private_see;
    public String product_modular_public_see;
    public String product_modular_internal_price;
    public String product_modular_push;
    public String product_modular_batch_share;
    public String product_cost_accounting;
    public String material_modular;
    public String material_modular_push;
    public String material_modular_edit;
    public String material_modular_delete;
    public String machine_modular;
    public String machine_modular_add;
    public String machine_modular_wait;
    public String machine_modular_edit;
    public String machine_modular_pause;
    public String machine_modular_record;
    public String bill_modular;
    public String bill_modular_set;
    public String bill_modular_waste;
    public String documentary_modular;
    public String documentary_modular_control;
    public String documentary_modular_remove;
    public String documentary_modular_adjustment;
    public String documentary_modular_statistics;
    public String documentary_modular_report;
    public String customer_modular;
    public String customer_modular_add;
    public String customer_modular_customer_edit;
    public String customer_modular_company_edit;
    public String customer_modular_delete;
    public String customer_modular_group;
    public String customer_modular_group_secrecy;
    public String customer_modular_set_visible;
    public String customer_modular_transfer;
    public String customer_modular_info;
    public String report_modular;
    public String report_modular_download;
    public String report_modular_set;
    /**
     * set_inventory and inventory_modular_edit are standalone fields with no inventory module
     * field of their own in this class.
     */
    public String set_inventory;
    public String inventory_modular_edit;
    public String employee_modular;
    public String affair_modular;
    public String affair_recycle_bin;
    public String affair_all_modify_record_see;
    public String print_modular;
    public String company_modular;
    public String company_modular_authentication;
    public String shop_modular;
    public String shop_modular_update;
    public String image_search;
    public String tag_modular;

}
