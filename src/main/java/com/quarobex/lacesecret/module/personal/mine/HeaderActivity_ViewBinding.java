/*
 * Binds HeaderActivity's recyclerView and topBar fields to views found by id with Butter Knife,
 * and unbind() clears them again. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. A second unbind() throws, because target is nulled
 * before the fields are cleared.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class HeaderActivity_ViewBinding implements Unbinder {
    private HeaderActivity target;

    public HeaderActivity_ViewBinding(HeaderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HeaderActivity_ViewBinding(HeaderActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        HeaderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.topBar = null;
    }
}
