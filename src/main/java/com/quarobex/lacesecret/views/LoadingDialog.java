/*
 * Builder collects the back-key and outside-touch flags, both off by default. create makes the
 * dialog with the app's dialog style and loading layout and applies those flags. Each create call
 * makes a new dialog, so one builder can make several.
 */
package com.quarobex.lacesecret.views;

import android.app.Dialog;
import android.content.Context;

import com.quarobex.lacemi.R;

/**
 * 加载中对话框，由Builder创建
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = false;
        private boolean cancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // The theme is fixed at construction, before the content view is set.
            LoadingDialog dialog = new LoadingDialog(context, R.style.MyDialog);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
