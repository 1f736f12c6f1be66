/*
 * Assigns TagIconListActivity's five view fields by looking each id up under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so it must run after the content view has been set. findRequiredViewAsType throws if an id
 * is absent or its view is of another type.
 */
package com.quarobex.lacesecret.module.tag.icon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class TagIconListActivity_ViewBinding implements Unbinder {
    private TagIconListActivity target;

    public TagIconListActivity_ViewBinding(TagIconListActivity target) {
        // Delegates with the decor view, so lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public TagIconListActivity_ViewBinding(TagIconListActivity target, View source) {
        this.target = target;

        target.tvTopTitleTag = Utils.findRequiredViewAsType(source, R.id.tvTopTitleTag, "field 'tvTopTitleTag'", TextView.class);
        target.ibTopBackTag = Utils.findRequiredViewAsType(source, R.id.ibTopBackTag, "field 'ibTopBackTag'", ImageButton.class);
        target.tvTopRightAdd = Utils.findRequiredViewAsType(source, R.id.tvTopRightAdd, "field 'tvTopRightAdd'", TextView.class);
        target.tvTopRightConfirm = Utils.findRequiredViewAsType(source, R.id.tvTopRightConfirm, "field 'tvTopRightConfirm'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TagIconListActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this binding no longer holds the activity.
        this.target = null;

        target.tvTopTitleTag = null;
        target.ibTopBackTag = null;
        target.tvTopRightAdd = null;
        target.tvTopRightConfirm = null;
        target.recyclerView = null;
    }
}
