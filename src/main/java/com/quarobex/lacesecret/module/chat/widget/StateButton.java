/*
 * Sets the button's state colors in code, so it needs no background drawable or style in XML.
 */
package com.quarobex.lacesecret.module.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按状态变色的按钮：不可用为灰色，按下为深绿，平时为绿色，白字。
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        // Passing null attrs to the other constructor keeps one setup path for creation from code
        // and from XML.
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. Disabled comes first so it wins
        // over pressed, and the empty set comes last as the default.
        background.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(0xFFBDBDBD));
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFF2E7D32));
        background.addState(new int[]{}, new ColorDrawable(0xFF43A047));
        setBackground(background);
        setTextColor(Color.WHITE);
    }
}
