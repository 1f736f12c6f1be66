/*
 * Wires this fragment's two row views from the inflated layout and clears them again. The
 * constructor looks up each required view by id and casts it to LinearLayout. unbind nulls those
 * fields and can run only once.
 */
package com.quarobex.lacesecret.module.customer.detail.transaction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class CustomerDetailTransactionFragment_ViewBinding implements Unbinder {
    private CustomerDetailTransactionFragment target;

    public CustomerDetailTransactionFragment_ViewBinding(CustomerDetailTransactionFragment target, View source) {
        this.target = target;

        target.llyAdd = Utils.findRequiredViewAsType(source, R.id.llyAdd, "field 'llyAdd'", LinearLayout.class);
        target.llyFilter = Utils.findRequiredViewAsType(source, R.id.llyFilter, "field 'llyFilter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerDetailTransactionFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyAdd = null;
        target.llyFilter = null;
    }
}
