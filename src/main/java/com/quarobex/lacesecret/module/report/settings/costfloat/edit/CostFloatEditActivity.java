/*
 * Edits or creates one cost float entry, made of a percentage and a set of products shown in a
 * three-column grid. An id in the Intent selects edit mode: initData loads that entry and save
 * calls update. Without an id, save calls add. Products come from a chooser screen launched for a
 * result, and getProduct rebuilds the comma-joined name and id strings from the grid before each
 * chooser launch and each save. On success the activity finishes with RESULT_OK, attaching the
 * updated bean only in edit mode so the list can replace that row in place.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CostFloatEditActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * The grid's data is what gets saved, since getProduct reads the selection back from it.
     */
    ProductAdapter productAdapter;
    /**
     * Null means add mode. It is checked for the title, for the save path and in initData.
     */
    String offer_cost_float_id;
    String productNames;// 返回的所有产品名称（以逗号分割）
    /**
     * Both strings are overwritten by the chooser result and rebuilt from the grid by getProduct.
     */
    String productIds;// 返回的所有产品id

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cost_float_edit;
    }

    @Override
    protected void initVariable() {
        offer_cost_float_id = getIntent().getStringExtra("offer_cost_float_id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        productAdapter = new ProductAdapter(mInstance, new ArrayList<ValueProductDetail>());
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
        recyclerView.setAdapter(productAdapter);
        if (offer_cost_float_id != null) {
            topBar.setText("价格浮动率编辑");
        } else {
            topBar.setText("价格浮动率添加");
        }
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(tv_add)) {
                    return;
                }
                // Rebuilding first makes the chooser receive the grid's current selection,
                // including any items removed with their delete icons.
                getProduct();
                Intent intent = new Intent(mInstance, ChooseProductActivity.class);
                intent.putExtra("max_num", 0);
                intent.putExtra("screening", 1);
                intent.putExtra("share", "1");
                intent.putExtra("tvValue", productNames);
                intent.putExtra("column_unit_key", productIds);
                // 259 is the request code matched in onActivityResult.
                startActivityForResult(intent, 259);
            }
        });
        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (isDoubleClick(btn_save)) {
                    return;
                }
                final String account = et_account.getText().toString();
                // Only emptiness is checked, and the text is sent exactly as typed.
                if (StringUtils.isEmpty(account)) {
                    toast("请先填写浮动率！");
                    return;
                }

                // An empty grid yields an empty id string, which blocks saving.
                getProduct();
                if (StringUtils.isEmpty(productIds)) {
                    toast("请先选择产品型号！");
                    return;
                }
                if (offer_cost_float_id != null) {
                    // The dialog is closed in onFinish, whether or not the response succeeded.
                    showProgressDialog("");
                    OKHttpUtils.updateCostFloat(offer_cost_float_id, account, productIds, new MyResultCallback<BaseJson<CostFloatBean, ?>>() {
                        @Override
                        public void onResponse(BaseJson<CostFloatBean, ?> response) {
                            if (response.isSuccess()) {
                                Intent intent = new Intent();
                                // The list screen reads this extra to replace the row with the
                                // same id in place.
                                intent.putExtra("costFloatBean", response.getValue());
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                toast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFinish() {
                            closeProgressDialog();
                        }
                    });
                } else {
                    showProgressDialog("");
                    OKHttpUtils.addCostFloat(account, productIds, new MyResultCallback<BaseJson<CostFloatBean, ?>>() {

                        @Override
                        public void onResponse(BaseJson<CostFloatBean, ?> response) {
                            if (response.isSuccess()) {
                                // No extra is attached, so the list screen reloads from page 1.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                toast(response.getMessage());
                            }
                        }

                        @Override
                        public void onFinish() {
                            closeProgressDialog();
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void initData() {
        // In add mode nothing is loaded and the grid starts empty.
        if (offer_cost_float_id != null) {
            showProgressDialog("正在加载...");
            OKHttpUtils.getFloatInfo(offer_cost_float_id, new MyResultCallback<BaseJson<CostFloatBean, ?>>() {
                @Override
                public void onResponse(BaseJson<CostFloatBean, ?> response) {
                    if (response.isSuccess()) {
                        et_account.setText(response.getValue().offer_cost_float_number);
                        // The loaded products fill the grid, and getProduct later reads them back
                        // for saving.
                        productAdapter.refreshData(response.getValue().products);
                    } else {
                        toast(response.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    closeProgressDialog();
                }
            });
        }
    }


    /**
     * Joins item names and product ids with commas in grid order. For example, items A (id 7) and
     * B (id 9) give names "A,B" and ids "7,9". An empty grid leaves both strings as "".
     */
    public void getProduct() {
        productNames = "";
        productIds = "";
        if (productAdapter.getDatas() != null) {
            for (ValueProductDetail proModel : productAdapter.getDatas()) {
                if ("".equals(productIds)) {
                    productNames = proModel.getItemName();
                    productIds = proModel.getProduct_id();
                } else {
                    productNames += "," + proModel.getItemName();
                    productIds += "," + proModel.getProduct_id();
                }
            }
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 选择产品
            case 259:
                // These strings are used until the next getProduct call rebuilds them from the
                // grid.
                productNames = data.getStringExtra("BACK_DATE_NAME");
                productIds = data.getStringExtra("BACK_DATE_ID");
                List<ValueProductDetail> mGoodsList = data.getParcelableArrayListExtra("pros");
                boolean isSearch = data.getBooleanExtra("isSearch", false);
                // Search results are merged into the grid. Otherwise the returned list replaces
                // the grid, and an empty return clears it.
                if (isSearch) {
                    if (!ListUtils.isEmpty(mGoodsList)) {
                        for (ValueProductDetail mNewGoods : mGoodsList) {
                            boolean add = true;
                            for (ValueProductDetail mOldGoods : productAdapter.getDatas()) {
                                // Matching is by product_id. For example, if the grid holds 7 and
                                // the chooser returns 7 and 9, only 9 is appended.
                                if (mOldGoods.product_id.equals(mNewGoods.product_id)) {
                                    add = false;
                                }
                            }
                            if (add) {
                                productAdapter.addData(mNewGoods);
                            }
                        }
                        // Each item is added with addData, followed by one full refresh.
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!ListUtils.isEmpty(mGoodsList)) {
                        productAdapter.refreshData(mGoodsList);
                    } else {
                        productAdapter.clearData();
                    }
                }
                break;
        }
    }

    /**
     * Shows each selected product's name and image in a grid cell, with a delete icon.
     */
    class ProductAdapter extends CommonAdapter<ValueProductDetail> {

        public ProductAdapter(Context context, List<ValueProductDetail> datas) {
            super(context, R.layout.item_product_share, datas);
        }

        @Override
        protected void convert(final ViewHolder viewHolder, final ValueProductDetail item, final int position) {
            viewHolder.setText(R.id.tv_productName, item.getItemName());
            ImageView iv_product = viewHolder.getView(R.id.iv_product);
            // The image is loaded through Universal Image Loader using the shared product display
            // options.
            ImageLoader.getInstance().displayImage(item.getProductImageListUrl(), iv_product, ImageOptionsUtils.product);
            viewHolder.setOnClickListener(R.id.iv_delete, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Removes the item at the position captured at bind time. The range change
                    // rebinds the later cells so their captured positions move down by one.
                    // productIds is not touched here, because getProduct rebuilds it before a save
                    // or a chooser launch.
                    mDatas.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDatas.size() - position);
                }
            });
        }
    }
}
