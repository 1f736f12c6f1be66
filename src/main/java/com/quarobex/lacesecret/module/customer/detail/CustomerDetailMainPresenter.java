/*
 * Presenter for the customer detail screen with three server calls: load a customer, change a
 * customer's company, and transfer a company's data to another company. Each call shows progress,
 * sends the request through OKHttpUtils, routes the reply to a view method or a toast, and hides
 * progress in onFinish. Every call uses the view field from BasePresent at once, so a view must be
 * attached first.
 */
package com.quarobex.lacesecret.module.customer.detail;

import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class CustomerDetailMainPresenter extends BasePresent<CustomerDetailMainView> {

	public void getCustomerInfo(String customer_id, String company_id) {
		view.showProgress();
		OKHttpUtils.getCustomerInfo(customer_id, company_id, new MyResultCallback<BaseJson<CustomerDetailResponse, ?>>() {
			@Override
			public void onResponse(BaseJson<CustomerDetailResponse, ?> response) {
				// 6001: the customer can no longer be viewed, close the screen
				if (response.getCode() == 6001) {
					// Checked before isSuccess, so this close path wins whatever the success flag
					// says.
					view.finished(response.getMessage());
				} else if (response.isSuccess()) {
					view.setInfo(response.getValue());
				} else {
					view.toast(response.getMessage());
				}
			}

			@Override
			public void onFinish() {
				view.hideProgress();
			}
		});
	}

	public void updateUser(final CustomerDetailResponse.CustomersBean currentUser) {
		view.showProgress();
		// Only the customer id and its new company id are sent; the rest of the bean is not used.
		OKHttpUtils.updateCustomerCompany(currentUser.id, currentUser.customerCompanyId, new MyResultCallback<BaseJson<Void, ?>>() {
			@Override
			public void onResponse(BaseJson<Void, ?> response) {
				if (response.isSuccess()) {
					view.editSuccess();
				} else {
					view.toast(response.getMessage());
				}
			}

			@Override
			public void onFinish() {
				view.hideProgress();
			}
		});
	}

	public void copyData(String accept_company_id, final String customer_comp_id, final String customer_id) {
		view.showProgress();
		OKHttpUtils.customer_data_transfer(accept_company_id, customer_comp_id, customer_id, new MyResultCallback<BaseJson<?, ?>>() {

			@Override
			public void onResponse(BaseJson<?, ?> baseJson) {
				if (baseJson.isSuccess()) {
					// Hands back the source company id, captured from the final parameter, so the
					// view knows whose data moved.
					view.transferSuccess(customer_comp_id);
				} else {
					view.toast(baseJson.getMessage());
				}
			}

			@Override
			public void onFinish() {
				view.hideProgress();
			}
		});
	}
}
