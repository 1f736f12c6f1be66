/*
 * initVariable fixes productId once. loadData then fetches the product's shop record and fills the
 * text and image views. Both promotion buttons open an editor under the same request code.
 * Returning from either with RESULT_OK marks this screen's own result as RESULT_OK and fetches the
 * record again, so the shown values follow the edit. The progress dialog that loadData opens is
 * closed in onAfter, whatever the response.
 */
package com.quarobex.lacesecret.module.shop.product.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonShopProduct;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.shop.product.promotion.Quavivio_ProductProEditActivity;
import com.quarobex.lacesecret.module.shop.product.promotion.Quavivio_ProductRedEditActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

/**
 * 本公司店铺产品详情: the product's shop record (prices, stock, promotion), with its promotion and
 * reduction settings. The product comes as "data" (the shop list's item) or as "productId". A
 * changed promotion returns RESULT_OK so that the shop list reloads.
 */
public class ProductDetailActivity extends ToolBarActivity implements View.OnClickListener {
    /**
     * Shared by both editors, so onActivityResult does not tell them apart.
     */
    private static final int REQUEST_PROMOTION = 1;

    private ImageView iv_picture;
    private TextView tv_name, tv_flag, tv_price, tv_price_on_sale, tv_store, tv_end_time;
    private String productId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__shop_product_detail;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        ((TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title)).setText("产品详情");
    }

    @Override
    protected void initVariable() {
        ValueProductDetail item = (ValueProductDetail) getIntent().getSerializableExtra("data");
        // An item in "data" wins, and only without it is the plain "productId" string read. If
        // neither is present, productId stays null.
        productId = item != null ? item.getProduct_id() : getIntent().getStringExtra("productId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_flag = (TextView) findViewById(R.id.tv_flag);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price_on_sale = (TextView) findViewById(R.id.tv_price_on_sale);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        findViewById(R.id.tv_promotion).setOnClickListener(this);
        findViewById(R.id.tv_reduction).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        // With no id nothing is requested, and the views keep their layout values.
        if (StringUtils.isEmpty(productId)) return;
        showProgressDialog(getResources().getString(com.chad.library.R.string.loading));
        OKHttpUtils.product_Info(productId, null, new MyResultCallback<BaseJson<ValueShopProductDetail, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<ValueShopProductDetail, ExtraIndex> json) {
                // Only code 1 with a value fills the views. Any other reply shows its message as a
                // toast and leaves the views as they were.
                if (json.getCode() == 1 && json.getValue() != null) {
                    ValueShopProductDetail detail = json.getValue();
                    tv_name.setText(detail.getProduct_pname());
                    ImageLoader.getInstance().displayImage(detail.getProductImagePreviewUrl(), iv_picture, ImageOptionsUtils.product);
                    JsonShopProduct shop = detail.getShopProduct();
                    // Without a shop record, only the name and picture are set.
                    if (shop != null) {
                        tv_price.setText(join(shop.getProduct_shop_price_origin(), shop.getProduct_shop_price_origin_unit_text()));
                        tv_price_on_sale.setText(join(shop.getProduct_shop_price_on_sale(), shop.getProduct_shop_price_on_sale_unit_text()));
                        tv_store.setText(join(shop.getProduct_shop_inventory(), shop.getProduct_shop_inventory_unit_text()));
                        tv_end_time.setText(shop.getProduct_promotion_end());
                        // 【1促销；2折扣】, shown only while a promotion is on
                        boolean on = "1".equals(shop.getProduct_is_promotion());
                        // Example: is_promotion "1" with promotion "2" shows 折扣. With is_promotion
                        // "0" nothing is shown, whatever the type, and an unknown type also shows
                        // nothing.
                        tv_flag.setText(!on ? "" : "1".equals(shop.getProduct_promotion()) ? "促销" : "2".equals(shop.getProduct_promotion()) ? "折扣" : "");
                    }
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeProgressDialog();
            }
        });
    }

    /**
     * Appends the unit to the value, e.g. "12.5" and "元/米" give "12.5元/米". An empty value gives ""
     * even when a unit is present, and an empty unit gives the bare value.
     */
    private static String join(String value, String unit) {
        if (StringUtils.isEmpty(value)) return "";
        return StringUtils.isEmpty(unit) ? value : value + unit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Clicks on any other view return before an editor is started.
        switch (v.getId()) {
            case R.id.tv_promotion:
                intent.setClass(mInstance, Quavivio_ProductProEditActivity.class);
                break;
            case R.id.tv_reduction:
                intent.setClass(mInstance, Quavivio_ProductRedEditActivity.class);
                break;
            default:
                return;
        }
        // The promotion screens read the product id from "data".
        intent.putExtra("data", productId);
        startActivityForResult(intent, REQUEST_PROMOTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROMOTION && resultCode == RESULT_OK) {
            // Set before reloading, so the screen that opened this one sees the change even if the
            // user then leaves with back.
            setResult(RESULT_OK);
            loadData();
        }
    }
}
