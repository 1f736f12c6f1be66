/*
 * Screen contract that receives the full product list loaded by ProductPresenter.
 */
package com.quarobex.lacesecret.module.product_library.product;

import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface ProductView extends BaseView {
    void saveAllProduct(List<ValueProductDetail> datas);

}
