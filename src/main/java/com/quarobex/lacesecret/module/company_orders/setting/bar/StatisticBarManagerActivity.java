/*
 * Lets the user choose which statistics are shown, using two lists: shown and hidden. initData
 * fetches both from getStatisticsFieldList and copies them into selected and unselected. showBars
 * builds one adapter per list; tapping an item moves it to the other list and rebuilds both
 * adapters. Saving sends the ids of selected, in their current order, as one comma-separated
 * string, and on success finishes with RESULT_OK so the caller can refresh. Each request shows the
 * progress indicator first and hides it in onFinish.
 */
package com.quarobex.lacesecret.module.company_orders.setting.bar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.StatisticResponse;
import com.quarobex.lacesecret.module.bean.StatisticsBar;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 统计管理：选择订单设置里列出哪些统计（statistics-field-list 的 selected/unselected），
 * 保存（statistics-adjustment，"id,id"）后以 RESULT_OK 返回，统计列表随之刷新。
 */
public class StatisticBarManagerActivity extends QuavivioBaseActivity {

    TopBar topBar;
    RecyclerView selectedRecyclerView;
    RecyclerView unselectedRecyclerView;

    /**
     * Working copies of the two lists. Moves between them stay in memory until save sends
     * selected.
     */
    ArrayList<StatisticsBar> selected = new ArrayList<>();
    ArrayList<StatisticsBar> unselected = new ArrayList<>();

    @Override
    public BasePresent initPresenter() {
        return new BasePresent() {
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_bar_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar = (TopBar) findViewById(R.id.topBar);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.selectedRecyclerView);
        unselectedRecyclerView = (RecyclerView) findViewById(R.id.unselectedRecyclerView);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unselectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((TextView) findViewById(R.id.tvSelectedTitle)).setText("已显示的统计（点击移除）");
        ((TextView) findViewById(R.id.tvUnselectedTitle)).setText("未显示的统计（点击添加）");
        topBar.setText("统计管理");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        OKHttpUtils.getStatisticsFieldList(new MyResultCallback<BaseJson<StatisticResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<StatisticResponse, ?> response) {
                // On success with a null value both lists stay as they were initialised, empty,
                // and showBars still runs, so the screen shows two empty lists.
                if (response.isSuccess()) {
                    if (response.getValue() != null) {
                        // Copied into new lists, so the taps below change these lists and not the
                        // ones in the response.
                        selected = new ArrayList<>(response.getValue().selected);
                        unselected = new ArrayList<>(response.getValue().unselected);
                    }
                    showBars();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest("加载失败");
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * Tapping a shown statistic hides it, tapping a hidden one appends it to the shown ones.
     */
    private void showBars() {
        BarAdapter selectedAdapter = new BarAdapter(this, selected, "移除");
        selectedAdapter.setOnItemClickListener(new SimpleItemClick() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // remove(position) returns the tapped item, which is appended to the other list.
                // For example, tapping position 1 of [A,B,C] leaves [A,C] and puts B after the
                // hidden ones. Both adapters are then rebuilt rather than notified.
                unselected.add(selected.remove(position));
                showBars();
            }
        });
        selectedRecyclerView.setAdapter(selectedAdapter);
        BarAdapter unselectedAdapter = new BarAdapter(this, unselected, "添加");
        unselectedAdapter.setOnItemClickListener(new SimpleItemClick() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A statistic that is added back goes to the end of the shown list, so it is saved
                // in the last position.
                selected.add(unselected.remove(position));
                showBars();
            }
        });
        unselectedRecyclerView.setAdapter(unselectedAdapter);
    }

    private void save() {
        // Ids are joined with commas and no trailing separator: ids 3, 7, 9 become "3,7,9". An
        // empty shown list sends an empty string.
        StringBuilder ids = new StringBuilder();
        for (StatisticsBar bar : selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bar.getStatistics_id());
        }
        showProgress();
        OKHttpUtils.setStatisticsList(ids.toString(), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // Only a successful save returns RESULT_OK. On failure the screen stays open
                    // and keeps the edits.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest("保存失败");
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * onItemLongClick returns false, so long clicks are not consumed; subclasses supply only
     * onItemClick.
     */
    abstract static class SimpleItemClick implements MultiItemTypeAdapter.OnItemClickListener {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }

    /**
     * One row per statistic. Every row of one list carries the same action label, remove or add.
     */
    class BarAdapter extends CommonAdapter<StatisticsBar> {
        private final String action;

        BarAdapter(Context context, List<StatisticsBar> datas, String action) {
            super(context, R.layout.item_transaction_bar_manager, datas);
            this.action = action;
        }

        @Override
        protected void convert(ViewHolder holder, StatisticsBar bar, int position) {
            holder.setText(R.id.tvName, bar.getStatistics_name());
            holder.setText(R.id.tvAction, action);
        }
    }
}
