/*
 * Callbacks that BillAffairListPresenter drives, on top of BaseListView.
 */
package com.quarobex.lacesecret.module.bill.affair.list;

import com.quarobex.lacesecret.module.bean.BillAffair;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.mvp.BaseListView;

import java.util.ArrayList;

public interface BillAffairListView extends BaseListView {
    void addSuccess();

    void showList(ArrayList<BillAffair> value);

    /**
     * Called instead of addSuccess when the order was added with bill_preview equal to "2".
     */
    void jumpPreview(BillOrderResponse orderResponse);

    void showBillList(BillListResponse value);
}
