/*
 * Drives a transaction list screen by issuing three requests through OKHttpUtils and passing each
 * BaseJson reply to the bound SuperTransactionListView. Each reply's isSuccess flag picks between
 * updating the view and showing the server message as a toast. The list and block requests show a
 * progress indicator before the call and hide it in onFinish, so each show has a matching hide.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction.base;

import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.bean.TransactionFilterBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * 交易
 */
public class SuperTransactionListPresenter extends BasePresent<SuperTransactionListView> {

    int ac;




    /**
     * Sends the machine id and data id. On success it toasts the server message through the view
     * and asks the view to refresh; a failed reply goes to ToastUtil instead. No progress
     * indicator is shown, so onFinish has nothing to undo.
     */
    public void settingTransaction(String machineId, final String dataId) {
        OKHttpUtils.setMachineSetWait(machineId, dataId, new MyResultCallback<BaseJson<ArrayList<?>, ?>>() {

            @Override
            public void onResponse(BaseJson<ArrayList<?>, ?> json) {
                super.onResponse(json);

                if (json.isSuccess()) {
                    view.toast(json.getMessage());

                    view.showRefresh();

                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 交易列表
     */
    public void refreshTransactionDataList(final int page, String machineId, TransactionFilterBean filterBean) {
        // Page 1 uses the swipe indicator and any other page uses the general one. onFinish
        // repeats the same test, so page 3 shows showProgress and later hides it with
        // hideProgress.
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getTransactionaffairList(page, machineId, filterBean, new MyResultCallback<BaseJson<ArrayList<TransactionDataSimple>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionDataSimple>, ?> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    view.showTransactionDataList(json.getValue());
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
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

    /**
     * Passes a fixed "-1" along with the data id. On success it calls refreshData directly on the
     * given activity rather than going through the view. On error it reports a bar load failure,
     * and onFinish hides the progress shown first.
     */
    public void getransactionDataBlock(String data_id, final SuperTransactionActivity superTransactionActivity) {
        view.showProgress();
        OKHttpUtils.transactionDataBlock(data_id, "-1", new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    superTransactionActivity.refreshData();
                    ToastUtil.showToastTest(json.getMessage());
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.showLoadBarFailed();
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

        });
    }
}
