/*
 * Validates the tag form and sends it to the server as a new tag or as an update. submit() rejects
 * an empty name, then adds a tag when the view has no tag id and updates one otherwise. Both paths
 * read the form from EditTagView, join user ids into comma-separated strings and call OKHttpUtils.
 * Progress shows before each request and hides in onFinish. A successful reply calls
 * editSuccess(), and a failed one toasts the server message. getTagInfo() loads an existing tag
 * into the view.
 */
package com.quarobex.lacesecret.module.tag.edit;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

public class EditTagPresenter extends BasePresent<EditTagView> {

    /**
     * 获取标签详情
     */
    public void getTagInfo(String tag_id) {
        // hideProgress() sits in onFinish, so the spinner is hidden on both success and failure.
        view.showProgress();
        OKHttpUtils.getTagInfo(tag_id, new MyResultCallback<BaseJson<TagModel, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<TagModel, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showTagInfo(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }
        });
    }

    public void submit() {
        // The name is the only field checked here; an empty name stops before any progress or
        // request.
        if (StringUtils.isEmpty(view.getInputName())) {
            view.toast("请输入标签名称");
            return;
        }

        // A null or empty tag id means the form describes a new tag.
        if (StringUtils.isEmpty(view.getTagId())) {
            save();
        } else {
            update();
        }
    }

    /**
     * 更新标签
     */
    private void update() {
        view.showProgress();

        // Each kept id is followed by a comma and none is removed, so ids 7 and 9 give "7,9,".
        StringBuilder users = new StringBuilder();
        StringBuilder views = new StringBuilder();

        if(!ListUtils.isEmpty(view.getUsers())) {
            for(EmployeeUsersBean user : view.getUsers()) {
                // Only null ids are skipped here, so an empty-string id is still appended.
                if(user.user_id != null) {
                    users.append(user.user_id);
                    users.append(",");
                }
            }
        }

        if(!ListUtils.isEmpty(view.getViews())) {
            for(EmployeeUsersBean viewer : view.getViews()) {
                if(viewer.user_id != null) {
                    // flag stays true only when no user in getUsers() has the same id, so views
                    // holds viewers who are not also users; for example, users 7 and viewers 7 and
                    // 9 give views "9,".
                    boolean flag = true;

                    for (EmployeeUsersBean user : this.view.getUsers()) {
                        if (user.user_id != null && viewer.user_id.equals(user.user_id)) {
                            flag = false;
                        }
                    }

                    if (flag) {
                        views.append(viewer.user_id);
                        views.append(",");
                    }
                }
            }
        }

        OKHttpUtils.updateTag(
                view.getTagId(),
                view.getCategory(),
                view.getInputName(),
                view.getIcon().id,
                view.getUsePermission(),
                view.getUsePermissionView(),
                view.getInputDesc(),
                users.toString(),
                views.toString(),
                view.getDataProtection(),
                view.getGroupId() == null ? "" : view.getGroupId(),
                new MyResultCallback<BaseJson<Void, ?>>() {
                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> baseJson) {
                        if (baseJson.isSuccess()) {
                            view.editSuccess();
                        } else {
                            view.toast(baseJson.getMessage());
                        }
                    }
                });
    }

    /**
     * 添加标签
     */
    private void save() {
        view.showProgress();
        StringBuilder users = new StringBuilder();
        StringBuilder views = new StringBuilder();

        if(!ListUtils.isEmpty(view.getUsers())) {
            for(EmployeeUsersBean user : view.getUsers()) {
                // StringUtil.isEmpty skips both null and empty ids.
                if(!StringUtil.isEmpty(user.user_id)) {
                    users.append(user.user_id);
                    users.append(",");
                }
            }

            // Drops the final comma, so ids 7 and 9 give "7,9", and a list with no usable id gives
            // "".
            if(users.length() > 0) {
                users.deleteCharAt(users.length() - 1);
            }
        }

        if(!ListUtils.isEmpty(view.getViews())) {
            for(EmployeeUsersBean viewer : view.getViews()) {
                if(!StringUtil.isEmpty(viewer.user_id)) {
                    views.append(viewer.user_id);
                    views.append(",");
                }
            }

            if(views.length() > 0) {
                views.deleteCharAt(views.length() - 1);
            }
        }

        OKHttpUtils.addTag(
                view.getCategory(),
                view.getInputName(),
                view.getIcon() == null ? "" : view.getIcon().id,
                view.getUsePermission(),
                view.getUsePermissionView(),
                view.getInputDesc(),
                users.toString(),
                views.toString(),
                view.getDataProtection(),
                view.getGroupId() == null ? "" : view.getGroupId(),
                new MyResultCallback<BaseJson<Void, ?>>() {
                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onResponse(BaseJson<Void, ?> baseJson) {
                        if (baseJson.isSuccess()) {
                            view.editSuccess();
                        } else {
                            view.toast(baseJson.getMessage());
                        }
                    }
                });
    }
}
