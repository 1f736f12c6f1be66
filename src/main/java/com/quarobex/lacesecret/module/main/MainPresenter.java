/*
 * Fetches the home index from the server and copies its settings into SPUtil storage, where
 * MainActivity reads the edition and fast-input flags to choose its layout. The isLoad argument
 * only controls whether showView runs after a successful store. A code other than 1 shows the
 * server message as a toast and stores nothing.
 */
package com.quarobex.lacesecret.module.main;

import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ToastUtil;

import okhttp3.Request;

public class MainPresenter extends BasePresent<MainView> {
    /**
     * 获取首页信息
     */
    public void getIndexData(boolean isLoad) {
        OKHttpUtils.home_index(new MyResultCallback<BaseJson<ValueIndex, ExtraIndex>>() {

            @Override
            public void onResponse(BaseJson<ValueIndex, ExtraIndex> tBaseJson) {
                super.onResponse(tBaseJson);


                // Code 1 means success; a null value with code 1 is ignored, and showView is then
                // not called.
                if (tBaseJson.getCode() == 1) {
                    ValueIndex valueIndex = tBaseJson.getValue();

                    if (null != valueIndex) {
                        ValueIndex.AllUnit allUnit = valueIndex.getAllUnit();
                        SPUtil.getInstance().putUnit(allUnit);

                        SPUtil.getInstance().putEdition(valueIndex.getEdition());

                        // A missing home title is stored as an empty string, not null.
                        if (null == valueIndex.getHomeTitle()) {
                            SPUtil.getInstance().putHomeTile("");
                        } else {
                            SPUtil.getInstance().putHomeTile(valueIndex.getHomeTitle());
                        }
                        SPUtil.getInstance().putImageSearch(valueIndex.getImageSearch());
                        SPUtil.getInstance().putFastInput(valueIndex.getFastInput());
                        SPUtil.getInstance().putProductImageShareType(valueIndex.product_image_share_type);
                        SPUtil.getInstance().putAppletAuth(valueIndex.appletAuth);
                        // Runs only after every setting is stored, so showView sees this
                        // response's edition and fast-input values.
                        if (isLoad) view.showView();
                    }

                } else {
                    ToastUtil.showToastTest(tBaseJson.getMessage());
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

}
