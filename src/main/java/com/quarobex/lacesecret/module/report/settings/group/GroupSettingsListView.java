package com.quarobex.lacesecret.module.report.settings.group;

import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

/**
 * 报表-类型-分组管理
 */

public interface GroupSettingsListView extends BaseView {


    /**
     * 显示列表
     *
     * @param reportFormSettings 列表
     */
    void showFormList(List<ReportFormDetailResponse.Group> reportFormSettings);

    /**
     * 设置分组、删除分组、新增分组、编辑分组成功后回调，finish为true时关闭页面，否则刷新列表
     */
    void success(boolean finish);
}
