/*
 * Describes a home-screen quick-entry section: an id, a title and a list of Item entries, each
 * tagged with a string type code. getIntentWithItme turns one Item into an Intent for the screen
 * its code names. For the use codes 1 to 4 it adds the item's id and name as extras. The module
 * codes 1001 to 1008 and the settings codes 2001 to 2009 open whole screens. Callers must handle a
 * null result, which comes back for the "more" code and for any code not listed.
 */
package com.quarobex.lacesecret.module.bean;

import android.content.Context;
import android.content.Intent;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bill.list.BillListActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.company_orders.CompanyOrders;
import com.quarobex.lacesecret.module.customized.CustomizedListActivity;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditActivity;
import com.quarobex.lacesecret.module.customized.edit2.FastInputEditTwoActivity;
import com.quarobex.lacesecret.module.employee.list.EmployeeListActivity;
import com.quarobex.lacesecret.module.machine_manager.list.MachineManagerActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.reason.PauseReasonActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.rule.reason.PauseRuleActivity;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.lacesecret.module.report.list.ReportFormListActivity;
import com.quarobex.lacesecret.module.report.settings.account.AccountListActivity;
import com.quarobex.lacesecret.module.report.settings.begin.ReportSettingBeginActivity;
import com.quarobex.lacesecret.module.report.settings.costentry.CostEntryActivity;
import com.quarobex.lacesecret.module.report.settings.costfloat.CostFloatActivity;
import com.quarobex.lacesecret.module.report.settings.price.PriceListActivity;
import com.quarobex.lacesecret.module.tag.list.TagMangerWithGroupActivity;
import com.quarobex.lacesecret.module.transaction.custom.list.CustomTransactionListActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.SPUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 首页快捷入口
 */

public class HomeContentBean implements Serializable {

    public String home_content_id;
    public String home_content_title;
    public String home_content_other;

    /**
     * Entries shown in this section; each one is routed by getIntentWithItme according to its
     * item_type.
     */
    public List<Item> items;

    public static class Item implements Serializable{

        /**
         * item_type holds one of the CONTENT_TYPE codes below; item_id and item_name become Intent
         * extras only for the codes 1 to 4, while the module and settings codes ignore them.
         */
        public String item_type ,item_id ,item_name;

        public int select;

        /**
         * The no-argument constructor leaves all three strings null, and getIntentWithItme then
         * returns null for such an item because no code matches a null type.
         */
        public Item(){};

        public Item(String item_type, String item_id, String item_name) {
            this.item_type = item_type;
            this.item_id = item_id;
            this.item_name = item_name;
        }
    }

    /**
     * Code for the "more" entry, which getIntentWithItme answers with null rather than a target
     * screen.
     */
    public static String CONTENT_TYPE_MORE = "0";
    //入口类型 1事务 2报表 3单据 4快捷录入
    public static String CONTENT_TYPE_USE_AFFAIR = "1";
    public static String CONTENT_TYPE_USE_REPORT = "2" ;
    public static String CONTENT_TYPE_USE_BILL = "3";
    public static String CONTENT_TYPE_USE_FAST = "4";

    //跳转模块 1001事务 1002报表 1003单据 1004快速录入 1005机台 1006公司文件夹 1007员工管理  1008标签
    public static String CONTENT_TYPE_MODULAR_AFFAIR = "1001";
    public static String CONTENT_TYPE_MODULAR_REPORT = "1002";
    public static String CONTENT_TYPE_MODULAR_BILL = "1003" ;
    public static String CONTENT_TYPE_MODULAR_FAST = "1004";
    public static String CONTENT_TYPE_MODULAR_MACHINE = "1005";
    public static String CONTENT_TYPE_MODULAR_DOUCMENTARY = "1006";
    public static String CONTENT_TYPE_MODULAR_EMPLOYEE = "1007";
    public static String CONTENT_TYPE_MODULAR_TAG = "1008";
    //快捷设置  2001期初录入 2002盘点 2003价格盘点 2004 账户 2005 报价表 2006 加减幅度 2007 费用明细 2008 停机原因 2009停机计算规则
    public static String CONTENT_TYPE_SET_BEGIN = "2001";
    public static String CONTENT_TYPE_SET_INVENTORY = "2002";
    public static String CONTENT_TYPE_SET_INVENTORY_PRICE = "2003";
    public static String CONTENT_TYPE_SET_ACCOUNT = "2004";
    public static String CONTENT_TYPE_SET_OFFER_PRICE = "2005";
    public static String CONTENT_TYPE_SET_OFFER_COST_FLOAT = "2006";
    public static String CONTENT_TYPE_SET_OFFER_COST_ENTRY = "2007";
    public static String CONTENT_TYPE_SET_MACHINE_STOP_REASON = "2008";
    public static String CONTENT_TYPE_SET_MACHINE_PAUSE = "2009";

    public static int getIconWithType(String type){
        return R.mipmap.icon_add_order;
    }

