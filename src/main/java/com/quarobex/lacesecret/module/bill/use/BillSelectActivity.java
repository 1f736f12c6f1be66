/*
 * Runs the bill order list screen in a selection mode, using filters passed by whoever opened it.
 * initVariable reads a mode flag and three filter strings from the intent, and initView changes
 * what is shown when the flag is set. The first load, refresh and next page all call
 * presenter.getBillScreen with those stored filters, so they depend on initVariable having already
 * run.
 */
package com.quarobex.lacesecret.module.bill.use;

import android.os.Bundle;
import android.view.View;

import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quavivio.library.utils.ListUtils;

public class BillSelectActivity extends BillOrderListActivity {

    String data_id;
    String affair_id;
    String receivables_mode;

    @Override
    protected void initVariable() {
        super.initVariable();

        // When the extra is absent this defaults to false, so the tab row stays hidden.
        isSelect = getIntent().getBooleanExtra("isSelect",false);

        data_id = getIntent().getStringExtra("data_id");
        affair_id = getIntent().getStringExtra("affair_id");
        receivables_mode = getIntent().getStringExtra("receivables_mode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The tab row is hidden first, so it appears only in select mode, where the bottom sheet
        // switch and tag list are hidden instead.
        ll_tabLayout.setVisibility(View.GONE);

        if(isSelect){
            ll_tabLayout.setVisibility(View.VISIBLE);
            ivBottomSheetSwitch.setVisibility(View.GONE);
            lvTags.setVisibility(View.GONE);
            // The size check protects get(1); with fewer than two right buttons nothing is hidden.
            if (!ListUtils.isEmpty(topBar.getRightBtnList()) && topBar.getRightBtnList().size() >= 2) {
                topBar.getRightBtnList().get(1).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets to page 1 and sends the same request as refreshData.
     */
    protected void initData() {
        pageNo = 1;
        presenter.getBillScreen(pageNo, data_id, columnsBeans, receivables_mode, affair_id, billId);
    }

    protected void refreshData() {
        pageNo = 1;
        presenter.getBillScreen(pageNo, data_id, columnsBeans, receivables_mode, affair_id, billId);
    }

    protected void loadMoreData() {
        // The page number goes up before the request, so going from page 1 asks for page 2.
        pageNo++;
        presenter.getBillScreen(pageNo, data_id, columnsBeans, receivables_mode, affair_id, billId);
    }
}
