/*
 * Runs the screen that creates one product record. It collects typed fields, unit choices from
 * spinners, category, elasticity and status from radio groups, and tags, remarks and a cabinet
 * returned by other screens. It also takes a main product image and a detail image, both picked in
 * other activities. When the user saves, pending local images go into list1 and each is uploaded.
 * Each successful upload raises count and posts message 1 to the handler, and once count equals
 * list1's size saveData checks the required fields and posts everything in one add request. Images
 * must finish uploading before saveData runs, because the required-image check depends on
 * product_image_id, which only an upload response sets, or on a crop md5 returned by the picker.
 */
package com.quarobex.lacesecret.module.product_library.add;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacesecret.adapter.CompanyTagAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.AddBackground.AddBackgroundActivity;
import com.quarobex.lacesecret.module.product_library.backgroundmodel.BackgroundModelActivity;
import com.quarobex.lacesecret.module.product_library.confidential.ConfidentialListActivity;
import com.quarobex.lacesecret.module.product_library.edit.EditProductActivity;
import com.quarobex.lacesecret.module.product_library.webImageCut.ImageWebviewActivity;
import com.quarobex.lacesecret.module.remark.RemarkActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.utils.BackgroundUtil;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.R;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品添加
 */
public class AddProductActivity extends BaseActivity implements View.OnClickListener {


    private static final String IMAGE_FILE_NAME = "avatarImage.png";

    /**
     * Each button opens or closes the radio group of the same name below it. A click flips the
     * button's selected state and the group's visibility together.
     */
    private ImageButton ib_category, ib_elasticity, ib_status;

    /**
     * The three groups share rgListener, which turns the checked button into the matching *_text
     * value sent on save.
     */
    private RadioGroup rg_category, rg_elasticity, rg_status;

    /**
     * Shows the main product image and is the click target that opens a picker. Which picker opens
     * depends on the stored shear setting and on the template flag.
     */
    private ImageView layout_1;

    /**
     * Shows the detail image. Clicking it opens the album picker with picture_flag set to C_FLAG.
     */
    private ImageView layout_2;

    /**
     * width/width1 and height/height1 are pairs that listeners in initView keep in step. saveData
     * reads only product_width and product_height, and reads product_gram_weight1 for the gram
     * weight.
     */
    private EditText product_pname, product_price, product_width1, product_width, product_height1, product_height, product_gram_weight1, product_product_price, product_inventory, product_freeheight, product_weight, product_mtype;

    /**
     * These show choices made elsewhere: notes and notes1 come back from RemarkActivity, type,
     * elasticity and state come from the radio groups, and cabinet comes from the cabinet list.
     * product_tag_ids only switches its hint as tags are chosen or cleared.
     */
    private TextView product_type, product_elasticity, product_state, product_notes, product_notes1,product_chart, product_tag_ids, product_cabinet;

    private EditText product_material, product_cloth_price;

    /**
     * Request codes sent to startActivityForResult. They share one switch in onActivityResult with
     * code 8 (image pickers), code 5 (tag list) and the two remark codes, so each value must be
     * different from the rest.
     */
    private final int REQUEST_ADDBACKGROUND = 16;

    private final int REQUEST_BACKGROUND_EXAMPLE = 17;
    private final int REQUEST_CABINET = 18;
    private final int REQUEST_WATERMARK = 19;

    /**
     * A horizontal list of the chosen tags. Clicking it reopens the tag picker, just as the tag
     * row does.
     */
    private RecyclerView recyclerView;

    /**
     * ll_cabinet opens the cabinet list. ll_inventory_unit is hidden as soon as initView runs.
     */
    private LinearLayout layout_cabinet, ll_cabinet, ll_inventory_unit;

    private ImageView wm_delete;
    private View v_view;

    private TextView product_watermark;

    private TextView iv_picture;

    private TextView tv_save;

    TopBar topBar;

    /**
     * Records which image slot the last picker was opened for: P_FLAG for the main image or C_FLAG
     * for the detail image. Every picker returns with request code 8, so onActivityResult decides
     * from this value where the result goes.
     */
    private int picture_flag = 0;

    /**
     * Set from the md5 in the main image's upload response.
     */
    private String image_md5old = "";

    private ImageView iv_delete;

    private String product_image;

    /**
     * Path returned by AddBackgroundActivity. saveData sends only its last path segment, and only
     * when template_number is not empty.
     */
    private String imageUp;

    /**
     * Background path returned by AddBackgroundActivity. It is reduced to its last path segment in
     * the same way as imageUp.
     */
    private String iamgeBackGround;

    /**
     * Template number returned by AddBackgroundActivity. If it is non-empty, saveData builds the
     * template JSON. A fresh main-image pick resets it to "".
     */
    private String template_number;
    /**
     * 产品大图
     */
    private String product_partially;
    /**
     * Filled from the upload response for the main image and sent with the add request. They stay
     * "" if no main image was uploaded.
     */
    private String image_name = "";
    private String image_width = "";
    private String image_height = "";

    /**
     * These hold the values saveData sends. The ones backed by an EditText are read again at save
     * time. Type, elasticity, state, notes, chart and tag ids are set only by listeners and
     * results, so they stay "" until the user chooses something.
     */
    private String product_pname_text = "";

    private String product_type_text = "";

    private String product_price_text = "";

    private String product_width_text = "";

    private String product_height_text = "";

    private String product_gram_weight_text = "";

    private String product_elasticity_text = "";

    private String product_material_text = "";

    private String product_state_text = "";
    private String product_cloth_price_text = "";
    private String product_product_price_text = "";
    private String product_inventory_text = "";
    private String product_freeheight_text = "";
    private String product_weight_text = "";
    private String product_mtype_text = "";
    private String product_notes_text = "";
    private String product_notes_text1 = "";
    private String product_chart_text = "";
    private String product_tag_ids_text = "";

    /**
     * saveData requires product_image_id, set after the main upload, or product_image_crop_md5,
     * taken from the picker result. Either one passes the image check.
     */
    private String product_image_id, product_partially_id, product_image_crop_md5;
    /**
     * The cabinet id is set from the cabinet list result and reset to "" by iv_delete. If no
     * cabinet was chosen, "" is sent.
     */
    private String product_cabinet_id = "", product_watermark_id = "";

    /**
     * list1 is the upload queue built on each save from list2 (detail image) and then list3 (main
     * image); the handler compares its size with count. list2 is replaced by each detail pick, and
     * list3 holds the pending main image.
     */
    private ArrayList<Local_AddImage> list1 = new ArrayList<>(), list2 = new ArrayList<>(), list3 = new ArrayList<>();
    /**
     * 添加产品-产品图片上传成功计数
     */
    private int count = 0;
    /**
     * Marks images by slot and also serves as a handler message code. P_FLAG is 0x01, so
     * sendEmptyMessage(P_FLAG) posts message 1, which checks whether every upload has returned.
     */
    private static final int P_FLAG = 0x01, C_FLAG = 0x06;

