/*
 * Butter Knife binding for ChooseProductActivity: the constructor looks up fifteen views by id
 * under the given root and assigns them to the activity's fields, and unbind sets each of those
 * fields back to null. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set or the first lookup fails.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;

public class ChooseProductActivity_ViewBinding implements Unbinder {
    private ChooseProductActivity target;

    public ChooseProductActivity_ViewBinding(ChooseProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when the id is missing from the layout or
     * the view has a different type.
     */
    public ChooseProductActivity_ViewBinding(ChooseProductActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        // Field prefixes don't give the type: rl_save is cast to LinearLayout, and btn_chooseAll,
        // btn_save, btn_down and btn_up to TextView, so a layout change must keep these types.
        target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", LinearLayout.class);
        target.btn_chooseAll = Utils.findRequiredViewAsType(source, R.id.btn_chooseAll, "field 'btn_chooseAll'", TextView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", TextView.class);
        target.btn_down = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btn_down'", TextView.class);
        target.btn_up = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", TextView.class);
        target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
        target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
        // lvTags must be a HorizontalListView from the quavivio widget library.
        target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
        target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
        target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
        target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.Item_more_Layout = Utils.findRequiredViewAsType(source, R.id.Item_more_Layout, "field 'Item_more_Layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChooseProductActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the activity no longer holds its views after unbinding; code
        // that uses them afterwards sees null.
        target.topBar = null;
        target.rl_edit = null;
        target.rl_save = null;
        target.btn_chooseAll = null;
        target.btn_save = null;
        target.btn_down = null;
        target.btn_up = null;
        target.llyBottomSheet = null;
        target.ivBottomSheetSwitch = null;
        target.lvTags = null;
        target.button_public_m = null;
        target.button_public_s = null;
        target.button_print_s = null;
        target.ll_layout = null;
        target.Item_more_Layout = null;
    }
}
