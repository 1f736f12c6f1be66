/*
 * Binds one pick-type field of a transaction sheet row: showData fills the value text, hint and
 * icons, and a tap on the value runs jump, which switches on column_control. By control, jump
 * shows a picker that writes straight into the column, starts an activity for a result tagged with
 * this row's position and the adapter's getPos and getPosi, or loads a list from OKHttpUtils or a
 * SheetAdapter cache into a filterable RecyclerViewDialog. Picks in those dialogs save the
 * previous text as the tvValue tag, then call toFastPrice, which can chain into toColorUnit.
 * showData must run first, since it stores the affairId, position and sheetAdapter that the
 * handlers read.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.module.bean.HistoryBean;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bill.use.BillSelectActivity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.filter.documentary_input.DocumentaryInputActivity;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditPresenter;
import com.quarobex.lacesecret.module.customized.price_reminder.FastPriceActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.stop_reason.StopReasonInputActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.report.settings.account.AccountListActivity;
import com.quarobex.lacesecret.module.report.settings.account_list.AccountHistoryActivity;
import com.quarobex.lacesecret.module.report.time.TimeChooseActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quarobex.lacesecret.module.transaction.use.machine_model.MachineModelListActivity;
import com.quarobex.lacesecret.module.transaction.use.multiselect.MultiSelectActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.RecyclerViewDialog;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context and column fields read throughout come from HolderSheetSuper; the constructor hands
 * context to it, and showData passes the column to super.showData before using it.
 */
public class HolderSheetChoice extends HolderSheetSuper {
    public TextView tvValue;
    public ImageView ivDelete;
    public ImageView ivRight;
    /**
     * Rebuilt by showData only for ITEM_ACCOUNT_LIST, with one bean per entry of the JSON value,
     * and sent to AccountHistoryActivity as a new ArrayList holding the same beans.
     */
    private List<HistoryBean> historyBeans = new ArrayList<>();
    /**
     * Holds showData's affairId argument, or column.affair_id when that argument is empty; it is
     * sent with the bill, machine and history lookups and with manual history input.
     */
    private String affairId;
    /**
     * Fixed for the holder's life. It is read only in editable mode, for controls outside the
     * group whose delete icon is always shown.
     */
    private boolean supportDelete;
    /**
     * Check mark shown only for warehouse columns, where it takes the place of the delete icon.
     */
    public ImageView ivChoose;

    /**
     * The four views are looked up once per holder, so rebinding a recycled holder through
     * showData reuses them.
     */
    public HolderSheetChoice(View itemView, Context context, boolean supportDelete) {
        super(itemView, context);
        this.supportDelete = supportDelete;
        tvValue = itemView.findViewById(R.id.tvValue);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        ivRight = itemView.findViewById(R.id.ivRight);
        ivChoose = itemView.findViewById(R.id.ivChoose);
    }

    /**
     * Row index within the adapter, set on every showData call. It is sent back as
     * EXTRA_REQUEST_POSITION and passed to the price reminder listener in toFastPrice.
     */
    private int position;

    /**
     * Set by showData. It supplies getPos and getPosi, the sibling columns through getDatas, and
     * the price and colour unit settings that toFastPrice and toColorUnit read.
     */
    SheetAdapter sheetAdapter;

