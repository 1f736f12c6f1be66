/*
 * Callbacks a presenter uses to give a screen its list of affair groups and to report success with
 * a boolean flag.
 */
package com.quarobex.lacesecret.module.transaction.custom.groupSetting;

import com.quarobex.lacesecret.module.bean.AffairGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface AffairGroupSettingsListView extends BaseView {
    void showFormList(List<AffairGroup> data);

    void success(boolean type);
}
