/*
 * Extends RadioGroup so that RadioButtons nested inside child layouts still act as one exclusive
 * group. After inflation, bindNested walks the tree and gives each nested button a listener that
 * routes its check through check(id). The superclass check then finds the button by id and
 * unchecks the previous one. protectFromCheckedChange stops the listener from calling check again
 * while check is running.
 */
package com.quavivio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup, 其中的 RadioButton 可以放在多行的子布局里, 仍然只能选中一个
 */
public class CustomRadioGroup extends RadioGroup {

    /**
     * True only during check(), while super.check flips buttons and fires their listeners.
     */
    private boolean protectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && !protectFromCheckedChange) {
                check(buttonView.getId());
            }
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindNested(this);
    }

    /**
     * 子布局中的 RadioButton 选中时由本组取消其它按钮
     */
    private void bindNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Direct children are left to RadioGroup's own handling. Nested buttons need distinct
            // ids, because check works by id.
            if (child instanceof RadioButton && group != this) {
                ((RadioButton) child).setOnCheckedChangeListener(nestedListener);
                if (((RadioButton) child).isChecked()) {
                    // A nested button already checked in the layout becomes the group's checked
                    // id.
                    check(child.getId());
                }
            } else if (child instanceof ViewGroup) {
                bindNested((ViewGroup) child);
            }
        }
    }

    @Override
    public void check(int id) {
        protectFromCheckedChange = true;
        super.check(id);
        protectFromCheckedChange = false;
    }
}
