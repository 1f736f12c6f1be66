/*
 * Runs the search entry screen: it shows one search fragment for product, shop, customer or
 * company, inside the frame container. initView creates the four fragments and a popup holding the
 * category radio group, then loadData reads the launch intent's "flag" extra, checks the matching
 * radio button and shows that fragment. Tapping the toolbar title opens the popup below it.
 * Picking a radio button closes the popup, replaces the container content with the chosen fragment
 * and updates the title. Each show method writes tv_title, so onCreateCustomToolBar must have run
 * before initView calls loadData.
 */
package com.quarobex.lacesecret.module.product_library.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.product_library.search.fragment.SearchCompanyFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.SearchCustomerFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.SearchProductFragment;
import com.quarobex.lacesecret.module.product_library.search.fragment.SearchShopFragment;
import com.quavivio.library.utils.StringUtils;

/**
 * 搜索框
 */
public class SearchActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Set only in onCreateCustomToolBar; every show method and the popup anchor depend on it being
     * non-null.
     */
    private TextView tv_title;
    private RadioGroup radiogroup_title;
    private View mPopview;
    private PopupWindow mPopupWindow;
    /**
     * Filled only for flag 1, from the "data" extra with default -1; for flags 2 to 4 it stays 0,
     * and that 0 reaches setChoose if the user later switches to product search.
     */
    private int searchWhat;

    // 标记自己从哪里跳转过来搜索的
    private int mFlag;

    /**
     * Each fragment is created once and reused across switches, so values set on it, such as the
     * image URL, remain on the instance.
     */
    private SearchProductFragment mProductFragment;
    private SearchShopFragment mShopFragment;
    private SearchCustomerFragment mCustomerFragment;
    private SearchCompanyFragment mCompanyFragment;

    private FragmentManager mFragmentManager;
    /**
     * A committed transaction cannot be committed again, so each show method begins a new one and
     * stores it here.
     */
    private FragmentTransaction mTransaction;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProductFragment = new SearchProductFragment();
        mShopFragment = new SearchShopFragment();
        mCustomerFragment = new SearchCustomerFragment();
        mCompanyFragment = new SearchCompanyFragment();

        mPopview = LayoutInflater.from(this).inflate(R.layout.pop_search_title, null);
        radiogroup_title = (RadioGroup) mPopview.findViewById(R.id.radiogroup_title);
        // The popup is 300 px wide and as tall as its content; the final true makes it focusable,
        // so it takes input while shown.
        mPopupWindow = new PopupWindow(mPopview, 300, WindowManager.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setTouchable(true);
        mFragmentManager = getSupportFragmentManager();
        // The listener is registered before loadData, so the check() calls there also run it.
        radiogroup_title.setOnCheckedChangeListener(mCheckedChangeListener);

        loadData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_search_title, toolbar);
        tv_title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        tv_title.setText(getResources().getString(R.string.search_title_product));
        tv_title.setOnClickListener(this);
    }

    private void loadData() {
        mFlag = getIntent().getIntExtra("flag", 1);
        // Flag values other than 1 to 4 check no button and show no fragment, leaving the title at
        // the product text set in onCreateCustomToolBar.
        switch (mFlag) {
            case 1:
                // 从商品里面跳过去的
                searchWhat = getIntent().getIntExtra("data", -1);
                // check() also triggers mCheckedChangeListener, so the product fragment is put in
                // through both the listener and the direct call.
                radiogroup_title.check(R.id.rb_search_product);
                showProduct();
                break;

            case 2:
                radiogroup_title.check(R.id.rb_search_shop);
                showShop();
                break;

            case 3:
                radiogroup_title.check(R.id.rb_search_customer);
                showCustomer();
                break;

            case 4:
                radiogroup_title.check(R.id.rb_search_company);
                showCompany();
                break;
        }

    }

    RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Runs before the switch so the popup closes whichever button was chosen; during
            // loadData the popup is not showing yet.
            mPopupWindow.dismiss();
            switch (checkedId) {
                case R.id.rb_search_product:
                    showProduct();
                    break;
                case R.id.rb_search_shop:
                    showShop();
                    break;
                case R.id.rb_search_customer:
                    showCustomer();
                    break;
                case R.id.rb_search_company:
                    showCompany();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the toolbar title is registered with this listener, and it opens the category
        // popup.
        if (v.getId() == cn.jiguang.imui.R.id.title) {
            showPopWindow();
        }
    }

    private void showCustomer() {
        mTransaction = mFragmentManager.beginTransaction();
        tv_title.setText(R.string.search_title_customer);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mCustomerFragment);
        mTransaction.commit();
    }

    private void showShop() {
        mTransaction = mFragmentManager.beginTransaction();
        tv_title.setText(R.string.search_title_shop);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mShopFragment);
        mTransaction.commit();
    }

    private void showProduct() {
        mTransaction = mFragmentManager.beginTransaction();

        Intent intent = getIntent();
        // The image URL is read again from the launch intent on every switch to products; it is
        // passed on only when non-empty, so an earlier value on the fragment is not cleared.
        String imageurl = intent.getStringExtra("imageurl");
        if (!StringUtils.isEmpty(imageurl)) {
            mProductFragment.setImageUrl(imageurl);
        }

        // The fragment receives the current searchWhat each time it is shown, e.g. -1 when flag 1
        // came without a "data" extra.
        mProductFragment.setChoose(searchWhat);
        tv_title.setText(R.string.search_title_product);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mProductFragment);
        mTransaction.commit();
    }

    private void showCompany() {
        mTransaction = mFragmentManager.beginTransaction();
        tv_title.setText(R.string.search_title_company);
        //主界面添加了Fragment
        mTransaction.replace(R.id.frame_container, mCompanyFragment);
        mTransaction.commit();
    }

    private void showPopWindow() {
        Drawable drawable = getResources().getDrawable(R.mipmap.bg_pop_title_blue);
        mPopupWindow.setBackgroundDrawable(drawable);
        // The popup is placed 40 px left of and 15 px below the title's lower-left corner.
        mPopupWindow.showAsDropDown(tv_title, -40, 15);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call passes results on to the activity's fragments.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("zzx", "zzx");
    }
}
