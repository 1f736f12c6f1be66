/*
 * Binds the six views of the preference screen by id into the activity's fields, and clears those
 * fields again on unbind.
 */
package com.quarobex.lacesecret.module.personal.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class MyPreferenceActitvity_ViewBinding implements Unbinder {
    private MyPreferenceActitvity target;

    public MyPreferenceActitvity_ViewBinding(MyPreferenceActitvity target) {
        // With no root given, lookups run against the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyPreferenceActitvity_ViewBinding(MyPreferenceActitvity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, throws at bind time
        // with the quoted field description in the message.
        target.ll_share_save_image = Utils.findRequiredViewAsType(source, R.id.ll_share_save_image, "field 'll_share_save_image'", LinearLayout.class);
        target.tv_share_save_image = Utils.findRequiredViewAsType(source, R.id.tv_share_save_image, "field 'tv_share_save_image'", TextView.class);
        target.ll_share_save_image_leave = Utils.findRequiredViewAsType(source, R.id.ll_share_save_image_leave, "field 'll_share_save_image_leave'", LinearLayout.class);
        target.tv_share_save_image_leave = Utils.findRequiredViewAsType(source, R.id.tv_share_save_image_leave, "field 'tv_share_save_image_leave'", TextView.class);
        target.ll_select_image_path = Utils.findRequiredViewAsType(source, R.id.ll_select_image_path, "field 'll_select_image_path'", LinearLayout.class);
        target.tv_select_image_path = Utils.findRequiredViewAsType(source, R.id.tv_select_image_path, "field 'tv_select_image_path'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPreferenceActitvity target = this.target;
        // Only one target is held, so a second unbind finds it null and throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.ll_share_save_image = null;
        target.tv_share_save_image = null;
        target.ll_share_save_image_leave = null;
        target.tv_share_save_image_leave = null;
        target.ll_select_image_path = null;
        target.tv_select_image_path = null;
    }
}
