/*
 * Shows the bills the user can configure as a pull-to-refresh list, and opens the per-bill user
 * settings screen when a row is tapped. initView prepares the top bar, the list and its click
 * handling. initData asks the presenter to load the bills, and the presenter then calls back
 * setRefreshing and showBillList. The view fields are filled by the generated binding below before
 * initView uses them. A pull gesture simply runs initData again, so the first load and a refresh
 * take the same path.
 */
package com.quarobex.lacesecret.module.bill.setting.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bill.setting.user.BillUserSettingActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BillSettingListActivity extends QuavivioBaseActivity<BillSettingListView, BillSettingListPresenter>
    implements BillSettingListView {
  /**
   * Fields are package-private so the generated binding class in this package can assign them.
   */
  SearchView searchView;
  TopBar topBar;
  LinearLayout llyContent;
  RecyclerView recyclerView;
  SwipeRefreshLayout swipeRefreshLayout;
  Adapter adapter;
  /**
   * Request code passed to BillUserSettingActivity.launch to identify that screen's result.
   */
  private static final int REQUEST_SET_ROLE = 0x11;

  @Override
  protected int getLayoutResId() {
    return R.layout.super_title_swipe_recycle_layout;
  }

  @Override
  public BillSettingListPresenter initPresenter() {
    return new BillSettingListPresenter();
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    //topbar
    searchView.setVisibility(View.GONE);
    topBar.showLeftBtn();
    topBar.setText("设置");
    //recyclerView
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads through initData, which sets the spinner on, and showBillList
        // then replaces the rows.
        initData();
      }
    });

    // The adapter starts empty; rows appear only once showBillList delivers the server list.
    adapter = new Adapter(new ArrayList<BillListResponse.Bill>());
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds only Bill items, so the cast of getItem(position) matches; the bill's
        // id and title are passed to the settings screen.
        BillListResponse.Bill bill = (BillListResponse.Bill) adapter.getItem(position);
        BillUserSettingActivity.launch(mInstance, bill.bill_id, bill.bill_title, REQUEST_SET_ROLE);
      }
    });
  }

  @Override
  protected void initData() {
    presenter.setBillList();
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    swipeRefreshLayout.setRefreshing(refreshing);
  }

  @Override
  public void showBillList(BillListResponse result) {
    // replaceData swaps in the whole list rather than appending, so repeated refreshes don't
    // duplicate rows.
    adapter.replaceData(result.billList);
  }

  class Adapter extends BaseQuickAdapter<BillListResponse.Bill, BaseViewHolder> {

    public Adapter(List<BillListResponse.Bill> billList) {
      super(R.layout.item_bill_settings, billList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListResponse.Bill item) {
      // The count and update time are appended to fixed Chinese labels meaning "bill count:" and
      // "last updated:".
      helper.setText(R.id.tvBillTitle, item.bill_title)
          .setText(R.id.tvNumber, "票据数量："+item.bill_count)
          .setText(R.id.tvUpdateDate, "最近更新："+item.utime);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

}
