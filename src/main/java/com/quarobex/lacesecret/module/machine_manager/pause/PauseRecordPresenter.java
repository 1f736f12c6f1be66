/*
 * Loads data for the pause-record screen over HTTP and pushes the results into the attached
 * PauseRecordView. getTransactionBarList fetches the bar list for a type and hands on its selected
 * entries. refreshTransactionDataList fetches one page of transaction data filtered by keyword and
 * stage. Each request shows an indicator before the call and hides it in onFinish, so the view has
 * to stay attached while a request runs. A response that is not a success is shown as a toast with
 * the server's message.
 */
package com.quarobex.lacesecret.module.machine_manager.pause;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionBarResponse;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PauseRecordPresenter extends BasePresent<PauseRecordView> {

    public void getTransactionBarList(int type) {
        view.showProgress();
        OKHttpUtils.getFavoriteTransactionBarList(type, new MyResultCallback<BaseJson<TransactionBarResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<TransactionBarResponse, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    TransactionBarResponse barResponse = response.getValue();
                    // Only the selected part of the bar response reaches the view.
                    List<TransactionBar> list = barResponse.selected;
                    view.showBarData(list);
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            //请求失败回调
            @Override
            public void onError(Request request, Exception e) {
                // Adds nothing to the base callback; the progress indicator is handled in
                // onFinish.
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void refreshTransactionDataList(final int pageNo, String keyword, String stageId) {
        // Page 1 is treated as a pull-to-refresh and uses the swipe indicator, and later pages use
        // the general progress indicator. onFinish makes the same choice, which is why pageNo is
        // final and captured. For example, pageNo 1 shows and hides the swipe spinner, while
        // pageNo 3 shows and hides progress.
        if (pageNo == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getTransactionDataList(keyword, pageNo, stageId, new MyResultCallback<BaseJson<ArrayList<TransactionDataSimple>, TransactionDataSimple.Extra>>(){
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionDataSimple>,  TransactionDataSimple.Extra> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // The list is shown only when both extra and its rule exist, because the
                    // rule's role_id is passed along with it. A success without a rule leaves the
                    // page's rows undisplayed.
                    if (response.getExtra() != null && response.getExtra().rule != null) {
                        view.showTransactionDataList(response.getValue(), response.getExtra().rule.role_id);
                    }

                    // This runs whenever extra exists, so showRule can receive a null rule.
                    if (response.getExtra() != null) {
                        view.showRule(response.getExtra().rule);
                    }
                } else {
                    ToastUtil.showToastTest(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network or parsing failures are shown with the exception's message, not the
                // server's.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                if (pageNo == 1){
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }
}
