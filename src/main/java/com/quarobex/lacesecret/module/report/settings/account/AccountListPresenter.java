/*
 * Turns each list-screen request into an OKHttpUtils call and routes the response back to the
 * view. Paged loads show swipe progress for page 1 and the general spinner for later pages, and
 * onFinish hides the same one. A delete reports success with the row index it was given, or passes
 * the server message to failed. A merge always toasts the server message and closes the screen on
 * success.
 */
package com.quarobex.lacesecret.module.report.settings.account;

import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class AccountListPresenter extends BasePresent<AccountListView> {

    //获取列表
    public void getAccountList(String unAccountId,final int page) {
        // Page 1 comes from initData or a refresh, so the swipe indicator is used; load-more pages
        // use the general progress instead.
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getAccountList(unAccountId,page + "", new MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CompanyAccountBean>, ?> response) {
                // The view uses its own page counter to decide whether to replace rows, append
                // them or step the page back.
                view.showValue(response.getValue());
            }

            @Override
            public void onFinish() {
                // The captured page picks which indicator to hide, matching the one shown before
                // the request.
                if (page == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    //获取选择列表
    public void getAccountChooseList(final int page) {
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getAccountChooseList(page + "", new MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CompanyAccountBean>, ?> response) {
                view.showValue(response.getValue());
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

    //获取所有列表
    public void getAllChooseList() {
        view.showProgress();
        // The page is sent as the string -1 rather than a value from the counter, and the response
        // goes to ChooseAll rather than showValue.
        OKHttpUtils.getAccountChooseList("-1", new MyResultCallback<BaseJson<List<CompanyAccountBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CompanyAccountBean>, ?> response) {
                view.ChooseAll(response.getValue());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    //删除
    public void deleteAccount(String account_id,final int position) {
        // No progress is shown for deletes; position passes through untouched so the view removes
        // the row that was confirmed.
        OKHttpUtils.deleteAccount(account_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success(position);
                }else {
                    view.failed(response.getMessage());
                }
            }
        });
    }

    //合并账户
    public void accountMerge(String remote_account_id, String un_account_id, String transfer_cumulative) {
        view.showProgress();
        OKHttpUtils.accountMerge(remote_account_id, un_account_id, transfer_cumulative,new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.finished();
                }
                // The message is toasted on success too, after finished() has already started
                // closing the screen.
                view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
