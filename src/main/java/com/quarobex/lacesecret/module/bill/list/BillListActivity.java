/*
 * Bill overview screen that shows the bills in a two-column grid, plus buttons for pending affairs
 * and unprinted bills. initData asks BillListPresenter to load, and the presenter calls back
 * setRefreshing and showBillList. showBillList writes the counts into both buttons, adds the
 * "settings" and "preview" top-bar actions only when the presenter's static bill_modular_set is
 * "1", and replaces the grid data. Pull-to-refresh and any RESULT_OK return from a screen started
 * for result run initData again. Tapping a grid item opens BillOrderListActivity for that bill.
 */
package com.quarobex.lacesecret.module.bill.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bill.affair.list.BillAffairListActivity;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.bill.setting.list.BillSettingListActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.DividerGridItemDecoration;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends QuavivioBaseActivity<BillListView, BillListPresenter> implements BillListView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Adapter adapter;
    @BindView(R.id.btnWaitMake)
    TextView btnWaitMake;
    @BindView(R.id.btnWaitPrint)
    TextView btnWaitPrint;
    @BindView(R.id.topBar)
    TopBar topBar;

    int first = 0;

    /**
     * The request codes tell onActivityResult which screen returned: 17 reloads and alerts
     * success, 18 only reloads.
     */
    private static final int REQUEST_ADD_BILL_ORDER = 17;
    private static final int REQUEST_BILL_ORDER = 18;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public BillListPresenter initPresenter() {
        return new BillListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Starts empty; rows appear only once showBillList calls replaceData.
        adapter = new Adapter(new ArrayList<BillListResponse.Bill>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tap is handled only when CommonUtil.isFastClick returns true; otherwise it
                // is dropped.
                if (!CommonUtil.isFastClick())
                    return;
                BillListResponse.Bill item = (BillListResponse.Bill) adapter.getItem(position);
                // Started with launch rather than for result, so coming back from a single bill
                // does not reload this list.
                BillOrderListActivity.launch(mInstance, item.bill_id, 0, 0, item.bill_title);

            }
        });

        btnWaitPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!CommonUtil.isFastClick())
                    return;

                //未打印的票据
                Intent intent = new Intent(mInstance, BillOrderListActivity.class);
                // An empty billId with recycle 0 and BillType 1 asks BillOrderListActivity for
                // unprinted bills across all bills; the preview action sends the same extras with
                // BillType 2.
                intent.putExtra("billId","");
                intent.putExtra("recycle",0);
                intent.putExtra("BillType",1);
                intent.putExtra("title","未打印的票据");
                startActivityForResult(intent, REQUEST_BILL_ORDER);
            }
        });
        btnWaitMake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back under REQUEST_ADD_BILL_ORDER, so a RESULT_OK return
                // reloads the list and shows "开票成功".
                startActivityForResult(new Intent(mInstance, BillAffairListActivity.class), REQUEST_ADD_BILL_ORDER);
            }
        });

    }

    @Override
    protected void initData() {
        // Passes this activity so that the presenter can finish it when the server returns a
        // no-permission code.
        presenter.getBillList(this);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);

    }

    @Override
    public void showBillList(BillListResponse value) {
        // The counts come from the server's billWait and noprint fields and are shown in
        // parentheses, for example "待开票的事务(3)".
        btnWaitMake.setText("待开票的事务(" + value.billWait + ")");
        btnWaitPrint.setText("未打印的票据(" + value.noprint + ")");
        // Reads the static value that the presenter stored just before this callback; any value
        // other than "1", including null, adds no top-bar actions.
        if ("1".equals(BillListPresenter.bill_modular_set)) {
            topBar.setRightText("设置",  new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (!CommonUtil.isFastClick()) return;
                    startActivity(new Intent(mInstance, BillSettingListActivity.class));
                }
            });

            //预览票据
            topBar.setRightText0("预览",  new TopBar.OnTitleClickListener() {
                @Override
                public void onClick() {
                    if (!CommonUtil.isFastClick()) return;
                    Intent intent = new Intent(mInstance, BillOrderListActivity.class);
                    intent.putExtra("billId","");
                    intent.putExtra("recycle",0);
                    intent.putExtra("BillType",2);
                    intent.putExtra("title","预览的票据");
                    startActivityForResult(intent, REQUEST_BILL_ORDER);
                }
            });

        }
        adapter.replaceData(value.billList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or any other result code leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_ADD_BILL_ORDER:
                initData();
                alert("开票成功");
                break;
            case REQUEST_BILL_ORDER:
                initData();
                break;
        }


    }

    /**
     * Binds each BillListResponse.Bill to the item_bill layout: title, last update time, and an
     * icon chosen from bill_count.
     */
    class Adapter extends BaseQuickAdapter<BillListResponse.Bill, BaseViewHolder> {
        public Adapter(List<BillListResponse.Bill> list) {
            super(R.layout.item_bill, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillListResponse.Bill item) {
            helper.setText(R.id.tvBillTitle, item.bill_title)
                    .setText(R.id.tvUpdateDate, "最近更新:" + item.utime);

            // bill_count is a string; for example "3" gets the open icon and "0" gets the closed
            // one. A null or non-numeric value makes Integer.parseInt throw NumberFormatException.
            if (Integer.parseInt(item.bill_count) > 0) {
                helper.setImageResource(R.id.ivBillLogo, R.mipmap.icon_bill);
            } else {
                helper.setImageResource(R.id.ivBillLogo, R.mipmap.icon_bill_close);
            }
        }
    }
}
