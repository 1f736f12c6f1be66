/*
 * Shows work affairs in a three-column grid grouped under header rows, lets the user add or remove
 * each affair as a favorite, and filters the grid by search text. The launch extras are read in
 * initVariable, then initData asks the presenter to load; the presenter flattens the groups and
 * calls showCompanyTransactionList, which marks preselected entries, rebuilds the adapter and lays
 * out headers across the full row. Tapping a header collapses or expands its group. Tapping an
 * entry sends an add or remove request, and the success callbacks update selectedTransactions and
 * call refreshList. Going back returns RESULT_OK with an empty intent.
 */
package com.quarobex.lacesecret.module.work.affair.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
 * 事务分类选择
 */

public class WorkAffairListActivity extends QuavivioBaseActivity<WorkAffairListView, WorkAffairListPresenter>
        implements WorkAffairListView {

    /**
     * Intent extra key holding the preselected affairs; launch writes it and initVariable reads
     * it.
     */
    public static final String EXTRA_SELECTED_BEANS = "EXTRA_SELECTED_BEANS";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;

    Adapter adapter;
    /**
     * Last list the presenter handed over, either the full loaded list or a filtered one;
     * refreshList walks it.
     */
    List<CustomTransactionategory.CustomTransaction> companyTransactionList = new ArrayList<>();
    /**
     * Copy of that list used as the adapter's data and by the span lookup, so both see the same
     * positions.
     */
    List<CustomTransactionategory.CustomTransaction> list;
    /**
     * Favorites known to this screen; never null after initVariable and changed only by the add
     * and remove success callbacks.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> selectedTransactions;
    ProgressDialog addOrRemoveProgressDialog;
    /**
     * Passed unchanged to every add and remove request.
     */
    String type;

    @Override
    public WorkAffairListPresenter initPresenter() {
        return new WorkAffairListPresenter();

    }

    @Override
    protected void initData() {
        presenter.getWorkTransaction();
    }

    @Override
    protected void initVariable() {
        type = getIntent().getStringExtra("type");
        // A missing extra gives null, so an empty list is used and the loops below need no null
        // checks.
        selectedTransactions = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_BEANS);
        if (selectedTransactions == null) {
            selectedTransactions = new ArrayList<>();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_transaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The search text is cleared before reloading, so the reloaded grid is not
                // filtered by an old key.
                searchView.setText("");
                presenter.getWorkTransaction();
            }

        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String value) {
                // Every text change filters the presenter's last loaded list again.
                presenter.changeValue();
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
    public void showCompanyTransactionList(final List<CustomTransactionategory.CustomTransaction> companyTransactionList) {
        this.companyTransactionList = companyTransactionList;
        // The beans are shared with the presenter's list, so setting choose below also changes the
        // beans the presenter holds.
        list = new ArrayList<>();
        list.addAll(0, companyTransactionList);
        // Marks an entry as chosen when its affair_id matches a preselected one, skipping header
        // ids "-1"; with preselected id "5" and list [header, 5, 7], only index 1 is marked.
        for (int i = 0; i < selectedTransactions.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if ((selectedTransactions.get(i).affair_id).equals(list.get(j).affair_id)) {
                    if(!(selectedTransactions.get(i).affair_id).equals("-1")) {
                        list.get(j).choose = true;
                    }
                }
            }
        }
         // A new adapter and layout manager are built on every call, including each search change.
         adapter = new Adapter(this, R.layout.item_transaction_label, list);
         GridLayoutManager  manager = new GridLayoutManager(this, 3);
         // Headers take all three columns and entries take one; [header, a, b, c, d] lays out as
         // one header row, then a b c, then d.
         manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
             @Override
             public int getSpanSize(int position) {
                 if (list.get(position).affair_id.equals("-1")) {
                     return 3;
                 } else {
                     return 1;
                 }
             }
         });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        refreshList();
    }

    /**
     * Sets selected on every loaded bean found in selectedTransactions, matched with contains and
     * so by the bean's equals rather than by id, then passes the list to the adapter.
     */
    private void refreshList() {
        for (CustomTransactionategory.CustomTransaction bean : companyTransactionList) {
            if (selectedTransactions.contains(bean)) {
                bean.selected = true;
            }
        }
        adapter.refreshData(companyTransactionList);
    }

    @Override
    public void showAddOrRemoveProgress() {
        // The dialog is created on first use and reused afterwards.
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

    @Override
    public void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction objectBean) {
        selectedTransactions.add(objectBean);
        refreshList();
    }

    @Override
    public void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction objectBean) {
        selectedTransactions.remove(objectBean);
        refreshList();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        super.onBackPressed();
    }

    /**
     * Binds three row kinds from the flattened list: header rows, visible entries, and entries of
     * a collapsed group, which are hidden.
     */
    class Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction> {

        /**
         * The list given at construction; click handlers flip its flags in place and then rebind
         * everything.
         */
        List<CustomTransactionategory.CustomTransaction> value;

        public Adapter(Context context, int layoutId, List<CustomTransactionategory.CustomTransaction> datas) {
            super(context, layoutId, datas);
            value = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final CustomTransactionategory.CustomTransaction customTransaction, final int position) {
            final TextView view =  holder.getView(R.id.tvName);
            // Built-in affairs are drawn in blue, others in dark gray.
            if ("1".equals(customTransaction.affair_is_buildin)) {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
            } else {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
            }
            if (customTransaction.affair_id.equals("-1")) {
                holder.setVisible(R.id.things_lt2,true);
                holder.setVisible(R.id.things_lt1,false);
                holder.setText(R.id.textview_things,customTransaction.affair_name);
                // Counts every row in the adapter with this group id, including the header itself,
                // hence count-1; a header with four entries gives 5 and shows 共计4个. Under a search
                // filter only the matching entries are counted.
                int count = 0;
                for (int i=0;i<getDatas().size();i++) {
                    if (getDatas().get(i).affair_group_id.equals(customTransaction.affair_group_id)) {
                        count++;
                    }
                }
                holder.setText(R.id.nb_textview_things,"共计"+(count-1)+"个");
                if (customTransaction.show) {
                    holder.setBackgroundRes(R.id.view_things1,R.mipmap.icon_arrow_down);
                } else {
                    holder.setBackgroundRes(R.id.view_things1,R.mipmap.icon_arrow_up);
                }
                if (customTransaction.affair_name.equals("未设置类型")) {
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive__no_thing);
                } else {
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive_thing);
                }
                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips show on every row of the group, the header included, so the arrow
                        // turns and the entries hide or reappear. Headers still stay visible
                        // because the header branch is checked before show.
                        for (int i=0;i<value.size();i++) {
                            if (customTransaction.affair_group_id.equals(value.get(i).affair_group_id)) {
                                value.get(i).show = !value.get(i).show;

                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Keeps the tapped row on screen after the full rebind.
                        recyclerView.scrollToPosition(position);
                    }
                });

            } else if (customTransaction.show) {
                holder.setVisible(R.id.things_lt1,true);
                holder.setVisible(R.id.things_lt2,false);
                holder.setText(R.id.tvName, customTransaction.affair_name);
                if (customTransaction.choose) {
                    holder.setBackgroundRes(R.id.tvName_iew,R.mipmap.thing_pic);
                } else {
                    holder.setBackgroundRes(R.id.tvName_iew,R.mipmap.thing_pic1);
                }

                holder.setOnClickListener(R.id.things_lt1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's selected flag chooses between remove and add. choose is
                        // flipped at once so the icon changes before the server answers; selected
                        // itself changes only when the presenter reports success.
                        if (customTransaction.selected) {
                            presenter.remove(customTransaction, type);
                            value.get(position).choose = !value.get(position).choose;
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(position);
                        } else {
                            presenter.add(customTransaction, type);
                            value.get(position).choose = !value.get(position).choose;
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(position);
                        }
                    }
                });
            } else {
                holder.setVisible(R.id.things_lt1,false);
                holder.setVisible(R.id.things_lt2,false);
            }

        }
    }

    /**
     * Starts the screen for a result; the caller gets it under requestCode when the user goes
     * back.
     */
    public static void launch(Activity activity, String type, ArrayList<CustomTransactionategory.CustomTransaction> selectedBeans, int requestCode) {
        Intent intent = new Intent(activity, WorkAffairListActivity.class);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_BEANS, selectedBeans);
        activity.startActivityForResult(intent, requestCode);


    }


}
