/*
 * Binds one multi-value form column into a list row and, when the column can be edited, opens the
 * picker that matches its control type. showData sets the icon visibility from column_type and the
 * column's value, fills the value text (decoding a JSON object of account names for the account
 * control), and either wires the value text's click to jump or removes it. jump chooses a screen
 * by column_control and starts it for a result, passing this row's position and the adapter's
 * getPos/getPosi so the result can be routed back to the same cell. The time-filter control may
 * instead show an action sheet and write the choice straight into the column. companyAccountBeans
 * is rebuilt by showData and read by jump.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.screen.CustomerMultipleScreenListActivity;
import com.quarobex.lacesecret.module.employee.list.EmployeeListActivity;
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.report.filter.use.TransactionHighFilterActivity;
import com.quarobex.lacesecret.module.report.settings.account.AccountListActivity;
import com.quarobex.lacesecret.module.report.time.TimeChooseActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.module.transaction.use.timefilter.TimeFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.transaction_choose.SelectTransactionActivity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HolderSheetMultis extends HolderSheetSuper {
    /**
     * One bean per account name decoded in showData, with only account_name set; it is cleared on
     * every bind so a recycled row never keeps another column's accounts.
     */
    public List<CompanyAccountBean> companyAccountBeans = new ArrayList<>();
    TextView tvTitle;
    TextView tvValue;
    public ImageView ivRemove;
    public ImageView ivRight;
    TransactionSheetFormEditActivity transactionSheetFormEditActivity;

    public HolderSheetMultis(View itemView, Context context) {
        super(itemView, context);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        ivRemove = (ImageView) itemView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) itemView.findViewById(R.id.ivRight);
    }

    /**
     * Later steps read the inherited column field rather than data, so super.showData(data) must
     * run first.
     */
    public void showData(final List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, final TransactionSheetForm.GroupsBean.ColumnsBean data, int position, int column_type, SheetAdapter sheetAdapter) {
        super.showData(data);
        this.sheetAdapter = sheetAdapter;
        // column_type 1 hides both icons, 2 shows them only while the value is exactly "", and any
        // other type shows them; e.g. type 2 with value "" gives visible icons, with "abc"
        // invisible ones. The empty-value and isDelete branches below can still change these.
        if (column_type == 1) {
            ivRemove.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        } else if (column_type == 2) {
            if (data.getColumn_name_value().equals("")) {
                ivRemove.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRemove.setVisibility(View.INVISIBLE);
                ivRight.setVisibility(View.INVISIBLE);
            }
        } else {
            ivRemove.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        this.position = position;
        transactionSheetFormEditActivity = transactionSheetFormEditActivity;
        companyAccountBeans.clear();
        // StringUtils.isEmpty decides between showing the value and showing the empty state with
        // an optional hint.
        if (!StringUtils.isEmpty(column.getColumn_name_value())) {
            if (data.column_control == TransactionSheetForm.ITEM_ACCOUNT_MULTIS) {
                // The raw JSON text is also kept in column_unit_key before decoding.
                column.column_unit_key = column.column_name_value;
                try {
                    // Example: {"a":"Cash","b":"Bank"} gives the text "Cash,Bank" and two beans,
                    // in the order JSONObject.keys returns. Each value is cast to String, so a
                    // non-string value throws ClassCastException, which the JSONException catch
                    // does not handle.
                    JSONObject object = new JSONObject(column.getColumn_name_value());
                    Iterator it = object.keys();
                    String user1 = "";
                    while (it.hasNext()) {
                        String key = String.valueOf(it.next());
                        String value = (String) object.get(key);
                        if (StringUtils.isEmpty(user1)) {
                            user1 = value;
                        } else {
                            user1 = user1 + "," + value;
                        }
                        CompanyAccountBean bean = new CompanyAccountBean();
                        bean.setAccount_name(value);
                        companyAccountBeans.add(bean);
                    }
                    tvValue.setText(user1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                tvValue.setText(column.getColumn_name_value());
            }
        } else {
            // With an empty value the remove icon is shown whatever column_type said and the text
            // is cleared; the hint comes from column_rule.tips only when a rule exists.
            if (column.column_rule != null) {
                ivRemove.setVisibility(View.VISIBLE);
                tvValue.setText("");
                tvValue.setHint(column.column_rule.tips);
            } else {
                ivRemove.setVisibility(View.VISIBLE);
                tvValue.setText("");
            }
        }
        // Runs last, so for a column whose isDelete is false it overrides all earlier visibility:
        // right icon INVISIBLE, remove icon GONE (taking no space), and the listener cleared so a
        // recycled row cannot still open a picker.
        if (!column.isDelete) {
            ivRight.setVisibility(View.INVISIBLE);
            ivRemove.setVisibility(View.GONE);
            tvValue.setOnClickListener(null);
        } else {
            // The listener captures datas and data; jump reads data only for its column_unit list,
            // and otherwise works from the column field.
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jump(datas, data);
                }
            });
        }
    }

    /**
     * Set on each bind; jump forwards its getPos and getPosi so the edit activity can find the
     * cell when the result comes back.
     */
    SheetAdapter sheetAdapter;

    /**
     * Each case builds an Intent, puts position under a case-specific key plus getPos/getPosi
     * under EXTRA_REQUEST_POS/EXTRA_REQUEST_POSI, and starts it for a result; a column_control
     * with no case does nothing. context must be an Activity for the casts to succeed.
     */
    private void jump(List<TransactionSheetForm.GroupsBean.ColumnsBean> list, TransactionSheetForm.GroupsBean.ColumnsBean bean) {
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                //品号
                Intent intent = new Intent(context, ChooseProductActivity.class);
                intent.putExtra("max_num", 0);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                intent.putExtra("tvValue", tvValue.getText());
                intent.putExtra("column_unit_key", column.column_unit_key);
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_PRODUCT_MULTIS);
                break;
            case TransactionSheetForm.ITEM_MULTISETAGE_SORTING:
                //工序
                intent = new Intent(context, TransactionBarManagerActivity.class);
                // The units are copied into an ArrayList because putParcelableArrayListExtra takes
                // only that type; they come from the bean argument, not the column field.
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> arrayList = new ArrayList<>();
                arrayList.addAll(bean.column_unit);
                intent.putParcelableArrayListExtra("sorting_unit", arrayList);
                intent.putExtra("screening", 1);
                // This case and the advanced filter pass column_name_value as column_unit_key,
                // while the other cases pass the stored column_unit_key.
                intent.putExtra("column_unit_key", column.getColumn_name_value());
                intent.putExtra("EXTRA_MULTISETAGE_SORTING", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_SORTING);
                break;
            case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                //机台列表
                intent = new Intent(context, MachineListActivity.class);
                intent.putExtra("screening", 1);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_MACHINE_LIST_MULTIS", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_MACHINE_MULTIS);
                break;
            case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                //交易列表
                intent = new Intent(context, SelectTransactionActivity.class);
                intent.putExtra("column_unit_key", column.column_unit_key);
                // is_all is sent only when the first unit's value is "all"; with no units the flag
                // is simply left out.
                if (!ListUtils.isEmpty(column.column_unit)) {
                    if ("all".equals(column.column_unit.get(0).value)) {
                        intent.putExtra("is_all", true);
                    }
                }
                intent.putExtra("EXTRA_THRANCATION_LIST_MULTIS", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_THRANCATION_MULTIS);
                break;
            case TransactionSheetForm.ITEM_TAG_MILTIS:
                //标签
                intent = new Intent(context, SelectTransactionTagActivity.class);
                intent.putExtra("EXTRA_MAX_NUM", 99);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("isChoose", true);
                intent.putExtra("EXTRA_TAG_LIST_MULTIS", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_TAG_MULTIS);
                break;
            case TransactionSheetForm.ITEM_STAFF_MULTIS:
                //人员选择
                intent = new Intent(context, SelectEmployeeActivity.class);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_CUSTOMER_LIST_MULTIS", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS);
                break;
            // Shares the EXTRA_STAFF_MULTIS request code and position key with the staff case, but
            // opens a different list limited by EXTRA_IS_ONLY_ONE, so one result handler serves
            // both.
            case TransactionSheetForm.ITEM_APPROVER:
                //人员列表
                intent = new Intent(context, EmployeeListActivity.class);
                intent.putExtra("EXTRA_IS_ONLY_ONE", true);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_CUSTOMER_LIST_MULTIS", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_STAFF_MULTIS);
                break;
            case TransactionSheetForm.ITEM_TRANSACTION_HIGH:
                //报表高级筛选
                intent = new Intent(context, TransactionHighFilterActivity.class);
                ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> highlist = new ArrayList<>();
                highlist.addAll(bean.column_unit);
                intent.putParcelableArrayListExtra("transaction_unit", highlist);
                intent.putExtra("column_unit_key", column.getColumn_name_value());
                intent.putExtra("EXTRA_HIGH_FILTER", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS);
                break;
            case TransactionSheetForm.ITEM_COUSTOMER_MULTIS:
                //订单模块 选择客户
                intent = new Intent(context, CustomerMultipleScreenListActivity.class);
                // The customer screen receives the current key as EXTRA_CUSTOMER_IDS and the row
                // index as EXTRA_POSITION instead of the keys used elsewhere.
                intent.putExtra("EXTRA_CUSTOMER_IDS", column.column_unit_key);
                intent.putExtra("EXTRA_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                // EXTRA_MODULAR is added as "1" only when the adapter reports isModular; otherwise
                // it is absent.
                if (sheetAdapter != null && sheetAdapter.isModular) {
                    intent.putExtra("EXTRA_MODULAR", "1");
                }
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.ITEM_COUSTOMER_MULTIS);
                break;
            case TransactionSheetForm.ITEM_COLLECTION_LIST_MULTIS:
                //公司模块
                intent = new Intent(context, CompanyModelActivity.class);
                intent.putExtra("max_num", 2);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                intent.putExtra("column_unit_key", column.column_unit_key);
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_COLLECTION_MULTIS);
                break;
            case TransactionSheetForm.ITEM_TIME_FILTER:
                //时间
                if (!StringUtils.isEmpty(column.column_name)) {
                    // A non-empty column_name selects the action sheet path; button index i maps
                    // back to column_unit.get(i), so the array follows the unit order exactly.
                    final String[] agreeOptionList = new String[column.column_unit.size()];
                    for (int i = 0; i < column.column_unit.size(); i++) {
                        agreeOptionList[i] = column.column_unit.get(i).value;
                    }
                    // Getting the support FragmentManager requires context to be an
                    // AppCompatActivity.
                    FragmentManager fragmentManager1 = ((AppCompatActivity) context).getSupportFragmentManager();
                    new ActionSheet.Builder(context, fragmentManager1)
                            .setOtherButtonTitles(agreeOptionList)
                            .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean b) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int i) {
                                    // Only the option whose value equals the literal 自定义 opens a
                                    // screen, passing the current value. Any other option is
                                    // written straight into tvValue and the column with no
                                    // activity result; e.g. units ["Today","自定义"] and a tap on
                                    // index 0 set the value to "Today".
                                    if ("自定义".equals(column.column_unit.get(i).value)) {
                                        //自定义时间
                                        Intent intent = new Intent(context, TimeChooseActivity.class);
                                        intent.putExtra("EXTRA_REQUEST_POSITION", position);
                                        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                                        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                                        intent.putExtra("value", column.column_name_value);
                                        ((AppCompatActivity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME);
                                    } else {
                                        tvValue.setText(column.column_unit.get(i).value);
                                        column.setColumn_name_value(column.column_unit.get(i).value);
                                    }
                                }
                            })
                            .show();
                } else {
                    //时间筛选
                    intent = new Intent(context, TimeFilterActivity.class);
                    intent.putExtra("EXTRA_REQUEST_POSITION", position);
                    intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                    intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                    // The unit list is copied into a new ArrayList and goes through the
                    // Serializable putExtra overload.
                    intent.putExtra("column_unit", new ArrayList<>(column.column_unit));
                    ((Activity) context).startActivityForResult(intent, 276);
                }
                break;
            case TransactionSheetForm.ITEM_ACCOUNT_MULTIS:
                //多账户付款
                Intent intent1 = new Intent(context, AccountListActivity.class);
                intent1.putExtra("isMultiChoose", true);
                // The decoded accounts are sent so the multi-choose list can start from the
                // current selection; these beans carry only account_name.
                intent1.putParcelableArrayListExtra("companyAccountBeans", new ArrayList<>(companyAccountBeans));
                intent1.putExtra("EXTRA_REQUEST_POSITION", position);
                intent1.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent1.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent1, 281);
                break;
        }
    }

}
