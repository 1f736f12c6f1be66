/*
 * Loads the system column groups for a SystemColumnListView and shows the refresh indicator while
 * the request runs. A successful response is passed to showData. A failed response shows its
 * message as a toast and finishes the view, so the list screen does not stay open without data.
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import com.quarobex.lacesecret.module.bean.SystemColumnGroupBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class SystemColumnListPresenter extends BasePresent<SystemColumnListView> {

    public void getSystemColumn() {
        // The indicator is turned on before the request starts; onFinish below turns it off.
        view.showProgress();


        OKHttpUtils.getSystemColumnList(new MyResultCallback<BaseJson<List<SystemColumnGroupBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<SystemColumnGroupBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    // Unlike the sub-column presenter, a failure here closes the screen instead of
                    // leaving it open for a retry.
                    ToastUtil.showToastTest(response.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator started in getSystemColumn, whichever branch onResponse
                // took.
                view.hideProgress();
            }
        });
    }
}
