/*
 * Looks up the activity's title bar, list and add button by id, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.quarobex.lacesecret.module.report.settings.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportSettingCommentActivity_ViewBinding implements Unbinder {
    private ReportSettingCommentActivity target;

    @UiThread
    public ReportSettingCommentActivity_ViewBinding(ReportSettingCommentActivity target) {
        // With no explicit root, the views are searched for in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportSettingCommentActivity_ViewBinding(ReportSettingCommentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    }

    @Override
    public void unbind() {
        ReportSettingCommentActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.btnAdd = null;
    }
}
