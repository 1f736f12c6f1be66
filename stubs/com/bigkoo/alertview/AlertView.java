/*
 * Stand-in for com.bigkoo.alertview.AlertView (Android-AlertView, not served by the registry),
 * written from its callers: a dialog with a title, a message, a cancel button and item buttons
 * (the destructive ones first, then the others). Style.Alert shows it in the middle of the screen,
 * Style.ActionSheet at the bottom. A tap on a button dismisses the dialog and calls back with the
 * item's position, or CANCELPOSITION for the cancel button; a tap outside a cancelable dialog
 * only dismisses it.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout contentView;
    private final TextView tvAlertMsg;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        List<String> items = new ArrayList<>();
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        int destructiveCount = destructive == null ? 0 : destructive.length;

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView tvTitle = text(title, 18, Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            contentView.addView(tvTitle);
        }
        tvAlertMsg = text(msg, 15, Color.DKGRAY);
        tvAlertMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        contentView.addView(tvAlertMsg);

        // Alert with at most two buttons: one row, cancel on the left. Otherwise a column with
        // cancel at the bottom.
        boolean row = style == Style.Alert && items.size() + (cancel == null ? 0 : 1) <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (row && cancel != null) buttons.addView(button(cancel, CANCELPOSITION, false, true), rowParams());
        for (int i = 0; i < items.size(); i++) {
            TextView b = button(items.get(i), i, i < destructiveCount, false);
            if (row) buttons.addView(b, rowParams());
            else buttons.addView(b);
        }
        if (!row && cancel != null) buttons.addView(button(cancel, CANCELPOSITION, false, true));
        contentView.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        setCancelable(true);
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView button(String label, final int position, boolean destructive, boolean cancel) {
        TextView b = text(label, 17, destructive ? Color.RED : Color.rgb(0x00, 0x7a, 0xff));
        if (cancel) b.setTypeface(Typeface.DEFAULT_BOLD);
        b.setClickable(true);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        return b;
    }

    private LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** The view that holds the title, the message and the buttons. */
    public View getView() {
        return contentView;
    }

    public TextView getTvAlertMsg() {
        return tvAlertMsg;
    }
}
