/*
 * Shows report forms under collapsible group headers, with a search box and pull-to-refresh. The
 * activity asks the presenter to load the list on first data load, on refresh and after a detail
 * screen returns RESULT_OK. The presenter hands back one flat list of header and form beans. Each
 * search keystroke re-filters that cached list without a new request. The inner adapter draws both
 * row kinds from the flat list and flips a group's show flags in place when its header is tapped,
 * and initView expects the view fields to be bound already.
 */
package com.quarobex.lacesecret.module.report.settings.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;

import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.report.settings.detail.ReportFormSettingDetailActivity;
import com.quarobex.lacesecret.module.report.settings.group.GroupSettingsListActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportFormSettingsListActivity
        extends QuavivioBaseActivity<ReportFormSettingsListView, ReportFormSettingsListPresenter>
        implements ReportFormSettingsListView {

    /**
     * Request code for the detail screen; only its RESULT_OK reply triggers a reload in
     * onActivityResult.
     */
    private static final int REQUEST_SETTING = 17;
    private static final int REQUST_GROUP = 18;
    /**
     * Adapter over the flat header-and-form list; it starts empty until the presenter's first
     * showFormList call.
     */
    Adapter adapter;
    LinearLayout llyContent;
    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;

    @Override
    public ReportFormSettingsListPresenter initPresenter() {
        return new ReportFormSettingsListPresenter();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        llyContent.setBackgroundResource(cn.jiguang.imui.R.color.white);
        topBar.showLeftBtn();
        topBar.setText("设置");
        // Right-hand title action opens group management; isDoubleClick keeps quick repeated taps
        // from launching it twice.
        topBar.setRightText("分组管理", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                if (isDoubleClick(topBar)) return;
                Intent intent = new Intent(mInstance, GroupSettingsListActivity.class);
                startActivityForResult(intent, REQUST_GROUP);
            }
        });

        // Pull-to-refresh goes through the same server load as the first one, so the presenter
        // rebuilds its cached list and every group comes back expanded.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        adapter = new Adapter(ReportFormSettingsListActivity.this,
                new ArrayList<ReportFormListResponse.ReportFormsBean>());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearlayoutmanager);

        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                if (isDoubleClick(view)) return;

                // Rows with id "-1" are group headers built by the presenter and handle their own
                // taps inside the adapter, so only real forms open the detail screen with their id
                // and title.
                if (!adapter.getDatas().get(position).report_forms_id.equals("-1")) {
                    Intent intent = new Intent(mInstance,
                            ReportFormSettingDetailActivity.class);
                    intent.putExtra("EXTRA_FORM_ID", adapter.getItem(position).report_forms_id);
                    intent.putExtra("EXTRA_FORM_NAME", adapter.getItem(position).report_forms_title);
                    startActivityForResult(intent, REQUEST_SETTING);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // Every text change re-filters the presenter's cached list using the current search text;
        // no request is sent.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String s) {
                presenter.changeValue();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getFormList(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFormList(List<ReportFormListResponse.ReportFormsBean> list,
                             List<ReportFormListResponse.ReportFormsBean> allList) {
        // Only the filtered list is displayed; the adapter keeps it as the list that header taps
        // search through.
        adapter.refreshData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)  //如果结果码不是成功则直接返回
            return;

        // A saved change on a form's settings reloads the list and passes RESULT_OK up, so the
        // screen that opened this one also sees a change.
        if (requestCode == REQUEST_SETTING) {
            initData();
            setResult(RESULT_OK);
        }
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
    }

    /**
     * Renders header rows (id "-1") and form rows from one flat list; value tracks the rows
     * currently shown so a header tap can reach every row of its group.
     */
    class Adapter extends CommonAdapter<ReportFormListResponse.ReportFormsBean> {

        List<ReportFormListResponse.ReportFormsBean> value;

        public Adapter(Context context, List<ReportFormListResponse.ReportFormsBean> datas) {
            super(context, R.layout.item_report_form_settings, datas);
            // value refers to the same list object handed in, starting as the empty list from
            // initView.
            value = datas;
        }

        public void clear() {
            value.clear();
        }

        @Override
        public void refreshData(List<ReportFormListResponse.ReportFormsBean> datas) {
            // value is swapped after the base refresh so later header taps search the newly shown
            // rows, not the previous ones.
            super.refreshData(datas);
            this.value = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final ReportFormListResponse.ReportFormsBean item,
                               final int position) {
            if (item.report_forms_id.equals("-1")) {
                // The gray band separates groups, so it is hidden above the first header only.
                if (position == 0)
                    holder.setVisible(R.id.ll_gray, false);
                else
                    holder.setVisible(R.id.ll_gray, true);

                holder.setVisible(R.id.things_lt2, true);
                holder.setVisible(R.id.things_lt1, false);

                holder.setText(R.id.textview_things, item.report_forms_group_title);
                // The count is the group's total number of forms set by the presenter, not how
                // many forms match the search.
                holder.setText(R.id.tvCount, "共计" + item.size + "个");

                //当前组读取是展开或关闭
                if (item.show) {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                } else
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);

                // The "未分组" (ungrouped) group gets its own icon; every other group uses the same
                // one.
                if (item.report_forms_group_title.equals("未分组"))
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.report_no_setting);
                else
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.report_setting);

                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips show on every row sharing this header's group id, the header
                        // included, so the arrow and the forms stay in step; e.g. group G with
                        // forms X and Y shown: one tap sets all three to false, hiding X and Y and
                        // turning the arrow down.
                        for (int i = 0; i < value.size(); i++) {
                            if (item.report_forms_group_id.equals(value.get(i).report_forms_group_id)) {
                                value.get(i).show = !value.get(i).show;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Scrolling back to the tapped header keeps it in view after the redraw.
                        recyclerView.scrollToPosition(position);
                    }
                });
            } else {
                //子项按所属组的展开状态显示或隐藏
                if (item.show) {
                    holder.setVisible(R.id.things_lt1, true);
                    holder.setVisible(R.id.things_lt2, false);

                    holder.setText(R.id.tvFormTitle, item.report_forms_title);
                    holder.setText(R.id.tvNumber, "已允许" + item.report_forms_count + "人查看");
                } else {
                    // Hiding both layouts leaves a form row with no visible content while its
                    // group is collapsed.
                    holder.setVisible(R.id.things_lt1, false);
                    holder.setVisible(R.id.things_lt2, false);
                }
            }
        }
    }
}
