/*
 * Edits one product in a form. initView reads a ValueShopProductDetail and
 * product_modular_template from the fragment arguments. setdata1 fills the controls and then
 * attaches watchers and listeners that write every edit straight back into that same product
 * object. Tapping the image area opens image screens chosen by a stored image-shear setting; their
 * results come back through onActivityResult, which can chain into the background-template and
 * add-background screens and records the resulting paths and template number. saveData may upload
 * a newly picked image first, and a handler message then runs update to send the product to the
 * server.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.AddBackground.AddBackgroundActivity;
import com.quarobex.lacesecret.module.product_library.backgroundmodel.BackgroundModelActivity;
import com.quarobex.lacesecret.module.product_library.webImageCut.ImageWebviewActivity;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.app.BaseApp;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.okhttp.OkHttpClientManager;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so the category toggle, elasticity toggle, image area,
 * notes view and save view all route through onClick.
 */
public class EditProductOutFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each unit spinner has a twin TextView (tv_price_unit, tv_hight_unit, tv_width_unit).
     * setdata1 shows the TextView instead of the spinner when that unit list has exactly one
     * entry.
     */
    private Spinner spinner_price_unit,spinner_hight_unit,spinner_width_unit;
    private SpinnerAdapter spinner_price_unit_adapter,spinner_hight_unit_adapter,spinner_width_unit_adapter;
    private RelativeLayout layout_1;
    private ImageButton ib_category, ib_elasticity;
    private EditText product_pname, product_price, product_width, product_height, product_material;
    private TextView product_notes, product_type, product_elasticity, product_state;
    private RadioGroup rg_category, rg_elasticity;
    private TextView tv_save1;
    private ImageView image1;

    /**
     * Comes from the arguments. The values "1" and "0" choose different branches in onClick and in
     * the request-code-5 result handling.
     */
    private String product_modular_template;
    private String product_image, template_number;
    /**
     * Set from the image screen's result under request code 5. When it is non-empty, saveData
     * skips the upload and update passes it to the server call.
     */
    private String product_image_crop_md5;
    /**
     * Request code for AddBackgroundActivity; its result sets the displayed image and the values
     * that update sends as extra JSON.
     */
    private final int REQUEST_ADDBACKGROUND = 16;

    private TextView iv_picture;
    private String product_partially_id;
    /**
     * Both are returned by AddBackgroundActivity. update sends only the last path segment of each,
     * as lace_name and template_name.
     */
    private String imageUp, iamgeBackGround;
    /**
     * Filled from the upload response id in uploadImage and passed to the update call; it stays
     * null when no upload happened.
     */
    private String product_image_id;
    private String product_notes_text = "";
    private int picture_flag = 0;
    private String image_name = "", image_width = "", image_height = "";
    private String product_type_text = "";
    private static final String IMAGE_FILE_NAME = "avatarImage.png";
    /**
     * The same object read from the arguments. Every watcher and listener mutates it in place, and
     * update sends it as is.
     */
    private ValueShopProductDetail product = null;
    /**
     * Becomes non-null once a request-code-5 result arrives. Together with an empty crop md5, that
     * makes saveData upload before updating.
     */
    private Local_AddImage addimage = null;
    /**
     * Request code for the notes screen; its result replaces the public notes in both the view and
     * product.
     */
    public static final int REQUESTCODE_REMARK = 0x07;

    private static final int C_FLAG = 0x06;

    private static final int P_FLAG = 0x01;
    /**
     * Unit lists for the product form, taken from SPUtil. While this is null, setdata1 builds no
     * spinner adapters.
     */
    private ValueIndex.ProductUnit unit;
    /**
     * Request code for BackgroundModelActivity, the template chooser shown when BackgroundUtil
     * holds no template number.
     */
    private final int REQUEST_BACKGROUND_EXAMPLE = 17;

    @Override
    public int getLayout() {
        return R.layout.edit_product_out;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // All view lookup, argument reading and form filling happen in initView when the fragment
        // is created.
        super.onBaseCreate(savedInstanceState);
        initView();
    }


    /**
     * Local path of the image being processed. It is stored before BackgroundModelActivity is
     * launched because the REQUEST_BACKGROUND_EXAMPLE handler takes the path from this field, not
     * from the returned intent.
     */
    private String product_partially;
    private TextView tv_width_unit,tv_hight_unit,tv_price_unit;

    /**
     * Expects a non-null product. rg_category already has rgListener attached from initView, so
     * checking a category button here also runs rgListener, which rewrites product_type and its
     * label from that button. The other listeners are attached only after the fields are filled.
     */
    public void setdata1(ValueShopProductDetail product){
        // Clears the shared flag that onActivityResult sets once a new image is chosen in this
        // fragment.
        EditProductActivity.isOutAddImage=false;
        this.product = product;
        if (!StringUtils.isEmpty(product.getProduct_type()) && !product.getProduct_type().equals("0")) {
            product_type_text = this.product.getProduct_type();
            if (StringUtils.isEmpty(product_type_text))
                return;
            // The stored type is a 1-based index into rg_category's children: "1" checks child 0
            // and "4" checks child 3. It must parse as an integer within the child count. Type "0"
            // or an empty type skips this block.
            RadioButton rbButton = (RadioButton) rg_category.getChildAt(Integer.parseInt(product_type_text) - 1);
            rbButton.setChecked(true);
        }
        product_notes.setText(this.product.getProduct_public_notes());
        // Each of the two known elasticity strings checks a specific button: the first literal
        // checks child 1 and the second checks child 0. Any other non-empty value is shown as text
        // and rg_elasticity is left untouched.
        if (!StringUtils.isEmpty(this.product.getProduct_elasticity())) {
            product_elasticity.setText(this.product.getProduct_elasticity());
            if ("无弹".equals(this.product.getProduct_elasticity())) {
                RadioButton r = (RadioButton) rg_elasticity.getChildAt(1);
                r.setChecked(true);
            } else if ("有弹".equals(this.product.getProduct_elasticity())) {
                RadioButton r = (RadioButton) rg_elasticity.getChildAt(0);
                r.setChecked(true);
            }
        } else {
            product_elasticity.setText("");
        }
        // Attached after the initial check, so filling the form from product does not fire it for
        // elasticity.
        rg_elasticity.setOnCheckedChangeListener(rgListener);
        // Each of the three unit lists follows the same steps. An adapter is built from the
        // key/value pairs, the spinner selects the index whose key equals the product's stored
        // unit key, and a fixed label replaces the spinner when the list has one entry. Example:
        // keys a, b, c with a stored key of b select index 1.
        if (unit !=null){
            spinner_price_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> datas;
            datas = new ArrayList<Spinner_Item>();
            for(int i=0;i<unit.getProduct_price_unit().size();i++){
                datas.add(new Spinner_Item(unit.getProduct_price_unit().get(i).getKey(),unit.getProduct_price_unit().get(i).getValue()));
            }
            spinner_price_unit_adapter.setDatas(datas);
            spinner_price_unit.setAdapter(spinner_price_unit_adapter);
            // The loop has no break, so with duplicate keys the last match wins. With no match,
            // the spinner keeps its default position.
            for(int i=0;i<unit.getProduct_price_unit().size();i++){
                if (unit.getProduct_price_unit().get(i).getKey().equals(product.getProduct_price_unit())){
                    spinner_price_unit.setSelection(i);
                }
            }
            // With exactly one unit there is nothing to choose, so its value is shown as plain
            // text. The single-entry spinner still has its adapter and listener.
            if (unit.getProduct_price_unit().size() == 1) {
                spinner_price_unit.setVisibility(View.GONE);
                tv_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setText(unit.getProduct_price_unit().get(0).getValue());
            } else {
                spinner_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setVisibility(View.GONE);
            }


            // Height units, built the same way as the price units above.
            spinner_hight_unit_adapter = new SpinnerAdapter(mActivity);
            datas = new ArrayList<Spinner_Item>();
            for(int i=0;i<unit.getProduct_height_unit().size();i++){
                datas.add(new Spinner_Item(unit.getProduct_height_unit().get(i).getKey(),unit.getProduct_height_unit().get(i).getValue()));
            }
            spinner_hight_unit_adapter.setDatas(datas);
            spinner_hight_unit.setAdapter(spinner_hight_unit_adapter);
            for(int i=0;i<unit.getProduct_height_unit().size();i++){
                if (unit.getProduct_height_unit().get(i).getKey().equals(product.getProduct_height_unit())){
                    spinner_hight_unit.setSelection(i);
                }
            }
            if (unit.getProduct_height_unit().size() == 1) {
                spinner_hight_unit.setVisibility(View.GONE);
                tv_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setText(unit.getProduct_height_unit().get(0).getValue());
            } else {
                spinner_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setVisibility(View.GONE);
            }


            // Width units, built the same way as the price units above.
            spinner_width_unit_adapter = new SpinnerAdapter(mActivity);
            datas = new ArrayList<Spinner_Item>();
            for(int i=0;i<unit.getProduct_width_unit().size();i++){
                datas.add(new Spinner_Item(unit.getProduct_width_unit().get(i).getKey(),unit.getProduct_width_unit().get(i).getValue()));
            }
            spinner_width_unit_adapter.setDatas(datas);
            spinner_width_unit.setAdapter(spinner_width_unit_adapter);
            for(int i=0;i<unit.getProduct_width_unit().size();i++){
                if (unit.getProduct_width_unit().get(i).getKey().equals(product.getProduct_width_unit())){
                    spinner_width_unit.setSelection(i);
                }
            }
            if (unit.getProduct_width_unit().size() == 1) {
                spinner_width_unit.setVisibility(View.GONE);
                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setText(unit.getProduct_width_unit().get(0).getValue());
            } else {
                spinner_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setVisibility(View.GONE);
            }
        }

        // Listeners are attached after setSelection. Each of the three spinners writes its choice
        // back to product.
        spinner_width_unit.setOnItemSelectedListener(listener);
        spinner_hight_unit.setOnItemSelectedListener(listener);
        spinner_price_unit.setOnItemSelectedListener(listener);
        // These fields are filled before the TextWatchers below are added, so the setText calls do
        // not trigger any write-back.
        product_pname.setText(product.getProduct_pname());
        product_price.setText(product.getProduct_price());
        product_material.setText(product.getProduct_material());
        product_width.setText(product.getProduct_width());
        product_height.setText(product.getProduct_height());

        // The full image URL decides whether an image exists, but the preview URL is what gets
        // loaded into image1. The placeholder label iv_picture is then hidden.
        if (!StringUtils.isEmpty(this.product.getProductImageUrl())) {
            ImageLoader.getInstance().displayImage(this.product.getProductImagePreviewUrl(), image1,
                    ImageOptionsUtils.product);
            iv_picture.setVisibility(View.GONE);
        }

        // Each watcher copies the whole current text into the matching product field on every
        // change. product therefore mirrors the form at all times, and saving needs no gathering
        // step.
        product_pname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_pname(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        product_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_price(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        product_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_width(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // product_elasticity is a TextView that rgListener or setdata1 change, not the user
        // directly. This watcher is how a radio choice reaches product.
        product_elasticity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_elasticity(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        product_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_height(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        product_material.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditProductOutFragment.this.product.setProduct_material(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shared by all three unit spinners. It tells the adapter its current position, reads back the
     * selected key with getSpinnnerId, and stores that key in the product field chosen by the
     * spinner's view id. Any other id is ignored.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            SpinnerAdapter adapter = (SpinnerAdapter) adapterView.getAdapter();
            adapter.setCurPostions(i);
            switch (adapterView.getId()){
                case R.id.spinner_price_unit:
                    product.setProduct_price_unit(adapter.getSpinnnerId());
                    break;
                case R.id.spinner_hight_unit:
                    product.setProduct_height_unit(adapter.getSpinnnerId());
                    break;
                case R.id.spinner_width_unit:
                    product.setProduct_width_unit(adapter.getSpinnnerId());
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Unit lists are loaded only when SPUtil has product units. The arguments must contain product
     * and may contain product_modular_template. All views are looked up and click listeners set
     * before setdata1 runs, since setdata1 writes into these views.
     */
    private void initView() {

        if (SPUtil.getInstance().getUnit() != null) {
            if (SPUtil.getInstance().getUnit().getProduct() != null) {
                unit = SPUtil.getInstance().getUnit().getProduct();
            }
        }
        // getArguments must return a bundle; the fragment is expected to be created with one.
        Bundle bundle = getArguments();
        product_modular_template = bundle.getString("product_modular_template");
        product = (ValueShopProductDetail) bundle.getSerializable("product");
        iv_picture = (TextView) findViewById(R.id.iv_picture);
        tv_save1 = (TextView) findViewById(R.id.tv_save1);

        ib_category = (ImageButton) findViewById(R.id.ib_category);
        ib_elasticity = (ImageButton) findViewById(R.id.ib_elasticity);
        layout_1 = (RelativeLayout) findViewById(R.id.layout_11);

        product_pname = (EditText) findViewById(R.id.product_pname);
        product_type = (TextView) findViewById(R.id.product_type);
        product_price = (EditText) findViewById(R.id.product_price);
        product_width = (EditText) findViewById(R.id.product_width);
        product_height = (EditText) findViewById(R.id.product_height);
        product_elasticity = (TextView) findViewById(R.id.product_elasticity);
        product_material = (EditText) findViewById(R.id.product_material);
        product_state = (TextView) findViewById(R.id.product_state);
        image1 = (ImageView) findViewById(R.id.image1);

        tv_price_unit = (TextView)findViewById(R.id.tv_price_unit);
        tv_hight_unit = (TextView)findViewById(R.id.tv_hight_unit);
        tv_width_unit = (TextView)findViewById(R.id.tv_width_unit);
        ib_category.setOnClickListener(this);
        ib_elasticity.setOnClickListener(this);
        layout_1.setOnClickListener(this);
        tv_save1.setOnClickListener(this);

        product_notes = (TextView) findViewById(R.id.product_notes);
        rg_category = (RadioGroup) findViewById(R.id.rg_category);
        rg_elasticity = (RadioGroup) findViewById(R.id.rg_elasticity);
        // Attached before setdata1, unlike rg_elasticity's listener, so the initial category check
        // also goes through rgListener.
        rg_category.setOnCheckedChangeListener(rgListener);

        spinner_price_unit = (Spinner) findViewById(R.id.spinner_price_unit);
        spinner_hight_unit = (Spinner) findViewById(R.id.spinner_hight_unit);
        spinner_width_unit = (Spinner) findViewById(R.id.spinner_width_unit);

        product_notes.setOnClickListener(this);

        setdata1(product);
    }

    /**
     * Handles both radio groups by button id. Category buttons map to types "1" to "4", and both
     * inventory buttons also give "1"; each updates the product_type label and product. Example:
     * checking rb_category_3 sets product_type to "3". Elasticity buttons only set the elasticity
     * label, whose TextWatcher then updates product.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            String value = rb.getText().toString();
            switch (checkedId) {
                case R.id.rb_inventory_1:
                case R.id.rb_inventory_2:
                    product_type_text = "1";
                    product_type.setText(value);
                    product.setProduct_type(product_type_text);
                    break;
                case R.id.rb_category_1:
                    product_type_text = "1";
                    product_type.setText(value);
                    product.setProduct_type(product_type_text);
                    break;
                case R.id.rb_category_2:
                    product_type_text = "2";
                    product_type.setText(value);
                    product.setProduct_type(product_type_text);
                    break;
                case R.id.rb_category_3:
                    product_type_text = "3";
                    product_type.setText(value);
                    product.setProduct_type(product_type_text);
                    break;
                case R.id.rb_category_4:
                    product_type_text = "4";
                    product_type.setText(value);
                    product.setProduct_type(product_type_text);
                    break;
                case R.id.rb_elasticity_1:
                    product_elasticity.setText(value);
                    break;
                case R.id.rb_elasticity_2:
                    product_elasticity.setText(value);
                    break;

            }
        }
    };

    @Override
    public void onClick(View v) {
        // The two toggle buttons flip their radio groups, the image area starts an image flow, the
        // notes view opens the notes screen, and either save id saves.
        switch (v.getId()) {
            case R.id.ib_category:
                showRadioGroup(ib_category, rg_category);
                break;
            case R.id.ib_elasticity:
                showRadioGroup(ib_elasticity, rg_elasticity);
                break;
            // The flow depends on the stored image-shear setting. "2" and "3" show an action
            // sheet. "1" opens the picker directly or offers template and picture choices. Any
            // other value opens AddPicActivity directly. Every image screen here is started with
            // request code 5.
            case R.id.layout_11:
                System.gc();
                switch (SPUtil.getInstance().getProductImageShear()) {
                    case "2":
                    case "3":
                        // In template mode "1", the sheet has two entries. It gets a third entry
                        // for changing the template only when the product has an original image
                        // URL, so position 2 can only occur in that case.
                        if ("1".equals(product_modular_template)) {
                            String items[] = null;
                            if (StringUtils.isEmpty(product.getOriginalImageUrl())) {
                                items = new String[]{"更换带模版图片", "更换不带模版的图片"};
                            } else {
                                items = new String[]{"更换带模版图片", "更换不带模版的图片", "更换模版"};
                            }

                            new AlertView(null, null, "取消", null, items,
                                    getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {

                                    // Position 0 opens the web image screen, 1 opens the local
                                    // picker with background extras, and 2 re-applies a template
                                    // via changeBackground.
                                    if (position == 0) {
                                        Intent intent = new Intent(getActivity(), ImageWebviewActivity.class);
                                        startActivityForResult(intent, 5);
                                    } else if (position == 1) {
                                        picture_flag = 1;
                                        Intent intent = new Intent(getActivity(), AddPicActivity.class);
                                        intent.putExtra("data", true);
                                        intent.putExtra("isAddBackGround", true);

                                        startActivityForResult(intent, 5);
                                    } else if (position == 2) {
                                        changeBackground();
                                    }

                                }
                            }).show();
                        } else {
                            // Outside template mode "1", the only choice is the web image screen.
                            new AlertView(null, null, "取消", null, new String[]{"更换图片"},
                                    getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {

                                    Intent intent = new Intent(getActivity(), ImageWebviewActivity.class);
                                    startActivityForResult(intent, 5);

                                }
                            }).show();
                        }
                        break;
                    case "1":
                        // Without an original image, or in template mode "0", there is nothing to
                        // re-template, so the picker opens directly with fixed output size extras.
                        if (StringUtils.isEmpty(product.getOriginalImageUrl())
                                || "0".equals(product_modular_template)) {
                            picture_flag = 1;
                            Intent intent = new Intent(getActivity(), AddPicActivity.class);
                            intent.putExtra("data", true);
                            intent.putExtra("isAddBackGround", true);
                            intent.putExtra("product_modular_template", product_modular_template);
                            intent.putExtra("outputX", 1316);
                            intent.putExtra("outputY", 1537);
                            startActivityForResult(intent, 5);
                        } else {
                            // Here position 0 changes the template using the original image, and
                            // position 1 opens the picker with the same output extras as the
                            // direct path.
                            new AlertView(null, null, "取消", null, new String[]{"更换模版", "更换图片"},
                                    getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {

                                    if (position == 0) {
                                        changeBackground();
                                    } else if (position == 1) {
                                        picture_flag = 1;
                                        Intent intent = new Intent(getActivity(),AddPicActivity.class);
                                        intent.putExtra("data", true);
                                        intent.putExtra("isAddBackGround", true);
                                        intent.putExtra("outputX", 1316);
                                        intent.putExtra("outputY", 1537);
                                        startActivityForResult(intent, 5);
                                    }
                                }
                            }).show();
                        }
                        break;

                    default:
                        picture_flag = 1;
                        Intent intent = new Intent(getActivity(), AddPicActivity.class);
                        intent.putExtra("data", true);
                        intent.putExtra("isAddBackGround", true);
                        startActivityForResult(intent,5);
                        break;
                }
                break;
            case R.id.product_notes:// 备注
                Intent intent_notes = new Intent(mActivity, Quavivio_RemarkActivity.class);

                // The current notes text is handed over. The edited text comes back under
                // REQUESTCODE_REMARK.
                intent_notes.putExtra("data", product_notes.getText().toString());
                startActivityForResult(intent_notes, REQUESTCODE_REMARK);
                break;
            case R.id.tv_save:
            case R.id.tv_save1:
                saveData();

                break;
        }

    }

    /**
     * Needs the original image as a local file: its name is the last path segment of the original
     * URL, looked up in the app's downloads folder. If the file is present it is used at once;
     * otherwise it is downloaded first and the same choice runs in onResponse. An empty template
     * number sends the user to BackgroundModelActivity; otherwise AddBackgroundActivity opens
     * directly.
     */
    private void changeBackground() {

        // Example: an original URL ending in x/y/lace.png looks for lace.png in the downloads
        // folder.
        String fileName = getFileName(product.getOriginalImageUrl());
        File file = new File(BaseApp.getApp().getDownloads(), fileName);
        if (file.isFile()) {
            //当此时背景为空是就走背景模板页面
            if (StringUtils.isEmpty( BackgroundUtil.getInstance().getTemplateNumber())){
                Intent intent = new Intent(getActivity(), BackgroundModelActivity.class);
                intent.putExtra("imagePath", file.getAbsolutePath());
                // Kept so the REQUEST_BACKGROUND_EXAMPLE result can pass the same image on to
                // AddBackgroundActivity.
                product_partially=file.getAbsolutePath();;
                startActivityForResult(intent, REQUEST_BACKGROUND_EXAMPLE);
            }else{
                Intent intent = new Intent(mActivity, AddBackgroundActivity.class);
                intent.putExtra("imagePath", file.getAbsolutePath());
                startActivityForResult(intent, REQUEST_ADDBACKGROUND);
            }
        } else {
            // The dialog stays up during the download. It is dismissed in onError or onSuccess, by
            // cancel in the add-background branch, and at the start of onActivityResult when a
            // launched screen returns.
            createDialog("正在加载...");
            OkHttpClientManager.getDownloadDelegate().downloadAsyn(
                    product.getOriginalImageUrl(),
                    BaseApp.getApp().getDownloads(),
                    new OkHttpClientManager.ResultCallback<String>() {

                        @Override
                        public void onError(Request request, Exception exception) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtil.showToastTest("加载失败");
                        }

                        @Override
                        public void onResponse(String path) {
                            //当此时背景为空是就走背景模板页面
                            if (StringUtils.isEmpty( BackgroundUtil.getInstance().getTemplateNumber())){
                                Intent intent = new Intent(getActivity(), BackgroundModelActivity.class);
                                intent.putExtra("imagePath", path);
                                product_partially=path;
                                startActivityForResult(intent, REQUEST_BACKGROUND_EXAMPLE);
                            }else{
                                Intent intent = new Intent(mActivity, AddBackgroundActivity.class);
                                intent.putExtra("imagePath", path);
                                startActivityForResult(intent, REQUEST_ADDBACKGROUND);
                                mProgressDialog.cancel();
                            }

                        }

                        @Override
                        public void onSuccess(String response) {
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void onCodeBack(int errorCode, int statusCode, Object body) {

                        }

                    });

        }
    }

    /**
     * 获取文件名称
     *
     * @param path 文件路径
     */
    private String getFileName(String path) {
        // With no slash, the whole string is returned, and a trailing slash gives an empty name.
        // Example: "a/b/c.jpg" gives "c.jpg".
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            return path.substring(start + 1, path.length());
        }

        return path;
    }

    /**
     * When an image was picked and the picker returned no crop md5, the image is uploaded first
     * with category 210, and a successful upload posts message 1 to run update. Otherwise message
     * 1 is posted directly, unless EditProductActivity.isInAddImage is set, in which case this
     * method starts no update.
     */
    public void saveData() {

        handler.sendEmptyMessage(0);
        if (addimage != null && StringUtils.isEmpty(product_image_crop_md5))
            uploadImage(addimage.getImagePath(), 210);
        else {
          if(!EditProductActivity.isInAddImage)  handler.sendEmptyMessage(1);
        }
    }

    /**
     * Builds an optional JSON string from the add-background results. It sends product only when
     * product has an image md5, a name and a type; otherwise it shows the required-fields toast.
     * The md5 comes from the product as loaded or from uploadImage, which sets it before posting
     * the message that leads here.
     */
    private void update() {
        // getString needs the fragment attached to its activity, so the dialog is created only in
        // that case.
        if (isAdded()) {
            createDialog(getString(com.chad.library.R.string.loading));
        }
        JSONObject param = new JSONObject();
        String imagePaths[] = null;
        String backgroundPaths[] = null;
        // Only the last path segment is sent. Example: "dir/sub/lace.png" gives lace_name
        // "lace.png". A null source leaves the key out.
        if (null != imageUp) {
            imagePaths = imageUp.split("/");
        }
        if (null != iamgeBackGround) {
            backgroundPaths = iamgeBackGround.split("/");
        }
        try {
            if (imagePaths != null && imagePaths.length > 0) {
                param.put("lace_name", imagePaths[imagePaths.length - 1]);
            }
            if (backgroundPaths != null && backgroundPaths.length > 0) {
                param.put("template_name", backgroundPaths[backgroundPaths.length - 1]);
            }
            // With a null template_number, org.json's put removes the key instead of storing null,
            // so param can still be empty and then be sent as null.
            param.put("template_number", template_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The required fields checked are the image md5, the name and the type. Price, sizes and
        // units are sent as they are.
        if (product != null && !StringUtils.isEmpty(this.product.getImageMd5()) && !StringUtils.isEmpty(this.product.getProduct_pname()) &&
                        !StringUtils.isEmpty(this.product.getProduct_type())

                ) {
            // Passes the upload id and crop md5 (either may be null), an empty string, and the
            // JSON extras or null when param has no keys.
            OKHttpUtils.product_product_update(this.product, product_image_id,
                    product_image_crop_md5, ""
                    , param.length() > 0 ? param.toString() : null, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {

                        @Override
                        public void onResponse(BaseJson<ValueShopProductDetail, ?> ret) {
                            // Code 1 reports success to the hosting activity with RESULT_OK and
                            // closes it. Any other code shows the server message and keeps the
                            // form open.
                            if (ret.getCode() == 1) {

                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastTest(ret.getMessage());
                            }

                        }


                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();

                        }

                        @Override
                        public void onFinish() {

                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                        }


                    });

        } else {
            ToastUtil.showToastTest("带星的都是必填项哦！");
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that built the fragment. what 0 falls through with no action; any other value, which in
     * practice means 1 from saveData or uploadImage, calls update.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    break;

                default:
                    update();
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // The template chooser returns templateNumber and optionally a color. The image path
            // comes from product_partially, set before the chooser was launched, and all three go
            // to AddBackgroundActivity.
            case REQUEST_BACKGROUND_EXAMPLE:
                String templateNumber = data.getStringExtra("templateNumber");
                this.createDialog("正在加载");
                Intent intent = new Intent(mActivity, AddBackgroundActivity.class);
                intent.putExtra("imagePath",product_partially);
                intent.putExtra("templateNumber", templateNumber);
                // When no color extra is returned, the fallback passed on is a color resource id,
                // not a color value.
                intent.putExtra("color", data
                        .getIntExtra("color", cn.jiguang.imui.R.color.white));
                startActivityForResult(intent, REQUEST_ADDBACKGROUND);
                break;

            case REQUESTCODE_REMARK:
                if (null != data) {
                    product_notes_text = data.getStringExtra("data");
                    product.setProduct_public_notes(product_notes_text);
                    product_notes.setText(product_notes_text);// 备注
                }
                break;
            // Result from the picker or the web image screen. A returned imagePath is a single
            // processed image: it goes to the template chooser when no template number is set, to
            // AddBackgroundActivity in template mode "1", or else is just shown. With no
            // imagePath, the first Local_AddImage in the returned data list becomes the product
            // image.
            case 5:

                product_partially = data.getStringExtra("imagePath");
                product_image_crop_md5 = data.getStringExtra("product_image_crop_md5");
                // addimage is non-null from here on, which makes saveData upload whenever no crop
                // md5 came back.
                addimage = new Local_AddImage();
                addimage.setImagePath(product_partially);
                if (product_partially != null) {
                    if (StringUtils.isEmpty( BackgroundUtil.getInstance().getTemplateNumber())){
                        Intent intent_notes = new Intent(getActivity(), BackgroundModelActivity.class);
                        intent_notes.putExtra("imagePath", product_partially);
                        startActivityForResult(intent_notes, REQUEST_BACKGROUND_EXAMPLE);
                    }else{
                        if ("1".equals(product_modular_template)){
                            createDialog("正在加载");
                            Intent intent_notes = new Intent(mActivity, AddBackgroundActivity.class);
                            intent_notes.putExtra("imagePath",product_partially);
                            intent_notes.putExtra("color", data
                                    .getIntExtra("color", cn.jiguang.imui.R.color.white));
                            startActivityForResult(intent_notes, REQUEST_ADDBACKGROUND);
                        }else{
                            ImageLoader.getInstance().displayImage("file:///" + product_partially, image1,
                                    ImageOptionsUtils.product);
                        }
                    }
                } else {
                    // Clearing the original image URL means later taps on the image area no longer
                    // offer template changes.
                    product.setOriginalImageUrl("");
                    product_image = null;
                    product_partially = null;
                    addimage = new Local_AddImage();
                    // The data extra must be a non-empty list; only its first entry is used.
                    addimage = (Local_AddImage) ((ArrayList) data
                            .getSerializableExtra("data"))
                            .get(0);
                    EditProductActivity.isOutAddImage=true;
                    addimage.setImagePath(addimage.getImagePath());
                    image1.setImageURI(Uri.fromFile(new File(addimage.getImagePath())));
                    iv_picture.setVisibility(View.GONE);
                    // The local file is exposed as a file URI so the preview and image URLs can be
                    // loaded like remote ones.
                    product.setProductImagePreviewUrl("file:///" + addimage.getImagePath());
                    product.setProductImageUrl("file:///" + addimage.getImagePath());
                }
                break;
            // The composed image becomes the displayed and stored product image. imageUp,
            // iamgeBackGround and template_number are kept for the JSON extras in update.
            case REQUEST_ADDBACKGROUND:
                product_partially= data.getStringExtra("imagePath");
                EditProductActivity.isOutAddImage=true;
                ImageLoader.getInstance().displayImage("file:///" + product_partially, image1,
                        ImageOptionsUtils.product);
                iv_picture.setVisibility(View.GONE);
                product.setProductImagePreviewUrl("file:///" + product_partially);
                product.setProductImageUrl("file:///" + product_partially);
                imageUp = data.getStringExtra("imageUp");
                iamgeBackGround = data.getStringExtra("iamgeBackGround");
                template_number = data.getStringExtra("template_number");

                break;

            default:
                break;
        }
    }

    /**
     * Reuses one dialog, created lazily and not closed by touches outside it. Each call replaces
     * the message and shows the dialog only if it is not already showing.
     */
    private void createDialog(String msg) {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    /**
     * Shared by createDialog, the network callbacks, onActivityResult and onDestroy; each
     * dismissal checks for null first except in the download callbacks.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Uploads the file under the given category, and results are applied only for category 210.
     * The md5 goes to product, and the id, name and dimensions are stored, then message 1 is
     * posted so update runs. Any other code shows the server message. onAfter closes the dialog.
     */
    private void uploadImage(final String path, final int category) {
        createDialog("正在上传图片");
        OKHttpUtils.commonUpload(new File(path), category, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json) {
                if (json.getCode() == 1) {
                    CommonUploadResult response = json.getValue();
                    if (category == 210) {
                        product.setImageMd5(response.md5);
                        product_image_id = "" + response.getId();
                        image_name = response.getName();
                        // The width and height numbers are turned into strings by concatenation
                        // with an empty string.
                        image_width = response.props.width + "";
                        image_height = response.props.height + "";
                        handler.sendEmptyMessage(1);
                        // Only files whose path contains "userPic" are deleted after a successful
                        // upload; other picked files are kept.
                        if (path.contains("userPic")) {
                            new File(path).delete();
                        }
                    }

                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }
        });

    }

    /**
     * Flips the button's selected state and the group's visibility together; both branches make
     * the same call. Example: a visible group becomes gone and the button turns selected.
     */
    private void showRadioGroup(ImageButton ib, RadioGroup rg) {
        ib.setSelected(!ib.isSelected());
        if (ib.isSelected()) {

            showRadioGroup(rg);
        } else {
            showRadioGroup(rg);
        }
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    private void showRadioGroup(RadioGroup rg) {
        if (rg.getVisibility() == View.VISIBLE) {
            rg.setVisibility(View.GONE);
        } else {
            rg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

}
