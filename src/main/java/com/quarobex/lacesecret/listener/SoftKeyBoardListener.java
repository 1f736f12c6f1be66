/*
 * Tells a callback when the soft keyboard appears or disappears by watching the height of the
 * window's visible area on every global layout of the decor view. The first layout only records a
 * baseline height. After that, a shrink or growth of more than 200 px from the baseline counts as
 * a show or a hide and becomes the new baseline. setListener is the entry point: it pairs a new
 * watcher with the callback.
 */
package com.quarobex.lacesecret.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示和隐藏：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * A change of the visible height smaller than this (in px) is not a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline yet, so the first measured height is stored without
                // firing a callback.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                int diff = rootViewVisibleHeight - visibleHeight;
                // Example: with a baseline of 1920, the keyboard coming up gives visible 1100 and
                // diff 820 > 200, so keyBoardShow(820) fires and the baseline becomes 1100.
                // Closing it gives 1920 and diff -820, so keyBoardHide(820) fires. Changes of 200
                // px or less leave the baseline as it is, so several small ones add up against it.
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    // the visible area shrank: the keyboard came up
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(diff);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(-diff);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
