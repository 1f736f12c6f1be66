/*
 * Shows a title-less dialog pinned to the bottom of the screen that holds a vertical list, with
 * each row filled by a caller-supplied listener through the nested adapter. When the dialog shows
 * and its content has an etValue field, that field takes focus and the soft keyboard is toggled
 * after a short delay. When the dialog is dismissed, the field loses focus and the keyboard is
 * hidden. The delay runs on a background thread that posts to the handler, so the keyboard calls
 * come back on the thread that built the dialog. setRecycleListenner must be called before rows
 * are bound.
 */
package com.quarobex.lacesecret.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.feezu.liuli.timeselector.utils.ScreenUtil;

public class RecyclerViewDialog<T> {
    public Adapter adapter;
    private Dialog dialog;
    Context context;
    private RecycleListenner recycleListenner;
    /**
     * Created with the class, so it is bound to the looper of the thread constructing the dialog.
     * Message 1 toggles the soft input and message 2 hides it. Any other what value is ignored.
     */
    private Handler mHadndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            switch (msg.what) {
                case 1:
                    if (imm != null) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    break;
                case 2:
                    if (imm != null) {
                        // For message 2, context must be an Activity, because its window token is
                        // taken from the activity's decor view.
                        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
                    }
                    break;
            }
        }
    };

    public void setRecycleListenner(RecycleListenner recycleListenner) {
        this.recycleListenner = recycleListenner;
    }

    /**
     * Searches only the dialog's own content and returns null when the id is not in that layout.
     * The show and dismiss listeners rely on that null to skip the keyboard handling.
     */
    public View getView(int resourceId) {
        return dialog.findViewById(resourceId);
    }

    public RecyclerViewDialog(Context context, List<T> mDatas, int layoutId) {
        this.context = context;
        dialog = new Dialog(context, R.style.recycleview_dialog);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recyclerview);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = ScreenUtil.getInstance(context).getScreenWidth();
            int height = ScreenUtil.getInstance(context).getScreenHeight();
            layoutParams.width = width;
            // The height is fixed once, here in the constructor, so later changes to the list do
            // not resize the window. For example, 9 rows on a 1920 px tall screen give 1920 * 3 /
            // 5 = 1152 px, while 8 or fewer rows wrap their content.
            if (mDatas.size() > 8) {
                layoutParams.height = height * 3 / 5;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(layoutParams);
        }
        // The dialog_recyclerview layout must contain a view with the recyclerView id.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Adapter(context, layoutId, mDatas);
        recyclerView.setAdapter(adapter);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EditText etValue = (EditText) getView(R.id.etValue);
                if (etValue != null) {
                    etValue.setFocusable(true);
                    etValue.setFocusableInTouchMode(true);
                    etValue.requestFocus();
                    // The keyboard toggle waits 100 ms through controlKeyboard, which sends
                    // message 1.
                    controlKeyboard(1);

                    if (!StringUtils.isEmpty(etValue.getText().toString())) {
                        //将光标移动到最后
                        etValue.setSelection(etValue.getText().toString().length());
                    }
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EditText etValue = (EditText) getView(R.id.etValue);
                if (etValue != null) {
                    etValue.clearFocus();
                    // Message 2 hides the keyboard through the handler after the same 100 ms
                    // delay.
                    controlKeyboard(2);
                }
            }
        });
    }

    public void show() {
        // The guard makes a repeated call to show while the dialog is already visible do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
    }

    /**
     * 延时弹出(1)或隐藏(2)输入法
     */
    private void controlKeyboard(final int control) {
        // If the sleep is interrupted, the stack trace is printed and no message is sent, so the
        // keyboard is left as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    mHadndler.sendEmptyMessage(control);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public interface RecycleListenner<T> {
        void convert(ViewHolder holder, T t, int position);
    }

    /**
     * Binds rows with the given item layout and hands each row to recycleListenner. That listener
     * has no null check, so it must be set before the list draws.
     */
    public class Adapter extends CommonAdapter<T> {
        public Adapter(Context context, int layoutId, List<T> data) {
            super(context, layoutId, data);
        }

        @Override
        protected void convert(ViewHolder holder, T t, int position) {
            recycleListenner.convert(holder, t, position);
        }
    }
}
