/*
 * Shows column unit options passed in by the caller and lets the user toggle any number of them.
 * Saving returns the edited list. The options arrive as a parcelable list extra, and row taps flip
 * their selected flags in place. On save the list is written back under the same key onto the
 * launching intent, which becomes the RESULT_OK result.
 */
package com.quarobex.lacesecret.module.transaction.use.multiselect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.MvpActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class MultiSelectActivity extends MvpActivity<MultiSelectView, MultiSelectPresenter> {
    public static final String EXTRA_SELECT_BEANS = "EXTRA_SELECT_BEANS";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * This same list backs the adapter and is sent back on save, so every toggle made here is what
     * the caller receives.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> selectBeans;

    @Override
    protected void initVariable() {
        selectBeans = getIntent().getParcelableArrayListExtra(EXTRA_SELECT_BEANS);
        // Without the extra there is nothing to show or return, so the screen closes at once.
        if (selectBeans == null) {
            ToastUtil.showToastTest("参数错误");
            finish();
        }
    }

    @Override
    public MultiSelectPresenter initPresenter() {
        return new MultiSelectPresenter();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        topBar.showLeftBtn();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final Adapter adapter = new Adapter(this, selectBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips only the tapped option and clears no other bean, so several options can be
                // selected at once.
                selectBeans.get(position).selected = !selectBeans.get(position).selected;
                // Redraws every row. The check icon follows the selected flag in convert.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the edited list back under EXTRA_SELECT_BEANS on the launching intent,
                // replacing the caller's original list in the result.
                getIntent().putParcelableArrayListExtra(EXTRA_SELECT_BEANS, selectBeans);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    /**
     * Each row shows the option's value and shows ivSelected only while selected is true.
     */
    class Adapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> {

        public Adapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> datas) {
            super(context, R.layout.item_multi_select, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean, int position) {
            holder.setText(R.id.tvTitle, columnUnitBean.value);
            holder.setVisible(R.id.ivSelected, columnUnitBean.selected);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transaction_multi_select;
    }
}
