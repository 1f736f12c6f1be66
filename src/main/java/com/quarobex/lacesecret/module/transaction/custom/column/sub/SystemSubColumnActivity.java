/*
 * Shows the sub-columns of one column, loaded by the column's title, and lets the user check them.
 * It then returns the column holding only the checked sub-columns. initVariable reads the column
 * from the intent, and initData asks SystemSubColumnPresenter for the sub-columns. showColumns
 * pre-checks the sub-columns the incoming column already had selected, then builds the grid.
 * Confirm refuses an empty selection with an alert.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.transaction.custom.column.ColumnAdapter;
import com.quarobex.lacesecret.widget.TopBar;

import java.util.ArrayList;

public class SystemSubColumnActivity extends QuavivioBaseActivity<SystemSubColumnView, SystemSubColumnPresenter> implements SystemSubColumnView {

    /**
     * The same key is used both to receive the column and to send it back.
     */
    public static final String EXTRA_COLUMN = "EXTRA_COLUMN";
    GridView gvColumn;
    Button btnConfirm;
    TopBar topBar;
    SwipeRefreshLayout swipeRefreshLayout;

    CustomTransactionDetailBean.GroupsBean.ColumnsBean column;

    private ColumnAdapter adapter;

    @Override
    public SystemSubColumnPresenter initPresenter() {
        return new SystemSubColumnPresenter();
    }

    @Override
    protected void initVariable() {
        column = getIntent().getParcelableExtra(EXTRA_COLUMN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The column must be in the intent, because its title is read directly here.
        topBar.setText(column.column_title);

        gvColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CustomTransactionDetailBean.GroupsBean.ColumnsBean item = adapter.getItem(position);
                // Flips only the model flag and the tapped cell's selected state; the grid is not
                // rebound.
                item.isSelected = !item.isSelected;
                view.findViewById(R.id.tvColumnName).setSelected(adapter.getItem(position).isSelected);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> arrayList = new ArrayList<>();

                // The adapter stays null until the first successful load, so a confirm before then
                // collects nothing and ends at the empty-selection alert.
                if (adapter != null)
                for (CustomTransactionDetailBean.GroupsBean.ColumnsBean datum : adapter.getData()) {
                    if (datum.isSelected) {
                        arrayList.add(datum);
                    }
                }


                if (arrayList.isEmpty()) {
                    SystemSubColumnActivity.this.alert("请至少选择一项");
                    return;
                }

                // The launching intent is reused as the result, and its EXTRA_COLUMN is
                // overwritten with the edited column.
                Intent intent = getIntent();
                column.columns = arrayList;
                intent.putExtra(EXTRA_COLUMN, column);

                setResult(RESULT_OK, intent);
                SystemSubColumnActivity.this.finish();
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Sub-columns are fetched by title, not by column_id; pull to refresh calls this again.
        presenter.getSubColumns(column.column_title);
    }


    @Override
    public void showColumns(ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> columns) {
        for (CustomTransactionDetailBean.GroupsBean.ColumnsBean datum : columns) {
            // A loaded item is pre-checked only when the incoming list holds an equal item that is
            // itself selected.
            if (column.columns.contains(datum) && column.columns.get(column.columns.indexOf(datum)).isSelected) {
                datum.isSelected = true;
            }
        }
        adapter = new ColumnAdapter(this, columns);
        gvColumn.setAdapter(adapter);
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
    protected int getLayoutResId() {
        return R.layout.activity_system_sub_column;
    }
}
