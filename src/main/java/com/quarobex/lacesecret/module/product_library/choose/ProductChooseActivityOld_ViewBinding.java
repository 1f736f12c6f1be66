/*
 * Connects the annotated view fields of ProductChooseActivityOld to views found under a root view,
 * and clears them again on unbind. Each lookup is required and typed, so a missing id or wrong
 * view class fails at bind time rather than later.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class ProductChooseActivityOld_ViewBinding implements Unbinder {
    private ProductChooseActivityOld target;

    public ProductChooseActivityOld_ViewBinding(ProductChooseActivityOld target) {
        // Without a given root, the activity window's decor view is searched, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ProductChooseActivityOld_ViewBinding(ProductChooseActivityOld target, View source) {
        this.target = target;

        target.tag_product = Utils.findRequiredViewAsType(source, R.id.tag_product, "field 'tag_product'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, cn.jiguang.imui.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        ProductChooseActivityOld target = this.target;
        // A second unbind fails fast. The target is nulled before the fields are cleared, so the
        // binding drops its reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tag_product = null;
        target.scrollView = null;
        target.noScrollGridView = null;
        target.topBar = null;
    }
}
