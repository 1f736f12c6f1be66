/*
 * Presenter for the template detail screen, adding nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.bill.setting.model.detail;

import com.quarobex.lacesecret.mvp.BasePresent;

public class ModelDetailPresenter extends BasePresent<ModelDetailView>{
}
