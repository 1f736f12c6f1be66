/*
 * Opens TimeChooseActivity with a stored "08:30-17:00" range and day 3, then opens the picker
 * dialog from the first time field. It finds the dialog's wheels and its 确定 button by walking the
 * dialog's view tree. It checks that a changed start hour comes back with the unchanged end time
 * and the same day.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeChooseActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The time picker opens at the stored start time and hands back "HH:mm" for the result. */
    @Test
    public void pickedStartTimeIsReturnedWithTheEndTime() {
        Activity activity = Robolectric.buildActivity(TimeChooseActivity.class,
                new Intent().putExtra("value", "08:30-17:00").putExtra("day", 3)).setup().get();
        activity.findViewById(R.id.tvValue1).performClick();

        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        View sure = collect(picker, wheels);
        // Wheels are numbered in tree order, and the values 8 and 30 read from "08:30" show that
        // indexes 3 and 4 hold the start hour and minute.
        assertEquals(8, wheels.get(3).getValue());
        assertEquals(30, wheels.get(4).getValue());
        // Only the hour changes to 9 while the minute stays 30, so the start becomes "09:30" and
        // the end "17:00" is untouched.
        wheels.get(3).setValue(9);
        sure.performClick();
        // The result is set only by tvSure; the dialog's button alone just updates the field.
        activity.findViewById(R.id.tvSure).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("09:30-17:00", result.getStringExtra("time"));
        assertEquals(3, result.getIntExtra("day", -1));
    }

    /** Gathers the wheels in order and returns the "确定" button. */
    private static View collect(View view, List<NumberPicker> wheels) {
        // A NumberPicker is collected and not descended into, so its inner views become neither
        // wheels nor the button.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
            return null;
        }
        // contentEquals is used because getText returns a CharSequence, which equals would not
        // match against a String.
        View sure = view instanceof TextView && "确定".contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), wheels);
                // A later match in depth-first order replaces an earlier one, and a null from a
                // child never clears an earlier find, so the last 确定 in the tree wins.
                if (found != null) sure = found;
            }
        }
        return sure;
    }
}
