/*
 * Assigns TagGroupEditActivity's four view fields by looking each id up under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root,
 * so it must run after the content view is set. findRequiredViewAsType throws if an id is absent
 * or its view is of another type.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class TagGroupEditActivity_ViewBinding implements Unbinder {
    private TagGroupEditActivity target;

    public TagGroupEditActivity_ViewBinding(TagGroupEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TagGroupEditActivity_ViewBinding(TagGroupEditActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
        target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    }

    @Override
    public void unbind() {
        TagGroupEditActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.gvEmployee = null;
        target.et_name = null;
        target.tvAddUser = null;
    }
}
