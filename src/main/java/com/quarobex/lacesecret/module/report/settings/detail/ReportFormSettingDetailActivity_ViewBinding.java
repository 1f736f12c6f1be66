/*
 * Connects the activity's bound view fields to the views in its layout and later clears them. The
 * one-argument constructor uses the activity window's decor view as the search root and hands off
 * to the two-argument constructor. That constructor fills each field by id with
 * Utils.findRequiredViewAsType. unbind reverses the work by nulling the stored target and every
 * field, and it can succeed only once per instance.
 */
package com.quarobex.lacesecret.module.report.settings.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class ReportFormSettingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the bindings as already cleared.
   */
  private ReportFormSettingDetailActivity target;

  public ReportFormSettingDetailActivity_ViewBinding(ReportFormSettingDetailActivity target) {
    // The lookups search the decor view, so this must run after the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFormSettingDetailActivity_ViewBinding(ReportFormSettingDetailActivity target,
      View source) {
    this.target = target;

    // A lookup fails with an exception that names the field when its id is missing from the layout
    // or the view has another type. The layout and this field list must therefore change together.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.llyTag = Utils.findRequiredViewAsType(source, R.id.llyTag, "field 'llyTag'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.llyComment = Utils.findRequiredViewAsType(source, R.id.llyComment, "field 'llyComment'", LinearLayout.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", TextView.class);
    target.llyBegin = Utils.findRequiredViewAsType(source, R.id.llyBegin, "field 'llyBegin'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tvView, "field 'tvView'", TextView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.llyView, "field 'llyView'", LinearLayout.class);
    target.llyHouse = Utils.findRequiredViewAsType(source, R.id.llyHouse, "field 'llyHouse'", LinearLayout.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.lly_group = Utils.findRequiredViewAsType(source, R.id.lly_group, "field 'lly_group'", LinearLayout.class);
    target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.llyAccount = Utils.findRequiredViewAsType(source, R.id.llyAccount, "field 'llyAccount'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.llyAchievements = Utils.findRequiredViewAsType(source, R.id.llyAchievements, "field 'llyAchievements'", LinearLayout.class);
    target.tvAchievements = Utils.findRequiredViewAsType(source, R.id.tvAchievements, "field 'tvAchievements'", TextView.class);
    target.llyCompanyAccount = Utils.findRequiredViewAsType(source, R.id.llyCompanyAccount, "field 'llyCompanyAccount'", LinearLayout.class);
    target.tvCompanyAccount = Utils.findRequiredViewAsType(source, R.id.tvCompanyAccount, "field 'tvCompanyAccount'", TextView.class);
    target.llyInventoryHouse = Utils.findRequiredViewAsType(source, R.id.llyInventoryHouse, "field 'llyInventoryHouse'", LinearLayout.class);
    target.tvInventoryHouse = Utils.findRequiredViewAsType(source, R.id.tvInventoryHouse, "field 'tvInventoryHouse'", TextView.class);
    target.llyOfferPrice = Utils.findRequiredViewAsType(source, R.id.llyOfferPrice, "field 'llyOfferPrice'", LinearLayout.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tvOfferPrice, "field 'tvOfferPrice'", TextView.class);
    target.llyCostFloat = Utils.findRequiredViewAsType(source, R.id.llyCostFloat, "field 'llyCostFloat'", LinearLayout.class);
    target.tvCostFloat = Utils.findRequiredViewAsType(source, R.id.tvCostFloat, "field 'tvCostFloat'", TextView.class);
    target.llyCostEntry = Utils.findRequiredViewAsType(source, R.id.llyCostEntry, "field 'llyCostEntry'", LinearLayout.class);
    target.tvCostEntry = Utils.findRequiredViewAsType(source, R.id.tvCostEntry, "field 'tvCostEntry'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportFormSettingDetailActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the instance already counts as unbound while the
    // fields are being nulled.
    this.target = null;

    // After this point the activity's view fields are null, so no handler or refreshView call may
    // touch them.
    target.topBar = null;
    target.tvTag = null;
    target.llyTag = null;
    target.tvComment = null;
    target.llyComment = null;
    target.tvBegin = null;
    target.llyBegin = null;
    target.tvView = null;
    target.llyView = null;
    target.llyHouse = null;
    target.tvHouse = null;
    target.tvGroup = null;
    target.lly_group = null;
    target.ll_message = null;
    target.tv_message = null;
    target.llyAccount = null;
    target.tvAccount = null;
    target.llyAchievements = null;
    target.tvAchievements = null;
    target.llyCompanyAccount = null;
    target.tvCompanyAccount = null;
    target.llyInventoryHouse = null;
    target.tvInventoryHouse = null;
    target.llyOfferPrice = null;
    target.tvOfferPrice = null;
    target.llyCostFloat = null;
    target.tvCostFloat = null;
    target.llyCostEntry = null;
    target.tvCostEntry = null;
  }
}
