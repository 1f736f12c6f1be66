/*
 * Lists the inventory sync settings fetched by WarehouseSynListPresenter and opens SettingActivity
 * to edit one. A load starts in initData, and again on pull-to-refresh, after addSuccess, and when
 * the edit screen returns RESULT_OK. Each successful load ends in showGroupList, which builds a
 * fresh adapter for the rows. The presenter drives the refresh spinner through setRefreshing.
 */
package com.quarobex.lacesecret.module.personal.warehouse_syn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.module.customized.set.SettingActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 库存同步设置列表
 */
public class WarehouseSynListActivity extends QuavivioBaseActivity<WarehouseSynListView, WarehouseSynListPresenter> implements WarehouseSynListView {

    public static final String EXTRA_SELECT_GROUP = "EXTRA_SELECT_GROUP";
    /**
     * Request code that onActivityResult uses to recognise the result coming back from
     * SettingActivity.
     */
    public static final int REQUSET_SECRECT_SETTING = 18;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    Adapter adapter;
    AlertDialog editDialog;
    EditText dialogEditText;

    @Override
    public WarehouseSynListPresenter initPresenter() {
        return new WarehouseSynListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_warehouse_syn_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Pulling down reloads through the same path as the first load, and the presenter turns
        // the spinner off when the request finishes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        presenter.getGroupList();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showGroupList(List<WarehouseSyn> data) {
        // Each load replaces the old adapter with a new one, so the click listener is attached
        // again below.
        adapter = new Adapter(this, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mInstance, SettingActivity.class);
                // The clicked WarehouseSyn itself is passed as the "warehouse_syn" extra, so it
                // must be Serializable or Parcelable for this putExtra overload.
                intent.putExtra("warehouse_syn", adapter.getItem(position));
                startActivityForResult(intent, REQUSET_SECRECT_SETTING);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void addSuccess() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit returns early, so the list reloads only when the settings screen
        // reports RESULT_OK for request 18.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUSET_SECRECT_SETTING:
                initData();
                break;
        }
    }

    /**
     * Binds each WarehouseSyn to item_warehouse_syn, showing its affair_name as the title and its
     * affair_value as the value.
     */
    class Adapter extends CommonAdapter<WarehouseSyn> {

        public Adapter(Context context, List<WarehouseSyn> datas) {
            super(context, R.layout.item_warehouse_syn, datas);
        }

        @Override
        protected void convert(ViewHolder holder, WarehouseSyn warehouseSyn, int position) {
            holder.setText(R.id.tvTitle, warehouseSyn.affair_name);
            holder.setText(R.id.tvValue, warehouseSyn.affair_value);
        }
    }

}
