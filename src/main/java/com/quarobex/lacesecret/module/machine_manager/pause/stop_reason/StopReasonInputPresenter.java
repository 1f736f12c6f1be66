/*
 * Fetches stop reasons for a key and filters them on the client. With an empty key the full value
 * goes to showValue. Otherwise only reasons whose name contains the key are kept: key "pow" keeps
 * "power cut" and drops "Power cut", because contains is case-sensitive. A response not marked
 * successful shows its message as a toast and leaves the view unchanged.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.stop_reason;

import com.quarobex.lacesecret.module.bean.StopReasonBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StopReasonInputPresenter extends BasePresent<StopReasonInputView>{
    public void getDocumentarySimpleList(final String key) {
        OKHttpUtils.getAffairStopReason(key, new MyResultCallback<BaseJson<List<StopReasonBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<StopReasonBean>, ?> listBaseJson) {
                if (listBaseJson.isSuccess()) {
                    if (StringUtils.isEmpty(key)) {
                        view.showValue(listBaseJson.getValue());
                    } else {
                        List<StopReasonBean> list = new ArrayList<>();
                        for (StopReasonBean bean : listBaseJson.getValue()) {
                            if (bean.stop_reason_name.contains(key)) {
                                list.add(bean);
                            }
                        }
                        view.showValue(list);
                    }
                } else {
                    ToastUtil.showToastTest(listBaseJson.getMessage());
                }
            }
        });
    }
}
