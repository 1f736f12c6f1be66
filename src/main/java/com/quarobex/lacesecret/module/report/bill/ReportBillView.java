/*
 * Callbacks ReportBillPresenter uses to share a downloaded file by its path and to show report
 * password info.
 */
package com.quarobex.lacesecret.module.report.bill;

import com.quarobex.lacesecret.module.bean.ReportPasswordInfoBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportBillView extends BaseView {

    void share(String dialogTitle, String emailSubject, String filePath, boolean isTextType);

    void showEnable( ReportPasswordInfoBean bean);
}
