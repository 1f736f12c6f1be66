/*
 * Screen contract through which SystemColumnListPresenter delivers the loaded column groups.
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import com.quarobex.lacesecret.module.bean.SystemColumnGroupBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface SystemColumnListView extends BaseView {
    void showData(List<SystemColumnGroupBean> data);
}
