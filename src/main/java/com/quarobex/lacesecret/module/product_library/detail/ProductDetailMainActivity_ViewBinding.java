/*
 * Assigns topBar, tabLayout and vpMain of ProductDetailMainActivity from a view tree, and clears
 * them again in unbind. The single-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ProductDetailMainActivity_ViewBinding implements Unbinder {
    private ProductDetailMainActivity target;

    public ProductDetailMainActivity_ViewBinding(ProductDetailMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductDetailMainActivity_ViewBinding(ProductDetailMainActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProductDetailMainActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tabLayout = null;
        target.vpMain = null;
    }
}
