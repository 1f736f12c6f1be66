/*
 * Edits one product record inside the product editor screen. At creation the fragment reads the
 * product and its permission flags from its arguments and the unit tables from SPUtil, then fills
 * the form through setdata1. Text watchers, spinner and radio listeners, and picker results all
 * write straight into the shared product object, so that object always holds the current form
 * state. Saving runs through the handler: saveData uploads a pending chart image when one was
 * picked, and a successful upload posts P_FLAG, whose handler branch calls update to send the
 * product to the server. When no image is pending, saveData only clears
 * EditProductActivity.isOutAddImage. The required order is onBaseCreate, then initView to find the
 * views, then setdata1, which needs every view already found.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CompanyTagAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.Local_AddImage;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.pic.AddPicActivity;
import com.quarobex.lacesecret.module.product_library.confidential.ConfidentialListActivity;
import com.quarobex.lacesecret.module.tag.favorite.list.FavoriteTagListActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.views.MyRecyclerView;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks as the OnClickListener for the status toggle, notes, tags, cabinet, chart
 * area and save views; onClick routes them by view id.
 */
public class EditProductInnerFragment extends BaseFragment implements View.OnClickListener {
    private static final String IMAGE_FILE_NAME = "avatarImage.png";// 头像文件名称

    /**
     * Message code that uploadImage posts after a successful upload; any code other than 0 reaches
     * the handler's default branch, which calls update.
     */
    private static final int P_FLAG = 1;
    private static final int C_FLAG = 6;

    private ImageView image1;
    private ImageView wm_delete, iv_delete;
    private int picture_flag = 0;
    private String image_md5old = "";
    /**
     * Record being edited, first taken from the "product" argument. The watchers, listeners and
     * picker results mutate it in place, and update sends it as is.
     */
    private ValueShopProductDetail product;
    private TextView product_state, //状态
            product_tag_ids,
            product_cabinet,//橱窗
            product_notes, //备注
            product_watermark,//水印
            product_chart;//图谱
    /**
     * Request code for the remark editor; its result's "data" extra becomes the notes text.
     */
    public static final int REQUESTCODE_REMARK = 7;//备注
    private EditText product_cloth_price, //单价
            product_product_price, //成品
            product_inventory, //库存
            product_freeheight, //样品摊开
            product_weight, //安全领域
            product_mtype,   //产品型号
            product_height1,
            product_gram_weight1,   //克重

            product_width1;
    private TextView tv_price_unit1, //单价
            tv_weight_unit, tv_gram_weight_unit,  //安全
            tv_close_unit,//面料
            tv_freehight_unit,//摊开高度
            tv_inventory_unit,//库存
            tv_hight_unit,
            tv_width_unit;

    private String product_state_text = "";
    private String product_cloth_price_text = "";
    private String product_product_price_text = "";
    private String product_inventory_text = "";
    private String product_freeheight_text = "";
    private String product_weight_text = "";
    private String product_mtype_text = "";
    private String product_notes_text = "";
    private String product_chart_text = "";//图谱
    private String product_tag_ids_text = "";

    /**
     * Image picked through request code 4 and not yet uploaded; while it is non-null, saveData
     * uploads it before the product update.
     */
    private Local_AddImage addimage = null;

    private Spinner spinner_price_unit,  //单价单位
            spinner_weight_unit,//安全领域单位
            spinner_close_unit,//面料单位
            spinner_freehight_unit,//摊开高度单位
            spinner_inventory_unit,//库存
            spinner_hight_unit,
            spinner_width_unit;


    private SpinnerAdapter spinner_price_unit_adapter,  //单价单位
            spinner_weight_unit_adapter,//安全领域单位
            spinner_close_unit_adapter,//面料单位
            spinner_freehight_unit_adapter,//摊开高度单位
            spinner_inventory_unit_adapter,//库存
            spinner_hight_unit_adapter,
            spinner_width_unit_adapter;
    /**
     * Unit tables read from SPUtil in initView; if they are null, setdata1 skips all spinner setup
     * and the spinners keep no adapter.
     */
    private ValueIndex.ProductUnit unit;
    public static final int REQUEST_WATERMARK = 4368;
    /**
     * 0x1111 is 4369; it must stay distinct from 4, 5 and REQUESTCODE_REMARK because
     * onActivityResult tells the results apart by this code alone.
     */
    public static final int REQUEST_CABINET = 0x1111;

