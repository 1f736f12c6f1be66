/*
 * Connects the four annotated view fields of OrderSettingActivity to views found under a root
 * view, and sets them back to null on unbind. The target reference doubles as the bound/unbound
 * flag.
 */
package com.quarobex.lacesecret.module.company_orders.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class OrderSettingActivity_ViewBinding implements Unbinder {
    private OrderSettingActivity target;

    @UiThread
    public OrderSettingActivity_ViewBinding(OrderSettingActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSettingActivity_ViewBinding(OrderSettingActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes this lookup fail. The quoted field name is used
        // only in that error message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.ll_setCalculator = Utils.findRequiredViewAsType(source, R.id.ll_setCalculator, "field 'll_setCalculator'", LinearLayout.class);
        target.ll_stepSetting = Utils.findRequiredViewAsType(source, R.id.ll_stepSetting, "field 'll_stepSetting'", LinearLayout.class);
        target.ll_setSeal = Utils.findRequiredViewAsType(source, R.id.ll_setSeal, "field 'll_setSeal'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderSettingActivity target = this.target;
        // A second unbind call throws here, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.ll_setCalculator = null;
        target.ll_stepSetting = null;
        target.ll_setSeal = null;
    }
}
