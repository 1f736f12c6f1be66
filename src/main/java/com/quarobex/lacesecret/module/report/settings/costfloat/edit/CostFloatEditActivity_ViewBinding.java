/*
 * Binds the edit activity's recyclerView, topBar, btn_save, et_account and tv_add fields to views
 * found by id under a root view, and sets them back to null on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. Each
 * lookup fails when a view is missing or has the wrong type, instead of leaving a field null.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat.edit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CostFloatEditActivity_ViewBinding implements Unbinder {
    private CostFloatEditActivity target;

    @UiThread
    public CostFloatEditActivity_ViewBinding(CostFloatEditActivity target) {
        // Delegates to the two-argument constructor with the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CostFloatEditActivity_ViewBinding(CostFloatEditActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    }

    @Override
    public void unbind() {
        CostFloatEditActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call; after that, the
        // activity's fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.topBar = null;
        target.btn_save = null;
        target.et_account = null;
        target.tv_add = null;
    }
}
