/*
 * Callbacks the presenter drives on the list screen: showValue for each loaded page, success after
 * a delete, swipe progress for page 1, failed for server messages, and finished or ChooseAll to
 * close it with a result.
 */
package com.quarobex.lacesecret.module.product_library.confidential;

import com.quarobex.lacesecret.module.bean.CabinetValue;
import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ConfidentialListView extends BaseView {

    void showValue(List<CabinetValue.CabinetBean> mCabinetValue);
    void success(int position);
    void showSwipeProgress();

    void hideSwipeProgress();

    void finished();

    void failed(String message);
    void ChooseAll(List<CompanyAccountBean> values);




}
