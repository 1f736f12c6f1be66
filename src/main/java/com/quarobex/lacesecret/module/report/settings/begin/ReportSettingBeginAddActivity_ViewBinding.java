/*
 * Binds the activity's three filter views from the layout after the base class binds its own
 * views, and clears them again on unbind. Every view is looked up as required, so a missing id or
 * wrong type fails at bind time.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.customer.list.CustomerListActivity_ViewBinding;

public class ReportSettingBeginAddActivity_ViewBinding extends CustomerListActivity_ViewBinding {

    private ReportSettingBeginAddActivity target;

    @UiThread
    public ReportSettingBeginAddActivity_ViewBinding(ReportSettingBeginAddActivity target) {
        // With no source given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportSettingBeginAddActivity_ViewBinding(ReportSettingBeginAddActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rbByUser = Utils.findRequiredViewAsType(source, R.id.rbByUser, "field 'rbByUser'", RadioButton.class);
        target.rbByCompany = Utils.findRequiredViewAsType(source, R.id.rbByCompany, "field 'rbByCompany'", RadioButton.class);
        target.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ReportSettingBeginAddActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbByUser = null;
        target.rbByCompany = null;
        target.rgFilter = null;

        super.unbind();
    }
}
