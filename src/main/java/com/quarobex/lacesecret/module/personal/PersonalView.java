/*
 * Callbacks PersonalPresenter uses to hand the user record to the screen and to make it redraw its
 * header from stored values.
 */
package com.quarobex.lacesecret.module.personal;

import com.quarobex.lacesecret.module.bean.ValueMyInfo;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quavivio.library.base.BaseJson;

public interface PersonalView extends BaseView {


    /**
     * 刷新用户信息
     */
    void refreshUserInfo();

    /**
     * 设置用户信息
     */
    void setUserInfo(BaseJson<ValueMyInfo, ?> value);

}
