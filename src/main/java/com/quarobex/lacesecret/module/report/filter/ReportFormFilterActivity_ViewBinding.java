/*
 * Butter Knife binding that finds the filter screen's views under a root view and assigns them to
 * fields of ReportFormFilterActivity. Every lookup is required, so a missing id or a view of the
 * wrong type fails at binding time. unbind nulls those fields and may be called only once.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;

public class ReportFormFilterActivity_ViewBinding implements Unbinder {
    private ReportFormFilterActivity target;

    public ReportFormFilterActivity_ViewBinding(ReportFormFilterActivity target) {
        // The window's decor view is used as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ReportFormFilterActivity_ViewBinding(ReportFormFilterActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the view is missing or has
        // another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.include_layout_top = Utils.findRequiredViewAsType(source, R.id.include_layout_top, "field 'include_layout_top'", LinearLayout.class);
        target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", LinearLayout.class);
        target.ivBottomSheetSwitch = Utils.findRequiredViewAsType(source, R.id.ivBottomSheetSwitch, "field 'ivBottomSheetSwitch'", ImageView.class);
        target.lvTags = Utils.findRequiredViewAsType(source, R.id.lvTags, "field 'lvTags'", HorizontalListView.class);
    }

    @Override
    public void unbind() {
        ReportFormFilterActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the layout is
        // released.
        target.topBar = null;
        target.listView = null;
        target.btnSave = null;
        target.btnReset = null;
        target.swipeRefreshLayout = null;
        target.include_layout_top = null;
        target.include_layout = null;
        target.ivBottomSheetSwitch = null;
        target.lvTags = null;
    }
}