    /**
     * Holds the chosen tags, which preselect entries when the tag list is reopened, and the md5 of
     * the uploaded main image.
     */
    private ValueShopProductDetail product;

    /**
     * Unit options read from SPUtil in initView. If none are stored it stays null: no spinner
     * adapters are built, and saveData sends "" for every unit id.
     */
    private ValueIndex.ProductUnit unit;
    /**
     * Every spinner has a TextView partner. When a unit list has exactly one entry, the spinner is
     * hidden and its partner shows that entry's value.
     */
    private Spinner spinner_price_unit, spinner_price_unit1, spinner_weight_unit, spinner_hight_unit, spinner_width_unit, spinner_close_unit, spinner_freehight_unit, spinner_inventory_unit;
    private TextView tv_price_unit, tv_price_unit1, tv_weight_unit, tv_hight_unit, tv_width_unit, tv_close_unit, tv_freehight_unit, tv_inventory_unit, tv_gram_weight_unit;
    /**
     * Each adapter stores the position the user picked through the shared listener, and saveData
     * reads the chosen id back with getSpinnnerId.
     */
    private SpinnerAdapter spinner_freehight_unit_adapter, spinner_price_unit_adapter, spinner_hight_unit_adapter, spinner_width_unit_adapter, spinner_price_unit_adapter1, spinner_weight_unit_adapter, spinner_close_unit_adapter, spinner_inventory_unit_adapter;

    /**
     * 模板 0标准模板 1模板
     */
    String product_modular_template;
    /**
     * 是否有使用权限 1=授权； 2=未授权
     */
    String product_confidential_use;
    /**
     * 是否设置密保 1=已设置；2=未设置
     */
    String product_confidential_set;

    /**
     * Request codes for the two remark screens. The text returned under REQUESTCODE_REMARK goes to
     * product_notes, and under REQUESTCODE_REMARK1 to product_notes1.
     */
    public static final int REQUESTCODE_REMARK = 0x07;
    public static final int REQUESTCODE_REMARK1 = 0x09;

    /**
     * Reads the template and confidential flags from the launching Intent. Later code compares
     * them with "0" and "1", so a missing extra (null) matches neither value.
     */
    @Override
    protected void initVariable() {
        super.initVariable();
        // A fresh, empty product. Here it only carries tags and the uploaded image md5 between
        // callbacks.
        product = new ValueShopProductDetail();
        product_modular_template = getIntent().getStringExtra("product_modular_template");
        product_confidential_use = getIntent().getStringExtra("product_confidential_use");
        product_confidential_set = getIntent().getStringExtra("product_confidential_set");
    }

