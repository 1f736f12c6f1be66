/*
 * Fills each @BindView field of EditConfidentialActivity with the matching view from the layout
 * and clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so a missing id or a view of another type makes the lookup throw, with
 * the quoted field name in the message. unbind may run once: it drops the target before nulling
 * the fields, and a second call throws.
 */
package com.quarobex.lacesecret.module.product_library.confidential.edit;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class EditConfidentialActivity_ViewBinding implements Unbinder {
  private EditConfidentialActivity target;

  public EditConfidentialActivity_ViewBinding(EditConfidentialActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditConfidentialActivity_ViewBinding(EditConfidentialActivity target, View source) {
    this.target = target;

    // The string is the field description used in the error message when the view is absent or of
    // the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.cabinetRecycleView = Utils.findRequiredViewAsType(source, R.id.cabinetRecycleView, "field 'cabinetRecycleView'", RecyclerView.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.ll_lock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'll_lock'", LinearLayout.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConfidentialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above.
    this.target = null;

    // Nulls each bound field so the activity holds no views after unbinding.
    target.topBar = null;
    target.etName = null;
    target.tvDesc = null;
    target.cabinetRecycleView = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.noScrollGridView = null;
    target.btn_save = null;
    target.ll_lock = null;
    target.tv_product = null;
  }
}
