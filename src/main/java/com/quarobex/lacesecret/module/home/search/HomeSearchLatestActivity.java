/*
 * Shows the latest search results as a three-column grid that pages in from the server, with
 * swipe-to-refresh and load-more on scroll. initView wires the list, the refresh control and the
 * empty-state view, then schedules a first refresh. Every load goes through getData, which asks
 * OKHttpUtils.search_Latest for the current page. On a non-empty successful response it replaces
 * or appends the adapter's data and advances the page counter, the one piece of state that refresh
 * and load-more share. SearchItem is the grid cell: it sizes its image from the screen width and
 * fills in the name and image for each JsonModel.
 */
package com.quarobex.lacesecret.module.home.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.CommonListAdapter;
import com.quarobex.lacesecret.bases.ToolBarActivity;
import com.quarobex.lacesecret.module.bean.JsonModel;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.ValueModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.view_holder.CommonViewHolder;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.utils.SwipeRefreshUitl;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import okhttp3.Request;

public class HomeSearchLatestActivity extends ToolBarActivity {

    /**
     * Wraps the SwipeRefreshLayout; its loading state is set before each refresh and cleared in
     * onAfter of each request.
     */
    private SwipeRefreshUitl swipeRefreshUitl;
    /**
     * Empty-state view, shown only when a refresh yields nothing or fails; a failed load-more
     * leaves the current list visible.
     */
    private NoDataViewUtils noDataViewUtils;
    private CommonListAdapter<JsonModel> itemAdapter;
    /**
     * Next page to request, starting at 1. Example: a refresh fetches page 1 and, if items come
     * back, leaves page at 2, so the next load-more asks for page 2. An empty or failed response
     * leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quavivio_home_search_latest;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The centered title layout is inflated into the toolbar first, because the title view
        // looked up next exists only once it is attached.
        getLayoutInflater().inflate(R.layout.toolbar_center_title, toolbar);
        ((TextView) findViewById(cn.jiguang.imui.R.id.title)).setText(getTitle());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshUitl = new SwipeRefreshUitl((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout));
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data), null);

        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        // Three columns, matching the division by 3 in SearchItem.initView that sizes each cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 3) );
        // The adapter receives SearchItem.class as its holder type and is kept in itemAdapter for
        // getData to fill.
        recyclerView.setAdapter(itemAdapter = new HeaderListAdapter<>(SearchItem.class));
        swipeRefreshUitl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshUitl.setSwipeRefreshLoadingState();
                getData(true);
            }
        });

        // The helper instance is not stored; its onLoadMore override asks for the next page
        // through getData(false).
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        };

        // The first load is posted 50 ms later on a Handler for the current thread rather than run
        // inline, and it shows the refresh spinner first, just as a pull by the user would.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshUitl.setSwipeRefreshLoadingState();
                getData(true);
            }
        }, 50);

    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending the current page; the
     * callback reads it, hence final. Nothing here stops a refresh request and a load-more request
     * from running at the same time.
     */
    private void getData(final boolean isRefresh){
        if(isRefresh){
            page = 1;
        }
        OKHttpUtils.search_Latest(page, new MyResultCallback<BaseJson<ValueModel<JsonModel>, ExtraIndex>>() {
            @Override
            public void onAfter() {
                // Clears the loading state in the after-request hook instead of in each outcome
                // branch.
                super.onAfter();
                swipeRefreshUitl.setSwipeRefreshLoadedState();
            }

            @Override
            public void onResponse(BaseJson<ValueModel<JsonModel>, ExtraIndex> response) {
                super.onResponse(response);
                // A code of 1 is the only success case; any other code toasts the server message
                // and, for a refresh, shows the empty view.
                if (response.getCode() == 1) {
                    ArrayList<JsonModel> dataList = response.getValue().getModels();
                    // A null or empty list advances no page. On refresh it shows the empty view;
                    // on load-more it changes nothing, so reaching the end of the data looks like
                    // an empty append.
                    if (dataList != null && dataList.size() > 0) {
                        if (isRefresh) {
                            itemAdapter.setDataList(dataList);
                            noDataViewUtils.setVisibility(View.GONE);
                        } else {
                            itemAdapter.addDataList(dataList);
                        }
                        itemAdapter.notifyDataSetChanged();
                        // Advanced only after items arrive, so the counter points at the first
                        // page not yet shown.
                        page++;
                    }else {
                        if(isRefresh){
                            noDataViewUtils.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                    if(isRefresh){
                        noDataViewUtils.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Errors show a generic hint; the list keeps whatever it already held.
                ToastUtil.showToastTest(R.string.hint_error);
                if(isRefresh){
                    noDataViewUtils.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Grid cell for one JsonModel: an image sized to a third of the usable screen width, with a
     * name below it.
     */
    static class SearchItem extends CommonViewHolder<JsonModel>{
        protected ImageView imageView;
        protected TextView textView;
        private Context mContext;

        public SearchItem(ViewGroup viewGroup) {
            // The layout must hold imageView inside a LinearLayout, because initView casts the
            // image's layout params to LinearLayout.LayoutParams.
            super(viewGroup.getContext(), viewGroup, R.layout.view_item_home_single_pro);
            mContext = viewGroup.getContext();
            initView();
        }

        public void initView() {
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);

            // Cell width is the screen width less 42 dp, split in three with integer division. For
            // example, a 1080 px screen at density 3 gives (1080 - 126) / 3 = 318 px. The height
            // is then derived from that width.
            int itemWidth = (PixelUtil.getScreenWidth(itemView.getContext()) - PixelUtil.Dp2Px(itemView.getContext(), 42)) / 3;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = ImageOptionsUtils.getImageHeight(itemWidth);
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void bindData(final JsonModel jsonModel) {
            // A new listener is set on each bind, replacing the one left from the holder's
            // previous item. A click therefore copies fields from the model currently bound.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductSearchBean productSearchBean = new ProductSearchBean();
                    productSearchBean.setAvatarUrl(jsonModel.getCollectionImagePreviewUrl());
                    productSearchBean.setHashValue(jsonModel.getHash());
                    productSearchBean.setCategory_text(jsonModel.getTypeName());
                    productSearchBean.setScrop_text(jsonModel.getRangeName());
                    goResultUI(productSearchBean);
                }
            });

            textView.setText(jsonModel.getMName());
            ImageLoader.getInstance().displayImage(jsonModel.getMImageUrl(), imageView, ImageOptionsUtils.product);
        }

        private void goResultUI(ProductSearchBean productSearchBean){

        }

        /**
         * Builds a SearchItem for a parent view group; the int argument is ignored, so every view
         * type gets the same cell.
         */
        public static ViewHolderCreator HOLDER_CREATOR = new ViewHolderCreator<SearchItem>() {
            @Override
            public SearchItem createByViewGroupAndType(ViewGroup viewGroup, int i) {
                return new SearchItem(viewGroup);
            }
        };
    }
}
