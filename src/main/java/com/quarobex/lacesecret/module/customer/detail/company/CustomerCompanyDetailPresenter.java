/*
 * Presenter for the company detail fragment; adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.customer.detail.company;

import com.quarobex.lacesecret.mvp.BasePresent;

public class CustomerCompanyDetailPresenter
		extends BasePresent<CustomerCompanyDetailView> {

}
