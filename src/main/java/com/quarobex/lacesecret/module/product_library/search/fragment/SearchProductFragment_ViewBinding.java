/*
 * Binds eight views found in an inflated source view to fields of a SearchProductFragment, and
 * clears them again. The constructor looks each id up with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is absent or of another type. The unbind
 * method nulls the stored target before the fields, so it can succeed once per binding.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyRadioGroup;

public class SearchProductFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the binding as cleared.
     */
    private SearchProductFragment target;

    public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
        this.target = target;

        // Each quoted description names the field in the error raised for a missing or mistyped
        // view.
        target.layout_upload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layout_upload'", ImageView.class);
        target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
        target.rg_scope = Utils.findRequiredViewAsType(source, R.id.rg_scope, "field 'rg_scope'", MyRadioGroup.class);
        target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", MyRadioGroup.class);
        target.proSearchsearch = Utils.findRequiredViewAsType(source, R.id.proSearchsearch, "field 'proSearchsearch'", TextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchProductFragment target = this.target;
        // A second unbind call finds a null target and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references into the view tree.
        target.layout_upload = null;
        target.tv_upload = null;
        target.rg_scope = null;
        target.rg_type = null;
        target.proSearchsearch = null;
        target.tv_clear = null;
        target.gv_product = null;
        target.tv_no_data = null;
    }
}
