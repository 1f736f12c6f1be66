/*
 * Callbacks the presenter uses to return list pages, delete and merge results, error messages and
 * the select-all list to the screen.
 */
package com.quarobex.lacesecret.module.report.settings.account;

import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface AccountListView extends BaseView {
    void showValue(List<CompanyAccountBean> list);

    void showSwipeProgress();

    void hideSwipeProgress();

    void success(int position);

    void finished();

    void failed(String msg);

    void ChooseAll(List<CompanyAccountBean> list);

}