    /**
     * Value "1" is the only one that lets the cabinet row open the picker; any other value,
     * including null from a missing argument, shows a no-permission toast instead.
     */
    private String product_confidential_use;
    /**
     * Passed on unchanged to the cabinet picker as its "product_confidential_set" extra.
     */
    private String product_confidential_set;
    private LinearLayout ll_cabinet;
    private LinearLayout layout_cabinet;
    private LinearLayout ll_inventory;

    /**
     * Loads a product into the form. For each of the seven unit tables it builds a spinner adapter
     * from key/value pairs and picks the initial row. It then fills the text fields, shows the
     * tags and chart image, checks the status radio button, and only after that attaches the text
     * watchers. It also resets EditProductActivity.isInAddImage to false, since no new image is
     * pending for a freshly loaded product.
     */
    public void setdata1(ValueShopProductDetail product) {
        this.product = product;
        EditProductActivity.isInAddImage = false;
        // Without unit tables the whole spinner block is skipped, but the listeners below are
        // still attached and the text fields are still filled.
        if (unit != null) {

            spinner_price_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList = new ArrayList<>();

            // Each Spinner_Item keeps the unit's key next to its display value, so a selection can
            // later be written back to the product as a key.
            for (int i = 0; i < unit.getProduct_product_price_unit().size(); i++) {
                Spinner_Item it = new Spinner_Item(unit.getProduct_product_price_unit().get(i).getKey(), unit.getProduct_product_price_unit().get(i).getValue());
                mList.add(it);
            }
            spinner_price_unit_adapter.setDatas(mList);
            spinner_price_unit.setAdapter(spinner_price_unit_adapter);
            for (int i = 0; i < unit.getProduct_product_price_unit().size(); i++) {
                // The price, weight, cloth price, free height and inventory spinners select the
                // entry whose key matches the product's unit. The height and width spinners
                // select the isDef entry. Loops do not
                // break, so the last match wins. If nothing matches, such as a null product unit,
                // the spinner stays on its first item.
                if (unit.getProduct_product_price_unit().get(i).getKey().equals(this.product.getProduct_product_price_unit()))
                    spinner_price_unit.setSelection(i);
            }

            // A table with exactly one entry hides the spinner and shows that entry's value as
            // plain text; for example, one entry valued "m" shows "m" in tv_price_unit1. An empty
            // table leaves the spinner visible with no rows.
            if (unit.getProduct_product_price_unit().size() == 1) {
                spinner_price_unit.setVisibility(View.GONE);
                tv_price_unit1.setVisibility(View.VISIBLE);
                tv_price_unit1.setText(unit.getProduct_product_price_unit().get(0).getValue());
            } else {
                spinner_price_unit.setVisibility(View.VISIBLE);
                tv_price_unit1.setVisibility(View.GONE);
            }

            // Same build, select and single-entry steps as the price unit, here for the weight
            // unit matched against product.getProduct_weight_unit().
            spinner_weight_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList2 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_weight_unit().size(); i++) {
                Spinner_Item it2 = new Spinner_Item(unit.getProduct_weight_unit().get(i).getKey(), unit.getProduct_weight_unit().get(i).getValue());
                mList2.add(it2);
            }
            spinner_weight_unit_adapter.setDatas(mList2);
            spinner_weight_unit.setAdapter(spinner_weight_unit_adapter);

            for (int i = 0; i < unit.getProduct_weight_unit().size(); i++) {
                if (unit.getProduct_weight_unit().get(i).getKey().equals(this.product.getProduct_weight_unit()))
                    spinner_weight_unit.setSelection(i);
            }

            if (unit.getProduct_weight_unit().size() == 1) {
                spinner_weight_unit.setVisibility(View.GONE);
                tv_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setText(unit.getProduct_weight_unit().get(0).getValue());
            } else {
                spinner_weight_unit.setVisibility(View.VISIBLE);
                tv_weight_unit.setVisibility(View.GONE);
            }

            // Cloth price unit, matched against product.getProduct_cloth_price_unit().
            spinner_close_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList0 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_cloth_price_unit().size(); i++) {
                Spinner_Item it0 = new Spinner_Item(unit.getProduct_cloth_price_unit().get(i).getKey(), unit.getProduct_cloth_price_unit().get(i).getValue());
                mList0.add(it0);
            }
            spinner_close_unit_adapter.setDatas(mList0);
            spinner_close_unit.setAdapter(spinner_close_unit_adapter);
            for (int i = 0; i < unit.getProduct_cloth_price_unit().size(); i++) {
                if (unit.getProduct_cloth_price_unit().get(i).getKey().equals(this.product.getProduct_cloth_price_unit())) {
                    spinner_close_unit.setSelection(i);
                }
            }
            if (unit.getProduct_cloth_price_unit().size() == 1) {
                spinner_close_unit.setVisibility(View.GONE);
                tv_close_unit.setVisibility(View.VISIBLE);
                tv_close_unit.setText(unit.getProduct_cloth_price_unit().get(0).getValue());
            } else {
                spinner_close_unit.setVisibility(View.VISIBLE);
                tv_close_unit.setVisibility(View.GONE);
            }

