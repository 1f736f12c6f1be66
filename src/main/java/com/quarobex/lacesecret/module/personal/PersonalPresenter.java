/*
 * Runs the two network calls for the personal tab and hands the results to PersonalView.
 * getUserInfo writes the name, company short name, avatar and report password type into SPUtil
 * before calling setUserInfo and then refreshUserInfo, which reads those stored values back.
 * getReminderInfo stores two reminder settings and shows a progress indicator while its request
 * runs.
 */
package com.quarobex.lacesecret.module.personal;

import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

public class PersonalPresenter extends BasePresent<PersonalView> {

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        OKHttpUtils.my_User(new MyResultCallback<BaseJson<ValueMyInfo, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<ValueMyInfo, ExtraIndex> json) {
                if (json.isSuccess()) {
                    SPUtil.getInstance().putUserDisname(json.getValue().getUser_realname());
                    SPUtil.getInstance().putCompanyShortName(json.getValue().getCompany_shortname());
                    SPUtil.getInstance().putUserAvatar(json.getValue().getAvatarUrl());
                    SPUtil.getInstance().putReportPasswordType(json.getValue().getReport_password_type());
                    view.setUserInfo(json);
                    // Must come after the SPUtil writes above, because the view redraws its header
                    // from SPUtil.
                    view.refreshUserInfo();
                } else {
                    // On failure only a toast appears; SPUtil and the view's stored record keep
                    // their previous values.
                    view.toast(json.getMessage());
                }
            }
        });
    }

    //获取消息提醒信息
    public void getReminderInfo() {
        // Shown before the request starts and hidden again in onFinish.
        view.showProgress();
        OKHttpUtils.getReminderInfo(new MyResultCallback<BaseJson<ReminderBean, ?>>() {
            @Override
            public void onResponse(BaseJson<ReminderBean, ?> bean) {
                // A failed response stores nothing, so SPUtil keeps its earlier reminder values.
                if (bean.isSuccess()) {
                    SPUtil.getInstance().putProductImageShear(bean.getValue().getProduct_image_shear());
                    SPUtil.getInstance().putDocumentary_copy_order(bean.getValue().getDocumentary_copy_order());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

}
