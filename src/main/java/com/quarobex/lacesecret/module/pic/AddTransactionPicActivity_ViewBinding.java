/*
 * Binds the camera, album and cancel text views of AddTransactionPicActivity by id, and clears
 * them on unbind. Lookup uses the window's decor view unless a root is given, and it throws when a
 * view is missing. A second unbind throws because target is already cleared.
 */
package com.quarobex.lacesecret.module.pic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class AddTransactionPicActivity_ViewBinding implements Unbinder {
  private AddTransactionPicActivity target;

  public AddTransactionPicActivity_ViewBinding(AddTransactionPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTransactionPicActivity_ViewBinding(AddTransactionPicActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error thrown for a missing or mistyped view.
    target.addPicCamera = Utils.findRequiredViewAsType(source, R.id.addPicCamera, "field 'addPicCamera'", TextView.class);
    target.addPicPhoto = Utils.findRequiredViewAsType(source, R.id.addPicPhoto, "field 'addPicPhoto'", TextView.class);
    target.addPicCancle = Utils.findRequiredViewAsType(source, R.id.addPicCancle, "field 'addPicCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTransactionPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPicCamera = null;
    target.addPicPhoto = null;
    target.addPicCancle = null;
  }
}
