/*
 * Shows a paged, pull-to-refresh list of cost float entries and lets the user open, add or delete
 * them. initData resets to page 1 and asks the presenter for that page. The presenter answers
 * through showValue, which replaces the rows on page 1 and appends them on later pages, while
 * scrolling to the end requests the next page. Tapping a row or the add button opens the edit
 * screen for a result, and onActivityResult either swaps the edited entry in place or reloads from
 * page 1. Each row's delete confirmation goes through the presenter, which calls success with that
 * row's position.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.module.report.settings.costfloat.edit.CostFloatEditActivity;
import com.quarobex.lacesecret.utils.LoadMoreRecycleViewUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CostFloatActivity extends QuavivioBaseActivity<CostFloatView, CostFloatPresenter> implements CostFloatView {

    /**
     * One request code serves both the edit launch and the add launch, so onActivityResult handles
     * both results the same way.
     */
    private static final int REQUEST_INFO = 1;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Current 1-based page. initData sets it to 1, load-more increments it before requesting, and
     * showValue steps it back when a later page comes back empty.
     */
    int page;
    /**
     * Holds the rows accumulated across all loaded pages; onActivityResult edits its list
     * directly.
     */
    Adapter adapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cost_float;
    }

    @Override
    public CostFloatPresenter initPresenter() {
        return new CostFloatPresenter();
    }


    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new Adapter(mInstance, new ArrayList<CostFloatBean>());
        recyclerView.setAdapter(adapter);
        // A row tap passes that row's id, so the editor opens in edit mode and may return the
        // updated bean.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mInstance, CostFloatEditActivity.class);
                intent.putExtra("offer_cost_float_id", adapter.getItem(position).offer_cost_float_id);
                startActivityForResult(intent, REQUEST_INFO);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Pull-to-refresh discards the loaded pages and starts again from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // No id is passed here, so the editor runs in add mode and finishes without result data,
        // which makes onActivityResult reload the list.
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(topBar)) {
                    return;
                }
                Intent intent = new Intent(mInstance, CostFloatEditActivity.class);
                startActivityForResult(intent, REQUEST_INFO);
            }
        });
        // The anonymous instance registers itself on the RecyclerView. Incrementing before the
        // call lets showValue see a page above 1 and append instead of replace.
        new LoadMoreRecycleViewUtils(recyclerView) {
            @Override
            public void onLoadMore() {
                presenter.getOfferPriceList(++page);
            }
        };
    }

    @Override
    protected void initData() {
        page = 1;
        // Clearing first empties the screen at once; showValue then fills it from page 1.
        adapter.clearData();
        presenter.getOfferPriceList(page);
    }


    @Override
    public void showValue(List<CostFloatBean> value) {
        // Example: page 3 comes back empty, so page drops to 2 and the next scroll asks for page 3
        // again, while a toast says everything is loaded.
        if (ListUtils.isEmpty(value)) {
            if (page == 1) {
                adapter.clearData();
            } else {
                page--;
                toast("已全部加载完毕");
            }
        } else {
            if (page == 1) {
                adapter.refreshData(value);
            } else
                adapter.addData(value);
        }
    }

    @Override
    public void success(int position) {
        // The position is the one captured when the row's delete dialog was opened, passed back
        // through the presenter.
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
        // rebind the following rows so their captured positions stay current
        adapter.notifyItemRangeChanged(position, adapter.getDatas().size() - position);
    }

    @Override
    public void showSwipeProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void finished() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_INFO:
                CostFloatBean info;
                // Add mode finishes with no Intent, so data is null and the whole list reloads.
                if (data == null) {
                    initData();
                    return;
                }
                info = data.getParcelableExtra("costFloatBean");
                if (info != null) {
                    int currentPosition = -1;
                    // The scan keeps the last row whose id matches. If the entry is not among the
                    // loaded pages, currentPosition stays -1 and nothing changes.
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (adapter.getDatas().get(i).offer_cost_float_id.equals(info.offer_cost_float_id)) {
                            currentPosition = i;
                        }
                    }
                    if (currentPosition != -1) {
                        adapter.getDatas().remove(currentPosition);
                        adapter.getDatas().add(currentPosition, info);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Reached when the result carries no bean, so the list falls back to a full
                // reload.
                initData();
                break;
        }
    }


    /**
     * Binds each CostFloatBean to the list row layout and wires that row's delete button.
     */
    class Adapter extends CommonAdapter<CostFloatBean> {

        public Adapter(Context context, List<CostFloatBean> datas) {
            super(context, R.layout.item_cost_float_list, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final CostFloatBean bean, final int position) {
            // The percent sign is added only when a number is present. For example, "5" shows as
            // "5%", and an empty value leaves the text unset.
            if (!StringUtils.isEmpty(bean.offer_cost_float_number)) {
                holder.setText(R.id.tv_account, bean.offer_cost_float_number + "%");
            }
            holder.setText(R.id.tv_name, bean.product_pnames);
            holder.setText(R.id.ll_by, "设置人：" + bean.user_realname);
            holder.setText(R.id.ll_time, "设置时间：" + bean.utime);
            holder.setOnClickListener(R.id.layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v)) {
                        return;
                    }
                    // The dialog has a cancel button and a single confirm button.
                    AlertView view = new AlertView("提示", "确定要删除该报价吗", "取消", null, new String[]{"确定"}, mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int witch) {
                            // Only the confirm button (0) deletes.
                            if (witch == 0 && position >= 0) {
                                presenter.deleteCostFloat(bean.offer_cost_float_id, position);
                            }
                        }
                    });
                    view.show();
                }
            });
        }
    }
}
