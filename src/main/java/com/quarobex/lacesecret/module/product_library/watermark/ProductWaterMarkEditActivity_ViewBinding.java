/*
 * Binds the watermark editor's views to the activity's package-visible fields by resource id, and
 * clears them again on unbind. The one-argument constructor looks up views under the window's
 * decor view, and the two-argument form under any given root. The activity's setInitValue and
 * initViewAction dereference these fields, so they are null until a constructor here has run.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;

public class ProductWaterMarkEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity; it is set to null on the first unbind.
   */
  private ProductWaterMarkEditActivity target;

  public ProductWaterMarkEditActivity_ViewBinding(ProductWaterMarkEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductWaterMarkEditActivity_ViewBinding(ProductWaterMarkEditActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field description goes into that error message.
    target.cpView = Utils.findRequiredViewAsType(source, R.id.watermark_color, "field 'cpView'", ColorPickerView.class);
    target.toumingBar = Utils.findRequiredViewAsType(source, R.id.watermark_touming, "field 'toumingBar'", SeekBar.class);
    target.hangBar = Utils.findRequiredViewAsType(source, R.id.watermark_hang, "field 'hangBar'", SeekBar.class);
    target.hangjBar = Utils.findRequiredViewAsType(source, R.id.watermark_hangj, "field 'hangjBar'", SeekBar.class);
    target.lieBar = Utils.findRequiredViewAsType(source, R.id.watermark_lie, "field 'lieBar'", SeekBar.class);
    target.liejBar = Utils.findRequiredViewAsType(source, R.id.watermark_liej, "field 'liejBar'", SeekBar.class);
    target.angleBar = Utils.findRequiredViewAsType(source, R.id.watermark_jiaodu, "field 'angleBar'", SeekBar.class);
    target.watermark_toumingET = Utils.findRequiredViewAsType(source, R.id.watermark_toumingET, "field 'watermark_toumingET'", EditText.class);
    target.watermark_hangET = Utils.findRequiredViewAsType(source, R.id.watermark_hangET, "field 'watermark_hangET'", EditText.class);
    target.watermark_hangjET = Utils.findRequiredViewAsType(source, R.id.watermark_hangjET, "field 'watermark_hangjET'", EditText.class);
    target.watermark_lieET = Utils.findRequiredViewAsType(source, R.id.watermark_lieET, "field 'watermark_lieET'", EditText.class);
    target.watermark_liejET = Utils.findRequiredViewAsType(source, R.id.watermark_liejET, "field 'watermark_liejET'", EditText.class);
    target.watermark_jiaoduET = Utils.findRequiredViewAsType(source, R.id.watermark_jiaoduET, "field 'watermark_jiaoduET'", EditText.class);
    target.watermark_name = Utils.findRequiredViewAsType(source, R.id.watermark_name, "field 'watermark_name'", EditText.class);
    target.watermark_title = Utils.findRequiredViewAsType(source, R.id.watermark_title, "field 'watermark_title'", EditText.class);
    target.watermark_size = Utils.findRequiredViewAsType(source, R.id.watermark_size, "field 'watermark_size'", EditText.class);
  }

  @Override
  public void unbind() {
    ProductWaterMarkEditActivity target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the activity.
    this.target = null;

    // Every bound field is nulled, so the activity holds none of these views after unbind.
    target.cpView = null;
    target.toumingBar = null;
    target.hangBar = null;
    target.hangjBar = null;
    target.lieBar = null;
    target.liejBar = null;
    target.angleBar = null;
    target.watermark_toumingET = null;
    target.watermark_hangET = null;
    target.watermark_hangjET = null;
    target.watermark_lieET = null;
    target.watermark_liejET = null;
    target.watermark_jiaoduET = null;
    target.watermark_name = null;
    target.watermark_title = null;
    target.watermark_size = null;
  }
}
