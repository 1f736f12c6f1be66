/*
 * Binds the top bar, text field and confirm button of LongTextInputActivity by view id, looking
 * them up under the window's decor view unless another root is passed; a missing or mistyped view
 * makes the lookup throw.
 */
package com.quarobex.lacesecret.module.transaction.use.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class LongTextInputActivity_ViewBinding implements Unbinder {
  private LongTextInputActivity target;

  public LongTextInputActivity_ViewBinding(LongTextInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LongTextInputActivity_ViewBinding(LongTextInputActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.etLongText = Utils.findRequiredViewAsType(source, R.id.etLongText, "field 'etLongText'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    LongTextInputActivity target = this.target;
    // Works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etLongText = null;
    target.btnConfirm = null;
  }
}
