/*
 * Shows a fixed two-entry list of employee levels and returns the tapped one to the caller.
 * initView hides search and pull-to-refresh because the data is local, and initData builds the
 * list and its adapter. A tap puts the chosen EmployeeLevelModel into the activity's own intent
 * under EXTRA_SELECT_BEAN, sets RESULT_OK and finishes.
 */
package com.quarobex.lacesecret.module.employee.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.EmployeeLevelModel;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class SelectEmployeeLevelActivity extends QuavivioBaseActivity<SelectEmployeeLevelView,SelectEmployeeLevelPresenter> {



    /**
     * Key the caller uses to read the chosen level from the result intent.
     */
    public static final String EXTRA_SELECT_BEAN = "EXTRA_SELECT_BEAN";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;

    @Override
    public SelectEmployeeLevelPresenter initPresenter() {
        return new SelectEmployeeLevelPresenter();
    }

    @Override
    protected void initVariable() {
        super.initVariable();


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        searchView.setVisibility(View.GONE);
        topBar.showLeftBtn();
        topBar.setText("身份描述");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void initData()
    {
        // Entries are fixed in code, each an id string and a display title; nothing is loaded.
        List<EmployeeLevelModel> datas=new ArrayList<>();
        datas.add(new EmployeeLevelModel("2","公司管理员"));
        datas.add(new EmployeeLevelModel("3","普通员工"));

        final Adapter adapter=new Adapter(this,datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reuses the launching intent as the result, so any extras it carried come back
                // along with the selection.
                Intent intent = getIntent();
                // The cast needs EmployeeLevelModel to implement Parcelable; otherwise a
                // ClassCastException is thrown when an item is tapped.
                intent.putExtra(EXTRA_SELECT_BEAN, (Parcelable) adapter.getDatas().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.super_title_swipe_recycle_layout;
    }


    /**
     * Binds each level's title into the item_multi_select row layout.
     */
    class Adapter extends CommonAdapter<EmployeeLevelModel>
    {

        public Adapter(Context context, List<EmployeeLevelModel> datas)
        {
            super(context, R.layout.item_multi_select, datas);
        }

        @Override
        protected void convert(ViewHolder holder, EmployeeLevelModel employeeLevelModel, int position) {
            holder.setText(R.id.tvTitle,employeeLevelModel.title);
        }
    }

}
