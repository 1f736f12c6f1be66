/*
 * Carries a permission set that subclasses, such as BillListResponse, inherit through the public
 * rule field. Its nested Rule object holds one public field per permission switch. Most switches
 * are strings using the codes noted on each field, commonly 10 for no right and 20 for granted,
 * while inventory_modular_edit is an int. Nothing here validates or converts these values, so
 * callers compare against the literal codes.
 */
package com.quarobex.lacesecret.module.bean;

public class BaseRuleBean {
    /**
     * Has no initializer, so it stays null unless assigned; check it before reading any flag.
     */
    public Rule rule;

    /**
     * Static nested class, so a Rule can be created and read without an enclosing BaseRuleBean.
     */
    public static class Rule {
        public String role_id;
        /**
         * 权限设置
         */

        /**
         * 动账交易->所有->修改记录查看权限(10-无权限,20-查看权限)
         */
        public String affair_all_modify_record_see;

        /**
         * 动账交易->所有->回收站(10-无权限,20-权限)
         */
        public String affair_recycle_bin;


        /**
         * 销售单模块->销售单设置(10-无权限,20-权限)
         */
        public String bill_modular_set;

        /**
         * The only numeric switch in Rule; compare it as an int, not against the string codes the
         * neighbouring fields use.
         */
        public int inventory_modular_edit;

        /**
         * 报表中心->报表模块->数据导出下载(10-无权限,20-权限)
         */
        public String report_modular_download;
        /**
         * 报表中心->报表模块->报表设置(10-无权限,20-权限)
         */
        public String report_modular_set;

        /**
         * 上抛存货->设置存货(10-无权限,20-权限)
         */
        public String set_inventory;

        /**
         * 销售单模块->材料库->删除
         */
        public String material_modular_delete;

        /**
         * 销售单模块->材料库->编辑
         */
        public String material_modular_edit;


        /**
         * 配方库->公开配方->私密查看权限(10-无权限,20-查看权限)
         */
        public String product_modular_private_see;

        /**
         * 配方库->公开配方->私密设置(10-无权限,20-私密设置)
         */
        public String product_modular_private;

        /**
         * 配方库->公开配方->删除(10-无权限,20-删除)
         */
        public String product_modular_delete;

        /**
         * 配方库->公开配方->公开权限查看(10-无权限,20-查看权限)
         */
        public String product_modular_public_see;

        /**
         * 配方库->公开配方->修改(10-无权限,20-修改)
         */
        public String product_modular_public;

        /**
         * 配方库->公开配方->批量共享(10-无权限,20-批量共享)
         */
        public String product_modular_batch_share;

        /**
         * 配方库->公开配方->添加(10-无权限,20-添加)
         */
        public String product_modular_add;

        /**
         * 配方库->供应商->供应商设置(10-无权限,20-供应商设置)
         */
        public String product_modular_supplier;

        /**
         * 配方库->供应商->模板设置(10-无权限,20-模板设置)
         */
        public String product_modular_template;


        /**
        *配方库->配方保密设置(10-以默认公开的方式添加配方,20-以默认保密的方式添加配方,并以自己身份作为授权人编辑)
         */
        public String product_confidential_set;



        /**
        *配方库->配方使用保密设置(10-配方可以导入,20-导入前,将自动创建配方,授权编辑)
         */
        public String product_confidential_use;

        /**
        *配方库->配方水印设置(10-不使用默认水印,20-确定后使用水印,22-取消后不使用水印)
         */
        public String product_watermark;
    }
}
