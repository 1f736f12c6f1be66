/*
 * Butter Knife style binding that fills each view field of EditAccountActivity by id and later
 * clears them again. The activity's view fields are null until a constructor here has run. unbind
 * clears the fields, and a second unbind call throws.
 */
package com.quarobex.lacesecret.module.report.settings.account.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollGridView;

public class EditAccountActivity_ViewBinding implements Unbinder {
    private EditAccountActivity target;

    public EditAccountActivity_ViewBinding(EditAccountActivity target) {
        // Looks views up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EditAccountActivity_ViewBinding(EditAccountActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has a different
        // type, so a layout without one of these ids cannot bind.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.etBegin = Utils.findRequiredViewAsType(source, R.id.etBegin, "field 'etBegin'", EditText.class);
        target.rbUseOption1 = Utils.findRequiredViewAsType(source, R.id.rbUseOption1, "field 'rbUseOption1'", RadioButton.class);
        target.rbUseOption2 = Utils.findRequiredViewAsType(source, R.id.rbUseOption2, "field 'rbUseOption2'", RadioButton.class);
        target.rgUseOption = Utils.findRequiredViewAsType(source, R.id.rgUseOption, "field 'rgUseOption'", RadioGroup.class);
        target.noScrollGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'noScrollGridView'", NoScrollGridView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    }

    @Override
    public void unbind() {
        EditAccountActivity target = this.target;
        // Clearing target first makes any later unbind call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.etName = null;
        target.etDesc = null;
        target.etNumber = null;
        target.etBegin = null;
        target.rbUseOption1 = null;
        target.rbUseOption2 = null;
        target.rgUseOption = null;
        target.noScrollGridView = null;
        target.btn_save = null;
    }
}
