/*
 * Screen contract for customer detail; setInfo gets the loaded customer and the id it was fetched
 * for.
 */
package com.quarobex.lacesecret.module.customer.detail.user;

import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerUserDetailView extends BaseView {

    void setInfo(CustomerDetailResponse response, String uid);
}
