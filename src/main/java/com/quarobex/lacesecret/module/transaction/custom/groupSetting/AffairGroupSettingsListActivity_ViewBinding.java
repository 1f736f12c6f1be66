/*
 * Assigns the four layout views of AffairGroupSettingsListActivity to its fields and clears them
 * again. The one-argument constructor looks the views up from the window's decor view, so the
 * content view must already be set. Each lookup throws if its id is missing or the view has
 * another type.
 */
package com.quarobex.lacesecret.module.transaction.custom.groupSetting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class AffairGroupSettingsListActivity_ViewBinding implements Unbinder {
    private AffairGroupSettingsListActivity target;

    public AffairGroupSettingsListActivity_ViewBinding(AffairGroupSettingsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AffairGroupSettingsListActivity_ViewBinding(AffairGroupSettingsListActivity target, View source) {
        this.target = target;

        target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AffairGroupSettingsListActivity target = this.target;
        // A second unbind throws, because the target reference is cleared here before the fields
        // are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyContent = null;
        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
