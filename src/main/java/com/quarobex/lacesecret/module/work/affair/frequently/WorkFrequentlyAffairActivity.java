/*
 * Shows the frequent affairs for the intent's "type" as a three-column grid in which each group
 * starts with a full-width header row (affair_id "-1") followed by its affairs.
 * WorkFrequentlyAffairPresenter fetches and flattens the groups, then calls showTransactionList,
 * which rebuilds the adapter each time. Edits to the search box go to the presenter, which either
 * reloads or sends back a filtered copy. Tapping a header collapses or expands its group by
 * flipping the shared show flags. Tapping an affair opens WorkAffairEditActivity, and an OK result
 * from it is handed back to this screen's caller before the screen finishes.
 */
package com.quarobex.lacesecret.module.work.affair.frequently;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.work.affair.common.WorkAffairListActivity;
import com.quarobex.lacesecret.module.work.affair.edit.WorkAffairEditActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用事务
 */
public class WorkFrequentlyAffairActivity extends QuavivioBaseActivity<WorkFrequentlyAffairView, WorkFrequentlyAffairPresenter> implements WorkFrequentlyAffairView {

    /**
     * Request code for WorkAffairListActivity, started from the "添加" button; an OK result reloads
     * the list.
     */
    private static final int REQUEST_SELECT_BEAN = 16;
    /**
     * Request code for WorkAffairEditActivity, started from an item tap; an OK result is forwarded
     * to this screen's caller.
     */
    private static final int REQUEST_ADD_TRANSACTION = 17;

    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tvTips)
    TextView tvTips;

    @BindView(R.id.searchView)
    SearchView searchView;

    /**
     * Everything the presenter last loaded, headers included; it is shown when the search box is
     * empty and is passed to WorkAffairListActivity when adding.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listTotal;
    /**
     * Rows matching the current search; with no search active it is the same list as listTotal.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> list;
    Adapter adapter;

    /**
     * Created lazily on the first showAddOrRemoveProgress and reused afterwards.
     */
    ProgressDialog addOrRemoveProgressDialog;

    /**
     * The "type" extra from launch; it is passed to every server load and to the add screen.
     */
    String type;
    @Override
    public WorkFrequentlyAffairPresenter initPresenter() {
        return new WorkFrequentlyAffairPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorite_transaction;
    }

    @Override
    protected void initVariable() {
       // Read once from the launching intent; it is null when the screen is started without that
       // extra, and the null is then passed on unchanged.
       type = getIntent().getStringExtra("type");;
    }

    @Override
    protected void initData() {
        // Starts with an empty search key, so showTransactionList picks the full list.
        searchView.setText("");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.setText("通知常用事务");
        topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
            @Override
            public void onClick() {
                // Hands over the full loaded list, headers included; before the first load
                // finishes it is still null.
                WorkAffairListActivity.launch(mInstance, type, listTotal, REQUEST_SELECT_BEAN);
            }
        });

        tvTips.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the search first makes the reloaded data display unfiltered.
                searchView.setText("");
                presenter.getFavoriteTransaction(type);
            }
        });

        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // The typed text is ignored here because the presenter reads the key back through
                // getSearchKey.
                presenter.changeValue(type);

            }
        });

    }

    @Override
    public String getSearchKey() {
        // Returns "" for an empty box, which both the presenter and showTransactionList treat as
        // no filter.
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
    public void showTransactionList(List<CustomTransactionategory.CustomTransaction> customTransactionList, List<CustomTransactionategory.CustomTransaction> AllcustomTransactionList) {

        // The casts below need ArrayList arguments; the presenter and onRemoveFavoriteSuccess
        // always pass ArrayLists.
        listTotal =new ArrayList<>();
        list = new ArrayList<>();
        listTotal = (ArrayList<CustomTransactionategory.CustomTransaction>) AllcustomTransactionList;
        list = (ArrayList<CustomTransactionategory.CustomTransaction>) customTransactionList;

        // A non-empty key means the presenter sent a filtered first argument, so that list is
        // shown; otherwise the full list is shown.
        if (!"".equals(getSearchKey())){
            adapter = new Adapter(WorkFrequentlyAffairActivity.this, R.layout.item_transaction_label, list);
        }else{
            adapter = new Adapter(WorkFrequentlyAffairActivity.this, R.layout.item_transaction_label, listTotal);
        }
        // Three columns: an affair takes one cell and a header takes all three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Indexes list, which matches the adapter's data in both branches above, because
                // the presenter passes one list twice whenever no search is active.
                if (list.get(position).affair_id.equals("-1")) {
                    return 3;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Header taps are handled inside the row by convert, so only affair rows react here.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!adapter.getDatas().get(position).affair_id.equals("-1")) {
                    // Reuses this screen's own intent, so the "type" extra travels along with the
                    // affair id and name.
                    Intent intent = getIntent();
                    intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                    intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                    intent.setClass(mInstance, WorkAffairEditActivity.class);
                    startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction) {
        // Works on a copy of what is shown and drops the first row equal to the item, following
        // List.remove's equals rule. The copy is passed as both lists, so listTotal also loses the
        // item and the header counts are recomputed.
        ArrayList<CustomTransactionategory.CustomTransaction> adapterList = new ArrayList<>(adapter.getDatas());
        adapterList.remove(customTransaction);
        showTransactionList(adapterList, adapterList);
    }

    @Override
    public void showAddOrRemoveProgress() {
        // Built once; later calls only show it again.
        if (addOrRemoveProgressDialog == null) {
            addOrRemoveProgressDialog = new ProgressDialog(this);
            addOrRemoveProgressDialog.setMessage(getString(com.chad.library.R.string.loading));
            addOrRemoveProgressDialog.setCanceledOnTouchOutside(false);
        }
        addOrRemoveProgressDialog.show();
    }

    @Override
    public void hideAddOrRemoveProgress() {
        // Assumes showAddOrRemoveProgress ran first; removeFavorite calls that before its request
        // and calls this one from onFinish.
        addOrRemoveProgressDialog.dismiss();
    }


    /**
     * Asks before removing. On confirm, the presenter calls back onRemoveFavoriteSuccess if the
     * server reports success. The cancel button has no listener, so it only closes the dialog.
     */
    private void showDeleteDialog(final CustomTransactionategory.CustomTransaction customTransaction) {
        new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("确定要删除这个事务吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeFavorite(customTransaction);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed child screen changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_BEAN:
                // Reloads from the server and clears the search key.
                presenter.getFavoriteTransaction(type);
                searchView.setText("");
                break;
            case REQUEST_ADD_TRANSACTION:
                // Hands the edit screen's result data back to whoever launched this screen, then
                // closes it.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Starts this screen for a result; type is stored as the "type" extra that initVariable reads.
     */
    public static void launch(Activity context, String type,int request){
        Intent intent = new Intent(context,WorkFrequentlyAffairActivity.class);
        intent.putExtra("type",type);
        context.startActivityForResult(intent, request);
    }


    /**
     * Binds both header rows and affair rows; datas keeps the list given at construction, and
     * header taps change the flags on its rows.
     */
    class Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction> {
        List<CustomTransactionategory.CustomTransaction> datas;
        public Adapter(Context context, int layoutId, List<CustomTransactionategory.CustomTransaction> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final CustomTransactionategory.CustomTransaction customTransaction, final int position) {
            // Header row: shows the group layout, sets the title and counts the group's rows.
            if (customTransaction.affair_id.equals("-1")) {
                holder.setVisible(R.id.things_lt2, true);
                holder.setVisible(R.id.things_lt1, false);
                holder.setText(R.id.textview_things, customTransaction.affair_name);
                int number = 0;
                // Counts the rows in the adapter's data that share this group id, header included,
                // hence the minus one below. A header plus four affairs gives 5 and shows 共计4个;
                // during a search only the matching rows are counted.
                for (int i = 0; i < getDatas().size(); i++) {
                    if (getDatas().get(i).affair_group_id.equals(customTransaction.affair_group_id)) {
                        number = number + 1;
                    }
                }
                holder.setText(R.id.nb_textview_things, "共计" + (number - 1) + "个");
                // show true (expanded) gets the down arrow, and false gets the up arrow.
                if (customTransaction.show) {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                } else {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                }
                // The group titled 未设置类型 gets its own icon.
                if (customTransaction.affair_name.equals("未设置类型")) {
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.inductive__no_thing);
                } else {
                    holder.setBackgroundRes(R.id.things_pic, R.mipmap.inductive_thing);
                }
                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips show on every row of this group, header included, so the header
                        // and its affairs stay in step. The flags live on objects shared with the
                        // presenter's list, so they carry over into later searches until the next
                        // server load.
                        for (int i = 0; i < datas.size(); i++) {
                            if (customTransaction.affair_group_id.equals(datas.get(i).affair_group_id)) {
                                datas.get(i).show = !datas.get(i).show;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // position is the header's adapter position, captured when this row was
                        // bound.
                        recyclerView.scrollToPosition(position);
                    }
                });

            } else {
                // A collapsed affair row hides both layouts but still takes up its grid cell.
                if (customTransaction.show) {
                    holder.setVisible(R.id.things_lt1, true);
                    holder.setVisible(R.id.things_lt2, false);
                    holder.setText(R.id.tvName, customTransaction.affair_name);
                } else {
                    holder.setVisible(R.id.things_lt1, false);
                    holder.setVisible(R.id.things_lt2, false);
                }
            }

            TextView tvName = holder.getView(R.id.tvName);
            // Built-in affairs ("1") are blue and all others are dark.
            if ("1".equals(customTransaction.affair_is_buildin)) {
                tvName.setTextColor(getColor(R.color.standardBlue));
            } else {
                tvName.setTextColor(getColor(R.color.black333));
            }
        }

    }
}
