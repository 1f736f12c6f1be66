/*
 * Butter Knife binding that looks up the fragment's ScrollView by the scrollView id from the
 * cn.jiguang.imui R class and clears that field on unbind.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.R;

public class EditProductInnerFragment_ViewBinding implements Unbinder {
    private EditProductInnerFragment target;

    public EditProductInnerFragment_ViewBinding(EditProductInnerFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        EditProductInnerFragment target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
    }
}
