/*
 * Loads one page of eight work items for a tab index and affair id and hands the result to the
 * view. Page 0 uses the pull-to-refresh spinner and later pages use a progress indicator. onFinish
 * turns off whichever one was turned on, since both branches test the same final pageNo.
 */
package com.quarobex.lacesecret.module.work.activity;

import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class WorkListPresenter extends BasePresent<WorkListView> {

    public void getWorkList(int position, final int pageNo, String affair_data_id) {
        if (pageNo == 0) {
            view.setRefreshing(true);
        } else {
            view.showProgress();
        }
        OKHttpUtils.getWorkList(position, pageNo, 8, affair_data_id, new MyResultCallback<BaseJson<List<WorkListBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<WorkListBean>, ?> response) {
                // A failed response only shows its message; showWorkList is not called, so the
                // view's page count stays unchanged.
                if (response.isSuccess()) {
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
