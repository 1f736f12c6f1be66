/*
 * Shows the user's favorite transactions as a three-column grid grouped under full-width header
 * rows, and lets the user filter, expand and collapse groups, pick one transaction and remove
 * favorites. The presenter fetches the groups, flattens them into one list with header items whose
 * affair_id is "-1", and hands the result back through showTransactionList, which rebuilds the
 * adapter each time. Typing in the search box goes through presenter.changeValue, which either
 * filters or reloads. Picking an item either returns it to the caller (machine-selection mode) or
 * opens the sheet edit screen, forwarding the context extras this screen received.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.company_transaction.CompanyTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用事务
 */
public class FavoriteTransactionActivity extends QuavivioBaseActivity<FavoriteTransactionView, FavoriteTransactionPresenter> implements FavoriteTransactionView {

    /**
     * Request codes told apart in onActivityResult: 16 for the add screen, 17 for the sheet edit
     * screen.
     */
    private static final int REQUEST_SELECT_BEAN = 16;
    private static final int REQUEST_ADD_TRANSACTION = 17;

    public static final String EXTRA_TRANSACTION_CATEGORY = "EXTRA_TRANSACTION_CATEGORY";
    public static final String EXTRA_MACHINE_TRANSACTION_MODE = "EXTRA_MACHINE_TRANSACTION_MODE";
    public static final String EXTRA_MACHINE_TRANSACTION_ID = "EXTRA_MACHINE_TRANSACTION_ID";

    @Override
    public FavoriteTransactionPresenter initPresenter() {
        return new FavoriteTransactionPresenter();
    }

    TopBar topBar;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    TextView tvTips;

    SearchView searchView;

    Adapter adapter;

    /**
     * Set from the "machineSettingActivity" extra; when it is "1" the add button is hidden and
     * long-press deletion is enabled.
     */
    String machineSettingActivity = "";  // 1是设置机台生产显示tv
    public int transactionCategory;
    String machineTransactionId;

    ProgressDialog addOrRemoveProgressDialog;

