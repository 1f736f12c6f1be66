/*
 * Binds a range column as two phone-type fields whose texts are stored together in
 * column_name_value, joined by "至". showData splits the stored value back into the two fields. It
 * makes both fields read-only for editOption 1, or for editOption 2 when a value exists. Each
 * field gets its own watcher, attached only while that field has focus, and each watcher rebuilds
 * the joined string from both fields.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.StringUtils;

public class HolderSheetTextTwo extends HolderSheetSuper {
    public EditText etValue1;
    public EditText etValue2;

    Boolean isSelectunit = false;
    public int position;
    /**
     * Holder-level marker rather than a column field: it is set to position when either field is
     * touched and compared with position at the end of showData.
     */
    public int editPosition = -1;
    public MyTextWatcher myTextWatcher1;
    public MyTextWatcher myTextWatcher2;

    public HolderSheetTextTwo(View view, Context context) {
        super(view, context);
        etValue1 = view.findViewById(R.id.etValue1);
        etValue2 = view.findViewById(R.id.etValue2);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean bean, int pos, int editOption) {
        super.showData(bean);
        // The phone keyboard class is used for both range ends.
        etValue1.setInputType(InputType.TYPE_CLASS_PHONE);
        etValue2.setInputType(InputType.TYPE_CLASS_PHONE);


        position = pos;
        if (column.column_rule != null) {
            etValue1.setHint(column.column_rule.tips);
            etValue2.setHint(column.column_rule.tips);
        }

        // Java split keeps leading empty parts and drops trailing ones. "3至5" gives 3 and 5. "3至"
        // gives one part, which goes into the first field. "至5" gives two parts, leaving the first
        // field empty. "至" gives none, so both fields stay cleared.
        if (column.getColumn_name_value().contains("至")) {
            String[] array = column.getColumn_name_value().split("至");
            etValue1.setText("");
            etValue2.setText("");
            if (array.length == 1) {
                if (column.getColumn_name_value().indexOf("至") == 0)
                    etValue2.setText(array[0]);
                else
                    etValue1.setText(array[0]);
            } else if (array.length == 2) {
                etValue1.setText(array[0]);
                etValue2.setText(array[1]);
            }
        } else {
            etValue1.setText("");
            etValue2.setText("");
        }

        // Fields are made non-focusable, so neither can be typed into or get a watcher.
        if (editOption == 1) {
            etValue1.setFocusable(false);
            etValue1.setFocusableInTouchMode(false);

            etValue2.setFocusable(false);
            etValue2.setFocusableInTouchMode(false);
        } else if (editOption == 2 && !column.getColumn_name_value().equals("")) {
            etValue1.setFocusable(false);
            etValue1.setFocusableInTouchMode(false);

            etValue2.setFocusable(false);
            etValue2.setFocusableInTouchMode(false);
        } else {
            etValue1.setFocusable(true);
            etValue1.setFocusableInTouchMode(true);

            etValue2.setFocusable(true);
            etValue2.setFocusableInTouchMode(true);
            // Returning false lets the touch continue, so the field still takes focus after
            // editPosition is recorded.
            etValue1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //请注意这里，返回值一定要为false，否则无法获取焦点
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        editPosition = position;
                    }
                    return false;
                }
            });
            etValue2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    //请注意这里，返回值一定要为false，否则无法获取焦点
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        editPosition = position;
                    }
                    return false;
                }
            });
        }
        // Protected means editOption 2 with a stored value. While protected, any focus change
        // shows the toast instead of attaching a watcher.
        final boolean dataProtected = editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value());
        etValue1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (dataProtected) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    EditText view = (EditText) v;
                    // Created lazily once and reused, so the remove on focus loss detaches the
                    // same instance that was added.
                    if (myTextWatcher1 == null)
                        myTextWatcher1 = new MyTextWatcher(1);

                    if (hasFocus)
                        view.addTextChangedListener(myTextWatcher1);
                    else
                        view.removeTextChangedListener(myTextWatcher1);
                }
            }
        });
        etValue2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (dataProtected) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    EditText view = (EditText) v;
                    if (myTextWatcher2 == null)
                        myTextWatcher2 = new MyTextWatcher(2);

                    if (hasFocus)
                        view.addTextChangedListener(myTextWatcher2);
                    else
                        view.removeTextChangedListener(myTextWatcher2);
                }
            }
        });

        // Focus is cleared on each bind and restored only if this holder last recorded a touch at
        // the same position. Because the second request comes last, the second field ends up with
        // focus, and each caret is placed at the end of its text.
        etValue1.clearFocus();
        etValue2.clearFocus();
        if (editPosition != -1) {
            if (editPosition == position) {
                etValue1.requestFocus();
                etValue1.setSelection(etValue1.getText().toString().length());
                etValue2.requestFocus();
                etValue2.setSelection(etValue2.getText().toString().length());
            }
        }
    }

    class MyTextWatcher implements TextWatcher {
        int index;

        public MyTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rebuilds the value from both fields whichever one changed. For example "3" and empty
            // gives "3至", and two empty fields give just "至".
            column.column_name_value = etValue1.getText() + "至" + etValue2.getText();
        }
    }
}
