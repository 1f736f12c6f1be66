/*
 * Callbacks that BillReportDetailPresenter makes on its screen after waste, print, download and
 * employee requests complete.
 */
package com.quarobex.lacesecret.module.bill.order.detail;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface BillReportDetailView extends BaseView{
    void setWasteSuccess();
    /**
     * isPic is true only for picture downloads, and isShare is true only when a picture was
     * fetched for sharing.
     */
    void downloadSuccess(String path, boolean isPic, boolean isShare);
    void showEmployee(ArrayList<EmployeeUsersBean> employeeUsersBeans);
    void showPrintResult();
}
