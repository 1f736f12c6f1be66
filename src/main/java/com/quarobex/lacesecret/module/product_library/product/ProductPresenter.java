/*
 * Makes the network calls for the product screen through OKHttpUtils and reports results to the
 * attached ProductView. Each call shows progress first and hides it in onFinish, whatever the
 * outcome.
 */
package com.quarobex.lacesecret.module.product_library.product;

import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class ProductPresenter extends BasePresent<ProductView> {

    public void getAllproduct(String searchContent, List<ScreenColumnBean> screen, String sales_status) {
        view.showProgress();

        // On success the returned product list goes to saveAllProduct; otherwise the server
        // message is shown.
        OKHttpUtils.productSimpleList(searchContent, screen, sales_status, new MyResultCallback<BaseJson<List<ValueProductDetail>, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<List<ValueProductDetail>, ?> response) {
                if (response.isSuccess()) {
                    view.saveAllProduct(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    public void updateReminder(final ReminderBean reminderBean) {
        view.showProgress();
        OKHttpUtils.updateReminderInfo(reminderBean, new MyResultCallback<BaseJson<ReminderBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, ?> response) {
                if (response.isSuccess()) {
                    // Both settings are saved to preferences only after the server accepts the
                    // update, and a failure stays silent.
                    SPUtil.getInstance().putProductImageShear(reminderBean.getProduct_image_shear());
                    SPUtil.getInstance().putDocumentary_copy_order(reminderBean.getDocumentary_copy_order());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

}
