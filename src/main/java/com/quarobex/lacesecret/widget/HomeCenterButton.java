/*
 * Builds a compound button from the home_center_button layout, holding a title, a description and
 * an icon. When the view is inflated from XML, these are filled from the custom centerTitle,
 * centerDesc and centerIcon attributes, and enabling or disabling the button also passes that
 * state to the icon.
 */
package com.quarobex.lacesecret.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;

public class HomeCenterButton extends LinearLayout {

    TextView tvTitle;
    TextView tvDesc;
    ImageView ivIcon;

    public HomeCenterButton(Context context) {
        super(context);
        initView(null);
    }

    public HomeCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HomeCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The constructor used from code passes null attrs, so the children keep whatever the inflated
     * layout sets.
     */
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.home_center_button, this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HomeCenterButton);
            String title = ta.getString(R.styleable.HomeCenterButton_centerTitle);
            String desc = ta.getString(R.styleable.HomeCenterButton_centerDesc);
            Drawable icon = ta.getDrawable(R.styleable.HomeCenterButton_centerIcon);
            // All three values are read before the typed array is recycled. An attribute that is
            // not set gives null, which clears the text or the image.
            ta.recycle();
            tvTitle.setText(title);
            tvDesc.setText(desc);
            ivIcon.setImageDrawable(icon);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The view itself and its icon both take the new enabled state.
        super.setEnabled(enabled);
        ivIcon.setEnabled(enabled);
    }
}
