/*
 * Requests documentary statistics for a CountView. On success it passes the rows to showValue, and
 * on failure it passes the server message to toast. getDocumentStatiscs pages by number, showing
 * the swipe spinner for page 1 and the general progress indicator for later pages, and it hides
 * the matching one in onFinish. getSonDocumentStatiscs fetches an unpaged list of statistics and
 * wraps it in a single CountBean.
 */
package com.quarobex.lacesecret.module.company_orders.count;

import com.quarobex.lacesecret.module.bean.CountBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;
import java.util.List;

public class CountPresenter extends BasePresent<CountView> {

    public void getDocumentStatiscs(final String documentary_number, final int page) {
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getDocumentaryStatistics(documentary_number, page + "", new MyResultCallback<BaseJson<List<CountBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<CountBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue());
                }else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (page == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    public void getSonDocumentStatiscs(String documentary_number_list) {
        // This method always uses the swipe spinner, because the child result comes from one
        // request.
        view.showSwipeProgress();
        OKHttpUtils.getSonDocumentaryStatistics(documentary_number_list, new MyResultCallback<BaseJson<List<CountBean.DocumentaryStatistic>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<CountBean.DocumentaryStatistic>, ?> response) {
                // The child response holds only statistics, so they are placed in a new CountBean
                // that has only its statistics set. The activity's row adapter can then draw them
                // as a single row.
                List<CountBean> list = new ArrayList<>();
                if (response.isSuccess()) {
                    CountBean countBean = new CountBean();
                    countBean.setDocumentary_statistics(response.getValue());
                    list.add(countBean);
                    view.showValue(list);
                }else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideSwipeProgress();
            }
        });
    }
}
