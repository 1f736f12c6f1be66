/*
 * Binds the edit activity's top bar, list and save button fields to views found by id in a source
 * view, which is the window's decor view by default, and clears them again on unbind. Each lookup
 * is required and typed, so a missing view or a view of another type fails during binding.
 */
package com.quarobex.lacesecret.module.work.affair.edit;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.ScrollListView;

public class WorkAffairEditActivity_ViewBinding implements Unbinder {
    private WorkAffairEditActivity target;

    public WorkAffairEditActivity_ViewBinding(WorkAffairEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkAffairEditActivity_ViewBinding(WorkAffairEditActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // clearing the same fields again.
        WorkAffairEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.listView = null;
        target.btnSave = null;
    }
}
