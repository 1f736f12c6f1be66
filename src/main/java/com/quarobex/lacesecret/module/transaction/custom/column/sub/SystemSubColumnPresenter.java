/*
 * Requests the sub-columns of one column by name for a SystemSubColumnView and shows progress
 * during the call. A successful response goes to showColumns. A failed response shows its message
 * through the view and leaves the screen open. onFinish hides the progress indicator.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class SystemSubColumnPresenter extends BasePresent<SystemSubColumnView> {

    public void getSubColumns(String columnName) {
        view.showProgress();
        OKHttpUtils.getSystemSubColumns(columnName, new MyResultCallback<BaseJson<ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean>, ?> response) {
                if (response.isSuccess()) {

                    view.showColumns(response.getValue());
                } else {
                    // Unlike the group list presenter, this failure does not finish the view, so
                    // the user can pull to refresh to try again.
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator started in getSubColumns, whichever branch onResponse took.
                view.hideProgress();
            }
        });
    }
}