    /**
     * Binds the views and connects every listener: the width and height mirroring, the clicks, the
     * top-bar save action, the radio groups and the unit spinners. The spinner section depends on
     * unit, so unit is read first.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // unit is set only when both the stored unit object and its product part are non-null.
        // Otherwise it stays null and the whole spinner setup below is skipped.
        if (SPUtil.getInstance().getUnit() != null && SPUtil.getInstance().getUnit().getProduct() != null) {
            unit = SPUtil.getInstance().getUnit().getProduct();
        }

        iv_picture = (TextView) this.findViewById(com.quarobex.lacemi.R.id.iv_picture);
        tv_save = (TextView) this.findViewById(com.quarobex.lacemi.R.id.tv_save);
        ib_category = (ImageButton) this.findViewById(com.quarobex.lacemi.R.id.ib_category);
        ib_elasticity = (ImageButton) this.findViewById(com.quarobex.lacemi.R.id.ib_elasticity);
        ib_status = (ImageButton) this.findViewById(com.quarobex.lacemi.R.id.ib_status);

		layout_1 = (ImageView) this.findViewById(com.quarobex.lacemi.R.id.layout_1);
        layout_2 = (ImageView) this.findViewById(com.quarobex.lacemi.R.id.layout_2);

        product_pname = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_pname);
        product_type = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_type);
        product_price = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_price);
        product_width1 = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_width1);
        product_width = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_width);
        product_height1 = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_height1);
        product_height = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_height);
        product_gram_weight1 = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_gram_weight1);
        product_elasticity = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_elasticity);
        product_material = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_material);
        product_state = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_state);
        product_cloth_price = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_cloth_price);
        product_product_price = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_product_price);
        product_inventory = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_inventory);
        ll_inventory_unit = (LinearLayout) this.findViewById(com.quarobex.lacemi.R.id.ll_inventory_unit);
        v_view = this.findViewById(com.quarobex.lacemi.R.id.v_view);
        // The inventory unit row and its divider start hidden.
        ll_inventory_unit.setVisibility(View.GONE);
        v_view.setVisibility(View.GONE);
        product_freeheight = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_freeheight);
        product_weight = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_weight);

        product_mtype = (EditText) this.findViewById(com.quarobex.lacemi.R.id.product_mtype);
        product_notes =  (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_notes);
        product_notes1 =  (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_notes1);
        product_chart = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_chart);
        product_tag_ids = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_tag_ids);

        layout_cabinet = (LinearLayout) this.findViewById(com.quarobex.lacemi.R.id.layout_cabinet);
        ll_cabinet = (LinearLayout) this.findViewById(com.quarobex.lacemi.R.id.ll_cabinet);
        product_cabinet = (TextView) this.findViewById(com.quarobex.lacemi.R.id.product_cabinet);
        iv_delete = (ImageView) this.findViewById(com.quarobex.lacemi.R.id.iv_delete);

        findViewById(com.quarobex.lacemi.R.id.ll_tags).setOnClickListener(this);
        product_tag_ids.setOnClickListener(this);
        recyclerView = (RecyclerView) this.findViewById(com.quarobex.lacemi.R.id.recyclerView);
        recyclerView.setOnClickListener(this);

        // When product_width loses focus, its final text is copied to product_width1 so that both
        // fields agree.
        product_width.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    product_width1.setText(AddProductActivity.this.product_width.getText().toString());
                }
            }
        });

        // Text is copied only while this field has focus. setText on product_width1 fires
        // product_width1's own watcher, but that field has no focus, so nothing is copied back and
        // no loop starts. For example, typing "12" here sets product_width1 to "1" and then to
        // "12".
        product_width.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (AddProductActivity.this.product_width.hasFocus()) {
                    product_width1.setText(AddProductActivity.this.product_width.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The reverse direction: leaving product_width1 pushes its text back into product_width.
        product_width1.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    product_width.setText(AddProductActivity.this.product_width1.getText().toString());
                }
            }
        });

        // Mirrors edits made in product_width1 into product_width, guarded by focus in the same
        // way as the watcher above.
        product_width1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (AddProductActivity.this.product_width1.hasFocus()) {
                    product_width.setText(AddProductActivity.this.product_width1.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The height pair uses the same focus-loss copy and focus-guarded watchers as the width
        // pair.
        product_height.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    product_height1.setText(AddProductActivity.this.product_height.getText().toString());
                }
            }
        });

        product_height.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (AddProductActivity.this.product_height.hasFocus()) {
                    product_height1.setText(AddProductActivity.this.product_height.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        product_height1.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    product_height.setText(AddProductActivity.this.product_height1.getText().toString());
                }
            }
        });

        product_height1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (AddProductActivity.this.product_height1.hasFocus()) {
                    product_height.setText(AddProductActivity.this.product_height1.getText().toString());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Tags are laid out in one horizontal row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mInstance);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);

        ib_category.setOnClickListener(this);
        ib_elasticity.setOnClickListener(this);
        ib_status.setOnClickListener(this);
        product_notes.setOnClickListener(this);
        product_notes1.setOnClickListener(this);
		layout_1.setOnClickListener(this);
        layout_2.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_cabinet.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // The watermark view and its delete button get the click listener only when these fields
        // are non-null.
        if (product_watermark != null) {
            product_watermark.setOnClickListener(this);
        }
        if (wm_delete != null) {
            wm_delete.setOnClickListener(this);
        }

        // The save action. It queues the pending local images, shows the loading dialog and either
        // uploads the images or saves at once.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {

                // Two guards against repeated taps: the double-click check on the top bar, and
                // isFastClick, whose false result makes the tap be ignored.
                if (isDoubleClick(findViewById(com.quarobex.lacemi.R.id.topBar))) return;

                if (!CommonUtil.isFastClick()) {
                    return;
                }

                // count and list1 are rebuilt on every press so that counts from an earlier
                // attempt do not carry over. The detail image is queued first and then the main
                // image.
                count = 0;
                list1.clear();
                if (!ListUtils.isEmpty(list2)) {
                    list1.addAll(list2);
                }
                if (!ListUtils.isEmpty(list3)) {
                    list1.addAll(list3);
                }
                // Message 0 asks the handler to show the loading dialog. Message 2 dismisses it
                // later, on success or failure.
                handler.sendEmptyMessage(0);
                // Each successful upload raises count and posts message 1, and the handler calls
                // saveData when count equals list1.size(). With a detail image and a main image
                // queued, size is 2, so the save runs after the second success. With nothing
                // queued, saveData runs here directly.
                if (list1.size() > 0) {
                    for (Local_AddImage addImage : list1) {
                        File f = new File(addImage.getImagePath());
                        // The stored flag decides the upload path: P_FLAG goes to the path-based
                        // upload and C_FLAG to the detail upload.
                        uploadImage(addImage.getFlag(), f);
                    }
                } else {
                    saveData();
                }
            }
        });


        rg_category = (RadioGroup) this.findViewById(com.quarobex.lacemi.R.id.rg_category);
        rg_elasticity = (RadioGroup) this.findViewById(com.quarobex.lacemi.R.id.rg_elasticity);
        rg_status = (RadioGroup) this.findViewById(com.quarobex.lacemi.R.id.rg_status);
        // One listener serves all three groups and branches on the id of the checked button.
        rg_category.setOnCheckedChangeListener(rgListener);
        rg_elasticity.setOnCheckedChangeListener(rgListener);
        rg_status.setOnCheckedChangeListener(rgListener);

        spinner_price_unit1 = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_product_price_unit);
        spinner_weight_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_weight_unit);
        spinner_close_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_close_unit);
        spinner_freehight_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_freehight_unit);
        spinner_inventory_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_inventory_unit);
        spinner_price_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_price_unit);
        spinner_hight_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_hight_unit);
        spinner_width_unit = (Spinner) findViewById(com.quarobex.lacemi.R.id.spinner_width_unit);

        tv_price_unit1 = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_product_price_unit);
        tv_weight_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_weight_unit);
        tv_close_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_close_unit);
        tv_freehight_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_freehight_unit);
        tv_inventory_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_inventory_unit);
        tv_price_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_price_unit);
        tv_hight_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_hight_unit);
        tv_width_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_width_unit);
        tv_gram_weight_unit = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_gram_weight_unit);

        // Every block below follows the same steps: fill an adapter with key/value items, select
        // the default entry, then hide the spinner in favour of its label when there is only one
        // option.
        if (unit != null) {

            spinner_price_unit_adapter1 = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items8 = new ArrayList<>();
            // Each unit entry becomes a Spinner_Item that keeps its key and display value.
            for (int i = 0; i < unit.getProduct_product_price_unit().size(); i++) {
                spinner_items8.add(new Spinner_Item(unit.getProduct_product_price_unit().get(i).getKey(), unit.getProduct_product_price_unit().get(i).getValue()));
            }
            spinner_price_unit_adapter1.setDatas(spinner_items8);
            spinner_price_unit1.setAdapter(spinner_price_unit_adapter1);
            // The loop does not stop at the first default, so if several entries are marked
            // default the last one wins. With defaults at 0 and 2, the selection ends at 2.
            for (int i = 0; i < unit.getProduct_product_price_unit().size(); i++) {
                if (unit.getProduct_product_price_unit().get(i).isDef()) {
                    spinner_price_unit1.setSelection(i);
                }
            }
            // Exactly one option: the spinner is hidden and the label shows that option's value,
            // since there is nothing to choose.
            if (unit.getProduct_product_price_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_price_unit1.setVisibility(View.GONE);
                tv_price_unit1.setVisibility(View.VISIBLE);
                tv_price_unit1.setText(unit.getProduct_product_price_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_price_unit1.setVisibility(View.VISIBLE);
                tv_price_unit1.setVisibility(View.GONE);
            }

            // Weight unit, set up the same way as the price unit above.
            spinner_weight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items14 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_weight_unit().size(); i++) {
                spinner_items14.add(new Spinner_Item(unit.getProduct_weight_unit().get(i).getKey(), unit.getProduct_weight_unit().get(i).getValue()));
            }
            spinner_weight_unit_adapter.setDatas(spinner_items14);
            spinner_weight_unit.setAdapter(spinner_weight_unit_adapter);
            for (int i = 0; i < unit.getProduct_weight_unit().size(); i++) {
                if (unit.getProduct_weight_unit().get(i).isDef()) {
                    spinner_weight_unit.setSelection(i);
                }
            }

            if (unit.getProduct_weight_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_weight_unit.setVisibility(View.GONE);
                tv_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setText(unit.getProduct_weight_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setVisibility(View.GONE);
            }

            // Cloth price unit, same pattern.
            spinner_close_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items7 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_cloth_price_unit().size(); i++) {
                spinner_items7.add(new Spinner_Item(unit.getProduct_cloth_price_unit().get(i).getKey(), unit.getProduct_cloth_price_unit().get(i).getValue()));
            }
            spinner_close_unit_adapter.setDatas(spinner_items7);
            spinner_close_unit.setAdapter(spinner_close_unit_adapter);
            for (int i = 0; i < unit.getProduct_cloth_price_unit().size(); i++) {
                if (unit.getProduct_cloth_price_unit().get(i).isDef()) {
                    spinner_close_unit.setSelection(i);
                }
            }

            if (unit.getProduct_cloth_price_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_close_unit.setVisibility(View.GONE);
                tv_close_unit.setVisibility(View.VISIBLE);
                tv_close_unit.setText(unit.getProduct_cloth_price_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_close_unit.setVisibility(View.VISIBLE);
                tv_close_unit.setVisibility(View.GONE);
            }

            // Free-height unit, same pattern.
            spinner_freehight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items6 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_freeheight_unit().size(); i++) {
                spinner_items6.add(new Spinner_Item(unit.getProduct_freeheight_unit().get(i).getKey(), unit.getProduct_freeheight_unit().get(i).getValue()));
            }
            spinner_freehight_unit_adapter.setDatas(spinner_items6);
            spinner_freehight_unit.setAdapter(spinner_freehight_unit_adapter);
            for (int i = 0; i < unit.getProduct_freeheight_unit().size(); i++) {
                if (unit.getProduct_freeheight_unit().get(i).isDef()) {
                    spinner_freehight_unit.setSelection(i);
                }
            }
            if (unit.getProduct_freeheight_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_freehight_unit.setVisibility(View.GONE);
                tv_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setText(unit.getProduct_freeheight_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setVisibility(View.GONE);
            }

            // Inventory unit, same pattern. Its row is hidden at the start of initView.
            spinner_inventory_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items5 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_inventory_unit().size(); i++) {
                spinner_items5.add(new Spinner_Item(unit.getProduct_inventory_unit().get(i).getKey(), unit.getProduct_inventory_unit().get(i).getValue()));
            }
            spinner_inventory_unit_adapter.setDatas(spinner_items5);
            spinner_inventory_unit.setAdapter(spinner_inventory_unit_adapter);
            for (int i = 0; i < unit.getProduct_inventory_unit().size(); i++) {
                if (unit.getProduct_inventory_unit().get(i).isDef()) {
                    spinner_inventory_unit.setSelection(i);
                }
            }

            if (unit.getProduct_inventory_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_inventory_unit.setVisibility(View.GONE);
                tv_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setText(unit.getProduct_inventory_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setVisibility(View.GONE);
            }

            // Price unit, same pattern.
            spinner_price_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items3 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_price_unit().size(); i++) {
                spinner_items3.add(new Spinner_Item(unit.getProduct_price_unit().get(i).getKey(), unit.getProduct_price_unit().get(i).getValue()));
            }
            spinner_price_unit_adapter.setDatas(spinner_items3);
            spinner_price_unit.setAdapter(spinner_price_unit_adapter);
            for (int i = 0; i < unit.getProduct_price_unit().size(); i++) {
                if (unit.getProduct_price_unit().get(i).isDef()) {
                    spinner_price_unit.setSelection(i);
                }
            }

            if (unit.getProduct_price_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_price_unit.setVisibility(View.GONE);
                tv_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setText(unit.getProduct_price_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit.setVisibility(View.GONE);
            }

            // Height unit, same pattern.
            spinner_hight_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items2_ = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_height_unit().size(); i++) {
                spinner_items2_.add(new Spinner_Item(unit.getProduct_height_unit().get(i).getKey(), unit.getProduct_height_unit().get(i).getValue()));
            }
            spinner_hight_unit_adapter.setDatas(spinner_items2_);
            spinner_hight_unit.setAdapter(spinner_hight_unit_adapter);
            for (int i = 0; i < unit.getProduct_height_unit().size(); i++) {
                if (unit.getProduct_height_unit().get(i).isDef()) {
                    spinner_hight_unit.setSelection(i);
                }
            }

            if (unit.getProduct_height_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_hight_unit.setVisibility(View.GONE);
                tv_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setText(unit.getProduct_height_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                spinner_hight_unit.setVisibility(View.VISIBLE);
                tv_hight_unit.setVisibility(View.GONE);
            }

            // Width unit, same pattern.
            spinner_width_unit_adapter = new SpinnerAdapter(mInstance);
            ArrayList<Spinner_Item> spinner_items1 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_width_unit().size(); i++) {
                spinner_items1.add(new Spinner_Item(unit.getProduct_width_unit().get(i).getKey(), unit.getProduct_width_unit().get(i).getValue()));
            }
            spinner_width_unit_adapter.setDatas(spinner_items1);
            spinner_width_unit.setAdapter(spinner_width_unit_adapter);
            for (int i = 0; i < unit.getProduct_width_unit().size(); i++) {
                if (unit.getProduct_width_unit().get(i).isDef()) {
                    spinner_width_unit.setSelection(i);
                }
            }

            if (unit.getProduct_width_unit().size() == 1) {
                //只有一种选项且不可修改
                spinner_width_unit.setVisibility(View.GONE);
                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setText(unit.getProduct_width_unit().get(0).getValue());
            } else {
                //有多种选项可以修改
                tv_width_unit.setVisibility(View.VISIBLE);
                tv_width_unit.setVisibility(View.GONE);
            }
        }

        // The shared listener is attached to all eight spinners so that each adapter records the
        // position the user picks.
        spinner_width_unit.setOnItemSelectedListener(listener);
        spinner_hight_unit.setOnItemSelectedListener(listener);
        spinner_price_unit.setOnItemSelectedListener(listener);
        spinner_close_unit.setOnItemSelectedListener(listener);
        spinner_weight_unit.setOnItemSelectedListener(listener);
        spinner_price_unit1.setOnItemSelectedListener(listener);
        spinner_freehight_unit.setOnItemSelectedListener(listener);
        spinner_inventory_unit.setOnItemSelectedListener(listener);

    }

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.activity_quavivio__add_product;
    }

    /**
     * Copies the selected position into the spinner's own SpinnerAdapter. saveData then reads the
     * matching id from that adapter.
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
     * Sends each clickable view to its screen or action. Every screen opened here answers in
     * onActivityResult under the request code used.
     */
    @Override
    public void onClick(View v) {

        // Taps that isFastClick rejects are dropped before any branch runs.
        if (!CommonUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case com.quarobex.lacemi.R.id.ib_category:
                showRadioGroup(ib_category, rg_category);
                break;
            case com.quarobex.lacemi.R.id.ib_elasticity:
                showRadioGroup(ib_elasticity, rg_elasticity);
                break;
            case com.quarobex.lacemi.R.id.ib_status:
                showRadioGroup(ib_status, rg_status);
                break;
            // Clears the chosen cabinet, so an empty id is sent on save.
            case com.quarobex.lacemi.R.id.iv_delete:
                product_cabinet_id = "";
                product_cabinet.setText("");
                break;
            case com.quarobex.lacemi.R.id.layout_1://产品图片
                // The stored shear setting chooses how the main image is picked. Every route uses
                // request code 8 with picture_flag set to P_FLAG.
                switch (SPUtil.getInstance().getProductImageShear()) {
                    // Setting "1": the album picker opens with fixed output size extras of 1316 by
                    // 1537, and the template flag is passed on only when it is "0".
                    case "1":
                        picture_flag = P_FLAG;
                        Intent albumIntent = new Intent(mInstance, AddPicActivity.class);
                        albumIntent.putExtra("data", true);
                        albumIntent.putExtra("isAddBackGround", true);
                        if ("0".equals(product_modular_template)) {
                            albumIntent.putExtra("product_modular_template", product_modular_template);
                        }
                        albumIntent.putExtra("outputX", 1316);
                        albumIntent.putExtra("outputY", 1537);
                        startActivityForResult(albumIntent, 8);
                        break;
                    // Settings "2" and "3": with template "1" an action sheet offers the web image
                    // screen or the album picker. Any other template value goes straight to the
                    // web image screen.
                    case "2":
                    case "3":
                        if ("1".equals(product_modular_template)) {
                            String data[] = {"上传带模版图片", "上传不带模版的图片"};
                            new AlertView(null, null, "取消", null, data, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position == 0) {
                                        picture_flag = P_FLAG;
                                        Intent intent = new Intent(mInstance, ImageWebviewActivity.class);
                                        startActivityForResult(intent, 8);
                                    } else if (position == 1) {
                                        picture_flag = P_FLAG;
                                        Intent albumIntent = new Intent(mInstance, AddPicActivity.class);
                                        albumIntent.putExtra("data", true);
                                        albumIntent.putExtra("isAddBackGround", true);
                                        startActivityForResult(albumIntent, 8);
                                    }
                                }
                            }).show();
                        } else {
                            picture_flag = P_FLAG;
                            Intent intent = new Intent(mInstance, ImageWebviewActivity.class);
                            startActivityForResult(intent, 8);
                        }

