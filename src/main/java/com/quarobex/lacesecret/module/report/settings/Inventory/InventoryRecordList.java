/*
 * Shows the stock-count records for one warehouse entry and lets the user add, edit and delete
 * them. A non-empty "title" extra selects price-count mode; otherwise the screen is in
 * quantity-count mode, and most methods branch on this. The presenter loads the records and hands
 * them to showData, which puts a null placeholder at index 0 so that GalleryAdapter draws a header
 * there. The header lists the columns held in columnsBack through InventoryAdapter. columnsBack is
 * shared state that updateColumns, the header binding and onActivityResult edit in place. Child
 * screens are started for a result, and onActivityResult reloads the header and list and marks
 * this screen's own result OK.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aitsuki.swipe.SwipeItemLayout;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.bean.InventoryBackBean;
import com.quarobex.lacesecret.module.bean.JsonInventoryList;
import com.quarobex.lacesecret.module.bean.JsonUnit;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseSearch;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quarobex.lacesecret.widget.TopBar;
import com.google.gson.Gson;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Request;

public class InventoryRecordList extends QuavivioBaseActivity<InventoryRecordListView, InventoryRecordListPresenter> implements InventoryRecordListView {

    /**
     * Request code for adding a quantity record. The edit tap on a quantity row reuses it, so
     * onActivityResult handles add and edit the same way.
     */
    public static final int REQUEST_ADD = 17;//添加
    /**
     * Request code for adding or editing a price record. Its result also carries header values
     * back to this screen.
     */
    public static final int REQUEST_PRICE_ADD = 18;//添加

    /**
     * Key of the parcelable column list read in initVariable. initView and the header binding
     * dereference that list, so the extra must be present.
     */
    public static final String EXTRA_HOUSE_COLUMNS = "EXTRA_HOUSE_COLUMNS";//转递页面 头部信息
    /**
     * Passed as "1" to WarehouseSearch when a header row is tapped.
     */
    public static final String EXTRA_MYSELF = "EXTRA_MYSELF";//忽略选择仓库
    /**
     * Used only when starting WarehouseSearch. This screen reads its own id from the plain
     * "inventoryId" extra.
     */
    public static final String EXTRA_INVENTORYID = "EXTRA_INVENTORYID";//仓库id

    @BindView(R.id.recyclerView)
    RecyclerView inventoryRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.topBar)
    TopBar topBar;

    /**
     * Header columns shown by InventoryAdapter. The same list object is that adapter's data, so
     * changes to its values appear after notifyDataSetChanged.
     */
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columnsBack = null;
    String inventoryId = "";//仓库id
    /**
     * Compared with "99" in setTopBar and with "97" when colouring header rows. showUpdate
     * replaces it with the server's value.
     */
    String status;//仓库状态
    /**
     * Null or empty selects quantity mode; any other value selects price mode and becomes the top
     * bar text.
     */
    String title;//价格盘点页标题
    GalleryAdapter galleryAdapter;//仓库盘点列表适配器
    /**
     * Index 0 is always a null header placeholder, and the records start at index 1.
     */
    ArrayList<JsonInventoryList.RecordList> list;//仓库盘点列表数据
    /**
     * Null until the header row (position 0) is first bound. Each header bind replaces it with a
     * new adapter.
     */
    InventoryAdapter adapter;//头部信息
    /**
     * Starts from the "quantity_nub" extra. initView overwrites it from the matching column, and
     * it is forwarded to every add and edit screen.
     */
    String quantity_nub;
    /**
     * Key/value pairs used to turn a record's quantity unit key into display text.
     */
    ArrayList<JsonUnit> quantity_unit;//仓库数量单位
    /**
     * Key/value pairs used the same way for a price record's unit key.
     */
    ArrayList<JsonUnit> inventory_price_units;//仓库核算单位


    @Override
    public InventoryRecordListPresenter initPresenter() {
        return new InventoryRecordListPresenter();
    }

    @Override
    protected void initVariable() {
        // Every later method reads these fields, so they hold the only copy of the launch extras
        // that the rest of the class uses.
        inventoryId = getIntent().getStringExtra("inventoryId");
        status = getIntent().getStringExtra("status");
        columnsBack = getIntent().getParcelableArrayListExtra(InventoryRecordList.EXTRA_HOUSE_COLUMNS);
        quantity_nub = getIntent().getStringExtra("quantity_nub");
        title = getIntent().getStringExtra("title");
        // Both unit lists come from the same stored unit object, read through a chain of getters.
        quantity_unit = SPUtil.getInstance().getUnit().getInventory().getInventory_quantity_unit();
        inventory_price_units = SPUtil.getInstance().getUnit().getInventory().getInventory_price_unit();
    }

    @Override
    protected void initData() {

        // Chooses which list the presenter loads. The presenter answers through showData and
        // refreshing.
        if (StringUtils.isEmpty(title)) {
            presenter.getInventoryData(inventoryId);
        } else {
            presenter.getInventoryPriceList(inventoryId);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A pull-to-refresh repeats the same mode choice as initData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (StringUtils.isEmpty(title)) {
                    presenter.getInventoryData(inventoryId);
                } else {
                    presenter.getInventoryPriceList(inventoryId);
                }
            }
        });
        // Takes the stock quantity from a column whose control is "-1" and whose name is
        // "warehouse_inventory_quantity". If several match, the last one wins. If none matches,
        // the value from the launch intent stays.
        for (int i = 0; i < columnsBack.size(); i++) {
            if ("-1".equals(columnsBack.get(i).column_control)) {
                if ("warehouse_inventory_quantity".equals(columnsBack.get(i).column_name)) {
                    quantity_nub = columnsBack.get(i).column_name_value;
                }
            }
        }
        // Price mode: the top bar shows the title and one add button, with no seal or show toggle.
        if (!StringUtils.isEmpty(title)) {
            topBar.setText(title);
            topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    // Returns early when isDoubleClick reports a repeated tap, so the add screen
                    // is not opened twice.
                    if (isDoubleClick(topBar)) return;
                    // Copies this activity's own intent, so every extra it was started with goes
                    // along too. The extras put here, including "title", go only into the copy.
                    // The own intent is later returned by setResult and read again when editing a
                    // price record.
                    Intent intent = new Intent(getIntent());
                    intent.setClass(InventoryRecordList.this, InventoryPriceRecordAdd.class);
                    intent.putExtra("inventoryId", inventoryId);
                    intent.putExtra("quantity_nub", quantity_nub);
                    intent.putExtra("title", "添加价格盘点");
                    startActivityForResult(intent, REQUEST_PRICE_ADD);

                }
            });
        } else {
            // Quantity mode: the seal or show toggle appears only when a status was passed in,
            // because setTopBar needs a non-null status.
            if (!StringUtils.isEmpty(status)) {
                setTopBar(status);
            }
            topBar.setRightText("添加", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (isDoubleClick(topBar)) return;
                    // A fresh intent, unlike price mode, so only the three extras put here reach
                    // the add screen.
                    Intent intent = new Intent(InventoryRecordList.this, InventoryRecordAdd.class);
                    intent.putExtra("inventoryId", inventoryId);
                    intent.putExtra("quantity_nub", quantity_nub);
                    intent.putExtra("topName", "添加盘点");
                    startActivityForResult(intent, REQUEST_ADD);
                }
            });
        }
    }

    @Override
    public void showData(List<JsonInventoryList.RecordList> records) {
        // Each call builds a new list and a new adapter, so the header row is bound again and
        // InventoryAdapter is recreated. For example, three records give a list of size 4, with
        // records at positions 1 to 3.
        this.list = new ArrayList<>();

        //首项为头部信息占位
        list.add(0, null);
        list.addAll(1, records);
        LinearLayoutManager layout = new LinearLayoutManager(mInstance);
        inventoryRecyclerView.setLayoutManager(layout);
        galleryAdapter = new GalleryAdapter(InventoryRecordList.this, list);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this);
        inventoryRecyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        inventoryRecyclerView.setAdapter(galleryAdapter);
    }


    /*
    topBar按仓库状态显示 99-显示中 其他-已封存
     */
    public void setTopBar(String status) {
        if (status.equals("99")) {
            topBar.setRightText0("封存", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    Log.d("onClick", "onClick:faf ");
                    // The presenter reports back through showUpdate, which redraws this button for
                    // the new status.
                    presenter.updateInventory(inventoryId, "97", "1");
                }
            });
            inventoryRecyclerView.setBackgroundColor(getResources().getColor(R.color.standardBgColor));
        } else {
            topBar.setRightText0("显示", new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    Log.d("onClick", "onClick:faf ");
                    presenter.updateInventory(inventoryId, "99", "1");

                }
            });
            inventoryRecyclerView.setBackgroundColor(getResources().getColor(R.color.green_34));
        }
    }

    @Override
    public void refreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showUpdate(String msg, String status) {
        setTopBar(status);
        this.status = status;
        // Sets the result now, so the caller sees RESULT_OK even if the user simply backs out
        // afterwards.
        setResult(RESULT_OK, getIntent());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the single record again for the header: quantity mode uses houseListOne and price
     * mode uses priceListOne. The first value's text form goes to updateColumns. An empty value
     * list ends quietly, and a failure shows the server message.
     */
    private void updateHead() {//头部信息
        if (StringUtils.isEmpty(title)) {
            OKHttpUtils.houseListOne(inventoryId, "1", "0", new MyResultCallback<HouseFormsJson>() {
                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        List<?> values = response.getValue();
                        if (ListUtils.isEmpty(values)) {
                            return;
                        }
                        if (values.size() > 0) {
                            updateColumns(values.get(0).toString());
                        }
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        } else {
            OKHttpUtils.priceListOne(inventoryId, "1", new MyResultCallback<HouseFormsJson>() {
                @Override
                public void onResponse(HouseFormsJson response) {
                    if (response.isSuccess()) {
                        List<?> values = response.getValue();
                        if (ListUtils.isEmpty(values)) {
                            return;
                        }
                        if (values.size() > 0) {
                            updateColumns(values.get(0).toString());
                        }
                    } else {
                        ToastUtil.showToastTest(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Parses one record's text form into header values. It drops the first and last character (for
     * example "{a=1, b=2}" becomes "a=1, b=2"), splits the result into entries with
     * convertStrToArray, and splits each entry on "=". The trimmed key is matched against
     * column_title, not column_name.
     */
    private void updateColumns(String temporary) {
        Log.e("updateColumns", "temporaryString: " + temporary);
        if (StringUtils.isEmpty(temporary)) {
            return;
        }

        String temporaryString = temporary.substring(0, temporary.length() - 1);
        temporaryString = temporaryString.substring(1, temporaryString.length());
        String[] data = WarehouseEditActivity.convertStrToArray(temporaryString);
        for (int i = 0; i < data.length; i++) {

            // "x=" splits into just ["x"], so the column is set to "". "a=b=c" splits into three
            // parts, and only "b" is kept. An entry made only of "=" signs gives no parts and is
            // skipped.
            String[] split = data[i].split("=");
            if (split.length == 0) {
                continue;
            }
            split[0] = split[0].trim();
            // These keys are never copied into the header. The two price columns are set from
            // onActivityResult instead.
            if ("gather".equals(split[0]) || "inventory_id".equals(split[0]) || "status".equals(split[0])
                    || "核算价格".equals(split[0]) || "货物总成本".equals(split[0])) {
                continue;
            }
            for (int ii = 0; ii < columnsBack.size(); ii++) {
                if (split[0].equals(columnsBack.get(ii).column_title)) {
                    if (split.length > 1) {
                        columnsBack.get(ii).setColumn_name_value(split[1]);
                    } else {
                        columnsBack.get(ii).column_name_value = "";
                    }
                }
            }
        }
        // Redraws the header through the adapter that the last header bind created.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_inventory_record_list;
    }

    /**
     * Shows each header column as a title/value row. Rows are green while status is "97" and white
     * otherwise.
     */
    class InventoryAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {


        public InventoryAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> list) {
            super(context, R.layout.item_inventory, list);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean columnsBean, int position) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvValue = holder.getView(R.id.tvValue);
            tvTitle.setText(columnsBean.column_title);
            tvValue.setText(columnsBean.column_name_value);
            if ("97".equals(status)) {
                holder.getConvertView().setBackgroundResource(R.color.green_34);
            } else {
                holder.getConvertView().setBackgroundResource(cn.jiguang.imui.R.color.white);
            }
        }

    }

    /**
     * Uses one item layout for two kinds of row. Position 0 shows the header block
     * (llt_itemRecyclerView), and every other position shows a record block
     * (llt_itemRecyclerView1), chosen by switching visibility.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private List<JsonInventoryList.RecordList> mDatas;

        public GalleryAdapter(Context context, List<JsonInventoryList.RecordList> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        @Override
        public int getItemCount() {
            // Includes the null header placeholder, so the count is the number of records plus
            // one.
            return mDatas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = mInflater.inflate(R.layout.item_inventoryrecord_list, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // mDatas.get(0) is null, so this branch must never read mDatas.
            if (position == 0) {
                holder.llt_itemRecyclerView.setVisibility(View.VISIBLE);
                holder.llt_itemRecyclerView1.setVisibility(View.GONE);
                // For column 226 "花高" and column 227 "花宽", when the value contains "厘米", it drops
                // the last two characters, the length of that text. For example "12厘米" becomes
                // "12". The change is made in columnsBack itself, so a later rebind finds no "厘米"
                // and leaves the value alone.
                for (int ii = 0; ii < columnsBack.size(); ii++) {
                    if (columnsBack.get(ii).getColumn_name_value().indexOf("厘米") != -1) {
                        {
                            if (columnsBack.get(ii).column_id == 226 && columnsBack.get(ii).column_title.equals("花高")) {
                                columnsBack.get(ii).setColumn_name_value(columnsBack.get(ii).getColumn_name_value().substring(0, columnsBack.get(ii).getColumn_name_value().length() - 2));
                            }
                            if (columnsBack.get(ii).column_id == 227 && columnsBack.get(ii).column_title.equals("花宽")) {
                                columnsBack.get(ii).setColumn_name_value(columnsBack.get(ii).getColumn_name_value().substring(0, columnsBack.get(ii).getColumn_name_value().length() - 2));
                            }
                        }
                    }
                }
                // A new header adapter on every header bind. The field keeps the newest one so
                // that showUpdate and updateColumns notify the adapter currently on screen.
                adapter = new InventoryAdapter(mInstance, columnsBack);
                holder.itemRecyclerView.setAdapter(adapter);
                holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
                // In quantity mode, tapping any header row opens WarehouseSearch with request code
                // 257, and its OK result reloads the header. In price mode the tap does nothing.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (StringUtils.isEmpty(title)) {
                            Intent intent = new Intent(InventoryRecordList.this, WarehouseSearch.class);
                            intent.putExtra(EXTRA_MYSELF, "1");
                            intent.putExtra(EXTRA_INVENTORYID, inventoryId);
                            intent.putExtra("modular", "1");
                            startActivityForResult(intent, 257);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                holder.quantity_nub.setText(" 库存数量:        " + quantity_nub);
                // Price mode hides the warehouse delete button. The listener below is still
                // attached.
                if (!StringUtils.isEmpty(title))
                    holder.tvOrderDelete.setVisibility(View.GONE);
                holder.tvOrderDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // which == 1 is the second button, "确定". Only then is the whole warehouse
                        // entry deleted. On success this screen returns RESULT_OK and closes. The
                        // server message is shown as a toast either way.
                        new AlertView("删除", "确定要删除库存吗", null, new String[]{"取消", "确定"}, null, mInstance,
                                AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                            public void onItemClick(Object o, int which) {
                                if (which == 1) {
                                    OKHttpUtils.deleteWarehouse(inventoryId, new MyResultCallback<BaseJson<?, ?>>() {
                                        @Override
                                        public void onResponse(BaseJson<?, ?> baseJson) {
                                            super.onResponse(baseJson);
                                            if (baseJson.isSuccess()) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                            Toast.makeText(getApplicationContext(), baseJson.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onError(Request request, Exception e) {
                                            super.onError(request, e);
                                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                        }
                                    });
                                }
                            }
                        }).show();

                    }
                });
            } else {
                // Record rows in both modes show who set the record and when.
                holder.llt_itemRecyclerView.setVisibility(View.GONE);
                holder.llt_itemRecyclerView1.setVisibility(View.VISIBLE);
                holder.ll_by.setText("设置人：" + mDatas.get(position).user_realname);
                holder.tv_setTime.setText("设置时间：" + mDatas.get(position).utime);
                if (StringUtils.isEmpty(title)) {
                    holder.inventory_time.setText(mDatas.get(position).record_time);
                    String inventory_quantity_unit = mDatas.get(position).inventory_quantity_unit;

                    String unitString = "";
                    // A linear scan where the last matching key wins. With no match, or an empty
                    // unit list, the unit text stays empty. For example, quantity "5" and a unit
                    // with key "k" and value "v" give "5 v"; with no match it shows "5 ".
                    if (!ListUtils.isEmpty(quantity_unit)) {
                        for (JsonUnit unit : quantity_unit) {
                            if (unit.getKey().equals(inventory_quantity_unit)) {
                                unitString = unit.getValue();
                            }
                        }
                    }
                    holder.inventory_nub.setText(mDatas.get(position).inventory_quantity + " " + unitString);
                    holder.inventory_notes.setText(mDatas.get(position).notes);
                    // Single line, selected and focusable, so the marquee scrolls long notes
                    // instead of cutting them short.
                    holder.inventory_notes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    holder.inventory_notes.setSingleLine(true);
                    holder.inventory_notes.setSelected(true);
                    holder.inventory_notes.setFocusable(true);
                    holder.inventory_notes.setFocusableInTouchMode(true);
                    // Deletes this quantity record after confirmation (second button). On success
                    // it reloads the quantity list and returns RESULT_OK with this screen's own
                    // intent.
                    holder.tvOrderDelete1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertView("删除", "确定要删除盘点吗", null, new String[]{"取消", "确定"}, null, mInstance,
                                    AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                                public void onItemClick(Object o, int which) {
                                    if (which == 1) {
                                        // position is the value captured when this row was bound
                                        // into the current list. showData builds a new adapter
                                        // each time, so this list is the one that position refers
                                        // to.
                                        OKHttpUtils.deleteRecord(mDatas.get(position).inventory_record_id, new MyResultCallback<BaseJson<?, ?>>() {
                                            @Override
                                            public void onResponse(BaseJson<?, ?> baseJson) {
                                                super.onResponse(baseJson);
                                                if (baseJson.isSuccess()) {
                                                    presenter.getInventoryData(inventoryId);
                                                    Intent intent = getIntent();
                                                    setResult(RESULT_OK, intent);
                                                }
                                                Toast.makeText(getApplicationContext(), baseJson.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                super.onError(request, e);
                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                            }
                                        });
                                    }
                                }
                            }).show();

                        }
                    });
                    // Opens the edit form filled with this record's fields. It reuses REQUEST_ADD,
                    // so saving reloads the header and the quantity list.
                    holder.llt_itemTextView.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            Intent intent = new Intent(InventoryRecordList.this, InventoryRecordAdd.class);
                            intent.putExtra("quantity_nub", quantity_nub);
                            intent.putExtra("inventory_record_id", mDatas.get(position).inventory_record_id);
                            intent.putExtra("inventory_quantity", mDatas.get(position).inventory_quantity);
                            intent.putExtra("inventory_quantity_unit", mDatas.get(position).inventory_quantity_unit);
                            intent.putExtra("record_time", mDatas.get(position).record_time);
                            intent.putExtra("notes", mDatas.get(position).notes);
                            intent.putExtra("topName", "盘点编辑");
                            startActivityForResult(intent, REQUEST_ADD);
                        }
                    });
                } else {
                    // Logs the whole list as JSON each time a price row is bound.
                    Log.d("onBindViewHolder", "onBindViewHolder: mdata" + new Gson().toJson(mDatas));
                    holder.inventory_time.setText(mDatas.get(position).record_time);
                    // Replaces the quantity label with the price label for price rows.
                    holder.tv_nub.setText("核 算 价 格：");
                    String inventory_price_unit = mDatas.get(position).inventory_price_unit;
                    String unitString = "";
                    if (!ListUtils.isEmpty(inventory_price_units)) {
                        for (JsonUnit unit : inventory_price_units) {
                            if (unit.getKey().equals(inventory_price_unit)) {
                                unitString = unit.getValue();
                            }
                        }
                    }
                    holder.inventory_nub.setText(mDatas.get(position).inventory_price + " " + unitString);
                    // The total cost is shown with the suffix " 元".
                    holder.inventory_total_cost.setText(mDatas.get(position).inventory_total_cost + " 元");
                    holder.inventory_notes.setText(mDatas.get(position).notes);
                    // Deletes this price record after confirmation, by inventory_price_record_id.
                    // On success it reloads the price list and returns RESULT_OK.
                    holder.tvOrderDelete1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlertView("删除", "确定要删除价格盘点吗", null, new String[]{"取消", "确定"}, null, mInstance,
                                    AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                                public void onItemClick(Object o, int which) {
                                    if (which == 1) {
                                        OKHttpUtils.deletePriceRecord(mDatas.get(position).inventory_price_record_id, new MyResultCallback<BaseJson<?, ?>>() {
                                            @Override
                                            public void onResponse(BaseJson<?, ?> baseJson) {
                                                super.onResponse(baseJson);
                                                if (baseJson.isSuccess()) {
                                                    presenter.getInventoryPriceList(inventoryId);
                                                    Intent intent = getIntent();
                                                    setResult(RESULT_OK, intent);
                                                }
                                                Toast.makeText(getApplicationContext(), baseJson.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                super.onError(request, e);
                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                            }
                                        });
                                    }
                                }
                            }).show();

                        }
                    });
                    holder.llt_itemTextView.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            // A fresh intent for editing. The four extras copied from this
                            // screen's own intent include "inventory_price_unit", which
                            // onActivityResult may have replaced after an earlier price save.
                            Intent intent = new Intent(InventoryRecordList.this, InventoryPriceRecordAdd.class);
                            intent.putExtra("inventoryId", inventoryId);
                            intent.putExtra("quantity_nub", quantity_nub);
                            intent.putExtra("inventory_price_record_id", mDatas.get(position).inventory_price_record_id);
                            intent.putExtra("inventory_price", mDatas.get(position).inventory_price);
                            intent.putExtra("inventory_total_cost", mDatas.get(position).inventory_total_cost);
                            intent.putExtra("notes", mDatas.get(position).notes);
                            intent.putExtra("record_time", mDatas.get(position).record_time);
                            intent.putExtra("title", "编辑价格盘点");

                            intent.putExtra("quantity_price", getIntent().getStringExtra("quantity_price"));
                            intent.putExtra("quantity_cost", getIntent().getStringExtra("quantity_cost"));
                            intent.putExtra("inventory_quantity_unit", getIntent().getStringExtra("inventory_quantity_unit"));
                            intent.putExtra("inventory_price_unit", getIntent().getStringExtra("inventory_price_unit"));
                            startActivityForResult(intent, REQUEST_PRICE_ADD);
                        }
                    });
                }
            }
        }

        /**
         * Finds every view of the item layout once per holder. The price-mode switch of the
         * ll_cost and ll_edit blocks is made here from title, which does not change after
         * initVariable.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView inventory_time;
            TextView inventory_nub;
            TextView inventory_notes;
            TextView quantity_nub;
            SwipeItemLayout llt_itemRecyclerView1;
            SwipeItemLayout llt_itemRecyclerView;
            LinearLayout llt_itemTextView;

            LinearLayout ll_cost, ll_edit;
            RecyclerView itemRecyclerView;
            TextView tvOrderDelete;

            TextView tvOrderDelete1;


            TextView tv_time;
            TextView tv_nub;
            TextView tv_cost;
            TextView inventory_total_cost;
            TextView tv_note;

            TextView ll_by;
            TextView tv_setTime;

            public ViewHolder(View view) {
                super(view);
                inventory_time = view.findViewById(R.id.inventory_time);
                inventory_nub = view.findViewById(R.id.inventory_nub);
                inventory_notes = view.findViewById(R.id.inventory_notes);
                quantity_nub = view.findViewById(R.id.quantity_nub);
                llt_itemRecyclerView = view.findViewById(R.id.llt_itemRecyclerView);
                llt_itemRecyclerView1 = view.findViewById(R.id.llt_itemRecyclerView1);
                llt_itemTextView = view.findViewById(R.id.llt_itemTextView);
                ll_cost = view.findViewById(R.id.ll_cost);
                ll_edit = view.findViewById(R.id.ll_edit);
                itemRecyclerView = view.findViewById(R.id.itemRecyclerView);
                tvOrderDelete = view.findViewById(R.id.tv_delete);
                tvOrderDelete1 = view.findViewById(R.id.tvOrderDelete1);
                tv_time = view.findViewById(R.id.tv_time);
                tv_nub = view.findViewById(R.id.tv_nub);
                tv_cost = view.findViewById(R.id.tv_cost);
                inventory_total_cost = view.findViewById(R.id.inventory_total_cost);
                tv_note = view.findViewById(R.id.tv_note);
                ll_by = view.findViewById(R.id.ll_by);
                tv_setTime = view.findViewById(R.id.tv_setTime);
                if (!StringUtils.isEmpty(title)) {
                    ll_cost.setVisibility(View.VISIBLE);
                    ll_edit.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        setResult(RESULT_OK, getIntent());
        switch (requestCode) {
            case REQUEST_ADD: {
                // After adding or editing a quantity record, both the header and the quantity list
                // are fetched again.
                updateHead();
                presenter.getInventoryData(inventoryId);
            }
            break;
            case REQUEST_PRICE_ADD: {
                // With no returned intent, the header values stay unchanged, but the price list is
                // still reloaded.
                if (data != null) {
                    String inventoryPriceUnit = data.getStringExtra("inventory_price_unit");
                    InventoryBackBean inventoryBackBean = data.getParcelableExtra("inventoryBackBean");
                    // Copies the two price values from the returned InventoryBackBean into the
                    // header columns with those titles. updateColumns skips these titles, so in
                    // this class they change only here. If either column exists, the returned
                    // intent must carry "inventoryBackBean".
                    for (TransactionSheetForm.GroupsBean.ColumnsBean cb : columnsBack) {
                        if (cb.column_title.equals("核算价格")) {
                            cb.column_name_value = inventoryBackBean.核算价格;
                        }
                        if (cb.column_title.equals("货物总成本")) {
                            cb.column_name_value = inventoryBackBean.货物总成本;
                        }
                    }
                    if (!StringUtils.isEmpty(inventoryPriceUnit)) {
                        // Stored in this screen's own intent, so the next price edit forwards it
                        // and setResult returns it to the caller.
                        getIntent().putExtra("inventory_price_unit", inventoryPriceUnit);
                    }
                }
                presenter.getInventoryPriceList(inventoryId);
            }
            break;
            // The result of WarehouseSearch, opened by a header tap. Only the header is fetched
            // again.
            case 257:
            {
                updateHead();
            }
            break;
            default:
        }
    }


}
