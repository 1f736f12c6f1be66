/*
 * Wires the watermark edit screen's fields to its views as a ButterKnife Unbinder. The constructor
 * looks up each view by id under a root view and assigns it to the activity, and unbind clears the
 * same fields again. The constructor must run after the activity's layout is set, and unbind may
 * run only once per binding.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * Keeps the one activity it filled so that unbind can reach its fields.
 */
public class ProductWaterMarkInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks that the bindings were already
   * cleared.
   */
  private ProductWaterMarkInfoEditActivity target;

  public ProductWaterMarkInfoEditActivity_ViewBinding(ProductWaterMarkInfoEditActivity target) {
    // Searches from the window's decor view, so the whole window content, including the top bar,
    // is in scope.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search as a parameter, so the same wiring can run against any view tree that
   * holds these ids.
   */
  public ProductWaterMarkInfoEditActivity_ViewBinding(ProductWaterMarkInfoEditActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if no view has the id or if the view is not of the given type; the quoted
    // text names the field in that error. Most fields share their id's name, but colorView comes
    // from watermark_color, angleBar from watermark_jiaodu and imageView from image1.
    target.watermark_font_type = Utils.findRequiredViewAsType(source, R.id.watermark_font_type, "field 'watermark_font_type'", TextView.class);
    target.watermark_font_type_unit = Utils.findRequiredViewAsType(source, R.id.watermark_font_type_unit, "field 'watermark_font_type_unit'", Spinner.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.colorView = Utils.findRequiredViewAsType(source, R.id.watermark_color, "field 'colorView'", ColorPickerView.class);
    target.colorValueViewBG = Utils.findRequiredViewAsType(source, R.id.colorValueViewBG, "field 'colorValueViewBG'", TextView.class);
    target.colorValueView = Utils.findRequiredViewAsType(source, R.id.colorValueView, "field 'colorValueView'", TextView.class);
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
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView'", ImageView.class);
    target.watermark_logo = Utils.findRequiredViewAsType(source, R.id.watermark_logo, "field 'watermark_logo'", ImageView.class);
    target.watermark_logoBG = Utils.findRequiredViewAsType(source, R.id.watermark_logoBG, "field 'watermark_logoBG'", TextView.class);
    target.logo_delete = Utils.findRequiredViewAsType(source, R.id.logo_delete, "field 'logo_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target before the field resets makes a second unbind throw instead of
    // silently repeating.
    ProductWaterMarkInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected while the activity object still exists;
    // this list matches the constructor's assignments field for field.
    target.watermark_font_type = null;
    target.watermark_font_type_unit = null;
    target.topBar = null;
    target.colorView = null;
    target.colorValueViewBG = null;
    target.colorValueView = null;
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
    target.imageView = null;
    target.watermark_logo = null;
    target.watermark_logoBG = null;
    target.logo_delete = null;
  }
}
