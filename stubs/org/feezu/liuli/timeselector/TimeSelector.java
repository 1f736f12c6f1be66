/*
 * Stand-in for org.feezu.liuli.timeselector.TimeSelector (TimeSelector, not served by the
 * registry), written from its callers: a dialog of number wheels for year, month and day (MODE.YMD),
 * with hour and minute (MODE.YMDHM), or hour and minute alone (MODE.HM), bounded by the start and
 * end dates ("yyyy-M-d HH:mm"). "确定" calls the handler with the picked time as "yyyy-MM-dd",
 * "yyyy-MM-dd HH:mm" or "HH:mm" by mode.
 */
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Covers only part of the library's API: methods of the real TimeSelector such as setIsLoop,
 * setTitle and disScrollUnit are absent. The dialog here is built from plain NumberPickers, not
 * from the library's own layout and picker views.
 */
public class TimeSelector {
    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM, HM
    }

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start = Calendar.getInstance();
        start.setTimeInMillis(0);
        end = Calendar.getInstance();
        end.set(2099, Calendar.DECEMBER, 31, 23, 59);
        parseInto(startDate, start, true);
        parseInto(endDate, end, true);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clamp(selected);
    }

    /** Parses "y-M-d H:m" into the calendar; a part that is not a valid date or time is skipped. */
    private static void parseInto(String text, Calendar cal, boolean withDate) {
        if (text == null) return;
        String[] parts = text.trim().split(" ");
        try {
            String[] d = parts[0].split("-");
            int y = Integer.parseInt(d[0]), m = Integer.parseInt(d[1]), day = Integer.parseInt(d[2]);
            if (withDate && y > 0 && m >= 1 && m <= 12 && day >= 1 && day <= 31) {
                cal.set(y, m - 1, 1);
                cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        } catch (RuntimeException ignored) {
        }
        if (parts.length > 1) {
            try {
                String[] t = parts[1].split(":");
                int h = Integer.parseInt(t[0]), min = Integer.parseInt(t[1]);
                if (h >= 0 && h < 24 && min >= 0 && min < 60) {
                    cal.set(Calendar.HOUR_OF_DAY, h);
                    cal.set(Calendar.MINUTE, min);
                }
            } catch (RuntimeException ignored) {
            }
        }
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private void clamp(Calendar cal) {
        if (mode == MODE.HM) return;
        if (cal.before(start)) cal.setTimeInMillis(start.getTimeInMillis());
        if (cal.after(end)) cal.setTimeInMillis(end.getTimeInMillis());
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /** Presets the wheels from "y-M-d H:m"; in MODE.HM only the time part is read. */
    public void setViewTime(String time) {
        parseInto(time, selected, mode != MODE.HM);
        clamp(selected);
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText("取消");
        TextView title = barText("选择时间");
        title.setTextColor(Color.BLACK);
        TextView sure = barText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        final boolean date = mode != MODE.HM, time = mode != MODE.YMD;
        final NumberPicker year = wheel(wheels, date, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        final NumberPicker month = wheel(wheels, date, 1, 12, selected.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(wheels, date, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(wheels, time, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(wheels, time, 0, 59, selected.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthDays);
        month.setOnValueChangedListener(monthDays);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (date) {
                    selected.set(year.getValue(), month.getValue() - 1, 1);
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                if (time) {
                    selected.set(Calendar.HOUR_OF_DAY, hour.getValue());
                    selected.set(Calendar.MINUTE, minute.getValue());
                }
                clamp(selected);
                String pattern = mode == MODE.YMD ? "yyyy-MM-dd" : mode == MODE.HM ? "HH:mm" : "yyyy-MM-dd HH:mm";
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(selected.getTime()));
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView barText(String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(16);
        tv.setTextColor(Color.rgb(0x00, 0x7a, 0xff));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, boolean shown, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.min(Math.max(value, min), Math.max(min, max)));
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(picker);
        return picker;
    }
}
