/*
 * Lists a category's transactions in a three-column grid, grouped under full-width header rows,
 * and lets the user add or remove each one as a favorite. The presenter loads and flattens the
 * groups, then calls showCompanyTransactionList, which marks entries found in the caller's
 * preselected list and rebuilds the adapter. Search text changes go to the presenter, which sends
 * a filtered list back through the same method. Taps on entries call the presenter's add or
 * remove, whose success callbacks update selectedTransactions and the tapped object's flags before
 * the list is redrawn.
 */
package com.quarobex.lacesecret.module.transaction.use.company_transaction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业常用事务.
 */

public class CompanyTransactionActivity extends QuavivioBaseActivity<CompanyTransactionView, CompanyTransactionPresenter> implements CompanyTransactionView {
    public static final String EXTRA_SELECTED_BEANS = "EXTRA_SELECTED_BEANS";

    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;
    Adapter adapter;
    /**
     * Last list handed in by the presenter; refreshList marks and redraws from it.
     */
    List<CustomTransactionategory.CustomTransaction> companyTransactionList = new ArrayList<>();
    /**
     * Favorites chosen so far, seeded from EXTRA_SELECTED_BEANS and kept in step with add and
     * remove results.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> selectedTransactions;

    ProgressDialog addOrRemoveProgressDialog;
    public int transactionCategory = 0;
    /**
     * Copy of the shown list that the adapter and span lookup index into; its entries are the same
     * objects as in companyTransactionList.
     */
    List<CustomTransactionategory.CustomTransaction> list;

    @Override
    public CompanyTransactionPresenter initPresenter() {
        return new CompanyTransactionPresenter();
    }

    @Override
    protected void initData() {
        presenter.getCompanyTransaction(transactionCategory);
    }

