/*
 * Activity that shows one product in three tabs (public info, internal info and transaction info)
 * using a TabLayout bound to a ViewPager. initVariable copies the product id, name, password, flag
 * and the module, confidential and watermark settings from the intent into one Bundle. It gives
 * that Bundle to all three fragments, which are created when the fields are initialized. initView
 * adds the fragments to the pager in the same order as titles.
 */
package com.quarobex.lacesecret.module.product_library.detail;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.product_library.detail.inner.InnerProductDetailFragment;
import com.quarobex.lacesecret.module.product_library.detail.outer.OuterProductDetailFragment;
import com.quarobex.lacesecret.module.product_library.detail.transaction.ProductDetailTransactionFragment;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.adapter.MyFragmentPageAdapter;

public class ProductDetailMainActivity extends QuavivioBaseActivity<BaseView,BasePresent<BaseView>> {
    TopBar topBar;
    TabLayout tabLayout;
    ViewPager vpMain;
    /**
     * These default to "", but getStringExtra returns null for a missing key, so after
     * initVariable they may be null.
     */
    String product_modular_public = "", product_modular_private = "", product_modular_supplier = "";
    String productId = "", password = "";
    String productName = "";
    String product_modular_public_see = "", product_modular_private_see = "";
    String product_modular_template, product_confidential_use, product_confidential_set, product_watermark;
    /**
     * Defaults to 0 when the intent has no "flag" extra.
     */
    int flag;


    /**
     * Tab titles, in the same order as the fragments added in initView.
     */
    String[] titles = new String[]{"公开资料", "内部资料", "事务信息"};

    @Override
    public BasePresent<BaseView> initPresenter() {
        // Returns an empty anonymous BasePresent rather than null.
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    protected void initVariable() {
        // These calls pass the raw extras, but the calls at the end of this method replace them,
        // so the fragments receive only the keys copied into the new bundle.
        outerProductDetailFragment.setArguments(getIntent().getExtras());
        innerProductDetailFragment.setArguments(getIntent().getExtras());
        transactionFragment.setArguments(getIntent().getExtras());
        password = getIntent().getStringExtra("password");
        flag = getIntent().getIntExtra("flag", 0);
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        // The intent keys for the public and private modules start with a capital "P", while the
        // bundle keys below are all lowercase.
        product_modular_public = getIntent().getStringExtra("Product_modular_public");
        product_modular_private = getIntent().getStringExtra("Product_modular_private");
        product_modular_supplier = getIntent().getStringExtra("product_modular_supplier");
        product_modular_public_see = getIntent().getStringExtra("product_modular_public_see");
        product_modular_private_see = getIntent().getStringExtra("product_modular_private_see");
        product_modular_template = getIntent().getStringExtra("product_modular_template");
        product_confidential_use = getIntent().getStringExtra("product_confidential_use");
        product_confidential_set = getIntent().getStringExtra("product_confidential_set");
        product_watermark = getIntent().getStringExtra("product_watermark");
        Log.d("product_confide", "initVariable: " + product_confidential_set);
        Bundle bundle = new Bundle();

        bundle.putString("product_modular_supplier", product_modular_supplier);
        bundle.putString("product_modular_private", product_modular_private);
        bundle.putString("product_modular_public_see", product_modular_public_see);
        bundle.putString("product_modular_public", product_modular_public);
        bundle.putString("product_modular_private_see", product_modular_private_see);
        bundle.putString("product_modular_template", product_modular_template);
        bundle.putString("product_confidential_use", product_confidential_use);
        bundle.putString("product_confidential_set", product_confidential_set);
        bundle.putString("product_watermark", product_watermark);
        bundle.putString("productId", productId);
        bundle.putString("productName", productName);
        bundle.putInt("flag", flag);
        bundle.putString("password", password);
        // One Bundle instance is shared as the arguments of all three fragments.
        outerProductDetailFragment.setArguments(bundle);
        innerProductDetailFragment.setArguments(bundle);
        transactionFragment.setArguments(bundle);
    }

    /**
     * Created when the fields are initialized, so initVariable can set their arguments before the
     * pager adds them.
     */
    OuterProductDetailFragment outerProductDetailFragment = new OuterProductDetailFragment();
    InnerProductDetailFragment innerProductDetailFragment = new InnerProductDetailFragment();
    ProductDetailTransactionFragment transactionFragment = new ProductDetailTransactionFragment();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // topBar, tabLayout and vpMain are assigned by ProductDetailMainActivity_ViewBinding and
        // stay null until that binding runs.
        topBar.setText("产品详情");
        MyFragmentPageAdapter adapter = new MyFragmentPageAdapter(getSupportFragmentManager(), titles);
        adapter.addFragment(outerProductDetailFragment);
        adapter.addFragment(innerProductDetailFragment);
        adapter.addFragment(transactionFragment);
        vpMain.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every fragment alive while the user switches
        // tabs.
        vpMain.setOffscreenPageLimit(3);
        // The tab labels come from the titles given to the adapter.
        tabLayout.setupWithViewPager(vpMain);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_tab_pager;
    }

    /**
     * The two-argument variant is overridden with an empty body; the one-argument
     * onSaveInstanceState is not overridden here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
