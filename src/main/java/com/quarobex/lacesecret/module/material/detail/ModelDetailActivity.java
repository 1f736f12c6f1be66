/*
 * Shows one collection in a two-tab pager. initVariable packs the collection id and name from the
 * launching intent into one bundle and gives it to both a detail fragment and a transaction
 * fragment. initView then adds the two fragments to the pager under the two titles. initVariable
 * has to run before initView, because each fragment reads these arguments once the adapter has
 * attached it.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.adapter.MyFragmentPageAdapter;

public class ModelDetailActivity extends QuavivioBaseActivity<BaseView, BasePresent<BaseView>> {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpMain)
    ViewPager vpMain;
    /**
     * Tab titles are taken by position: the first labels the detail fragment and the second the
     * transaction fragment, in the same order as the addFragment calls below.
     */
    String[] titles = {"货物信息", "事务信息"};
    ModelDetailFragment modelDetailFragment = new ModelDetailFragment();
    ModelTransactionFragment modelTransactionFragment = new ModelTransactionFragment();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_detail_layout;
    }

    @Override
    public BasePresent<BaseView> initPresenter() {
        // The presenter is an empty anonymous subclass, so this screen does no presenter work of
        // its own.
        return new BasePresent<BaseView>() {
        };
    }

    @Override
    protected void initVariable() {
        String collectionId = getIntent().getStringExtra("collection_id");
        String collectionName = getIntent().getStringExtra("collection_name");
        Bundle bundle = new Bundle();
        bundle.putString("collection_id", collectionId);
        bundle.putString("collection_name", collectionName);

        modelDetailFragment.setArguments(bundle);
        modelTransactionFragment.setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MyFragmentPageAdapter myFragmentPageAdapter = new MyFragmentPageAdapter(getSupportFragmentManager(), titles);
        myFragmentPageAdapter.addFragment(modelDetailFragment);
        myFragmentPageAdapter.addFragment(modelTransactionFragment);
        vpMain.setAdapter(myFragmentPageAdapter);
        // With two pages, a limit of 2 keeps the page that is not shown alive, so neither fragment
        // is rebuilt when the user switches tabs.
        vpMain.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(vpMain);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
