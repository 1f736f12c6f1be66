/*
 * Shows column titles in a three-column grid and returns the one tapped. The list comes from the
 * "stringList" extra and falls back to an empty list. The "position" and "stepPosition" extras
 * default to -1. They go back unchanged beside the chosen column, which is stored under "column"
 * with RESULT_OK. A caller that sends them therefore gets them back with the pick.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseColumnActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ColumnAdapter adapter;
    private List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> stringList;
    /**
     * Copied from the "position" extra only so it can be echoed back in the result; it is -1 when
     * not sent.
     */
    int pos;
    /**
     * Copied from "stepPosition" and echoed back the same way; it is also -1 when absent.
     */
    int stepPosition;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_column;
    }

    @Override
    protected void initVariable() {
        stringList = getIntent().getParcelableArrayListExtra("stringList");
        pos = getIntent().getIntExtra("position", -1);
        stepPosition = getIntent().getIntExtra("stepPosition", -1);
        // Null or empty input becomes an empty list, so the adapter never receives null.
        if (ListUtils.isEmpty(stringList)) {
            stringList = new ArrayList<>();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mInstance, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new ColumnAdapter(mInstance, stringList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The tapped bean itself is returned under "column", the key that
                // CalculationRoundingActivity reads.
                intent.putExtra("column", (Parcelable) adapter.getItem(position));
                if (position != -1) {
                    intent.putExtra("position", pos);
                }
                if (position != -1) {
                    intent.putExtra("stepPosition", stepPosition);
                }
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
     * RecyclerView adapter that binds each column's title into item_string.
     */
    public class ColumnAdapter extends CommonAdapter<CustomTransactionDetailBean.GroupsBean.ColumnsBean> {

        public ColumnAdapter(Context context, List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> datas) {
            super(context, R.layout.item_string, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CustomTransactionDetailBean.GroupsBean.ColumnsBean item, int position) {
            TextView tv = holder.getView(R.id.tvColumnName);
            tv.setText(item.column_title);
        }
    }
}
