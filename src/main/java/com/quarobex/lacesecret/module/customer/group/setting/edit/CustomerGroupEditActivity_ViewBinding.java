/*
 * Binds each view field of CustomerGroupEditActivity by its id and checks that the view has the
 * expected type. A missing view makes binding fail with the field name in the error. unbind nulls
 * every field and drops the activity reference, so the bindings can be cleared only once.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class CustomerGroupEditActivity_ViewBinding implements Unbinder {
    private CustomerGroupEditActivity target;

    public CustomerGroupEditActivity_ViewBinding(CustomerGroupEditActivity target) {
        // The window's decor view is the root of the whole window, so each id is looked up in the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerGroupEditActivity_ViewBinding(CustomerGroupEditActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
        target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
        target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
        target.gvEmployee = Utils.findRequiredViewAsType(source, R.id.gvEmployee, "field 'gvEmployee'", GridView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerGroupEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.rbUseOption1 = null;
        target.rbUseOption2 = null;
        target.rgUseOption = null;
        target.gvEmployee = null;
        target.et_name = null;
        target.tvCategory = null;
        target.tvAddUser = null;
    }
}
