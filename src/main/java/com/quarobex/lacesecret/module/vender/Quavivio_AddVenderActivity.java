/*
 * Form screen for adding a vender record to a product, or editing an existing one: company and
 * address, product attributes each paired with a unit chooser, elasticity, a contacts list and one
 * picture. initView reads the intent's "flag" (1 means edit an existing serialized JsonVender,
 * anything else means create), builds the six unit spinners from the unit table that SPUtil
 * caches, and in edit mode prefills every field. The toolbar save button checks contact phones and
 * emails, copies the form into vender, and, if a picture was picked, uploads it first; the handler
 * then resumes with load (create) or load1 (update). A reply with code 1 sets RESULT_OK and closes
 * the screen; any other code shows the server message.
 */
package com.quarobex.lacesecret.module.vender;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.JsonLinkman;
import com.quarobex.lacesecret.module.bean.JsonVender;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the contacts adapter's delete callback, so removals made in the contact rows come
 * back to deleteContact.
 */
public class Quavivio_AddVenderActivity extends ToolBarActivity implements View.OnClickListener, VenderContactsAdapter.delete {
    /**
     * Contacts removed during this session; only load1 sends them, each flagged as deleted, so the
     * server can drop them from the stored record.
     */
    private List<JsonLinkman> removedContacts;
    private RelativeLayout layout_linkman;
    private ImageView ib_linkman;
    private NoScrollListView lv_contacts;
    private VenderContactsAdapter venderContactsAdapter;
    private RelativeLayout layout_product2;
    private LinearLayout layout_product;
    private ImageView ib_product_info;
    private RelativeLayout layout_add_linkman;
    /**
     * Record being built: the deserialized extra in edit mode, a fresh instance in add mode; save
     * copies every form field into it just before sending.
     */
    private JsonVender vender;
    private ImageButton ib_elasticity;
    private RadioGroup rg_elasticity;
    private EditText et_vender_name, et_vender_addr, et_pname, et_price, et_remark, et_width, et_hight,
            et_weight, et_freehight, et_inventory, et_mtype, et_material;
    private TextView product_elasticity;
    /**
     * Picture fields start empty and are filled only by a successful upload, so a save without a
     * new picture sends empty strings for all three.
     */
    public String image_name = "";
    public String image_width = "";
    public String image_height = "";
    private TextView btn;
    private TextView tv_price_unit, tv_hight_unit, tv_width_unit, tv_weight_unit, tv_freehight_unit, tv_inventory_unit;
    private Spinner spinner_price_unit, spinner_hight_unit, spinner_width_unit, spinner_weight_unit, spinner_freehight_unit, spinner_inventory_unit;
    private SpinnerAdapter spinner_price_unit_adapter, spinner_hight_unit_adapter, spinner_width_unit_adapter, spinner_weight_unit_adapter, spinner_freehight_unit_adapter, spinner_inventory_unit_adapter;
    private ImageView iv_avatar;
    private String imageUrl = "";
    /**
     * Product the vender belongs to; taken from the "product" extra when present, otherwise from
     * the "productId" string extra.
     */
    private String productId;
    /**
     * 1 selects edit mode (prefill and load1); 0, the default when the extra is absent, and any
     * other value select add mode (load).
     */
    private int flag;//判断是添加或修改厂商
    /**
     * Cached unit options; stays null when SPUtil holds no unit data, in which case the spinners
     * get no adapters at all.
     */
    private ValueIndex.PattributeUnit unit;
    /**
     * Record id from the intent; only load1 sends it, so it matters in edit mode only.
     */
    private String id;
    private ValueShopProductDetail product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__add_vender;
    }

    private void initView() {
        removedContacts = new ArrayList<>();
        Intent intent = getIntent();
        // A missing extra yields 0, so an intent without "flag" opens the create form.
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            vender = (JsonVender) intent.getSerializableExtra("vender");
            // btn is assigned only in onCreateCustomToolBar, so that method must already have run
            // when initView sets this title.
            btn.setText(getResources().getString(R.string.vender_edit));
        } else {
            vender = new JsonVender();
            btn.setText(getResources().getString(R.string.vender_add));
        }
        id = intent.getStringExtra("id");
        if (SPUtil.getInstance().getUnit() != null) {
            unit = SPUtil.getInstance().getUnit().getPattribute();
        }
        product = (ValueShopProductDetail) intent.getSerializableExtra("product");
        if (product != null) {
            productId = product.getProduct_id();
        } else {
            productId = intent.getStringExtra("productId");
        }

        spinner_weight_unit = (Spinner) findViewById(R.id.spinner_weight_unit);
        spinner_freehight_unit = (Spinner) findViewById(R.id.spinner_freehight_unit);
        spinner_inventory_unit = (Spinner) findViewById(R.id.spinner_inventory_unit);
        spinner_price_unit = (Spinner) findViewById(R.id.spinner_price_unit);
        spinner_hight_unit = (Spinner) findViewById(R.id.spinner_hight_unit);
        spinner_width_unit = (Spinner) findViewById(R.id.spinner_width_unit);
        tv_weight_unit = (TextView) findViewById(R.id.tv_weight_unit);
        tv_freehight_unit = (TextView) findViewById(R.id.tv_freehight_unit);
        tv_inventory_unit = (TextView) findViewById(R.id.tv_inventory_unit);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
        tv_hight_unit = (TextView) findViewById(R.id.tv_hight_unit);
        tv_width_unit = (TextView) findViewById(R.id.tv_width_unit);
        // Each of the six unit blocks below follows one pattern: copy key/value pairs into the
        // spinner, preselect the option marked default, and hide the spinner behind a plain label
        // when only one option exists.
        if (unit != null) {

            //重量
            spinner_weight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_weight = new ArrayList<Spinner_Item>();
            // Each option keeps its key beside its display value; the key is what matches a stored
            // vender unit in edit mode.
            for (int i = 0; i < unit.getPattribute_weight_unit().size(); i++) {
                datas_weight.add(new Spinner_Item(unit.getPattribute_weight_unit().get(i).getKey(), unit.getPattribute_weight_unit().get(i).getValue()));
            }
            spinner_weight_unit_adapter.setDatas(datas_weight);
            spinner_weight_unit.setAdapter(spinner_weight_unit_adapter);
            // The loop does not stop at the first match, so with several options marked default
            // the last one wins; with defaults at indexes 0 and 2, index 2 ends up selected.
            for (int i = 0; i < unit.getPattribute_weight_unit().size(); i++) {
                if (unit.getPattribute_weight_unit().get(i).isDef()) {
                    spinner_weight_unit.setSelection(i);
                }
            }
            // With exactly one option there is nothing to choose, so its value is shown as text;
            // the hidden spinner still holds that option, so save reads it as usual.
            if (unit.getPattribute_weight_unit().size() == 1) {
                //只有一项显示为tv
                spinner_weight_unit.setVisibility(View.GONE);
                tv_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setText(unit.getPattribute_weight_unit().get(0).getValue());
            } else {
                spinner_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setVisibility(View.GONE);
            }
            //自由高度
            spinner_freehight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_freehight = new ArrayList<Spinner_Item>();
            for (int i = 0; i < unit.getPattribute_freeheight_unit().size(); i++) {
                datas_freehight.add(new Spinner_Item(unit.getPattribute_freeheight_unit().get(i).getKey(), unit.getPattribute_freeheight_unit().get(i).getValue()));
            }
            spinner_freehight_unit_adapter.setDatas(datas_freehight);
            spinner_freehight_unit.setAdapter(spinner_freehight_unit_adapter);
            for (int i = 0; i < unit.getPattribute_freeheight_unit().size(); i++) {
                if (unit.getPattribute_freeheight_unit().get(i).isDef()) {
                    spinner_freehight_unit.setSelection(i);
                }
            }
            if (unit.getPattribute_freeheight_unit().size() == 1) {
                spinner_freehight_unit.setVisibility(View.GONE);
                tv_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setText(unit.getPattribute_freeheight_unit().get(0).getValue());
            } else {
                spinner_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setVisibility(View.GONE);
            }
            //库存
            spinner_inventory_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_inventory = new ArrayList<Spinner_Item>();
            for (int i = 0; i < unit.getPattribute_inventory_unit().size(); i++) {
                datas_inventory.add(new Spinner_Item(unit.getPattribute_inventory_unit().get(i).getKey(), unit.getPattribute_inventory_unit().get(i).getValue()));
            }
            spinner_inventory_unit_adapter.setDatas(datas_inventory);
            spinner_inventory_unit.setAdapter(spinner_inventory_unit_adapter);
            for (int i = 0; i < unit.getPattribute_inventory_unit().size(); i++) {
                if (unit.getPattribute_inventory_unit().get(i).isDef()) {
                    spinner_inventory_unit.setSelection(i);
                }
            }
            if (unit.getPattribute_inventory_unit().size() == 1) {
                spinner_inventory_unit.setVisibility(View.GONE);
                tv_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setText(unit.getPattribute_inventory_unit().get(0).getValue());
            } else {
                spinner_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setVisibility(View.GONE);
            }
            //价格
            spinner_price_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_price = new ArrayList<Spinner_Item>();
            for (int i = 0; i < unit.getPattribute_price_unit().size(); i++) {
                datas_price.add(new Spinner_Item(unit.getPattribute_price_unit().get(i).getKey(), unit.getPattribute_price_unit().get(i).getValue()));
            }
            spinner_price_unit_adapter.setDatas(datas_price);
            spinner_price_unit.setAdapter(spinner_price_unit_adapter);
            for (int i = 0; i < unit.getPattribute_price_unit().size(); i++) {
                if (unit.getPattribute_price_unit().get(i).isDef()) {
                    spinner_price_unit.setSelection(i);
                }
            }
            if (unit.getPattribute_price_unit().size() == 1) {
                spinner_price_unit.setVisibility(View.GONE);
                tv_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setText(unit.getPattribute_price_unit().get(0).getValue());
            } else {
                spinner_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setVisibility(View.GONE);

            }

            //高度

            spinner_hight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_height = new ArrayList<Spinner_Item>();
            for (int i = 0; i < unit.getPattribute_height_unit().size(); i++) {
                datas_height.add(new Spinner_Item(unit.getPattribute_height_unit().get(i).getKey(), unit.getPattribute_height_unit().get(i).getValue()));
            }
            spinner_hight_unit_adapter.setDatas(datas_height);
            spinner_hight_unit.setAdapter(spinner_hight_unit_adapter);
            for (int i = 0; i < unit.getPattribute_height_unit().size(); i++) {
                if (unit.getPattribute_height_unit().get(i).isDef()) {
                    spinner_hight_unit.setSelection(i);
                }
            }
            if (unit.getPattribute_height_unit().size() == 1) {
                spinner_hight_unit.setVisibility(View.GONE);
                tv_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setText(unit.getPattribute_height_unit().get(0).getValue());
            } else {
                spinner_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setVisibility(View.GONE);
            }

            //宽度


            spinner_width_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> datas_width = new ArrayList<Spinner_Item>();
            for (int i = 0; i < unit.getPattribute_width_unit().size(); i++) {
                datas_width.add(new Spinner_Item(unit.getPattribute_width_unit().get(i).getKey(), unit.getPattribute_width_unit().get(i).getValue()));
            }
            spinner_width_unit_adapter.setDatas(datas_width);
            spinner_width_unit.setAdapter(spinner_width_unit_adapter);
            for (int i = 0; i < unit.getPattribute_width_unit().size(); i++) {
                if (unit.getPattribute_width_unit().get(i).isDef()) {
                    spinner_width_unit.setSelection(i);
                }
            }
            if (unit.getPattribute_width_unit().size() == 1) {
                spinner_width_unit.setVisibility(View.GONE);
                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setText(unit.getPattribute_width_unit().get(0).getValue());
            } else {
                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setVisibility(View.GONE);
            }
            // One listener serves all six spinners because it reaches the right adapter through
            // parent.getAdapter().
            spinner_width_unit.setOnItemSelectedListener(listener);
            spinner_hight_unit.setOnItemSelectedListener(listener);
            spinner_price_unit.setOnItemSelectedListener(listener);
            spinner_weight_unit.setOnItemSelectedListener(listener);
            spinner_freehight_unit.setOnItemSelectedListener(listener);
            spinner_inventory_unit.setOnItemSelectedListener(listener);
        }
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        product_elasticity = (TextView) findViewById(R.id.product_elasticity);
        et_vender_name = (EditText) findViewById(R.id.et_vender_name);
        et_vender_addr = (EditText) findViewById(R.id.et_vender_addr);
        et_pname = (EditText) findViewById(R.id.et_pname);
        et_price = (EditText) findViewById(R.id.et_price);
        et_remark = (EditText) findViewById(R.id.et_remark);
        lv_contacts = (NoScrollListView) findViewById(R.id.lv_contacts);
        et_inventory = (EditText) findViewById(R.id.et_inventory);
        et_hight = (EditText) findViewById(R.id.et_hight);
        et_width = (EditText) findViewById(R.id.et_width);
        et_freehight = (EditText) findViewById(R.id.et_freehight);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_mtype = (EditText) findViewById(R.id.et_mtype);
        et_material = (EditText) findViewById(R.id.et_material);
        ib_product_info = (ImageView) findViewById(R.id.ib_product_info);
        rg_elasticity = (RadioGroup) findViewById(R.id.rg_elasticity);
        layout_product = (LinearLayout) findViewById(R.id.layout_product);
        layout_product2 = (RelativeLayout) findViewById(R.id.layout_product2);
        layout_linkman = (RelativeLayout) findViewById(R.id.layout_linkman);
        ib_elasticity = (ImageButton) findViewById(R.id.ib_elasticity);
        ib_linkman = (ImageView) findViewById(R.id.ib_linkman);
        layout_add_linkman = (RelativeLayout) findViewById(R.id.layout_add_linkman);

        layout_linkman.setOnClickListener(this);
        layout_add_linkman.setOnClickListener(this);
        ib_elasticity.setOnClickListener(this);
        layout_product2.setOnClickListener(this);
        rg_elasticity.setOnCheckedChangeListener(rgListener);
        ib_product_info.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        // Edit mode: the stored unit keys override the defaults chosen above, then the text fields
        // and contacts are filled from the record.
        if (flag == 1) {
            venderContactsAdapter = new VenderContactsAdapter(mInstance, this);
            if (unit != null) {
                // Matches the record's stored key against each option's key; with no match the
                // default selection stays. If the stored key sits at index 1, selection moves
                // there from the default.
                for (int i = 0; i < unit.getPattribute_weight_unit().size(); i++) {
                    if (unit.getPattribute_weight_unit().get(i).getKey().equals(vender.getPattribute_weight_unit())) {
                        spinner_weight_unit.setSelection(i);

                    }
                }
                for (int i = 0; i < unit.getPattribute_freeheight_unit().size(); i++) {
                    if (unit.getPattribute_freeheight_unit().get(i).getKey().equals(vender.getPattribute_freeheight_unit())) {
                        spinner_freehight_unit.setSelection(i);

                    }
                }
                for (int i = 0; i < unit.getPattribute_inventory_unit().size(); i++) {
                    if (unit.getPattribute_inventory_unit().get(i).getKey().equals(vender.getPattribute_inventory_unit())) {
                        spinner_inventory_unit.setSelection(i);

                    }
                }
                for (int i = 0; i < unit.getPattribute_price_unit().size(); i++) {
                    if (unit.getPattribute_price_unit().get(i).getKey().equals(vender.getPattribute_price_unit())) {
                        spinner_price_unit.setSelection(i);

                    }
                }
                for (int i = 0; i < unit.getPattribute_height_unit().size(); i++) {
                    if (unit.getPattribute_height_unit().get(i).getKey().equals(vender.getPattribute_height_unit())) {
                        spinner_hight_unit.setSelection(i);

                    }
                }
                for (int i = 0; i < unit.getPattribute_width_unit().size(); i++) {
                    if (unit.getPattribute_width_unit().get(i).getKey().equals(vender.getPattribute_width_unit())) {
                        spinner_width_unit.setSelection(i);

                    }
                }
            }

            et_vender_name.setText(vender.getPattribute_cname());
            et_vender_addr.setText(vender.getPattribute_address());
            et_pname.setText(vender.getPattribute_pname());
            et_price.setText(vender.getPattribute_price());
            et_remark.setText(vender.getPattribute_notes());
            et_inventory.setText(vender.getPattribute_inventory());
            et_hight.setText(vender.getPattribute_height());
            et_freehight.setText(vender.getPattribute_freeheight());
            et_width.setText(vender.getPattribute_width());
            et_weight.setText(vender.getPattribute_weight());
            product_elasticity.setText(vender.getPattribute_elasticity());
            et_mtype.setText(vender.getPattribute_mtype());
            et_material.setText(vender.getPattribute_material());
            // Every saved contact becomes an editable row, so the adapter's list starts as a copy
            // of the record's contacts.
            for (JsonLinkman j : vender.getLinkman()) {
                venderContactsAdapter.addItem(j);
            }
            lv_contacts.setAdapter(venderContactsAdapter);
            // Shows the record's existing picture; a newly picked one replaces it on screen in
            // onActivityResult.
            ImageLoader.getInstance().displayImage(vender.getImagePreviewUrl(), iv_avatar, ImageOptionsUtils.product);
        } else {
            venderContactsAdapter = new VenderContactsAdapter(mInstance, this);
            // Add mode starts with one blank contact row so the user can type a first contact
            // without tapping "add".
            venderContactsAdapter.addItem(new JsonLinkman());

            lv_contacts.setAdapter(venderContactsAdapter);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_title_right_btn, toolbar);
        // Looks up the title view by the id from the R class the toolbar layout was built with;
        // initView later writes the add or edit caption into it.
        btn = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        TextView tv_save = (TextView) toolbar.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<JsonLinkman> datas = venderContactsAdapter.getData();
                // Checks every contact; empty phone and empty email both pass, and only a
                // filled-in value must be valid. The last failing contact sets the error, so a bad
                // phone in row 1 and a bad email in row 2 leave 2 and show the email message.
                for (JsonLinkman j : datas) {
                    Log.e("zzx", "datas = " + datas);
                    if (StringUtils.isEmpty(j.getLinkman_phone()) || CheckNumberUtil.isPhoneNumberValid(j.getLinkman_phone())) {
                        if (StringUtils.isEmpty(j.getLinkman_email()) || CheckNumberUtil.isEmail(j.getLinkman_email())) {
                        } else {
                            validationError = 2;
                        }
                    } else {
                        validationError = 1;
                    }


                }
                // Form values are copied into vender even when validation then fails, so the
                // record always mirrors the screen at the last save tap.
                vender.setPattribute_cname(et_vender_name.getText().toString());
                vender.setPattribute_address(et_vender_addr.getText().toString());
                vender.setPattribute_pname(et_pname.getText().toString());
                vender.setPattribute_price(et_price.getText().toString());
                vender.setPattribute_notes(et_remark.getText().toString());
                vender.setPattribute_inventory(et_inventory.getText().toString());
                vender.setPattribute_height(et_hight.getText().toString());
                vender.setPattribute_width(et_width.getText().toString());
                vender.setPattribute_freeheight(et_freehight.getText().toString());
                vender.setPattribute_weight(et_weight.getText().toString());
                vender.setPattribute_elasticity(product_elasticity.getText().toString());
                vender.setPattribute_mtype(et_mtype.getText().toString());
                vender.setPattribute_material(et_material.getText().toString());
                // Each unit is stored as whatever id its adapter reports for the position that the
                // selection listener recorded, turned into a string.
                vender.setPattribute_price_unit(spinner_price_unit_adapter.getSpinnnerId() + "");
                vender.setPattribute_height_unit(spinner_hight_unit_adapter.getSpinnnerId() + "");
                vender.setPattribute_width_unit(spinner_width_unit_adapter.getSpinnnerId() + "");
                vender.setPattribute_weight_unit(spinner_weight_unit_adapter.getSpinnnerId() + "");
                vender.setPattribute_freeheight_unit(spinner_freehight_unit_adapter.getSpinnnerId() + "");
                vender.setPattribute_inventory_unit(spinner_inventory_unit_adapter.getSpinnnerId() + "");
                // The error is reset after its toast, so the next tap re-validates from scratch
                // instead of repeating a stale error.
                if (validationError == 1) {
                    ToastUtil.showToastTest(getResources().getString(R.string.errorphone));
                    validationError = 0;
                } else if (validationError == 2) {
                    ToastUtil.showToastTest(getResources().getString(R.string.erroremail));
                    validationError = 0;
                } else if (validationError == 0) {
                    // Product name and company name are the only required fields; the rest may be
                    // sent empty.
                    if (!StringUtils.isEmpty(vender.getPattribute_pname()) && !StringUtils.isEmpty(vender.getPattribute_cname())) {
                        // With a picked picture the save continues only after the upload succeeds,
                        // through the handler; without one it sends right away.
                        if (addimage != null) {
                            uploadImage(addimage);
                        } else {
                            if (flag == 1) {
                                load1();
                            } else {
                                load();
                            }
                        }
                    } else {
                        ToastUtil.showToastTest(getResources().getString(R.string.incomplete_info));
                    }
                }
            }
        });
    }

    /**
     * Create request: sends the product id, the record, any uploaded picture details and the
     * current contact rows; removed contacts are not included.
     */
    private void load() {
        // Repeats the required-field check because the handler can reach this method after an
        // upload as well as directly from save.
        if (StringUtils.isEmpty(vender.getPattribute_pname()) || StringUtils.isEmpty(vender.getPattribute_cname())) {
            ToastUtil.showToastTest(getResources().getString(R.string.incomplete_info));
        } else {
            OKHttpUtils.vender_add(productId, vender, image_name, image_height, image_width, venderContactsAdapter.getData(), new MyResultCallback<BaseJson>() {
                @Override
                public void onResponse(BaseJson baseJson) {
                    super.onResponse(baseJson);
                    // Code 1 is treated as success: the caller gets RESULT_OK and can refresh its
                    // list.
                    if (baseJson.getCode() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToastTest(baseJson.getMessage());
                    }
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                }
            });
        }

    }

    /**
     * Update request: like load but also sends the record id and appends the removed contacts to
     * the contact list it sends.
     */
    private void load1() {
        if (StringUtils.isEmpty(vender.getPattribute_pname()) || StringUtils.isEmpty(vender.getPattribute_cname())) {
            ToastUtil.showToastTest(getResources().getString(R.string.incomplete_info));
        } else {
            Log.e("zzx", "data=" + venderContactsAdapter.getData());
            // Marks each removed contact with isDeleted "1" so the server can tell it apart from
            // the rows still shown.
            for (JsonLinkman j : removedContacts) {
                j.setIsDeleted("1");
            }
            List<JsonLinkman> data = venderContactsAdapter.getData();
            data.addAll(removedContacts);
            OKHttpUtils.vender_updata(productId, id, vender, image_name, image_height, image_width, data, new MyResultCallback<BaseJson>() {
                @Override
                public void onResponse(BaseJson baseJson) {
                    super.onResponse(baseJson);
                    if (baseJson.getCode() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToastTest(baseJson.getMessage());
                    }
                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                }
            });
        }

    }

    /**
     * Flips the button's selected state, then toggles the group's visibility; both branches make
     * the same call, so the group shows or hides on every tap whatever the state.
     */
    private void showRadioGroup(ImageButton ib, RadioGroup rgs) {
        ib.setSelected(!ib.isSelected());
        if (ib.isSelected()) {//展开
            showRadioGroup(rgs);
        } else {//关闭
            showRadioGroup(rgs);
        }
    }

    /**
     * Toggles between VISIBLE and GONE; an INVISIBLE group also counts as not visible and becomes
     * VISIBLE.
     */
    private void showRadioGroup(RadioGroup rg) {
        if (rg.getVisibility() == View.VISIBLE) {
            rg.setVisibility(View.GONE);
        } else {
            rg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the checked button's label into product_elasticity, which save reads as the
     * elasticity value, so the label text is what gets stored.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            RadioButton checkedBtn = (RadioButton) radioGroup.findViewById(i);
            String text = checkedBtn.getText().toString();
            // Only the two elasticity buttons update the field; a check on any other id is
            // ignored.
            switch (i) {
                case R.id.rb_elasticity_1: //有弹性
                case R.id.rb_elasticity_2://没弹性
                    product_elasticity.setText(text);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_elasticity://弹性
                showRadioGroup(ib_elasticity, rg_elasticity);
                break;
            case R.id.layout_product2://产品信息
                // Collapses or expands the product section and swaps the arrow icon to match.
                if (layout_product.getVisibility() == View.VISIBLE) {
                    layout_product.setVisibility(View.GONE);
                    ib_product_info.setImageResource(R.mipmap.icon_down2);
                } else {
                    layout_product.setVisibility(View.VISIBLE);
                    ib_product_info.setImageResource(R.mipmap.icon_down1);
                }
                break;
            case R.id.layout_linkman://联系人
                // The contact list and its "add contact" row are shown and hidden together, so new
                // contacts can only be added while the list is expanded.
                if (lv_contacts.getVisibility() == View.VISIBLE) {
                    lv_contacts.setVisibility(View.GONE);
                    ib_linkman.setImageResource(R.mipmap.icon_down2);
                    layout_add_linkman.setVisibility(View.GONE);
                } else {
                    lv_contacts.setVisibility(View.VISIBLE);
                    ib_linkman.setImageResource(R.mipmap.icon_down1);
                    layout_add_linkman.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.layout_add_linkman://新增联系人
                // Appends a blank row; notifyDataSetChanged makes the list show it.
                venderContactsAdapter.addItem(new JsonLinkman());
                venderContactsAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_avatar:
                // Ignores rapid repeat taps so the picture picker is not opened twice.
                if (isDoubleClick(iv_avatar))
                    return;
                Intent intent = new Intent(mInstance, AddPicActivity.class);
                intent.putExtra("data", true);
                intent.putExtra("flag", true);
                // Request code 5 is the same value onActivityResult checks to take the picked
                // picture.
                startActivityForResult(intent, 5);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled; a cancelled pick keeps any
        // earlier picture.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            ArrayList<Local_AddImage> images = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
            if (images != null && images.size() > 0) {
                // Only the first picked image is kept; it is uploaded later on save, not here.
                addimage = images.get(0);
                ImageLoader.getInstance().displayImage("file:///" + images.get(0).getImagePath(), iv_avatar);
            }
        }
    }

    /**
     * Records the chosen position in the adapter, which is where save reads each unit from.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * 0 means no error, 1 a bad phone, 2 a bad email; written while checking contacts and read
     * right after.
     */
    private int validationError = 0;
    /**
     * Picture picked but not yet uploaded; while non-null, every save uploads it first, so a
     * failed upload is retried on the next save.
     */
    private Local_AddImage addimage = null;

    /**
     * Reuses one dialog for the whole screen, updating its message and calling show only when it
     * is not already showing.
     */
    private void createDialog(String title) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            // A touch outside the dialog does not close it, so it stays up until the upload ends.
            mProgressDialog.setCanceledOnTouchOutside(false);

        }
        mProgressDialog.setMessage(title);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    private ProgressDialog mProgressDialog = null;
    /**
     * Created as a field of the activity, so its messages are handled on the main thread and can
     * touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is sent just before the upload starts and only shows the progress dialog.
            if (msg.what == 0) {
                createDialog(getString(R.string.loading_upload_image));
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (flag == 1) {
                    load1();
                } else {
                    load();
                }
            }
        }
    };

    /**
     * Uploads the picked file; on success it stores the returned name, size, url and md5, then
     * hands control back to the handler to send the record.
     */
    private void uploadImage(Local_AddImage image) {
        handler.sendEmptyMessage(0);
        OKHttpUtils.commonUpload(new File(image.getImagePath()), 212, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                // Only code 1 continues the save; any other code shows the message, and the record
                // is not sent.
                if (response.getCode() == 1) {
                    vender.setImageMd5(response.getValue().getMd5());
                    image_name = response.getValue().getName();
                    // Width and height are turned into strings because the record requests send
                    // them as text.
                    image_width = response.getValue().getProps().width + "";
                    imageUrl = response.getValue().getUrl();
                    image_height = response.getValue().props.height + "";
                    Log.e("zzx", "text:" + response.getMessage());
                    handler.sendEmptyMessage(1);
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (mProgressDialog != null) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity goes away so it does not outlive its
        // window, and drops the reference.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Keeps the removed contact in removedContacts so an edit save can send it flagged as deleted. Only
     * load1 sends removedContacts; an add save drops it.
     */
    @Override
    public void deleteContact(List<JsonLinkman> data, int i) {
        // The removed item is kept before the list is rebuilt so load1 can still send it.
        removedContacts.add(data.get(i));
        // Works on a copy so the remaining rows survive the clear below even if data is the
        // adapter's own list.
        List<JsonLinkman> newdata = new ArrayList<JsonLinkman>();
        newdata.addAll(data);
        // Removes by index, not by object, so the right row goes even when two rows hold equal
        // contacts.
        newdata.remove(i);
        venderContactsAdapter.clear();
        venderContactsAdapter.addALl(newdata);

    }
}
