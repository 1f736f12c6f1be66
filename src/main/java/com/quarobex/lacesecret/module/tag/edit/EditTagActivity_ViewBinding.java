/*
 * Binds the edit-tag screen's views to fields on EditTagActivity and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup is required, so a missing id or wrong view type fails when
 * the binding is built. unbind() nulls every bound field and may run once only.
 */
package com.quarobex.lacesecret.module.tag.edit;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class EditTagActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); a null value marks the bindings as
   * already cleared.
   */
  private EditTagActivity target;

  public EditTagActivity_ViewBinding(EditTagActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditTagActivity_ViewBinding(EditTagActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is absent or the view has
    // another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivTagLogo = Utils.findRequiredViewAsType(source, R.id.ivTagLogo, "field 'ivTagLogo'", ImageView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.etGroup, "field 'etGroup'", TextView.class);
    // llyProtect and llyTagLogo are bound as plain View with no cast, so any view type under those
    // ids is accepted.
    target.llyProtect = Utils.findRequiredView(source, R.id.llyProtect, "field 'llyProtect'");
    target.llyTagLogo = Utils.findRequiredView(source, R.id.llyTagLogo, "field 'llyTagLogo'");
    target.cbProtect = Utils.findRequiredViewAsType(source, R.id.cbProtect, "field 'cbProtect'", CheckBox.class);
    target.cbProtect1 = Utils.findRequiredViewAsType(source, R.id.cbProtect1, "field 'cbProtect1'", CheckBox.class);
    target.tvProtectTip = Utils.findRequiredViewAsType(source, R.id.tvProtectTip, "field 'tvProtectTip'", TextView.class);
    target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
    target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
    target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
    target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    EditTagActivity target = this.target;
    // The target is checked, then cleared before the fields are nulled, so a second unbind()
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.ivTagLogo = null;
    target.etDesc = null;
    target.etGroup = null;
    target.llyProtect = null;
    target.llyTagLogo = null;
    target.cbProtect = null;
    target.cbProtect1 = null;
    target.tvProtectTip = null;
    target.rbUseOption1 = null;
    target.rbUseOption2 = null;
    target.rgUseOption = null;
    target.noScrollGridView = null;
    target.tabLayout = null;
    target.btnSave = null;
  }
}
