/*
 * Hosts a product editor that shows one or two fragment pages in a ViewPager with tabs, chosen
 * from module flags passed in the launching Intent. onCreate reads the product and flag strings
 * and packs them into one shared Bundle for both fragments. It then builds mfragments and wires
 * PageAdapter and the TabLayout to it. Selecting a tab pushes the current product into the
 * matching fragment through setdata1, and the toolbar save item asks both fragments to save.
 */
package com.quarobex.lacesecret.module.product_library.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.ValueShopProductDetail;

public class EditProductActivity extends ToolBarActivity {
    private ViewPager mViewPage;
    private PageAdapter mPageAdapter;
    private ValueShopProductDetail product;
    /**
     * These default to the empty string, but onCreate overwrites them with getStringExtra, which
     * yields null when the extra is absent.
     */
    private String product_modular_public = "";
    private String product_modular_private = "";
    private String product_modular_template = "";
    private String product_confidential_use = "";
    private String product_confidential_set = "";
    /**
     * Pages shown by PageAdapter, in tab order; built once in onCreate and read by getItem,
     * getPageTitle and getCount.
     */
    private Fragment[] mfragments = null;

    public static boolean isInAddImage = false;
    public static boolean isOutAddImage = false;

    public ValueShopProductDetail getProduct() {
        return product;
    }

    public void setProduct(ValueShopProductDetail product) {
        this.product = product;
    }

    /**
     * Created together with the activity so onCreate can set their arguments before the pager
     * attaches them; the tab listener and the save item call these same instances.
     */
    final EditProductInnerFragment editProductInnerFragment = new EditProductInnerFragment();

    final EditProductOutFragment editProductOutFragment = new EditProductOutFragment();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        product_modular_private = getIntent().getStringExtra("product_modular_private");
        product_modular_public = getIntent().getStringExtra("product_modular_public");
        product_modular_template = getIntent().getStringExtra("product_modular_template");
        product_confidential_use = getIntent().getStringExtra("product_confidential_use");
        product_confidential_set = getIntent().getStringExtra("product_confidential_set");
        Log.d("confidential_set","onCreate: "+product_confidential_set);

        Intent intent = getIntent();
        product = (ValueShopProductDetail) intent.getSerializableExtra("product");
        int flag = intent.getIntExtra("flag", 0);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        mViewPage = findViewById(R.id.viewpager);

        // One Bundle instance is handed to both fragments; the public and private module flags are
        // not put into it.
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        bundle.putString("product_modular_template",product_modular_template);
        bundle.putString("product_confidential_use", product_confidential_use);
        bundle.putString("product_confidential_set",product_confidential_set);
        editProductInnerFragment.setArguments(bundle);
        editProductOutFragment.setArguments(bundle);
        // Show only the public page, only the private page, or both, depending on the enabled modules
        if ("1".equals(product_modular_public) && "0".equals(product_modular_private)) {
            mfragments = new Fragment[1];
            mfragments[0] = editProductOutFragment;
        } else if ("0".equals(product_modular_public) && "1".equals(product_modular_private)) {
            mfragments = new Fragment[1];
            mfragments[0] = editProductInnerFragment;
        } else {
            mfragments = new Fragment[2];
            mfragments[0] = editProductOutFragment;
            mfragments[1] = editProductInnerFragment;
        }

        mPageAdapter = new PageAdapter(getSupportFragmentManager());
        mViewPage.setAdapter(mPageAdapter);
        tabLayout.setupWithViewPager(mViewPage);
        // flag picks the starting page and defaults to 0; ViewPager clamps it to the last page, so
        // flag 1 with a single page opens that page.
        mViewPage.setCurrentItem(flag,false);
        // This listener replaces the one installed by setupWithViewPager, so it moves the pager
        // itself before refreshing the fragment with product.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                if (tab == tabLayout.getTabAt(0)) {
                    mViewPage.setCurrentItem(0);
                    editProductOutFragment.setdata1(product);
                }
                if (tab == tabLayout.getTabAt(1)) {
                    mViewPage.setCurrentItem(1);
                    editProductInnerFragment.setdata1(product);
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem save = menu.add("保存");
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                // When isDoubleClick reports true the tap is ignored and nothing is saved.
                if (isDoubleClick(toolbar)) {
                    return false;
                }
                // Saves run in a fixed order: the public page first, then the inner page.
                editProductOutFragment.saveData();
                editProductInnerFragment.saveData();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_quavivio__edit_product;
    }

    @Override public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        TextView title = (TextView) toolbar.findViewById(cn.jiguang.imui.R.id.title);
        title.setText(getResources().getString(R.string.productedit));
    }

    class PageAdapter extends FragmentPagerAdapter {
        /**
         * Titles are looked up by position: the public-info title at 0, the inner-data title at 1.
         * The inner-data fragment always gets the inner-data title, even when it is the only page.
         */
        private int tabTitles[] = { R.string.tv_public_info_text, R.string.innerdata };

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the prebuilt instance; FragmentPagerAdapter calls this only when no fragment is
         * attached yet for that position.
         */
        @Override public Fragment getItem(int position) {
            return mfragments[position];
        }

        @Override public CharSequence getPageTitle(int position) {
            // Example: with only the public page, position 0 gets tv_public_info_text; with both
            // pages, position 1 holds the inner fragment and gets innerdata.
            return getResources().getString(mfragments[position] == editProductInnerFragment ? tabTitles[1] : tabTitles[position]);
        }

        @Override public int getCount() {
            return mfragments.length;
        }
    }
}
