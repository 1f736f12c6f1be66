/*
 * Lets the user put together the products for one share, shows them in a three-column grid, and
 * hands the chosen list back to the caller. The grid is filled from one of three sources. It uses
 * a list passed in the intent if there is one. Otherwise it uses a product_search3 request keyed
 * by share_id and cabinet_id. When both ids are empty, it opens ChooseProductActivity at once.
 * Selections come back in onActivityResult under request code 259 and are refused when they exceed
 * max_share_number. Both the "添加" button and save call getProduct first, to rebuild the
 * comma-joined name and id strings from the grid's current items.
 */
package com.quarobex.lacesecret.module.product_library.product.ShareChoose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.ValuePagerS;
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

import butterknife.BindView;

public class ShareChooseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String share_id;
    String cabinet_id;
    /**
     * Together with productIds, this is set only by getProduct, so it stays null until getProduct
     * first runs.
     */
    String productNames;
    String productIds;
    private List<ValueProductDetail> valueProductDetails; // 产品回传用
    /**
     * The limit for one selection result; larger results are refused in onActivityResult.
     */
    int max_share_number;

    ProductAdapter productAdapter;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.btn_save)
    Button btn_save;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_choose;
    }

    @Override
    protected void initVariable() {
        share_id = getIntent().getStringExtra("share_id");
        cabinet_id = getIntent().getStringExtra("cabinet_id");
        // Null when the extra is absent, which makes initData load products another way; an empty
        // list passed in still counts as given and shows an empty grid.
        valueProductDetails = getIntent().getParcelableArrayListExtra("valueProductDetails");
        // Falls back to 150 when the caller passes no limit.
        max_share_number = getIntent().getIntExtra("max_share_number",150);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts empty; every data source later fills it through refreshData.
        productAdapter = new ProductAdapter(mInstance, new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3));
        recyclerView.setAdapter(productAdapter);


        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Recomputed right before use so the names and ids passed on match the grid,
                // including items deleted from it.
                getProduct();
                Intent intentChooseProduct = new Intent(mInstance, ChooseProductActivity.class);
                intentChooseProduct.putExtra("max_num", 0); //选择产品的最大值
                intentChooseProduct.putExtra("screening", 1); //固定值 传1
                intentChooseProduct.putExtra("share", "1"); //固定值 传1
                intentChooseProduct.putExtra("tvValue", productNames); //已选择的品名
                intentChooseProduct.putExtra("column_unit_key", productIds); //已选择的产品id
                // Passes a copy of the grid items, so later grid changes do not alter this extra.
                intentChooseProduct.putExtra("EXTRA_SELECT_PRODUCT", new ArrayList<>(productAdapter.getDatas())); // 已选中的产品
                startActivityForResult(intentChooseProduct, 259);

            }
        });


        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (isDoubleClick(btn_save))
                    return;
                // Makes the returned strings match the grid at the moment of saving.
                getProduct();

                Intent intent = new Intent();
                intent.putExtra("productIds", productIds);
                intent.putExtra("productNames", productNames);
                // Sent with the joined strings so the caller gets both the id/name text and the
                // full product objects.
                intent.putExtra("valueProductDetails", new ArrayList<>(productAdapter.getDatas()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        if (valueProductDetails != null) { // 已传入产品列表
            productAdapter.refreshData(valueProductDetails);
        } else {
            // With no list and no ids, the chooser opens straight away; productNames and
            // productIds are still null here because getProduct has not run yet.
            if (StringUtils.isEmpty(share_id) && StringUtils.isEmpty(cabinet_id)) {
                Intent intentChooseProduct = new Intent(mInstance, ChooseProductActivity.class);
                intentChooseProduct.putExtra("max_num", 0); //选择产品的最大值
                intentChooseProduct.putExtra("screening", 1); //固定值 传1
                intentChooseProduct.putExtra("share", "1"); //固定值 传1
                intentChooseProduct.putExtra("tvValue", productNames); //已选择的品名
                intentChooseProduct.putExtra("column_unit_key", productIds); //已选择的产品id
                intentChooseProduct.putExtra("EXTRA_SELECT_PRODUCT", new ArrayList<ValueProductDetail>()); // 已选中的产品
                startActivityForResult(intentChooseProduct, 259);

            } else {
                // Closed in onFinish, whatever the request outcome.
                showProgressDialog("正在加载...");
                OKHttpUtils.product_search3(share_id, cabinet_id, new MyResultCallback<BaseJson<ValuePagerS<ValueProductDetail>, ?>>() {
                    @Override
                    public void onResponse(BaseJson<ValuePagerS<ValueProductDetail>, ?> response) {
                        // A response without a value shows a message; a null list leaves the grid as it is.
                        if (response == null || response.getValue() == null) {
                            toast("加载失败");
                            return;
                        }
                        if (response.getValue().getList() != null)
                            productAdapter.refreshData(response.getValue().getList());
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
            }


        }
    }


    /**
     * Joins the grid's names and ids in grid order. For example, items A with id 3 and B with id 7
     * give "A,B" and "3,7". An empty grid leaves both strings as "".
     */
    public void getProduct() {
        productNames = "";
        productIds = "";
        for (ValueProductDetail bean : productAdapter.getDatas()) {
            if ("".equals(productIds)) {
                productNames = bean.getItemName();
                productIds = bean.getProduct_id();
            } else {
                productNames += "," + bean.getItemName();
                productIds += "," + bean.getProduct_id();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is acted on; a cancelled chooser leaves the grid as it was.
        switch (resultCode) {
            case RESULT_CANCELED:

                break;
            case RESULT_OK:
                switch (requestCode) {
                    case 259:  // 选择产品来的

                        List<ValueProductDetail> list = data.getParcelableArrayListExtra("EXTRA_SELECT_PRODUCT");
                        if (!ListUtils.isEmpty(list)) {
                            // With the default limit of 150, a result of 151 products is refused:
                            // a toast appears and the previous grid is kept.
                            if (list.size() > max_share_number) {
                                toast("最多只能选择" + String.valueOf(max_share_number) + "个产品，请重新选择！");
                                return;
                            }
                            productAdapter.refreshData(list);
                        } else
                            productAdapter.clearData();
                        break;



                }
                break;
        }
    }


    /**
     * Binds each product's name and image into a grid cell; the cell's delete icon removes that
     * product from the list the adapter holds.
     */
    class ProductAdapter extends CommonAdapter<ValueProductDetail> {

        public ProductAdapter(Context context, List<ValueProductDetail> datas) {
            super(context, R.layout.item_product_share, datas);
        }

        @Override

        protected void convert(ViewHolder holder, ValueProductDetail productDetail, final int position) {

            holder.setText(R.id.tv_productName, productDetail.getItemName());

            ImageView iv_product = holder.getView(R.id.iv_product);
            ImageLoader.getInstance().displayImage(productDetail.getProductImageListUrl(), iv_product, ImageOptionsUtils.product);

            holder.setOnClickListener(R.id.iv_delete, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {

                    // position was captured when the cell was bound, so the following cells are
                    // rebound to refresh theirs. Removing index 1 of 4 calls
                    // notifyItemRangeChanged(1, 2), which rebinds the items now at 1 and 2.
                    mDatas.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDatas.size() - position);
                }
            });

        }
    }

}
