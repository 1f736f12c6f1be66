/*
 * Builds its layout in code: a swatch strip, a ColorPickerView and a confirm text. Each change
 * from the bar updates the held colour and the swatch. The confirm click passes the held colour to
 * the listener and closes the dialog; closing it any other way reports nothing.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 颜色选择对话框: a colour bar and a swatch; "确定" hands the chosen colour to the listener.
 */
public class ColorPickerDialog extends Dialog {
    private final String title;
    private final OnColorChangedListener listener;
    /**
     * Starts as initialColor, so confirming without touching the bar returns it unchanged.
     */
    private int color;

    public ColorPickerDialog(Context context, int initialColor, String title, OnColorChangedListener listener) {
        super(context);
        this.color = initialColor;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        // 16 dp in pixels, used as padding on all sides and doubled for the swatch height.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        final View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        root.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 2));

        ColorPickerView picker = new ColorPickerView(getContext());
        picker.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView view, int newColor) {
                color = newColor;
                swatch.setBackgroundColor(newColor);
            }

            // The start and stop callbacks carry nothing needed here; only colour changes matter.
            @Override
            public void onStartTrackingTouch(ColorPickerView view) {
            }

            @Override
            public void onStopTrackingTouch(ColorPickerView view) {
            }
        });
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView ok = new TextView(getContext());
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is called without a null check, so the dialog needs one passed in.
                listener.colorChanged(color);
                dismiss();
            }
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }
}
