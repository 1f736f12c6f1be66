/*
 * Wraps one SwipeRefreshLayout, gives it a fixed five-colour spinner scheme, and switches it
 * between two states: a loading state, where the spinner shows and pulling is disabled, and a
 * loaded state, where the spinner stops and pulling works again.
 */
package com.quarobex.lacesecret.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.quarobex.lacemi.R;

public class SwipeRefreshUitl {
    private SwipeRefreshLayout mLayout;

    public SwipeRefreshUitl(SwipeRefreshLayout mLayout){
        this.mLayout=mLayout;
        // The colour scheme is applied once here, before any state call.
        mLayout.setColorSchemeResources(R.color.swiperefresh_color,
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
    }


    /**
     * 设置加载完毕的状态
     */
    public void setSwipeRefreshLoadedState() {
        if (mLayout != null) {
            mLayout.setRefreshing(false);//设置刷新完毕
            mLayout.setEnabled(true); //使能
        }
    }

    public void setEnabled(boolean flags){
        if (mLayout != null) {
            mLayout.setEnabled(false); //禁用
        }
    }

    /**
     * 设置加载中的状态
     */
    public void setSwipeRefreshLoadingState() {
        if (mLayout != null) {
            // Disabling while refreshing keeps a second pull from firing the listener until the
            // loaded state is set.
            mLayout.setRefreshing(true);
            mLayout.setEnabled(false);
        }
    }


    /**
     * 设置刷新加载监听器
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (mLayout != null) {
            mLayout.setOnRefreshListener(onRefreshListener);
        }
    }
}