    /**
     * true: 只显示带有"机台选择" 字段的事务
     */
    boolean machineTransactionSelectMode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_favorite_transaction;
    }

    /**
     * listTotal holds the full flattened list and list the one currently shown; they are the same
     * object unless a search key is active.
     */
    ArrayList<CustomTransactionategory.CustomTransaction> listTotal;
    ArrayList<CustomTransactionategory.CustomTransaction> list;
    String product_id = "";
    String product_name = "";
    String machine_id = "";
    String machine_name = "";
    String collection_id = "";
    String collection_name = "";
    List<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBeanList;
    String object = "";
    String documentary_number; //派活记录编号
    /**
     * Renders both header rows (affair_id "-1") and transaction cells; collapsing a group hides
     * its cells' layouts but they still take grid slots.
     */
    class  Adapter extends CommonAdapter<CustomTransactionategory.CustomTransaction>{
        List<CustomTransactionategory.CustomTransaction> value;

        public Adapter(Context context, int layoutId, List<CustomTransactionategory.CustomTransaction> value) {
            super(context, layoutId, value);
            this.value = value;
        }

        public void clear(){
            value.clear();
        }

        @Override
        protected void convert(ViewHolder holder, CustomTransactionategory.CustomTransaction customTransaction, int position) {
            // Header row: shows the group layout and counts every adapter item with the same group
            // id, then subtracts the header itself. Example: header plus 4 transactions gives
            // count 5 and the text "共计4个". When a search filter is active the count covers only
            // the matching items.
            if (customTransaction.affair_id.equals("-1")) {
                holder.setVisible(R.id.things_lt2, true);
                holder.setVisible(R.id.things_lt1, false);
                holder.setText(R.id.textview_things, customTransaction.affair_name);
                int count = 0;
                for (int i = 0; i < getDatas().size();i++) {
                    if (getDatas().get(i).affair_group_id.equals(customTransaction.affair_group_id)) {
                        count++;
                    }
                }
                holder.setText(R.id.nb_textview_things, "共计" + (count - 1) + "个");
                if (customTransaction.show) {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_up);
                } else {
                    holder.setBackgroundRes(R.id.view_things1, R.mipmap.icon_arrow_down);
                }
                if (customTransaction.affair_name.equals("未设置类型")){
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive__no_thing);
                }else {
                    holder.setBackgroundRes(R.id.things_pic,R.mipmap.inductive_thing);
                }
                // Flips show on every item of the group, header included, so the arrow and the
                // member cells change together; then scrolls back to the header.
                holder.setOnClickListener(R.id.view_things_lt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < value.size(); i++) {
                            if (customTransaction.affair_group_id.equals(value.get(i).affair_group_id)) {
                                value.get(i).show = !value.get(i).show;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(position);

                    }
                });
            } else {
                // Member cell: visible only while its group is expanded.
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

            // Applied to every row, headers included; built-in transactions ("1") get blue text.
            if ("1".equals(customTransaction.affair_is_buildin)) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.standardBlue));
            } else {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black333));
            }

        }
    }




    /**
     * Missing extras come back as null from getStringExtra and overwrite the "" defaults; the
     * click handler checks them with StringUtils.isEmpty before forwarding.
     */
    @Override
    protected void initVariable() {
        machineSettingActivity = getIntent().getStringExtra("machineSettingActivity");
        transactionCategory = getIntent().getIntExtra(EXTRA_TRANSACTION_CATEGORY, 0);
        machineTransactionSelectMode = getIntent().getBooleanExtra(EXTRA_MACHINE_TRANSACTION_MODE, false);
        // Compared with the clicked affair_id in selection mode to refuse reusing the same
        // transaction.
        machineTransactionId = StringUtils.toSafety(getIntent().getStringExtra(EXTRA_MACHINE_TRANSACTION_ID));

        product_id = getIntent().getStringExtra("product_id");
        product_name = getIntent().getStringExtra("product_name");
        machine_id = getIntent().getStringExtra("machine_id");
        machine_name = getIntent().getStringExtra("machine_name");
        columnsBeanList = getIntent().getParcelableArrayListExtra("columnsBeanList");
        collection_id = getIntent().getStringExtra("collection_id");
        collection_name = getIntent().getStringExtra("collection_name");
        object = getIntent().getStringExtra("object");
        documentary_number = getIntent().getStringExtra("documentary_number");
    }

    /**
     * Nothing here calls the presenter directly; a load happens only if clearing the text fires
     * the text-change listener set in initView, whose empty key makes changeValue fetch favorites.
     * Pull-to-refresh also comes here.
     */
    @Override
    protected void initData() {
         searchView.setText("");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The add button is offered only outside the "1" setting mode.
        if (!"1".equals(machineSettingActivity)) {
            topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (CommonUtil.isFastClick()) {
                        // Reuses this screen's own intent, so every incoming extra travels to the
                        // company screen along with the currently loaded full list as
                        // EXTRA_SELECTED_BEANS.
                        Intent intent = getIntent();
                        intent.setClass(FavoriteTransactionActivity.this, CompanyTransactionActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_SELECTED_BEANS", listTotal);
                        startActivityForResult(intent, REQUEST_SELECT_BEAN);
                    }
                }
            });
        }

        // In selection mode a hint explains that only transactions with a machine-selection field
        // can be chosen.
        if (machineTransactionSelectMode) {
            tvTips.setText("只能选择带有“机台选择”字段的事务");
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        //输入过程
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Every text change re-runs the presenter's filter or reload for the current
                // category.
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
    public void showTransactionList(List<CustomTransactionategory.CustomTransaction> list, List<CustomTransactionategory.CustomTransaction> listTotal) {
        // The casts require the presenter to pass ArrayList instances, which it does.
        this.listTotal = new ArrayList<>();
        this.list = new ArrayList<>();
        this.listTotal = (ArrayList<CustomTransactionategory.CustomTransaction>) listTotal;
        this.list = (ArrayList<CustomTransactionategory.CustomTransaction>) list;
        // A non-empty search key shows the filtered list; otherwise the full one. A new adapter
        // and layout manager are built on every call.
        if (!("").equals(getSearchKey())) {
            adapter = new Adapter(this, R.layout.item_transaction_label, this.list);
        } else {
            adapter = new Adapter(this, R.layout.item_transaction_label, this.listTotal);
        }
        final GridLayoutManager manager = new GridLayoutManager(this, 3);

        /**
         * 计算每项的spanSize，分组标题占满一行
         */
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take all 3 columns and transaction cells take 1. Reading this.list
                // matches the adapter because with an empty key both lists are the same object.
                if (FavoriteTransactionActivity.this.list.size() > position) {
                    if (FavoriteTransactionActivity.this.list.get(position).affair_id.equals("-1")) {
                        return 3;
                    }
                    return 1;
                }
                return 0;
            }
        });

        recyclerView.setLayoutManager(manager);


        recyclerView.setAdapter(adapter);
        // Listeners are attached to the freshly built adapter each time the list is shown.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Header taps are handled by the header's own listener, so only transaction cells
                // proceed here.
                if (CommonUtil.isFastClick()) {
                    if (!adapter.getDatas().get(position).affair_id.equals("-1")) {
                        // Starts from the incoming intent, adds the chosen affair id and name, and
                        // copies each optional context value only when it is non-empty.
                        Intent intent = getIntent();
                        intent.putExtra("EXTRA_AFFAIR_ID", adapter.getDatas().get(position).affair_id);
                        intent.putExtra("EXTRA_AFFAIR_NAME", adapter.getDatas().get(position).affair_name);
                        if (!StringUtils.isEmpty(product_id)) {
                            intent.putExtra("product_id", product_id);
                            intent.putExtra("product_name", product_name);
                        }
                        if (!StringUtils.isEmpty(collection_id)) {
                            intent.putExtra("collection_name", collection_name);
                            intent.putExtra("collection_id", collection_id);
                        }
                        if (!StringUtils.isEmpty(machine_id)) {
                            // The machine extras are renamed to the EXTRA_MACHINE_ID and
                            // EXTRA_MACHINE_NUMBER keys here.
                            intent.putExtra("EXTRA_MACHINE_ID", machine_id);
                            intent.putExtra("EXTRA_MACHINE_NUMBER", machine_name);
                        }
                        if (!ListUtils.isEmpty(columnsBeanList)) {
                            // Wrapped in an ArrayList so the list can be stored as an intent
                            // extra.
                            intent.putExtra("columnsBeanList", new ArrayList<>(columnsBeanList));
                        }
                        if (!StringUtils.isEmpty(object)) {
                            intent.putExtra("object", object);
                        }
                        // Selection mode returns the chosen transaction to the caller as the
                        // result intent, unless it equals the excluded machine transaction, in
                        // which case an alert is shown and the screen stays open.
                        if (machineTransactionSelectMode) {
                            if (machineTransactionId.equals(adapter.getDatas().get(position).affair_id)) {
                                alert("改机与生产不能使用同一事务");
                                return;
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Normal mode opens the sheet edit screen with EXTRA_MULTIPLEX set and
                            // the dispatch record number, then reports success and closes this
                            // screen.
                            intent.setClass(FavoriteTransactionActivity.this, TransactionSheetFormEditActivity.class);
                            intent.putExtra("EXTRA_MULTIPLEX", true);
                            intent.putExtra("documentary_number", documentary_number);
                            startActivityForResult(intent, REQUEST_ADD_TRANSACTION);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returns true, consuming the long press, for any non-null item; only the "1"
                // setting mode actually offers deletion.
                if (adapter.getDatas().get(position) == null) {
                    return false;
                }
                if ("1".equals(machineSettingActivity)  ){
                    showDeleteDialog(adapter.getDatas().get(position));
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds the grid from a copy of the shown data minus the removed item, passing the same
     * list as both arguments; the group's header stays and its count drops by one.
     */
    @Override
    public void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction) {
        ArrayList<CustomTransactionategory.CustomTransaction> list = new ArrayList<>(adapter.getDatas());
        list.remove(customTransaction);
        showTransactionList(list, list);
    }

    @Override
    public void showAddOrRemoveProgress() {
        // The dialog is created once and reused for every add or remove call.
        if (addOrRemoveProgressDialog == null) {
            addOrRemoveProgressDialog = new ProgressDialog(this);
            addOrRemoveProgressDialog.setMessage(getString(com.chad.library.R.string.loading));
            addOrRemoveProgressDialog.setCanceledOnTouchOutside(false);
        }
        addOrRemoveProgressDialog.show();
    }

    /**
     * Reached from the presenter's onFinish, after showAddOrRemoveProgress created the dialog.
     */
    @Override
    public void hideAddOrRemoveProgress() {
        addOrRemoveProgressDialog.dismiss();
    }

    /**
     * Asks for confirmation; only the positive button calls presenter.removeFavorite, which
     * reports back through onRemoveFavoriteSuccess.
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
                .create().show();
    }

    /**
     * Cancelled or failed results are ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_BEAN:

                // After returning from the add screen, selection mode reloads category 3 through
                // getTransactionList and normal mode reloads the favorites, then the search box is
                // cleared.
                if (machineTransactionSelectMode) {
                    presenter.getTransactionList(3);
                } else {
                    presenter.getFavoriteTransaction(transactionCategory);
                }
                searchView.setText("");
                break;

            // Passes success on to this screen's caller and closes.
            case REQUEST_ADD_TRANSACTION:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
