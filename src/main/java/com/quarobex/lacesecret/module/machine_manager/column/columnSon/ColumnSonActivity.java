/*
 * Shows a list of column entries from the launching Intent as a three-column grid. Tapping a cell
 * switches its selected flag between "1" and "0". Clicking the top bar's right-hand text returns
 * the list with RESULT_OK under the "column" extra. The adapter holds the same ColumnModel objects
 * it was given, so the toggles made in the grid are what the result carries back.
 */
package com.quarobex.lacesecret.module.machine_manager.column.columnSon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.ColumnModel;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ColumnSonActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<ColumnModel> columnModels;
    String column_title;
    ColunmAdapter colunmAdapter;

    @Override
    protected void initVariable() {

        // The list reference goes straight to the adapter in initView, so the toggles in convert
        // change these same objects.
        columnModels = getIntent().getParcelableArrayListExtra("column");
        column_title = getIntent().getStringExtra("column_title");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        colunmAdapter = new ColunmAdapter(mInstance, columnModels);
        recyclerView.setLayoutManager(new GridLayoutManager(ColumnSonActivity.this, 3));
        recyclerView.setAdapter(colunmAdapter);
        // Reuses the launching Intent as the result, so any extras the caller set come back
        // unchanged next to the updated "column" list, which is wrapped in an ArrayList so it can
        // be put as an extra.
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = getIntent();
                intent.putExtra("column", new ArrayList<>(colunmAdapter.getDatas()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        topBar.setText(column_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_son;
    }

    class ColunmAdapter extends CommonAdapter<ColumnModel> {

        public ColunmAdapter(Context context, List<ColumnModel> datas) {
            super(context, R.layout.item_column_grid, datas);
        }

        /**
         * Swaps in the given list by reference rather than copying it, and notifyDataSetChanged
         * rebinds every cell from the new data.
         */
        @Override
        public void refreshData(List<ColumnModel> mDatas) {
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final ColumnModel column, int position) {

            // The listener updates both the model flag and the cell's colours, so the cell changes
            // at once without a rebind; for example, a cell with selected "1" turns to black text
            // on the grey shape and its model gets "0".
            holder.setOnClickListener(R.id.tvColumn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(column.selected)) {
                        holder.setTextColorRes(R.id.tvColumn, R.color.black);
                        holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column);
                        column.selected = "0";
                    } else {
                        holder.setTextColorRes(R.id.tvColumn, R.color.white);
                        holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column_check);
                        column.selected = "1";
                    }
                }
            });
            // The look is set from the model on every bind because a recycled holder may still
            // show another item's colours; any value other than "1", null included, is drawn as
            // unselected.
            if ("1".equals(column.selected)) {
                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column_check);
                holder.setTextColorRes(R.id.tvColumn, R.color.white);
            } else {
                holder.setTextColorRes(R.id.tvColumn, R.color.black);
                holder.setBackgroundRes(R.id.tvColumn, R.drawable.shape_grey_column);
            }
            holder.setText(R.id.tvColumn, column.column_title);
        }

    }
}
