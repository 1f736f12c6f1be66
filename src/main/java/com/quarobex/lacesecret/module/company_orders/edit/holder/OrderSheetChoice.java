/*
 * Binds a form column shown as a tappable value row for single choice, multi choice, product,
 * machine, model and history controls. showData maps stored unit keys back to unit labels for
 * display and makes the text clickable only when column_detachable is 1. A click calls jump, which
 * either opens an ActionSheet in place for single choice or starts another activity for result
 * with a request code from OrderSheetFormEditActivity and the row position as an extra. The
 * history case first fetches past entries over the network and opens its picker only on a
 * successful response. The context is cast to Activity, and to AppCompatActivity for the sheet, so
 * it must be one.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company_orders.edit.OrderSheetFormEditActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quarobex.lacesecret.module.transaction.use.machine_model.MachineModelListActivity;
import com.quarobex.lacesecret.module.transaction.use.multiselect.MultiSelectActivity;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSheetChoice extends OrderSheetSuper {
    public TextView tvValue;
    public ImageView ivDelete;
    /**
     * Set only on the editable branch of showData; the click handler passes its own editActivity
     * parameter to the toast.
     */
    Context editActivity;
    public ImageView ivRight;
    /**
     * Combined with the machine list control to decide whether the delete icon shows.
     */
    public boolean supportDelete;
    /**
     * Row index from the latest showData; sent as EXTRA_REQUEST_POSITION with every picker started
     * from jump.
     */
    public int position;
    /**
     * Filled from the history response and passed to the history picker as a Serializable extra.
     */
    public List column_historical;

    public OrderSheetChoice(View convertView, Context context, boolean supportDelete) {
        super(convertView, context);
        this.supportDelete = supportDelete;
        tvValue = (TextView) convertView.findViewById(R.id.tvValue);
        ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
        ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
    }

    /**
     * column_detachable 1 gives an editable row; 0 and any other value fall to the read-only
     * branch, which shows the same text but removes the click handler.
     */
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int i, int editOption, Context editActivity) {
        super.showData(column);
        position = i;
        switch (column.column_detachable) {
            case 1:
                this.editActivity = editActivity;
                this.ivRight.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(this.column.getColumn_name_value())) {
                    if (this.column.column_control == TransactionSheetForm.ITEM_MULTI_CHOICE) {//多选多个值显示
                        // Example: value "a,c" with units a→Red, b→Blue, c→Green gives choose
                        // ["Red","Green"], joined by ListUtils.toString. A key with no matching
                        // unit leaves null in its slot, and if two units share a key the later
                        // one's label wins.
                        String[] select = this.column.getColumn_name_value().split(",");
                        String[] choose = new String[select.length];
                        for (int j = 0; j < select.length; j++) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : this.column.column_unit) {
                                if (columnUnitBean.key.equals(select[j])) {
                                    choose[j] = columnUnitBean.value;
                                }
                            }
                        }
                        tvValue.setText(ListUtils.toString(choose));
                    } else if (this.column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE) {//单选框
                        // A single choice value stores one unit key, and the label of the first
                        // matching unit is shown; with no match the text is left empty.
                        tvValue.setText("");
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : this.column.column_unit) {
                            if (columnUnitBean.key.equals(this.column.getColumn_name_value())) {
                                tvValue.setText(columnUnitBean.value);
                                break;
                            }
                        }
                    } else {
                        // Product, machine, model and history rows show the stored value as it is,
                        // without mapping through column_unit.
                        tvValue.setText(this.column.getColumn_name_value());
                    }
                } else {
                    // For an empty value, the text is cleared, and the hint is set only when a rule
                    // exists.
                    tvValue.setText("");
                    if (this.column.column_rule != null) {
                        tvValue.setHint(this.column.column_rule.tips);
                    }
                }
                // The delete icon shows for single choice, or for a machine list when
                // supportDelete is true; its click handler is attached by the adapter.
                if (this.column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE || (this.column.column_control == TransactionSheetForm.ITEM_MACHINE_LIST && supportDelete)) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // Installed on each bind so the handler sees the current column and this bind's
                // editOption.
                tvValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // With editOption 2 a column that already has a value is not reopened and
                        // a short toast is shown instead; an empty column can still be filled.
                        if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                            Toast.makeText(editActivity, "数据保护", Toast.LENGTH_SHORT).show();
                        } else {
                            jump();
                        }
                    }
                });
                break;
            case 0:
            default:
                // Read-only rows hide both icons with INVISIBLE, which keeps their space, and drop
                // the click handler so a recycled view does not keep the editable one.
                this.ivRight.setVisibility(View.INVISIBLE);
                this.ivDelete.setVisibility(View.INVISIBLE);
                this.tvValue.setOnClickListener(null);
                if (!StringUtils.isEmpty(this.column.getColumn_name_value())) {
                    if (this.column.column_control == TransactionSheetForm.ITEM_MULTI_CHOICE) {//多选
                        String[] select = this.column.getColumn_name_value().split(",");
                        String[] choose = new String[select.length];
                        for (int j = 0; j < select.length; j++) {
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : this.column.column_unit) {
                                if (columnUnitBean.key.equals(select[j])) {
                                    choose[j] = columnUnitBean.value;
                                }
                            }
                        }
                        tvValue.setText(ListUtils.toString(choose));
                    } else if (this.column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE) {//单选
                        tvValue.setText("");
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : this.column.column_unit) {
                            if (columnUnitBean.key.equals(this.column.getColumn_name_value())) {
                                tvValue.setText(columnUnitBean.value);
                                break;
                            }
                        }
                    } else {
                        tvValue.setText(this.column.getColumn_name_value());
                    }

                } else {
                    // An empty value just clears the text; unlike the editable branch, no hint is
                    // set here.
                    this.tvValue.setText("");
                }
                break;
        }
    }

    /**
     * Picks the action from column_control; a control not listed below does nothing.
     */
    private void jump() {

        Intent intent;
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_SINGLE_CHOICE: {//单选框
                // Titles are built in column_unit order so the index the sheet reports maps
                // straight back to the same unit.
                String[] mItems = new String[this.column.column_unit.size()];//单选

                for (int m = 0; m < this.column.column_unit.size(); m++) {
                    mItems[m] = column.column_unit.get(m).value;
                }
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                new ActionSheet.Builder(context, fm)
                        .setOtherButtonTitles(mItems)
                        .setCancelableOnTouchOutside(true)
                        .setCancelButtonTitle("取消")
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Example: tapping the second button (index 1) shows
                                // column_unit[1].value and stores its key; cancelling leaves the
                                // value untouched because onDismiss does nothing.
                                tvValue.setText(column.column_unit.get(index).value);
                                column.setColumn_name_value(column.column_unit.get(index).key);
                            }

                        })
                        .show();
                return;
            }
            case TransactionSheetForm.ITEM_MULTI_CHOICE: {//多选框
                intent = new Intent(context, MultiSelectActivity.class);
                if (!StringUtils.isEmpty(column.getColumn_name_value())) {
                    String[] Strings = new String[0];
                    Strings = column.getColumn_name_value().split(",");
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : column.column_unit) {
                        // All flags are cleared and then each stored key is marked, so the picker
                        // opens with the current selection; with an empty value the flags are left
                        // as they already are.
                        bean.selected = false;
                    }
                    for (String str : Strings) {
                        for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean bean : column.column_unit) {
                            if (bean.key.equals(str)) {
                                bean.selected = true;
                            }
                        }
                    }
                }
                // The units go out as a new ArrayList of parcelables, along with the title and
                // this row's position.
                intent.putParcelableArrayListExtra("EXTRA_SELECT_BEANS", new ArrayList<>(column.column_unit));
                intent.putExtra("EXTRA_TITLE", column.column_title);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_MULTI_SELECT);
                return;
            }
            case TransactionSheetForm.ITEM_PRODUCT_LIST:
                intent = new Intent(context, ChooseProductActivity.class);
                intent.putExtra("max_num", 1);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_CHOOSE_PRODUCT);
                return;
            case TransactionSheetForm.ITEM_MACHINE_LIST:
                intent = new Intent(context, MachineListActivity.class);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_CHOOSE_MACHINE);
                return;
            case TransactionSheetForm.ITEM_MODEL_LIST:
                intent = new Intent(context, MachineModelListActivity.class);
                intent.putExtra("EXTRA_REQUEST_POSITION", position);
                ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_CHOOSE_MODEL);
                return;
            case TransactionSheetForm.ITEM_HISTORY_LIST:
                // Reset before the request; it is replaced only when the response succeeds, while
                // a failure toasts the server message and opens nothing.
                column_historical = new ArrayList();
                OKHttpUtils.historicalData(null, column.column_name, new MyResultCallback<HouseFormsJson>() {
                    @Override
                    public void onResponse(HouseFormsJson response) {
                        if (response.isSuccess()) {
                            column_historical = response.getValue();
                            // Runs inside the async callback, so the picker starts only after the
                            // response arrives.
                            historicalDataJump();
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                return;

        }
    }

    private void historicalDataJump() {
        Intent intent = new Intent(context, HistoryInputActivity.class);
        // The cast throws ClassCastException at run time if the list from the response is not
        // Serializable.
        intent.putExtra("EXTRA_HISTORY_LIST", (Serializable) column_historical);
        intent.putExtra("EXTRA_TITLE", column.column_title);
        intent.putExtra("EXTRA_VALUE", column.getColumn_name_value());

        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        ((Activity) context).startActivityForResult(intent, OrderSheetFormEditActivity.REQUEST_HISTORY_INPUT);
    }
}
