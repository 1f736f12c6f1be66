/*
 * Keeps one process-wide instance that remembers the EditText currently receiving emoji. Every
 * grid shares the listener from getOnItemClickListener, which reads that field at tap time.
 * attachToEditText can therefore come before or after the grids are built, and until a field is
 * attached, taps do nothing.
 */
package com.quarobex.lacesecret.module.chat.util;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quarobex.lacesecret.module.chat.ui.panel.ChatEmotionFragment;

/**
 * 表情面板的点击：表情插入到所绑定输入框的光标处，删除键删掉光标前的一个字符（表情）。
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    /**
     * The context argument is not used; the instance is created on the first call.
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(final EditText editText) {
        mEditText = editText;
        editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mEditText = editText;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The field is cleared only if it still points at this EditText, so a field that
                // detaches late cannot cancel a newer attachment.
                if (mEditText == editText) {
                    mEditText = null;
                }
            }
        });
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                String emotion = (String) parent.getItemAtPosition(position);
                if (ChatEmotionFragment.DELETE.equals(emotion)) {
                    // A delete key press lets the EditText remove text before the cursor itself,
                    // so this code never counts characters.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                Editable text = mEditText.getText();
                // A missing selection reports -1 and is clamped to 0. Min and max handle a
                // backward selection: start 5, end 2 replaces 2 to 5 with the emoji.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                int end = Math.max(mEditText.getSelectionEnd(), 0);
                text.replace(Math.min(start, end), Math.max(start, end), emotion);
            }
        };
    }
}
