/*
 * Finds ChooseUsersActivity's recyclerView, btn_save and topBar by id when constructed and assigns
 * them to its fields; the one-argument constructor searches the window's decor view.
 * findRequiredViewAsType is given each field's name to use when a view is missing or has another
 * type.
 */
package com.quarobex.lacesecret.module.customized.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ChooseUsersActivity_ViewBinding implements Unbinder {
    private ChooseUsersActivity target;

    public ChooseUsersActivity_ViewBinding(ChooseUsersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseUsersActivity_ViewBinding(ChooseUsersActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    }

    /**
     * Nulls the target and the three fields, so a second call finds no target and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        ChooseUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btn_save = null;
        target.topBar = null;
    }
}
