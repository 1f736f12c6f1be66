/*
 * Fetches order-number suggestions for the input screen and passes successful lists to the view's
 * showValue. A failed reply shows the server message through ToastUtil.showToastTest rather than
 * through the view.
 */
package com.quarobex.lacesecret.module.company_orders.filter.documentary_input;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class DocumentaryInputPresenter extends BasePresent<DocumentaryInputView> {
    /**
     * 获取跟单单号列表
     *
     * @param keyword 关键词
     */
    public void getDocumentarySimpleList(String keyword) {

        // Searches by keyword alone. On success the list, which may be empty or null, goes
        // straight to showValue.
        OKHttpUtils.getSimpleCompanyOrderList(keyword, new MyResultCallback<BaseJson<List<String>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<String>, ?> response) {
                if (response.isSuccess()) {

                    view.showValue(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }

    /**
     * @param key         搜索关键词
     * @param customeerId 客户id
     */
    public  void getFastInputNumSimpleList(String key, String customeerId) {
        // Same handling as getDocumentarySimpleList, but the request also carries the customer id.
        OKHttpUtils.getFastInputNumList(key, customeerId, new MyResultCallback<BaseJson<List<String>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<String>, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue());
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }
        });
    }
}
