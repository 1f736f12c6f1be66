/*
 * Binds the activity's recyclerView and btn_OK fields by view id, using the window's decor view as
 * the root when no view is given. unbind clears both fields and then refuses a second call.
 */
package com.quarobex.lacesecret.module.transaction.use.timefilter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class TimeFilterActivity_ViewBinding implements Unbinder {
    private TimeFilterActivity target;

    public TimeFilterActivity_ViewBinding(TimeFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeFilterActivity_ViewBinding(TimeFilterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, when the view is missing or has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn_OK = Utils.findRequiredViewAsType(source, R.id.btn_OK, "field 'btn_OK'", Button.class);
    }

    @Override
    public void unbind() {
        TimeFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btn_OK = null;
    }
}
