/*
 * View contract for the template detail screen, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.bill.setting.model.detail;

import com.quarobex.lacesecret.mvp.BaseView;

public interface ModelDetailView extends BaseView{
}
