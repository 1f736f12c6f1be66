/*
 * Screen callbacks the cost entry presenter uses: one delivers the fetched column list, and the
 * other signals a completed save.
 */
package com.quarobex.lacesecret.module.report.settings.costentry;

import com.quarobex.lacesecret.module.bean.CostEntryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface CostEntryView extends BaseView {
    void showValue(List<CostEntryBean> value);

    void showSuccess();
}
