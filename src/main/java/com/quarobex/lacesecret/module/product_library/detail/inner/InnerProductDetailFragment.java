/*
 * Shows the internal detail of one product. On each resume it fetches the product by id and
 * password, then fills the views with its picture, tags, measured values joined to their unit
 * labels, notes, name, time and up to two suppliers, and wires rows that open further screens.
 * Permission flags arrive as string arguments, where only "1" grants a feature, and they gate the
 * detail layout, the supplier screen and the edit screen. The loaded product is kept in a field
 * that the click handlers read, so most actions do nothing until a load has succeeded. A Handler
 * shows a shared progress dialog when a request starts and hides it when the request ends, and the
 * shelf button sends one of two requests depending on the product's on-shelf flag, which it flips
 * locally on success.
 */
package com.quarobex.lacesecret.module.product_library.detail.inner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseFragment;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.Photo;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.product_library.detail.transaction.NotesDetailsActivity;
import com.quarobex.lacesecret.module.product_library.edit.EditProductActivity;
import com.quarobex.lacesecret.module.product_library.watermark.ProductWaterMarkInfoEditActivity;
import com.quarobex.lacesecret.module.product_library.watermark.WatermarkValue;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.photo_browser.SinglePhotoBrowser;
import com.chad.library.R;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The presenter is an empty anonymous subclass, so all the work happens in the fragment's
 * lifecycle callbacks, the request callbacks and its own onClick. The fragment is the click
 * listener for the views wired in initView.
 */
public class InnerProductDetailFragment extends QuavivioBaseFragment<BaseView, BasePresent<BaseView>> implements View.OnClickListener {

    private LinearLayout innerInfoTag1;
    private ImageView iv_picture1;
    private TextView innerInfoModle1;
    private TextView innerInfoJingla1;
    private TextView innerInfoChumalv1;
    private TextView innerInfoHuagao1;
    private TextView innerInfoHuakuan1;
    private TextView innerInfoPeibu1;
    private TextView innerInfoProPri1;
    private TextView innerInfoKuchu1;
    private TextView innerInfoBeizhu1;
    private TextView innerInfoPName1;
    private TextView innerInfotime1;
    private Button btnEdit;
    private RelativeLayout vender_search;
    private LinearLayout innerInfoSupplier1;
    private Button btnOnshop;
    private TextView innerInfoKeZhong1;
    private TextView innerOffer;
    private TextView innerOffer1;
    private TextView innerCabinet1;
    private TextView remark_detial;
    private TextView tv_vender1;
    private TextView tv_vender2;
    private ImageView iv_vender1;
    private ImageView iv_vender2;
    /**
     * Permission flags from the arguments. Most are compared as "1".equals(...), so a missing
     * argument counts as not granted. They are read once in initVariable, and the edit screen gets
     * several of them unchanged.
     */
    private String product_modular_supplier = "";
    private String product_modular_private = "";
    private String product_modular_private_see = "";
    private String product_modular_public = "";
    private String product_modular_template = "";
    private String product_confidential_use = "";
    private String product_confidential_set = "";
    /**
     * Sent with the product id on every detail request. It is taken from the arguments like the
     * flags.
     */
    private String password = "";

    /**
     * Used for the detail request and the shelf requests. The supplier and edit screens use the id
     * from the loaded product instead.
     */
    private String productId;
    /**
     * Null until the first successful detail reply and replaced by each later one. The shelf
     * handlers change its on-shelf flag in place, so the button keeps toggling without a reload.
     */
    private ValueShopProductDetail product;
    private RelativeLayout real_layout;
    private TextView tv_prompt;
    /**
     * Unit tables read once in initView. The reply carries only unit keys, which are looked up in
     * these tables to get the text shown after each value.
     */
    private ValueIndex.AllUnit unit;