    /**
     * opread 1 hides the delete and arrow icons. opread 2 hides them only once the value is
     * non-empty, and taps are then refused with a toast. Any other opread shows both icons, and
     * supportDelete may then hide delete again. Listeners are set again on every call, so a
     * recycled holder acts on the column passed last.
     */
    public void showData(String affairId, TransactionSheetForm.GroupsBean.ColumnsBean column, int position, int opread, SheetAdapter sheetAdapter) {

        Log.d("showData", "showDataf: a" + column.column_title + column.column_name_value);
        super.showData(column);

        // For example, an empty affairId together with a column whose affair_id is "7" stores "7".
        // A non-empty argument always wins over the column's own id.
        if (StringUtils.isEmpty(affairId)) {
            this.affairId = column.affair_id;
        } else {
            this.affairId = affairId;
        }

        this.position = position;

        this.sheetAdapter = sheetAdapter;
        // An empty value is seeded from column_default on the shared column object, before the
        // icon and text logic runs. The opread 2 check and the text below therefore treat the
        // default as a filled value.
        if (StringUtils.isEmpty(column.column_name_value) && !StringUtils.isEmpty(column.column_default)) {
            column.column_name_value = column.column_default;
        }
        if (opread == 1) {
            ivDelete.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        } else if (opread == 2 && !column.getColumn_name_value().equals("")) {
            ivDelete.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        } else {

            ivDelete.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);

            // For these controls the delete icon is shown whatever supportDelete says. Only the
            // remaining controls depend on the constructor flag.
            if (column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE || column.column_control == TransactionSheetForm.ITEM_MACHINE_LIST || column.column_control == TransactionSheetForm.ITEM_MULTI_CHOICE || column.column_control == TransactionSheetForm.ITEM_PRODUCT_LIST
                    || column.column_control == TransactionSheetForm.ITEM_COLLECTION_PNAME
                    || column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOOSE
                    || column.column_control == TransactionSheetForm.ITEM_BILL_CHOOSE
                    || column.column_control == TransactionSheetForm.ITEM_ACCOUNT
                    || column.column_control == TransactionSheetForm.ITEM_HISTORY_LIST
                    || column.column_control == TransactionSheetForm.ITEM_TIME_SCREEM
                    || column.column_control == TransactionSheetForm.ITEM_COLOR_LIST
                    || column.column_control == TransactionSheetForm.ITEM_PRODUCT_SIMPLE) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {

                if (supportDelete) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

            }

        }
        // Runs after the opread block, so for a warehouse column it overrides whatever delete
        // visibility was chosen there, always hiding delete and showing the check mark in its
        // place.
        if (!column.isWarehouse) {
            ivChoose.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.GONE);
            ivChoose.setVisibility(View.VISIBLE);
            if (column.isIscheck) {
                ivChoose.setImageResource(R.mipmap.icon_choose02_2x);
            } else {
                ivChoose.setImageResource(R.mipmap.icon_choose01_2x);
            }
            // The toggle flips isIscheck on the column itself and swaps the icon directly, so no
            // rebind is needed. The state survives recycling because showData reads isIscheck
            // back.
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (column.isIscheck) {
                        ivChoose.setImageResource(R.mipmap.icon_choose01_2x);
                        column.isIscheck = false;
                    } else {
                        ivChoose.setImageResource(R.mipmap.icon_choose02_2x);
                        column.isIscheck = true;
                    }
                }
            });
        }


        // The hint comes from the rule's tips, and appears only while the text is empty.
        if (column.column_rule != null) {
            tvValue.setHint(column.column_rule.tips);
        }

        if (!StringUtils.isEmpty(column.getColumn_name_value())) {
            if (column.column_control == TransactionSheetForm.ITEM_MULTI_CHOICE) {
                // The stored value is a comma list of option values. For example, "A,C" with units
                // A, B and C gives select ["A","C"]. A part that matches no unit value leaves its
                // slot null, and the array keeps one slot per split part.
                String[] values = column.getColumn_name_value().split(",");
                String[] select = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnit : column.column_unit) {
                        if (columnUnit.value.equals(values[i])) {
                            select[i] = columnUnit.value;
                        }
                    }
                }
                tvValue.setText(ListUtils.toString(select));
                //多选
            } else if (column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE) {
                // The value stores an option key. The matching option's text is shown, with the
                // first match on either the value or column_unit_key taken, else empty text.
                tvValue.setText("");
                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnit : column.column_unit) {
                    if (columnUnit.key.equals(column.column_name_value)
                            || columnUnit.key.equals(column.column_unit_key)
                            ) {
                        tvValue.setText(columnUnit.value);
                        break;
                    }
                }
            } else if (column.column_control == TransactionSheetForm.ITEM_ACCOUNT_LIST) {
                // The value is read as a JSON object whose values are joined with commas in the
                // order the keys iterate; {"a":"X","b":"Y"} shows "X,Y" and yields two beans. The
                // list is cleared first, so a rebind never adds to the beans of an earlier bind.
                historyBeans.clear();
                String ids = "";
                try {
                    JSONObject jsonObject = new JSONObject(column.getColumn_name_value());

                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next() + "";
                        String value = (String) jsonObject.get(key);
                        if (StringUtils.isEmpty(ids)) {
                            ids = value;
                        } else {
                            ids = ids + "," + value;
                        }
                        HistoryBean item = new HistoryBean();
                        item.setAccountName(value);
                        historyBeans.add(item);
                    }
                    tvValue.setText(ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                tvValue.setText(column.getColumn_name_value());
            }
        } else if (column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE && column.column_is_require == 1) {
            tvValue.setText(column.column_unit.get(0).value);
            column.column_unit_key = column.column_unit.get(0).key;
            column.setColumn_name_value(column.column_unit.get(0).key);
        } else {
            tvValue.setText("");
        }
        // Taps pass through CommonUtil.isFastClick, and any tap for which it returns false is
        // dropped.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                // Focus moves to the adapter's list view before any picker opens, which takes it
                // away from whichever field held it.
                if (sheetAdapter != null && sheetAdapter.listView != null) {
                    sheetAdapter.listView.requestFocus();
                }
                // Matches the icon rule above: with opread 2 a filled value cannot be changed, and
                // the tap only shows the "数据保护" toast.
                if (opread == 2
                        && !StringUtils.isEmpty(column.getColumn_name_value())) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    jump();
                }
            }
        });

        // A history list column that is still empty takes column_default into both the text and
        // the value. The isColumnValueDelete flag stops this, so a value the user has deleted does
        // not return on rebind.
        if (column.column_control == TransactionSheetForm.ITEM_HISTORY_LIST
                && StringUtils.isEmpty(column.getColumn_name_value())
                && !StringUtils.isEmpty(column.column_default)
                && !column.isColumnValueDelete) {
            tvValue.setText(column.column_default);
            column.setColumn_name_value(column.column_default);
        }

    }

    /**
     * Routes a tap by column_control. A control that has no case here makes the tap do nothing.
     * Every case that starts an activity sends the row's position and the adapter's getPos and
     * getPosi, so the result can be matched to this row.
     */
    private void jump() {
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_SINGLE_CHOICE:
            case TransactionSheetForm.ITEM_TIME_SCREEM:
            case TransactionSheetForm.ITEM_SINGLE_CHOOSE: {
                // Button labels follow the order of column_unit, so the index ActionSheet reports
                // equals the column_unit index used below.
                String[] values = new String[column.column_unit.size()];
                for (int i = 0; i < column.column_unit.size(); i++) {
                    values[i] = column.column_unit.get(i).value;
                }
                // The holder's context must be an AppCompatActivity here, because the ActionSheet
                // needs its support FragmentManager.
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                new ActionSheet.Builder(context, fragmentManager)

                        .setOtherButtonTitles(values)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                                // For time filters the option key picks the behaviour: "-1" opens
                                // TimeChooseActivity for a result, "-2" shows a month list, and
                                // "-3" shows a quarter list. Any other key stores the option's
                                // display value, not its key.
                                if (TransactionSheetForm.ITEM_TIME_SCREEM == column.column_control) {
                                    switch (column.column_unit.get(index).key) {
                                        case "-1":
                                            Intent intent = new Intent(context, TimeChooseActivity.class);
                                            intent.putExtra("EXTRA_REQUEST_POSITION", position);
                                            intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                                            intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                                            intent.putExtra("value", column.column_name_value);
                                            intent.putExtra("title", column.column_unit.get(index).value);
                                            ((AppCompatActivity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_CHOOSE_TIME);
                                            break;
                                        // The chosen month label is saved as typed text, so the
                                        // stored value is the label itself, such as "3月".
                                        case "-2":
                                            final String[] months = {"1月", "2月", "3月", "4月", "5月", "6月",
                                                    "7月", "8月", "9月", "10月", "11月", "12月"
                                            };
                                            new AlertView(null, null, "取消",
                                                    null, months, context,
                                                    AlertView.Style.ActionSheet, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    if (position > -1) {
                                                        column.setColumn_name_value(months[position]);
                                                        tvValue.setText(months[position]);
                                                    }
                                                }
                                            }).show();
                                            break;
                                        // Works like the month list, with four quarter labels that
                                        // are stored as shown.
                                        case "-3":
                                            final String[] seasons = {"1季度", "2季度", "3季度", "4季度"};
                                            new AlertView(null, null, "取消",
                                                    null, seasons, context,
                                                    AlertView.Style.ActionSheet, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    if (position > -1) {
                                                        column.setColumn_name_value(seasons[position]);
                                                        tvValue.setText(seasons[position]);
                                                    }
                                                }
                                            }).show();
                                            break;
                                        default:
                                            tvValue.setText(column.column_unit.get(index).value);
                                            column.setColumn_name_value(column.column_unit.get(index).value);
                                            break;
                                    }
                                } else if (TransactionSheetForm.ITEM_SINGLE_CHOOSE == column.column_control) {
                                    // The "自定义" option opens the two-field range dialog in place
                                    // of storing the label. Other options store their display
                                    // value, as the time filter default does.
                                    if ("自定义".equals(column.column_unit.get(index).value)) {
                                        showDialog();
                                    } else {
                                        tvValue.setText(column.column_unit.get(index).value);
                                        column.setColumn_name_value(column.column_unit.get(index).value);
                                    }
                                } else {
                                    // Plain single choice stores the option key in both
                                    // column_unit_key and column_name_value and shows the value.
                                    // showData looks the text back up through that key, so on
                                    // rebind the option with key "k" shows its own value again.
                                    tvValue.setText(column.column_unit.get(index).value);
                                    column.column_unit_key = column.column_unit.get(index).key;
                                    column.column_name_value = column.column_unit.get(index).key;
                                }


                            }


                        }).show();
                break;
            }
            case TransactionSheetForm.ITEM_MULTI_CHOICE: {
                Intent intent = new Intent(context, MultiSelectActivity.class);
                // Selected flags are reset from the current value before launch, so the picker
                // opens with them: "A,C" marks A and C and clears B. With an empty value the flags
                // are left exactly as a previous pick set them.
                if (!StringUtils.isEmpty(column.getColumn_name_value())) {
                    String[] values = column.getColumn_name_value().split(",");
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnit : column.column_unit) {
                        columnUnit.selected = false;
                        for (String value : values) {
                            if (columnUnit.value.equals(value)) {
                                columnUnit.selected = true;
                            }
                        }
                    }
                }
                // The picker receives a new list that holds the same unit objects, marked as
                // above, sent as parcelables.
                intent.putParcelableArrayListExtra("EXTRA_SELECT_BEANS", new ArrayList<>(column.column_unit));
                intent.putExtra("EXTRA_TITLE", column.column_title);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());

                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_MULTI_SELECT);
                //多选
                break;
            }
            case TransactionSheetForm.ITEM_PRODUCT_LIST: {

                // Opens the product chooser with max_num and screening both set to 1, for result
                // code REQUEST_CHOOSE_PRODUCT.
                Intent intent = new Intent(context, ChooseProductActivity.class);
                intent.putExtra("max_num", 1);
                intent.putExtra("screening", 1);

                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT);
                //产品
                break;
            }
            case TransactionSheetForm.ITEM_COLLECTION_PNAME: {

                Intent intent;
                // Same extras as the product chooser, sent to CompanyModelActivity under
                // REQUEST_CHOOSE_COLLECTION.
                intent = new Intent(context, CompanyModelActivity.class);
                intent.putExtra("max_num", 1);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_CHOOSE_COLLECTION);
                break;
            }
            case TransactionSheetForm.ITEM_ACCOUNT: {
                Intent intent;
                // Opens the account list in select mode under the literal request code 280.
                intent = new Intent(context, AccountListActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, 280);
                break;
            }
            case TransactionSheetForm.ITEM_NUM_CHOOSE: {
                //单证
                Intent intent = new Intent(context, DocumentaryInputActivity.class);
                // The customized_id extra is added only when the column has one. Otherwise this
                // matches ITEM_DOCUMENTARY_CHOOSE below: same activity, same extras, same request
                // code 277.
                if (column.customized_id != null) {
                    intent.putExtra("customized_id", column.customized_id);
                }
                intent.putExtra("EXTRA_TITLE", column.column_title);
                intent.putExtra("EXTRA_VALUE", column.getColumn_name_value());
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, 277);
                break;
            }
            case TransactionSheetForm.ITEM_DOCUMENTARY_CHOOSE: {
                //单证
                Intent intent = new Intent(context, DocumentaryInputActivity.class);
                intent.putExtra("EXTRA_TITLE", column.column_title);
                intent.putExtra("EXTRA_VALUE", column.getColumn_name_value());
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, 277);
                break;
            }
            case TransactionSheetForm.ITEM_BILL_CHOOSE: {
                //公司票据
                String receivables_mode = "";
                Intent intent = new Intent(context, BillSelectActivity.class);
                intent.putExtra("title", "公司票据");
                intent.putExtra("affair_id", affairId);
                intent.putExtra("isSelect", true);
                intent.putExtra("data_id", sheetAdapter.getData_id());
                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getDatas()) {
                    if ("receivables_mode".equals(columnsBean.column_name)) {
                        receivables_mode = columnsBean.column_name_value;
                    }
                }
                intent.putExtra("receivables_mode", receivables_mode);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_BILL_CHOOSE);
                break;
            }
            case TransactionSheetForm.ITEM_ACCOUNT_LIST: {
                //账户历史
                Intent intent = new Intent(context, AccountHistoryActivity.class);
                // The bean list decoded in showData goes along, so the history screen receives the
                // accounts already stored for this column.
                intent.putExtra("screen", column.column_name);
                intent.putExtra("title", column.column_title);
                intent.putExtra("historyBeans", new ArrayList<>(historyBeans));
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, 289);
                break;
            }
            case TransactionSheetForm.ITEM_MACHINE_LIST: {
                Intent intent;
                intent = new Intent(context, MachineListActivity.class);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                // The machine list also receives the affair id resolved in showData.
                intent.putExtra("affair_id", affairId);
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_CHOOSE_MACHINE);
                break;
            }
            case TransactionSheetForm.ITEM_MODEL_LIST: {
                Intent intent;
                intent = new Intent(context, MachineModelListActivity.class);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_CHOOSE_MODEL);
                break;
            }
            case TransactionSheetForm.ITEM_HISTORY_LIST: {

                //查询历史记录
                if (!StringUtils.isEmpty(column.customized_id)) {
                    if (SheetAdapter.productColorCache != null && "product_color".equals(column.column_name)) {
                        //缓存数据
                        historicalData(SheetAdapter.productColorCache);
                    } else {
                        //无缓存
                        OKHttpUtils.historicalData(this.affairId, column.column_name, new MyResultCallback<HouseFormsJson>() {
                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onResponse(HouseFormsJson response) {
                                // A failed fetch only shows the server message; no dialog opens
                                // and the column stays unchanged.
                                if (response.isSuccess()) {
                                    historicalData(response.getValue());
                                } else {
                                    ToastUtil.showToastTest(response.getMessage());
                                }
                            }
                        });
                    }
                } else {
                    //无表单模板，查询不到，跳入手动输入
                    historicalDataJump();
                }
                break;

            }
            case TransactionSheetForm.ITEM_COLOR_LIST: {
                String product_pname = "";
                // The product model is the column_unit_key of the last sibling column named
                // product_pname or titled "产品型号". When none is set, a toast asks for it and no
                // request is made.
                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getDatas()) {
                    if ("product_pname".equals(columnsBean.column_name) || "产品型号".equals(columnsBean.column_title)) {
                        product_pname = columnsBean.column_unit_key;
                    }
                }
                if (StringUtils.isEmpty(product_pname)) {
                    Toast.makeText(context, "请先选择产品型号", Toast.LENGTH_LONG).show();
                    return;
                }
                // The colours fetched for that model are shown in the same filterable history
                // dialog used for ITEM_HISTORY_LIST, so picking one also runs toFastPrice.
                OKHttpUtils.getColorList(product_pname, new MyResultCallback<BaseJson<List<String>, ?>>() {
                    @Override
                    public void onResponse(BaseJson<List<String>, ?> response) {
                        if (response.isSuccess()) {
                            historicalData(response.getValue());
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }
                });
                break;
            }
            case TransactionSheetForm.ITEM_STOP_REASON: {
                Intent intent;
                // Opens StopReasonInputActivity for result code REQUEST_STOP_REASON, with only the
                // three position extras.
                intent = new Intent(context, StopReasonInputActivity.class);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_STOP_REASON);
                break;

            }
            case TransactionSheetForm.ITEM_PRODUCT_SIMPLE: {
                // SheetAdapter.productSimpleListCache is used when it is non-null. Otherwise the
                // list is fetched with empty arguments, and a failure only shows the message.
                if (SheetAdapter.productSimpleListCache != null) {
                    productSimpleListJump(SheetAdapter.productSimpleListCache);
                } else {
                    OKHttpUtils.productSimpleList("", null, "", new MyResultCallback<BaseJson<List<ValueProductDetail>, ?>>() {
                        @Override
                        public void onResponse(BaseJson<List<ValueProductDetail>, ?> response) {
                            if (response.isSuccess()) {
                                productSimpleListJump(response.getValue());
                            } else {
                                ToastUtil.showToastTest(response.getMessage());
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Runs after a value is picked in one of the dialogs. The price reminder listener is notified
     * first, whatever follows. The flag then decides between asking the server for price reminders
     * and going straight to toColorUnit.
     */
    private void toFastPrice() {
        if (sheetAdapter != null && sheetAdapter.onAffairPriceReminder != null) {
            sheetAdapter.onAffairPriceReminder.onGetAffairPriceReminder(position);
        }


        boolean toColorUnit = false;
        // The flag starts true only when offer_price has conditions. It drops to false if a
        // required condition's column is empty, or if the column being edited is itself a
        // non-required condition. With conditions product_pname (required) and product_color (not
        // required) and product_pname filled, editing product_color skips the request, while
        // editing another column sends it.
        if (sheetAdapter != null && sheetAdapter.offer_price != null && sheetAdapter.offer_price.condition != null) {
            toColorUnit = true;
            for (FastInfobean.Condition condition : sheetAdapter.offer_price.condition) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getDatas()) {
                    if (condition.column_name.equals(columnsBean.column_name)) {
                        if (condition.column_is_require.equals("1")) {
                            if (StringUtils.isEmpty(columnsBean.column_name_value)) {
                                toColorUnit = false;
                            }
                        } else {
                            if (column.column_name.equals(condition.column_name)) {
                                toColorUnit = false;
                            }
                        }


                    }
                }
            }
        }

        if (toColorUnit) {
            // The request sends the customized_id together with the whole sheet serialized by
            // FastInputEditPresenter.transactionData. An empty reply continues to toColorUnit. A
            // non-empty reply opens FastPriceActivity under code 4098 instead, and toColorUnit
            // does not run on that path here.
            OKHttpUtils.getFastPriceReminder(column.customized_id, FastInputEditPresenter.transactionData(sheetAdapter.getDatas(), "").toString(), 1, new MyResultCallback<BaseJson<List<FastPriceBean>, ?>>() {
                @Override
                public void onResponse(BaseJson<List<FastPriceBean>, ?> response) {
                    // On failure only the message is shown, and neither FastPriceActivity nor
                    // toColorUnit follows.
                    if (!response.isSuccess()) {
                        ToastUtil.showToastTest(response.getMessage());
                        return;
                    }
                    Log.d("onResponse", "onResponse: " + (response.getValue() == null ? 0 : response.getValue().size()));
                    if (ListUtils.isEmpty(response.getValue())) {
                        toColorUnit();
                    } else {
                        Intent intent = new Intent(context, FastPriceActivity.class);
                        intent.putExtra("customized_id", column.customized_id);
                        intent.putExtra("screen", FastInputEditPresenter.transactionData(sheetAdapter.getDatas(), "").toString());
                        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                        ((Activity) context).startActivityForResult(intent, 4098);
                    }
                }
            });
        } else {
            toColorUnit();
        }
    }

    /**
     * Reads tvValue's tag, which each dialog pick sets to the text shown before the pick, before
     * calling toFastPrice. doJumb starts true only when color_synchro_unit is set, and becomes
     * false if a required sync column is empty.
     */
    private void toColorUnit() {
        boolean doJumb = false;
        if (sheetAdapter.color_synchro_unit != null) {
            doJumb = true;
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getDatas()) {
                for (TransactionSheetForm.ColorSynBean.SynUnitBean synUnit : sheetAdapter.color_synchro_unit.condition) {
                    if (columnsBean.column_name.equals(synUnit.column_name)) {
                        if (synUnit.column_is_require.equals("1")) {
                            if (StringUtils.isEmpty(columnsBean.column_name_value)) {
                                doJumb = false;
                            }
                        } else {
                            // For product_color, a non-required sync condition blocks the request
                            // when neither the earlier text (the tag) nor that column's value
                            // equals synUnit.equal, and both the tag and equal are non-empty. With
                            // equal "W", tag "B" and value "B" the request is skipped; with tag
                            // "W" it is sent.
                            if (column.column_name.equals("product_color")) {
                                if (tvValue.getTag().toString().equals(synUnit.equal)) {

                                } else {
                                    if (columnsBean.column_name_value.equals(synUnit.equal)) {
                                    } else {
                                        if (!StringUtils.isEmpty(tvValue.getTag().toString()) && !StringUtils.isEmpty(synUnit.equal)) {
                                            Log.d("toColorUnit", "toColorUnitvalue: " + columnsBean.column_name_value);
                                            doJumb = false;
                                        }
                                    }
                                }
                            }


                        }


                    }
                }
            }
        }
        if (doJumb) {
            // The reply value's string form is taken without its first and last characters and
            // split on "=". A reply of "{unit=kg}" gives ["unit","kg"], and "kg" becomes the unit
            // key of the column named by color_synchro_unit.query, also pushed through updateUnit.
            // Any other part count, such as from "{}" or two pairs, changes nothing.
            OKHttpUtils.getColorSynchroUnit(FastInputEditPresenter.transactionData(sheetAdapter.getDatas(), "").toString(), new MyResultCallback<BaseJson<Object, ?>>() {
                @Override
                public void onResponse(BaseJson<Object, ?> response) {
                    // A failed reply or a null value shows the message and leaves every unit as it
                    // was.
                    if (!response.isSuccess() || response.getValue() == null) {
                        ToastUtil.showToastTest(response.getMessage());
                        return;
                    }

                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getDatas()) {
                        if (columnsBean.column_name.equals(sheetAdapter.color_synchro_unit.query)) {
                            String[] split = response.getValue().toString().substring(1, response.getValue().toString().length() - 1).split("=");
                            if (split.length == 2) {
                                Log.d("unit", "onResponse: unit" + split[1]);
                                columnsBean.setColumn_unit_key(split[1]);
                                sheetAdapter.updateUnit(columnsBean.column_name, split[1]);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 自定义
     */
    private void showDialog() {
        // Edits a range stored as "min至max". An existing "10至20" prefills the fields with "10" and
        // "20", splitting at the first "至". A value without "至" opens with both fields empty.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        String name = column.getColumn_name_value();
        String min = "";
        String max = "";
        if (name.contains("至")) {
            min = name.substring(0, name.indexOf("至"));
            max = name.substring(name.indexOf("至") + 1, name.length());
        }
        View view = View.inflate(context, R.layout.view_no_no, null);
        final EditText etNameBegin = view.findViewById(R.id.etNameBegin);
        final EditText etNameEnd = view.findViewById(R.id.etNameEnd);
        etNameBegin.setText(min);
        etNameEnd.setText(max);
        alertDialog.setView(view);
        alertDialog.setTitle("自定义");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Because "至" is a single character, two empty fields give length 1 and clear the
                // column, while "5" and an empty end give "5至" and are kept. Cancel leaves the
                // column untouched.
                String name = etNameBegin.getText().toString() + "至" + etNameEnd.getText().toString();
                if (name.length() > 1) {
                    tvValue.setText(name);
                    column.setColumn_name_value(name);
                } else {
                    tvValue.setText("");
                    column.setColumn_name_value("");
                }
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * 历史记录手动输入
     */
    private void historicalDataJump() {
        // Manual entry screen, used when the column has no customized_id. It receives the title,
        // the current value, the affair id and the column name, and its result is handled under
        // REQUEST_HISTORY_INPUT.
        Intent intent = new Intent(context, HistoryInputActivity.class);
        intent.putExtra("EXTRA_TITLE", column.column_title);
        intent.putExtra("EXTRA_VALUE", column.getColumn_name_value());
        intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        intent.putExtra("EXTRA_COLUMN_NAME", column.column_name);
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_HISTORY_INPUT);

    }

    /**
     * 历史记录弹窗
     *
     * @param list
     */

    private void historicalData(final List<String> list) {
        // A current value missing from the list is put at its front, so it shows as an option.
        // This changes the caller's list in place, which includes SheetAdapter.productColorCache
        // when the cache was passed.
        if (!StringUtil.isEmpty(column.column_name_value) && list != null && !list.contains(column.column_name_value)) {
            list.add(0, column.column_name_value);
        }
        // The first rows are already ordered against the current value by historicalScreen, the
        // same ordering the text watcher applies on each edit.
        final RecyclerViewDialog<String> recyclerViewDialog = new RecyclerViewDialog<>(context, historicalScreen(column.column_name_value, list), R.layout.item_input);
        // The top bar is shown here: an edit field prefilled with the current value, a tv_complete
        // button that accepts typed text, and a label with the column title.
        recyclerViewDialog.getView(R.id.ll_top).setVisibility(View.VISIBLE);
        final EditText etValue = (EditText) recyclerViewDialog.getView(R.id.etValue);
        TextView tvName = (TextView) recyclerViewDialog.getView(R.id.tv_complete);
        TextView textName = (TextView) recyclerViewDialog.getView(R.id.tvName);
        etValue.setText(column.column_name_value);
        String hint = "请输入" + column.column_title;
        // When defaults can be set ("1"), the hint tells the user to long-press an option instead
        // of asking for input.
        if ("1".equals(column.column_set_default)) {
            hint = "长按选项设置默认";
        }
        etValue.setHint(hint);
        textName.setText(column.column_title + ":");
        recyclerViewDialog.setRecycleListenner(new RecyclerViewDialog.RecycleListenner<String>() {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tvName, s);
                // The default marker goes on the row equal to column_default. It moves after a
                // default change because the adapter is notified on success.
                if (!StringUtil.isEmpty(column.column_default) && s.equals(column.column_default)) {
                    holder.getView(R.id.iv_default).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_default).setVisibility(View.GONE);
                }
            }
        });
        recyclerViewDialog.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tag must be set before setText, so it keeps the previous text that
                // toColorUnit compares against. The dialog is closed before the price and unit
                // checks run.
                column.column_name_value = recyclerViewDialog.adapter.getItem(position);
                tvValue.setTag(tvValue.getText().toString());
                tvValue.setText(column.column_name_value);
                recyclerViewDialog.dismiss();
                toFastPrice();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Without column_set_default "1" the long press is consumed and nothing happens,
                // so it never reaches the item click.
                if (!"1".equals(column.column_set_default)) {
                    return true;
                }
                String star = recyclerViewDialog.adapter.getItem(position);
                String message = "确定设置[ " + star + " ]为默认选项吗？";
                // Long-pressing the current default offers to cancel it; any other item offers to
                // make it the default.
                if (recyclerViewDialog.adapter.getItem(position).equals(column.column_default)) {
                    message = "确定取消[ " + star + " ] 的默认选项吗？";
                }
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final JSONObject jsonObject = new JSONObject();
                                try {
                                    // Cancelling is sent as an empty value for the column name, in
                                    // a JSON object posted through setDefaultOption with the
                                    // column's customized_id.
                                    String value = recyclerViewDialog.adapter.getItem(position);
                                    if (value.equals(column.column_default)) {
                                        value = "";
                                    }
                                    jsonObject.put(column.column_name, value);
                                    OKHttpUtils.setDefaultOption(column.customized_id,
                                            jsonObject.toString(), new MyResultCallback<BaseJson<?, ?>>() {
                                                @Override
                                                public void onResponse(BaseJson<?, ?> response) {
                                                    if (response.isSuccess()) {
                                                        try {
                                                            // On success the new default is copied to this
                                                            // column, to every column with the same name in the
                                                            // group's columns, and to every list in
                                                            // columnsBeanLists, and the list is redrawn so the
                                                            // marker moves. The server message is shown whether
                                                            // or not the call succeeded.
                                                            column.column_default = jsonObject.getString(column.column_name);
                                                            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : sheetAdapter.getGroupBean().getColumns()) {
                                                                if(columnsBean.column_name.equals(column.column_name)){
                                                                    columnsBean.column_default = jsonObject.getString(column.column_name);
                                                                }
                                                            }
                                                            for (FastInfobean.ColumnsBeanList columnsBeanList : sheetAdapter.getGroupBean().columnsBeanLists) {
                                                                for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : columnsBeanList.columns) {
                                                                    if(columnsBean.column_name.equals(column.column_name)){
                                                                        columnsBean.column_default = jsonObject.getString(column.column_name);
                                                                    }
                                                                }
                                                            }

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        recyclerViewDialog.adapter.notifyDataSetChanged();

                                                    }
                                                    ToastUtil.showToastTest(response.getMessage());

                                                }
                                            });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                return true;
            }
        });

        recyclerViewDialog.show();
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts the typed text, even when it is empty. A new non-empty entry is also
                // added to the front of the list, so it appears as an option while the list lasts.
                // The tag and order of steps match the item click.
                column.column_name_value = etValue.getText().toString();
                tvValue.setTag(tvValue.getText().toString());
                tvValue.setText(column.column_name_value);
                if (!StringUtil.isEmpty(column.column_name_value) && list != null && !list.contains(column.column_name_value)) {
                    list.add(0, column.column_name_value);
                }
                recyclerViewDialog.dismiss();
                toFastPrice();
            }
        });
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is filtered again after each edit, against the same full list; nothing
                // is removed from it, and only the order changes.
                List<String> strings = historicalScreen(s.toString(), list);
                recyclerViewDialog.adapter.refreshData(strings);
            }
        });
    }

    //筛选历史记录
    private List<String> historicalScreen(String value, List<String> lists) {
        // An empty or null list gives a new empty list. An empty value gives a copy of the whole
        // list, nulls included. A non-empty value keeps every non-null entry and only reorders
        // them.
        List<String> sourceList = new ArrayList<>();
        if (ListUtils.isEmpty(lists)) {
            return sourceList;
        }
        if (StringUtils.isEmpty(value)) {
            sourceList.addAll(lists);
            return sourceList;
        }

        List<String> tempList = new ArrayList<>();
        tempList.addAll(lists);


        //记录匹配顺序
        //1.完全相等  2.头部匹配 3.内容匹配 4.被输入包含 5.其余情况
        List<ArrayList<String>> serial = new ArrayList<>();
        // Each bucket keeps the input's order. With value "ab", the list
        // ["xab","ab","abc","a","zz"] becomes ["ab","abc","xab","a","zz"]: exact, prefix, inner
        // match, contained in the input, then the rest.
        for (int i = 0; i < 5; i++) {
            serial.add(new ArrayList<String>());
        }
        for (String string : tempList) {
            if (string == null) {
                continue;
            }
            if (value.equals(string)) {
                serial.get(0).add(string);
            } else if (string.contains(value)) {
                if (string.indexOf(value) == 0) {
                    //头部
                    serial.get(1).add(string);
                } else {
                    //内容
                    serial.get(2).add(string);
                }
            } else if (value.contains(string)) {
                serial.get(3).add(string);
            } else {
                serial.get(4).add(string);

            }
        }

        for (int i = 0; i < 5; i++) {
            sourceList.addAll(serial.get(i));
        }
        return sourceList;
    }

    /**
     * Product picker dialog. Its complete button is hidden, so only a tap on a row sets the value;
     * typing only filters the list.
     */
    private void productSimpleListJump(final List<ValueProductDetail> list) {
        final RecyclerViewDialog<ValueProductDetail> recyclerViewDialog = new RecyclerViewDialog<>(context, simpleListScreen(column.column_name_value, list), R.layout.item_input);
        final EditText etValue = (EditText) recyclerViewDialog.getView(R.id.etValue);
        TextView tvName = (TextView) recyclerViewDialog.getView(R.id.tv_complete);
        TextView textName = (TextView) recyclerViewDialog.getView(R.id.tvName);
        textName.setText(column.column_title + ":");
        tvName.setVisibility(View.INVISIBLE);
        etValue.setText(column.column_name_value);
        etValue.setHint("请输入" + column.column_title);
        // setRawInputType changes only the content type, so the field asks for a numeric decimal
        // keyboard while keeping the key handling set up for plain text.
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        etValue.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        recyclerViewDialog.setRecycleListenner(new RecyclerViewDialog.RecycleListenner<ValueProductDetail>() {
            @Override
            public void convert(ViewHolder holder, final ValueProductDetail valueProductDetail, int position) {

                holder.setText(R.id.tvName, valueProductDetail.getProduct_pname());
                if (!StringUtil.isEmpty(column.column_default) && column.column_default.equals(valueProductDetail.getProduct_pname())) {
                    holder.getView(R.id.iv_default).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_default).setVisibility(View.GONE);
                }
                // Long clicks on a row are not consumed (false), and this list offers no default
                // setting.
                holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                // The listener is set again on each bind, so it always refers to the product shown
                // in that row. The name is stored as the value and product_id as the unit key. The
                // tag is saved before the text changes, as in the history dialog.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        column.column_name_value = valueProductDetail.product_pname;
                        column.column_unit_key = valueProductDetail.product_id;
                        tvValue.setTag(tvValue.getText().toString());
                        tvValue.setText(valueProductDetail.getProduct_pname());
                        recyclerViewDialog.dismiss();
                        toFastPrice();
                    }
                });
            }
        });

        recyclerViewDialog.show();

        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the original list again, so deleting characters brings rows
                // back.
                List<ValueProductDetail> valueProductDetails = simpleListScreen(s.toString(), list);
                recyclerViewDialog.adapter.refreshData(valueProductDetails);
            }
        });
    }

    //简单列表筛选
    private List<ValueProductDetail> simpleListScreen(String value, List<ValueProductDetail> lists) {

        // Uses the same five-bucket order as historicalScreen, keyed on product_pname. Items with
        // a null name are dropped only when a value is given; an empty value returns a copy of
        // every item.
        List<ValueProductDetail> sourceList = new ArrayList<>();
        if (ListUtils.isEmpty(lists)) {
            return sourceList;
        }
        if (StringUtils.isEmpty(value)) {
            sourceList.addAll(lists);
            return sourceList;
        }

        List<ValueProductDetail> tempList = new ArrayList<>();
        tempList.addAll(lists);


        //记录匹配顺序
        //1.完全相等  2.头部匹配 3.内容匹配 4.被输入包含 5.其余情况
        List<ArrayList<ValueProductDetail>> serial = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            serial.add(new ArrayList<ValueProductDetail>());
        }
        for (ValueProductDetail string : tempList) {
            if (string.product_pname == null) {
                continue;
            }
            if (value.equals(string.product_pname)) {
                serial.get(0).add(string);
            } else if (string.product_pname.contains(value)) {
                if (string.product_pname.indexOf(value) == 0) {
                    serial.get(1).add(string);
                } else {
                    serial.get(2).add(string);
                }
            } else if (value.contains(string.product_pname)) {
                serial.get(3).add(string);
            } else {
                serial.get(4).add(string);

            }
        }

        for (int i = 0; i < 5; i++) {
            sourceList.addAll(serial.get(i));
        }
        return sourceList;
    }
}
