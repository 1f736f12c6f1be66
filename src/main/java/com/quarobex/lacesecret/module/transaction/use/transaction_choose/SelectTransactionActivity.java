/*
 * Lets the user pick transactions from a grouped grid and returns the picks to the caller.
 * initVariable reads the preselected ids and which of three loads to use, and initData asks the
 * presenter for it. The presenter calls back into showCompanyTransactionList with a flat list in
 * which each group is a header row (affair_id "-1") followed by its items. The adapter draws
 * headers full width with a count and a fold arrow, and draws items as tappable tiles whose choose
 * flag marks the pick. The select-all button, the search box and pull-to-refresh all act on that
 * list, and 完成 gathers the chosen rows into the result Intent.
 */
package com.quarobex.lacesecret.module.transaction.use.transaction_choose;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.views.GridLinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectTransactionActivity extends QuavivioBaseActivity<SelectTransactionView, selectTransactionPresenter> implements SelectTransactionView {
    /**
     * Holds the list shown last. refreshList and the 完成 handler read choose flags from it, so
     * during a search only the filtered rows are returned.
     */
    List<CustomTransactionategory.CustomTransaction> companyTransactionList = new ArrayList<>();
    public static final String EXTRA_SELECTED_BEANS = "EXTRA_SELECTED_BEANS";
    /**
     * These are the result extra keys: the comma-joined ids, the comma-joined names, and the
     * chosen rows as a list.
     */
    public static final String BACK_DATE_ID = "BACK_DATE_ID";
    public static final String BACK_DATE_NUB = "BACK_DATE_NUB";
    public static final String BACK_DATE_LIST = "BACK_DATE_LIST";

    //返回值
    String str_id;
    /**
     * backVaule also uses this as its first-item flag: while it is null, the next chosen row
     * starts both strings instead of being appended after a comma.
     */
    String str_name;
    /**
     * Nothing in this class changes this value. It is the category passed to the company load and
     * the all-list load.
     */
    public  int transactionCategory=0;

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.btn_choose)
    Button btn_choose;

    /**
     * Rebuilt on every showCompanyTransactionList call, so it is null until the first list
     * arrives.
     */
    Adapter adapter;
    String column_unit_key;//选中的事务ID，逗号分隔
    /**
     * Holds the ids split from column_unit_key, or null when that extra is absent. They are used
     * to preselect rows each time a list is shown.
     */
    String[] strArray;
    /**
     * Holds a copy of the shown list, which the adapter and the span lookup index by position. It
     * holds the same row objects, so flags set here also show in companyTransactionList.
     */
    List<CustomTransactionategory.CustomTransaction> list;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_transaction;
    }

    @Override
    public selectTransactionPresenter initPresenter() {
        return new selectTransactionPresenter();
    }

    @Override
    protected void initVariable() {
        column_unit_key = getIntent().getStringExtra("column_unit_key");
        strArray = null;
        // extra_order_step takes priority over is_all in both initData and onRefresh, and step_id
        // is used only when it is true.
        isFromOrder = getIntent().getBooleanExtra("extra_order_step", false);
        step_id = getIntent().getStringExtra("step_id");
        if (column_unit_key != null) {
            // For example, "12,15" gives {"12","15"}, and the rows with those affair_ids start
            // chosen.
            strArray = column_unit_key.split(",");
        }
        isAll = getIntent().getBooleanExtra("is_all",false);
    }

    @Override
    protected void initData() {
        // Order matters: the step list comes first, then the all list, then the company list. The
        // presenter records which load ran so that a cleared search can repeat it.
        if (isFromOrder) {
            presenter.getStepTransaction(step_id);
        } else if (isAll){
            presenter.getTransactionAllList(transactionCategory);
        }
        else {
            presenter.getCompanyTransaction(transactionCategory);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchView.setText("");
                // Pull-to-refresh clears the search first. It then reloads the same list that
                // initData loaded.
                if (isFromOrder) {
                    presenter.getStepTransaction(step_id);
                } else if (isAll) {
                    presenter.getTransactionAllList(transactionCategory);
                } else {
                    presenter.getCompanyTransaction(transactionCategory);
                }
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Each text change filters through the presenter, which calls back
                // showCompanyTransactionList with the filtered rows. An empty key also reloads
                // from the server.
                presenter.changeValue();
            }
        });
        topBar.setText("选择事务");
        topBar.setRightText("完成", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // backVaule reads the choose flags from the last shown list and fills str_id,
                // str_name and backList before they go into the Intent.
                backVaule(companyTransactionList);
                intent.putExtra(BACK_DATE_ID, str_id);
                intent.putExtra(BACK_DATE_NUB, str_name);
                intent.putExtra(BACK_DATE_LIST, new ArrayList(backList));
                // EXTRA_REQUEST_POSITION is taken from the incoming EXTRA_THRANCATION_LIST_MULTIS.
                // This extra and the next two echo the caller's values, or -1 when a value is
                // absent.
                intent.putExtra("EXTRA_REQUEST_POSITION", getIntent().getIntExtra("EXTRA_THRANCATION_LIST_MULTIS", -1));
                intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
                intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_choose.setVisibility(View.VISIBLE);
        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds what the next tap does: "true" selects every item, and anything
                // else, including no tag yet, clears them. Header rows (affair_id "-1") are
                // skipped in both branches, and the label and tag flip for the next tap.
                if ("true".equals(btn_choose.getTag())) {
                    btn_choose.setTag("false");
                    btn_choose.setText("反选");
                    for (CustomTransactionategory.CustomTransaction transaction : adapter.getDatas()) {
                        if (!"-1".equals(transaction.affair_id)) {
                            transaction.choose = true;
                        }
                    }
                } else {
                    btn_choose.setTag("true");
                    btn_choose.setText("全选");
                    for (CustomTransactionategory.CustomTransaction transaction : adapter.getDatas()) {
                        if (!"-1".equals(transaction.affair_id)) {
                            transaction.choose = false;
                        }                    }
                }
                // Rows in folded groups are still in getDatas, so they are selected or cleared as
                // well.
                adapter.notifyDataSetChanged();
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
    public void showCompanyTransactionList(List<CustomTransactionategory.CustomTransaction> transactionList) {
        companyTransactionList = transactionList;
        // This runs for both full loads and search results. Each call builds a new adapter and
        // layout manager rather than updating the old ones.
        list = new ArrayList<>();
        list.addAll(0, transactionList);
        if (strArray != null) {
            if (strArray[0] != null) {
                // Preselection is reapplied on each call, so reloaded rows, which arrive unchosen,
                // again start with only the column_unit_key ids chosen.
                for (String s : strArray) {
                    for (CustomTransactionategory.CustomTransaction transaction : list) {
                        if (s.equals(transaction.affair_id)) {
                            transaction.choose = true;
                        }
                    }
                }
            }
        }
        adapter = new Adapter(this, R.layout.item_transaction_label, list);
        // The grid has three columns: a header fills a whole row, and each item takes one cell.
        GridLinearLayoutManagerWithScrollTop manager = new GridLinearLayoutManagerWithScrollTop(this, 3);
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
        // Sets the select-all label to match the new rows.
        refreshList();
    }

    /**
     * Re-feeds the adapter and sets the select-all button. If every non-header row is chosen, it
     * shows 反选 with tag "false", so the next tap clears. Otherwise it shows 全选 with tag "true". A
     * list holding only headers counts as all chosen.
     */
    private void refreshList() {
        adapter.refreshData(companyTransactionList);
        boolean allChosen = true;
        for (CustomTransactionategory.CustomTransaction customTransaction : companyTransactionList) {
            if (!"-1".equals(customTransaction.affair_id) && !customTransaction.choose) {
                allChosen = false;
            }
        }
        if (allChosen) {
            btn_choose.setText("反选");
            btn_choose.setTag("false");
        } else {
            btn_choose.setText("全选");
            btn_choose.setTag("true");
        }
    }

    ProgressDialog addOrRemoveProgressDialog;

    @Override
    public void showAddOrRemoveProgress() {
        // The dialog is built once and reused, and touches outside it do not close it.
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
    public void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction contactRecordBean) {
        // Redraws the rows and resets the select-all label.
        refreshList();
    }

    @Override
    public void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction contactRecordBean) {
        refreshList();
    }


    /**
     * Draws each row from one layout as either a full-width group header or an item tile. value is
     * the list the adapter was built with, and the click handlers change its rows in place.
     */
    class Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction> {
        List<CustomTransactionategory.CustomTransaction> value;

        public Adapter(Context context, int layoutId, List<CustomTransactionategory.CustomTransaction> datas) {
            super(context, layoutId, datas);
            this.value = datas;
        }

        @Override
        protected void convert(ViewHolder holder, CustomTransactionategory.CustomTransaction customTransaction, int position) {
            TextView view = holder.getView(R.id.tvName);
            // Built-in transactions (affair_is_buildin "1") get blue text.
            if ("1".equals(customTransaction.affair_is_buildin)) {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
            } else {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
            }
            if (customTransaction.affair_id.equals("-1")) {
                // A header row shows the things_lt2 block and hides the item block.
                holder.setVisible(R.id.things_lt2, true);
                holder.setVisible(R.id.things_lt1, false);
                holder.setText(R.id.textview_things, customTransaction.affair_name);
                // The header shares its group id, so it counts itself; hence groupRowCount - 1. For
                // a header plus 4 items, groupRowCount = 5 and the text is "共计4个". Only rows in
                // the adapter are counted, so during a search only the matches count.
                int groupRowCount = 0;
                for (int i = 0; i < getDatas().size(); i++) {
                    if (getDatas().get(i).affair_group_id.equals(customTransaction.affair_group_id)) {
                        groupRowCount++;
                    }
                }
                holder.setText(R.id.nb_textview_things, "共计" + (groupRowCount - 1) + "个");
                // The arrow points down when the group is open (the header's show is true) and up
                // when it is folded.
                if (customTransaction.show) {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                } else {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                }
                if (customTransaction.affair_name.equals("未设置类型")) {
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.inductive__no_thing);
                } else {
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.inductive_thing);
                }
                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips show on every row that has this group id, header included, so the
                        // arrow and the items fold together. For example, a header and three items
                        // that are all showing all become hidden.
                        for (int i = 0; i < value.size(); i++) {
                            if (customTransaction.affair_group_id.equals(value.get(i).affair_group_id)) {
                                value.get(i).show = !value.get(i).show;
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // The header's flag has just flipped: opening smooth-scrolls to the
                        // header, while folding jumps to it.
                        if (customTransaction.show) {
                            recyclerView.smoothScrollToPosition(position);
                        } else {
                            recyclerView.scrollToPosition(position);
                        }
                    }
                });


            } else {
                // An item whose show is false is folded: both blocks are hidden, which leaves an
                // empty cell.
                if (customTransaction.show) {
                    holder.setVisible(R.id.things_lt1, true);
                    holder.setVisible(R.id.things_lt2, false);
                    holder.setText(R.id.tvName, customTransaction.affair_name);
                    // thing_pic marks a chosen item and thing_pic1 an unchosen one.
                    if (customTransaction.choose) {
                        holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic);
                    } else {
                        holder.setBackgroundRes(R.id.tvName_iew, R.mipmap.thing_pic1);
                    }

                    holder.setOnClickListener(R.id.things_lt1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // A tap flips choose on the row at this bound position, redraws, and
                            // keeps the row in view.
                            if (customTransaction.selected) {
                                value.get(position).choose = !value.get(position).choose;
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(position);
                            } else {
                                value.get(position).choose = !value.get(position).choose;
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(position);
                            }
                        }
                    });

                } else {
                    holder.setVisible(R.id.things_lt1, false);
                    holder.setVisible(R.id.things_lt2, false);
                }

            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    List<CustomTransactionategory.CustomTransaction> backList = new ArrayList<>();
    /**
     * Appends each chosen row to backList and joins the ids and names with commas in list order.
     * For example, chosen rows 3/A and 7/B give str_id "3,7" and str_name "A,B".
     */
    private void backVaule(List<CustomTransactionategory.CustomTransaction> customers) {
        for (int i = 0; i < customers.size(); i++) {
            if (customers.get(i).choose) {
                backList.add(customers.get(i));
                if (str_name == null) {
                    str_id = customers.get(i).affair_id;
                    str_name = customers.get(i).affair_name;
                } else {
                    str_id = str_id + "," + customers.get(i).affair_id;
                    str_name = str_name + "," + customers.get(i).affair_name;
                }
            }
        }

    }
    /**
     * These three are set from the launching Intent in initVariable.
     */
    String step_id;
    boolean isFromOrder;
    boolean isAll;
}
