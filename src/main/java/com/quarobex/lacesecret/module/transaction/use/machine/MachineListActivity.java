/*
 * Shows the machines for one order in a swipe-refresh list and returns the user's choice to the
 * calling activity as a result. The "screening" extra picks the mode. In single mode a tap
 * finishes at once with that machine's number, id and horse value. In multi mode taps toggle a
 * check mark, and the save button returns every checked machine, joined by commas. initData asks
 * the presenter to load, and the presenter calls back showProgress, showList and hideProgress;
 * search text also goes to the presenter, which calls showList again with the filtered rows.
 */
package com.quarobex.lacesecret.module.transaction.use.machine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.SoftInputUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MachineListActivity extends QuavivioBaseActivity<MachineListView, MachineListPresenter> implements MachineListView {
    public static final String EXTRA_MACHINE_NO = "EXTRA_MACHINE_NO";//机台
    public static final String EXTRA_MACHINE_ID = "EXTRA_MACHINE_ID";//机台ID
    public static final String EXTRA_MACHINE_HORSE = "EXTRA_MACHINE_HORSE";//机台Horse
    public static final String BACK_DATE_ID = "BACK_DATE_ID";//返回选中机台ID
    public static final String BACK_DATE_NUB = "BACK_DATE_NUB";//返回选中机台编号
    TopBar topBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    SearchView searchView;
    Button btnSave;

    /**
     * Ids from column_unit_key split on commas, or null when that extra is absent; "3,7" gives
     * {"3","7"}, and showList pre-checks the rows with those ids.
     */
    String[] strArray;//多选机台ID
    int screening;//0为单选机台，1为多选机台
    /**
     * Machines checked in multi mode, read by backValue in insertion order to build the result
     * strings; it is only created in initView, so entries persist across later calls to showList.
     */
    List<MachineResponse.MachineListBean> listChoose;//多选保存数据

    @Override
    public MachineListPresenter initPresenter() {
        return new MachineListPresenter();
    }

    /**
     * Value of EXTRA_MACHINE_LIST_MULTIS, -1 when absent, which backValue returns unchanged under
     * EXTRA_REQUEST_POSITION.
     */
    int position;
    String column_unit_key;//多机台ID
    String affair_id;//订单ID

    @Override
    protected void initVariable() {
        // Either extra may be null; a null column_unit_key leaves strArray null, so nothing is
        // pre-checked.
        column_unit_key = getIntent().getStringExtra("column_unit_key");
        affair_id = getIntent().getStringExtra("affair_id");
        strArray = null;
        if (column_unit_key != null) {
            strArray = column_unit_key.split(",");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any value other than 1, including a missing extra, means single mode.
        screening = getIntent().getIntExtra("screening",0);//0为单选机台，1为多选机台
        position = getIntent().getIntExtra("EXTRA_MACHINE_LIST_MULTIS", -1);
        listChoose = new ArrayList<>();
        // The save button is only shown in multi mode, because single mode returns on the first
        // tap.
        if (screening != 1) {
            btnSave.setVisibility(View.GONE);
        } else {
            btnSave.setVisibility(View.VISIBLE);
        }
        searchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onChange(String text) {
                // Each text change filters again, and the presenter answers through showList,
                // which replaces the adapter.
                presenter.localSearch(text);
            }
        });
        //监听回车键
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter only hides the keyboard; returning true consumes the action, since
                // filtering already happens on every text change.
                SoftInputUtils.hideSoftInput(mInstance, searchView);
                return true;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from the server with the same affair_id.
                initData();
            }
        });
        searchView.clearFocus();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//多选机台回传数据
                backValue();
            }
        });

    }

    @Override
    protected void initData() {
        presenter.getData(affair_id);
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
    public void showList(final List<MachineResponse.MachineListBean> list) {
        // Marks each row whose machine_id equals a preselected id and adds it to listChoose once;
        // with strArray {"3","7"} and rows 3, 5 and 7, rows 3 and 7 end up checked.
        for (int i = 0; i < list.size(); i++) {//循环数据中所用机台
            if (strArray!=null){
                if (strArray.length != 0) {
                    for (int j = 0; j < strArray.length; j++) {//多选机台ID
                        if (list.get(i).machine_id.equals(strArray[j])) {//判断数据ID是否与多选ID相等
                            list.get(i).isIscheck = true;//是否勾选
                            if (!listChoose.contains(list.get(i))) {//避免重复放入
                                listChoose.add(list.get(i));//放入多选机台集合
                            }
                        }
                    }
                }
            }
        }
        // A new adapter is built on every call, so the click listener below works on this call's
        // list.
        final Adapter adapter = new Adapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single mode writes the tapped row's fields into the launching intent and
                // finishes with RESULT_OK.
                if (screening != 1) {//单选机台返回数据
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_MACHINE_NO, adapter.getDatas().get(position).machine_number);
                    intent.putExtra(EXTRA_MACHINE_ID, adapter.getDatas().get(position).machine_id);
                    intent.putExtra(EXTRA_MACHINE_HORSE, adapter.getDatas().get(position).machine_horse);
                    setResult(Activity.RESULT_OK, intent);
                    MachineListActivity.this.finish();
                } else {//多选机台的选择判断
                    // With nothing chosen the row is simply added; otherwise the row's own
                    // isIscheck flag decides between unchecking and checking.
                    if (listChoose.size() != 0) {
                        if (list.get(position).isIscheck) {//取消勾选
                            // Removes every entry with the same machine_id; stepping i back after
                            // a removal keeps the element that shifted into slot i from being
                            // skipped.
                            for (int i = 0; i < listChoose.size(); i++) {
                                if (listChoose.get(i).machine_id.equals(list.get(position).machine_id)) {
                                    listChoose.remove(i);
                                    i--;
                                }
                            }
                            list.get(position).isIscheck = false;
                            // notifyDataSetChanged rebinds all rows, so convert redraws the check
                            // marks.
                            adapter.notifyDataSetChanged();
                        } else {
                            listChoose.add(list.get(position));
                            list.get(position).isIscheck = true;
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        listChoose.add(list.get(position));
                        list.get(position).isIscheck = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Joins the chosen machines' ids and numbers with commas in listChoose order; ids "3" then "7"
     * give "3,7". With nothing chosen, both strings stay empty.
     */
    private void backValue() {
        String machine_id = "";
        String machine = "";
        for (int i = 0; i < listChoose.size(); i++) {
            // An empty machine_id marks the first element, which gets no leading comma.
            if ("".equals(machine_id)) {
                machine_id = listChoose.get(i).machine_id;
                machine = listChoose.get(i).machine_number;
            } else {
                machine_id = machine_id + "," + listChoose.get(i).machine_id;
                machine = machine + "," + listChoose.get(i).machine_number;
            }
        }
        Intent intent = getIntent();
        intent.putExtra(BACK_DATE_ID, machine_id);
        intent.putExtra(BACK_DATE_NUB, machine);
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        // EXTRA_REQUEST_POS and EXTRA_REQUEST_POSI are copied from the incoming intent into the
        // result, -1 when absent.
        intent.putExtra("EXTRA_REQUEST_POS", getIntent().getIntExtra("EXTRA_REQUEST_POS", -1));
        intent.putExtra("EXTRA_REQUEST_POSI", getIntent().getIntExtra("EXTRA_REQUEST_POSI", -1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Binds each machine row into a swipeable item layout; the chosen icon is only drawn in multi
     * mode.
     */
    class Adapter extends CommonAdapter<MachineResponse.MachineListBean> {
        public Adapter(Context context, List<MachineResponse.MachineListBean> datas) {
            super(context, R.layout.item_machine_swipe_delete, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MachineResponse.MachineListBean item, int position) {
            // The item layout's root view must be a SwipeItemLayout, or this cast throws.
            SwipeItemLayout swipeItemLayout = (SwipeItemLayout) holder.getConvertView();
            swipeItemLayout.setSwipeEnable(true);

            holder.setVisible(R.id.ll_layout, false);
            // Numbers of at least three characters are tested for either fixed suffix and shown as
            // they are when one matches; shorter numbers and other numbers get the longer suffix
            // appended. The length check keeps substring(length - 3) from going negative.
            if (item.machine_number.length() > 2) {
                if (item.machine_number.substring(item.machine_number.length() - 3, item.machine_number.length()).equals("\u53f7\u673a\u53f0") || item.machine_number.substring(item.machine_number.length() - 2, item.machine_number.length()).equals("\u673a\u53f0")) {
                    holder.setText(R.id.tvMachineNo, item.machine_number);
                } else {
                    holder.setText(R.id.tvMachineNo, item.machine_number + "\u53f7\u673a\u53f0");
                }
            } else {
                holder.setText(R.id.tvMachineNo, item.machine_number + "\u53f7\u673a\u53f0");
            }

            holder.setText(R.id.tvMachineModel, "\u673a\u578b\uff1a" + item.model_name);
            holder.setText(R.id.tvMachinespare, "\u5269\u4f59(" + item.Surplus + ")");
            // machine_state is a string code from 0 to 3; any other code skips the switch and sets
            // no status text or backgrounds here.
            switch (item.machine_state) {//状态(0-停机 1-改机 2-生产中 3-暂停)
                case "0":
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_stop);
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_stop1);
                    holder.setText(R.id.tvMachineStatus, "\u72b6\u6001\uff1a\u505c\u673a\u4e2d");
                    // State 0 clears tvMachinenext, so a recycled row does not keep text from a
                    // previous item.
                    holder.setText(R.id.tvMachinenext, "");
                    break;
                case "1":
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_change);
                    holder.setText(R.id.tvMachineStatus, "\u72b6\u6001\uff1a\u6b63\u5728\u6539\u673a" + item.product_pname);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachinenext, "\u5f85\u751f\u4ea7\uff1a" + item.wait_production);
                    break;
                case "2":
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_do1);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachineStatus, "\u72b6\u6001\uff1a\u6b63\u5728\u751f\u4ea7" + item.product_pname);
                    holder.setText(R.id.tvMachinenext, "\u5f85\u751f\u4ea7\uff1a" + item.wait_production);
                    break;
                case "3":
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.machine_state_pause);
                    holder.setBackgroundRes(R.id.tvMachineNo, R.mipmap.machine_state_do);
                    holder.setText(R.id.tvMachineStatus, "\u72b6\u6001\uff1a\u6682\u505c\u751f\u4ea7" + item.product_pname);
                    holder.setText(R.id.tvMachinenext, "\u5f85\u751f\u4ea7\uff1a" + item.wait_production);
                    break;
            }
            // In multi mode, a checked row's tvMachineM background from the state switch is
            // replaced by the chosen icon, and an unchecked row hides it; single mode keeps the
            // state background.
            if (screening == 1) {//判断勾选状态
                if (item.isIscheck) {
                    holder.setVisible(R.id.tvMachineM, true);
                    holder.setBackgroundRes(R.id.tvMachineM, R.mipmap.have_chosen);
                } else {
                    holder.setVisible(R.id.tvMachineM, false);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.super_title_swipe_recycle_layout;
    }
}
