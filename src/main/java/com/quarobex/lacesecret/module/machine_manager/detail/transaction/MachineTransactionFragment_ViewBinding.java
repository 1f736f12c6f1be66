/*
 * Binds the fragment's add and filter rows to its two fields, and clears them again on unbind.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class MachineTransactionFragment_ViewBinding implements Unbinder {
    private MachineTransactionFragment target;

    public MachineTransactionFragment_ViewBinding(MachineTransactionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // a LinearLayout.
        target.llyAdd = Utils.findRequiredViewAsType(source, R.id.llyAdd, "field 'llyAdd'", LinearLayout.class);
        target.llyFilter = Utils.findRequiredViewAsType(source, R.id.llyFilter, "field 'llyFilter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MachineTransactionFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyAdd = null;
        target.llyFilter = null;
    }
}
