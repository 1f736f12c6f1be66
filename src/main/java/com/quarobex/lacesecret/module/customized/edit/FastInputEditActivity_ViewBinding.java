/*
 * Finds FastInputEditActivity's topBar, recyclerView and the result_all MoveButton by id when
 * constructed and assigns them to its fields; the one-argument constructor searches the window's
 * decor view. findRequiredViewAsType is given each field's name to use when a view is missing or
 * has another type.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;

public class FastInputEditActivity_ViewBinding implements Unbinder {
    private FastInputEditActivity target;

    public FastInputEditActivity_ViewBinding(FastInputEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FastInputEditActivity_ViewBinding(FastInputEditActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.result_all = Utils.findRequiredViewAsType(source, R.id.result_all, "field 'result_all'", MoveButton.class);
    }

    /**
     * Clears the target before nulling the three fields, so calling unbind twice throws
     * IllegalStateException instead of repeating the clear.
     */
    @Override
    public void unbind() {
        FastInputEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.result_all = null;
    }
}
