/*
 * Shows a grid of cost entry columns fetched from the server and lets the user choose which are
 * selected before saving that choice. initData asks the presenter for the list, which arrives in
 * showValue and replaces the adapter's data. Tapping a column flips its selected flag and restyles
 * the cell in place, while columns marked necessary cannot be toggled. Save joins the selected
 * column ids into one comma-separated string for the presenter. showSuccess then returns RESULT_OK
 * and closes the screen.
 */
package com.quarobex.lacesecret.module.report.settings.costentry;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CostEntryBean;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.moveView.MoveAdapter;
import com.quavivio.library.widget.moveView.MoveGridView;

import java.util.ArrayList;
import java.util.List;

public class CostEntryActivity extends QuavivioBaseActivity<CostEntryView, CostEntryPresenter> implements CostEntryView {


    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.recyclerView)
    MoveGridView recyclerView;

    Adapter adapter;

    @Override
    public CostEntryPresenter initPresenter() {
        return new CostEntryPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with an empty list so the grid can be attached at once; rows appear
        // when showValue delivers them.
        adapter = new Adapter(mInstance, new ArrayList<CostEntryBean>());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CostEntryBean item = adapter.getItem(position);
                // Necessary columns ignore taps and keep whatever selected value the server sent.
                if ("1".equals(item.necessary)) {
                    return; // 必须选
                }
                // The tapped cell is restyled directly instead of redrawing the grid. It uses the
                // same colours and backgrounds that convert applies for each state.
                TextView tvColumn = view.findViewById(R.id.tvColumn);
                if ("1".equals(item.selected)) {
                    tvColumn.setTextColor(getResources().getColor(R.color.black));
                    tvColumn.setBackgroundResource(R.drawable.shape_grey_column);
                    item.selected = "0";
                } else {
                    tvColumn.setBackgroundResource(R.drawable.shape_grey_column_check);
                    tvColumn.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
                    item.selected = "1";
                }
            }
        });
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Builds the id list without a leading comma: selected ids 3 and 7 give "3,7", and
                // no selection gives an empty string. Necessary columns are included only if their
                // selected flag is "1".
                String id = new String();
                for (CostEntryBean datum : adapter.getDatas()) {
                    if ("1".equals(datum.selected)) {
                        if (StringUtils.isEmpty(id)) {
                            id = datum.column_id;
                        } else {
                            id = id + "," + datum.column_id;
                        }
                    }
                }
                presenter.save(id);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getCostEntryList();


    }

    @Override
    public void showValue(List<CostEntryBean> value) {
        // The fetched list replaces the empty list the adapter was created with.
        adapter.refreshData(value);

    }

    @Override
    public void showSuccess() {
        Log.d("showSuccess", "showSuccess: ");
        setResult(RESULT_OK);
        finish();
    }

    class Adapter extends MoveAdapter<CostEntryBean> {

        public Adapter(Context context, List<CostEntryBean> datas) {
            super(context, R.layout.item_cost_entry, datas);
        }

        @Override
        protected void convert(View convertView, CostEntryBean costEntry, int position) {
            TextView tvColumn = convertView.findViewById(R.id.tvColumn);
            tvColumn.setText(costEntry.column_title);
            // Necessary columns get a fixed non-clickable style whatever their selected flag says.
            if ("1".equals(costEntry.necessary)) {
                tvColumn.setBackgroundResource(R.drawable.shape_grey_column_noclick);
                tvColumn.setTextColor(getResources().getColor(R.color.black));
            } else {
                if ("1".equals(costEntry.selected)) {
                    tvColumn.setBackgroundResource(R.drawable.shape_grey_column_check);
                    tvColumn.setTextColor(getResources().getColor(cn.jiguang.imui.R.color.white));
                } else {
                    tvColumn.setTextColor(getResources().getColor(R.color.black));
                    tvColumn.setBackgroundResource(R.drawable.shape_grey_column);
                }
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cost_entry;
    }
}
