/*
 * Lets the user pick system columns for one group of a transaction's detail list and returns the
 * edited list. launch passes the current entries as "selectDatas" and the target "groupId".
 * initData asks the presenter for the system column groups, and showData hands them to
 * GroupAdapter. setSelected then marks the system columns that already appear in selectDatas.
 * Tapping a plain column toggles it in and out of selectDatas. A type-1 virtual column with
 * children opens SystemSubColumnActivity instead, and its result is merged in onActivityResult.
 * Save returns the list under "EXTRA_DETAIL".
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.SystemColumnGroupBean;
import com.quarobex.lacesecret.module.transaction.custom.column.sub.SystemSubColumnActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemColumnListActivity extends QuavivioBaseActivity<SystemColumnListView, SystemColumnListPresenter> implements SystemColumnListView {

    /**
     * Request code for SystemSubColumnActivity, matched in onActivityResult.
     */
    public static final int REQUEST_SELECT_SUB_COLUMN = 17;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    GroupAdapter adapter;
    /**
     * The caller's entries, which this screen edits in place; it may hold non-column items such as
     * each group's add entry, and new columns are inserted before that entry.
     */
    ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> selectDatas; // 详情集合
    /**
     * Replaced wholesale by showData; setSelected writes selection flags onto these beans.
     */
    List<SystemColumnGroupBean> systemValues = new ArrayList<>();
    /**
     * Group that new columns are assigned to and inserted into; it is 0 when the extra is absent.
     */
    int groupId = 0;

    @Override
    public SystemColumnListPresenter initPresenter() {
        return new SystemColumnListPresenter();
    }

    public static void launch(Activity activity, ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> selectDatas,
            int groupId, int requestCode) {
        Intent intent = new Intent(activity, SystemColumnListActivity.class);
        intent.putParcelableArrayListExtra("selectDatas", selectDatas);
        intent.putExtra("groupId", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_column_list;
    }

    @Override
    protected void initVariable() {
        selectDatas = getIntent().getParcelableArrayListExtra("selectDatas");
        // Without a list there is nothing to edit, so the screen closes; returning here skips
        // reading groupId.
        if (selectDatas == null) {
            toast("参数错误");
            finish();
            return;
        }

        groupId = getIntent().getIntExtra("groupId", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SystemColumnListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything through the presenter, which ends in showData
                // and setSelected again.
                initData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });

        // The adapter starts on the empty list and is refilled by showData.
        adapter = new GroupAdapter(this, systemValues);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        presenter.getSystemColumn();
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
    public void showData(List<SystemColumnGroupBean> systemDatas) {
        // The field is reassigned as well as the adapter, because setSelected and the click
        // handlers read systemValues.
        this.systemValues = systemDatas;
        adapter.refreshData(systemValues); // 加载页面

        setSelected();

    }

    private void setSelected() {
        // The EXIT label lets the search stop at the first matching system column for each
        // selected entry and go on to the next entry.
        EXIT:
        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean : selectDatas) {
            // Add entries and other non-column items are never matched against system columns.
            if (columnsBean.getItemType() != CustomTransactionDetailBean.TYPE_COLUMN) continue;

            for (SystemColumnGroupBean systemColumnGroupBean : systemValues) {
                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subColumnBean : systemColumnGroupBean.columns) {
                    // Matching uses the beans' equals. A match sets isSelected to true, and
                    // sub-columns equal to the entry's own children are marked too. For example,
                    // an entry with children A and B marks only A and B among the system column's
                    // children. Flags are only ever set here, never cleared.
                    if (columnsBean != null && subColumnBean.equals(columnsBean)) {
                        subColumnBean.isSelected = true;
                        // If either side has no children there is nothing more to mark for this
                        // entry.
                        if (ListUtils.isEmpty(columnsBean.columns) || ListUtils.isEmpty(subColumnBean.columns))
                            continue EXIT;

                        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean column : columnsBean.columns) {
                            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean c : subColumnBean.columns) {
                                if (column.equals(c)) {
                                    c.isSelected = true;
                                }
                            }
                        }

                        continue EXIT;
                    }
                }
            }
        }

        // One refresh covers all groups after every flag has been set.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of this group's TYPE_ADD entry, or -1 if there is none. Inserting at
     * that index puts the new column just before that entry.
     */
    private int getAddToPosition() {
        for (int i = 0; i < selectDatas.size(); i++) {
            CustomTransactionDetailBean.GroupsBean.ColumnsBean column = selectDatas.get(i);
            if (column.getItemType() == CustomTransactionDetailBean.TYPE_ADD && column.groupId == groupId) {
                return i;
            }
        }

        return -1;
    }

    private void setResult() {
        // The launching intent is reused, so its original extras travel back alongside
        // "EXTRA_DETAIL".
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("EXTRA_DETAIL", selectDatas);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SELECT_SUB_COLUMN: {
                CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean = data.getParcelableExtra("EXTRA_COLUMN");
                // An entry already in the list, found through equals, keeps its place and only
                // takes the returned children.
                if (selectDatas.indexOf(columnsBean) >= 0) {
                    int index = selectDatas.indexOf(columnsBean);
                    selectDatas.get(index).columns = columnsBean.columns;
                } else {
                    // A new entry is prepared exactly like a plain selection before insertion.
                    columnsBean.isSelected = true;
                    columnsBean.groupId = groupId;
                    columnsBean.setItemType(CustomTransactionDetailBean.TYPE_COLUMN);
                    int addToPosition = getAddToPosition();
                    // With no add entry for this group the column is not inserted, although its
                    // bean keeps isSelected.
                    if (addToPosition >= 0) {
                        selectDatas.add(addToPosition, columnsBean);
                        // After the insert, the list and group are passed to resetGroupSort.
                        CustomTransactionDetailBean.resetGroupSort(selectDatas, groupId);
                    }
                }

                // Re-runs the matching so the grids reflect the merged children.
                setSelected();
            }
            break;
        }
    }

    /**
     * Binds one collapsible section per system group, with a title row and a grid of its columns.
     */
    class GroupAdapter extends CommonAdapter<SystemColumnGroupBean> {

        public GroupAdapter(Context context, List<SystemColumnGroupBean> datas) {
            super(context, R.layout.item_cloum_lib_group, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final SystemColumnGroupBean item, final int position) {
            holder.setText(R.id.tvGroupName, item.group_name);

            final NoScrollGridView gvColumn = holder.getView(R.id.gvColumn);

            // Groups without columns get an empty list, so the grid adapter and the click handler
            // can index it.
            if (item.columns == null)
                item.columns = new ArrayList<>();

            // A new grid adapter is built on each bind and shares the group's column beans, so
            // flag changes show after a notify.
            final ColumnAdapter columnAdapter = new ColumnAdapter(mContext, item.columns);
            gvColumn.setAdapter(columnAdapter);

            final ImageView ivArrow = holder.getView(R.id.ivArrow);

            holder.setOnClickListener(R.id.llyTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(gvColumn, ivArrow);
                    // Scrolls to this group's adapter position, captured at bind time.
                    recyclerView.scrollToPosition(position);
                }
            });

            gvColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the grid index inside the group, which shadows the outer
                    // adapter position.
                    CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean = item.columns.get(position);
                    // 虚拟列
                    if (columnsBean.column_is_virtual == 1 && !ListUtils.isEmpty(columnsBean.columns)) {
                        Intent intent = new Intent(mContext, SystemSubColumnActivity.class);
                        intent.putExtra("EXTRA_COLUMN", columnsBean);
                        startActivityForResult(intent, REQUEST_SELECT_SUB_COLUMN);

                    } else { // 普通列
                        if (columnsBean.isSelected) {
                            columnsBean.isSelected = false;
                            // Deselecting removes the first entry equal to this bean; its
                            // children's flags are left as they are.
                            selectDatas.remove(columnsBean);
                        } else {
                            columnsBean.isSelected = true;
                            columnsBean.groupId = groupId;
                            columnsBean.setItemType(CustomTransactionDetailBean.TYPE_COLUMN);

                            // 普通虚拟列  将其所有子类都标识为选中
                            if (columnsBean.column_is_virtual == 2 && !ListUtils.isEmpty(columnsBean.columns)) {
                                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subColumnsBean : columnsBean.columns) {
                                    subColumnsBean.isSelected = true;
                                }
                            }

                            int addToPosition = getAddToPosition();
                            // Same rule as for sub-column results: nothing is inserted when this
                            // group has no add entry.
                            if (addToPosition >= 0) {
                                selectDatas.add(addToPosition, columnsBean);
                                CustomTransactionDetailBean.resetGroupSort(selectDatas, groupId);
                            }

                        }

                        // Only this group's grid is refreshed.
                        columnAdapter.notifyDataSetChanged();
                    }

                }
            });

        }

        /**
         * Flips the grid between VISIBLE and GONE, showing an up arrow when open and a down arrow
         * when closed.
         */
        private void toggle(NoScrollGridView gvColumn, ImageView ivArrow) {
            if (gvColumn.getVisibility() == View.VISIBLE) {
                gvColumn.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_down);
            } else {
                gvColumn.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_up);
            }
        }
    }

}
