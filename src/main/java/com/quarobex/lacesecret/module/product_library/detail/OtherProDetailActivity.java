/*
 * Activity that fetches one supplier product and fills a read-only detail screen with it. initView
 * binds every view, makes the picture open a photo browser, and then calls loadData. loadData
 * sends OKHttpUtils.product_Info with either the intent's product id or its serialized
 * "directrule" map, and shows a progress dialog that onAfter closes. mNewEntity stays null until a
 * response with code 1 arrives, and the picture click and toolbar actions check it, so they do
 * nothing before then. Each measured value is shown as the value followed by its unit text. When
 * the response has no unit text, the default unit from the unit table cached in SPUtil is used
 * instead.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonShopProduct;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.company.detail.CompanyDetailActivity;
import com.quarobex.lacesecret.module.product_library.search.SearchActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 供应商产品
 */
public class OtherProDetailActivity extends ToolBarActivity {


    private ImageView iv_picture;
    private TextView tv_flag;
    private TextView tv_flag_reduction;
    /**
     * tv_price shows the original price, struck through in promotion mode, and tv_reduction_over
     * shows the promotion end text.
     */
    private TextView tv_price, tv_reduction_over;
    private TextView tv_name;
    /**
     * Holds the on-sale price in promotion mode and is hidden otherwise; it does not show a browse
     * count.
     */
    private TextView tv_browser_count;
    private TextView tv_type;
    private TextView tv_store;
    private TextView tv_flower_height, tv_flower_width;
    private TextView tv_material;
    /**
     * Shows the hit count, prefixed with the label "浏览：".
     */
    private TextView tv_price_current;
    private TextView tv_describe;

