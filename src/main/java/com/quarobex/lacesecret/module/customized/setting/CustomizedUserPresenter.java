/*
 * Talks to the server for CustomizedUserActivity: getCustomizedInfo loads the visibility settings
 * for an id and passes them to showVisible on success, and save posts the permission and the
 * selected users' ids. Only save shows and hides progress, and a failed save toasts the server
 * message.
 */
package com.quarobex.lacesecret.module.customized.setting;

import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

public class CustomizedUserPresenter extends BasePresent<CustomizedUserView> {

    public void save(String id, CustomizedVisibleBean customizedVisibleBean) {
        view.showProgress();
        // User ids are joined with commas, so ids 3 and 8 give "3,8"; a null or empty list gives
        // "", and the ids are sent whatever the permission is.
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(customizedVisibleBean.getUsers())) {
            for (EmployeeUsersBean usersBean : customizedVisibleBean.getUsers()) {
                stringBuilder.append(usersBean.user_id).append(",");
            }
            // Removes the trailing comma; it is only reached after at least one id was appended,
            // so the builder is never empty here.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        OKHttpUtils.CustomizedUpdate(id, customizedVisibleBean.getPermission(), stringBuilder.toString(),
                null,
                null,

                new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> value) {
                        if (value.isSuccess()) view.updateSuccess();
                        else view.toast(value.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    public void getCustomizedInfo(String id) {
        OKHttpUtils.getCustomizedInfo(id, new MyResultCallback<BaseJson<CustomizedVisibleBean, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomizedVisibleBean, ?> value) {
                if (value.isSuccess()) view.showVisible(value.getValue());
            }
        });
    }

}
