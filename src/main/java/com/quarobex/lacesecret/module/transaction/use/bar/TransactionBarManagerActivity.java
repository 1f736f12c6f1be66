/*
 * Two modes share the screen, chosen by whether the intent carries sorting units. In the column
 * mode, initData loads the shown and hidden bars for affairCategory, and showBars rebuilds both
 * lists after every move. save then posts the shown ids and returns the shown list. In the unit
 * mode, initData loads nothing, the second list and both titles are hidden, and showUnits reuses
 * the first list for each level. Both modes end with setResult(RESULT_OK) and finish.
 */
package com.quarobex.lacesecret.module.transaction.use.bar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 栏目管理：选择列表上方显示哪些事务栏目（EXTRA_AFFAIR_CATEGORY），保存后以 EXTRA_SELECTED 返回。
 * Opened with "sorting_unit" instead, it is the picker of a multi-level column (工序): a unit with
 * sub-units opens them, a leaf goes back as VALUE_KEY with the row in EXTRA_REQUEST_POSITION.
 */
public class TransactionBarManagerActivity extends QuavivioBaseActivity {
    public static final String EXTRA_AFFAIR_CATEGORY = "EXTRA_AFFAIR_CATEGORY";
    public static final String EXTRA_SELECTED = "EXTRA_SELECTED";
    public static final String EXTRA_SORTING_UNIT = "sorting_unit";

    TopBar topBar;
    TextView tvSelectedTitle;
    RecyclerView selectedRecyclerView;
    TextView tvUnselectedTitle;
    RecyclerView unselectedRecyclerView;

    /**
     * Defaults to 0 when the intent has no category. It is sent unchanged in both the load and the
     * save.
     */
    int affairCategory;
    ArrayList<TransactionBar> selected = new ArrayList<>();
    ArrayList<TransactionBar> unselected = new ArrayList<>();

    /**
     * Non-null only when the intent carries sorting units, and every mode check below tests it.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> sortingUnits;

    @Override
    public BasePresent initPresenter() {
        // No presenter logic is used; the requests go straight through OKHttpUtils.
        return new BasePresent() {
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_bar_manager;
    }

    @Override
    protected void initVariable() {
        affairCategory = getIntent().getIntExtra(EXTRA_AFFAIR_CATEGORY, 0);
        sortingUnits = getIntent().getParcelableArrayListExtra(EXTRA_SORTING_UNIT);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar = (TopBar) findViewById(R.id.topBar);
        tvSelectedTitle = (TextView) findViewById(R.id.tvSelectedTitle);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.selectedRecyclerView);
        tvUnselectedTitle = (TextView) findViewById(R.id.tvUnselectedTitle);
        unselectedRecyclerView = (RecyclerView) findViewById(R.id.unselectedRecyclerView);
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        unselectedRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // In the unit mode no save action is added.
        if (sortingUnits != null) {
            topBar.setText("请选择");
            tvSelectedTitle.setVisibility(View.GONE);
            tvUnselectedTitle.setVisibility(View.GONE);
            unselectedRecyclerView.setVisibility(View.GONE);
            showUnits(sortingUnits);
            return;
        }
        topBar.setText("栏目管理");
        topBar.setRightText("保存", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                save();
            }
        });
    }

    @Override
    protected void initData() {
        // There is nothing to load in the unit mode, since the units came with the intent.
        if (sortingUnits != null) {
            return;
        }
        showProgress();
        OKHttpUtils.getFavoriteTransactionBarList(affairCategory, new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> response) {
                if (response.isSuccess()) {
                    if (response.getValue() != null) {
                        // The reply's lists are copied, so moving bars edits only this screen's
                        // lists.
                        selected = new ArrayList<>(response.getValue().selected);
                        unselected = new ArrayList<>(response.getValue().unselected);
                    }
                    // Also runs when the reply carries no value, showing the two lists as they
                    // were, empty at first.
                    showBars();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest("加载失败");
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * Tapping a shown bar hides it, tapping a hidden one appends it to the shown ones.
     */
    private void showBars() {
        // Both adapters are built afresh on every call, so the positions passed to the click
        // handlers always match the lists as they are now.
        BarAdapter selectedAdapter = new BarAdapter(this, selected, "移除");
        selectedAdapter.setOnItemClickListener(new SimpleItemClick() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The removed bar goes to the end of the other list. E.g. tapping the second of
                // shown A, B, C leaves A, C and appends B after the hidden ones.
                unselected.add(selected.remove(position));
                showBars();
            }
        });
        selectedRecyclerView.setAdapter(selectedAdapter);
        BarAdapter unselectedAdapter = new BarAdapter(this, unselected, "添加");
        unselectedAdapter.setOnItemClickListener(new SimpleItemClick() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selected.add(unselected.remove(position));
                showBars();
            }
        });
        unselectedRecyclerView.setAdapter(unselectedAdapter);
    }

    private void save() {
        // Joins the affair ids of the shown bars in their shown order, e.g. 3, 7 and 9 give
        // "3,7,9". With no shown bars the string is empty.
        StringBuilder ids = new StringBuilder();
        for (TransactionBar bar : selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(bar.affair_id);
        }
        showProgress();
        OKHttpUtils.favoriteTransactionBar(affairCategory + "", ids.toString(), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    Intent intent = new Intent();
                    // The returned list is in the same order as the ids sent to the server.
                    intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                ToastUtil.showToastTest("保存失败");
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * Each level replaces the adapter of the first list, so going deeper does not keep the
     * previous level on screen.
     */
    private void showUnits(final List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> units) {
        UnitAdapter adapter = new UnitAdapter(this, units);
        adapter.setOnItemClickListener(new SimpleItemClick() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unit = units.get(position);
                // A unit with sub-units opens the next level instead of returning.
                if (!ListUtils.isEmpty(unit.column_unit)) {
                    showUnits(unit.column_unit);
                    return;
                }
                // The launching intent is sent back, so the caller's own extras travel with the
                // result.
                Intent intent = getIntent();
                intent.putExtra("VALUE_KEY", unit.key);
                // The caller's EXTRA_MULTISETAGE_SORTING comes back as EXTRA_REQUEST_POSITION, or
                // as -1 if it was not given.
                intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_MULTISETAGE_SORTING", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        selectedRecyclerView.setAdapter(adapter);
    }

    /**
     * Leaves only onItemClick to implement. Long clicks return false and are not consumed.
     */
    abstract static class SimpleItemClick implements MultiItemTypeAdapter.OnItemClickListener {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }

    class BarAdapter extends CommonAdapter<TransactionBar> {
        private final String action;

        /**
         * action is the label of every row, e.g. "移除" for shown bars and "添加" for hidden ones.
         */
        BarAdapter(Context context, List<TransactionBar> datas, String action) {
            super(context, R.layout.item_transaction_bar_manager, datas);
            this.action = action;
        }

        @Override
        protected void convert(ViewHolder holder, TransactionBar bar, int position) {
            holder.setText(R.id.tvName, bar.affair_name);
            holder.setText(R.id.tvAction, action);
        }
    }

    class UnitAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> {
        UnitAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> datas) {
            super(context, R.layout.item_transaction_bar_manager, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unit, int position) {
            holder.setText(R.id.tvName, unit.key);
            // ">" marks a unit that has sub-units; leaves show no marker.
            holder.setText(R.id.tvAction, ListUtils.isEmpty(unit.column_unit) ? "" : ">");
        }
    }
}
