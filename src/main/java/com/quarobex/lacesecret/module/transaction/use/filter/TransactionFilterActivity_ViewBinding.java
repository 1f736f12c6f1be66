/*
 * Connects the transaction filter screen's fields to the views in its layout, and disconnects them
 * again. The constructor looks up each id in the source view and assigns the typed view into the
 * activity's matching field. unbind() nulls the same fields. Binding must come first, and unbind()
 * may run only once.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.CustomRadioGroup;
import com.quavivio.library.widget.NoScrollGridView;

public class TransactionFilterActivity_ViewBinding implements Unbinder {
  private TransactionFilterActivity target;

  public TransactionFilterActivity_ViewBinding(TransactionFilterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view that is not of the requested class, makes
   * ButterKnife throw with the quoted field name. The bound types must match the field
   * declarations in TransactionFilterActivity; rgProductType, for example, is bound as
   * CustomRadioGroup.
   */
  public TransactionFilterActivity_ViewBinding(TransactionFilterActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    // The scrollView id is resolved through an R class from another package, not the app's R.
    target.scrollView = Utils.findRequiredViewAsType(source, cn.jiguang.imui.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rbTimeDefault = Utils.findRequiredViewAsType(source, R.id.rbTimeDefault, "field 'rbTimeDefault'", RadioButton.class);
    target.rbTimeAdd = Utils.findRequiredViewAsType(source, R.id.rbTimeAdd, "field 'rbTimeAdd'", RadioButton.class);
    target.rbTimeEdit = Utils.findRequiredViewAsType(source, R.id.rbTimeEdit, "field 'rbTimeEdit'", RadioButton.class);
    target.rgTimeSort = Utils.findRequiredViewAsType(source, R.id.rgTimeSort, "field 'rgTimeSort'", RadioGroup.class);
    target.rbSortDefault = Utils.findRequiredViewAsType(source, R.id.rbSortDefault, "field 'rbSortDefault'", RadioButton.class);
    target.rbSortDown = Utils.findRequiredViewAsType(source, R.id.rbSortDown, "field 'rbSortDown'", RadioButton.class);
    target.rbSortUp = Utils.findRequiredViewAsType(source, R.id.rbSortUp, "field 'rbSortUp'", RadioButton.class);
    target.rgSortRule = Utils.findRequiredViewAsType(source, R.id.rgSortRule, "field 'rgSortRule'", RadioGroup.class);
    target.rbProductType1 = Utils.findRequiredViewAsType(source, R.id.rbProductType1, "field 'rbProductType1'", RadioButton.class);
    target.rbProductType2 = Utils.findRequiredViewAsType(source, R.id.rbProductType2, "field 'rbProductType2'", RadioButton.class);
    target.rbProductType3 = Utils.findRequiredViewAsType(source, R.id.rbProductType3, "field 'rbProductType3'", RadioButton.class);
    target.rbProductType4 = Utils.findRequiredViewAsType(source, R.id.rbProductType4, "field 'rbProductType4'", RadioButton.class);
    target.rbProductType5 = Utils.findRequiredViewAsType(source, R.id.rbProductType5, "field 'rbProductType5'", RadioButton.class);
    target.rgProductType = Utils.findRequiredViewAsType(source, R.id.rgProductType, "field 'rgProductType'", CustomRadioGroup.class);
    target.rbElasticAll = Utils.findRequiredViewAsType(source, R.id.rbElasticAll, "field 'rbElasticAll'", RadioButton.class);
    target.rbElasticHas = Utils.findRequiredViewAsType(source, R.id.rbElasticHas, "field 'rbElasticHas'", RadioButton.class);
    target.rbElasticNot = Utils.findRequiredViewAsType(source, R.id.rbElasticNot, "field 'rbElasticNot'", RadioButton.class);
    target.rgElastic = Utils.findRequiredViewAsType(source, R.id.rgElastic, "field 'rgElastic'", RadioGroup.class);
    target.rbOwnerAll = Utils.findRequiredViewAsType(source, R.id.rbOwnerAll, "field 'rbOwnerAll'", RadioButton.class);
    target.rbOwnerMe = Utils.findRequiredViewAsType(source, R.id.rbOwnerMe, "field 'rbOwnerMe'", RadioButton.class);
    target.rgOwner = Utils.findRequiredViewAsType(source, R.id.rgOwner, "field 'rgOwner'", RadioGroup.class);
    target.llyManagerTag = Utils.findRequiredViewAsType(source, R.id.llyManagerTag, "field 'llyManagerTag'", LinearLayout.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionFilterActivity target = this.target;
    // Clearing the target first makes a repeated unbind() throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no views after
    // unbinding. Any field added to the binding above needs a matching line here.
    target.topBar = null;
    target.scrollView = null;
    target.rbTimeDefault = null;
    target.rbTimeAdd = null;
    target.rbTimeEdit = null;
    target.rgTimeSort = null;
    target.rbSortDefault = null;
    target.rbSortDown = null;
    target.rbSortUp = null;
    target.rgSortRule = null;
    target.rbProductType1 = null;
    target.rbProductType2 = null;
    target.rbProductType3 = null;
    target.rbProductType4 = null;
    target.rbProductType5 = null;
    target.rgProductType = null;
    target.rbElasticAll = null;
    target.rbElasticHas = null;
    target.rbElasticNot = null;
    target.rgElastic = null;
    target.rbOwnerAll = null;
    target.rbOwnerMe = null;
    target.rgOwner = null;
    target.llyManagerTag = null;
    target.noScrollGridView = null;
    target.tvConfirm = null;
  }
}
