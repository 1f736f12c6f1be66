/*
 * Wraps an EditText inflated from search_view and passes text reads, writes and editor actions
 * through to it. Every constructor runs initView, which inflates the layout, caches the field,
 * applies the optional defaultQueryHint attribute and installs one TextWatcher. That watcher
 * reports each finished edit to the change listener, and then to the clear listener once the text
 * is empty. Both listeners therefore see edits made by setText and clear as well as by typing.
 */
package com.quarobex.lacesecret.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;

public class SearchView extends LinearLayout{
    /**
     * Set once by initView from the inflated layout; every other method reads through it.
     */
    EditText et;
    public SearchView(Context context) {
        super(context);
        initView(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public Editable getText(){
        return et.getText();
    }

    /**
     * 清空
     */
    public void clear(){
        // Goes through the TextWatcher like any edit, so the change listener receives an empty
        // string and the clear listener fires after it.
        et.setText("");
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l){
        et.setOnEditorActionListener(l);
    }

    public void setOnTextClearListener(OnTextClearListener onTextClearListener) {
        this.onTextClearListener = onTextClearListener;
    }

    /**
     * Both start null, and the watcher skips a null listener; setting one replaces the previous
     * one.
     */
    OnTextClearListener onTextClearListener;
    OnTextChangeListener onTextChangeListener;

    public interface OnTextClearListener {
        void onClear();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        void onChange(String text);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.search_view, this);
        // The container itself can take focus, including in touch mode, so focus can rest on it
        // rather than on the EditText.
        setFocusable(true);
        setFocusableInTouchMode(true);
        et = (EditText) findViewById(R.id.etSearchView);

        // Full width at a fixed 26dp height, set as the view's own params; a parent that adds the
        // view with params of its own replaces them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                PixelUtil.Dp2Px(getContext(), 26));
        this.setLayoutParams(params);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SearchView);
            String hint = typedArray.getString(R.styleable.SearchView_defaultQueryHint);
            typedArray.recycle();
            // Without the attribute, the hint from the layout stays.
            if (hint != null) {
                et.setHint(hint);
            }
        }

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onChange(editable.toString());
                }
                if (StringUtils.isEmpty(editable.toString()) && onTextClearListener != null) {
                    onTextClearListener.onClear();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Only the EditText loses focus; the container's own clearFocus is not called.
     */
    @Override
    public void clearFocus() {
        et.clearFocus();
    }

    public void setText(String text) {
        et.setText(text);
    }
}
