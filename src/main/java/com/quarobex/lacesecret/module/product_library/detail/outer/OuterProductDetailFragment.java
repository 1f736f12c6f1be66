/*
 * Shows one product's details in one of two modes picked by the int argument flag, and reloads
 * them on every onResume. With flag 1 it asks product_Info1 for the product by id and password and
 * fills the shared views from product-level fields. Otherwise it reads a serialized
 * ValueProductDetail from the data argument and asks product_Info for its shop record, which also
 * drives the top, promotion and reduction controls. Permission strings that initVariable copies
 * from the arguments are read in initView, so initVariable must run first. A Handler opens a
 * shared progress dialog on message 0 and closes it on message 1.
 */
package com.quarobex.lacesecret.module.product_library.detail.outer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.JsonShopProduct;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.detail.transaction.NotesDetailsActivity;
import com.quarobex.lacesecret.module.product_library.edit.EditProductActivity;
import com.quarobex.lacesecret.module.product_library.watermark.ProductWaterMarkInfoEditActivity;
import com.quarobex.lacesecret.module.product_library.watermark.WatermarkValue;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.CheckNumberUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

/**
 * Serves as the click listener for the promotion, reduction, top set, top cancel and remark views
 * registered in initView. The presenter from initPresenter is an anonymous BasePresent with no
 * overrides.
 */
public class OuterProductDetailFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> implements View.OnClickListener {

    private TextView tv_type, tv_material, tv_store, tv_describe, tv_price, tv_price_current, tv_top_set, tv_top_cancel;
    private TextView tv_flower_height, tv_flower_width, tv_browser_count;
    private TextView tv_name, tv_promotion, tv_reduction, tv_flag, flag2, tv_product_on_time, outInfoBeizhu, remark_detial;
    private ImageView iv_picture;
    private LinearLayout LinearLayout, LinearLayout2, LinearLayout5;//判断是否是楼主
    LinearLayout real_layout;
    TextView tv_prompt;
    /**
     * Set only in the non-1 mode, from the data argument. setTop and cancelTop read its product
     * id, so they depend on that mode having loaded.
     */
    private ValueProductDetail mProductDetail;
    /**
     * Holds the value of the latest successful response in either mode. The picture click
     * listeners read it at click time, so a later reload changes what the photo browser opens.
     */
    private ValueShopProductDetail mNewEntity;
    private ValueIndex.AllUnit unit;//单位
    private ValueIndex valueIndex;//枚举值
    private CheckBox cb_set_top;
    private boolean isTop = true;
    private Button btnEdit, btnWM;
    private String productId;
    private String password;
    /**
     * Indexed by the numeric product_type string in flag 1 mode. An index from 1 to 4 picks a
     * name, and index 0 gives an empty string.
     */
    private String[] type = {"", "面料", "大边", "睫毛", "小边"};
    private String savePreviousFlag, savePreviousFlag2;
    private int flag;//判断是楼主传来的值还是二手或者原创数据库的值
    /**
     * Set to true after a successful top or top-cancel request, or after an OK result for request
     * code 5 or 8.
     */
    private boolean isChange = false;
    /**
     * Permission flags copied from the arguments. The ones tested here count only the exact string
     * 1 as granted, because each test is written as "1".equals(value), so null or any other text
     * counts as refused. The remaining flags are forwarded unchanged to the edit screen.
     */
    public String product_modular_public = "";
    public String product_modular_private = "";
    public String product_modular_public_see = "";
    public String product_watermark = "";
    public String product_modular_template = "";
    public String product_confidential_use = "";
    public String product_confidential_set = "";
    public String Product_watermark = "";

    //这个是楼主的标志位给他赋值时用的
    private static int isPromotion, isOrder, mPromotion;


