/*
 * Shows documentary statistics in a refreshable list for one documentary number, which it reads
 * from the launching Intent. In normal mode it pages through the results with load-more, and a
 * refresh requests page 1 again. When the isSon extra is true it makes a single unpaged request
 * for the child result instead. CountPresenter calls back into showValue, which replaces the list
 * for page 1 and appends rows for later pages. Each CountBean row holds a nested list of
 * statistics drawn by StatisticAdapter, and its grid-type items nest a ContentAdapter laid out in
 * three columns.
 */
package com.quarobex.lacesecret.module.company_orders.count;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CountBean;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountActivity extends QuavivioBaseActivity<CountView, CountPresenter> implements CountView {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    Adapter adapter;
    /**
     * page is the last page requested. Load-more increments it first, and showValue steps it back
     * by one when that page comes back empty, so the next scroll asks for the same page number
     * again.
     */
    int page = 1;
    String documentary_number;
    /**
     * isSon chooses the child-statistics request and the title text, and it turns load-more off.
     */
    boolean isSon;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_count;
    }

    @Override
    public CountPresenter initPresenter() {
        return new CountPresenter();
    }

    @Override
    protected void initVariable() {
        documentary_number = getIntent().getStringExtra("documentary_number");
        isSon = getIntent().getBooleanExtra("isSon", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (isSon) {
            topBar.setText("子单统计结果");
        } else {
            topBar.setText("统计结果");
        }

        // The adapter starts with an empty list, and its data arrives later through showValue.
        adapter = new Adapter(mInstance, new ArrayList<CountBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(adapter);

        // Load-more increments page before it sends the request. In child mode it does nothing,
        // since the child result is not paged.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                if (!isSon) {
                    presenter.getDocumentStatiscs(documentary_number, ++page);
                }
            }
        };

        // A refresh clears the rows first. initData then resets page to 1, so the result goes
        // through the replace branch of showValue.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clearData();
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        page = 1;
        if (isSon) {
            presenter.getSonDocumentStatiscs(documentary_number);
        } else {
            presenter.getDocumentStatiscs(documentary_number, page);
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
     * An empty page 1 shows a no-data toast, and an empty later page shows an all-loaded toast. A
     * non-empty page 1 replaces the rows, and a non-empty later page is appended. For example, if
     * pages 1 and 2 have rows and page 3 comes back empty, page ends at 2.
     */
    @Override
    public void showValue(List<CountBean> list) {
        if (page == 1) {
            if (ListUtils.isEmpty(list)) {
                page--;
                toast("暂无数据");
            } else {
                adapter.refreshData(list);
            }
        } else {
            if (ListUtils.isEmpty(list)) {
                page--;
                toast("数据已全部加载完毕");
            } else {
                adapter.addData(list);
            }
        }

    }

    /**
     * Row adapter for CountBean. Each bind builds a new StatisticAdapter for the row's nested
     * bodyRecyclerView.
     */
    class Adapter extends CommonAdapter<CountBean> {

        public Adapter(Context context, List<CountBean> list) {
            super(context, R.layout.item_count, list);
        }

        @Override
        protected void convert(ViewHolder holder, CountBean countBean, int position) {

            RecyclerView bodyRecyclerView = holder.getView(R.id.bodyRecyclerView);
            TextView ivNameIcon = holder.getView(R.id.ivNameIcon);
            TextView tvTransactionNameIcon = holder.getView(R.id.tvTransactionNameIcon);
            TextView tvName = holder.getView(R.id.tvName);
            TextView tvMachineM = holder.getView(R.id.tvMachineM);

            // The name view's original text colours are stored once, in its own tag, on the first
            // bind. A recycled row that was tinted yellow or blue can then be set back to those
            // colours when it has no summaries.
            if (tvName.getTag(R.id.tvName) == null) {
                tvName.setTag(R.id.tvName, tvName.getTextColors());
            }
            tvName.setText(countBean.getDocumentary_name());

            // A row with summaries shows the position-number badge and the machine marker. A row
            // without them shows the plain icon and hides the model block.
            if (!ListUtils.isEmpty(countBean.getDocumentary_summarys())) {
                tvTransactionNameIcon.setText(position + "");
                tvTransactionNameIcon.setVisibility(View.VISIBLE);
                ivNameIcon.setVisibility(View.GONE);
                tvMachineM.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.ll_model, true);
            } else {
                holder.setVisible(R.id.ll_model, false);
                tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tvName));
                tvTransactionNameIcon.setVisibility(View.GONE);
                ivNameIcon.setVisibility(View.VISIBLE);
                tvMachineM.setVisibility(View.GONE);
            }

            // Only the first summary entry is shown. A documentary_state of "2" selects the
            // complete drawables and a yellow name, and any other state selects the in-progress
            // drawables and a blue name.
            if (!ListUtils.isEmpty(countBean.getDocumentary_summarys())) {
                holder.setText(R.id.tv_body1, countBean.getDocumentary_summarys().get(0).getDocumentary_product());
                holder.setText(R.id.tv_body2, countBean.getDocumentary_summarys().get(0).getDocumentary_color());
                holder.setText(R.id.tv_body3, countBean.getDocumentary_summarys().get(0).getDocumentary_quantity());
                if ("2".equals(countBean.getDocumentary_state())) {
                    tvTransactionNameIcon.setBackground(getResources().getDrawable(R.mipmap.order_complete));
                    tvName.setTextColor(getResources().getColor(R.color.yellow_fd));
                    tvMachineM.setBackground(getResources().getDrawable(R.mipmap.company_order_complete));
                }else {
                    tvTransactionNameIcon.setBackground(getResources().getDrawable(R.mipmap.order_doing));
                    tvName.setTextColor(getResources().getColor(R.color.blue_sky));
                    tvMachineM.setBackground(getResources().getDrawable(R.mipmap.company_order_doing));
                }
            }

            // A row with an empty name hides its header and divider, which leaves only its
            // statistics list.
            if (StringUtils.isEmpty(countBean.getDocumentary_name())) {
                holder.setVisible(R.id.ll_head, false);
                holder.setVisible(R.id.v_divider, false);
            } else {
                holder.setVisible(R.id.ll_head, true);
                holder.setVisible(R.id.v_divider, true);
            }

            StatisticAdapter statisticAdapter = new StatisticAdapter(mContext, countBean.getDocumentary_statistics());
            bodyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            bodyRecyclerView.setAdapter(statisticAdapter);
        }
    }

    /**
     * 统计项的适配器
     */
    class StatisticAdapter extends CommonAdapter<CountBean.DocumentaryStatistic> {

        public StatisticAdapter(Context context, List<CountBean.DocumentaryStatistic> list) {
            super(context, R.layout.item_count_statistic, list);
        }

        /**
         * Draws one statistic according to statistics_type: "1" joins the results into one line,
         * "2" lays them out in a three-column grid, and "3" shows a link that opens a report. Any
         * other type changes the visibility of neither layout.
         */
        @Override
        protected void convert(ViewHolder holder, final CountBean.DocumentaryStatistic item, int position) {

            if ("1".equals(item.getStatistics_type())) {
                holder.setVisible(R.id.ll_layout1, true);
                holder.setVisible(R.id.ll_layout2, false);
                holder.setText(R.id.tvTitle1, item.getStatistics_name());
                String content1 = "";
                // Results are joined with " | ", so ["a","b","c"] gives "a | b | c". An empty
                // result that comes before anything has been collected is dropped, because the
                // separator is added only once content1 is non-empty.
                for (String s : item.getStatistics_result()) {
                    if (StringUtils.isEmpty(content1)) {
                        content1 = s;
                    } else {
                        content1 = content1 + " | " + s;
                    }
                }
                holder.setText(R.id.tvContent1, content1);

            } else if ("2".equals(item.getStatistics_type())) {
                holder.setVisible(R.id.ll_layout1, false);
                holder.setVisible(R.id.ll_layout2, true);
                holder.setText(R.id.tvTitle2, item.getStatistics_name());

                int spanCount = 3;

                ContentAdapter adapter = new ContentAdapter(mContext, item.getStatistics_result());
                GridLayoutManager gridlayoutmanager = new GridLayoutManager(mContext, spanCount);//这里第二个参数是列数
                RecyclerView contentRecycleView = holder.getView(R.id.contentRecycleView);
                contentRecycleView.setLayoutManager(gridlayoutmanager);
                contentRecycleView.setAdapter(adapter);

            } else if ("3".equals(item.getStatistics_type())) { // 统计类型（3库存）
                holder.setVisible(R.id.ll_layout1, true);
                holder.setVisible(R.id.ll_layout2, false);
                holder.setText(R.id.tvTitle1, item.getStatistics_name());
                TextView tvContent1 = holder.getView(R.id.tvContent1);
                tvContent1.setTextColor(getResources().getColor(R.color.blue_sky));
                holder.setText(R.id.tvContent1, "点击查看库存数量>>");
                tvContent1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On click the results are joined with "&" and appended after _format=html
                        // to Constants.GET_DOCUMENT. For example, ["a=1","b=2"] gives
                        // GET_DOCUMENT?_format=html&a=1&b=2, which is passed to ReportBillActivity
                        // together with the title extra.
                        String param = "";
                        for (String s : item.getStatistics_result()) {
                            if (StringUtils.isEmpty(param)) {
                                param = s;
                            } else {
                                param = param + "&" + s;
                            }
                        }

                        String url = Constants.GET_DOCUMENT + "?_format=html&" + param;
                        Intent intent = new Intent(mInstance, ReportBillActivity.class);
                        intent.putExtra ("EXTRA_REPORT_TITLE", "库存数量");
                        intent.putExtra ("EXTRA_URL_STRING", url);
                        startActivity(intent);
                    }
                });
            }
        }
    }


    /**
     * 项属性值的适配器（3列适配）
     */
    class ContentAdapter extends CommonAdapter<String> {

        Double width = getScreenWidth();

        public ContentAdapter(Context context, List<String> list) {
            super(context, R.layout.item_statistic_content, list);
        }

        /**
         * Long values are drawn smaller. A weighted length above 16 uses 12sp (nine non-ASCII
         * characters weigh 18, for example), and any other length uses 14sp.
         */
        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            TextView tvContent = holder.getView(R.id.tv_content);
            tvContent.setText(s);
            if (getStringlength(s) > 16) {
                tvContent.setTextSize(12);
            }else {
                tvContent.setTextSize(14);
            }
        }
    }

    /**
     * Returns the width in pixels of the default display, read through the activity's window
     * manager.
     */
    public double getScreenWidth() {
        WindowManager wm = mInstance.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取字符串的长度，每个非ASCII字符计为2位
     *
     * @param value 指定的字符串
     * @return 字符串的长度，空字符串返回-1
     */
    public int getStringlength(String value) {
        // Null and empty strings both return -1, which is below 16, so ContentAdapter treats them
        // as short text.
        if (value == null || value.length() == 0) {
            return -1;
        }
        int valueLength = 0;
        /* 获取字段值的长度，非ASCII字符长度为2，否则为1 */
        for (char c : value.toCharArray()) {
            // Each char above U+007F counts as 2. For example, "ab" followed by two CJK characters
            // gives 1+1+2+2 = 6. Counting goes by UTF-16 char, so a surrogate pair counts as 4.
            if (c > '\u007f') {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

}
