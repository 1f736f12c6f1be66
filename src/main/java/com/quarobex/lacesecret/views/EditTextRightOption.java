/*
 * Adds a tappable right-hand icon to an edit text. Depending on the optionType attribute, the icon
 * either clears the text or toggles password masking. Two drawables take turns in the right slot,
 * a default one and an option one, and setOptionVisible swaps them. In clean mode, focus and text
 * changes decide which icon shows. A touch-up inside the icon's horizontal band performs the
 * action. Focus and text events are also forwarded to an optional listener.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.quarobex.lacemi.R;

public class EditTextRightOption extends AppCompatEditText implements
        View.OnFocusChangeListener, TextWatcher {


    /** 删除按钮的引用 */
    private Drawable mOptionDrawable;


    /**
     * optionType is read as an int and compared with these values: 0 does nothing on tap, 1
     * clears, 2 toggles masking.
     */
    public final int OPTION_DEFAULT = 0;        //默认状态
    public final int OPTION_CLEAN = 1;          //叉子
    public final int OPTION_PASSWORD = 2;       //密码是否明文的
    private int optionType = OPTION_DEFAULT;

    public EditTextRightOption(Context context) {
        this(context, null);
    }

    public EditTextRightOption(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextRightOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditTextRightOption);

        // A missing attribute gives 0, and a zero id skips loading that drawable below.
        int optionResourceId = array.getResourceId(R.styleable.EditTextRightOption_optionDrawable, 0);
        int defaultResourceId = array.getResourceId(R.styleable.EditTextRightOption_defaultDrawable, 0);
        optionType = array.getInt(R.styleable.EditTextRightOption_optionType, 0);
        array.recycle();

        //没有设置右侧图标时使用自定义属性里的图标
        defaultDrawable = getCompoundDrawables()[2];
        if (defaultDrawable == null && defaultResourceId != 0) {
            defaultDrawable = getResources().getDrawable(defaultResourceId);
            // Bounds must be set because setCompoundDrawables draws with whatever bounds the
            // drawable already has, rather than its intrinsic size.
            defaultDrawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
        }

        if (mOptionDrawable == null && optionResourceId != 0) {
            mOptionDrawable = getResources().getDrawable(optionResourceId);
            mOptionDrawable.setBounds(0, 0, mOptionDrawable.getIntrinsicWidth(), mOptionDrawable.getIntrinsicHeight());
        }

        // Starts with the default icon in the right slot; if that is null, no icon shows.
        setOptionVisible(false);

        // 设置焦点变化的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }
    private Drawable defaultDrawable;

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置 在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawable = getCompoundDrawables()[2];
        if (getCompoundDrawables()[2] != null)
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: with width 300, right padding 20 and an icon width of 40, a tap counts
                // when x is between 240 and 280, both ends excluded.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - drawable.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                // Drawables are compared by identity to tell which state the right slot is in. In
                // password mode, the option icon means the text is shown, so tapping it masks the
                // text again; the default icon means the text is masked.
                if (touchable && drawable == mOptionDrawable) {
                    switch (optionType) {
                        case OPTION_CLEAN: //设置文字为空了
                            // Clearing fires onTextChanged, which in clean mode hides the icon
                            // again.
                            setText(null);
                            break;
                        case OPTION_PASSWORD: //改为不可见
                            // 选择需要隐藏内容的转换,(如密码就替换为*)
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                            setOptionVisible(false);
                            break;
                    }
                } else if (touchable && drawable == defaultDrawable && optionType == OPTION_PASSWORD) { //改为可见
                    // 显示明文
                    setTransformationMethod(null);
                    setOptionVisible(true);
                }
            }
        // The touch is always passed on, so normal edit-text handling such as focus and cursor
        // placement still runs on icon taps.
        return super.onTouchEvent(event);
    }

    public interface OnTextChangeListener {

        void onFocusChange(View v, boolean hasFocus);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }


    /**
     * 焦点发生变化的时候，清除模式下根据内容显示或隐藏右侧图标
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        /********************************焦点控制***************************************************/
        if (optionType == OPTION_CLEAN) {
            if (hasFocus) {
                setOptionVisible(getText().length() > 0);
            } else {
                // Losing focus always hides the clear icon, even when there is text.
                setOptionVisible(false);
            }
        }

        // The external listener is called after the icon update, in every mode.
        if (mOnTextChangeListener != null)
            mOnTextChangeListener.onFocusChange(v, hasFocus);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setOptionVisible(boolean visible) {
        //如果有值就显示第一个值，否则显示第二个值
        Drawable right = visible ? mOptionDrawable : defaultDrawable;
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (optionType == OPTION_CLEAN) {
            // Example: typing the first character gives length 1 and shows the clear icon;
            // deleting the last character hides it.
            setOptionVisible(s.length() > 0);
        }

        if (mOnTextChangeListener != null)
            mOnTextChangeListener.onTextChanged(s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 设置最大输入长度
     *
     * @param length 最多可输入的字符数
     */
    public void setMaxLength(int length) {
        // This replaces every existing input filter with the single length filter.
        InputFilter[] array = new InputFilter[1];
        array[0] = new InputFilter.LengthFilter(length);
        setFilters(array);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Shifts the view along x by up to 10 pixels either way. The cycle interpolator repeats
        // the motion counts times within the 1000 ms duration, so 5 gives one shake every 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    private OnTextChangeListener mOnTextChangeListener = null;

    public void setOnTextChangeListener(
            OnTextChangeListener onTextChangeListener) {
        this.mOnTextChangeListener = onTextChangeListener;
    }
}
