/*
 * Butter Knife view binding for the group settings activity. The constructor finds llyContent,
 * topBar and recyclerView in the source view, which defaults to the window's decor view. It
 * assigns them to the activity's fields and fails if any of them is missing. unbind nulls those
 * fields and throws IllegalStateException when called a second time.
 */
package com.quarobex.lacesecret.module.customer.groupsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerGroupSettingsListActivity_ViewBinding implements Unbinder {
    private CustomerGroupSettingsListActivity target;

    @UiThread
    public CustomerGroupSettingsListActivity_ViewBinding(CustomerGroupSettingsListActivity target) {
        // Binds against the whole window, so every view id must be somewhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerGroupSettingsListActivity_ViewBinding(CustomerGroupSettingsListActivity target, View source) {
        this.target = target;

        target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerGroupSettingsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes a repeated unbind reach the exception instead of
        // clearing fields again.
        this.target = null;

        target.llyContent = null;
        target.topBar = null;
        target.recyclerView = null;
    }
}
