/*
 * Runs the form for creating or editing one UploudCollection record: it fills the form from the
 * launching intent and the stored unit configuration, and saves it back through an add or an edit
 * request. initView decides the mode from the "flag" extra, builds the unit spinners, copies the
 * record into the views and wires the pickers. Each picker (product, tags, image, remark) is a
 * child activity whose result comes back through onActivityResult and is written into the shared
 * collection object and the views. saveData copies the views back into collection, checks the
 * three required fields and shows a progress dialog through the handler. It then uploads a newly
 * picked image first, if there is one, before calling load or loadedit. A server code of 1
 * finishes the screen with RESULT_OK; any other code shows the server message and leaves the form
 * open.
 */
package com.quarobex.lacesecret.module.material.add;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.UploudCollection;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.edit.SelectProductTagActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.remark.RemarkActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddModelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the remark editor, matched in onActivityResult; the remark text comes back
     * under the "data" extra.
     */
    public static final int REQUESTCODE_REMARK = 7;
    ImageView iv_delete;
    private ImageButton ib_elasticity;
    private ImageButton ib_category;
    private RadioGroup rg_category;
    private RadioGroup rg_elasticity;
    private RelativeLayout layout_2;
    private EditText product_pname, cname;
    private TextView product_inventory;
    private TextView product_chart;
    private TextView product_type;
    private TextView product_notes;
    private TextView product_elasticity;
    private TextView product_gram_weight_unit;
    private EditText product_weight, product_height, product_width, product_material, product_mtype, product_product_price, product_freeheight, product_gram_weight;
    EditText product_cloth_price;
    private Spinner spinner_weight_unit;
    private Spinner spinner_hight_unit;
    private Spinner spinner_width_unit;
    private Spinner spinner_price_unit1;
    private Spinner spinner_product_cloth_unit;
    private Spinner spinner_freehight_unit;
    private Spinner spinner_inventory_unit;
    private SpinnerAdapter spinner_weight_unit_adapter;
    private SpinnerAdapter spinner_hight_unit_adapter;
    private SpinnerAdapter spinner_width_unit_adapter;
    private SpinnerAdapter spinner_price_unit_adapter1;
    private SpinnerAdapter spinner_product_cloth_unit_adapter;
    private SpinnerAdapter spinner_freehight_unit_adapter;
    private SpinnerAdapter spinner_inventory_unit_adapter;
    private TextView tv_width_unit, tv_hight_unit, tv_price_unit, tv_price_unit1, tv_freehight_unit, tv_weight_unit, tv_inventory_unit;
    private Local_AddImage addimage;
    private ImageView image1;
    /**
     * Mode switch read from the intent: 1 means edit an existing record, any other value (0 when
     * the extra is absent) means add a new one; it also picks loadedit over load when saving.
     */
    private int flag;
    /**
     * The record this screen edits; the intent's record in edit mode, a fresh one otherwise.
     * Pickers write into it directly and saveData overwrites its form fields just before sending.
     */
    private UploudCollection collection;
    /**
     * image_name, image_width and image_height stay empty until an upload succeeds and are then
     * passed to both add and edit requests; product_type_text holds the category code "1" to "4"
     * set by rgListener.
     */
    private String image_md5old = "", image_name = "", image_width = "", image_height = "", product_type_text = "", product_notes_text = "";
    TopBar topBar;
    /**
     * Created lazily by createDialog and reused; onDestroy clears it so later handler messages
     * skip dismissing.
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * Unit lists from the stored configuration; null when SPUtil holds no unit, which skips all
     * spinner and form setup in initView.
     */
    private ValueIndex.CollectionUnit unit;
    /**
     * Request codes for the product and tag pickers; the image picker uses the literal 5 and the
     * remark editor REQUESTCODE_REMARK, and all four must stay distinct for onActivityResult to
     * route them.
     */
    private final int REQUEST_CHOOSE_PRODUCT = 1;
    private final int REQUEST_CHOOSE_TAG = 2;
    TextView product_model;
    RecyclerView tag_recyclerView;
    LinearLayout ll_tag;
    LableAdapter lableAdapter;
    TextView tv_product_cloth_unit;

    /**
     * Optional product link passed by the caller; when productId is non-empty it replaces the
     * record's own product name and id in initView.
     */
    private String productId, productName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_model;
    }

    @Override
    protected void initVariable() {
        // Both extras may be null when the caller does not pass them; StringUtils.isEmpty is used
        // later to test productId.
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An absent "flag" extra reads as 0, so a plain launch opens the add mode with a new
        // record.
        flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            collection = (UploudCollection) intent.getSerializableExtra("data");
            topBar.setText(getString(R.string.edit_modle1));
        } else {
            collection = new UploudCollection();
            topBar.setText(getString(R.string.add_modle1));
        }
        // getUnit is called twice; only its collection part is kept, and a null result leaves unit
        // null.
        if (SPUtil.getInstance().getUnit() != null) {
            unit = SPUtil.getInstance().getUnit().getCollection();
        }

        // The save action in the top bar is the only path into saveData.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Repeated taps on the top bar are dropped here so a slow request is not sent
                // twice.
                if (isDoubleClick(topBar)) {
                    return;
                }
                saveData();
            }
        });

        image1 = (ImageView) findViewById(R.id.image1);
        ib_category = (ImageButton) findViewById(R.id.ib_category);
        ib_elasticity = (ImageButton) findViewById(R.id.ib_elasticity);
        layout_2 = (RelativeLayout) findViewById(R.id.layout_2);
        product_pname = (EditText) findViewById(R.id.product_pname);
        product_type = (TextView) findViewById(R.id.product_type);
        product_width = (EditText) findViewById(R.id.product_width);
        product_height = (EditText) findViewById(R.id.product_height);
        product_gram_weight = (EditText) findViewById(R.id.product_gram_weight1);
        product_gram_weight_unit = (TextView) findViewById(R.id.product_gram_weight_unit1);
        product_elasticity = (TextView) findViewById(R.id.product_elasticity);
        product_material = (EditText) findViewById(R.id.product_material);
        product_product_price = (EditText) findViewById(R.id.product_product_price);
        product_inventory = (TextView) findViewById(R.id.product_inventory);
        product_freeheight = (EditText) findViewById(R.id.product_freeheight);
        product_weight = (EditText) findViewById(R.id.product_weight);
        product_mtype = (EditText) findViewById(R.id.product_mtype);
        product_notes = (TextView) findViewById(R.id.product_notes);
        product_chart = (TextView) findViewById(R.id.product_chart);
        cname = (EditText) findViewById(R.id.product_factory);

        ib_category.setOnClickListener(this);
        ib_elasticity.setOnClickListener(this);
        product_notes.setOnClickListener(this);
        layout_2.setOnClickListener(this);

        rg_category = (RadioGroup) findViewById(R.id.rg_category);
        rg_elasticity = (RadioGroup) findViewById(R.id.rg_elasticity);

        rg_category.setOnCheckedChangeListener(rgListener);
        rg_elasticity.setOnCheckedChangeListener(rgListener);

        // Opens the product chooser limited to one product; the result arrives under
        // REQUEST_CHOOSE_PRODUCT and only its first item is used.
        product_model.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, ChooseProductActivity.class);
                intent.putExtra("max_num", 1);
                intent.putExtra("screening", 1);
                startActivityForResult(intent, REQUEST_CHOOSE_PRODUCT);
            }
        });
        // Clears the linked product from both the record and the label; the next save sends an
        // empty product name and id.
        iv_delete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                collection.setProduct_pname("");
                product_model.setText("");
                collection.setProduct_pnameId("");
            }
        });

        spinner_weight_unit = (Spinner) findViewById(R.id.spinner_weight_unit);
        spinner_freehight_unit = (Spinner) findViewById(R.id.spinner_freehight_unit);
        spinner_inventory_unit = (Spinner) findViewById(R.id.spinner_inventory_unit);
        spinner_hight_unit = (Spinner) findViewById(R.id.spinner_hight_unit);
        spinner_width_unit = (Spinner) findViewById(R.id.spinner_width_unit);
        spinner_product_cloth_unit = (Spinner) findViewById(R.id.spinner_product_cloth_unit);
        spinner_price_unit1 = (Spinner) findViewById(R.id.spinner_product_price_unit);

        tv_price_unit1 = (TextView) findViewById(R.id.tv_product_price_unit);
        tv_weight_unit = (TextView) findViewById(R.id.tv_weight_unit);
        tv_freehight_unit = (TextView) findViewById(R.id.tv_pull_height_unit);
        tv_inventory_unit = (TextView) findViewById(R.id.tv_inventory_unit);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
        tv_hight_unit = (TextView) findViewById(R.id.tv_hight_unit);
        tv_width_unit = (TextView) findViewById(R.id.tv_width_unit);

        // Everything from here to the end of initView runs only with a stored unit configuration,
        // including filling the form from collection and wiring the tag pickers.
        if (unit != null) {
            spinner_price_unit_adapter1 = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> list = new ArrayList<>();
            // Each spinner entry carries the unit's key and display value; saveData later stores
            // the adapter's id, not the shown text.
            for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_price_unit().get(i).getKey(),
                        unit.getCollection_price_unit().get(i).getValue());
                list.add(spinner_item);
            }
            spinner_price_unit_adapter1.setDatas(list);
            spinner_price_unit1.setAdapter(spinner_price_unit_adapter1);
            // The loop does not stop at the first default, so the last entry marked isDef wins;
            // with defaults at indexes 1 and 3 the spinner ends on 3.
            for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                if (unit.getCollection_price_unit().get(i).isDef()) {
                    spinner_price_unit1.setSelection(i);
                }
            }
            // With a single unit there is nothing to choose, so a plain label shows that unit's
            // value in place of the spinner; the hidden spinner still holds index 0 for saving.
            if (unit.getCollection_price_unit().size() == 1) {
                spinner_price_unit1.setVisibility(View.GONE);
                tv_price_unit1.setVisibility(View.VISIBLE);
                tv_price_unit1.setText(unit.getCollection_price_unit().get(0).getValue());
            } else {
                spinner_price_unit1.setVisibility(View.VISIBLE);
                tv_price_unit1.setVisibility(View.GONE);
            }


            // The cloth price spinner reuses the price unit list, so both price fields offer the
            // same keys.
            spinner_product_cloth_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> cloth_price_units = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_price_unit().get(i).getKey(),
                        unit.getCollection_price_unit().get(i).getValue());
                cloth_price_units.add(spinner_item);
            }
            spinner_product_cloth_unit_adapter.setDatas(cloth_price_units);
            spinner_product_cloth_unit.setAdapter(spinner_product_cloth_unit_adapter);
            for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                if (unit.getCollection_price_unit().get(i).isDef()) {
                    spinner_product_cloth_unit.setSelection(i);
                }
            }
            if (unit.getCollection_price_unit().size() == 1) {
                spinner_product_cloth_unit.setVisibility(View.GONE);
                tv_product_cloth_unit.setVisibility(View.VISIBLE);
                tv_product_cloth_unit.setText(unit.getCollection_price_unit().get(0).getValue());
            } else {
                spinner_product_cloth_unit.setVisibility(View.VISIBLE);
                tv_product_cloth_unit.setVisibility(View.GONE);
            }


            spinner_weight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> list1 = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_weight_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_weight_unit().get(i).getKey(),
                        unit.getCollection_weight_unit().get(i).getValue());
                list1.add(spinner_item);
            }
            spinner_weight_unit_adapter.setDatas(list1);
            spinner_weight_unit.setAdapter(spinner_weight_unit_adapter);
            for (int i = 0; i < unit.getCollection_weight_unit().size(); i++) {
                if (unit.getCollection_weight_unit().get(i).isDef()) {
                    spinner_weight_unit.setSelection(i);
                }
            }
            if (unit.getCollection_weight_unit().size() == 1) {
                spinner_weight_unit.setVisibility(View.GONE);
                tv_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setText(unit.getCollection_weight_unit().get(0).getValue());
            } else {
                spinner_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setVisibility(View.GONE);
            }


            spinner_freehight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> freeheights = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_freeheight_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_freeheight_unit().get(i).getKey(),
                        unit.getCollection_freeheight_unit().get(i).getValue());
                freeheights.add(spinner_item);
            }
            spinner_freehight_unit_adapter.setDatas(freeheights);
            spinner_freehight_unit.setAdapter(spinner_freehight_unit_adapter);
            for (int i = 0; i < unit.getCollection_freeheight_unit().size(); i++) {
                if (unit.getCollection_freeheight_unit().get(i).isDef()) {
                    spinner_freehight_unit.setSelection(i);
                }
            }
            if (unit.getCollection_freeheight_unit().size() == 1) {
                spinner_freehight_unit.setVisibility(View.GONE);
                tv_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setText(unit.getCollection_freeheight_unit().get(0).getValue());
            } else {
                spinner_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setVisibility(View.GONE);
            }


            spinner_inventory_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> inventorys = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_inventory_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_inventory_unit().get(i).getKey(),
                        unit.getCollection_inventory_unit().get(i).getValue());
                inventorys.add(spinner_item);
            }
            spinner_inventory_unit_adapter.setDatas(inventorys);
            spinner_inventory_unit.setAdapter(spinner_inventory_unit_adapter);
            for (int i = 0; i < unit.getCollection_inventory_unit().size(); i++) {
                if (unit.getCollection_inventory_unit().get(i).isDef()) {
                    spinner_inventory_unit.setSelection(i);
                }
            }
            if (unit.getCollection_inventory_unit().size() == 1) {
                spinner_inventory_unit.setVisibility(View.GONE);
                tv_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setText(unit.getCollection_inventory_unit().get(0).getValue());
            } else {
                spinner_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setVisibility(View.GONE);
            }


            spinner_hight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> hight = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_height_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_height_unit().get(i).getKey(),
                        unit.getCollection_height_unit().get(i).getValue());
                hight.add(spinner_item);
            }
            spinner_hight_unit_adapter.setDatas(hight);
            spinner_hight_unit.setAdapter(spinner_hight_unit_adapter);

            for (int i = 0; i < unit.getCollection_height_unit().size(); i++) {
                if (unit.getCollection_height_unit().get(i).isDef()) {
                    spinner_hight_unit.setSelection(i);
                }
            }
            if (unit.getCollection_height_unit().size() == 1) {
                spinner_hight_unit.setVisibility(View.GONE);
                tv_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setText(unit.getCollection_height_unit().get(0).getValue());
            } else {
                spinner_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setVisibility(View.GONE);
            }


            spinner_width_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> width = new ArrayList<>();
            for (int i = 0; i < unit.getCollection_width_unit().size(); i++) {
                Spinner_Item spinner_item = new Spinner_Item(unit.getCollection_width_unit().get(i).getKey(),
                        unit.getCollection_width_unit().get(i).getValue());
                width.add(spinner_item);
            }
            spinner_width_unit_adapter.setDatas(width);
            spinner_width_unit.setAdapter(spinner_width_unit_adapter);

            for (int i = 0; i < unit.getCollection_width_unit().size(); i++) {
                if (unit.getCollection_width_unit().get(i).isDef()) {
                    spinner_width_unit.setSelection(i);
                }
            }
            if (unit.getCollection_width_unit().size() == 1) {
                spinner_width_unit.setVisibility(View.GONE);

                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setText(unit.getCollection_width_unit().get(0).getValue());
            } else {
                spinner_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setVisibility(View.GONE);
            }


            // One shared listener serves all seven spinners; it tells the adapter which position
            // is current.
            spinner_width_unit.setOnItemSelectedListener(listener);
            spinner_hight_unit.setOnItemSelectedListener(listener);
            spinner_price_unit1.setOnItemSelectedListener(listener);
            spinner_weight_unit.setOnItemSelectedListener(listener);
            spinner_freehight_unit.setOnItemSelectedListener(listener);
            spinner_inventory_unit.setOnItemSelectedListener(listener);
            spinner_product_cloth_unit.setOnItemSelectedListener(listener);

            // In edit mode the stored unit keys override the defaults chosen above; a key that
            // matches no entry leaves the default in place, and a key found twice selects the
            // later index.
            if (flag == 1) {
                for (int i = 0; i < unit.getCollection_weight_unit().size(); i++) {
                    if (unit.getCollection_weight_unit().get(i).getKey().equals(collection.getCollection_weight_unit())) {
                        spinner_weight_unit.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_freeheight_unit().size(); i++) {
                    if (unit.getCollection_freeheight_unit().get(i).getKey().equals(collection.getCollection_freeheight_unit())) {
                        spinner_freehight_unit.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_inventory_unit().size(); i++) {
                    if (unit.getCollection_inventory_unit().get(i).getKey().equals(collection.getCollection_inventory_unit())) {
                        spinner_inventory_unit.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                    if (unit.getCollection_price_unit().get(i).getKey().equals(collection.getProduct_product_price_unit())) {
                        spinner_price_unit1.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_price_unit().size(); i++) {
                    if (unit.getCollection_price_unit().get(i).getKey().equals(collection.getProduct_cloth_price_unit())) {
                        spinner_product_cloth_unit.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_height_unit().size(); i++) {
                    if (unit.getCollection_height_unit().get(i).getKey().equals(collection.getCollection_height_unit())) {
                        spinner_hight_unit.setSelection(i);
                    }
                }

                for (int i = 0; i < unit.getCollection_width_unit().size(); i++) {
                    if (unit.getCollection_width_unit().get(i).getKey().equals(collection.getCollection_width_unit())) {
                        spinner_width_unit.setSelection(i);
                    }
                }
            }

            // A server preview is shown only when the record has one; product_chart is the
            // placeholder hidden once any image is shown.
            if (!StringUtils.isEmpty(collection.getCollectionImagePreviewUrl())) {
                ImageLoader.getInstance().displayImage(collection.getCollectionImagePreviewUrl(), image1, ImageOptionsUtils.product);
                product_chart.setVisibility(View.GONE);
            }


            // Text fields are copied from collection in both modes; in add mode the new record's
            // getters supply the initial values.
            product_pname.setText(collection.getCollection_pname());

            // The stored category code is turned into a radio child index by subtracting one, so
            // "3" checks the third button, and checking it fires rgListener, which sets
            // product_type_text and the category label again.
            product_type_text = collection.getCollection_type();
            if (product_type_text != null) {
                ((RadioButton) rg_category.getChildAt(Integer.parseInt(product_type_text) - 1)).setChecked(true);
            }
            cname.setText(collection.getCollection_cname());
            product_notes.setText(collection.getCollection_notes());
            product_inventory.setText(collection.getCollection_inventory());
            product_material.setText(collection.getCollection_material());
            product_mtype.setText(collection.getCollection_mtype());
            // Only the two exact literal strings check a button, the first selecting child 0 and
            // the second child 1; any other value is still shown as text below with no button
            // checked.
            if (collection.getCollection_elasticity() != null) {
                if ("有弹".equals(collection.getCollection_elasticity())) {
                    ((RadioButton) rg_elasticity.getChildAt(0)).setChecked(true);
                } else if ("无弹".equals(collection.getCollection_elasticity())) {
                    ((RadioButton) rg_elasticity.getChildAt(1)).setChecked(true);
                }
            }
            product_elasticity.setText(collection.getCollection_elasticity());
            product_width.setText(collection.getCollection_width());
            product_gram_weight.setText(collection.getCollection_gram_weight());
            product_height.setText(collection.getCollection_height());
            product_freeheight.setText(collection.getCollection_freeheight());
            product_weight.setText(collection.getCollection_weight());
            product_product_price.setText(collection.getProduct_product_price());
            product_cloth_price.setText(collection.getProduct_cloth_price());

            // A product passed by the caller wins over the one stored in the record, and only its
            // id is written into collection here; the name is written at save time only if the
            // chooser or delete button changes it.
            if (!StringUtils.isEmpty(productId)) {
                product_model.setText(productName);
                collection.setProduct_pnameId(productId);

            } else {
                product_model.setText(collection.getProduct_pname());
            }


            // The adapter is given the record's own tag list when it has one, otherwise an empty
            // list, so the row is never built on null.
            if (!ListUtils.isEmpty(collection.getTags())) {
                lableAdapter = new LableAdapter(mInstance, collection.getTags());
            } else {
                lableAdapter = new LableAdapter(mInstance, new ArrayList<TransactionDataSimple.TagsBean>());
            }
            tag_recyclerView.setLayoutManager(new LinearLayoutManager(mInstance, LinearLayoutManager.HORIZONTAL, false));
            tag_recyclerView.setAdapter(lableAdapter);
            // Tapping any tag opens the favorite tag list with the current tags pre-checked; the
            // tapped position is not used.
            lableAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //跳入tag选择页
                    List<TagFavoriteModel> tagFavoriteModels = new ArrayList<>();
                    if (!ListUtils.isEmpty(collection.getTags())) {
                        for (TransactionDataSimple.TagsBean bean : collection.getTags()) {
                            TagFavoriteModel model = new TagFavoriteModel();
                            model.check = true;
                            model.tag_id = bean.tag_id;
                            model.tag_title = bean.tag_title;
                            model.tagImageListUrl = bean.tagImageListUrl;
                            tagFavoriteModels.add(model);
                        }
                    }

                    Intent intent = new Intent(mInstance, FavoriteTagListActivity.class);
                    // Both tag pickers are capped at eight tags and return on the same request
                    // code, so onActivityResult handles them alike.
                    intent.putExtra("EXTRA_MAX_NUM", 8);
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<Parcelable>(tagFavoriteModels));
                    intent.putExtra("tag_category", "4");
                    startActivityForResult(intent, REQUEST_CHOOSE_TAG);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Tapping the tag row opens the product tag selector, passing current tags under a
            // different extra key than the favorite list uses.
            ll_tag.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mInstance, SelectProductTagActivity.class);
                    intent.putExtra("isCustomer", false);
                    intent.putExtra("EXTRA_MAX_NUM", 8);
                    List<TagFavoriteModel> tagFavoriteModels = new ArrayList<>();
                    if (!ListUtils.isEmpty(collection.getTags())) {
                        for (TransactionDataSimple.TagsBean bean : collection.getTags()) {
                            TagFavoriteModel model = new TagFavoriteModel();
                            model.check = true;
                            model.tag_id = bean.tag_id;
                            model.tag_title = bean.tag_title;
                            model.tagImageListUrl = bean.tagImageListUrl;
                            tagFavoriteModels.add(model);
                        }
                    }
                    intent.putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<Parcelable>(tagFavoriteModels));
                    startActivityForResult(intent, REQUEST_CHOOSE_TAG);
                }
            });
        }
    }

    /**
     * Copies every field back into collection first, so the record holds the user's input even
     * when the checks below fail.
     */
    private void saveData() {
        collection.setCollection_pname(product_pname.getText().toString());
        collection.setCollection_type(product_type_text);
        collection.setProduct_product_price(product_product_price.getText().toString());
        collection.setProduct_cloth_price(product_cloth_price.getText().toString());
        collection.setCollection_cname(cname.getText().toString());
        collection.setCollection_notes(product_notes.getText().toString());
        collection.setCollection_inventory(product_inventory.getText().toString());
        collection.setCollection_material(product_material.getText().toString());
        collection.setCollection_mtype(product_mtype.getText().toString());
        collection.setCollection_elasticity(product_elasticity.getText().toString());
        collection.setCollection_width(product_width.getText().toString());
        collection.setCollection_height(product_height.getText().toString());
        collection.setCollection_freeheight(product_freeheight.getText().toString());
        collection.setCollection_weight(product_weight.getText().toString());
        collection.setCollection_gram_weight(product_gram_weight.getText().toString());
        // Unit ids are read only when the spinner adapters exist, which is exactly when unit was
        // non-null in initView.
        if (unit != null) {
            collection.setCollection_freeheight_unit(spinner_freehight_unit_adapter.getSpinnnerId());
            collection.setCollection_height_unit(spinner_hight_unit_adapter.getSpinnnerId());
            collection.setCollection_inventory_unit(spinner_inventory_unit_adapter.getSpinnnerId());
            collection.setProduct_product_price_unit(spinner_price_unit_adapter1.getSpinnnerId());
            collection.setCollection_weight_unit(spinner_weight_unit_adapter.getSpinnnerId());
            collection.setCollection_width_unit(spinner_width_unit_adapter.getSpinnnerId());
            collection.setProduct_cloth_price_unit(spinner_product_cloth_unit_adapter.getSpinnnerId());
        }
        // The gram weight unit is always sent as this fixed value; no spinner backs it.
        collection.setCollection_gram_weight_unit("g/m2");
        // Name, category and factory are the required fields; the same test is repeated in load
        // and loadedit.
        if (!StringUtils.isEmpty(collection.getCollection_pname()) && !StringUtils.isEmpty(collection.getCollection_type())
                && !StringUtils.isEmpty(collection.getCollection_cname())) {
            // Message 0 shows the progress dialog before any request; later paths send 1 to close
            // it.
            handler.sendEmptyMessage(0);
            // A picked image is uploaded first and the save request starts from the upload
            // callback; without one the save request goes out now.
            if (addimage != null) {
                uploadImage(addimage);
            } else {
                if (flag == 1) {
                    loadedit();
                }else {
                    load();
                }
            }
        } else {
            // Only the first missing field is reported, in the order name, category, factory.
            if (StringUtils.isEmpty(collection.getCollection_pname())) {
                ToastUtil.showToastTest("请填写型号");
            } else if (StringUtils.isEmpty(collection.getCollection_type())) {
                ToastUtil.showToastTest("请选择类别");
            } else if (StringUtils.isEmpty(collection.getCollection_cname())) {
                ToastUtil.showToastTest("请填写厂家");
            }
        }
    }

    /**
     * Sends the new record with the uploaded image's name and size; success closes the screen with
     * RESULT_OK so the caller can refresh.
     */
    private void load() {
        if (!StringUtils.isEmpty(collection.getCollection_pname()) && !StringUtils.isEmpty(collection.getCollection_type())
                && !StringUtils.isEmpty(collection.getCollection_cname())) {
            // image_name, image_height and image_width are empty strings when no image was
            // uploaded in this session.
            OKHttpUtils.modle_add(collection, image_name, image_height, image_width, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);

                }

                // onAfter sends message 1, so the dialog closes whether the request succeeds or
                // fails.
                @Override
                public void onAfter() {
                    super.onAfter();
                    handler.sendEmptyMessage(1);
                }

                // Only code 1 counts as success; any other code keeps the form open and shows the
                // server's message.
                @Override
                public void onResponse(BaseJson<ValueShopProductDetail, ?> response) {
                    if (response.getCode() == 1) {
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        } else {
            ToastUtil.showToastTest(getResources().getString(R.string.incomplete_info));
        }
    }

    /**
     * Same flow as load but calls the edit endpoint; chosen when flag is 1.
     */
    private void loadedit() {
        if (!StringUtils.isEmpty(collection.getCollection_pname()) && !StringUtils.isEmpty(collection.getCollection_type())
                && !StringUtils.isEmpty(collection.getCollection_cname())) {
            OKHttpUtils.modle_edit(collection, image_name, image_height, image_width, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);

                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onResponse(BaseJson<ValueShopProductDetail, ?> response) {
                    if (response.getCode() == 1) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        } else {
            // Unlike load, the incomplete case here also sends message 1, closing the dialog that
            // saveData opened.
            ToastUtil.showToastTest("信息填写不完全");
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Records the chosen position on the spinner's own adapter; this is the only place the
     * activity updates adapter state before saveData reads getSpinnnerId.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SpinnerAdapter adapten = (SpinnerAdapter) parent.getAdapter();
            adapten.setCurPostions(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Routes dialog show and hide through the main thread: what 0 shows the loading dialog and
     * every other value dismisses it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any value other than 0, not just 1, dismisses the dialog.
            switch (msg.what) {
                case 0:
                    createDialog(getString(com.chad.library.R.string.loading));
                    break;
                default:
                    if (mProgressDialog != null) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    break;
            }
        }
    };


    /**
     * Each picker writes its result into collection and the views; the record is only sent when
     * the user saves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing, whichever request they belong to.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_PRODUCT:
                if (data != null) {
                    // The chooser returns a list; only the first product's name and id are kept,
                    // matching the max_num of 1 sent when it was opened.
                    ArrayList<ValueProductDetail> product = (ArrayList<ValueProductDetail>) data.getSerializableExtra("data");
                    collection.setProduct_pname(product.get(0).getItemName());
                    product_model.setText(collection.getProduct_pname());
                    collection.setProduct_pnameId(product.get(0).getItemId());
                }

                break;
            case REQUEST_CHOOSE_TAG:
                if (data != null) {
                    // Both tag pickers return their choice under "selectTags" as TagModel items,
                    // which are converted to the record's TagsBean type.
                    List<TagModel> selectedService = data.getParcelableArrayListExtra("selectTags");
                    ArrayList<TransactionDataSimple.TagsBean> selectTags = new ArrayList<>();
                    // collection is pointed at the new, still empty list before filling, then set
                    // again after the loop.
                    collection.setTags(selectTags);
                    if (!ListUtils.isEmpty(selectedService)) {
                        for (TagModel model : selectedService) {
                            TransactionDataSimple.TagsBean bean = new TransactionDataSimple.TagsBean();
                            bean.tag_id = model.tag_id;
                            bean.tag_title = model.tag_title;
                            bean.tagImageListUrl = model.tagImageListUrl;
                            selectTags.add(bean);
                        }
                        collection.setTags(selectTags);
                        lableAdapter.refreshData(selectTags);
                    } else {
                        // An empty choice stores null on the record but refreshes the adapter with
                        // an empty list, so the tag row clears without holding null.
                        collection.setTags(null);
                        lableAdapter.refreshData(selectTags);
                    }
                }
                break;
            // Result of the image picker started with request code 5 from onClick; an empty or
            // missing list keeps the current image.
            case 5:
                ArrayList<Local_AddImage> addimages = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                if (addimages == null || addimages.size() <= 0) {
                    return;
                }

                addimage = addimages.get(0);
                // The local path is prefixed with a file scheme so ImageLoader reads it from disk;
                // the upload waits until save.
                ImageLoader.getInstance().displayImage("file:///" + addimage.getImagePath(), image1, ImageOptionsUtils.product);
                product_chart.setVisibility(View.GONE);
                break;
            // The remark editor returns the edited text under "data"; it is shown in
            // product_notes, which saveData reads.
            case REQUESTCODE_REMARK:
                if (data != null) {
                    String notes = data.getStringExtra("data");
                    product_notes_text = notes;
                    product_notes.setText(notes);
                }

                break;
        }
    }

    /**
     * Reuses one dialog across saves: it is built once, its message updated and shown only if not
     * already visible.
     */
    private void createDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Uploads the picked image, then saves the record; the image's name, size and md5 must be set
     * before load or loadedit builds the request.
     */
    private void uploadImage(final Local_AddImage addimage1) {
        // An image already uploaded by an earlier save attempt is not sent again, so a retry after
        // a failed save goes straight to the save request.
        if (addimage1.isLoad()) {
            handler.sendEmptyMessage(1);
            if (flag == 1) {
                loadedit();
            }
            else {
                load();
            }
            return;
        }
        File file = new File(addimage1.getImagePath());
        // Uploads the image file; the result's md5 goes into collection and its name and size into
        // the image fields.
        OKHttpUtils.commonUpload(file, 211, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            // Closes the dialog when the upload ends, whatever the outcome, so a failed upload
            // leaves no dialog showing.
            @Override
            public void onAfter() {
                super.onAfter();
                if (mProgressDialog != null) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> response) {
                // On success the dialog is closed before load or loadedit starts; those requests
                // do not reopen it.
                if (response.getCode() == 1) {
                    // Marks the image as uploaded so a later retry skips the upload at the top of
                    // this method.
                    addimage1.setIsLoad(true);
                    CommonUploadResult value = response.getValue();
                    collection.setImageMd5(value.getMd5());
                    image_name = value.getName();
                    // Width and height are stored as strings by concatenating with an empty
                    // string, e.g. 800 becomes "800".
                    image_width = value.props.width + "";
                    image_height = value.props.height + "";
                    product_chart.setVisibility(View.GONE);
                    handler.sendEmptyMessage(1);
                    if (flag == 1) {
                        loadedit();
                    }
                    else {
                        load();
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }


    /**
     * Flips the button's selected state and toggles the group's visibility; both branches toggle
     * the same way, so each click shows or hides the group.
     */
    private void showRadioGroup(ImageButton imageButton, RadioGroup radioGroup) {
        imageButton.setSelected(!imageButton.isSelected());
        if (imageButton.isSelected()) {
            showRadioGroup(radioGroup);
        } else {
            showRadioGroup(radioGroup);
        }
    }

    /**
     * Toggles between VISIBLE and GONE; an INVISIBLE group is made VISIBLE.
     */
    private void showRadioGroup(RadioGroup radioGroup) {
        if (radioGroup.getVisibility() == View.VISIBLE) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler for the category and elasticity toggles, the remark field and the image area,
     * registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_category:
                showRadioGroup(ib_category, rg_category);
                break;
            case R.id.ib_elasticity:
                showRadioGroup(ib_elasticity, rg_elasticity);
                break;
            case R.id.product_notes:
                Intent intent = new Intent(mInstance, RemarkActivity.class);
                intent.putExtra("data", product_notes.getText().toString());
                startActivityForResult(intent, REQUESTCODE_REMARK);
                break;
            case R.id.layout_2:
                Intent intent3 = new Intent(mInstance, AddPicActivity.class);
                intent3.putExtra("data", true);
                intent3.putExtra("flag", true);
                // Request code 5 is matched in onActivityResult to read the picked image.
                startActivityForResult(intent3, 5);

                break;

        }
    }

    /**
     * Shows each tag as a round image with its title in the horizontal tag row.
     */
    class LableAdapter extends CommonAdapter<TransactionDataSimple.TagsBean> {

        public LableAdapter(Context context, List<TransactionDataSimple.TagsBean> data) {
            super(context, R.layout.item_transaction_data_lable, data);
        }

        /**
         * The tag's image URL is passed straight to ImageLoader with round options, and its title
         * is written to the name view.
         */
        @Override
        protected void convert(ViewHolder holder, TransactionDataSimple.TagsBean tagsBean, int position) {
            ImageView tvUserIcon = holder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(tagsBean.tagImageListUrl, tvUserIcon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName, tagsBean.tag_title);
        }
    }

    /**
     * Shared by both radio groups; category buttons set both the code and its label, elasticity
     * buttons set only the label.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton radioButton = ((RadioButton) group.findViewById(checkedId));
            String checkedName = radioButton.getText().toString();
            // Button ids map to codes: rb_category_1 stores "1", up to rb_category_4 storing "4",
            // the reverse of the index mapping in initView.
            switch (checkedId) {
                case R.id.rb_category_1:
                    product_type_text = "1";
                    product_type.setText(checkedName);
                    break;
                case R.id.rb_category_2:
                    product_type_text = "2";
                    product_type.setText(checkedName);
                    break;
                case R.id.rb_category_3:
                    product_type_text = "3";
                    product_type.setText(checkedName);
                    break;
                case R.id.rb_category_4:
                    product_type_text = "4";
                    product_type.setText(checkedName);
                    break;
                // Both elasticity buttons copy their own text, so saveData sends the button's
                // label as the elasticity value.
                case R.id.rb_elasticity_1:
                case R.id.rb_elasticity_2:
                    product_elasticity.setText(checkedName);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The dialog is closed if it is showing. Dropping the dialog reference makes the handler's
     * null check skip dismissing after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }
}
