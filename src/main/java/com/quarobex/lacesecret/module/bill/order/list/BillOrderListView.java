/*
 * Callbacks the order-list presenter drives: showing orders, bill bars and the printer employee
 * list, controlling the refresh spinner, reloading, and a no-permission state; toast comes from
 * BaseView.
 */
package com.quarobex.lacesecret.module.bill.order.list;

import com.quarobex.lacesecret.module.bean.BillBar;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderItem;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface BillOrderListView extends BaseView {
  void showOrderList(ArrayList<BillOrderItem> o);

  void setRefreshing(boolean refreshing);

  void showBillList(BillListResponse baseJson);

  void refresh();

  void showEmployee(ArrayList<EmployeeUsersBean> v);

  void showBillBar(ArrayList<BillBar> bars);

    /**
     * Called only when the server returns the no-permission message, just before that message is
     * toasted.
     */
    void showFail();
}
