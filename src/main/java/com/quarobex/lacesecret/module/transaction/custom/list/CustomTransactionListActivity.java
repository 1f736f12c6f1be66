/*
 * Shows custom transactions in a three-column grid, grouped under full-width header rows, with
 * pull-to-refresh, search, add, edit, delete and group management. initData asks the presenter to
 * load from the server. The presenter then calls showCustomTransactionListCustom with one flat
 * list in which each header row (affair_id "-1") comes before its group's items. That method
 * rebuilds the adapter and the layout manager on every call. Typing in the search box calls
 * presenter.changeValue, which reads getSearchKey back from this screen and shows either a
 * filtered list or a full reload. The detail screen and deletes both lead back to initData, which
 * reloads everything.
 */
package com.quarobex.lacesecret.module.transaction.custom.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.transaction.custom.detail.CustomTransactionDetailActivity;
import com.quarobex.lacesecret.module.transaction.custom.groupSetting.AffairGroupSettingsListActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.views.GridLinearLayoutManagerWithScrollTop;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomTransactionListActivity extends

        QuavivioBaseActivity<CustomTransactionListView, CustomTransactionListPresenter>
        implements CustomTransactionListView {
    /**
     * The detail screen uses this code both for adding, with empty group extras, and for editing,
     * with id, group and position extras. onActivityResult matches on it.
     */
    public static final int REQUEST_ADD_OR_EDIT = 0x11;
    public static final int REQUEST_SETTING_GROUP = 0x12;


    /**
     * Replaced by a new adapter each time showCustomTransactionListCustom runs. Click handlers
     * read rows through it.
     */
    CommonAdapter<CustomTransactionategory.CustomTransaction> adapter;
    List<CustomTransactionategory.CustomTransaction> valueALL ;
    List<CustomTransactionategory.CustomTransaction> valueALLTotal;
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;



    /**
     * Wraps the fl_no_data view. It is created in initView.
     */
    private NoDataViewUtils noDataViewUtils;

    @Override
    public CustomTransactionListPresenter initPresenter() {
        return new CustomTransactionListPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_custom_transaction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        valueALL = new ArrayList<>();
        noDataViewUtils = new NoDataViewUtils(findViewById(R.id.fl_no_data),null);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the box first keeps the search text in line with the full, unfiltered
                // list that getList shows.
                searchView.setText("");
                presenter.getList(CustomTransactionListActivity.this);
            }
        });
        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) return;
                // In add mode the group extras are empty and no position is sent. onActivityResult
                // then reads -1 and only reloads the list.
                Intent intent = new Intent(CustomTransactionListActivity.this, CustomTransactionDetailActivity.class);
                intent.putExtra("affair_group_id", "");
                intent.putExtra("affair_group_title", "");
                startActivityForResult(intent, REQUEST_ADD_OR_EDIT);
            }
        });
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Runs on each text change. An empty key makes the presenter reload from the
                // server, and any other key filters the last loaded list.
                presenter.changeValue();
            }
        });
    }
    /**
     * Read by the presenter's changeValue through the view interface.
     */
    public String getSearchKey(){
        return searchView.getText().toString();
    }

    @Override
    protected void initData() {

        // Also called after a detail screen returns and after a delete, so each of these refreshes
        // from the server.
        presenter.getList(CustomTransactionListActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_ADD_OR_EDIT:
                // An edit returns its adapter position and that row is redrawn at once. The whole
                // list is then reloaded so edited and added entries show their saved values.
                int pos = data.getIntExtra("position", -1);
                if (pos != -1) adapter.notifyItemChanged(pos);
               initData();
                break;
        }
    }

    @Override
    public void showCustomTransactionListCustom(List<CustomTransactionategory.CustomTransaction> customers) {
        //加载数据
        ArrayList<CustomTransactionategory.CustomTransaction> list = new ArrayList<>();
        // Only the list is copied; the row objects stay shared. Toggling show on a row here also
        // changes the presenter's stored row, even while the list is filtered.
        list.addAll(0, customers);


        // The old adapter is detached before the new adapter and grid layout manager are attached
        // below.
        recyclerView.setAdapter(null);
        adapter = new CommonAdapter<CustomTransactionategory.CustomTransaction>(this, R.layout.item_transaction_label, list) {
            @Override
            protected void convert(ViewHolder holder, final CustomTransactionategory.CustomTransaction item, final int position) {
                if (item.affair_id.equals("-1")) {
                    // The first row has no divider above it. Every later header shows one to
                    // separate it from the group before.
                    if (position == 0) {
                        holder.setVisible(R.id.view, false);
                    } else {
                        holder.setVisible(R.id.view, true);
                    }
                    // Header rows use the things_lt2 layout and item rows use things_lt1, so each
                    // branch shows one and hides the other.
                    holder.setVisible(R.id.things_lt2, true);
                    holder.setVisible(R.id.things_lt1, false);
                    holder.setText(R.id.textview_things, item.affair_name);
                    // Counts entries with this group id, including the header itself, hence
                    // groupRowCount - 1. Header plus 4 items gives groupRowCount = 5 and shows 4.
                    // The count covers only the current, possibly filtered, data.
                    int groupRowCount = 0;
                    for (int i = 0; i < getDatas().size(); i++) {
                        if ((getDatas().get(i).affair_group_id).equals(item.affair_group_id)) {
                            groupRowCount++;
                        }
                    }
                    holder.setText(R.id.nb_textview_things, "共计" + (groupRowCount - 1) + "个");


                    // The arrow follows the header's own show flag, which the header click flips
                    // together with its items.
                    if (item.show) {
                        holder.setBackgroundRes(R.id.view_things1,R.mipmap.icon_arrow_up);
                    }else {
                        holder.setBackgroundRes(R.id.view_things1,R.mipmap.icon_arrow_down);
                    }
                    // Only a group with this exact title gets the alternate icon.
                    if (item.affair_name.equals("未设置类型")){
                        holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive__no_thing);
                    }else {
                        holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive_thing);
                    }

                    holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips show on every row with this group id, the header included.
                            // Item rows with show false hide both layouts in the branch below.
                            for (int i = 0; i < list.size(); i++) {
                                if (item.affair_group_id.equals(list.get(i).affair_group_id)) {
                                    list.get(i).show = !list.get(i).show;
                                }
                            }
                            // A whole group's rows change at once, so the full data set is redrawn
                            // rather than single rows.
                            adapter.notifyDataSetChanged();
                            // At this point item.show already holds the new state. Expanding
                            // scrolls smoothly to the header, while collapsing jumps straight to
                            // it.
                            if (item.show) {
                                recyclerView.smoothScrollToPosition(position);
                            } else {
                                recyclerView.scrollToPosition(position);
                            }
                        }


                    });
                } else {
                    if (item.show) {
                        holder.setVisible(R.id.things_lt1, true);
                        holder.setVisible(R.id.things_lt2, false);
                        holder.setText(R.id.tvName, item.affair_name);
                    } else {
                        holder.setVisible(R.id.things_lt1, false);
                        holder.setVisible(R.id.things_lt2, false);
                    }


                }

                // This runs for headers too. The color only shows on item rows, where tvName's
                // layout is visible: built-in entries ("1") are blue and the rest are dark grey.
                TextView tv = holder.getView(R.id.tvName);
                if ("1".equals(item.affair_is_buildin)) {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
                } else {
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
                }
            }
        };

        // Three columns per row. The span lookup gives each header all 3, so every group starts on
        // a new row under its header.
        GridLayoutManager linearLayoutManager = new GridLinearLayoutManagerWithScrollTop(this, 3);
        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (list.get(position).affair_id.equals("-1")) {
                    return 3;
                } else {
                    return 1;
                }

            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (!CommonUtil.isFastClick()) return;
                // Header rows fall through without action, because their taps are handled by the
                // view_things_lt listener.
                CustomTransactionategory.CustomTransaction customTransaction = adapter.getDatas().get(position);
                if (!customTransaction.affair_id.equals("-1")) {
                    Intent intent = new Intent(CustomTransactionListActivity.this, CustomTransactionDetailActivity.class);
                    intent.putExtra("EXTRA_AFFAIR_ID", customTransaction.affair_id);
                    // Scans all header rows for the one with this item's group id and passes that
                    // header's id and title to the detail screen.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).affair_id.equals("-1")) {
                            if (customTransaction.affair_group_id.equals(list.get(i).affair_group_id)) {
                                intent.putExtra("affair_group_id", list.get(i).affair_group_id);
                                intent.putExtra("affair_group_title", list.get(i).affair_name);
                            }
                        }
                    }
                    // Comes back in onActivityResult, where this row is redrawn and the list reloaded.
                    intent.putExtra("position", position);
                    startActivityForResult(intent, REQUEST_ADD_OR_EDIT);
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                final CustomTransactionategory.CustomTransaction item =
                        adapter.getItem(position);
                // A long press on an item asks to delete it. A long press on a header opens an
                // action sheet whose only entry, 分组管理, opens group settings.
                if (!list.get(position).affair_id.equals("-1")) {

                    if (item != null) {
                        showDeleteDialog(item);
                        return true;
                    }
                } else {
                    new AlertView(null, null, "取消", null, new String[]{"分组管理"}, mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // An index of -1 does nothing. Index 0, the only listed entry, opens
                            // AffairGroupSettingsListActivity.
                            if (position == -1) {
                                return;
                            }
                            if (position == 0) {
                                Intent intent = new Intent(mInstance, AffairGroupSettingsListActivity.class);
                                startActivityForResult(intent, REQUEST_SETTING_GROUP);
                            }
                        }
                    }).setCancelable(true).show();
                    return true;
                }
                // The long press is consumed in every case, including a null item.
                return true;
            }
        });
    }
    @Override
    public void refreshing(boolean refreshing) {
        // The presenter sets this to true when a load starts and to false in the request's
        // onFinish.
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void deleteSuccess() {
        // A successful delete reloads the whole list from the server.
        initData();
    }

    private void showDeleteDialog(final CustomTransactionategory.CustomTransaction customTransaction) {
        // Only the confirm button sends the delete. The cancel button, having a null listener,
        // just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("删除")
                .setMessage("确定要删除这个事务吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.removeTransaction(customTransaction);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


}
