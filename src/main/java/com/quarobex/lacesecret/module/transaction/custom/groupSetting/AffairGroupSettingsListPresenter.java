/*
 * Sends the group screen's requests through OKHttpUtils and reports the results to
 * AffairGroupSettingsListView. getFormList loads the groups for showFormList. Add, edit and delete
 * each show progress, toast the server message and, on success, call success(false), which makes
 * the screen reload. changePosition sends a new order with no progress shown. Errors are toasted
 * with the exception message, and every call except changePosition clears progress in onFinish.
 */
package com.quarobex.lacesecret.module.transaction.custom.groupSetting;

import com.quarobex.lacesecret.module.bean.AffairGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

import okhttp3.Request;

public class AffairGroupSettingsListPresenter extends BasePresent<AffairGroupSettingsListView> {

    /**
     * 获取列表
     */
    public void getFormList() {
        view.showProgress();
        OKHttpUtils.getAffairGoup(new MyResultCallback<BaseJson<List<AffairGroup>, ?>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Unlike the other callbacks here, this onError does not call the base callback.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<List<AffairGroup>, ?> response) {
                // A failed result shows no message and leaves the current list in place.
                if (response.isSuccess()) {
                    view.showFormList(response.getValue());
                }
            }

        });
    }

    /**
     * 添加分组
     */
    public void addAffairGroup(String name, String content) {
        view.showProgress();
        OKHttpUtils.addAffairGroup(name, content, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // false keeps the screen open and makes it reload, so the new group appears.
                    view.success(false);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 分组编辑
     */
    public void editAffairGoups(String id, String name, String content) {
        view.showProgress();
        OKHttpUtils.editAffairGoups(id, name, content, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    view.success(false);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 删除分组
     */
    public void deleteAffairGoups(String id) {
        view.showProgress();
        OKHttpUtils.deleteAffairGoups(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // The reload after a delete is what removes the group from the list; nothing
                    // is removed locally first.
                    view.success(false);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * 改变分组排序
     */
    public void changePosition(String group_ids) {
        // No progress is shown for a reorder, so onFinish has nothing to clear. Only a failed
        // result is toasted.
        OKHttpUtils.changePosition(group_ids, "1", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
