/*
 * Loads one page of work items for a category and hands it to WorkListView, with the page size
 * fixed at 8. Page 0 drives the swipe-refresh spinner and later pages drive the general progress
 * indicator. onFinish turns off whichever of the two was turned on.
 */
package com.quarobex.lacesecret.module.work.list;

import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class WorkListPresenter extends BasePresent<WorkListView> {

    public void getWorkList(int categoryPosition, int pageNo, String affair_data_id) {
        // For example, a refresh at page 0 calls setRefreshing(true), while a load-more at page 2
        // calls showProgress().
        if (pageNo == 0) {
            view.setRefreshing(true);
        } else {
            view.showProgress();
        }
        OKHttpUtils.getWorkList(categoryPosition, pageNo, 8, affair_data_id, new MyResultCallback<BaseJson<List<WorkListBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<WorkListBean>, ?> response) {
                if (response.isSuccess()) {
                    // showWorkList runs only on success, so the fragment's page counter does not
                    // advance when a request fails.
                    view.showWorkList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (pageNo == 0) {
                    view.setRefreshing(false);
                } else {
                    view.hideProgress();
                }
            }
        });
    }

}