    /*这里的等待进度*/
    private ProgressDialog mProgressDialog = null;
    /**
     * Routes loading-dialog changes through messages: what 0 shows the shared dialog and what 1
     * dismisses it. This lets network callbacks ask for either change by code, and other what
     * values are ignored. The no-argument constructor binds the Handler to the Looper of the
     * thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                createDialog(getString(com.chad.library.R.string.loading));
            } else if (msg.what == 1) {
                // Dismisses only a dialog that is showing, so a 1 sent twice, or sent before any
                // 0, does nothing.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }
    };


    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    protected void initVariable() {
        // Reads every argument up front, and getArguments() must be non-null because it is
        // dereferenced without a check. loadData reads productId again on each load, and in the
        // non-1 mode replaces it with the id from the data argument.
        productId = getArguments().getString("productId");
        password = getArguments().getString("password");
        product_modular_public = getArguments().getString("product_modular_public");
        product_modular_public_see = getArguments().getString("product_modular_public_see");
        product_watermark = getArguments().getString("product_watermark");
        product_modular_private = getArguments().getString("product_modular_private");
        product_modular_template = getArguments().getString("product_modular_template");
        product_confidential_use = getArguments().getString("product_confidential_use");
        product_confidential_set = getArguments().getString("product_confidential_set");
    }

    @Override
    protected void initView(View view) {
        // real_layout and tv_prompt are shown as opposites: with public-see permission the details
        // appear, otherwise the prompt takes their place.
        if ("1".equals(product_modular_public_see)) {
            real_layout.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
        } else {
            real_layout.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }
        // unit is read once here from SPUtil, and the response handlers look display units up in
        // it. A null value leaves every unit suffix empty.
        unit = SPUtil.getInstance().getUnit();
        valueIndex = new ValueIndex();
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        tv_flag = (TextView) findViewById(R.id.tv_flag);// 置顶，促销，折扣
        flag2 = (TextView) findViewById(R.id.tv_flag2);//促销
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_price_current = (TextView) findViewById(R.id.tv_price_current);
        tv_browser_count = (TextView) findViewById(R.id.tv_browser_count);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_material = (TextView) findViewById(R.id.tv_material);//成份
        tv_flower_height = (TextView) findViewById(R.id.tv_flower_height);
        tv_flower_width = (TextView) findViewById(R.id.tv_flower_width);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_describe = (TextView) findViewById(R.id.tv_describe);//描述
        tv_promotion = (TextView) findViewById(R.id.tv_promotion);//促销设置
        tv_reduction = (TextView) findViewById(R.id.tv_reduction);//折扣设置
        btnEdit = (Button) findViewById(R.id.btnEdit);
        btnWM = (Button) findViewById(R.id.btn_watermark);
        tv_product_on_time = (TextView) findViewById(R.id.tv_product_on_time);//上架时间
        cb_set_top = (CheckBox) findViewById(R.id.cb_set_top);
        LinearLayout = (LinearLayout) findViewById(R.id.layout_3);
        LinearLayout2 = (LinearLayout) findViewById(R.id.layout_4);//二手和原创
        LinearLayout5 = (LinearLayout) findViewById(R.id.layout_5);//楼主的公共信息
        tv_top_set = (TextView) findViewById(R.id.tv_top_set);
        tv_top_cancel = (TextView) findViewById(R.id.tv_top_cancel);
        outInfoBeizhu = (TextView) findViewById(R.id.outInfoBeizhu);//备注
        remark_detial = (TextView) findViewById(R.id.remark_detial);
        // Only these five views get this fragment as their listener. The picture, edit and
        // watermark buttons get their own listeners once a response arrives.
        tv_promotion.setOnClickListener(this);
        tv_reduction.setOnClickListener(this);
        tv_top_set.setOnClickListener(this);
        tv_top_cancel.setOnClickListener(this);
        remark_detial.setOnClickListener(this);
        // The watermark button is hidden unless the watermark permission is 1. Its click handler
        // is installed only by the flag 1 response.
        if ("1".equals(product_watermark)) {
            btnWM.setVisibility(View.VISIBLE);
        } else {
            btnWM.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onResume() {
        // Calling loadData before the base onResume refetches the product each time the fragment
        // returns to the foreground, so changes made in the edit screen show when the user comes
        // back.
        loadData();

        super.onResume();
    }

    private void loadData() {
        // The dialog opens first. Each request's onAfter sends 1 to close it, and the branch
        // without data closes it at once.
        handler.sendEmptyMessage(0);
        // flag defaults to 0 when absent, which selects the shop branch; only the exact value 1
        // selects the product branch.
        flag = getArguments().getInt("flag", 0);
        productId = getArguments().getString("productId");
        if (flag == 1) {
            // Flag 1 shows layout_4 and hides layout_3; the shop branch does the reverse.
            LinearLayout2.setVisibility(View.VISIBLE);//二手和原创
            LinearLayout.setVisibility(View.GONE);
            OKHttpUtils.product_Info1(password, productId, new MyResultCallback<BaseJson<ValueShopProductDetail, ExtraIndex>>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                }

                @Override
                public void onAfter() {
                    handler.sendEmptyMessage(1);
                    super.onAfter();
                }

                @Override
                public void onResponse(final BaseJson<ValueShopProductDetail, ExtraIndex> response) {
                    // A reply that arrives after the user has left is dropped: the views below
                    // need the resources of an attached fragment.
                    if (isDestory()) return;
                    // Code 1 counts as success. Any other code shows the server's message through
                    // ToastUtil and leaves every view as it was. On success the section with the
                    // poster's public information is hidden.
                    if (response.getCode() == 1) {
                        String heightUnit = "";//高度单位
                        String widthUnit = "";//宽度单位
                        String priceUnit = "";//价格单位
                        String inventoryUnit = "";//存货单位
                        LinearLayout5.setVisibility(View.GONE);//楼主公共信息隐藏
                        // Each loop scans the whole list and keeps the last entry whose key equals
                        // the product's unit key; with no match the suffix stays empty. For
                        // example, a height of 120 whose unit key matches an entry valued cm shows
                        // as 120cm.
                        if (unit != null && unit.getProduct() != null) {
                            for (JsonUnit u : unit.getProduct().getProduct_height_unit()) {
                                if (u.getKey().equals(response.getValue().getProduct_height_unit())) {
                                    heightUnit = u.getValue();
                                }
                            }
                            for (JsonUnit u : unit.getProduct().getProduct_width_unit()) {
                                if (u.getKey().equals(response.getValue().getProduct_width_unit())) {
                                    widthUnit = u.getValue();
                                }
                            }
                            for (JsonUnit u : unit.getProduct().getProduct_price_unit()) {
                                if (u.getKey().equals(response.getValue().getProduct_price_unit())) {
                                    priceUnit = u.getValue();
                                }
                            }
                            for (JsonUnit u : unit.getProduct().getProduct_inventory_unit()) {
                                if (u.getKey().equals(response.getValue().getProduct_inventory_unit())) {
                                    inventoryUnit = u.getValue();
                                }
                            }
                        }
                        mNewEntity = response.getValue();
                        ImageLoader.getInstance().displayImage(mNewEntity.getProductImagePreviewUrl(), iv_picture, ImageOptionsUtils.product);
                        iv_picture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mNewEntity != null) {
                                    // Flag 1 mode passes the full image URL as both Photo
                                    // arguments and adds the company and product names for the
                                    // browser.
                                    Photo photo = new Photo(mNewEntity.getProductImageUrl(), mNewEntity.getProductImageUrl());
                                    photo.setCompany_name(mNewEntity.getProduct_cname());
                                    photo.setPhotoName(mNewEntity.getProduct_pname());
                                    new SinglePhotoBrowser(getActivity(), photo).show();
                                }
                            }
                        });
                        // Builds the type line: the name from the type array, then a comma and the
                        // elasticity if one is present. With type 2 and an elasticity, the text is
                        // the index-2 name, a comma, then that value. With no valid type, the text
                        // starts with the comma.
                        StringBuffer sb = new StringBuffer();
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_price())) {
                            // Red text is applied only when a price is present. When the price is
                            // empty, tv_price keeps whatever text it had before.
                            tv_price.setText(mNewEntity.getProduct_price() + priceUnit);
                            tv_price.setTextColor(getResources().getColor(R.color.red));
                        }
                        tv_name.setText(mNewEntity.getProduct_pname());
                        tv_price_current.setVisibility(View.GONE);
                        // A null hit count shows 0 after the browse label.
                        if (mNewEntity.getProduct_hits() != null) {
                            tv_browser_count.setText("浏览：" + mNewEntity.getProduct_hits());
                        } else {
                            tv_browser_count.setText("浏览：0");
                        }
                        tv_material.setText(mNewEntity.getProduct_material());
                        // Height, stock and width each show the number with its unit suffix, or
                        // blank text when the value is empty, so text from an earlier load is
                        // cleared.
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_height())) {
                            tv_flower_height.setText(mNewEntity.getProduct_height() + heightUnit);
                        } else {
                            tv_flower_height.setText("");
                        }
                        // checkIsNub guards parseInt, so a non-numeric type adds nothing to the
                        // line. The parsed number is used directly as an index into type.
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_type()) && CheckNumberUtil.checkIsNub(mNewEntity.getProduct_type())) {
                            sb.append(type[Integer.parseInt(mNewEntity.getProduct_type())]);
                        }
                        StringUtils.toDouble(mNewEntity.getProduct_inventory());
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_inventory())) {
                            tv_store.setText(mNewEntity.getProduct_inventory() + inventoryUnit);
                        } else {
                            tv_store.setText("");
                        }
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_width())) {
                            tv_flower_width.setText(mNewEntity.getProduct_width() + widthUnit);
                        } else {
                            tv_flower_width.setText("");
                        }
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_elasticity())) {
                            sb.append("," + mNewEntity.getProduct_elasticity());
                        }
                        // The section layout_6 is shown only when the applet permission stored in
                        // SPUtil is 1.
                        if ("1".equals(SPUtil.getInstance().getAppletAuth())) {
                            findViewById(R.id.layout_6).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layout_6).setVisibility(View.GONE);
                        }
                        tv_type.setText(sb.toString());
                        // The edit listener is replaced on every successful load and captures this
                        // response, so the edit screen receives the product as it was most
                        // recently loaded.
                        btnEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDoubleClick(btnEdit)) {
                                    return;
                                }
                                // Without public-edit permission, a toast appears instead of the
                                // edit screen. The product goes as a Serializable extra, so its
                                // value class must implement Serializable or the cast fails at
                                // click time. Request code 5 is the one onActivityResult matches
                                // to set isChange.
                                if ("1".equals(product_modular_public)) {
                                    Intent intent = new Intent(getActivity(), EditProductActivity.class);
                                    intent.putExtra("product", (Serializable) response.getValue());
                                    intent.putExtra("flag", 0);
                                    intent.putExtra("product_modular_public", product_modular_public);
                                    intent.putExtra("product_modular_private", product_modular_private);
                                    intent.putExtra("product_modular_template", product_modular_template);
                                    intent.putExtra("product_confidential_use", product_confidential_use);
                                    intent.putExtra("product_confidential_set", product_confidential_set);
                                    startActivityForResult(intent, 5);
                                } else {
                                    toast("无编辑公开资料的权限");
                                }

                            }
                        });

                        btnWM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDoubleClick(btnEdit)) {
                                    return;
                                }

                                // The editor opens only when the watermark request succeeds
                                // while the fragment lives. Request code 10 is not matched in
                                // onActivityResult, so it never sets isChange.
                                OKHttpUtils.getWatermarkInfo(response.getValue().getProduct_id() + "", new MyResultCallback<BaseJson<WatermarkValue.WatermarkInfoBean, ?>>() {
                                    @Override
                                    public void onResponse(BaseJson<WatermarkValue.WatermarkInfoBean, ?> watermarkInfoBeanBaseJson) {
                                        if (watermarkInfoBeanBaseJson.isSuccess() && !isDestory()) {
                                            Intent intent = new Intent(mActivity, ProductWaterMarkInfoEditActivity.class);
                                            intent.putExtra("watermark", watermarkInfoBeanBaseJson.getValue());
                                            startActivityForResult(intent, 10);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                            }
                        });
                        // Public notes fill outInfoBeizhu, and the remark click later passes that
                        // text to NotesDetailsActivity.
                        if (!StringUtils.isEmpty(mNewEntity.getProduct_public_notes())) {
                            outInfoBeizhu.setText(mNewEntity.getProduct_public_notes());
                        } else {
                            outInfoBeizhu.setText("");
                        }
                        // A null onShop and an onShop that is off both show the not-on-shelf text;
                        // otherwise the on-shelf time is shown.
                        if (mNewEntity.getOnShop() != null) {
                            if (mNewEntity.getOnShop().getOn()) {
                                tv_product_on_time.setText(mNewEntity.getOnShop().getOnTime());
                            } else {
                                tv_product_on_time.setText("未上架");
                            }
                        } else {
                            tv_product_on_time.setText("未上架");
                        }

                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        } else {
            //显示楼主的信息
            LinearLayout2.setVisibility(View.GONE);
            LinearLayout.setVisibility(View.VISIBLE);
            // This branch takes the product from the serialized "data" argument. If it is missing,
            // no request is sent and the loading dialog is closed.
            mProductDetail = (ValueProductDetail) getArguments().getSerializable("data");
            if (mProductDetail != null) {
                // A second 0 does no harm: createDialog reuses the dialog and skips show while it
                // is already showing.
                handler.sendEmptyMessage(0);
                // productId is replaced by the id from the data argument, so the shelf-off request
                // in onClick targets this product.
                productId = mProductDetail.getProduct_id();
                // Asks for the shop record of this product, with null as the second argument.
                OKHttpUtils.product_Info(mProductDetail.getProduct_id(), null, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onResponse(BaseJson<ValueShopProductDetail, ?> response) {
                        // As above, a reply that arrives after the user has left is dropped.
                        if (isDestory()) return;
                        if (response.getCode() == 1) {
                            String heightUnit = "";//高度单位
                            String widthUnit = "";//宽度单位
                            String priceUnit = "";//价格单位
                            String inventoryUnit = "";//存货单位
                            String saleUnit = "";//特价单位
                            mNewEntity = response.getValue();

                            // When the shop record is absent, only the name, picture and on-shelf
                            // status below are updated, and every other view keeps its earlier
                            // text.
                            JsonShopProduct data = mNewEntity.getShopProduct();
                            if (data != null) {
                                // Uses the same last-match lookup as flag 1 mode, but against the
                                // shop unit lists, with an extra suffix for the sale price.
                                if (unit != null && unit.getShopProduct() != null) {
                                    for (JsonUnit u : unit.getShopProduct().getProduct_shop_height_unit()) {
                                        if (u.getKey().equals(data.getProduct_shop_height_unit())) {
                                            heightUnit = u.getValue();
                                        }
                                    }
                                    for (JsonUnit u : unit.getShopProduct().getProduct_shop_width_unit()) {
                                        if (u.getKey().equals(data.getProduct_shop_width_unit())) {
                                            widthUnit = u.getValue();
                                        }
                                    }
                                    for (JsonUnit u : unit.getShopProduct().getProduct_shop_price_origin_unit()) {
                                        if (u.getKey().equals(data.getProduct_shop_price_origin_unit())) {
                                            priceUnit = u.getValue();
                                        }
                                    }
                                    for (JsonUnit u : unit.getShopProduct().getProduct_shop_price_on_sale_unit()) {
                                        if (u.getKey().equals(data.getProduct_shop_price_on_sale_unit())) {
                                            saleUnit = u.getValue();
                                        }
                                    }
                                    for (JsonUnit u : unit.getShopProduct().getProduct_shop_inventory_unit()) {
                                        if (u.getKey().equals(data.getProduct_shop_inventory_unit())) {
                                            inventoryUnit = u.getValue();
                                        }
                                    }
                                }
                                // Stock decides the type line. With an inventory value, it shows
                                // the type text, the in-stock word and any elasticity, and
                                // tv_store shows the amount with its unit. With none, it uses the
                                // out-of-stock word and leaves tv_store unchanged.
                                if (!StringUtils.isEmpty(data.getProduct_shop_inventory())) {
                                    if (StringUtils.isEmpty(data.getProduct_shop_elasticity())) {
                                        tv_type.setText(mNewEntity.getProduct_type_text() + ",有货");
                                    } else {
                                        tv_type.setText(mNewEntity.getProduct_type_text() + ",有货," + data.getProduct_shop_elasticity());
                                    }
                                    tv_store.setText(data.getProduct_shop_inventory() + inventoryUnit);
                                } else {
                                    if (StringUtils.isEmpty(data.getProduct_shop_elasticity())) {
                                        tv_type.setText(mNewEntity.getProduct_type_text() + ",无货");
                                    } else {
                                        tv_type.setText(mNewEntity.getProduct_type_text() + ",无货," + data.getProduct_shop_elasticity());
                                    }
                                }

                                if (mNewEntity.getProduct_hits() != null) {
                                    tv_browser_count.setText("浏览：" + mNewEntity.getProduct_hits());
                                } else {
                                    tv_browser_count.setText("浏览：0");
                                }
                                // An empty original price is shown as the negotiable string
                                // instead of a number.
                                if (!StringUtils.isEmpty(data.getProduct_shop_price_origin())) {
                                    tv_price.setText(data.getProduct_shop_price_origin() + priceUnit);
                                } else {
                                    tv_price.setText(getResources().getString(R.string.negotiable));
                                }
                                tv_material.setText(data.getProduct_shop_material());
                                if (!StringUtils.isEmpty(data.getProduct_shop_height())) {
                                    tv_flower_height.setText(data.getProduct_shop_height() + heightUnit);
                                } else {
                                    tv_flower_height.setText("");
                                }
                                if (!StringUtils.isEmpty(data.getProduct_shop_width())) {
                                    tv_flower_width.setText(data.getProduct_shop_width() + widthUnit);
                                } else {
                                    tv_flower_width.setText("");
                                }
                                tv_describe.setText(data.getProduct_intro());
                                // Three cases follow: an order flag is present (top state comes
                                // from its value), only a promotion flag is present (not topped),
                                // or neither is present (plain price). Integer.parseInt needs
                                // these flags to be decimal integer strings; any other text throws
                                // NumberFormatException.
                                if (!StringUtils.isEmpty(data.getProduct_is_order())) {
                                    isOrder = Integer.parseInt(data.getProduct_is_order());
                                    // isOrder 1 means the product is topped: the cancel control
                                    // shows and the current badge text is kept in
                                    // savePreviousFlag. Both promotion controls are cleared here
                                    // and set again by the promotion block below.
                                    if (isOrder == 1) {
                                        tv_top_cancel.setVisibility(View.VISIBLE);
                                        tv_top_set.setVisibility(View.GONE);
                                        savePreviousFlag = tv_flag.getText().toString();
                                        tv_flag.setVisibility(View.VISIBLE);
                                        tv_promotion.setSelected(false);
                                        tv_reduction.setSelected(false);
                                        // This first pass only records a label in
                                        // savePreviousFlag2 from mPromotion: 1 gives the promotion
                                        // string, 2 gives the reduction string, and any other
                                        // value gives an empty string.
                                        isPromotion = Integer.parseInt(data.getProduct_is_promotion()); //判断是否设置了促销 1是
                                        if (isPromotion == 1) {//是：
                                            mPromotion = StringUtils.toInt(data.getProduct_promotion());//判断是什么促销 1 是促销 2是折扣
                                            switch (mPromotion) {
                                                case 1://促销
                                                    savePreviousFlag2 = getResources().getString(R.string.promotion);
                                                    break;
                                                case 2://折扣
                                                    savePreviousFlag2 = getResources().getString(R.string.reduction);
                                                    break;
                                                default:
                                                    savePreviousFlag2 = "";
                                                    break;

                                            }
                                        }
                                    } else {
                                        tv_top_set.setVisibility(View.VISIBLE);
                                        tv_top_cancel.setVisibility(View.GONE);
                                    }

                                    // This promotion display runs for any order value. With
                                    // isPromotion 1, an mPromotion of 1 or 2 shows the matching
                                    // badge, selects the matching control and shows the sale
                                    // price. Any other promotion value hides the badge and the
                                    // sale price.
                                    isPromotion = Integer.parseInt(data.getProduct_is_promotion()); //判断是否设置了促销 1是
                                    if (isPromotion == 1) {//是：
                                        mPromotion = StringUtils.toInt(data.getProduct_promotion());//判断是什么促销 1 是促销 2是折扣
                                        switch (mPromotion) {
                                            case 1://促销
                                                flag2.setVisibility(View.VISIBLE);
                                                flag2.setText(getResources().getString(R.string.promotion));
                                                flag2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_promotion_yellow_bg));
                                                savePreviousFlag2 = getResources().getString(R.string.promotion);
                                                // onClick reads the selected states set here to
                                                // decide whether to ask before switching between
                                                // promotion and reduction.
                                                tv_promotion.setSelected(true);
                                                tv_reduction.setSelected(false);
                                                // 特价
                                                tv_price_current.setVisibility(View.VISIBLE);
                                                if (!StringUtils.isEmpty(data.getProduct_shop_price_on_sale())) {
                                                    tv_price_current.setText(data.getProduct_shop_price_on_sale() + saleUnit);
                                                } else {
                                                    tv_price_current.setText(getResources().getString(R.string.negotiable));
                                                }
                                                // setFlags replaces all paint flags, so the original
                                                // price is struck through and anti-aliased while a
                                                // sale price is shown.
                                                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                                break;
                                            case 2://折扣
                                                flag2.setVisibility(View.VISIBLE);
                                                flag2.setText(getResources().getString(R.string.reduction));
                                                flag2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_reduction_red_bg));
                                                savePreviousFlag2 = getResources().getString(R.string.reduction);
                                                tv_promotion.setSelected(false);
                                                tv_reduction.setSelected(true);
                                                tv_price_current.setVisibility(View.VISIBLE);
                                                if (!StringUtils.isEmpty(data.getProduct_shop_price_on_sale())) {
                                                    tv_price_current.setText(data.getProduct_shop_price_on_sale() + saleUnit);
                                                } else {
                                                    tv_price_current.setText(getResources().getString(R.string.negotiable));
                                                }
                                                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                                break;
                                            default:
                                                flag2.setVisibility(View.GONE);
                                                tv_price_current.setVisibility(View.GONE);
                                                break;

                                        }
                                    } else {
                                        flag2.setVisibility(View.GONE);

                                        tv_price_current.setVisibility(View.GONE);
                                        // Resetting the flags to anti-alias alone removes any
                                        // strike-through left by an earlier load. This matters
                                        // because the same views are refilled on every resume.
                                        tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                        tv_price.setTextColor(getResources().getColor(R.color.red));
                                        tv_promotion.setSelected(false);
                                        tv_reduction.setSelected(false);
                                    }
                                } else if (!StringUtils.isEmpty(data.getProduct_is_promotion())) {
                                    tv_top_set.setVisibility(View.VISIBLE);
                                    tv_top_cancel.setVisibility(View.GONE);
                                    isPromotion = Integer.parseInt(data.getProduct_is_promotion()); //判断是否设置了促销 1是
                                    if (isPromotion == 1) {//是：
                                        mPromotion = StringUtils.toInt(data.getProduct_promotion());//判断是什么促销 1 是促销 2是折扣
                                        switch (mPromotion) {
                                            case 1://促销
                                                flag2.setVisibility(View.VISIBLE);
                                                flag2.setText(getResources().getString(R.string.promotion));
                                                flag2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_promotion_yellow_bg));
                                                savePreviousFlag2 = getResources().getString(R.string.promotion);
                                                tv_promotion.setSelected(true);
                                                tv_reduction.setSelected(false);
                                                //特价
                                                tv_price_current.setVisibility(View.VISIBLE);
                                                if (!StringUtils.isEmpty(data.getProduct_shop_price_on_sale())) {
                                                    tv_price_current.setText(data.getProduct_shop_price_on_sale() + saleUnit);
                                                } else {
                                                    tv_price_current.setText(getResources().getString(R.string.negotiable));
                                                }
                                                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                                break;
                                            case 2://折扣
                                                flag2.setVisibility(View.VISIBLE);
                                                flag2.setText(getResources().getString(R.string.reduction));
                                                flag2.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tv_reduction_red_bg));
                                                savePreviousFlag2 = getResources().getString(R.string.reduction);
                                                tv_promotion.setSelected(false);
                                                tv_reduction.setSelected(true);
                                                tv_price_current.setVisibility(View.VISIBLE);
                                                if (!StringUtils.isEmpty(data.getProduct_shop_price_on_sale())) {
                                                    tv_price_current.setText(data.getProduct_shop_price_on_sale() + saleUnit);
                                                } else {
                                                    tv_price_current.setText(getResources().getString(R.string.negotiable));
                                                }
                                                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                                break;
                                            default:
                                                flag2.setVisibility(View.GONE);
                                                tv_price_current.setVisibility(View.GONE);
                                                break;

                                        }
                                    } else {
                                        flag2.setVisibility(View.GONE);

                                        tv_price_current.setVisibility(View.GONE);
                                        tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                        tv_price.setTextColor(getResources().getColor(R.color.red));
                                        tv_promotion.setSelected(false);
                                        tv_reduction.setSelected(false);
                                    }
                                } else {
                                    flag2.setVisibility(View.GONE);
                                    tv_price_current.setVisibility(View.GONE);
                                    tv_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                                    tv_price.setTextColor(getResources().getColor(R.color.red));
                                    tv_promotion.setSelected(false);
                                    tv_reduction.setSelected(false);
                                }
                                // The onShop block below then replaces this text, since it sets
                                // tv_product_on_time in every case.
                                tv_product_on_time.setText(data.getProduct_on_time());
                            }
                            tv_name.setText(response.getValue().getProduct_pname());
                            ImageLoader.getInstance().displayImage(mNewEntity.getProductImagePreviewUrl(), iv_picture, ImageOptionsUtils.product);
                            iv_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mNewEntity != null) {
                                        // Shop mode passes the preview and full URLs separately
                                        // and adds no names.
                                        Photo photo = new Photo(mNewEntity.getProductImagePreviewUrl(), mNewEntity.getProductImageUrl());
                                        new SinglePhotoBrowser(getActivity(), photo).show();
                                    }
                                }
                            });
                            if (response.getValue().getOnShop() != null) {
                                if (response.getValue().getOnShop().getOn()) {
                                    tv_product_on_time.setText(response.getValue().getOnShop().getOnTime());
                                } else {
                                    tv_product_on_time.setText("未上架");
                                }
                            } else {
                                tv_product_on_time.setText("未上架");
                            }
                        } else {
                            ToastUtil.showToastTest(response.getMessage());
                        }

                    }
                });
            } else {
                // Without a data argument no request runs, so the dialog opened at the start of
                // loadData is closed here.
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_set://置顶
                // Topping updates the views before the server answers: the controls swap, the
                // current badge texts are saved, and the badge shows the top text on a blue shape.
                // A failed request only shows the server message and leaves the views switched.
                tv_top_set.setVisibility(View.GONE);
                tv_top_cancel.setVisibility(View.VISIBLE);
                savePreviousFlag = tv_flag.getText().toString();
                savePreviousFlag2 = flag2.getText().toString();
                tv_flag.setText(getResources().getString(R.string.top_set));
                Drawable drawable = getResources().getDrawable(R.drawable.shape_tv_top_blue_bg);
                tv_flag.setBackgroundDrawable(drawable);
                tv_flag.setVisibility(View.VISIBLE);
                setTop();
                break;
            case R.id.tv_top_cancel://取消置顶
                // Cancelling hides the badge and clears both promotion selections before cancelTop
                // sends the request.
                tv_top_cancel.setVisibility(View.GONE);
                tv_top_set.setVisibility(View.VISIBLE);
                tv_flag.setVisibility(View.GONE);
                tv_promotion.setSelected(false);
                tv_reduction.setSelected(false);
                cancelTop();
                break;
            case R.id.tv_edit://编辑上架中的商品界面
                showToast(" jump Quavivio_EditShopProductActivity");

                break;
            case R.id.tv_product_off://下架
                // Taking a product off the shelf asks for confirmation first. The request uses
                // productId and shows the server message for any result code. Progress is shown by
                // showProgress and hidden in onAfter.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.product_off_warning));
                builder.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        showProgress();
                        OKHttpUtils.pro_off(productId, new MyResultCallback<BaseJson>() {
                            @Override
                            public void onSuccess(String result) {
                                super.onSuccess(result);

                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                hideProgress();
                            }

                            @Override
                            public void onResponse(BaseJson response) {
                                if (response.getCode() == 1) {
                                    ToastUtil.showToastTest(response.getMessage());
                                } else {
                                    ToastUtil.showToastTest(response.getMessage());
                                }

                            }
                        });

                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_promotion://促销
                // Promotion and reduction exclude each other. If the reduction control is
                // selected, the user is asked to end it first, and only the yes button goes on;
                // otherwise the promotion step runs directly.
                if (tv_reduction.isSelected()) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("当前正在进行甩卖，是否要结束甩卖");
                    builder1.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder1.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showToast("jump Quavivio_ProductPromotionReductionEditActivity.TITLE_REDUCTION");
                        }
                    });
                    builder1.create().show();
                } else {
                    goPromotionEdit();
                }
                break;

            case R.id.tv_reduction://开启折扣
                // Mirrors the promotion case with the two roles swapped.
                if (tv_promotion.isSelected()) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
                    builder2.setMessage("当前正在进行促销，是否要结束促销");
                    builder2.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder2.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showToast("jump Quavivio_ProductPromotionReductionEditActivity.TITLE_PROMOTION");
                        }
                    });
                    builder2.create().show();
                } else {
                    goReductionEdit();
                }

                break;
            case R.id.remark_detial:
                // Passes the note text currently shown, not a fresh value from the server.
                Intent intent1 = new Intent(getActivity(), NotesDetailsActivity.class);
                intent1.putExtra("remark", outInfoBeizhu.getText().toString());
                startActivity(intent1);
                break;
        }
    }

    /**
     * Both go-edit helpers only show a toast.
     */
    private void goReductionEdit() {
        showToast("跳转到甩卖界面");
    }

