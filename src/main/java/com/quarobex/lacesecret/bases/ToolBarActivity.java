/*
 * Gives each subclass screen a Toolbar as its support action bar. setContentView nests the screen
 * layout inside a shared toolbar layout and wires the back arrow to onBackPressed.
 * onCreateCustomToolBar is the hook where subclasses change the bar.
 */
package com.quarobex.lacesecret.bases;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;

/**
 * 带Toolbar的Activity：把界面布局放在Toolbar下面，子类在onCreateCustomToolBar里定制标题栏
 */
public abstract class ToolBarActivity extends BaseActivity {
    protected Toolbar toolbar;

    /**
     * Wraps the screen's layout under the toolbar, then calls onCreateCustomToolBar, so the
     * toolbar's views are ready before initView runs.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root's own layout params are ignored and the window
        // decides its size.
        View rootView = getLayoutInflater().inflate(R.layout.activity_tool_bar, null);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.fl_tool_bar_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(rootView);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        onCreateCustomToolBar(toolbar);
    }

    /**
     * 定制标题栏，子类可往toolbar里添加标题布局
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Removing the insets lets title views added by subclasses start at the toolbar's edge. An
        // override that does not call super keeps the default inset.
        toolbar.setContentInsetsRelative(0, 0);
    }
}
