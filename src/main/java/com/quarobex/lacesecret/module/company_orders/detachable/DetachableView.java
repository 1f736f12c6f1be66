/*
 * Callbacks through which the detachable presenter delivers loaded data, appended documentaries
 * and save success to the screen.
 */
package com.quarobex.lacesecret.module.company_orders.detachable;

import com.quarobex.lacesecret.module.bean.DetachableBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface DetachableView extends BaseView {
    void showValue(DetachableBean bean);
    void addList(List<DetachableBean.Documentary> documentary);
    void success();
}