    private void goPromotionEdit() {
        showToast("跳转到促销界面");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                isChange = true;
            }
        } else if (requestCode == 8) {
            if (resultCode == Activity.RESULT_OK) {
                isChange = true;
            }
        }
    }

    /**
     * Sends a shelf-off request of the given type for productId; only a failure code is reported,
     * as a toast.
     */
    private void requestCancel(int type) {
        OKHttpUtils.product_Off(type, productId, new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson response) {
                if (response.getCode() != 1) {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });


    }

    /**
     * Asks the server to top the product with type 1 and the id from mProductDetail, with every
     * other argument null. Success sets isChange; failure shows the server message.
     */
    private void setTop() {
        OKHttpUtils.product_On(1, mProductDetail.getProduct_id(), null, null, null, null, null, null, null, new MyResultCallback<BaseJson<ValueShopProductDetail, ?>>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson<ValueShopProductDetail, ?> response) {
                if (response.getCode() == 1) {
                    isChange = true;
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * Undoes the top through product_Off with type 1 for the same id, handling the result the same
     * way as setTop.
     */
    private void cancelTop() {
        OKHttpUtils.product_Off(1, mProductDetail.getProduct_id(), new MyResultCallback<BaseJson>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            public void onResponse(BaseJson response) {
                if (response.getCode() == 1) {
                    isChange = true;
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_product_detail;
    }

    /**
     * Creates the progress dialog once and reuses it, so repeated show messages update the text of
     * one dialog instead of stacking new ones. A touch outside the dialog does not cancel it.
     */
    private void createDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
