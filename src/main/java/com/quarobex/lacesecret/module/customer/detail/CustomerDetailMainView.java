/*
 * Callbacks the detail presenter calls: show loaded data, close with a message, and report edit or
 * transfer success.
 */
package com.quarobex.lacesecret.module.customer.detail;

import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerDetailMainView extends BaseView {
	void setInfo(CustomerDetailResponse info);

	void finished(String message);

	void editSuccess();

	void transferSuccess(String customer_comp_id);
}
