/*
 * Callbacks the work detail screen implements so its presenter can push in the detail, reply
 * pages, upload URLs, send outcome, load failure and refresh-spinner state.
 */
package com.quarobex.lacesecret.module.work.detail;

import com.quarobex.lacesecret.module.bean.WorkDetailBean;
import com.quarobex.lacesecret.module.bean.WorkReplyBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WorkDetailView extends BaseView{
    void showReplyList(List<WorkReplyBean> value);

    void showWorkDetail(WorkDetailBean value);

    void uploadPictureSuccess(String url);

    void uploadVoiceSuccess(String url);

    void sendSuccess();

    void loadDetailFailed(String message);

    void setRefreshing(boolean refreshing);
}
