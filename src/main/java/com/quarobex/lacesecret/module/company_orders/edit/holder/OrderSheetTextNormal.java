/*
 * Binds one text-input form column into a recycled row view, either as an editable EditText with
 * an optional unit picker (column_detachable == 1) or as read-only text made of the value and its
 * selected unit. In edit mode 2 a column that already has a value is locked: the field cannot take
 * focus, the unit label is disabled, and focusing shows the "数据保护" toast. While the field has
 * focus, one shared MyTextWatcher writes every change back into the column. Until the user picks a
 * unit, each change also resets the selection to the first unit. A touch stores the bound position
 * in editPosition, so a later showData for that same position gives focus back and puts the cursor
 * at the end.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

public class OrderSheetTextNormal extends OrderSheetSuper {
    public EditText etValue;

    public TextView tvUnit;

    Context editActivity;

    /**
     * Listeners read this through OrderSheetTextNormal.this, so after the holder is rebound they
     * see the new position rather than the one at the time they were created.
     */
    public int position;
    /**
     * -1 means no touch has been recorded; it is set on ACTION_UP and compared against position at
     * the end of showData.
     */
    public int editPosition = -1;

    /**
     * Created lazily on first focus and then reused, because removeTextChangedListener only
     * detaches the same instance that was added.
     */
    public MyTextWatcher myTextWatcher;

    /**
     * 用户手动选择过单位时为true，否则输入文字时使用默认单位
     */
    Boolean unitChanged = false;


    public OrderSheetTextNormal(View convertView, Context context) {
        super(convertView, context);

        etValue = (EditText) convertView.findViewById(R.id.etValue);
        tvUnit = (TextView) convertView.findViewById(R.id.tvUnit);
    }

    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, int position, final int editType, final Context editActivity) {
        super.showData(column);
        this.position = position;

        if (column.column_detachable == 1) {

            etValue.setEnabled(true);

            this.editActivity = editActivity;

            if (this.column.column_rule != null) {
                etValue.setHint(this.column.column_rule.tips);
            }

            etValue.setText(this.column.getColumn_name_value());

            // Example: editType 2 with value "12" makes the field unfocusable; editType 2 with ""
            // or any other editType keeps it focusable and records touches.
            if (editType == 2 && !this.column.getColumn_name_value().equals("")) {
                etValue.setFocusable(false);
                etValue.setFocusableInTouchMode(false);
            } else {
                etValue.setFocusable(true);
                etValue.setFocusableInTouchMode(true);
                etValue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            editPosition = OrderSheetTextNormal.this.position;
                        }

                        // Returning false leaves the touch to the EditText, so focus and cursor
                        // placement still happen normally.
                        return false;
                    }
                });

            }

            etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    // The lock condition is checked again against the column's current value at
                    // the moment focus changes.
                    if (editType == 2 && !OrderSheetTextNormal.this.column.getColumn_name_value().equals("")) {
                        Log.i("log", "editOption-======text====================" + editType);
                        Toast.makeText(editActivity, "数据保护", Toast.LENGTH_SHORT).show();

                    } else {

                        EditText editText = (EditText) view;

                        if (myTextWatcher == null) {
                            myTextWatcher = new MyTextWatcher();
                        }

                        // Attaching only while focused means text set from code on an unfocused
                        // field is not written back into the column.
                        if (hasFocus) {
                            editText.addTextChangedListener(myTextWatcher);
                        } else {
                            editText.removeTextChangedListener(myTextWatcher);
                        }

                    }

                }
            });


            // With no units the label is hidden but still takes its space, because INVISIBLE is
            // used rather than GONE.
            if (ListUtils.isEmpty(this.column.column_unit)) {

                tvUnit.setVisibility(View.INVISIBLE);

            } else {
                tvUnit.setVisibility(View.VISIBLE);
                // The label stays enabled unless the row is locked, i.e. editType 2 with a
                // non-empty value.
                tvUnit.setEnabled(editType != 2 || this.column.getColumn_name_value().equals(""));

                if (this.column.getSelectUnit() != null) {
                    tvUnit.setText(this.column.getSelectUnit().value);
                }


                if (editType != 2 || this.column.getColumn_name_value().equals("")) {

                    tvUnit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Button titles follow column_unit order, so the clicked index maps
                            // straight back to the same unit.
                            String[] units = new String[OrderSheetTextNormal.this.column.column_unit.size()];

                            for (int i = 0; i < OrderSheetTextNormal.this.column.column_unit.size(); i++) {
                                units[i] = OrderSheetTextNormal.this.column.column_unit.get(i).value;
                            }

                            // The context must be an AppCompatActivity, or this cast throws.
                            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                            new ActionSheet.Builder(context, fm)
                                    .setOtherButtonTitles(units)
                                    .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消")
                                    .setListener(new ActionSheet.ActionSheetListener() {
                                        @Override
                                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                        }

                                        @Override
                                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                                            // Marks the unit as the user's own choice, so later
                                            // typing no longer resets it to index 0.
                                            unitChanged = true;

                                            tvUnit.setText(OrderSheetTextNormal.this.column.column_unit.get(index).value);
                                            OrderSheetTextNormal.this.column.setSelectUnit(index);

                                        }
                                    }).show();
                        }
                    });
                }


            }

            // Clears any focus left over from an earlier binding of this recycled view, then
            // refocuses only if the recorded position is the one being bound; for example,
            // editPosition 3 and position 3 give focus with the cursor after the last character.
            etValue.clearFocus();
            if (editPosition != -1 && editPosition == this.position) {
                etValue.requestFocus();
                etValue.setSelection(etValue.getText().toString().length());
            }


        } else {
            etValue.setEnabled(false);
            tvUnit.setVisibility(View.INVISIBLE);

            String individual_value = "";
            if (this.column.getSelectUnit() != null) {
                individual_value = this.column.getSelectUnit().value;
            }

            // Example: value "5" with selected unit "kg" shows "5 kg"; with an empty value the
            // unit is left out.
            etValue.setText(StringUtils.toSafety(this.column.getColumn_name_value()) + " " + (StringUtils.isEmpty(this.column.getColumn_name_value()) ? "" : individual_value));
        }
    }

    /**
     * 文本改变监听
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the whole current text on every edit, into the column last bound to this
            // holder.
            column.column_name_value = s.toString();

            //如果没有修改单位
            if (!unitChanged) {
                // Without a user choice, any edit selects the first unit as the default.
                column.setSelectUnit(0);
            }

        }

    }


}
