/*
 * Loads an employee's permission settings from the server, turns them into a flat list of parent
 * and child rows, and sends changes back. getRoleSetting calls OKHttpUtils.getRoleSettings; on
 * success covert builds the rows and hands them to the view, and roleId is stored for canEdit.
 * Failures go to the view's toast. save posts the list through OKHttpUtils.updateRole and calls
 * updateSuccess on success. Both requests show progress first and hide it in onFinish.
 */
package com.quarobex.lacesecret.module.employee.role;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.RoleSettingBean;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleSettingPresenter extends BasePresent<RoleSettingView> {
    /**
     * role_id from the last successful load; it stays null until then, and canEdit reads it.
     */
    String roleId;

    /**
     * modular is passed to the request unchanged.
     */
    public void getRoleSetting(String employeeId, String modular) {
        view.showProgress();
        OKHttpUtils.getRoleSettings(employeeId, modular, new MyResultCallback<BaseJson<RoleSettingResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<RoleSettingResponse, ?> response) {
                // Only a successful response builds rows; otherwise the view keeps what it held
                // before, which is an empty list on the first load.
                if (response.isSuccess()) {
                    // covert runs before roleId is stored, so showRoleList is called while roleId
                    // still holds its previous value.
                    covert(response.getValue());
                    roleId = response.getValue().role_id;
                } else
                    view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                // Hides the progress shown at the start of the request.
                view.hideProgress();
            }
        });
    }

    /**
     * Each row is built from one response field, and it is checked only when that field equals
     * "1", so null, empty or any other value gives an unchecked row. Parents use the constructor
     * with a normal and a selected icon; children instead pass their parent bean's name and a
     * trailing 1. Display order comes only from the list.add calls below, not from the order the
     * beans are created in.
     */
    private void covert(RoleSettingResponse response) {
        List<RoleSettingBean> list = new ArrayList<>();
        // Product group parent; it later gets 9 children that are always added and up to 5
        // optional ones.
        RoleSettingBean productBean = new RoleSettingBean("product_modular", "产品库模块权限", "1".equals(response.product_modular), R.mipmap.icon_role_product_normal, R.mipmap.icon_role_product_selected);
        RoleSettingBean productDeleteBean = new RoleSettingBean("product_modular_delete", "删除产品", "1".equals(response.product_modular_delete), productBean.name, 1);
        RoleSettingBean productAddBean = new RoleSettingBean("product_modular_add", "添加产品", "1".equals(response.product_modular_add), productBean.name, 1);
        RoleSettingBean productPubEditBean = new RoleSettingBean("product_modular_public", "公开资料编辑", "1".equals(response.product_modular_public), productBean.name, 1);
        RoleSettingBean productPrivateEditBean = new RoleSettingBean("product_modular_private", "内部资料编辑", "1".equals(response.product_modular_private), productBean.name, 1);
        RoleSettingBean productPubLookBean = new RoleSettingBean("product_modular_public_see", "公开资料查看", "1".equals(response.product_modular_public_see), productBean.name, 1);
        RoleSettingBean productPrivateLookBean = new RoleSettingBean("product_modular_private_see", "内部资料查看", "1".equals(response.product_modular_private_see), productBean.name, 1);
        // These stay null unless their response field is present, and null ones are skipped when
        // adding.
        RoleSettingBean productPushBean = null, productTemplateBean = null, productInPriceBean = null, productSecretBean = null, productSecretUseBean = null;
        // Optional rows are tested with StringUtils.isEmpty, so a field the server sent as empty
        // is treated like a missing one and no row appears.
        if (!StringUtils.isEmpty(response.product_modular_push))
            productPushBean = new RoleSettingBean("product_modular_push", "产品推送权限", "1".equals(response.product_modular_push), productBean.name, 1);
        RoleSettingBean productSupplierBean = new RoleSettingBean("product_modular_supplier", "供应商（可查看和编辑）", "1".equals(response.product_modular_supplier), productBean.name, 1);
        // Unlike its neighbours, the template row is tested only against null: an empty string
        // still creates the row, which is then unchecked because it is not "1".
        if (response.product_modular_template != null)
            productTemplateBean = new RoleSettingBean("product_modular_template", "产品库模板权限", "1".equals(response.product_modular_template), productBean.name, 1);
        RoleSettingBean productShareBean = new RoleSettingBean("product_modular_batch_share", "产品库批量分享权限", "1".equals(response.product_modular_batch_share), productBean.name, 1);
        if (!StringUtils.isEmpty(response.product_modular_internal_price))
            productInPriceBean = new RoleSettingBean("product_modular_internal_price", "查看产品库内部价格的权限", "1".equals(response.product_modular_internal_price), productBean.name, 1);
        if (!StringUtils.isEmpty(response.product_confidential_set))
            productSecretBean = new RoleSettingBean("product_confidential_set", "设置产品保密权限", "1".equals(response.product_confidential_set), productBean.name, 1);
        if (!StringUtils.isEmpty(response.product_confidential_use))
            productSecretUseBean = new RoleSettingBean("product_confidential_use", "使用产品保密权限", "1".equals(response.product_confidential_use), productBean.name, 1);
        // Built every time and added last in the product group.
        RoleSettingBean productWaterBean = new RoleSettingBean("product_watermark", "产品库水印设置权限", "1".equals(response.product_watermark), productBean.name, 1);

        // Material group: two fixed children and an optional push row, gated the same way as the
        // product push row.
        RoleSettingBean materialBean = new RoleSettingBean("material_modular", "货源库模块权限", "1".equals(response.material_modular), R.mipmap.icon_role_source_normal, R.mipmap.icon_role_source_selected);
        RoleSettingBean materialEditBean = new RoleSettingBean("material_modular_edit", "货源信息编辑", "1".equals(response.material_modular_edit), materialBean.name, 1);
        RoleSettingBean materialDeleteBean = new RoleSettingBean("material_modular_delete", "货源信息删除", "1".equals(response.material_modular_delete), materialBean.name, 1);
        RoleSettingBean materialPushBean = null;
        if (!StringUtils.isEmpty(response.material_modular_push))
            materialPushBean = new RoleSettingBean("material_modular_push", "货源推送权限", "1".equals(response.material_modular_push), materialBean.name, 1);

        // Customer group: eight children, all of them always added.
        RoleSettingBean customerBean = new RoleSettingBean("customer_modular", "公司客户模块权限", "1".equals(response.customer_modular), R.mipmap.icon_role_customer_normal, R.mipmap.icon_role_customer_selected);
        RoleSettingBean customerDeleteBean = new RoleSettingBean("customer_modular_delete", "删除客户", "1".equals(response.customer_modular_delete), customerBean.name, 1);
        RoleSettingBean customerEditBean = new RoleSettingBean("customer_modular_customer_edit", "编辑客户（可修改客户信息）", "1".equals(response.customer_modular_customer_edit), customerBean.name, 1);
        RoleSettingBean customerCompanyEditBean = new RoleSettingBean("customer_modular_company_edit", "编辑公司信息", "1".equals(response.customer_modular_company_edit), customerBean.name, 1);
        RoleSettingBean customerAddBean = new RoleSettingBean("customer_modular_add", "添加公司客户", "1".equals(response.customer_modular_add), customerBean.name, 1);
        RoleSettingBean customerTransferBean = new RoleSettingBean("customer_modular_transfer", "数据迁移（可迁移公司数据）", "1".equals(response.customer_modular_transfer), customerBean.name, 1);
        RoleSettingBean customerSingleBean = new RoleSettingBean("customer_modular_set_visible", "设置单一客户权限", "1".equals(response.customer_modular_set_visible), customerBean.name, 1);
        RoleSettingBean customerGroupBean = new RoleSettingBean("customer_modular_group", "客户分组管理权限", "1".equals(response.customer_modular_group), customerBean.name, 1);
        RoleSettingBean customerGroupProtectBean = new RoleSettingBean("customer_modular_group_secrecy", "客户分组保密设置权限", "1".equals(response.customer_modular_group_secrecy), customerBean.name, 1);

        // Machine group: five children, all of them always added.
        RoleSettingBean machineBean = new RoleSettingBean("machine_modular", "机台管理模块权限", "1".equals(response.machine_modular), R.mipmap.icon_role_machine_normal, R.mipmap.icon_role_machine_selected);
        RoleSettingBean machineAddbean = new RoleSettingBean("machine_modular_add", "添加新机台", "1".equals(response.machine_modular_add), machineBean.name, 1);
        RoleSettingBean machineEditBean = new RoleSettingBean("machine_modular_edit", "修改机台信息", "1".equals(response.machine_modular_edit), machineBean.name, 1);
        RoleSettingBean machineRecondBean = new RoleSettingBean("machine_modular_record", "生产记录", "1".equals(response.machine_modular_record), machineBean.name, 1);
        RoleSettingBean machineWaitBean = new RoleSettingBean("machine_modular_wait", "查看待生产权限", "1".equals(response.machine_modular_wait), machineBean.name, 1);
        RoleSettingBean machinePauseBean = new RoleSettingBean("machine_modular_pause", "机台暂停权限设置", "1".equals(response.machine_modular_pause), machineBean.name, 1);

        // Bill group: two children, both always added.
        RoleSettingBean ticketBean = new RoleSettingBean("bill_modular", "公司票据模块权限", "1".equals(response.bill_modular), R.mipmap.icon_role_ticket_normal, R.mipmap.icon_role_ticket_selected);
        RoleSettingBean ticketSetBean = new RoleSettingBean("bill_modular_set", "设置开票权限", "1".equals(response.bill_modular_set), ticketBean.name, 1);
        RoleSettingBean ticketWasteBean = new RoleSettingBean("bill_modular_waste", "票据作废权限", "1".equals(response.bill_modular_waste), ticketBean.name, 1);

        // These three are parent rows with no children.
        RoleSettingBean affairBean = new RoleSettingBean("affair_modular", "事务定制模块权限", "1".equals(response.affair_modular), R.mipmap.icon_role_affair_normal, R.mipmap.icon_role_affair_selected);
        RoleSettingBean employeeBean = new RoleSettingBean("employee_modular", "员工管理模块权限", "1".equals(response.employee_modular), R.mipmap.icon_role_employee_normal, R.mipmap.icon_role_employee_selected);
        RoleSettingBean tagBean = new RoleSettingBean("tag_modular", "标签管理模块权限", "1".equals(response.tag_modular), R.mipmap.icon_role_tag_normal, R.mipmap.icon_role_tag_selected);

        RoleSettingBean formBean = new RoleSettingBean("report_modular", "公司报表模块权限", "1".equals(response.report_modular), R.mipmap.icon_role_form_normal, R.mipmap.icon_role_form_selected);
        RoleSettingBean formDownloadBean = new RoleSettingBean("report_modular_download", "报表导出权限", "1".equals(response.report_modular_download), formBean.name, 1);
        RoleSettingBean formSetBean = new RoleSettingBean("report_modular_set", "设置报表查看权限", "1".equals(response.report_modular_set), formBean.name, 1);

        // Order group: five children, all of them always added.
        RoleSettingBean documentaryBean = new RoleSettingBean("documentary_modular", "公司订单权限", "1".equals(response.documentary_modular), R.mipmap.icon_role_documentary_normal, R.mipmap.icon_role_documentary_selected);
        RoleSettingBean documentaryControlBean = new RoleSettingBean("documentary_modular_control", "订单控制权限", "1".equals(response.documentary_modular_control), documentaryBean.name, 1);
        RoleSettingBean documentaryReportBean = new RoleSettingBean("documentary_modular_report", "查看进度权限", "1".equals(response.documentary_modular_report), documentaryBean.name, 1);
        RoleSettingBean documentarySetBean = new RoleSettingBean("documentary_modular_adjustment", "订单设置权限", "1".equals(response.documentary_modular_adjustment), documentaryBean.name, 1);
        RoleSettingBean documentaryStatisticsBean = new RoleSettingBean("documentary_modular_statistics", "查看统计权限", "1".equals(response.documentary_modular_statistics), documentaryBean.name, 1);
        RoleSettingBean documentaryRemoveBean = new RoleSettingBean("documentary_modular_remove", "订单移除权限", "1".equals(response.documentary_modular_remove), documentaryBean.name, 1);


        // From here to the end every row is a parent with its own icon pair; the stock-count row
        // reuses the inventory edit icons.
        RoleSettingBean recycleBin = new RoleSettingBean("affair_recycle_bin", "事务回收站权限", "1".equals(response.affair_recycle_bin), R.mipmap.icon_role_delete_normal, R.mipmap.icon_role_delete_selected);

        RoleSettingBean printBean = new RoleSettingBean("print_modular", "打印权限", "1".equals(response.print_modular), R.mipmap.print_modular, R.mipmap.print_modular_select);
        RoleSettingBean affairRecordBean = new RoleSettingBean("affair_all_modify_record_see", "所有事务修改记录查看权限", "1".equals(response.affair_all_modify_record_see), R.mipmap.affair_record_see, R.mipmap.affair_record_see_select);
        //仓库货物编辑权限
        RoleSettingBean inventoryBean = new RoleSettingBean("inventory_modular_edit", "仓库货物编辑权限", "1".equals(response.inventory_modular_edit), R.mipmap.icon_inventory_modular_edit_normal, R.mipmap.icon_inventory_modular_edit_selected);
        //库存盘点权限设置
        RoleSettingBean storeInventory = new RoleSettingBean("set_inventory", "库存盘点", "1".equals(response.set_inventory), R.mipmap.icon_inventory_modular_edit_normal, R.mipmap.icon_inventory_modular_edit_selected);

        //产品成本核算权限
        RoleSettingBean productCostAccountingBean = new RoleSettingBean("product_cost_accounting", "产品成本核算权限", "1".equals(response.product_cost_accounting), R.mipmap.icon_product_cost_accounting, R.mipmap.icon_product_cost_accounting_selected);
        //产品成本查看权限
        RoleSettingBean productCostViewBean = new RoleSettingBean("product_cost_view", "产品成本查看权限", "1".equals(response.product_cost_view), R.mipmap.icon_product_cost_view, R.mipmap.icon_product_cost_view_selected);
        // 图片搜索权限
        RoleSettingBean imageSearchBean = new RoleSettingBean("image_search", "图片搜索权限", "1".equals(response.image_search), R.mipmap.icon_image_search_normal, R.mipmap.icon_image_search_select);

        // Children are added right after their parent so they display beneath it; the activity's
        // unchecking finds them by parentName, not by position.
        list.add(productBean);
        list.add(productDeleteBean);
        list.add(productAddBean);
        list.add(productPubEditBean);
        list.add(productPrivateEditBean);
        list.add(productPubLookBean);
        list.add(productPrivateLookBean);
        // The null checks keep optional rows the server did not send out of the list.
        if (productPushBean != null)
            list.add(productPushBean);

        list.add(productSupplierBean);
        if (productTemplateBean != null)
            list.add(productTemplateBean);
        list.add(productShareBean);

        if (productInPriceBean != null)
            list.add(productInPriceBean);
        if (productSecretBean != null)
            list.add(productSecretBean);
        if (productSecretUseBean != null)
            list.add(productSecretUseBean);
        list.add(productWaterBean);

        list.add(materialBean);
        list.add(materialEditBean);
        list.add(materialDeleteBean);
        if (materialPushBean != null)
            list.add(materialPushBean);

        list.add(customerBean);
        list.add(customerDeleteBean);
        list.add(customerEditBean);
        list.add(customerCompanyEditBean);
        list.add(customerAddBean);
        list.add(customerTransferBean);
        list.add(customerSingleBean);
        list.add(customerGroupBean);
        list.add(customerGroupProtectBean);

        list.add(machineBean);
        list.add(machineAddbean);
        list.add(machineEditBean);
        list.add(machineRecondBean);
        list.add(machineWaitBean);
        list.add(machinePauseBean);

        list.add(ticketBean);
        list.add(ticketSetBean);
        list.add(ticketWasteBean);

        list.add(affairBean);

        list.add(employeeBean);
        list.add(tagBean);

        list.add(formBean);
        list.add(formDownloadBean);

        list.add(documentaryBean);
        list.add(documentaryControlBean);
        list.add(documentaryReportBean);
        list.add(documentarySetBean);
        list.add(documentaryStatisticsBean);
        list.add(documentaryRemoveBean);

        list.add(recycleBin);

        //打印权限
        list.add(printBean);

        //所有事务修改记录查看权限
        list.add(affairRecordBean);
        //仓库货物编辑权限
        list.add(inventoryBean);
        //库存盘点权限
        list.add(storeInventory);

        list.add(productCostAccountingBean);
        list.add(productCostViewBean);
        list.add(imageSearchBean);


        // The new list replaces the view's current one; nothing is merged with earlier rows.
        view.showRoleList(list);
    }

    /**
     * Returns false and shows a toast when roleId is "1" or "2", with a message saying the
     * employee is an administrator and must first be set back to a regular employee. Any other
     * value, including null before a load succeeds, allows editing. The activity calls this on
     * every row click.
     */
    public boolean canEdit() {
        if ("2".equals(roleId) || "1".equals(roleId)) {
            view.toast("此员工为管理员，如果要修改权限，请降为普通员工");
            return false;
        }
        return true;
    }

    /**
     * Sends the list exactly as the activity holds it; roleId is not checked here, so the block in
     * canEdit only stops rows from being toggled.
     */
    public void save(String employeeId, List<RoleSettingBean> roleSettingList) {
        view.showProgress();
        OKHttpUtils.updateRole(employeeId, roleSettingList, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                // On success the view closes with RESULT_OK; on failure the server message is
                // shown and the screen stays open with the user's changes still in place.
                if (response.isSuccess())
                    view.updateSuccess();
                else
                    view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                // Hides the progress shown when the save started.
                view.hideProgress();
            }
        });
    }
}
