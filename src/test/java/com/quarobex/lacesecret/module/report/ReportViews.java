package com.quarobex.lacesecret.module.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helpers for the report screens: find a text shown on screen, click what holds a view. */
public final class ReportViews {
    private ReportViews() {
    }

    /** The TextView under view that shows exactly text on screen, or null (rebound rows keep hidden text). */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shown(View view, String text) {
        return shownText(view, text) != null;
    }

    /** Clicks the nearest view holding view (itself included) that has a click listener. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