                        break;
                    // Any other setting opens the plain album picker. albumIntent was declared in
                    // case "1", and a variable declared in a switch block is in scope for the
                    // whole block, so it is only assigned here.
                    default: {
                        picture_flag = P_FLAG;
                        albumIntent = new Intent(mInstance, AddPicActivity.class);
                        albumIntent.putExtra("data", true);
                        albumIntent.putExtra("isAddBackGround", true);
                        startActivityForResult(albumIntent, 8);
                        break;
                    }
                }

                break;
            case com.quarobex.lacemi.R.id.layout_2://产品详情
                // The detail image uses C_FLAG, so the result fills list2 instead of list3.
                picture_flag = C_FLAG;
                Intent alIntent = new Intent(mInstance, AddPicActivity.class);
                alIntent.putExtra("data", false);
                alIntent.putExtra("flag", false);
                startActivityForResult(alIntent, 8);
                break;
            case com.quarobex.lacemi.R.id.ll_cabinet:
                // The cabinet list opens only when the launch extra product_confidential_use is
                // "1". Otherwise a no-permission toast is shown.
                if ("1".equals(product_confidential_use)) {
                    jumpCabinet();
                } else {
                    showToast("您无此权限！");
                }
                break;
            case com.quarobex.lacemi.R.id.recyclerView:
            // All three tag views open the tag list. The tags already chosen are sent as checked
            // entries so the list can preselect them, with tag_category "4".
            case com.quarobex.lacemi.R.id.product_tag_ids:
            case com.quarobex.lacemi.R.id.ll_tags:
                List<TagFavoriteModel> tagFavoriteModels = new ArrayList<>();
                if (!ListUtils.isEmpty(product.getTags())) {
                    for (JsonTag jsonTag : product.getTags()) {
                        TagFavoriteModel tagFavoriteModel = new TagFavoriteModel();
                        tagFavoriteModel.check = true;
                        tagFavoriteModel.tag_id = jsonTag.getTag_id();
                        tagFavoriteModels.add(tagFavoriteModel);
                    }
                }
                Intent selectIntent = new Intent(mInstance, FavoriteTagListActivity.class);
                selectIntent.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<>(tagFavoriteModels));
                selectIntent.putExtra("tag_category", "4");
                startActivityForResult(selectIntent, 5);
                break;
            // Passes the current remark text to RemarkActivity, which returns the edited text
            // under "data".
            case com.quarobex.lacemi.R.id.product_notes:
                Intent intent = new Intent(mInstance, RemarkActivity.class);
                intent.putExtra("data", product_notes.getText());
                startActivityForResult(intent, REQUESTCODE_REMARK);
                break;
            case com.quarobex.lacemi.R.id.product_notes1:
                Intent intent1 = new Intent(mInstance, RemarkActivity.class);
                intent1.putExtra("data", product_notes1.getText());
                startActivityForResult(intent1, REQUESTCODE_REMARK1);
                break;
        }
    }


    /**
     * 跳转柜号
     */
    private void jumpCabinet() {
        // Opens the cabinet list in choose mode and passes the confidential-set flag. The result
        // comes back under REQUEST_CABINET with cabinet_id and cabinet.
        Intent i = new Intent(mInstance, ConfidentialListActivity.class);
        i.putExtra("isChoose", true);
        i.putExtra("product_confidential_set", product_confidential_set);
        startActivityForResult(i, REQUEST_CABINET);
    }

    /**
     * Called from the handler once every queued upload has returned, or straight from the save
     * action when nothing is queued. It reads the text fields, builds the optional template JSON,
     * checks the required fields and posts the add request.
     */
    private void saveData() {
        product_pname_text = product_pname.getText().toString();
        product_price_text = product_price.getText().toString();
        product_width_text = product_width.getText().toString();
        product_height_text = product_height.getText().toString();
        product_gram_weight_text = product_gram_weight1.getText().toString();
        product_material_text = product_material.getText().toString();
        product_cloth_price_text = product_cloth_price.getText().toString();
        product_product_price_text = product_product_price.getText().toString();
        product_freeheight_text = product_freeheight.getText().toString();
        product_weight_text = product_weight.getText().toString();
        product_mtype_text = product_mtype.getText().toString();
        product_inventory_text = product_inventory.getText().toString();

        JSONObject jsonObject = new JSONObject();
        String[] lace_name = null;
        String[] template_name = null;

        // The template JSON is built only when a background template was applied, which is when
        // template_number is non-empty.
        if (!StringUtil.isEmpty(template_number)) {
            //不为空代表有背景图片
            try {

                if (imageUp != null) {
                    // Only the file name is kept: "/storage/x/up.png" splits on "/" and the last
                    // part, "up.png", is sent as lace_name.
                    lace_name = imageUp.split("/");
                }

                if (iamgeBackGround != null){
                    template_name = iamgeBackGround.split("/");
                }

                if (lace_name != null && lace_name.length > 0){
                    jsonObject.put("lace_name" , lace_name[lace_name.length - 1]);
                }

                if (template_name != null && template_name.length > 0) {
                    jsonObject.put("template_name" , template_name[template_name.length - 1]);
                }

                jsonObject.put("template_number", template_number);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Required: a main image (upload id or crop md5), a model name and a category. On failure,
        // message 2 dismisses the loading dialog and a toast names the first missing item, checked
        // in that order.
        if ((StringUtils.isEmpty(product_image_id) && StringUtils.isEmpty(product_image_crop_md5)) || StringUtils.isEmpty(product_pname_text) || StringUtils.isEmpty(product_type_text)) {
            //检查 产品图片、型号、类别不能为空
            handler.sendEmptyMessage(2);
            if (StringUtils.isEmpty(product_image_id) && StringUtils.isEmpty(product_image_crop_md5)) {
                ToastUtil.showToastTest("请上传产品图片");
            } else if (StringUtils.isEmpty(product_pname_text)) {
                ToastUtil.showToastTest("请填写产品型号");
            } else if (StringUtils.isEmpty(product_type_text)) {
                ToastUtil.showToastTest("请选择产品类别");
            }
            return;
        }

        // Unit ids are read from each adapter's recorded position, set by the shared spinner
        // listener. Without stored unit settings there are no adapters and the units go empty.
        // The gram-weight unit is the fixed string "g/m2".
        OKHttpUtils.product_add(image_name, image_width, image_height, product_pname_text, product_type_text, product_price_text,
                product_width_text, product_height_text, product_gram_weight_text, product_elasticity_text, product_material_text, product_state_text,
                product_cloth_price_text, product_product_price_text, product_inventory_text, product_freeheight_text, product_weight_text,
                product_mtype_text, product_notes_text, product_notes_text1, product_chart_text, product_tag_ids_text, unit != null ? spinner_price_unit_adapter.getSpinnnerId() : "",
                unit != null ? spinner_hight_unit_adapter.getSpinnnerId() : "", unit != null ? spinner_width_unit_adapter.getSpinnnerId() : "", unit != null ? spinner_price_unit_adapter1.getSpinnnerId() : "", unit != null ? spinner_inventory_unit_adapter.getSpinnnerId() : "", unit != null ? spinner_close_unit_adapter.getSpinnnerId() : "",
                unit != null ? spinner_freehight_unit_adapter.getSpinnnerId() : "", unit != null ? spinner_weight_unit_adapter.getSpinnnerId() : "", "g/m2", product_image_id, product_partially_id, product_image_crop_md5, jsonObject.length() > 0 ? jsonObject.toString() : null, product_cabinet_id, product_watermark_id, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
                    // A network error only re-enables tv_save. The dialog is closed in onFinish.
                    @Override
                    public void onError(Request request, Exception e) {
                        tv_save.setEnabled(true);
                    }

                    @Override
                    public void onResponse(BaseJson<ValueShopProductDetail, ?> json) {
                        tv_save.setEnabled(true);
                        // Code 1 means success: RESULT_OK is set and the screen closes. Any other
                        // code shows the server's message and keeps the form open.
                        if (json.getCode() == 1) {
                            setResult(RESULT_OK);
                            mInstance.finish();
                        } else {
                            ToastUtil.showToastTest(json.getMessage());
                        }
                    }

                    // Posts message 2 so the loading dialog is dismissed whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handler.sendEmptyMessage(2);
                    }
                });
    }


    /**
     * Shared dialog. createDialog reuses it, and the background steps in onActivityResult replace
     * it with a new instance.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * The handler is created in field initialisation on the activity's thread, so it runs upload
     * results and dialog changes there one after another. Message 0 shows the loading dialog, 1
     * saves once every upload is counted, and 2 dismisses the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                createDialog(getString(R.string.loading));
            } else if (msg.what == 1) {
                // 所有图片上传完成后保存
                if (list1.size() == count) {
                    saveData();
                }
            } else if (msg.what == 2) {
                // count also goes back to zero when a showing dialog is dismissed here. The next
                // save then starts counting from 0 again.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    count = 0;
                    mProgressDialog.dismiss();
                }
            }
        }
    };

    /**
     * Sends each returned result to the field and view it fills. Tag results (code 5) take a
     * separate branch, and only RESULT_OK returns are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is excluded here and handled in the else-if branch below.
        if (resultCode == RESULT_OK && requestCode != 5) {
            switch (requestCode) {
                case REQUESTCODE_REMARK:
                    if (data != null) {
                        product_notes_text = data.getStringExtra("data");
                        product_notes.setText(product_notes_text);
                    }
                    break;
                case REQUESTCODE_REMARK1:
                    if (data != null) {
                        product_notes_text1 = data.getStringExtra("data");
                        product_notes1.setText(product_notes_text1);
                    }
                    break;
                // Both image pickers return here, and picture_flag tells which slot the result is
                // for.
                case 8:
                    if (resultCode == RESULT_OK && data != null) {
                        switch (picture_flag) {
                            case C_FLAG:
                                // The returned list replaces list2. Only its first image is
                                // previewed and marked C_FLAG, and the chart placeholder is
                                // hidden.
                                list2 = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                                ImageLoader.getInstance(). displayImage("file:///" + list2.get(0).getImagePath(), layout_2, ImageOptionsUtils.product);
                                list2.get(0).setFlag(C_FLAG);
                                product_chart.setVisibility(View.GONE);
                                break;
                            case P_FLAG:
                                // A new main-image pick wipes the queued image and any earlier
                                // background or template data, so stale values do not reach
                                // saveData.
                                list3.clear();
                                imageUp = "";
                                iamgeBackGround = "";
                                template_number = "";
                                product_partially = data.getStringExtra("imagePath");
                                product_image_crop_md5 = data.getStringExtra("product_image_crop_md5");
                                // With template "1" and a returned path, the image goes on to the
                                // background flow instead of being previewed here.
                                if (product_partially != null && "1".equals(product_modular_template)) {

                                    if (StringUtils.isEmpty(BackgroundUtil.getInstance().getTemplateNumber())) {
                                        //还未选择背景时先跳转背景选择界面
                                        Intent intent = new Intent(mInstance, BackgroundModelActivity.class);
                                        intent.putExtra("imagePath", product_partially);
                                        startActivityForResult(intent, REQUEST_BACKGROUND_EXAMPLE);
                                    } else {

                                        //选择背景图
                                        if (StringUtils.isEmpty(product_image_crop_md5)) {
                                            Local_AddImage addImage = new Local_AddImage();
                                            addImage.setImagePath(product_partially);
                                            addImage.setFlag(P_FLAG);
                                            if (!StringUtil.isEmpty(product_partially)) {
                                                list3.add(addImage);
                                                Log.e("picture_flag", "product_partially:" + product_partially);
                                            }
                                        }
                                        // A progress dialog is shown while AddBackgroundActivity
                                        // is launched and is dismissed once startActivityForResult
                                        // returns.
                                        mProgressDialog = new ProgressDialog(mInstance);
                                        mProgressDialog.show();
                                        Intent background = new Intent(mInstance, AddBackgroundActivity.class);
                                        background.putExtra("imagePath", product_partially);
                                        background.putExtra("color", data.getIntExtra("color", cn.jiguang.imui.R.color.white));
                                        startActivityForResult(background, REQUEST_ADDBACKGROUND);
                                        mProgressDialog.dismiss();
                                    }
                                } else if (!StringUtils.isEmpty(product_image_crop_md5)) {
                                    Local_AddImage addImage = new Local_AddImage();
                                    addImage.setImagePath(product_partially);
                                    addImage.setFlag(P_FLAG);
                                    if (!StringUtil.isEmpty(product_partially)) {
                                        list3.add(addImage);
                                        ImageLoader.getInstance().displayImage("file:///" + addImage.getImagePath(), layout_1, ImageOptionsUtils.product);
                                    }
                                } else {
                                    // Otherwise the picker returns a list under "data". Its first
                                    // image is previewed, marked P_FLAG and queued, and the
                                    // placeholder text is hidden.
                                    ArrayList<Local_AddImage> images = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                                    ImageLoader.getInstance().displayImage("file:///" + images.get(0).getImagePath(), layout_1, ImageOptionsUtils.product);
                                    images.get(0).setFlag(P_FLAG);
                                    String path = images.get(0).getImagePath();
                                    if (!StringUtil.isEmpty(path)) {
                                        list3.addAll(images);
                                        Log.e("picture_flag", "list3:" + path);
                                    }
                                    iv_picture.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }
                    break;
                //抠图结束
                case REQUEST_ADDBACKGROUND: {
                    // The composited path becomes the main image and its preview. The static flag
                    // on EditProductActivity is set to true.
                    iamgeBackGround = data.getStringExtra("imagePath");
                    EditProductActivity.isOutAddImage = true;
                    //图片url
                    product_partially = iamgeBackGround;
                    ImageLoader.getInstance().displayImage("file:///" + iamgeBackGround, layout_1, ImageOptionsUtils.product);
                    iv_picture.setVisibility(View.GONE);
                    // imageUp, iamgeBackGround (taken from its own extra, replacing the imagePath
                    // read above) and template_number feed the template JSON in saveData.
                    imageUp = data.getStringExtra("imageUp");
                    iamgeBackGround = data.getStringExtra("iamgeBackGround");
                    // 底板编号
                    template_number = data.getStringExtra("template_number");
                    // With a crop md5 the queued local upload is dropped, so the required-image
                    // check in saveData rests on that md5.
                    if (!StringUtils.isEmpty(product_image_crop_md5)) {
                        list3.clear();
                    }
                }
                break;
                case REQUEST_CABINET:
                    //柜号
                    String cabinet_id = data.getStringExtra("cabinet_id");
                    String cabinet = data.getStringExtra("cabinet");
                    product_cabinet_id = cabinet_id;
                    product_cabinet.setText(cabinet);
                    break;
                case REQUEST_BACKGROUND_EXAMPLE:
                    // Once a template is chosen, the cropped image is queued and
                    // AddBackgroundActivity opens with that templateNumber. This case then falls
                    // through into default, which only breaks.
                    String templateNumber = data.getStringExtra("templateNumber");
                    Local_AddImage addImage = new Local_AddImage();
                    addImage.setImagePath(product_partially);
                    addImage.setFlag(P_FLAG);
                    Log.e("BACKGROUND_EXAMPLE", "product_partially:" + product_partially);
                    if (!StringUtil.isEmpty(product_partially)) {
                        list3.add(addImage);
                    }
                    mProgressDialog = new ProgressDialog(mInstance);
                    mProgressDialog.show();
                    Intent background = new Intent(mInstance, AddBackgroundActivity.class);
                    background.putExtra("imagePath", product_partially);
                    background.putExtra("color", data.getIntExtra("color", cn.jiguang.imui.R.color.white));
                    background.putExtra("templateNumber", templateNumber);
                    startActivityForResult(background, REQUEST_ADDBACKGROUND);
                    mProgressDialog.dismiss();
                default:
                    break;
            }

        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // A null result clears the tags in the else branch. Otherwise every selected model
            // becomes a JsonTag and its id is appended to tagIds.
            if (data != null) {
                List<TagFavoriteModel> tagFavoriteModels = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                ArrayList<JsonTag> jsonTags = new ArrayList<>();
                String tagIds = "";
                for (TagFavoriteModel tagFavoriteModel : tagFavoriteModels) {
                    JsonTag jsonTag = new JsonTag();
                    jsonTag.setTag_id(tagFavoriteModel.tag_id);
                    jsonTag.setTag_title(tagFavoriteModel.tag_title);
                    jsonTag.setTagImagePreviewUrl(tagFavoriteModel.tagImagePreviewUrl);
                    jsonTag.setTagImageListUrl(tagFavoriteModel.tagImageListUrl);
                    jsonTags.add(jsonTag);
                    // Ids are joined with commas: tags 3 and 7 give "3" and then "3,7", with no
                    // leading comma.
                    if (StringUtil.isEmpty(tagIds)) {
                        tagIds += tagFavoriteModel.tag_id;
                    } else {
                        tagIds += "," + tagFavoriteModel.tag_id;
                    }
                }
                // Storing the tags on product lets a reopened tag list preselect them. An empty
                // selection removes the adapter and brings the hint back.
                product.setTags(jsonTags);
                product_tag_ids_text = tagIds;
                if (!TextUtils.isEmpty(tagIds)) {
                    product_tag_ids.setHint("");
                    CompanyTagAdapter adapter = new CompanyTagAdapter(mInstance, jsonTags);
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setAdapter(null);
                    product_tag_ids.setHint(com.quarobex.lacemi.R.string.shuruchanpinbiaoqian);
                }
            } else {
                // A null result empties the list view and the tag ids and brings the hint back.
                recyclerView.removeAllViews();
                product_tag_ids_text = "";
                product_tag_ids.setHint(com.quarobex.lacemi.R.string.shuruchanpinbiaoqian);
            }
        }
    }

    /**
     * 添加产品-产品图片上传
     */
    private void uploadImage(int bn, final File f) {
        // Main images (P_FLAG) go to the path-based overload with 210. Detail images (C_FLAG) are
        // uploaded here with 22, and any other flag does nothing.
        if (bn == P_FLAG) {
            uploadImage(f.getAbsolutePath(), 210);
        } else if (bn == C_FLAG) {
            OKHttpUtils.commonUpload(f, 22, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                }

                @Override
                public void onError(Request request, Exception e) {
                    // On error the save button is re-enabled, the message is shown and message 2
                    // closes the dialog. count is not raised, so the save does not run.
                    tv_save.setEnabled(true);
                    ToastUtil.showToastTest(e.getMessage());
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onResponse(final BaseJson<CommonUploadResult, ?> json) {
                    tv_save.setEnabled(true);
                    if (json.getCode() == 1) {
                        CommonUploadResult tempImgMessage = json.getValue();
                        // A successful detail upload raises count, keeps its md5 as
                        // product_chart_text and posts P_FLAG, which is message 1, so the handler
                        // checks whether all uploads are done.
                        if (bn == C_FLAG) {
                            count++;
                            product_chart_text = tempImgMessage.getMd5();
                            handler.sendEmptyMessage(P_FLAG);
                        }
                    } else {
                        ToastUtil.showToastTest(json.getMessage());
                        // A non-1 code shows the server message and posts message 2, which
                        // dismisses the dialog and resets count.
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }
    }


    /**
     * 添加产品-产品图片原图上传
     *
     * @param realName
     */
    private void uploadImage(String realName, final int resultCode) {
        // An empty path is counted as done at once, and message 1 is posted.
        if (StringUtil.isEmpty(realName)) {
            count++;
            handler.sendEmptyMessage(P_FLAG);
        }

        File f = new File(realName);

        OKHttpUtils.commonUpload(f, resultCode, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                // On error the dialog is only dismissed. count does not advance, so this attempt
                // never reaches saveData.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(final BaseJson<CommonUploadResult, ?> json) {
                if (json.getCode() == 1) {
                    CommonUploadResult tempImgMessage = json.getValue();
                    //产品照片(210)上传成功
                    if (resultCode == 210) {
                        // Records what saveData needs from the main image: its id, which passes
                        // the required-image check, and its name, width and height.
                        product.setImageMd5(tempImgMessage.getMd5());

                        product_image_id = tempImgMessage.getId() + "";
                        image_name = tempImgMessage.getName();
                        image_width = tempImgMessage.props.width + "";
                        image_height = tempImgMessage.props.height + "";

                        image_md5old = tempImgMessage.md5;
                        // Raises count and posts message 1 (P_FLAG), so the handler can save once
                        // all queued uploads are counted.
                        count++;
                        handler.sendEmptyMessage(P_FLAG);
                    }
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                    // A failed response posts message 2, which dismisses the dialog and resets
                    // count to 0.
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 创建进度条方法
     *
     * @param message 进度条内容
     */
    private void createDialog(String message) {
        // The dialog is built once and reused. Later calls only change its message and show it
        // again when it is hidden. It cannot be cancelled by the user.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mInstance);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    /**
     * Flips the button's selected state, then toggles the group. Both branches make the same call,
     * so each click opens a closed group and closes an open one.
     */
    private void showRadioGroup(ImageButton btn, RadioGroup rg) {
        btn.setSelected(!btn.isSelected());
        if (btn.isSelected()) {
            showRadioGroup(rg);
        } else {
            showRadioGroup(rg);
        }
    }

    /**
     * Shows a hidden group, or hides a visible one.
     */
    private void showRadioGroup(RadioGroup radioGroup) {
        if (radioGroup.getVisibility() == View.VISIBLE) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns each checked radio button into the value sent on save and shows the button's label in
     * the matching TextView.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            String text = radioButton.getText().toString();
            // Categories map to the codes "1" to "4". saveData refuses to save while
            // product_type_text is still empty.
            switch (checkedId) {
                case com.quarobex.lacemi.R.id.rb_category_1:
                    product_type_text = "1";
                    product_type.setText(text);
                    break;
                case com.quarobex.lacemi.R.id.rb_category_2:
                    product_type_text = "2";
                    product_type.setText(text);
                    break;
                case com.quarobex.lacemi.R.id.rb_category_3:
                    product_type_text = "3";
                    product_type.setText(text);
                    break;
                case com.quarobex.lacemi.R.id.rb_category_4:
                    product_type_text = "4";
                    product_type.setText(text);
                    break;
                // For elasticity, the button's label text is itself the value sent.
                case com.quarobex.lacemi.R.id.rb_elasticity_1:
                case com.quarobex.lacemi.R.id.rb_elasticity_2:
                    product_elasticity.setText(text);
                    product_elasticity_text = text;
                    break;
                // The first status button sends "0" and the second sends "1".
                case com.quarobex.lacemi.R.id.rb_status_1:
                    product_state.setText(text);
                    product_state_text = "0";
                    break;
                case com.quarobex.lacemi.R.id.rb_status_2:
                    product_state.setText(text);
                    product_state_text = "1";
                    break;
                // Either inventory button fills the inventory field with its label and sets
                // product_inventory_text to "20". saveData later overwrites that value with the
                // field's text.
                case com.quarobex.lacemi.R.id.rb_inventory_1:
                case com.quarobex.lacemi.R.id.rb_inventory_2:
                    product_inventory.setText(text);
                    product_inventory_text = "20";
                    break;

            }
        }
    };

}
