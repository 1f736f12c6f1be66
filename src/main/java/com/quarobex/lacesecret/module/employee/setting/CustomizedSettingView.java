/*
 * Contract the settings presenter drives: showing a list, controlling the refresh spinner, and
 * reading back the current search text.
 */
package com.quarobex.lacesecret.module.employee.setting;

import com.quarobex.lacesecret.module.bean.OtherAuthorityValue;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface CustomizedSettingView extends BaseView {

    void showValue(List<OtherAuthorityValue.AuthorityBean> authorityBeans);

    void showRefreshProgress();

    void hideRefreshProgress();

    String getSearchKey();

}
