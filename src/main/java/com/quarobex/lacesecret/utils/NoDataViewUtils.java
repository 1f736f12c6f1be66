/*
 * Wraps an empty-state view: it sets the message in the tv_no_data child and hides the view until
 * the caller shows it.
 */
package com.quarobex.lacesecret.utils;

import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;

/**
 * 如果数据为0则显示无数据的封装类
 */
public class NoDataViewUtils {
    private View view;
    private TextView textView;


    public NoDataViewUtils(View v, String msg) {
        this.view = v;
        textView = (TextView) v.findViewById(R.id.tv_no_data);
        // A null message keeps the text from the layout.
        if (msg != null) {
            textView.setText(msg);
        }
        setVisibility(View.GONE);
    }

    public void setVisibility(int flag) {
        view.setVisibility(flag);
    }
}