    /**
     * Compares the item's type against each code in turn, always as CONSTANT.equals(item_type), so
     * a null type falls through every branch to the final null instead of throwing. Example: type
     * "2", id "15", name "Sales" yields a ReportBillActivity Intent with EXTRA_REPORT_ID "15" and
     * EXTRA_REPORT_TITLE "Sales". The item itself must not be null.
     */
    public static Intent getIntentWithItme(Context context,Item item){

        String item_type = item.item_type;
        if(CONTENT_TYPE_MORE.equals(item_type)) return null;
        else if(CONTENT_TYPE_USE_AFFAIR.equals(item_type)){
            Intent intent = new Intent(context ,TransactionSheetFormEditActivity.class);
            // Affair entries pass their id and name, and EXTRA_MULTIPLEX is set to true for every
            // affair opened from here.
            intent.putExtra("EXTRA_AFFAIR_ID" ,item.item_id);
            intent.putExtra("EXTRA_AFFAIR_NAME" ,item.item_name);
            intent.putExtra("EXTRA_MULTIPLEX" ,true);
            return intent;
        }else if(CONTENT_TYPE_USE_REPORT.equals(item_type)){
            Intent intent = new Intent(context ,ReportBillActivity.class);
            intent.putExtra("EXTRA_REPORT_ID" ,item.item_id);
            intent.putExtra("EXTRA_REPORT_TITLE" ,item.item_name);
            return intent;
        }else if(CONTENT_TYPE_USE_BILL.equals(item_type)){
            Intent intent = new Intent(context, BillOrderListActivity.class);
            // Bill entries use differently named extras from the other branches ("billId",
            // "title"), and recycle and BillType are fixed at 0 for every entry.
            intent.putExtra("billId" ,item.item_id);
            intent.putExtra("title" ,item.item_name);
            intent.putExtra("recycle", 0);
            intent.putExtra("BillType", 0);
            return intent;
        }else if(CONTENT_TYPE_USE_FAST.equals(item_type)){
            Intent intent;
            if(item_type.equals("染厂")){
                intent = new Intent(context, FastInputEditTwoActivity.class);
            }else{
                intent = new Intent(context, FastInputEditActivity.class);
            }
            intent.putExtra("customized_id" ,item.item_id);
            intent.putExtra("customized_title" ,item.item_name);
            // The role id is read from the SPUtil singleton at the moment the Intent is built, not
            // stored on the item, so it reflects the role saved at that time.
            intent.putExtra("role_id" ,SPUtil.getInstance().getRoleId());
            return intent;
        }else if(CONTENT_TYPE_MODULAR_AFFAIR.equals(item_type)) return new Intent(context, CustomTransactionListActivity.class);
        else if(CONTENT_TYPE_MODULAR_REPORT.equals(item_type)) return new Intent(context, ReportFormListActivity.class);
        else if(CONTENT_TYPE_MODULAR_BILL.equals(item_type)) return new Intent(context, BillListActivity.class);
        else if(CONTENT_TYPE_MODULAR_FAST.equals(item_type)) return new Intent(context, CustomizedListActivity.class);
        else if(CONTENT_TYPE_MODULAR_MACHINE.equals(item_type)) return new Intent(context, MachineManagerActivity.class);
        else if(CONTENT_TYPE_MODULAR_DOUCMENTARY.equals(item_type)) return new Intent(context, CompanyOrders.class);
        else if(CONTENT_TYPE_MODULAR_EMPLOYEE.equals(item_type)) return new Intent(context, EmployeeListActivity.class);
        else if(CONTENT_TYPE_MODULAR_TAG.equals(item_type)) return new Intent(context, TagMangerWithGroupActivity.class);
        else if(CONTENT_TYPE_SET_BEGIN.equals(item_type)) return new Intent(context, ReportSettingBeginActivity.class);
        else if(CONTENT_TYPE_SET_INVENTORY.equals(item_type)){
            // Both inventory codes open the same warehouse screen with menuWarehouse "4"; the
            // price-inventory code 2003 differs only by also passing a title extra.
            Intent intent = new Intent(context, WarehouseEditActivity.class);
            intent.putExtra("menuWarehouse", "4");
            return intent;
        }else if(CONTENT_TYPE_SET_INVENTORY_PRICE.equals(item_type)){
            Intent intent = new Intent(context, WarehouseEditActivity.class);
            intent.putExtra("menuWarehouse", "4");
            intent.putExtra("title", "价格盘点列表");
            return intent;
        }
        else if(CONTENT_TYPE_SET_ACCOUNT.equals(item_type)) return new Intent(context, AccountListActivity.class);
        else if(CONTENT_TYPE_SET_OFFER_PRICE.equals(item_type)) return new Intent(context, PriceListActivity.class);
        else if(CONTENT_TYPE_SET_OFFER_COST_FLOAT.equals(item_type)) return new Intent(context, CostFloatActivity.class);
        else if(CONTENT_TYPE_SET_OFFER_COST_ENTRY.equals(item_type)) return new Intent(context, CostEntryActivity.class);
        else if(CONTENT_TYPE_SET_MACHINE_STOP_REASON.equals(item_type)) return new Intent(context, PauseReasonActivity.class);
        else if(CONTENT_TYPE_SET_MACHINE_PAUSE.equals(item_type)) return new Intent(context, PauseRuleActivity.class);
        // Reached for any code not listed above, including an empty or null type, so the caller
        // gets null just as for the "more" code.
        return null;
    }
}
