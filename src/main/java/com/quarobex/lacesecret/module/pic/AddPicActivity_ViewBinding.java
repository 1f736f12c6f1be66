/*
 * Binds AddPicActivity's four option TextViews by id from a source view, which is the window's
 * decor view by default, and assigns them to the activity's fields. unbind clears those fields
 * again and throws if it is called a second time.
 */
package com.quarobex.lacesecret.module.pic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class AddPicActivity_ViewBinding implements Unbinder {
  private AddPicActivity target;

  @UiThread
  public AddPicActivity_ViewBinding(AddPicActivity target) {
    // Looks the views up under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPicActivity_ViewBinding(AddPicActivity target, View source) {
    this.target = target;

    target.addPicPro = Utils.findRequiredViewAsType(source, R.id.addPicPro, "field 'addPicPro'", TextView.class);
    target.addPicCamera = Utils.findRequiredViewAsType(source, R.id.addPicCamera, "field 'addPicCamera'", TextView.class);
    target.addPicGallery = Utils.findRequiredViewAsType(source, R.id.addPicGallery, "field 'addPicGallery'", TextView.class);
    target.addPiccancle = Utils.findRequiredViewAsType(source, R.id.addPiccancle, "field 'addPiccancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPicActivity target = this.target;
    // target is set to null below, so any later call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPicPro = null;
    target.addPicCamera = null;
    target.addPicGallery = null;
    target.addPiccancle = null;
  }
}