    @Override
    protected void initVariable() {
        selectedTransactions = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_BEANS);
        if (selectedTransactions == null) {
            selectedTransactions = new ArrayList<>();
        }
        // Category sent with every load; 0 when the extra is missing.
        transactionCategory = getIntent().getIntExtra("EXTRA_TRANSACTION_CATEGORY", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down only empties the search text; no load starts here.
                searchView.setText("");
            }
        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                Log.d("log", "onChange: " + text);
                // Every edit refilters through the presenter; an empty key also reloads from the
                // server.
                presenter.changeValue(transactionCategory);
            }
        });
    }

    @Override
    public String getSearchKey() {
        return searchView.getText().toString();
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
    public void showCompanyTransactionList(List<CustomTransactionategory.CustomTransaction> list) {
        companyTransactionList = list;
        this.list = new ArrayList<>();
        this.list.addAll(0, list);
        // Sets choose on each shown entry whose affair_id matches a preselected one, skipping
        // header ids of "-1"; this scans both lists in full for every pair.
        for (int listIndex = 0; listIndex < selectedTransactions.size(); listIndex++) {
            for (int i = 0; i < this.list.size(); i++) {
                if (selectedTransactions.get(listIndex).affair_id.equals(this.list.get(i).affair_id)) {
                    if (!selectedTransactions.get(listIndex).affair_id.equals("-1")){
                        Log.i("log", "list.get(listIndex).affair_name==================================" + this.list.get(i).affair_name);
                        this.list.get(i).choose = true;
                    }

                }
            }
        }
        // A new adapter and layout manager are built on each call, so filtered and reloaded lists
        // replace the old grid outright.
        adapter = new Adapter(this, R.layout.item_transaction_label, this.list);
        GridLayoutManager layout = new GridLayoutManager(CompanyTransactionActivity.this, 3);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows, with affair_id "-1", take all three columns and other entries take
                // one; a position beyond the list gets 0.
                if (CompanyTransactionActivity.this.list.size()>position){
                    if (CompanyTransactionActivity.this.list.get(position).affair_id.equals("-1")){
                        return 3;
                    }else {
                        return 1;
                    }
                }else {
                    return 0;
                }
            }
        });
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        refreshList();
    }

    /**
     * Sets selected on entries that selectedTransactions contains, as judged by
     * CustomTransaction.equals; it only ever sets the flag, so removals rely on the presenter
     * clearing it.
     */
    private void refreshList() {
        for (CustomTransactionategory.CustomTransaction transaction : companyTransactionList) {
            if (selectedTransactions.contains(transaction)) {
                transaction.selected = true;
            }
        }
        adapter.refreshData(companyTransactionList);
    }

    @Override
    public void showAddOrRemoveProgress() {
        // The dialog is created once and reused, and touching outside does not close it.
        if (addOrRemoveProgressDialog == null) {
            addOrRemoveProgressDialog = new ProgressDialog(this);
            addOrRemoveProgressDialog.setMessage(getString(com.chad.library.R.string.loading));
            addOrRemoveProgressDialog.setCanceledOnTouchOutside(false);
        }
        addOrRemoveProgressDialog.show();
    }

    @Override
    public void hideAddOrRemoveProgress() {
        addOrRemoveProgressDialog.dismiss();
    }

    /**
     * Called after the server accepts an add; choose drives the icon, while selected, already set
     * by the presenter, decides what the next tap does.
     */
    @Override
    public void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction, int position) {
        selectedTransactions.add(customTransaction);
        customTransaction.choose = true;
        refreshList();
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction, int position) {
        customTransaction.choose = false;
        selectedTransactions.remove(customTransaction);
        refreshList();
        recyclerView.scrollToPosition(position);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_transaction;
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent, so the caller gets no selection data back from
        // this page.
        Intent in = new Intent();
        setResult(RESULT_OK, in);
        super.onBackPressed();
    }

    /**
     * Draws three row kinds from one layout: a group header, a visible entry, or a collapsed entry
     * with both parts hidden.
     */
    class Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction> {
		List<CustomTransactionategory.CustomTransaction> value;

        public Adapter(Context context, int layoutId, List<CustomTransactionategory.CustomTransaction> datas) {
            super(context, layoutId, datas);
            // Keeps the list given at construction, which the header click walks to toggle a
            // group.
            this.value = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final CustomTransactionategory.CustomTransaction customTransaction, final int position) {
            if (customTransaction.affair_id.equals("-1")) {
                holder.setVisible(R.id.things_lt2, true);
                holder.setVisible(R.id.things_lt1, false);
                holder.setText(R.id.textview_things, customTransaction.affair_name);

                // 统计同组条目数量（包含分组标题本身）
                int nb = 0;

                // Counts every entry in the adapter's data with the same group id, hidden ones and
                // the header included. Example: a header and four of its entries give nb 5, shown
                // as "共计4个"; after a search only matching entries count.
                for (int i = 0; i < getDatas().size(); i++) {
                    if (getDatas().get(i).affair_group_id.equals(customTransaction.affair_group_id)) {
                        nb++;
                    }
                }
                holder.setText(R.id.nb_textview_things, "共计" + (nb - 1) + "个");
                // A header's own show flag is toggled along with its group, so the arrow follows
                // whether the group is expanded.
                if (customTransaction.show == true) {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                } else {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                }
                if(customTransaction.affair_name.equals("未设置类型")){
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive__no_thing);
                }else{
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive_thing);
                }
                // Flips show on the header and every entry of its group, then redraws the whole
                // list and scrolls back to the header.
                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < value.size(); i++) {
                            if (customTransaction.affair_group_id.equals(value.get(i).affair_group_id)) {
                               value.get(i).show = ! value.get(i).show;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(position);
                    }
                });
            } else if (customTransaction.show == true) {
                holder.setVisible(R.id.things_lt1, true);
                holder.setVisible(R.id.things_lt2, false);
                holder.setText(R.id.tvName, customTransaction.affair_name);
                // choose, not selected, picks the icon; both are set together on add and remove
                // success.
                if (customTransaction.choose == true) {
                    holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic);
                } else {
                    holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic1);
                }
                holder.setOnClickListener(R.id.things_lt1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected flag decides between remove and add; the grid changes only
                        // once the server call succeeds.
                        if (customTransaction.selected) {
                            presenter.remove(customTransaction, CompanyTransactionActivity.this, position);
                        } else {
                            presenter.add(customTransaction, CompanyTransactionActivity.this, position);
                        }
                    }
                });
            } else {
                // Collapsed entries keep their grid cell but show nothing.
                holder.setVisible(R.id.things_lt1, false);
                holder.setVisible(R.id.things_lt2, false);
            }

            TextView tv = (TextView) holder.getView(R.id.tvName);
            // Runs for every row kind; built-in entries, marked "1", get blue names.
            if ("1".equals(customTransaction.affair_is_buildin)) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
            }
        }
    }
}
