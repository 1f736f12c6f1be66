/*
 * Callbacks through which the presenter hands loaded forms, prepared rows, tag messages, save
 * results and reminder updates back to the screen.
 */
package com.quarobex.lacesecret.module.customized.edit;

import com.quarobex.lacesecret.module.bean.FastBeanResponse;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.mvp.BaseView;

interface FastInputEditView extends BaseView {
    void setCache(FastInfobean value);

    void showValue(FastInfobean froms);

    void showTagMessage(String message);

    void success(FastBeanResponse value);

    void setReMinder(ReminderBean value);
}
