/*
 * Binds OuterProductDetailFragment's views. The constructor looks up real_layout and tv_prompt in
 * the given view by id and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.quarobex.lacesecret.module.product_library.detail.outer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class OuterProductDetailFragment_ViewBinding implements Unbinder {
    private OuterProductDetailFragment target;

    public OuterProductDetailFragment_ViewBinding(OuterProductDetailFragment target, View source) {
        this.target = target;

        target.real_layout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'real_layout'", LinearLayout.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    }

    @Override
    public void unbind() {
        OuterProductDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.real_layout = null;
        target.tv_prompt = null;
    }
}
