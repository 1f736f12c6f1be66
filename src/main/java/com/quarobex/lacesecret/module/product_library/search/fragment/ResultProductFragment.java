/*
 * Shows product search results for the criteria given through setData and lets the user narrow
 * them with filter spinners. initView fills the header from the criteria and builds the list
 * adapter. It then chooses a mode: page-by-page loading when the criteria carry no hash value, or
 * a single hash-based fetch when they do. After that it loads the filter titles. Only when the
 * titles arrive are the spinners built and the first search sent. Pull-to-refresh and spinner
 * changes rerun the same search. The list/grid toggle rebuilds the adapter around the data it
 * already holds. The page counter, the isSpinner setup flag, the spinner adapters and the
 * destroyed flag are shared by all of these paths.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.ResultProductAdapter;
import com.quarobex.lacesecret.adapter.SpinnerAdapter;
import com.quarobex.lacesecret.app.BaseFragment;
import com.quarobex.lacesecret.module.bean.JsonOfferTitle;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.module.bean.ValueSearchProduct;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.material.detail.ModelDetailActivity;
import com.quarobex.lacesecret.module.product_library.detail.OtherProDetailActivity;
import com.quarobex.lacesecret.module.product_library.detail.SearchDetailActivity;
import com.quarobex.lacesecret.module.shop.product.detail.ProductDetailActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ResultProductFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Search criteria supplied through setData. initView reads them directly, so setData has to be
     * called before the view is built. Their scope decides which detail screen an item opens, and
     * a hash reply can overwrite scope and category.
     */
    private ProductSearchBean mValue;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rc_product;
    private ResultProductAdapter mAdapter;
    /**
     * True shows one product per row and false shows the three-column grid. The value is handed to
     * every adapter that refreshLayoutManage builds.
     */
    private boolean isList = true;

    private TextView tv_scope, tv_category, tv_company_name, tv_product_type, tv_count;
    private ImageView iv_picture;
    private ImageView iv_list_grid;

    /**
     * Set in initView. It is true when the criteria have no hash value, which selects paged
     * loading through request_Product. It is false when a hash value exists, which selects the
     * one-shot request_Hash.
     */
    private boolean isPagedSearch = true;

    /**
     * Holds only the models from the latest reply; the items accumulated across pages live in the
     * adapter.
     */
    private ArrayList<ValueSearchProduct.ModelsEntity> mList = new ArrayList<>();

    /**
     * The next one-based page to request. A refresh resets it to 1 and each non-empty reply
     * advances it. So after a refresh that returns results, the next load-more asks for page 2.
     */
    private int page = 1;
    private SwipeRefreshUitl mSwipeRefreshViewUtil;

    @Override
    public void onResume() {
        super.onResume();
    }

    public ProductSearchBean getValue() {
        return mValue;
    }

    public void setData(ProductSearchBean data) {
        this.mValue = data;
    }


    private NoDataViewUtils noDataViewUtils;

    @Override
    protected void initView(View noHandleView) {
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), getResources().getString(R.string.no_search_data));
        tv_scope = (TextView) findViewById(R.id.tv_scope);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_product_type = (TextView) findViewById(R.id.tv_product_type);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        proresulthead_layout = (LinearLayout) findViewById(R.id.proresulthead_layout);

        iv_list_grid = (ImageView) findViewById(R.id.iv_list_grid);
        // Both layout managers are built once here and swapped by refreshLayoutManage; the list
        // layout is the starting one.
        layoutLinear = new LinearLayoutManager(getActivity());
        //默认三列
        layoutGrid = new GridLayoutManager(getActivity(), 3);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshViewUtil = new SwipeRefreshUitl(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the refresh indicator at once, because the first search only starts after the
        // filter titles have loaded.
        mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();

        rc_product = (RecyclerView) findViewById(R.id.recyclerView);
        rc_product.setLayoutManager(layoutLinear);

        iv_list_grid.setOnClickListener(this);
        if (!StringUtils.isEmpty(mValue.getAvatarUrl())) {
            ImageLoader.getInstance().displayImage(mValue.getAvatarUrl(), iv_picture, ImageOptionsUtils.search);
        }

        tv_scope.setText(mValue.getScrop_text());
        tv_category.setText(mValue.getCategory_text());

        tv_company_name.setText(mValue.getCompanyName());
        if (!StringUtils.isEmpty(mValue.getProductType())) {
            tv_product_type.setText(mValue.getProductType());
        } else {
            tv_product_type.setText(getResources().getString(R.string.none_keyword));
            tv_product_type.setTextColor(getResources().getColor(R.color.text_false));//未输入关键字时显示默认提示
        }
        mAdapter = new ResultProductAdapter(getActivity(), mValue);
        mAdapter.setIsList(true);
        mAdapter.setOnItemClickListener(mListener);
        rc_product.setAdapter(mAdapter);

        // Load-more scrolling is attached only for paged searches. A hash search is fetched whole,
        // so reaching the end of the list requests nothing more.
        if (StringUtils.isEmpty(mValue.getHashValue())) {
            new LoadMoreRecycleViewUtils(rc_product) {
                @Override
                public void onLoadMore() {
                    request_Product(false);
                }
            };
            isPagedSearch = true;
        } else {
            isPagedSearch = false;
        }
        initSpinnerData();
    }

    /**
     * Opens the detail screen that matches the current scope. Scope 2 passes the whole entity.
     * Scope 5 passes flag 1 and the item's vid as productId. Scope 4 and all other scopes pass the
     * vid as data to their own activities.
     */
    AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the adapter's current data, which refreshLayoutManage carries
            // over whenever it swaps adapters.
            ValueSearchProduct.ModelsEntity entity = mAdapter.getData().get(position);
            Intent intent = new Intent();
            switch (mValue.getScrop()) {
                case 2:
                    intent.setClass(mActivity, SearchDetailActivity.class);
                    intent.putExtra("data", entity);
                    break;
                case 5:
                    intent.setClass(mActivity, ProductDetailActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("productId", mAdapter.getItem(position).getVid());
                    break;
                case 4:
                    intent.setClass(mActivity, ModelDetailActivity.class);
                    intent.putExtra("data", entity.getVid());
                    break;
                default:
                    intent.setClass(mActivity, OtherProDetailActivity.class);
                    intent.putExtra("data", entity.getVid());
                    break;
            }
            startActivity(intent);
        }
    };

    /**
     * True from the start of filter setup until a search request finishes. While it is set,
     * spinner selection events only record the chosen position and start no search.
     */
    private boolean isSpinner;
    /**
     * Holds one adapter per filter title, in the order the titles arrived. The list is handed to
     * every search request along with the criteria.
     */
    private List<SpinnerAdapter> adapters = new ArrayList<>();

    private void initSpinnerData() {
        isSpinner = true;
        String grads = "8";
        OKHttpUtils.commontitle(grads, new MyResultCallback<BaseJson<ArrayList<JsonOfferTitle>, ?>>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onResponse(BaseJson<ArrayList<JsonOfferTitle>, ?> json) {
                super.onResponse(json);
                // A null title list leaves the header untouched but still goes on to the first
                // search below.
                if (json.getValue() != null) {
                    // Clears spinners from any earlier load so the titles are not added twice.
                    proresulthead_layout.removeAllViews();
                    for (JsonOfferTitle value : json.getValue()) {
                        AppCompatSpinner spinner = new AppCompatSpinner(mActivity);
                        spinner.setPadding(0, 0, 0, 0);//去了自带的边距
                        // Zero width with weight 1 splits the header row evenly; three titles, for
                        // example, each get a third. The 45 dp height matches the drop-down offset
                        // below, so the list opens just under the spinner.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, PixelUtil.Dp2Px(mActivity, 45));
                        params.weight = 1;
                        spinner.setLayoutParams(params);
                        spinner.setBackgroundDrawable(null);//去下划线
                        spinner.setDropDownWidth(PixelUtil.getScreenWidth(mActivity));
                        spinner.setDropDownVerticalOffset(PixelUtil.Dp2Px(mActivity, 45));
                        SpinnerAdapter adapter = new SpinnerAdapter(mActivity);
                        adapter.setTitle(value.getKey());
                        ArrayList<Spinner_Item> spinnerItems = new ArrayList<>();
                        // Each option keeps the key and value pair from the title's entries.
                        for (int i = 0; i < value.getValue().size(); i++) {
                            spinnerItems.add(new Spinner_Item(value.getValue().get(i).getKey(), value.getValue().get(i).getValue()));
                        }
                        adapter.setDatas(spinnerItems);
                        spinner.setAdapter(adapter);
                        proresulthead_layout.addView(spinner);//动态添加
                        //设置对应筛选的类型
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (mValue.getCategory_text().equals(adapter.getData().get(i).getItem_name())) {
                                spinner.setSelection(i);
                                adapter.setCurPostions(i);
                            }
                        }
                        // The listener is attached after the preselection, and isSpinner is still
                        // true, so building the header does not start a search of its own.
                        spinner.setOnItemSelectedListener(listener);
                        adapters.add(adapter);
                    }
                }
                // The first search runs only after the titles have arrived, so the spinner
                // adapters already exist when it is sent. If the title call fails, onError only
                // stops the refresh indicator and no search is made.
                if (isPagedSearch) {
                    request_Product(true);
                } else {
                    request_Hash();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * Fetches the whole result set for the stored hash value with the current filters. It replaces
     * the adapter contents and then rebuilds the adapter through refreshLayoutManage.
     */
    private void request_Hash() {
        OKHttpUtils.search_Product_Result(mValue.getHashValue(), adapters, new MyResultCallback<BaseJson<ValueSearchProduct, ExtraIndex>>() {

            @Override
            public void onResponse(BaseJson<ValueSearchProduct, ExtraIndex> json) {
                // Code 1 means success. Any other code only shows the server message and leaves
                // the list as it was.
                if (json.getCode() == 1) {
                    ValueSearchProduct value = json.getValue();
                    if (value != null) {
                        if (value.getParams() != null) {
                            value.getParams();
                        }
                        tv_count.setText(value.getTotalCount() + "条匹配结果");
                        if (value.getParams() != null) {
                            // The returned params overwrite scope and category with their integer
                            // values, which changes the detail screen an item click opens. Both
                            // strings must parse as decimal integers.
                            mValue.setScrop(Integer.parseInt(value.getParams().getR()));
                            mValue.setCategory(Integer.parseInt(value.getParams().getT()));
                        }
                        mList = value.getModels();
                        // A non-empty model list replaces the adapter data. An empty one clears
                        // the adapter and shows the no-data view instead.
                        if (mList.size() > 0) {
                            mAdapter.setData(mList);
                            noDataViewUtils.setVisibility(View.GONE);
                        } else {
                            mAdapter.clean();
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the adapter in the current mode so the new data appears with
                        // the matching item layout.
                        refreshLayoutManage(isList);
                    }

                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure. It ends the setup phase, so later spinner
                // changes start searches.
                isSpinner = false;
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
            }
        });
    }

    /**
     * Set once the fragment is destroyed, so late network replies stop touching the views.
     */
    boolean isDestory;

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * With isRefresh true the search restarts from page 1 and replaces the list. With false it
     * appends the next page for load-more.
     */
    private void request_Product(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        OKHttpUtils.search_Product(page, adapters, mValue.getImageKey(), mValue.getScrop(), mValue.getCustomerIds(), mValue.getCompanyName(), mValue.getProductType(), new MyResultCallback<BaseJson<ValueSearchProduct, ExtraIndex>>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
            }

            @Override
            public void onResponse(BaseJson<ValueSearchProduct, ExtraIndex> json) {
                if (isDestory) {
                    return;
                }
                if (json.getCode() == 1) {
                    mList = json.getValue().getModels();
                    tv_count.setText(json.getValue().getTotalCount() + "条匹配");
                    if (json.getValue().getParams() != null) {
                        if (!StringUtils.isEmpty(json.getValue().getParams().getTypeName())) {
                            tv_category.setText(json.getValue().getParams().getTypeName());
                        }
                    }
                    // Only a non-empty page advances the counter, so a failed or empty load-more
                    // asks for the same page next time.
                    if (mList != null && mList.size() > 0) {
                        page++;
                        if (isRefresh) {
                            mAdapter.setData(mList);
                        } else {
                            mAdapter.addData(mList);
                        }
                        mAdapter.notifyDataSetChanged();
                        noDataViewUtils.setVisibility(View.GONE);
                    } else {
                        // An empty first page clears the list and shows the no-data view. An empty
                        // later page keeps the loaded items and only shows a toast saying there is
                        // no more data.
                        if (isRefresh) {
                            mAdapter.clean();
                            mAdapter.notifyDataSetChanged();
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        } else {
                            noDataViewUtils.setVisibility(View.GONE);
                            ToastUtil.showToastTest(getResources().getString(R.string.not_data));
                        }
                    }
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                isSpinner = false;
                mSwipeRefreshViewUtil.setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Any failure shows the no-data view, for a refresh and for a load-more alike.
                noDataViewUtils.setVisibility(View.VISIBLE);
            }
        });
    }

    private RecyclerView.LayoutManager layoutLinear, layoutGrid;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_list_grid:
                // The icon's selected state is the toggle itself: selected means grid, unselected
                // means list.
                iv_list_grid.setSelected(!iv_list_grid.isSelected());
                if (iv_list_grid.isSelected()) {
                    isList = false;
                } else {
                    isList = true;
                }
                refreshLayoutManage(isList);
                break;
        }
    }

    /**
     * The item layout depends on isList, so swapping the layout manager alone is not enough. A new
     * adapter is built from the old one's data and must get the click listener again. After
     * destruction only the layout manager changes.
     */
    private void refreshLayoutManage(boolean isList) {
        if (isList) {
            rc_product.setLayoutManager(layoutLinear);
        } else {
            rc_product.setLayoutManager(layoutGrid);
        }
        if (isDestory) return;
        mAdapter = new ResultProductAdapter(getActivity(), mAdapter.getData(), mValue);
        mAdapter.setOnItemClickListener(mListener);
        mAdapter.setIsList(isList);
        rc_product.setAdapter(mAdapter);
    }

    /**
     * Pull-to-refresh reruns whichever search mode initView chose, starting again from the first
     * page.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
        if (isPagedSearch) {
            request_Product(true);
        } else {
            request_Hash();
        }
    }

    /**
     * Stores the new position on the spinner's own adapter, which is in the list sent with each
     * search. It then reruns the search from the first page, unless the filter setup is still in
     * progress.
     */
    private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SpinnerAdapter adapter = (SpinnerAdapter) parent.getAdapter();
            adapter.setCurPostions(position);
            if (!isSpinner) {
                mSwipeRefreshViewUtil.setSwipeRefreshLoadingState();
                if (isPagedSearch) {
                    request_Product(true);
                } else {
                    request_Hash();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private LinearLayout proresulthead_layout;

    @Override
    public int getLayout() {
        return R.layout.fragment_product_result;
    }
}
