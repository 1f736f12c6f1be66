/*
 * Keeps a single checked id across RadioButtons found at any depth below the group. addView walks
 * each added subtree, gives buttons without an id a generated one and attaches one shared
 * listener. A user check then unchecks the previous button by id lookup, records the new id and
 * tells the group listener. mProtectFromCheckedChange is raised around programmatic setChecked
 * calls so the shared listener ignores them.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose RadioButtons may sit at any depth (for example rows of buttons in nested
 * LinearLayouts): checking one unchecks the others in the whole group.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * -1 means nothing is checked; buttons are found again with findViewById, so each needs a
     * distinct id.
     */
    private int mCheckedId = -1;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes made by the group itself are not reported back into it.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Unchecking the old button goes through setCheckedStateForView, which raises the flag
            // again, so its callback is ignored.
            if (mCheckedId != -1 && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hooks every RadioButton inside child; a button already checked becomes the group's choice.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Hooking happens when a subtree is added, over the buttons it holds at that moment.
        hookButtons(child);
    }

    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // A generated id is needed because the group records and finds buttons only by id.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) {
                // A button checked in the layout takes over the choice, so when several are
                // pre-checked the last one walked stays checked.
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1 && mCheckedId != button.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id (-1 clears the choice). Checking the current choice again
     * does nothing.
     */
    public void check(int id) {
        // Example with 5 checked: check(5) returns early; check(-1) unchecks 5 and reports -1;
        // check(7) unchecks 5, checks 7 and reports 7 once, because the flag silences the child
        // listener.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Reports every recorded change, including a clear to -1, which only check passes.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    /**
     * An id that is not found, or not a RadioButton, is skipped without error.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
