/*
 * Binds ProductDetailTransactionFragment's four view fields. The constructor finds each required
 * view by id in source and casts it to LinearLayout or TextView. unbind sets the fields back to
 * null so the fragment stops holding the views.
 */
package com.quarobex.lacesecret.module.product_library.detail.transaction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class ProductDetailTransactionFragment_ViewBinding implements Unbinder {
    private ProductDetailTransactionFragment target;

    public ProductDetailTransactionFragment_ViewBinding(ProductDetailTransactionFragment target, View source) {
        this.target = target;

        // Each lookup names its field in the message, which the helper reports if the view is
        // missing or has another type.
        target.llyAdd = Utils.findRequiredViewAsType(source, R.id.llyAdd, "field 'llyAdd'", LinearLayout.class);
        target.llyFilter = Utils.findRequiredViewAsType(source, R.id.llyFilter, "field 'llyFilter'", LinearLayout.class);
        target.real_layout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'real_layout'", LinearLayout.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailTransactionFragment target = this.target;
        // Clearing target before the fields are reset makes a repeated unbind throw rather than
        // run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyAdd = null;
        target.llyFilter = null;
        target.real_layout = null;
        target.tv_prompt = null;
    }
}