    private TextView tv_product_on_time;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__product_detail2;
    }


    /**
     * Map read from the "directrule" extra and passed to product_Info; a non-empty map lets the
     * request go out even without a product id.
     */
    private HashMap<String, String> param;
    /**
     * Read from the "data" extra; it may be empty when param is supplied.
     */
    private String productId;

    @Override
    protected void initView(Bundle bundle) {
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_price_current = (TextView) findViewById(R.id.tv_price_current);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_reduction_over = (TextView) findViewById(R.id.tv_reduction_over);
        tv_flag_reduction = (TextView) findViewById(R.id.tv_flag_reduction);
        tv_browser_count = (TextView) findViewById(R.id.tv_browser_count);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_flower_height = (TextView) findViewById(R.id.tv_flower_height);
        tv_flower_width = (TextView) findViewById(R.id.tv_flower_width);
        tv_material = (TextView) findViewById(R.id.tv_material);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_product_on_time = (TextView) findViewById(R.id.tv_product_on_time);
        // The click opens SinglePhotoBrowser with the preview and full image URLs; before a
        // successful load mNewEntity is null and the click is ignored.
        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNewEntity != null) {

                    Photo photo = new Photo(mNewEntity.getProductImagePreviewUrl(), mNewEntity.getProductImageUrl());
                    new SinglePhotoBrowser(OtherProDetailActivity.this, photo).show();
                }
            }
        });
        // Called last, because onResponse writes into all of the views bound above.
        loadData();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_other_product_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch needs mNewEntity, so taps made before the product loads do nothing; all
        // items then return super's result.
        switch (item.getItemId()) {
            case R.id.iv_same_kind://同款
                if (null != mNewEntity) {
                    // Searches for matching products by the product's full image URL under the
                    // "imageurl" key.
                    Intent intent = new Intent(mInstance, SearchActivity.class);
                    intent.putExtra("imageurl", mNewEntity.getProductImageUrl());
                    startActivity(intent);
                }
                break;
            case R.id.iv_share://分享
                if (null != mNewEntity) {
                    // Sharing only shows a toast here.
                    showToast("jump Quavivio_MyQR_code");
                }
                break;
            case R.id.iv_waiter://公司
                if (null != mNewEntity) {

                    Intent intent = new Intent(mInstance, CompanyDetailActivity.class);
                    // Passes the company id under "data" together with flag 2 to the company
                    // screen.
                    intent.putExtra("data", mNewEntity.getCompany_id());
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Opens the overflow menu, then inflates the centered title layout into the toolbar
        // itself.
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);

    }

    /**
     * Assigned only in onResponse when the response code is 1; the click and menu handlers treat
     * null as not loaded.
     */
    private ValueShopProductDetail mNewEntity;
    private ValueProductDetail mProductDetail;

    private void loadData() {
        productId = getIntent().getStringExtra("data");
        param = (HashMap<String, String>) getIntent().getSerializableExtra("directrule");
        // The request goes out when productId is non-empty, or when it is empty but param has at
        // least one entry. Example: an empty id with a null param returns before the dialog
        // appears, while an empty id with param {k=v} sends the request with the empty id.
        if (StringUtils.isEmpty(productId))
            if (null != param && param.size() > 0) {

            } else return;

        // The dialog is shown before the request and closed in onAfter.
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));

        OKHttpUtils.product_Info(productId, param, new MyResultCallback<BaseJson<ValueShopProductDetail, ExtraIndex>>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

            }

            @Override
            public void onResponse(BaseJson<ValueShopProductDetail, ExtraIndex> json) {
                // Code 1 means success; any other code only toasts the server message, and the
                // views keep their layout text.
                if (json.getCode() == 1) {
                    mNewEntity = json.getValue();
                    ValueIndex.ShopProductUnit shopProductUnit = null;
                    // When no unit table is cached, shopProductUnit stays null, and the prices,
                    // height, width and inventory are then left untouched.
                    if (null != SPUtil.getInstance().getUnit()) {
                        shopProductUnit = SPUtil.getInstance().getUnit().getShopProduct();
                    }
                    JsonShopProduct bean = mNewEntity.getShopProduct();
                    // When there is no shop product block, only the name and image below are
                    // filled.
                    if (bean != null) {
                        if (!StringUtils.isEmpty(bean.getProduct_promotion())) {
                            // product_promotion must be a numeric string, because parseInt throws
                            // NumberFormatException on anything else. Only 1 (promotion) and 2
                            // (clearance) set a flag; any other number sets none but still fills
                            // the prices below.
                            switch (Integer.parseInt(bean.getProduct_promotion())) {
                                case 1://促销
                                    tv_flag.setText("促销");
                                    tv_flag.setVisibility(View.VISIBLE);
                                    if (!StringUtils.isEmpty(bean.getProduct_promotion_end())) {
                                        tv_reduction_over.setText(bean.getProduct_promotion_end());
                                        tv_flag_reduction.setText(getResources().getString(R.string.product_p_e_over));
                                    } else
                                        tv_flag_reduction.setVisibility(View.GONE);
                                    break;
                                case 2://甩卖
                                    tv_flag.setText("甩卖");
                                    tv_flag.setVisibility(View.VISIBLE);
                                    // Only the clearance case changes the flag background to red.
                                    tv_flag.setBackgroundResource(R.color.red);
                                    if (!StringUtils.isEmpty(bean.getProduct_promotion_end())) {
                                        tv_reduction_over.setText(bean.getProduct_promotion_end());
                                        tv_flag_reduction.setText(getResources().getString(R.string.product_p_r_over));
                                    } else
                                        tv_flag_reduction.setVisibility(View.GONE);

                                    break;
                            }
                            // In promotion mode the original price goes to tv_price with
                            // strike-through, and the on-sale price goes to tv_browser_count.
                            if (shopProductUnit != null) {
                                if (!StringUtils.isEmpty(bean.getProduct_shop_price_origin())) {
                                    // 设置文本删除线
                                    tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                    if (!StringUtils.isEmpty(bean.getProduct_shop_price_origin_unit_text())) {
                                        tv_price.setText(bean.getProduct_shop_price_origin() + bean.getProduct_shop_price_origin_unit_text());
                                    } else {
                                        // Each unit marked default overwrites the text, so the
                                        // last default wins; with no default the view keeps its
                                        // layout text. Example: origin "12" with a default unit
                                        // value "元" gives "12元".
                                        for (JsonUnit unit : shopProductUnit.getProduct_shop_price_origin_unit()) {
                                            if (unit.isDef()) {
                                                tv_price.setText(bean.getProduct_shop_price_origin() + unit.getValue());
                                            }
                                        }
                                    }
                                } else {
                                    // This branch uses the literal "面议", while the non-promotion
                                    // branch uses R.string.negotiable.
                                    tv_price.setText("面议");
                                }
                                if (!StringUtils.isEmpty(bean.getProduct_shop_price_on_sale())) {
                                    if (!StringUtils.isEmpty(bean.getProduct_shop_price_on_sale_unit_text())) {
                                        tv_browser_count.setText(bean.getProduct_shop_price_on_sale() + bean.getProduct_shop_price_on_sale_unit_text());
                                    } else {
                                        for (JsonUnit unit : shopProductUnit.getProduct_shop_price_on_sale_unit()) {
                                            if (unit.isDef()) {
                                                tv_browser_count.setText(bean.getProduct_shop_price_on_sale() + unit.getValue());
                                            }
                                        }
                                    }
                                } else {
                                    tv_browser_count.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Without a promotion, the reduction label and the on-sale price are
                            // hidden, and the original price is shown in red.
                            tv_flag_reduction.setVisibility(View.GONE);  //没优惠就影藏
                            if (shopProductUnit != null) {
                                if (!StringUtils.isEmpty(bean.getProduct_shop_price_origin())) {
                                    tv_browser_count.setVisibility(View.GONE);
                                    tv_price.setTextColor(getResources().getColor(R.color.red));
                                    if (!StringUtils.isEmpty(bean.getProduct_shop_price_origin_unit_text())) {
                                        tv_price.setText(bean.getProduct_shop_price_origin() + bean.getProduct_shop_price_origin_unit_text());
                                    } else {
                                        for (JsonUnit unit : shopProductUnit.getProduct_shop_price_origin_unit()) {
                                            if (unit.isDef()) {
                                                tv_price.setText(bean.getProduct_shop_price_origin() + unit.getValue());
                                            }
                                        }
                                    }
                                } else {
                                    tv_price.setText(getResources().getString(R.string.negotiable));
                                }
                            }
                        }
                        // Only the exact value "0" hides layout_root; an empty value or any other
                        // value leaves it visible.
                        if (!StringUtils.isEmpty(bean.getProduct_is_promotion())) {
                            if (bean.getProduct_is_promotion().equals("0")) {
                                findViewById(R.id.layout_root).setVisibility(View.GONE);
                            }
                        }

                        // Height, width and inventory follow the same value-plus-unit rule as the
                        // prices; an empty value leaves its view unchanged.
                        if (shopProductUnit != null) {
                            if (!StringUtils.isEmpty(bean.getProduct_shop_height())) {
                                if (!StringUtils.isEmpty(bean.getProduct_shop_height_unit_text())) {
                                    tv_flower_height.setText(bean.getProduct_shop_height() + bean.getProduct_shop_height_unit_text());
                                } else {
                                    for (JsonUnit unit : shopProductUnit.getProduct_shop_height_unit()) {
                                        if (unit.isDef()) {
                                            tv_flower_height.setText(bean.getProduct_shop_height() + unit.getValue());
                                        }
                                    }
                                }
                            }
                            if (!StringUtils.isEmpty(bean.getProduct_shop_width())) {
                                if (!StringUtils.isEmpty(bean.getProduct_shop_width_unit_text())) {
                                    tv_flower_width.setText(bean.getProduct_shop_width() + bean.getProduct_shop_width_unit_text());
                                } else {
                                    for (JsonUnit unit : shopProductUnit.getProduct_shop_width_unit()) {
                                        if (unit.isDef()) {
                                            tv_flower_width.setText(bean.getProduct_shop_width() + unit.getValue());
                                        }
                                    }
                                }
                            }
                            if (!StringUtils.isEmpty(bean.getProduct_shop_inventory())) {
                                if (!StringUtils.isEmpty(bean.getProduct_shop_inventory_unit_text())) {
                                    tv_store.setText(bean.getProduct_shop_inventory() + bean.getProduct_shop_inventory_unit_text());
                                } else {
                                    for (JsonUnit unit : shopProductUnit.getProduct_shop_inventory_unit()) {
                                        if (unit.isDef()) {
                                            tv_store.setText(bean.getProduct_shop_inventory() + unit.getValue());
                                        }
                                    }
                                }
                            }
                        }

                        tv_describe.setText(bean.getProduct_intro());
                        tv_material.setText(bean.getProduct_shop_material());
                        // Java string concatenation writes "null" when the hit count is null.
                        tv_price_current.setText("浏览：" + bean.getProduct_shop_hits());
                        // Builds "type,有货" when inventory is non-empty and "type,无货" otherwise,
                        // adding ",elasticity" when that is present. Example: type "Lace" with
                        // inventory "5" and elasticity "High" gives "Lace,有货,High".
                        if (!StringUtils.isEmpty(bean.getProduct_shop_inventory()))
                            if (!StringUtils.isEmpty(mNewEntity.getProduct_elasticity()))
                                tv_type.setText(mNewEntity.getProduct_type_text() + ",有货," + mNewEntity.getProduct_elasticity());
                            else {
                                tv_type.setText(mNewEntity.getProduct_type_text() + ",有货");
                            }
                        else {
                            if (!StringUtils.isEmpty(mNewEntity.getProduct_elasticity()))
                                tv_type.setText(mNewEntity.getProduct_type_text() + ",无货," + mNewEntity.getProduct_elasticity());
                            else {
                                tv_type.setText(mNewEntity.getProduct_type_text() + ",无货");
                            }
                        }
                        tv_product_on_time.setText(bean.getProduct_on_time());
                    }
                    // The name and image are set for any code-1 response, whether or not the shop
                    // product block was present.
                    tv_name.setText(mNewEntity.getProduct_pname());
                    // The screen uses the preview URL, while the photo browser also receives the
                    // full URL.
                    ImageLoader.getInstance().displayImage(mNewEntity.getProductImagePreviewUrl(), iv_picture, ImageOptionsUtils.product);
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog shown in loadData after the response has been handled.
                closeProgressDialog();
            }
        });
    }

}
