/*
 * Gates click handling: onClick passes the view to onMultiClick only when CommonUtil.isFastClick()
 * returns true, and otherwise drops the click.
 */
package com.quarobex.lacesecret.listener;

import android.view.View;

import com.quarobex.lacesecret.utils.CommonUtil;

public abstract class OnMultiClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (!CommonUtil.isFastClick()) return;
        onMultiClick(view);
    }

    /**
     * 单击事件的回调,将点击事件再次封装,避免多次连续点击
     *
     * @param view view
     */
    public abstract void onMultiClick(View view);
}
