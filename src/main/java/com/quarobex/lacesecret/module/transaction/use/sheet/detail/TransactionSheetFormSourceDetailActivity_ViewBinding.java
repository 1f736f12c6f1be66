/*
 * Looks up each view the detail activity needs by its resource ID and stores it, cast to the
 * expected type, in the matching field of the activity; unbind later sets those fields back to
 * null. The one-argument constructor searches the window's decor view and the two-argument one
 * searches any given root, so the activity's layout must already be set when either runs. The
 * binding keeps the activity in target until unbind, and unbind can succeed once per binding.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MoveButton;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quavivio.library.widget.ScrollListView;

public class TransactionSheetFormSourceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private TransactionSheetFormSourceDetailActivity target;

    public TransactionSheetFormSourceDetailActivity_ViewBinding(TransactionSheetFormSourceDetailActivity target) {
        // The decor view is the window's root, so every view in the content layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public TransactionSheetFormSourceDetailActivity_ViewBinding(TransactionSheetFormSourceDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the ID is missing from the layout or the
        // view is not of the given class, and the quoted field name appears in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
        target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
        target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
        target.llyBottomSheet = Utils.findRequiredViewAsType(source, R.id.llyBottomSheet, "field 'llyBottomSheet'", LinearLayout.class);
        target.bt_add_transaction = Utils.findRequiredViewAsType(source, R.id.bt_add_transaction, "field 'bt_add_transaction'", Button.class);

        target.button_public_m = Utils.findRequiredViewAsType(source, R.id.button_public_m, "field 'button_public_m'", Button.class);
        target.button_public_s = Utils.findRequiredViewAsType(source, R.id.button_public_s, "field 'button_public_s'", Button.class);
        target.button_print_s = Utils.findRequiredViewAsType(source, R.id.button_print_s, "field 'button_print_s'", Button.class);
        target.button_tag_s = Utils.findRequiredViewAsType(source, R.id.button_tag_s, "field 'button_tag_s'", Button.class);
        target.button_offer_system = Utils.findRequiredViewAsType(source, R.id.button_offer_system, "field 'button_offer_system'", MoveButton.class);
        target.listViewOff = Utils.findRequiredViewAsType(source, R.id.listViewOff, "field 'listViewOff'", ScrollListView.class);
        target.ll_listOff = Utils.findRequiredViewAsType(source, R.id.ll_listOff, "field 'll_listOff'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransactionSheetFormSourceDetailActivity target = this.target;
        // Target is cleared before the fields, so a second call fails here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.listView = null;
        target.ivBottomSheetSwitch = null;
        target.lvTags = null;
        target.llyBottomSheet = null;
        target.bt_add_transaction = null;


        target.button_public_m = null;
        target.button_public_s = null;
        target.button_print_s = null;
        target.button_tag_s = null;

        target.button_offer_system = null;
        target.listViewOff = null;
        target.ll_listOff = null;
    }
}
