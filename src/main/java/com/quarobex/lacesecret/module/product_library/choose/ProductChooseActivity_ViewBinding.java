/*
 * Binds the product-choose screen's views into fields of ProductChooseActivity and releases them
 * again, following ButterKnife's Unbinder contract. The two-argument constructor resolves each
 * view by id from a root view and casts it to the declared widget type. The one-argument form
 * supplies the window's decor view as that root. unbind() is the only teardown path: it nulls each
 * field the constructor set, and it may be called once per binding. The constructor must run after
 * the activity's layout is inflated.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.views.MyRadioGroup;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.NoScrollListView;

public class ProductChooseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set once in the constructor and cleared by
   * unbind(), so a null here is how a second unbind() call is detected.
   */
  private ProductChooseActivity target;

  /**
   * Form for the usual case where the activity's own window holds the layout.
   */
  public ProductChooseActivity_ViewBinding(ProductChooseActivity target) {
    // The decor view is the window's root, so the lookups below search the whole window, including
    // content set by setContentView. If that layout is not set yet, the first required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view in source and writes it straight into the activity's fields, so those
   * fields must not be private. findRequiredViewAsType throws an IllegalStateException naming the
   * field when an id is absent or the view is not of the requested class. A layout change that
   * drops or retypes any of these views therefore breaks construction instead of leaving a null.
   * Assignment runs top to bottom, so on such a failure the fields bound earlier stay set and the
   * later ones are never assigned.
   */
  public ProductChooseActivity_ViewBinding(ProductChooseActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.reViewChoose = Utils.findRequiredViewAsType(source, R.id.reViewChoose, "field 'reViewChoose'", NoScrollListView.class);
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_part = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'et_part'", EditText.class);
    target.et_machine_model = Utils.findRequiredViewAsType(source, R.id.et_machine_model, "field 'et_machine_model'", EditText.class);
    // Each button of this MyRadioGroup is bound on its own next to the group, and groups 3, 4, 5,
    // 6, 9, 10 and 11 below follow the same shape. Group 2 has five buttons (20 to 24), group 5
    // has four (50 to 53), and each of the others has three.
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
    // Unlike the numbered radio groups, group 7 is a plain LinearLayout holding CheckBox views 70
    // to 73. Nothing here enforces a single choice, so any combination of the four can be checked.
    target.proCateGroup7 = Utils.findRequiredViewAsType(source, R.id.proCateGroup7, "field 'proCateGroup7'", LinearLayout.class);
    target.proCateradio70 = Utils.findRequiredViewAsType(source, R.id.proCateradio70, "field 'proCateradio70'", CheckBox.class);
    target.proCateradio71 = Utils.findRequiredViewAsType(source, R.id.proCateradio71, "field 'proCateradio71'", CheckBox.class);
    target.proCateradio72 = Utils.findRequiredViewAsType(source, R.id.proCateradio72, "field 'proCateradio72'", CheckBox.class);
    target.proCateradio73 = Utils.findRequiredViewAsType(source, R.id.proCateradio73, "field 'proCateradio73'", CheckBox.class);
    // et_product_tag_count is bound as a LinearLayout and its children 0 to 4 as CheckBoxes. The
    // class argument of each lookup is what the cast is checked against, so the layout must
    // declare exactly these widget kinds or subclasses of them.
    target.et_product_tag_count = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count, "field 'et_product_tag_count'", LinearLayout.class);
    target.et_product_tag_count0 = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count0, "field 'et_product_tag_count0'", CheckBox.class);
    target.et_product_tag_count1 = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count1, "field 'et_product_tag_count1'", CheckBox.class);
    target.et_product_tag_count2 = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count2, "field 'et_product_tag_count2'", CheckBox.class);
    target.et_product_tag_count3 = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count3, "field 'et_product_tag_count3'", CheckBox.class);
    target.et_product_tag_count4 = Utils.findRequiredViewAsType(source, R.id.et_product_tag_count4, "field 'et_product_tag_count4'", CheckBox.class);
    // Group 8 has the same LinearLayout-plus-CheckBox shape as group 7, with four boxes numbered
    // 80 to 83.
    target.proCateGroup8 = Utils.findRequiredViewAsType(source, R.id.proCateGroup8, "field 'proCateGroup8'", LinearLayout.class);
    target.proCateradio80 = Utils.findRequiredViewAsType(source, R.id.proCateradio80, "field 'proCateradio80'", CheckBox.class);
    target.proCateradio81 = Utils.findRequiredViewAsType(source, R.id.proCateradio81, "field 'proCateradio81'", CheckBox.class);
    target.proCateradio82 = Utils.findRequiredViewAsType(source, R.id.proCateradio82, "field 'proCateradio82'", CheckBox.class);
    target.proCateradio83 = Utils.findRequiredViewAsType(source, R.id.proCateradio83, "field 'proCateradio83'", CheckBox.class);
    target.llProductState = Utils.findRequiredViewAsType(source, R.id.llProductState, "field 'llProductState'", LinearLayout.class);
    target.proCateGroup9 = Utils.findRequiredViewAsType(source, R.id.proCateGroup9, "field 'proCateGroup9'", MyRadioGroup.class);
    target.proCateradio90 = Utils.findRequiredViewAsType(source, R.id.proCateradio90, "field 'proCateradio90'", RadioButton.class);
    target.proCateradio91 = Utils.findRequiredViewAsType(source, R.id.proCateradio91, "field 'proCateradio91'", RadioButton.class);
    target.proCateradio92 = Utils.findRequiredViewAsType(source, R.id.proCateradio92, "field 'proCateradio92'", RadioButton.class);
    target.proCateGroup10 = Utils.findRequiredViewAsType(source, R.id.proCateGroup10, "field 'proCateGroup10'", MyRadioGroup.class);
    target.proCateradio100 = Utils.findRequiredViewAsType(source, R.id.proCateradio100, "field 'proCateradio100'", RadioButton.class);
    target.proCateradio101 = Utils.findRequiredViewAsType(source, R.id.proCateradio101, "field 'proCateradio101'", RadioButton.class);
    target.proCateradio102 = Utils.findRequiredViewAsType(source, R.id.proCateradio102, "field 'proCateradio102'", RadioButton.class);
    // ll_proCateText10 is bound as a LinearLayout right after radio group 10. The fields that
    // follow are all bound as EditText: et_101 and et_102, then et_11 to et_42 in pairs ending 1
    // and 2, then productWeight01 and productWeight02. Reading any of them yields Editable text,
    // not numbers.
    target.ll_proCateText10 = Utils.findRequiredViewAsType(source, R.id.ll_proCateText10, "field 'll_proCateText10'", LinearLayout.class);
    target.et_101 = Utils.findRequiredViewAsType(source, R.id.et_101, "field 'et_101'", EditText.class);
    target.et_102 = Utils.findRequiredViewAsType(source, R.id.et_102, "field 'et_102'", EditText.class);
    target.et_11 = Utils.findRequiredViewAsType(source, R.id.et_11, "field 'et_11'", EditText.class);
    target.et_12 = Utils.findRequiredViewAsType(source, R.id.et_12, "field 'et_12'", EditText.class);
    target.et_21 = Utils.findRequiredViewAsType(source, R.id.et_21, "field 'et_21'", EditText.class);
    target.et_22 = Utils.findRequiredViewAsType(source, R.id.et_22, "field 'et_22'", EditText.class);
    target.et_31 = Utils.findRequiredViewAsType(source, R.id.et_31, "field 'et_31'", EditText.class);
    target.et_32 = Utils.findRequiredViewAsType(source, R.id.et_32, "field 'et_32'", EditText.class);
    target.et_41 = Utils.findRequiredViewAsType(source, R.id.et_41, "field 'et_41'", EditText.class);
    target.et_42 = Utils.findRequiredViewAsType(source, R.id.et_42, "field 'et_42'", EditText.class);
    target.productWeight01 = Utils.findRequiredViewAsType(source, R.id.productWeight01, "field 'productWeight01'", EditText.class);
    target.productWeight02 = Utils.findRequiredViewAsType(source, R.id.productWeight02, "field 'productWeight02'", EditText.class);
    // tag_product and tag_product_no are LinearLayout containers, and the RecyclerViews
    // recyclerView and recyclerViewTagNo follow them. These lookups only fetch the views; no
    // adapter or layout manager is attached in this binding.
    target.tag_product = Utils.findRequiredViewAsType(source, R.id.tag_product, "field 'tag_product'", LinearLayout.class);
    target.tag_product_no = Utils.findRequiredViewAsType(source, R.id.tag_product_no, "field 'tag_product_no'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTagNo = Utils.findRequiredViewAsType(source, R.id.recyclerViewTagNo, "field 'recyclerViewTagNo'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Four standalone CheckBoxes, bound without any container of their own.
    target.proSeeRecordCheckBox1 = Utils.findRequiredViewAsType(source, R.id.proSeeRecordCheckBox1, "field 'proSeeRecordCheckBox1'", CheckBox.class);
    target.proSeeRecordCheckBox2 = Utils.findRequiredViewAsType(source, R.id.proSeeRecordCheckBox2, "field 'proSeeRecordCheckBox2'", CheckBox.class);
    target.proSeeRecordCheckBox3 = Utils.findRequiredViewAsType(source, R.id.proSeeRecordCheckBox3, "field 'proSeeRecordCheckBox3'", CheckBox.class);
    target.proSeeRecordCheckBox4 = Utils.findRequiredViewAsType(source, R.id.proSeeRecordCheckBox4, "field 'proSeeRecordCheckBox4'", CheckBox.class);
    target.proCateGroup11 = Utils.findRequiredViewAsType(source, R.id.proCateGroup11, "field 'proCateGroup11'", MyRadioGroup.class);
    target.proCateradio110 = Utils.findRequiredViewAsType(source, R.id.proCateradio110, "field 'proCateradio110'", RadioButton.class);
    target.proCateradio111 = Utils.findRequiredViewAsType(source, R.id.proCateradio111, "field 'proCateradio111'", RadioButton.class);
    target.proCateradio112 = Utils.findRequiredViewAsType(source, R.id.proCateradio112, "field 'proCateradio112'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProductChooseActivity target = this.target;
    // A second call finds target already null and throws, so each construction supports exactly
    // one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy. The list mirrors
    // the constructor's 80 assignments one for one, so a field added there needs a matching line
    // here.
    target.topBar = null;
    target.reViewChoose = null;
    target.et_product_name = null;
    target.et_remark = null;
    target.et_part = null;
    target.et_machine_model = null;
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
    target.et_product_tag_count = null;
    target.et_product_tag_count0 = null;
    target.et_product_tag_count1 = null;
    target.et_product_tag_count2 = null;
    target.et_product_tag_count3 = null;
    target.et_product_tag_count4 = null;
    target.proCateGroup8 = null;
    target.proCateradio80 = null;
    target.proCateradio81 = null;
    target.proCateradio82 = null;
    target.proCateradio83 = null;
    target.llProductState = null;
    target.proCateGroup9 = null;
    target.proCateradio90 = null;
    target.proCateradio91 = null;
    target.proCateradio92 = null;
    target.proCateGroup10 = null;
    target.proCateradio100 = null;
    target.proCateradio101 = null;
    target.proCateradio102 = null;
    target.ll_proCateText10 = null;
    target.et_101 = null;
    target.et_102 = null;
    target.et_11 = null;
    target.et_12 = null;
    target.et_21 = null;
    target.et_22 = null;
    target.et_31 = null;
    target.et_32 = null;
    target.et_41 = null;
    target.et_42 = null;
    target.productWeight01 = null;
    target.productWeight02 = null;
    target.tag_product = null;
    target.tag_product_no = null;
    target.recyclerView = null;
    target.recyclerViewTagNo = null;
    target.tv_name = null;
    target.proSeeRecordCheckBox1 = null;
    target.proSeeRecordCheckBox2 = null;
    target.proSeeRecordCheckBox3 = null;
    target.proSeeRecordCheckBox4 = null;
    target.proCateGroup11 = null;
    target.proCateradio110 = null;
    target.proCateradio111 = null;
    target.proCateradio112 = null;
  }
}