    @Override
    public BasePresent<BaseView> initPresenter() {
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    public int getLayout() {
        return com.quarobex.lacemi.R.layout.fragment_inner_product_detail;
    }

    @Override
    protected void initVariable() {
        // Every argument is read up front, so the fragment must be created with an arguments
        // bundle holding these keys. Absent string keys come back as null.
        productId = getArguments().getString("productId");
        product_modular_supplier = getArguments().getString("product_modular_supplier");
        product_modular_private = getArguments().getString("product_modular_private");
        product_modular_public = getArguments().getString("product_modular_public");
        product_modular_private_see = getArguments().getString("product_modular_private_see");
        product_modular_template = getArguments().getString("product_modular_template");
        product_confidential_use = getArguments().getString("product_confidential_use");
        product_confidential_set = getArguments().getString("product_confidential_set");
        password = getArguments().getString("password");
        Log.d("product_confide", "initVariableo: "+product_confidential_set + product_confidential_use);
    }

    @Override
    protected void initView(View view) {
        real_layout = (RelativeLayout) findViewById(com.quarobex.lacemi.R.id.real_layout);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        // Only the visibility of the detail block depends on the private-see flag. The views are
        // still found and the data is still loaded when the prompt is shown instead.
        if ("1".equals(product_modular_private_see)) {
            real_layout.setVisibility(View.VISIBLE);
            tv_prompt.setVisibility(View.GONE);
        } else {
            real_layout.setVisibility(View.GONE);
            tv_prompt.setVisibility(View.VISIBLE);
        }
        unit = SPUtil.getInstance().getUnit();
        innerInfoTag1 = (LinearLayout) findViewById(com.quarobex.lacemi.R.id.innerInfoTag1);
        iv_picture1 = (ImageView) findViewById(com.quarobex.lacemi.R.id.iv_picture1);
        // The picture is clickable from the start, but onClick ignores it until a product has
        // loaded.
        iv_picture1.setOnClickListener(this);
        innerInfoModle1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoModle1);
        innerInfoJingla1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoJingla1);
        innerInfoChumalv1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoChumalv1);
        innerInfoHuagao1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoHuagao1);
        innerInfoHuakuan1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoHuakuan1);
        innerInfoPeibu1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoPeibu1);
        innerInfoProPri1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoProPri1);
        innerInfoKuchu1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoKuchu1);
        innerOffer = (TextView) findViewById(com.quarobex.lacemi.R.id.innerOffer);
        innerOffer1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerOffer1);
        innerInfoBeizhu1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoBeizhu1);
        innerInfoPName1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoPName1);
        innerInfoKeZhong1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoKeZhong1);
        innerCabinet1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerCabinet1);
        btnEdit = (Button) findViewById(com.quarobex.lacemi.R.id.btnEdit);
        innerInfotime1 = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfotime1);
        remark_detial = (TextView) findViewById(com.quarobex.lacemi.R.id.remark_detial);
        btnOnshop = (Button) findViewById(com.quarobex.lacemi.R.id.btnOnshop);
        tv_vender1 = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_vender1);
        tv_vender2 = (TextView) findViewById(com.quarobex.lacemi.R.id.tv_vender2);
        iv_vender1 = (ImageView) findViewById(com.quarobex.lacemi.R.id.iv_vender1);
        iv_vender2 = (ImageView) findViewById(com.quarobex.lacemi.R.id.iv_vender2);
        vender_search = (RelativeLayout) findViewById(com.quarobex.lacemi.R.id.vender_search);
        innerInfoSupplier1 = (LinearLayout) findViewById(com.quarobex.lacemi.R.id.innerInfoSupplier1);
        // These views all go to onClick below, which tells them apart by view id. The watermark,
        // stock and offer rows get their own listeners later, once a reply is known.
        innerInfoSupplier1.setOnClickListener(this);
        vender_search.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        remark_detial.setOnClickListener(this);
        btnOnshop.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load runs on every resume, not just once, so coming back from the edit, supplier or
        // watermark screen shows fresh data.
        loadData();
    }

    protected void loadData() {
        // Message 0 opens the progress dialog before the request starts. onAfter sends 1 to close
        // it whatever the outcome, so each request pairs a 0 with a 1.
        handler.sendEmptyMessage(0);
        OKHttpUtils.product_Info1(password, productId, new MyResultCallback<BaseJson<ValueShopProductDetail, ExtraIndex>>() {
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
            public void onResponse(final BaseJson<ValueShopProductDetail, ExtraIndex> response) {
                super.onResponse(response);
                // Only code 1 with a value updates the screen. On any other reply the views keep
                // what they showed before. A reply that arrives after the user has left is
                // dropped, as the tags need the activity and resources of an attached fragment.
                if (response.getCode() == 1 && response.getValue() != null && !isDestory()) {
                    product = response.getValue();

                    // The screen shows the preview image. The full-size chart image is used only
                    // when the picture is tapped.
                    if (product.getChartImagePreviewUrl() != null) {
                        ImageLoader.getInstance().displayImage(product.getChartImagePreviewUrl(), iv_picture1, ImageOptionsUtils.product);
                    }
                    ArrayList<JsonTag> tags = response.getValue().getTags();
                    // Without this, each resume would append another copy of the tags.
                    innerInfoTag1.removeAllViews();//清空
                    if (tags != null && tags.size() != 0) {
                        // Each tag adds two children: a 50 by 50 pixel image with an 8 pixel right
                        // margin, then a title text with a 20 pixel right margin. Three tags
                        // therefore give six children in one row.
                        for (int i = 0; i < tags.size(); i++) {
                            ImageView tag = new ImageView(getActivity());
                            ImageLoader.getInstance().displayImage(tags.get(i).getTagImagePreviewUrl(), tag, ImageOptionsUtils.product);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
                            layoutParams.rightMargin = 8;
                            tag.setLayoutParams(layoutParams);
                            innerInfoTag1.addView(tag);
                            TextView text = new TextView(getActivity());
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                            layoutParams1.rightMargin = 20;
                            text.setTextColor(getResources().getColor(com.quarobex.lacemi.R.color.text_color));
                            text.setText(tags.get(i).getTag_title() + "");
                            text.setLayoutParams(layoutParams1);
                            innerInfoTag1.addView(text);

                        }
                    }
                    innerInfoModle1.setText(response.getValue().getProduct_mtype());
                    // The label names the action the button will perform. An on-shelf product
                    // offers taking it down, and an off-shelf one offers putting it up.
                    // getOnShop() must be non-null here.
                    if (response.getValue().getOnShop().getOn()) {
                        btnOnshop.setText(com.quarobex.lacemi.R.string.down_shelf);
                    } else {
                        btnOnshop.setText(com.quarobex.lacemi.R.string.up_shelf);
                    }
                    // A stored app-level setting decides whether the shelf button is visible, not
                    // the fragment's arguments.
                    if ("1".equals(SPUtil.getInstance().getAppletAuth())) {
                        btnOnshop.setVisibility(View.VISIBLE);
                    } else {
                        btnOnshop.setVisibility(View.GONE);
                    }
                    // Unit labels for freeheight, weight, height, width, cloth price, product
                    // price and inventory, in that order. Each stays empty when there are no unit
                    // tables or no key matches.
                    String Stu0 = "";
                    String Stu1 = "";
                    String Stu2 = "";
                    String Stu3 = "";
                    String Stu4 = "";
                    String Stu5 = "";
                    String Stu6 = "";
                    // Each loop compares every table entry's key with the key from the reply and
                    // keeps the value of the last match, as there is no break. Example: if the
                    // reply's height unit key matches an entry whose value is "cm" and the height
                    // is "12", the height row later reads "12cm". With no match the row shows just
                    // "12".
                    if (unit != null && unit.getProduct() != null) {
                        for (JsonUnit unit0 : unit.getProduct().getProduct_freeheight_unit()) {
                            if (unit0.getKey().equals(response.getValue().getProduct_freeheight_unit())) {
                                Stu0 = unit0.getValue();
                            }
                        }
                        for (JsonUnit unit1 : unit.getProduct().getProduct_weight_unit()) {
                            if (unit1.getKey().equals(response.getValue().getProduct_weight_unit())) {
                                Stu1 = unit1.getValue();
                            }
                        }
                        for (JsonUnit unit2 : unit.getProduct().getProduct_height_unit()) {
                            if (unit2.getKey().equals(response.getValue().getProduct_height_unit())) {
                                Stu2 = unit2.getValue();
                            }
                        }
                        for (JsonUnit unit3 : unit.getProduct().getProduct_width_unit()) {
                            if (unit3.getKey().equals(response.getValue().getProduct_width_unit())) {
                                Stu3 = unit3.getValue();
                            }
                        }
                        for (JsonUnit unit4 : unit.getProduct().getProduct_cloth_price_unit()) {
                            if (unit4.getKey().equals(response.getValue().getProduct_cloth_price_unit())) {
                                Stu4 = unit4.getValue();
                            }
                        }
                        for (JsonUnit unit5 : unit.getProduct().getProduct_product_price_unit()) {
                            if (unit5.getKey().equals(response.getValue().getProduct_product_price_unit())) {
                                Stu5 = unit5.getValue();
                            }
                        }
                        for (JsonUnit unit6 : unit.getProduct().getProduct_inventory_unit()) {
                            if (unit6.getKey().equals(response.getValue().getProduct_inventory_unit())) {
                                Stu6 = unit6.getValue();
                            }
                        }
                    }
                    // A row is set only when its value is non-empty. An empty value leaves
                    // whatever text the view already had, from the layout or from an earlier load.
                    if (response.getValue().getProduct_freeheight() != null && response.getValue().getProduct_freeheight().length() != 0) {
                        innerInfoJingla1.setText(response.getValue().getProduct_freeheight() + Stu0);
                    }
                    if (response.getValue().getProduct_weight() != null && response.getValue().getProduct_weight().length() != 0) {
                        innerInfoChumalv1.setText(response.getValue().getProduct_weight() + Stu1);
                    }
                    if (response.getValue().getProduct_height() != null && response.getValue().getProduct_height().length() != 0) {
                        innerInfoHuagao1.setText(response.getValue().getProduct_height() + Stu2);
                    }
                    if (response.getValue().getProduct_width() != null && response.getValue().getProduct_width().length() != 0) {
                        innerInfoHuakuan1.setText(response.getValue().getProduct_width() + Stu3);
                    }
                    if (response.getValue().getProduct_cloth_price() != null && response.getValue().getProduct_cloth_price().length() != 0) {
                        innerInfoPeibu1.setText(response.getValue().getProduct_cloth_price() + Stu4);
                    }
                    if (response.getValue().getProduct_product_price() != null && response.getValue().getProduct_product_price().length() != 0) {
                        innerInfoProPri1.setText(response.getValue().getProduct_product_price() + Stu5);
                    }

                    // Gram weight carries its own unit text in the reply instead of using the unit
                    // tables.
                    if (!StringUtils.isEmpty(response.getValue().getProduct_gram_weight())) {
                        innerInfoKeZhong1.setText(response.getValue().getProduct_gram_weight() + response.getValue().getProduct_gram_weight_unit_text());
                    }
                    innerCabinet1.setText(response.getValue().getCabinet());
                    // The listener is set on each successful load and replaces the previous one,
                    // so it always holds the latest reply.
                    TextView innerInfoWm = (TextView) findViewById(com.quarobex.lacemi.R.id.innerInfoWm1);
                    innerInfoWm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id comes from the reply captured when this listener was set and
                            // becomes a string through the empty-string prefix.
                            String productId = "" + response.getValue().getProduct_id();
                            // The watermark info is fetched first and handed to the editor as an
                            // extra. The editor starts with request code 10.
                            OKHttpUtils.getWatermarkInfo(productId, new MyResultCallback<BaseJson<WatermarkValue.WatermarkInfoBean, ?>>() {
                                @Override
                                public void onResponse(BaseJson<WatermarkValue.WatermarkInfoBean, ?> response) {
                                    // The editor opens only while the fragment lives; a
                                    // fragment that is gone can't start it.
                                    if (response.isSuccess() && !isDestory()) {
                                        Intent intent = new Intent(mActivity, ProductWaterMarkInfoEditActivity.class);
                                        intent.putExtra("watermark", response.getValue());
                                        startActivityForResult(intent, 10);
                                    }
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                        }
                    });
                    innerInfoKuchu1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The stock report is a URL built from a base constant plus a
                            // product_id query parameter. ReportBillActivity receives the title
                            // and the URL as extras.
                            String url = Constants.GET_PRODUCT + "?product_id=" + response.getValue().getProduct_id();
                            Intent intent = new Intent(mActivity, ReportBillActivity.class);
                            intent.putExtra("EXTRA_REPORT_TITLE", "产品库存");
                            intent.putExtra("EXTRA_URL_STRING", url);
                            startActivity(intent);
                        }
                    });

                    // The price-accounting row is made clickable only when the reply's
                    // offer_system flag is true. A click opens the same report screen as the stock
                    // row, with its own URL and title.
                    if (response.getValue().offer_system) {
                        innerOffer1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String url = Constants.GET_OFFER_PRICE + "?product_id=" + response.getValue().getProduct_id();
                                Intent intent = new Intent(mActivity, ReportBillActivity.class);
                                intent.putExtra("EXTRA_REPORT_TITLE", "核算价格");
                                intent.putExtra("EXTRA_URL_STRING", url);
                                startActivity(intent);
                            }
                        });
                    }
                    // The notes text and the remark-detail button go together. The button is shown
                    // only when there are notes, and the text is cleared otherwise, so the detail
                    // screen never receives notes from an earlier product load.
                    if (response.getValue().getProduct_notes() != null && response.getValue().getProduct_notes().length() != 0) {
                        innerInfoBeizhu1.setText(response.getValue().getProduct_notes());
                        remark_detial.setVisibility(View.VISIBLE);
                    } else {
                        innerInfoBeizhu1.setText("");
                        remark_detial.setVisibility(View.GONE);
                    }
                    // A null name leaves the earlier text in place, while an empty name is still
                    // set.
                    if (response.getValue().getProduct_pname() != null) {
                        innerInfoPName1.setText(response.getValue().getProduct_pname());
                    }
                    if (!StringUtils.isEmpty(response.getValue().getCtime())) {
                        innerInfotime1.setText(response.getValue().getCtime());
                    }
                    // At most two suppliers are shown, from list positions 0 and 1. The second row
                    // is hidden first and made visible only when it exists. With no suppliers, the
                    // first row shows a prompt to view supplier info.
                    iv_vender2.setVisibility(View.GONE);
                    tv_vender2.setVisibility(View.GONE);
                    // Each row is filled only when its list entry is non-null. A null first entry
                    // leaves row one as it was, and a null second entry keeps row two hidden.
                    if (product.getVender() != null && product.getVender().size() > 0) {
                        if (product.getVender().get(0) != null) {
                            iv_vender1.setImageResource(com.quarobex.lacemi.R.mipmap.suppliers_icon);
                            tv_vender1.setText(product.getVender().get(0).getPattribute_cname());
                        }
                        if (product.getVender().size() > 1) {
                            if (product.getVender().get(1) != null) {
                                iv_vender2.setImageResource(com.quarobex.lacemi.R.mipmap.suppliers_icon);
                                tv_vender2.setText(product.getVender().get(1).getPattribute_cname());
                                iv_vender2.setVisibility(View.VISIBLE);
                                tv_vender2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        iv_vender1.setImageResource(com.quarobex.lacemi.R.mipmap.suppliers_icon);
                        tv_vender1.setText("查看供应商信息");
                    }

                }
            }
        });
    }


    /**
     * Created on first use and reused for every later load. The handler below is its only caller.
     */
    private ProgressDialog mProgressDialog = null;//进度条
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * dialog is shown and dismissed on that thread. what 0 shows it, what 1 hides it, and other
     * values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                createDialog(getString(R.string.loading));
            } else if (message.what == 1) {
                // Dismissing only when the dialog is showing makes an extra 1, or a 1 before any
                // dialog exists, harmless.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }
    };


    private void createDialog(String message) {
        // The dialog is built once, with the activity current at that moment. Later calls only
        // change its message and show it if hidden, so back-to-back loads never stack two dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }


    private void productDown() {
        // This repeats the check made in onClick, so the off-shelf request is sent only for a
        // product that is currently on the shelf.
        if (product.getOnShop().getOn()) {
            OKHttpUtils.product_Batch_Off(productId, new MyResultCallback<BaseJson>() {
                @Override
                public void onResponse(BaseJson response) {
                    // Only code 1 counts as success. Then the label and the local flag flip
                    // together, so the next tap goes to productUp. On failure the server message
                    // is shown as a toast and nothing changes.
                    if (response.getCode() == 1) {
                        btnOnshop.setText(com.quarobex.lacemi.R.string.up_shelf);
                        ToastUtil.showToastTest("操作成功");
                        product.getOnShop().setOn(false);
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        }
    }

    private void productUp() {
        // Mirrors productDown. The request is sent only when the product is off the shelf, and on
        // code 1 it sets the label to the take-down action and the flag to true.
        if (!product.getOnShop().getOn()) {
            OKHttpUtils.product_Batch_On(productId, new MyResultCallback<BaseJson>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                }

                @Override
                public void onResponse(BaseJson response) {
                    if (response.getCode() == 1) {
                        btnOnshop.setText(com.quarobex.lacemi.R.string.down_shelf);
                        ToastUtil.showToastTest("操作成功");
                        product.getOnShop().setOn(true);
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Branches that need the product check it for null, so taps before the first successful
        // load are ignored. The remark button has no such check because it reads only the notes
        // view.
        int id = v.getId();
        if (id == com.quarobex.lacemi.R.id.btnOnshop) {//上下架
            if (product != null) {
                if (product.getOnShop().getOn()) {
                    productDown();
                } else {
                    productUp();
                }
            }
        } else if (id == com.quarobex.lacemi.R.id.innerInfoSupplier1) {//查看供应商
            // Unlike the other flags, this one is checked for null explicitly. Any value but "1"
            // shows the no-access toast, even before a product has loaded.
            if (product_modular_supplier != null && product_modular_supplier.equals("1")) {
                if (product != null) {
                    Intent intent = new Intent(getActivity(), CompanyModelActivity.class);
                    // The supplier screen gets the id and name of the loaded product and is
                    // started with request code 5.
                    intent.putExtra("productId", product.getProduct_id());
                    intent.putExtra("productName", product.getProduct_pname());
                    startActivityForResult(intent, 5);
                }
            } else {
                Toast.makeText(getActivity(), "无权限访问", Toast.LENGTH_SHORT).show();
            }
        } else if (id == com.quarobex.lacemi.R.id.btnEdit) {//编辑
            // Quick repeated taps are dropped here, so the edit screen opens only once.
            if (isDoubleClick(btnEdit)) return;
            if (product != null) {
                if ("1".equals(product_modular_private)) {
                    Intent intent = new Intent(getActivity(), EditProductActivity.class);
                    // The edit screen receives the whole product, flag 1 and the permission flags.
                    // It is started with request code 5, the same code the supplier screen uses.
                    intent.putExtra("product", product);
                    intent.putExtra("flag", 1);
                    intent.putExtra("product_modular_public", product_modular_public);
                    intent.putExtra("product_modular_private", product_modular_private);
                    intent.putExtra("product_modular_template", product_modular_template);
                    intent.putExtra("product_confidential_use", product_confidential_use);
                    intent.putExtra("product_confidential_set", product_confidential_set);
                    Log.d("product_confide", "onClick: "+product_confidential_use + product_confidential_set);
                    startActivityForResult(intent, 5);
                } else {
                    toast("无内部资料编辑权限");
                }
            }
        } else if (id == com.quarobex.lacemi.R.id.iv_picture1) {//图片进行放大
            if (product == null) return;
            // The full-size chart image URL is passed as both arguments of the photo.
            Photo photo = new Photo(product.getChartImageUrl(), product.getChartImageUrl());
            photo.setCompany_name(product.getProduct_cname());
            photo.setPhotoName(product.getProduct_pname());
            SinglePhotoBrowser browser = new SinglePhotoBrowser(getActivity(), photo);
            browser.show();
        } else if (id == com.quarobex.lacemi.R.id.remark_detial) {//详情
            Intent intent = new Intent(getActivity(), NotesDetailsActivity.class);
            // The notes are passed as currently shown, so the detail screen matches the last
            // successful load.
            intent.putExtra("remark", innerInfoBeizhu1.getText().toString());
            startActivity(intent);
        }
    }
}
