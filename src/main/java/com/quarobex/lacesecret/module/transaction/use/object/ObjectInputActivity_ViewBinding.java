/*
 * Finds each view by id in the given root view and assigns it to the matching field of
 * ObjectInputActivity, then clears those fields again on unbind.
 */
package com.quarobex.lacesecret.module.transaction.use.object;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollListView;

public class ObjectInputActivity_ViewBinding implements Unbinder {
  private ObjectInputActivity target;

  public ObjectInputActivity_ViewBinding(ObjectInputActivity target) {
    // Uses the window's decor view, so every id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ObjectInputActivity_ViewBinding(ObjectInputActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, so a layout missing any of these
    // ids fails here rather than later in initView.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.btnClean = Utils.findRequiredViewAsType(source, R.id.btnClean, "field 'btnClean'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.inputList = Utils.findRequiredViewAsType(source, R.id.inputList, "field 'inputList'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    ObjectInputActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.listView = null;
    target.btnClean = null;
    target.btnSave = null;
    target.inputList = null;
  }
}
