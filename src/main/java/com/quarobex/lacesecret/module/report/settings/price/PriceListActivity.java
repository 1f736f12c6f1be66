/*
 * Shows the list of offer prices and lets the user refresh, delete, add or edit entries. Each row
 * shows a description, a percentage, who may use the price, who set it and when. Loading goes
 * through PriceListPresenter, which turns the swipe spinner on and off and hands the rows to
 * showValue. Deletions come back through success with the row index. Adding and editing both open
 * EditPriceActivity under REQUEST_INFO, and an OK result from it reloads the whole list.
 */
package com.quarobex.lacesecret.module.report.settings.price;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.OfferPriceBean;
import com.quarobex.lacesecret.module.report.settings.price.edit.EditPriceActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:价格设置
 *
 */

public class PriceListActivity extends QuavivioBaseActivity<PriceListView, PriceListPresenter>
        implements PriceListView {


    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * One request code serves both add and edit, so onActivityResult treats them the same and
     * reloads.
     */
    private static final int REQUEST_INFO = 1;
    Adapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_price_list;
    }

    @Override
    public PriceListPresenter initPresenter() {
        return new PriceListPresenter();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // The adapter starts empty; rows arrive only after the presenter's load reaches showValue.
        adapter = new Adapter(mInstance, new ArrayList<OfferPriceBean>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mInstance, EditPriceActivity.class);
                // Passing the clicked bean puts the editor in edit mode. The add button omits this
                // extra, so the editor finds null and creates a new entry.
                intent.putExtra("offerPriceBean", adapter.getItem(position));
                startActivityForResult(intent, REQUEST_INFO);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reruns the same load used at start.
                initData();
            }
        });

        topBar.addRightBtn(R.mipmap.icon_add_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick(topBar))
                    return;

                // Caps the list at six rows: with six rows loaded, the tap only shows a toast and
                // opens nothing.
                if (adapter.getDatas().size() >= 6){
                    toast("最多只能添加6个价格");
                    return;
                }

                Intent intent = new Intent(mInstance, EditPriceActivity.class);
                startActivityForResult(intent, REQUEST_INFO);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getOfferPriceList();
    }

    @Override
    public void showValue(List<OfferPriceBean> value) {
        // A null or empty result empties the list, so rows the server no longer returns also leave
        // the screen.
        if (ListUtils.isEmpty(value)) {
            adapter.clearData();
        } else {
            adapter.refreshData(value);
        }
    }

    @Override
    public void success(int position) {
        // Removes the row at the index the delete request was sent with and animates only that row
        // out, without reloading from the server.
        adapter.getDatas().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showSwipeProgress() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideSwipeProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void finished() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed edit leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQUEST_INFO) {
            initData();
        }

    }

    /**
     * Binds one OfferPriceBean to item_price_list and wires that row's delete button.
     */
    class Adapter extends CommonAdapter<OfferPriceBean> {

        public Adapter(Context context, List<OfferPriceBean> datas) {
            super(context, R.layout.item_price_list, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OfferPriceBean t, final int position) {
            Log.d("convert", "convert: " + t.user_realname+"");
            holder.setText(R.id.tv_account, t.offer_price_des);
            // The number is shown as a percentage, e.g. offer_price_number "15" displays as "15%".
            holder.setText(R.id.tv_name, t.offer_price_number + "%");
            // Permission "1" gets the everyone label. Any other value shows how many users are
            // attached, e.g. "3" for three users, or a not-set label when users is null.
            if ("1".equals(t.permission)){
                holder.setText(R.id.tv_No, "所有人");
            }else {
                holder.setText(R.id.tv_No, (t.users == null?"未设置":(t.users.size()+"")));
            }
            holder.setText(R.id.ll_by,"设置人："+t.user_realname);
            holder.setText(R.id.ll_time,"设置时间："+t.utime);

            // Tapping layout_1 asks for confirmation before deleting, and the double-click guard
            // keeps a fast second tap from opening a second dialog.
            holder.setOnClickListener(R.id.layout_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDoubleClick(v))
                        return;

                    new AlertView("提示", "确定要删除该报价吗", "取消", null, new String[]{"确定"},
                            mInstance, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int clickposition) {
                            // Only the confirm button (0) deletes. The delete request carries the
                            // row's index looked up now, and a negative index sends nothing.
                            int index = adapter.getDatas().indexOf(t);
                            if (clickposition == 0 && index >= 0)
                                presenter.deleteOfferPrice(t.offer_price_id, index);
                        }
                    }).show();
                }
            });
        }

    }
}
