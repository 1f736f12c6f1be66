/*
 * Looks up every form widget that CollectionFilterActivity uses, stores each one in a field of
 * that activity, and sets those fields back to null on unbind. Binding happens once, in either
 * constructor, and every lookup runs against one root view. Unbind must then be called exactly
 * once, because a second call throws. The fields are free-text inputs, five radio groups of
 * buttons, two plain layouts of check boxes, ten more text inputs, a tag container and a list,
 * each under an id of the same name.
 */
package com.quarobex.lacesecret.module.material.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollListView;

/**
 * Each widget field set in the constructor has a matching null assignment in unbind. A field added
 * to one list must be added to the other, or its view outlives the bindings.
 */
public class CollectionFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; unbind checks for null here to refuse a
   * second call.
   */
  private CollectionFilterActivity target;

  /**
   * Convenience form for an activity that searches the window's decor view. The activity's content
   * view must already be set before this runs, or the first lookup throws for a missing view.
   */
  public CollectionFilterActivity_ViewBinding(CollectionFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in order and stops at the first failure, which leaves the fields before it
   * set and the rest unassigned.
   */
  public CollectionFilterActivity_ViewBinding(CollectionFilterActivity target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted text
    // only names the field in the exception message when the id is absent or the view's type
    // differs.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.reViewChoose = Utils.findRequiredViewAsType(source, R.id.reViewChoose, "field 'reViewChoose'", NoScrollListView.class);
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_part = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'et_part'", EditText.class);
    target.et_machine_model = Utils.findRequiredViewAsType(source, R.id.et_machine_model, "field 'et_machine_model'", EditText.class);
    target.et_product_company = Utils.findRequiredViewAsType(source, R.id.et_product_company, "field 'et_product_company'", EditText.class);
    target.et_product_model = Utils.findRequiredViewAsType(source, R.id.et_product_model, "field 'et_product_model'", EditText.class);
    // The five MyRadioGroup fields each come with their own RadioButton fields, numbered by group.
    // Group 2 has five buttons (20 to 24), groups 3, 4 and 6 have three each, and group 5 has four
    // (50 to 53).
    target.proCateGroup2 = Utils.findRequiredViewAsType(source, R.id.proCateGroup2, "field 'proCateGroup2'", MyRadioGroup.class);
    target.proCateradio20 = Utils.findRequiredViewAsType(source, R.id.proCateradio20, "field 'proCateradio20'", RadioButton.class);
    target.proCateradio21 = Utils.findRequiredViewAsType(source, R.id.proCateradio21, "field 'proCateradio21'", RadioButton.class);
    target.proCateradio22 = Utils.findRequiredViewAsType(source, R.id.proCateradio22, "field 'proCateradio22'", RadioButton.class);
    target.proCateradio23 = Utils.findRequiredViewAsType(source, R.id.proCateradio23, "field 'proCateradio23'", RadioButton.class);
    target.proCateradio24 = Utils.findRequiredViewAsType(source, R.id.proCateradio24, "field 'proCateradio24'", RadioButton.class);
    target.proCateGroup3 = Utils.findRequiredViewAsType(source, R.id.proCateGroup3, "field 'proCateGroup3'", MyRadioGroup.class);
    target.proCateradio30 = Utils.findRequiredViewAsType(source, R.id.proCateradio30, "field 'proCateradio30'", RadioButton.class);
    target.proCateradio31 = Utils.findRequiredViewAsType(source, R.id.proCateradio31, "field 'proCateradio31'", RadioButton.class);
    target.proCateradio32 = Utils.findRequiredViewAsType(source, R.id.proCateradio32, "field 'proCateradio32'", RadioButton.class);
    target.proCateGroup4 = Utils.findRequiredViewAsType(source, R.id.proCateGroup4, "field 'proCateGroup4'", MyRadioGroup.class);
    target.proCateradio40 = Utils.findRequiredViewAsType(source, R.id.proCateradio40, "field 'proCateradio40'", RadioButton.class);
    target.proCateradio41 = Utils.findRequiredViewAsType(source, R.id.proCateradio41, "field 'proCateradio41'", RadioButton.class);
    target.proCateradio42 = Utils.findRequiredViewAsType(source, R.id.proCateradio42, "field 'proCateradio42'", RadioButton.class);
    target.proCateGroup5 = Utils.findRequiredViewAsType(source, R.id.proCateGroup5, "field 'proCateGroup5'", MyRadioGroup.class);
    target.proCateradio50 = Utils.findRequiredViewAsType(source, R.id.proCateradio50, "field 'proCateradio50'", RadioButton.class);
    target.proCateradio51 = Utils.findRequiredViewAsType(source, R.id.proCateradio51, "field 'proCateradio51'", RadioButton.class);
    target.proCateradio52 = Utils.findRequiredViewAsType(source, R.id.proCateradio52, "field 'proCateradio52'", RadioButton.class);
    target.proCateradio53 = Utils.findRequiredViewAsType(source, R.id.proCateradio53, "field 'proCateradio53'", RadioButton.class);
    target.proCateGroup6 = Utils.findRequiredViewAsType(source, R.id.proCateGroup6, "field 'proCateGroup6'", MyRadioGroup.class);
    target.proCateradio60 = Utils.findRequiredViewAsType(source, R.id.proCateradio60, "field 'proCateradio60'", RadioButton.class);
    target.proCateradio61 = Utils.findRequiredViewAsType(source, R.id.proCateradio61, "field 'proCateradio61'", RadioButton.class);
    target.proCateradio62 = Utils.findRequiredViewAsType(source, R.id.proCateradio62, "field 'proCateradio62'", RadioButton.class);
    // Groups 7 and 8 are bound as LinearLayout, not as a radio group. Their children are CheckBox
    // views even though their fields keep the proCateradio naming: four boxes each, 70 to 73 and
    // 80 to 83.
    target.proCateGroup7 = Utils.findRequiredViewAsType(source, R.id.proCateGroup7, "field 'proCateGroup7'", LinearLayout.class);
    target.proCateradio70 = Utils.findRequiredViewAsType(source, R.id.proCateradio70, "field 'proCateradio70'", CheckBox.class);
    target.proCateradio71 = Utils.findRequiredViewAsType(source, R.id.proCateradio71, "field 'proCateradio71'", CheckBox.class);
    target.proCateradio72 = Utils.findRequiredViewAsType(source, R.id.proCateradio72, "field 'proCateradio72'", CheckBox.class);
    target.proCateradio73 = Utils.findRequiredViewAsType(source, R.id.proCateradio73, "field 'proCateradio73'", CheckBox.class);
    target.proCateGroup8 = Utils.findRequiredViewAsType(source, R.id.proCateGroup8, "field 'proCateGroup8'", LinearLayout.class);
    target.proCateradio80 = Utils.findRequiredViewAsType(source, R.id.proCateradio80, "field 'proCateradio80'", CheckBox.class);
    target.proCateradio81 = Utils.findRequiredViewAsType(source, R.id.proCateradio81, "field 'proCateradio81'", CheckBox.class);
    target.proCateradio82 = Utils.findRequiredViewAsType(source, R.id.proCateradio82, "field 'proCateradio82'", CheckBox.class);
    target.proCateradio83 = Utils.findRequiredViewAsType(source, R.id.proCateradio83, "field 'proCateradio83'", CheckBox.class);
    // Ten EditText fields in five numbered pairs, from et_11 and et_12 through et_51 and et_52;
    // the two fields of a pair share their first digit.
    target.et_11 = Utils.findRequiredViewAsType(source, R.id.et_11, "field 'et_11'", EditText.class);
    target.et_12 = Utils.findRequiredViewAsType(source, R.id.et_12, "field 'et_12'", EditText.class);
    target.et_21 = Utils.findRequiredViewAsType(source, R.id.et_21, "field 'et_21'", EditText.class);
    target.et_22 = Utils.findRequiredViewAsType(source, R.id.et_22, "field 'et_22'", EditText.class);
    target.et_31 = Utils.findRequiredViewAsType(source, R.id.et_31, "field 'et_31'", EditText.class);
    target.et_32 = Utils.findRequiredViewAsType(source, R.id.et_32, "field 'et_32'", EditText.class);
    target.et_41 = Utils.findRequiredViewAsType(source, R.id.et_41, "field 'et_41'", EditText.class);
    target.et_42 = Utils.findRequiredViewAsType(source, R.id.et_42, "field 'et_42'", EditText.class);
    target.et_51 = Utils.findRequiredViewAsType(source, R.id.et_51, "field 'et_51'", EditText.class);
    target.et_52 = Utils.findRequiredViewAsType(source, R.id.et_52, "field 'et_52'", EditText.class);
    // tag_product is only a LinearLayout here. recyclerView uses the support-library RecyclerView
    // type, so the layout must declare that class for the cast to pass.
    target.tag_product = Utils.findRequiredViewAsType(source, R.id.tag_product, "field 'tag_product'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Releases the activity's view references so they are not kept after the bindings are cleared.
   */
  @Override
  public void unbind() {
    CollectionFilterActivity target = this.target;
    // Guards against a repeated call, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference means this binding no longer keeps the activity reachable
    // after unbind.
    this.target = null;

    // Every widget set in the constructor is nulled here in the same order. Code in the activity
    // that reads these fields after this point gets null.
    target.topBar = null;
    target.reViewChoose = null;
    target.et_product_name = null;
    target.et_remark = null;
    target.et_part = null;
    target.et_machine_model = null;
    target.et_product_company = null;
    target.et_product_model = null;
    target.proCateGroup2 = null;
    target.proCateradio20 = null;
    target.proCateradio21 = null;
    target.proCateradio22 = null;
    target.proCateradio23 = null;
    target.proCateradio24 = null;
    target.proCateGroup3 = null;
    target.proCateradio30 = null;
    target.proCateradio31 = null;
    target.proCateradio32 = null;
    target.proCateGroup4 = null;
    target.proCateradio40 = null;
    target.proCateradio41 = null;
    target.proCateradio42 = null;
    target.proCateGroup5 = null;
    target.proCateradio50 = null;
    target.proCateradio51 = null;
    target.proCateradio52 = null;
    target.proCateradio53 = null;
    target.proCateGroup6 = null;
    target.proCateradio60 = null;
    target.proCateradio61 = null;
    target.proCateradio62 = null;
    target.proCateGroup7 = null;
    target.proCateradio70 = null;
    target.proCateradio71 = null;
    target.proCateradio72 = null;
    target.proCateradio73 = null;
    target.proCateGroup8 = null;
    target.proCateradio80 = null;
    target.proCateradio81 = null;
    target.proCateradio82 = null;
    target.proCateradio83 = null;
    target.et_11 = null;
    target.et_12 = null;
    target.et_21 = null;
    target.et_22 = null;
    target.et_31 = null;
    target.et_32 = null;
    target.et_41 = null;
    target.et_42 = null;
    target.et_51 = null;
    target.et_52 = null;
    target.tag_product = null;
    target.recyclerView = null;
  }
}
