/*
 * View contract for that fragment; adds nothing to BaseView.
 */
package com.quarobex.lacesecret.module.customer.detail.company;

import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerCompanyDetailView extends BaseView {
}
