/*
 * Shows a list of statistic entries and lets the user add one or open one for editing. initView
 * sets up an empty adapter, initData asks StatisticListPresenter to load the entries, and the
 * presenter hands the result back through showValue, which swaps the data into that adapter. Both
 * screens opened from here are started for a result. A RESULT_OK return from either reloads the
 * whole list by calling initData again.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.StatisticBean;
import com.quarobex.lacesecret.module.company_orders.setting.bar.StatisticBarManagerActivity;
import com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo.StatisticInfoActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StatisticListActivity extends QuavivioBaseActivity<StatisticListView,StatisticListPresenter> implements StatisticListView{
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView with an empty list; later loads replace its contents through refreshData
     * instead of building a new adapter.
     */
    Adapter adapter;
    /**
     * Both request codes are only told apart in onActivityResult, where they lead to the same
     * reload.
     */
    private static final int REQUEST_STATISTC_BAR = 1;
    private static final int REQUEST_STATISTC_INFO = 2;

    @Override
    public StatisticListPresenter initPresenter() {

        return new StatisticListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statistic_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        adapter = new Adapter(mInstance, new ArrayList<StatisticBean>());
        recyclerView.setAdapter(adapter);

        // The right-hand top bar action opens the screen for adding an entry; its result comes
        // back under REQUEST_STATISTC_BAR.
        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mInstance, StatisticBarManagerActivity.class);
                startActivityForResult(intent, REQUEST_STATISTC_BAR);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getStatisticsList();
    }

    @Override
    public void showValue(List<StatisticBean> values) {
        // A null list is turned into an empty one, so the adapter is cleared rather than left
        // showing the previous rows.
        if (values != null) {
            adapter.refreshData(values);
        } else {
            adapter.refreshData(new ArrayList<StatisticBean>());
        }
    }

    class Adapter extends CommonAdapter<StatisticBean> {

        public Adapter(Context context, List<StatisticBean> datas) {
            super(context, R.layout.item_statistic_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final StatisticBean statisticBean, int position) {
            holder.setText(R.id.tv_name, statisticBean.getStatistics_name());
            //使用权限 	 “1”：所有人,"2":自定义
            TextView tv_state = holder.getView(R.id.tv_state);
            String permission = statisticBean.getPermission();
            // Both known codes use the same colour and differ only in their label; any other value
            // gets the default label in a different colour.
            switch (permission){
                case "1":
                    tv_state.setText("所有");
                    tv_state.setTextColor(getResources().getColor(R.color.blue_sky));
                    break;
                case "2":
                    tv_state.setText("部分");
                    tv_state.setTextColor(getResources().getColor(R.color.blue_sky));
                    break;
                default:
                    tv_state.setText("未设置");
                    tv_state.setTextColor(getResources().getColor(R.color.black333));
                    break;
            }
            // Each row passes its own entry id as the statistics_id extra, which
            // StatisticInfoActivity reads in initVariable.
            holder.getConvertView().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(mInstance, StatisticInfoActivity.class);
                    intent.putExtra("statistics_id", statisticBean.getStatistics_id());
                    startActivityForResult(intent, REQUEST_STATISTC_INFO);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled return leaves the list as it is.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_STATISTC_BAR:
            case REQUEST_STATISTC_INFO:
                // Reloads from the server instead of patching single rows, so the list shows
                // whatever the other screen saved.
                initData();
                break;
        }
    }
}
