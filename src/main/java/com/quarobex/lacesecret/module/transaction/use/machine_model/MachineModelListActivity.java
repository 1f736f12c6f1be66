/*
 * Lets the user pick one machine model from a list loaded through the presenter, then returns that
 * choice to the caller as an activity result. initView wires pull-to-refresh to initData, and
 * initData asks the presenter to load. The presenter then drives showProgress, either showList or
 * a toast, and hideProgress. Each successful load builds a fresh adapter. A row tap puts the
 * chosen model's name and id, plus three position ints, onto the launching intent and finishes
 * with RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.use.machine_model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class MachineModelListActivity extends MvpActivity<MachineModelListView, MachineModelListPresenter> implements MachineModelListView {

    /**
     * Result keys the caller reads after RESULT_OK. The values come from the tapped
     * MachineModelBean's model_name and model_id.
     */
    public static final String EXTRA_SELECT_MODEL_NAME = "EXTRA_SELECT_MODEL_NAME";
    public static final String EXTRA_SELECT_MODEL_ID = "EXTRA_SELECT_MODEL_ID";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public MachineModelListPresenter initPresenter() {
        return new MachineModelListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each pull reruns initData, which sends a new request and replaces the whole adapter
        // rather than adding to it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    protected void initData() {
        // The refresh listener also calls this. The presenter shows and hides the refresh spinner
        // itself, through showProgress and hideProgress.
        presenter.getData();
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showErrorLayout(View.OnClickListener clickListener) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showList(ArrayList<MachineModelBean> data) {
        // A new adapter replaces the previous one on every successful load, so the rows and click
        // positions always match the latest response.
        final Adapter adapter = new Adapter(this, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The launching intent is reused as the result intent, so any extras the caller
                // sent come back with the selection.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_SELECT_MODEL_NAME, adapter.getDatas().get(position).model_name);
                intent.putExtra(EXTRA_SELECT_MODEL_ID, adapter.getDatas().get(position).model_id);
                // Each position key is read from the launching intent and written back onto that
                // same intent. If the caller omitted a key, the result carries -1 for it.
                intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
                intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Binds each MachineModelBean row in item_machine_model to its model_name. The click handler
     * indexes this adapter's list by position.
     */
    class Adapter extends CommonAdapter<MachineModelBean> {

        public Adapter(Context context, List<MachineModelBean> datas) {
            super(context, R.layout.item_machine_model, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MachineModelBean bean, int position) {
            holder.setText(R.id.tvTitle, bean.model_name);
        }
    }
}
