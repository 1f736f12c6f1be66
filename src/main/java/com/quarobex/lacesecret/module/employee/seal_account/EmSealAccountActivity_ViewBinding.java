/*
 * Fills the activity's bound view fields by looking up each id in a source view; a missing view or
 * one of the wrong type makes the lookup fail. The single-argument constructor uses the window's
 * decor view as the source, and unbind clears every field.
 */
package com.quarobex.lacesecret.module.employee.seal_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class EmSealAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private EmSealAccountActivity target;

    @UiThread
    public EmSealAccountActivity_ViewBinding(EmSealAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmSealAccountActivity_ViewBinding(EmSealAccountActivity target, View source) {
        this.target = target;

        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.tv_allAccount = Utils.findRequiredViewAsType(source, R.id.tv_allAccount, "field 'tv_allAccount'", TextView.class);
        target.tv_allAccountTime = Utils.findRequiredViewAsType(source, R.id.tv_allAccountTime, "field 'tv_allAccountTime'", TextView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmSealAccountActivity target = this.target;
        // Unbinding is allowed only once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_layout = null;
        target.tv_allAccount = null;
        target.tv_allAccountTime = null;
        target.iv_delete = null;
        target.ll_add = null;
        target.recyclerView = null;
        target.topBar = null;
    }
}
