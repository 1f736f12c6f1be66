/*
 * Lets the user pick system columns for a custom transaction detail passed in the intent. Columns
 * already in the detail show as selected, and each tap adds a column to the detail or removes it.
 * initVariable reads the detail and finds the target group, then SystemColumnListPresenter loads
 * the groups into showData, and GroupAdapter renders each group as a collapsible grid. A column
 * that has sub-columns opens SystemSubColumnActivity for a result, and onActivityResult merges the
 * returned column back into the detail. The fields detail, group, columnSelectFor and adapter are
 * shared between the click handlers and onActivityResult. Save returns the edited detail with
 * RESULT_OK.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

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

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.SystemColumnGroupBean;
import com.quarobex.lacesecret.module.transaction.custom.column.ColumnAdapter;
import com.quarobex.lacesecret.module.transaction.custom.column.SystemColumnListPresenter;
import com.quarobex.lacesecret.module.transaction.custom.column.SystemColumnListView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.widget.NoScrollGridView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SystemColumnListActivityBak extends QuavivioBaseActivity<SystemColumnListView, SystemColumnListPresenter> implements SystemColumnListView {

    /**
     * Request code used when the sub-column picker is started; onActivityResult acts only on this
     * code.
     */
    public static final int REQUEST_SELECT_SUB_COLUMN = 17;
    /**
     * Group that newly picked columns join; 0, also the default when the extra is absent, sends
     * them to detail.noGroups instead.
     */
    int toGroupId;

    TopBar topBar;
    Button btnSave;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Group of detail whose group_id equals toGroupId, set in initVariable; it stays null when no
     * group matches, which includes toGroupId 0.
     */
    CustomTransactionDetailBean.GroupsBean group;
    /**
     * List column whose sub-column picker is open; set by the grid click handler and read in
     * onActivityResult to refresh its selection marks.
     */
    CustomTransactionDetailBean.GroupsBean.ColumnsBean columnSelectFor;

    /**
     * Detail being edited in place: its groups and noGroups lists gain and lose columns, and this
     * same object is returned on save.
     */
    CustomTransactionDetailBean detail;
    /**
     * Kept so onActivityResult can notify it after changing selection flags.
     */
    GroupAdapter adapter;

    @Override
    public SystemColumnListPresenter initPresenter() {
        return new SystemColumnListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull to refresh reloads the whole list; showData then builds a new adapter and marks the
        // selections again from detail.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    @Override
    protected void initVariable() {
        // The detail must be in the intent, because the loop below reads detail.groups directly.
        detail = getIntent().getParcelableExtra("EXTRA_DETAIL");


        toGroupId = getIntent().getIntExtra("EXTRA_TO_GROUP_ID", 0);

        // Linear search that stops at the first match, so with duplicate group ids the earliest
        // group is used.
        for (CustomTransactionDetailBean.GroupsBean bean : detail.groups) {
            if (bean.group_id == toGroupId) {
                group = bean;
                break;
            }
        }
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
    public void showData(List<SystemColumnGroupBean> data) {
        // Marks each loaded column, and its sub-columns, that already appears in detail, so the
        // grid shows the existing choices. Matching uses equals, not identity, and a column counts
        // as present if it is in any group or in noGroups. Example: if a group holds X with
        // sub-column s1 and the server sends X with s1 and s2, then X and s1 become selected, and
        // s2 keeps the flag it arrived with.
        for (SystemColumnGroupBean groupBean : data) {

            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean column : groupBean.columns) {

                for (CustomTransactionDetailBean.GroupsBean bean : detail.groups) {
                    for (CustomTransactionDetailBean.GroupsBean.ColumnsBean col : bean.columns) {
                        // The break below leaves only this group's column loop, so the remaining
                        // groups are still searched.
                        if (col != null && column.equals(col)) {
                            column.isSelected = true;

                            // Sub-columns are compared only when both sides have some; flags here
                            // are only ever set to true, never cleared.
                            if (!ListUtils.isEmpty(col.columns) && !ListUtils.isEmpty(column.columns)) {
                                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subCol : col.columns) {
                                    for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subCol2 : column.columns) {
                                        if (subCol.equals(subCol2)) {
                                            subCol2.isSelected = true;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                // Columns that belong to no group are matched by the same rule.
                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean col : detail.noGroups) {
                    if (col != null && column.equals(col)) {
                        column.isSelected = true;

                        if (!ListUtils.isEmpty(col.columns) && !ListUtils.isEmpty(column.columns)) {
                            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subCol : col.columns) {
                                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean subCol2 : column.columns) {
                                    if (subCol.equals(subCol2)) {
                                        subCol2.isSelected = true;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }


        // A new adapter replaces any earlier one on each load.
        adapter = new GroupAdapter(this, data);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Sends the edited detail back under the same extra key it was read from, then closes the
     * screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DETAIL", detail);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves detail unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_SELECT_SUB_COLUMN:
                CustomTransactionDetailBean.GroupsBean.ColumnsBean column = data.getParcelableExtra("EXTRA_COLUMN");


                boolean isFinish = false;

                // When a group already holds an equal column, the returned copy either removes it
                // (no sub-columns left) or replaces it at the same index, keeping its position.
                for (CustomTransactionDetailBean.GroupsBean group : detail.groups) {

                    if (!group.columns.contains(column)) {
                        continue;
                    }

                    if (ListUtils.isEmpty(column.columns)) {
                        group.columns.remove(column);
                    } else {
                        group.columns.set(group.columns.indexOf(column), column);
                    }

                    isFinish = true;
                    break;
                }

                // Only columns that no group holds are checked against noGroups.
                if (!isFinish) {
                    if (detail.noGroups.contains(column)) {
                        if (ListUtils.isEmpty(column.columns)) {
                            detail.noGroups.remove(column);
                        } else {
                            detail.noGroups.set(detail.noGroups.indexOf(columnSelectFor), column);
                        }

                        isFinish = true;
                    }
                }

                // A column found nowhere is appended to noGroups when toGroupId is 0, otherwise to
                // the target group, with column_order one past the current size. For example, a
                // group with 3 columns gives the new column order 4.
                if (!isFinish) {
                    if (toGroupId == 0) {
                        // A fresh list is put in place before appending whenever the current one
                        // is empty.
                        if (ListUtils.isEmpty(detail.noGroups)) {
                            detail.noGroups = new ArrayList<>();
                        }
                        column.column_order = detail.noGroups.size() + 1;
                        detail.noGroups.add(column);
                    } else {
                        if (ListUtils.isEmpty(group.columns)) {
                            group.columns = new ArrayList<>();
                        }
                        column.column_order = group.columns.size() + 1;
                        group.columns.add(column);
                    }
                }

                // Brings the on-screen column in line with the result: it stays selected only
                // while sub-columns were returned, and each sub-column is marked by whether the
                // returned list contains an equal item.
                columnSelectFor.isSelected = !ListUtils.isEmpty(column.columns);

                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean col : columnSelectFor.columns) {
                    col.isSelected = column.columns.contains(col);
                }

                // Rebinds every group row so the grids show the changed flags.
                adapter.notifyDataSetChanged();

                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_column_list;
    }

    /**
     * One row per column group: the group name, a header that collapses the row, and a grid of the
     * group's columns backed by ColumnAdapter.
     */
    class GroupAdapter extends CommonAdapter<SystemColumnGroupBean> {

        public GroupAdapter(Context context, List<SystemColumnGroupBean> mDatas) {
            super(context, R.layout.item_cloum_lib_group, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final SystemColumnGroupBean bean, int position) {
            holder.setText(R.id.tvGroupName, bean.group_name);

            final NoScrollGridView gridView = (NoScrollGridView) holder.getView(R.id.gvColumn);
            // A null column list becomes an empty one, so both ColumnAdapter and the get(position)
            // in the click handler have a list to use.
            if (bean.columns == null) {
                bean.columns = new ArrayList<>();
            }


            gridView.setAdapter(new ColumnAdapter(mContext, bean.columns));

            final ImageView ivArrow = holder.getView(R.id.ivArrow);
            holder.setOnClickListener(R.id.llyTitle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(gridView, ivArrow);
                }
            });


            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // This position is the grid cell's index, and it hides the row position passed
                    // to convert.
                    final CustomTransactionDetailBean.GroupsBean.ColumnsBean column = bean.columns.get(position);

                    // A column with sub-columns opens the picker; any other column toggles right
                    // here.
                    if (!ListUtils.isEmpty(column.columns)) {
                        columnSelectFor = column;
                        // The picker gets a new object copied field by field, whose columns list
                        // holds only the sub-columns selected now; the picker uses that list to
                        // pre-check items.
                        CustomTransactionDetailBean.GroupsBean.ColumnsBean forIntent = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
                        forIntent.column_id = column.column_id;
                        forIntent.column_order = column.column_order;
                        forIntent.column_is_summary = column.column_is_summary;
                        forIntent.column_unit = column.column_unit;
                        forIntent.column_is_require = column.column_is_require;
                        forIntent.column_is_virtual = column.column_is_virtual;
                        forIntent.column_title = column.column_title;
                        forIntent.isSelected = column.isSelected;

                        forIntent.columns = new ArrayList<>();

                        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean col : column.columns) {
                            if (col.isSelected) {
                                forIntent.columns.add(col);
                            }
                        }

                        Intent intent = new Intent(mContext, SystemSubColumnActivity.class);
                        intent.putExtra("EXTRA_COLUMN", forIntent);
                        // The activity's own startActivityForResult is used, so the result arrives
                        // in onActivityResult under REQUEST_SELECT_SUB_COLUMN.
                        startActivityForResult(intent, REQUEST_SELECT_SUB_COLUMN);


                    } else {
                        // The branch depends on the flag as it was before the tap; the flag is
                        // flipped only after the lists have been edited.
                        if (column.isSelected) {
                            // only the first group containing the column is changed
                            outer:
                            for (CustomTransactionDetailBean.GroupsBean g : detail.groups) {

                                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean col : g.columns) {
                                    if (col != null && col.equals(column)) {
                                        g.columns.remove(column);
                                        break outer;
                                    }
                                }

                            }
                            // Also runs when a group already dropped the column; removing an
                            // absent item leaves noGroups unchanged.
                            detail.noGroups.remove(column);
                        } else {
                            // The same append rule as in onActivityResult: noGroups when toGroupId
                            // is 0, otherwise the target group, with column_order set to size plus
                            // one.
                            if (toGroupId == 0) {
                                if (ListUtils.isEmpty(detail.noGroups)) {
                                    detail.noGroups = new ArrayList<>();
                                }
                                column.column_order = detail.noGroups.size() + 1;
                                detail.noGroups.add(column);
                            } else {
                                if (ListUtils.isEmpty(group.columns)) {
                                    group.columns = new ArrayList<>();
                                }
                                column.column_order = group.columns.size() + 1;
                                group.columns.add(column);
                            }
                        }

                        column.isSelected = !column.isSelected;

                        // Only the tapped cell is updated, with no rebind of the grid.
                        View childView = view.findViewById(R.id.tvColumnName);
                        childView.setSelected(column.isSelected);
                    }
                }
            });
        }

        /**
         * Hides a visible grid and shows a hidden one, switching the arrow icon to match the new
         * state.
         */
        private void toggle(NoScrollGridView gridView, ImageView ivArrow) {

            if (gridView.getVisibility() == View.VISIBLE) {
                gridView.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_down);
            } else {
                gridView.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.mipmap.icon_arrow_up);
            }
        }
    }

}
