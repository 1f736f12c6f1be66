/*
 * Shows the result view for a single search type, chosen by the launch intent's "flag" extra.
 * initView creates the fragment manager and four result fragments, and initData then runs
 * loadData. loadData reads the "data" extra: a serializable ProductSearchBean for products and a
 * String for the other three. It hands that value to the matching public show method, which passes
 * it to the fragment before replacing the container content. If the value is null, nothing is
 * committed and the container stays empty.
 */
package com.quarobex.lacesecret.module.product_library.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.product_library.search.fragment.ResultCompanyFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.ResultCustomerFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.ResultProductFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.ResultShopFragment;

/**
 * 搜索结果
 */
public class SearchResultActivity extends ToolBarActivity {

    /**
     * Defaults to 1, so an intent without a flag is read as a product search.
     */
    private int mFlag;

    private ResultProductFragment mProductFragment;
    private ResultShopFragment mShopFragment;
    private ResultCustomerFragment mCustomerFragment;
    private ResultCompanyFragment mCompanyFragment;

    private FragmentManager mFragmentManager;
    /**
     * Replaced on each show call, because a committed transaction cannot be reused.
     */
    private FragmentTransaction mTransaction;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio__search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The manager and fragments must exist before initData runs loadData, which uses them.
        mFragmentManager = getSupportFragmentManager();
        mProductFragment = new ResultProductFragment();
        mShopFragment = new ResultShopFragment();
        mCustomerFragment = new ResultCustomerFragment();
        mCompanyFragment = new ResultCompanyFragment();
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        // The title is set once here; no other code in this class changes it.
        TextView tv_title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        tv_title.setText(getResources().getString(R.string.search_title_result));
    }

    public void showProduct(ProductSearchBean what) {
        mTransaction = mFragmentManager.beginTransaction();
        // The value is set before the replace, so the fragment already has it when it is attached;
        // the result fragments for company and customer start their search in onResume from this
        // value.
        mProductFragment.setData(what);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mProductFragment);
        mTransaction.commit();
    }

    public void showShop(String what) {
        mTransaction = mFragmentManager.beginTransaction();
        mShopFragment.setData(what);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mShopFragment);
        mTransaction.commit();
    }

    public void showCustomer(String what) {
        mTransaction = mFragmentManager.beginTransaction();
        mCustomerFragment.setData(what);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mCustomerFragment);
        mTransaction.commit();
    }

    public void showCompany(String what) {
        mTransaction = mFragmentManager.beginTransaction();
        mCompanyFragment.setData(what);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mCompanyFragment);
        mTransaction.commit();
    }


    private void loadData() {
        Intent intent = getIntent();
        mFlag = intent.getIntExtra("flag", 1);
        switch (mFlag) {
            case 1:
                // The product case uses the same "data" key as the others but reads it as a
                // Serializable bean from the extras bundle rather than as a String.
                Bundle bundle = intent.getExtras();
                ProductSearchBean data = (ProductSearchBean) bundle.getSerializable("data");
                // When the value is missing, no fragment is shown; the same null guard is used in
                // each case below.
                if (data != null) {
                    showProduct(data);
                }
                break;

            case 2:
                String shopdata = intent.getStringExtra("data");
                if (shopdata != null) {
                    showShop(shopdata);
                }
                break;

            case 3:
                String customerdata = intent.getStringExtra("data");
                if (customerdata != null) {
                    showCustomer(customerdata);
                }
                break;

            case 4:
                String companydata = intent.getStringExtra("data");
                if (companydata != null) {
                    showCompany(companydata);
                }
                break;
        }

    }

}
