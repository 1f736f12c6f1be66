/*
 * Shows company reports in a three-column grid grouped under header rows, with pull-to-refresh and
 * a search box forwarded to the presenter. A row whose report_forms_id is "-1" is a group header
 * spanning the full width. Other rows are report cells that open ReportBillActivity. Clicking a
 * header flips `show` on every row that shares its group id, which collapses or expands the group.
 * The presenter calls back showFormList, which picks the top-bar right button from static flags on
 * ReportFormListPresenter. It also uses the full list while search text is present and the plain
 * list otherwise. Returning RESULT_OK from the settings screen reloads the data.
 */
package com.quarobex.lacesecret.module.report.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import cn.jiguang.imui.R;

import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.ReportFormListResponse;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.lacesecret.module.report.settings.list.ReportFormSettingsListActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.views.GridLinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportFormListActivity extends QuavivioBaseActivity<ReportFormListView, ReportFormListPresenter> implements ReportFormListView {

    /**
     * Request code for the settings screen. onActivityResult reloads the list only for this code.
     */
    private static final int EXTRA_REPORTING_SETTING = 1;
    Adapter adapter;
    @BindView(com.quarobex.lacemi.R.id.llyContent)
    LinearLayout llyContent;
    @BindView(com.quarobex.lacemi.R.id.topBar)
    TopBar topBar;

    @BindView(com.quarobex.lacemi.R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(com.quarobex.lacemi.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.quarobex.lacemi.R.id.searchView)
    SearchView searchView;

    //是否显示报表设置
    String report_modular_set = "";

    @Override
    protected int getLayoutResId() {
        return com.quarobex.lacemi.R.layout.super_title_swipe_recycle_layout;
    }

    @Override
    public ReportFormListPresenter initPresenter() {
        return new ReportFormListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // R.color.white resolves through the imported cn.jiguang.imui.R, while every view id here
        // uses com.quarobex.lacemi.R.
        llyContent.setBackgroundResource(R.color.white);
        topBar.showLeftBtn();
        topBar.setText("公司报表");
        // Pull-to-refresh repeats the first load through initData, which calls
        // presenter.getFormList.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Starts empty. showFormList fills it through refreshData.
        adapter = new Adapter(this, new ArrayList<ReportFormListResponse.ReportFormsBean>());

        GridLayoutManager gridLayoutManager = new GridLinearLayoutManagerWithScrollTop(this, 3);
        // Header rows take all 3 columns, so each group starts on a new line. For example, header,
        // r1, r2, r3, r4 lays out as a full-width header, then r1 to r3 on one row and r4 alone on
        // the next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getDatas().get(position).report_forms_id.equals("-1")) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click goes on only when CommonUtil.isFastClick returns true. Otherwise it is
                // ignored.
                if (!CommonUtil.isFastClick()) {
                    return;
                }
                // Header rows do not open a report. Their expand and collapse is handled by the
                // view_things_lt listener in convert.
                if (!adapter.getDatas().get(position).report_forms_id.equals("-1")) {
                    Intent intent = new Intent(mInstance, ReportBillActivity.class);
                    intent.putExtra("EXTRA_REPORT_ID", adapter.getDatas().get(position).report_forms_id);
                    intent.putExtra("EXTRA_REPORT_TITLE", adapter.getDatas().get(position).report_forms_title);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Every text change is forwarded to presenter.changeValue.
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                presenter.changeValue();
            }
        });
    }

    @Override
    protected void initData() {
        // Also called on pull-to-refresh and after a successful return from settings.
        presenter.getFormList(this);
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
    public String getSearchKey() {
        // The current search text. showFormList uses it to choose which list to show.
        return searchView.getText().toString();
    }

    @Override
    public void updateSettingButton(String menu_group) {

    }

    @Override
    public void showFormList(List<ReportFormListResponse.ReportFormsBean> reportformsAll, List<ReportFormListResponse.ReportFormsBean> reportforms) {
        //有报表设置权限时显示设置，否则有盘点权限时显示盘点
        report_modular_set = ReportFormListPresenter.report_modular_set;
        // Settings takes priority. When report_modular_set is "1" or "2", "设置" is shown even if
        // inventory is also allowed. "盘点" appears only for set_inventory "1". Otherwise the right
        // text is hidden.
        if ("1".equals(report_modular_set) ||
                "2".equals(report_modular_set)) {
            topBar.setRightText("设置", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (isDoubleClick(topBar)) {
                        return;
                    }
                    //跳转到设置分组界面
                    Intent intent = new Intent(mInstance, ReportFormSettingsListActivity.class);
                    // Started for a result so that saving in settings triggers a reload.
                    startActivityForResult(intent, EXTRA_REPORTING_SETTING);
                }
            });
        } else if ("1".equals(ReportFormListPresenter.set_inventory)) {
            topBar.setRightText("盘点", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (isDoubleClick(topBar)) {
                        return;
                    }
                    Intent intent = new Intent(mInstance, WarehouseEditActivity.class);
                    // Opens the warehouse screen with the menuWarehouse value "4".
                    intent.putExtra("menuWarehouse", "4");
                    startActivity(intent);
                }
            });
        } else {
            topBar.hideRightText();
        }
        // Any non-empty search text shows reportformsAll. An empty box shows reportforms.
        if (!"".equals(getSearchKey())) {
            adapter.refreshData(reportformsAll);
        } else {
            adapter.refreshData(reportforms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is ignored, so a cancelled settings screen causes no reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EXTRA_REPORTING_SETTING) {
            initData();
        }
    }

    /**
     * Grid adapter for header and report rows. value points at the same list the adapter shows, so
     * a header click can walk all rows of its group.
     */
    class Adapter extends CommonAdapter<ReportFormListResponse.ReportFormsBean> {
        List<ReportFormListResponse.ReportFormsBean> value;

        public void clear() {
            value.clear();
        }

        @Override
        public void refreshData(List<ReportFormListResponse.ReportFormsBean> datas) {
            super.refreshData(datas);
            // Keeps value pointing at the list just shown, so header clicks toggle the rows that
            // are actually displayed.
            value = datas;
        }

        public Adapter(Context context, List<ReportFormListResponse.ReportFormsBean> mDatas) {
            super(context, com.quarobex.lacemi.R.layout.item_report_form, mDatas);
            value = mDatas;
        }

        @Override
        protected void convert(ViewHolder holder, final ReportFormListResponse.ReportFormsBean t, final int position) {
            // Header branch. The gray separator strip is hidden for a header at position 0 and
            // shown for every later header.
            if (t.report_forms_id.equals("-1")) {
                //如果是分组
                if (position == 0) {
                    //顶部
                    holder.setVisible(com.quarobex.lacemi.R.id.ll_gray, false);
                } else {
                    holder.setVisible(com.quarobex.lacemi.R.id.ll_gray, true);
                }
                holder.setVisible(com.quarobex.lacemi.R.id.things_lt2, true);
                holder.setVisible(com.quarobex.lacemi.R.id.things_lt1, false);
                // Shows the group's count from t.size. For example, a size of 5 reads "共计5个".
                holder.setText(com.quarobex.lacemi.R.id.tvCount, "共计" + t.size + "个");
                holder.setText(com.quarobex.lacemi.R.id.textview_things, t.report_forms_group_title);
                if (t.show) {
                    holder.setBackgroundRes(com.quarobex.lacemi.R.id.view_things1, com.quarobex.lacemi.R.mipmap.icon_arrow_up);
                } else {
                    holder.setBackgroundRes(com.quarobex.lacemi.R.id.view_things1, com.quarobex.lacemi.R.mipmap.icon_arrow_down);
                }
                //未分组与其他分组使用不同的图标
                if (t.report_forms_group_title.equals("未分组")) {
                    holder.setBackgroundRes(com.quarobex.lacemi.R.id.things_pic, com.quarobex.lacemi.R.mipmap.report_no_setting);
                } else {
                    holder.setBackgroundRes(com.quarobex.lacemi.R.id.things_pic, com.quarobex.lacemi.R.mipmap.report_setting);
                }
                //分组展开收起点击事件
                holder.setOnClickListener(com.quarobex.lacemi.R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips show for every row with this group id, the header included, then
                        // redraws all rows.
                        for (int i = 0; i < value.size(); i++) {
                            if (t.report_forms_group_id.equals(value.get(i).report_forms_group_id)) {
                                value.get(i).show = !value.get(i).show;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // t.show now holds the new state: expanding scrolls smoothly to the
                        // header, and collapsing jumps to it.
                        if (t.show) {
                            recyclerView.smoothScrollToPosition(position);
                        } else {
                            recyclerView.scrollToPosition(position);
                        }
                    }
                });
            } else {
                //如果收起则布局不显示
                if (t.show) {
                    // An expanded report row shows its cell layout with the report title.
                    holder.setVisible(com.quarobex.lacemi.R.id.things_lt1, true);
                    holder.setVisible(com.quarobex.lacemi.R.id.things_lt2, false);
                    holder.setText(com.quarobex.lacemi.R.id.tvName, t.report_forms_title);

                } else {
                    // A collapsed report row hides both layouts but still occupies its grid cell,
                    // because the span lookup gives it 1.
                    holder.setVisible(com.quarobex.lacemi.R.id.things_lt1, false);
                    holder.setVisible(com.quarobex.lacemi.R.id.things_lt2, false);
                }
            }

        }

    }
}
