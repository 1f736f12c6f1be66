/*
 * Shows pages of price-reminder entries for one customized_id and screen, and returns the row the
 * user picks to the calling screen. initData loads page 1, pull-to-refresh calls initData again,
 * and scrolling to the end raises page and asks FastPricePresenter for the next page. showValue
 * replaces the list for page 1 and appends for later pages, using page as shared state between
 * these paths. Each entry row holds its own nested list of prices. Tapping a title returns only
 * the colour; tapping a price returns the price and its colour through setResult and then closes
 * the screen.
 */
package com.quarobex.lacesecret.module.customized.price_reminder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FastPriceActivity extends QuavivioBaseActivity<FastPriceView, FastPricePresenter> implements FastPriceView {

    TopBar topBar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;

    String customized_id;
    String screen;
    /**
     * Holds the page last requested. initData resets it to 1 and load-more raises it by one, and
     * showValue reads it to decide between replace and append.
     */
    int page;
    Adapter adapter;

    @Override
    public FastPricePresenter initPresenter() {
        return new FastPricePresenter();
    }

    @Override
    protected void initVariable() {
        // Both extras are kept as given and passed unchanged to every page request.
        customized_id = getIntent().getStringExtra("customized_id");
        screen = getIntent().getStringExtra("screen");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new Adapter(mInstance, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        new LoadMoreRecycleViewUtils(recyclerView) {

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent, so showValue sees the new page
                // number when the response comes back.
                page++;
                presenter.getFastPriceReminder(customized_id, screen, page);
            }
        };

    }

    @Override
    protected void initData() {
        page = 1;
        presenter.getFastPriceReminder(customized_id, screen, page);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_price_reminder;
    }

    @Override
    public void showValue(List<FastPriceBean> beans) {
        if (ListUtils.isEmpty(beans)) {
            // An empty page 1 means there is nothing to pick, so the screen closes; an empty later
            // page only shows a toast that all items are loaded.
            if (page == 1) finish();
            else toast("已全部加载完毕");
        } else {
            // For example, page 1 replaces whatever was listed before a refresh, while page 2 adds
            // its entries after the ones already shown.
            if (page == 1) adapter.refreshData(beans);
            else adapter.addData(beans);
        }
    }

    @Override
    public void showSwipeProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds one entry row with its title and colour, and fills the nested price list for that
     * entry.
     */
    class Adapter extends CommonAdapter<FastPriceBean> {

        public Adapter(Context context, List<FastPriceBean> data) {
            super(context, R.layout.item_fast_price, data);
        }

        @Override
        protected void convert(ViewHolder holder, final FastPriceBean fastPriceBean, int position) {
            holder.setText(R.id.tv_title, fastPriceBean.title);
            holder.setText(R.id.tv_color, "颜色：" + fastPriceBean.product_color);

            RecyclerView rv = holder.getView(R.id.priceRecycleView);
            // Each bind creates a new layout manager and adapter, so a recycled row always shows
            // the prices of its current entry.
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(new PriceAdapter(mContext, fastPriceBean.prices, fastPriceBean.product_color));

            holder.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result reuses the launching intent, so the caller gets customized_id and
                    // screen back together with the picked colour.
                    getIntent().putExtra("product_color", fastPriceBean.product_color);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
        }
    }

    /**
     * The colour is passed in at construction because each price click must return it together
     * with the price.
     */
    class PriceAdapter extends CommonAdapter<FastPriceBean.PriceBean> {

        String product_color;

        public PriceAdapter(Context context, List<FastPriceBean.PriceBean> data, String product_color) {
            super(context, R.layout.item_price, data);
            this.product_color = product_color;
        }

        @Override
        protected void convert(ViewHolder holder, final FastPriceBean.PriceBean priceBean, int position) {
            holder.setText(R.id.tv_key, priceBean.key + ":");
            holder.setText(R.id.tv_unitTest, priceBean.value + priceBean.unitText);

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the price bean and its entry's colour go back in the launching intent,
                    // then the screen closes with RESULT_OK.
                    getIntent().putExtra("priceBean", priceBean);
                    getIntent().putExtra("product_color", product_color);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            });
        }
    }
}