            // Free height unit, matched against product.getProduct_freeheight_unit().
            spinner_freehight_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList3 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_freeheight_unit().size(); i++) {
                Spinner_Item it3 = new Spinner_Item(unit.getProduct_freeheight_unit().get(i).getKey(), unit.getProduct_freeheight_unit().get(i).getValue());
                mList3.add(it3);
            }
            spinner_freehight_unit_adapter.setDatas(mList3);
            spinner_freehight_unit.setAdapter(spinner_freehight_unit_adapter);
            for (int i = 0; i < unit.getProduct_freeheight_unit().size(); i++) {
                if (unit.getProduct_freeheight_unit().get(i).getKey().equals(this.product.getProduct_freeheight_unit()))
                    spinner_freehight_unit.setSelection(i);
            }
            if (unit.getProduct_freeheight_unit().size() == 1) {
                spinner_freehight_unit.setVisibility(View.GONE);
                tv_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setText(unit.getProduct_freeheight_unit().get(0).getValue());
            } else {
                spinner_freehight_unit.setVisibility(View.VISIBLE);
                tv_freehight_unit.setVisibility(View.GONE);
            }
            // Inventory unit, matched against product.getProduct_inventory_unit(); its row stays
            // hidden because initView sets ll_inventory to GONE.
            spinner_inventory_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList4 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_inventory_unit().size(); i++) {
                Spinner_Item it4 = new Spinner_Item(unit.getProduct_inventory_unit().get(i).getKey(), unit.getProduct_inventory_unit().get(i).getValue());
                mList4.add(it4);
            }
            spinner_inventory_unit_adapter.setDatas(mList4);
            spinner_inventory_unit.setAdapter(spinner_inventory_unit_adapter);
            for (int i = 0; i < unit.getProduct_inventory_unit().size(); i++) {
                if (unit.getProduct_inventory_unit().get(i).getKey().equals(this.product.getProduct_inventory_unit())) {
                    spinner_inventory_unit.setSelection(i);
                }
            }
            if (unit.getProduct_inventory_unit().size() == 1) {
                spinner_inventory_unit.setVisibility(View.GONE);
                tv_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setText(unit.getProduct_inventory_unit().get(0).getValue());
            } else {
                spinner_inventory_unit.setVisibility(View.VISIBLE);
                tv_inventory_unit.setVisibility(View.GONE);
            }


            // The height unit starts on the table's default entry, not on anything stored in the
            // product.
            spinner_hight_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList5 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_height_unit().size(); i++) {
                Spinner_Item it5 = new Spinner_Item(unit.getProduct_height_unit().get(i).getKey(), unit.getProduct_height_unit().get(i).getValue());
                mList5.add(it5);
            }
            spinner_hight_unit_adapter.setDatas(mList5);
            spinner_hight_unit.setAdapter(spinner_hight_unit_adapter);
            for (int i = 0; i < unit.getProduct_height_unit().size(); i++) {
                if (unit.getProduct_height_unit().get(i).isDef()) {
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
            // The width unit also starts on the table's default entry.
            spinner_width_unit_adapter = new SpinnerAdapter(mActivity);
            ArrayList<Spinner_Item> mList6 = new ArrayList<>();
            for (int i = 0; i < unit.getProduct_width_unit().size(); i++) {
                Spinner_Item it6 = new Spinner_Item(unit.getProduct_width_unit().get(i).getKey(), unit.getProduct_width_unit().get(i).getValue());
                mList6.add(it6);
            }
            spinner_width_unit_adapter.setDatas(mList6);
            spinner_width_unit.setAdapter(spinner_width_unit_adapter);
            for (int i = 0; i < unit.getProduct_width_unit().size(); i++) {
                if (unit.getProduct_width_unit().get(i).isDef()) {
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
        // Only these five spinners get the listener, so choices made on the height and width
        // spinners are never written back to the product.
        spinner_close_unit.setOnItemSelectedListener(listener);
        spinner_weight_unit.setOnItemSelectedListener(listener);
        spinner_price_unit.setOnItemSelectedListener(listener);
        spinner_freehight_unit.setOnItemSelectedListener(listener);
        spinner_inventory_unit.setOnItemSelectedListener(listener);

        // The fields are filled before any watcher is attached, so these setText calls do not loop
        // back into the product setters.
        product_mtype.setText(this.product.getProduct_mtype());
        product_freeheight.setText(this.product.getProduct_freeheight());
        product_weight.setText(this.product.getProduct_weight());
        product_cloth_price.setText(this.product.getProduct_cloth_price());
        product_product_price.setText(this.product.getProduct_product_price());
        product_inventory.setText(this.product.getProduct_inventory());
        product_width1.setText(this.product.getProduct_width());
        product_height1.setText(this.product.getProduct_height());
        product_gram_weight1.setText(this.product.getProduct_gram_weight());
        //标签
        ArrayList<JsonTag> tags = product.getTags();
        // With at least one tag, the tags show as chips in the horizontal list and the text field
        // is hidden; tapping any chip reopens the tag picker with the current tags pre-checked.
        if (tags != null && tags.size() > 0) {
            final CompanyTagAdapter tagAdapter = new CompanyTagAdapter(mActivity, tags);
            recyclerView.setAdapter(tagAdapter);
            product_tag_ids.setHint("");
            product_tag_ids.setVisibility(View.GONE);

            tagAdapter.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTags();
                }
            });
        } else {
            // With no tags, any old chips are cleared and the empty field shows the prompt hint.
            recyclerView.removeAllViews();
            product_tag_ids.setHint(R.string.shuruchanpinbiaoqian);
        }

        product_cabinet.setText(product.getCabinet());
        // A chart preview URL loads the image into image1 and hides the placeholder text; an empty
        // URL leaves both untouched.
        if (!StringUtils.isEmpty(this.product.getChartImagePreviewUrl())) {
            ImageLoader.getInstance().displayImage(this.product.getChartImagePreviewUrl(), image1, ImageOptionsUtils.product);
            product_chart.setVisibility(View.GONE);
        }

        // The state string indexes the radio group's children directly: "0" checks the first child
        // and "1" the second, which matches what rgListener writes back. An index past the last
        // child gives null, so nothing is checked.
        String product_state2 = this.product.getProduct_state();

        // Integer.parseInt throws NumberFormatException when the state is null or not a number.
        RadioButton rb = (RadioButton) rg_status.getChildAt(Integer.parseInt(product_state2));
        if (rb != null) {
            // rgListener is already attached in initView, so checking the button here runs it, and
            // it writes the same state back and sets the state label.
            rb.setChecked(true);
        }
        // Attaches the same listener object that initView attached, so the group's behaviour does
        // not change.
        rg_status.setOnCheckedChangeListener(rgListener);

        //备注
        product_notes.setText(product.getProduct_notes());
        // Copies the displayed notes back to the product; a null note displays as empty, so after
        // this step the product holds "" instead of null.
        product.setProduct_notes(product_notes.getText().toString());
        // product_notes is a read-only TextView. It changes only when the remark result sets its
        // text, and this watcher then copies that text into the product.
        product_notes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_notes(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //产品型号
        product_mtype.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_mtype(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //样品摊开
        product_freeheight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_freeheight(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //安全领域
        product_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_weight(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //面料单价
        product_cloth_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_cloth_price(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //成品单价
        product_product_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_product_price(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //库存
        product_inventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_inventory(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        //阔幅
        product_width1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_width(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Height text goes to product.setProduct_height.
        product_height1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_height(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        //克重
        product_gram_weight1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                EditProductInnerFragment.this.product.setProduct_gram_weight(s.toString());
                EditProductInnerFragment.this.product.setProduct_gram_weight_unit("g/m2");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    @Override
    public int getLayout() {
        // Layout that provides every view id looked up in initView.
        return R.layout.edit_product_inner;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here, because both flags and, in initView, the product
        // are read from it without a check.
        super.onBaseCreate(savedInstanceState);
        product_confidential_use = getArguments().getString("product_confidential_use");
        product_confidential_set = getArguments().getString("product_confidential_set");
        Log.d("product_con", "onBaseCreate: " + product_confidential_use + product_confidential_set);
        // initView finds the views and ends by calling setdata1, so the form is filled during
        // creation.
        initView();
    }

    private MyRecyclerView recyclerView;

    private void initView() {
        // The product must have been put into the arguments as a Serializable under "product"; a
        // missing one leaves product null, and setdata1 then fails on its first getter.
        product = (ValueShopProductDetail) getArguments().getSerializable("product");
        tv_save2 = (TextView) findViewById(R.id.tv_save2);
        // Both SPUtil levels are null-checked, so unit stays null rather than throwing when either
        // is missing.
        if (SPUtil.getInstance().getUnit() != null && SPUtil.getInstance().getUnit().getProduct() != null) {

            unit = SPUtil.getInstance().getUnit().getProduct();
        }

        ib_status = (ImageButton) findViewById(R.id.ib_status);
        layout_2 = (RelativeLayout) findViewById(R.id.layout_22);
        product_state = (TextView) findViewById(R.id.product_state);
        product_cloth_price = (EditText) findViewById(R.id.product_cloth_price);
        product_product_price = (EditText) findViewById(R.id.product_product_price);
        product_inventory = (EditText) findViewById(R.id.product_inventory);//面料库存
        product_freeheight = (EditText) findViewById(R.id.product_freeheight);//样品摊开高度
        product_weight = (EditText) findViewById(R.id.product_weight);//安全系数

        product_width1 = (EditText) findViewById(R.id.product_width1);//面料阔幅
        product_height1 = (EditText) findViewById(R.id.product_height1);
        product_gram_weight1 = (EditText) findViewById(R.id.product_gram_weight1);//克重
        tv_gram_weight_unit = (TextView) findViewById(R.id.tv_gram_weight_unit);//克重单位

        product_mtype = (EditText) findViewById(R.id.product_mtype);//产品型号
        product_notes = (TextView) findViewById(R.id.product_notes);
        product_chart = (TextView) findViewById(R.id.product_chart);
        product_tag_ids = (TextView) findViewById(R.id.product_tag_ids);
        ll_inventory = (LinearLayout) findViewById(R.id.ll_inventory);
        product_cabinet = (TextView) findViewById(R.id.product_cabinet);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        layout_cabinet = (LinearLayout) findViewById(R.id.layout_cabinet);
        ll_cabinet = (LinearLayout) findViewById(R.id.ll_cabinet);
        // The inventory row is always hidden on this screen, whatever the unit tables hold.
        ll_inventory.setVisibility(View.GONE);
        // The whole tags row, the tags text field and the chip list all lead to jumpTags through
        // onClick.
        findViewById(R.id.ll_tags).setOnClickListener(this);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        image1 = (ImageView) findViewById(R.id.image1);

        ib_status.setOnClickListener(this);
        product_notes.setOnClickListener(this);
        product_tag_ids.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        product_cabinet.setOnClickListener(this);
        if (product_watermark != null)
            product_watermark.setOnClickListener(this);
        if (wm_delete != null)
            wm_delete.setOnClickListener(this);

        // layout_2 is the chart image area; tapping it opens the image picker with request code 4.
        layout_2.setOnClickListener(this);
        tv_save2.setOnClickListener(this);


        // The listener is attached before setdata1 checks the stored status, so that initial check
        // runs through rgListener.
        rg_status = (RadioGroup) findViewById(R.id.rg_status);
        rg_status.setOnCheckedChangeListener(rgListener);
        spinner_price_unit = (Spinner) findViewById(R.id.spinner_product_price_unit);
        spinner_weight_unit = (Spinner) findViewById(R.id.spinner_weight_unit);
        spinner_close_unit = (Spinner) findViewById(R.id.spinner_close_unit);
        spinner_freehight_unit = (Spinner) findViewById(R.id.spinner_freehight_unit);
        spinner_inventory_unit = (Spinner) findViewById(R.id.spinner_inventory_unit);
        spinner_hight_unit = (Spinner) findViewById(R.id.spinner_hight_unit);
        spinner_width_unit = (Spinner) findViewById(R.id.spinner_width_unit);

        tv_price_unit1 = (TextView) findViewById(R.id.tv_product_price_unit);
        tv_weight_unit = (TextView) findViewById(R.id.tv_weight_unit);
        tv_close_unit = (TextView) findViewById(R.id.tv_close_unit);
        tv_freehight_unit = (TextView) findViewById(R.id.tv_freehight_unit);
        tv_inventory_unit = (TextView) findViewById(R.id.tv_inventory_unit);
        tv_hight_unit = (TextView) findViewById(R.id.tv_hight_unit);
        tv_width_unit = (TextView) findViewById(R.id.tv_width_unit);

        // Must stay last, because setdata1 uses every view and spinner found above.
        setdata1(product);
    }

    /**
     * Shared by the five unit spinners that setdata1 registers. It first tells the spinner's
     * adapter its current position, then uses the spinner's view id to decide which product unit
     * field receives the adapter's getSpinnnerId() value.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            ((SpinnerAdapter) parent.getAdapter()).setCurPostions(position);
            if (parent.getId() == R.id.spinner_weight_unit) {
                product.setProduct_weight_unit(spinner_weight_unit_adapter.getSpinnnerId());
            }
            if (parent.getId() == R.id.spinner_close_unit) {
                product.setProduct_cloth_price_unit(spinner_close_unit_adapter.getSpinnnerId());
            }
            if (parent.getId() == R.id.spinner_product_price_unit) {
                product.setProduct_product_price_unit(spinner_price_unit_adapter.getSpinnnerId());
            }
            if (parent.getId() == R.id.spinner_inventory_unit) {
                product.setProduct_inventory_unit(spinner_inventory_unit_adapter.getSpinnnerId());
            }
            if (parent.getId() == R.id.spinner_freehight_unit) {
                product.setProduct_freeheight_unit(spinner_freehight_unit_adapter.getSpinnnerId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private RelativeLayout layout_2;
    /**
     * Maps the checked radio button to product state. The first status button stores "0" and the
     * second stores "1", matching the child index that setdata1 parses. The inventory buttons copy
     * their label into the inventory field, whose watcher then stores it in the product.
     */
    RadioGroup.OnCheckedChangeListener rgListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The button's label becomes the visible text for both the state label and the
            // inventory field.
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            String text = radioButton.getText().toString();
            switch (checkedId) {
                case R.id.rb_inventory_1://无库存
                case R.id.rb_inventory_2:
                    product_inventory.setText(text);
                    product_inventory_text = "20";
                    break;
                case R.id.rb_status_1://上架
                    product_state.setText(text);
                    product.setProduct_state("0");
                    product_state_text = "0";
                    break;
                case R.id.rb_status_2:
                    product_state.setText(text);
                    product.setProduct_state("1");
                    product_state_text = "1";
                    break;
            }
        }
    };

    /**
     * One dialog reused by createDialog; onDestroy drops it so a later call builds a new one.
     */
    private ProgressDialog mProgressDialog = null;
    private ImageButton ib_status;

    private TextView tv_save2;
    private RadioGroup rg_status;

    @Override
    public void onClick(View v) {
        // Views are told apart by id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.ib_status:
                showRadioGroup(ib_status, rg_status);
                break;
            case R.id.product_cabinet:
                // "1".equals(...) also covers a null flag, which simply counts as no permission.
                if ("1".equals(product_confidential_use)) {

                    jumpCabinet();
                } else
                    showToast("您无此权限");
                break;
            case R.id.iv_delete:
                // Clearing the cabinet empties the id, the name and the label together, so the
                // product and the screen stay in step.
                product.setProduct_cabinet_id("");
                product.setCabinet("");
                product_cabinet.setText("");
                break;
            case R.id.ll_tags:
            case R.id.product_tag_ids:
            case R.id.recyclerView:
                jumpTags();
                break;
            // Request code 4 must match the image branch in onActivityResult, which reads a list
            // of Local_AddImage from "data".
            case R.id.layout_22:
                Intent intent2 = new Intent(getActivity(), AddPicActivity.class);
                intent2.putExtra("data", true);
                startActivityForResult(intent2, 4);
                break;
            case R.id.tv_save2:
                saveData();
                break;
            case R.id.product_notes:
                // The remark editor receives the current notes text and returns its edit in the
                // same "data" extra.
                Intent intent3 = new Intent(mActivity, Quavivio_RemarkActivity.class);
                intent3.putExtra("data", product_notes.getText().toString());
                startActivityForResult(intent3, REQUESTCODE_REMARK);
                break;
        }
    }

    /**
     * Converts the product's current tags into models marked checked, so the picker opens with
     * them pre-selected. The picker is opened with category "4", a limit of 8 tags and request
     * code 5, and its "EXTRA_SELECTED" result replaces the tags in onActivityResult.
     */
    private void jumpTags() {
        List<TagFavoriteModel> selected = new ArrayList<>();
        // A null or empty tag list passes an empty selection rather than null.
        if (!ListUtils.isEmpty(product.getTags())) {
            for (JsonTag tag : product.getTags()) {
                TagFavoriteModel model = new TagFavoriteModel();
                model.check = true;
                model.tag_id = tag.getTag_id();
                model.tag_title = tag.getTag_title();
                model.tagImagePreviewUrl = tag.getTagImagePreviewUrl();
                model.tagImageListUrl = tag.getTagImageListUrl();
                selected.add(model);
            }
        }
        Intent intent = new Intent(getActivity(), FavoriteTagListActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_SELECTED", new ArrayList<TagFavoriteModel>(selected));
        intent.putExtra("tag_category", "4");
        intent.putExtra("EXTRA_MAX_NUM", 8);
        startActivityForResult(intent, 5);
    }

    /**
     * Opens the cabinet list in choosing mode with the permission setting forwarded; the chosen
     * cabinet returns under REQUEST_CABINET.
     */
    private void jumpCabinet() {
        Intent intent = new Intent(getActivity(), ConfidentialListActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("product_confidential_set", product_confidential_set);
        startActivityForResult(intent, REQUEST_CABINET);
    }

    private void jumpWatermark() {
    }

    /**
     * Posts message 0 first, which the handler treats as a no-op. If an image is pending it is
     * uploaded, and a successful upload later posts P_FLAG to trigger update.
     */
    public void saveData() {
        handler.sendEmptyMessage(0);
        if (addimage != null) {
            uploadImage(addimage);
        } else {
            EditProductActivity.isOutAddImage = false;
        }
    }

    /**
     * Message 0 does nothing; every other code runs update on the thread whose looper backs this
     * handler.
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

    /**
     * Shows the loading dialog first. Image md5, product name and type must all be non-empty;
     * otherwise a toast appears, the dialog is dismissed and no request is made.
     */
    private void update() {
        // Shows the loading dialog before validation, so the failure branch must dismiss it.
        this.createDialog(this.getString(com.chad.library.R.string.loading));
        if (StringUtils.isEmpty(product.getImageMd5()) || StringUtils.isEmpty(product.getProduct_pname()) || StringUtils.isEmpty(product.getProduct_type())) {
            ToastUtil.showToastTest(getResources().getString(R.string.incomplete_info));
            mProgressDialog.dismiss();

        } else
            OKHttpUtils.product_update(product, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {

                @Override
                public void onSuccess(String json) {
                    super.onSuccess(json);
                }

                @Override
                public void onResponse(BaseJson<ValueShopProductDetail, ?> json) {
                    // Code 1 closes the editor with RESULT_OK; any other code shows the server
                    // message. A null body does neither, and onFinish still dismisses the dialog.
                    if (json != null && json.getCode() == 1) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else if (json != null) {
                        ToastUtil.showToastTest(json.getMessage());
                    }
                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onFinish() {

                    // Guards against onDestroy having already cleared the dialog or onPause having
                    // already dismissed it.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();

                    }
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or any other result codes are ignored entirely.
        switch (resultCode) {
            // The inner switch runs only for RESULT_OK, so a picker that was cancelled leaves the
            // product unchanged.
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    // 4 matches the picker started from layout_22 and 5 matches jumpTags, so each
                    // literal must change together with its request.
                    case REQUESTCODE_REMARK://备注

                    {
                        // A null intent leaves the notes unchanged; otherwise the returned text
                        // replaces them, and the notes watcher copies it into the product.
                        if (data != null) {
                            product_notes_text = data.getStringExtra("data");
                            product_notes.setText(product_notes_text);
                        }
                    }
                    break;
                    case 4:
                    {
                        ArrayList<Local_AddImage> result = (ArrayList<Local_AddImage>) data.getSerializableExtra("data");
                        if (result != null && result.size() > 0) {
                            addimage = result.get(0);
                            // Tells EditProductActivity that a new image is pending; setdata1
                            // resets this flag to false.
                            EditProductActivity.isInAddImage = true;
                            ImageLoader.getInstance().displayImage("file:///" + addimage.getImagePath(), image1);
                            product_chart.setVisibility(View.GONE);
                            product.setChartImageListUrl("file:///" + addimage.getImagePath());
                            product.setChartImagePreviewUrl("file:///" + addimage.getImagePath());
                        }
                    }
                    break;
                    // The chosen cabinet id and name replace both the product's values and the
                    // label.
                    case REQUEST_CABINET: {
                        String cabinet_id = data.getStringExtra("cabinet_id");
                        String cabinet = data.getStringExtra("cabinet");
                        product.setProduct_cabinet_id(cabinet_id);
                        product.setCabinet(cabinet);
                        product_cabinet.setText(cabinet);

                    }
                    break;
                    // Rebuilds the product's tags from the picker result and joins their ids with
                    // commas, so ids "3" and "7" give "3,7". The first id is added bare because
                    // tag_ids is still empty at that point.
                    case 5: {
                        if (data != null) {
                            List<TagFavoriteModel> results = data.getParcelableArrayListExtra("EXTRA_SELECTED");
                            ArrayList<JsonTag> tags = new ArrayList<>();
                            String tag_ids = "";
                            for (TagFavoriteModel tagFavoriteModel : results) {
                                JsonTag tag = new JsonTag();
                                tag.setTag_id(tagFavoriteModel.tag_id);
                                tag.setTag_title(tagFavoriteModel.tag_title);
                                tag.setTagImagePreviewUrl(tagFavoriteModel.tagImagePreviewUrl);
                                tag.setTagImageListUrl(tagFavoriteModel.tagImageListUrl);
                                tags.add(tag);
                                if (StringUtil.isEmpty(tag_ids))
                                    tag_ids += tagFavoriteModel.tag_id;
                                else
                                    tag_ids += "," + tagFavoriteModel.tag_id;
                            }
                            product.setTags(tags);
                            product.setProduct_tag_ids(tag_ids);
                            // A non-empty id list shows the chips with a click handler that
                            // reopens the picker; an empty one clears the list adapter and brings
                            // back the prompt field.
                            if (!TextUtils.isEmpty(tag_ids)) {
                                product.setProduct_tag_ids(tag_ids);
                                product_tag_ids.setHint("");
                                product_tag_ids.setVisibility(View.GONE);
                                product_tag_ids.setFocusable(false);
                                CompanyTagAdapter tagAdapter = new CompanyTagAdapter(mActivity, tags);
                                tagAdapter.setOnclick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        jumpTags();
                                    }
                                });
                                recyclerView.setAdapter(tagAdapter);
                            } else {
                                product_tag_ids.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(null);
                                product_tag_ids.setHint(R.string.shuruchanpinbiaoqian);
                            }
                        } else {
                            // A null intent clears the shown chips, but the product's tags are
                            // left unchanged.
                            recyclerView.removeAllViews();
                            product_tag_ids.setTag(null);
                            product_tag_ids.setHint(R.string.shuruchanpinbiaoqian);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Reuses one ProgressDialog that cannot be dismissed by touching outside it. Each call only
     * updates the message, and show is skipped when the dialog is already visible.
     */
    private void createDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Uploads the pending image file with the fixed arguments 22 and "_image". On code 1 it stores
     * the returned md5 as the product chart and posts P_FLAG, so update runs only after a
     * successful upload. On any other code it shows the server message and stops the save.
     */
    private void uploadImage(Local_AddImage image) {
        OKHttpUtils.commonUpload(new File(image.getImagePath()), 22, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter dismisses the loading dialog whatever the response; update shows it
                // again when the save continues.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> json) {
                if (json.getCode() == 1) {
                    CommonUploadResult value = json.getValue();
                    product.setProduct_chart(value.md5);
                    product_chart.setVisibility(View.GONE);
                    product_chart_text = value.getMd5();
                    product_chart.setVisibility(View.GONE);
                    handler.sendEmptyMessage(P_FLAG);
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }
        });
    }


    /**
     * 显示/隐藏 选项组
     */
    private void showRadioGroup(ImageButton btn, RadioGroup group) {
        // Flips the button's selected state. Both branches make the same call, so the group's
        // visibility toggles on every tap, independently of the button state.
        btn.setSelected(!btn.isSelected());
        if (btn.isSelected()) {
            showRadioGroup(group);
        } else {
            showRadioGroup(group);
        }
    }

    private void showRadioGroup(RadioGroup group) {
        // A visible group is hidden; a hidden one is shown, and a full scroll to the bottom is
        // posted to run 150 ms later.
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 150);

        }
    }

    ScrollView scrollView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes any later createDialog call build a fresh dialog for the
        // new activity.
        mProgressDialog = null;
    }

    @Override
    public void onPause() {
        // Dismisses any open loading dialog when the screen pauses; the pending request's
        // callbacks check isShowing before dismissing again.
        super.onPause();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

}
