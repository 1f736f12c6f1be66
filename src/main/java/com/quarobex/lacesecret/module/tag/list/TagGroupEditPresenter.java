/*
 * Runs the three tag-group requests for the edit screen: fetching a group's details, updating an
 * existing group and creating a new one. Each request hands a successful result to
 * TagGroupEditView. A failed response is shown as a toast of the server's message, and a request
 * error as a toast of the exception message. No progress is shown, and every onFinish is empty.
 */
package com.quarobex.lacesecret.module.tag.list;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class TagGroupEditPresenter extends BasePresent<TagGroupEditView> {

    public void getTagGroupInfo(String group_id) {
        OKHttpUtils.tagGroupInfo(group_id, new MyResultCallback<BaseJson<TagModelGroup, ?>>() {
            @Override
            public void onResponse(BaseJson<TagModelGroup, ?> resultJson) {
                // Only a successful response fills the screen; otherwise the activity keeps a null
                // selection and its add and save actions stay inactive.
                if (resultJson.isSuccess()) {
                    view.showTagGrouInfo(resultJson.getValue());
                } else {
                    view.toast(resultJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The base callback's error handling runs first, and only then does the toast of
                // the exception message appear.
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void editTagGroupInfo(String group_id, String tag_category, String group_title, String tag_ids, String group_notice) {
        // Success on update and on create both end in editFinish, so the screen closes the same
        // way in either mode.
        OKHttpUtils.tagGroupEdit(group_id, tag_category, group_title, tag_ids, group_notice, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> resultJson) {
                if (resultJson.isSuccess()) {
                    view.editFinish();
                } else {
                    view.toast(resultJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void addTagGroupInfo(String tag_category, String group_title, String tag_ids, String group_notice) {
        // The id and notice arguments are passed through unchanged; the activity sends tag_ids as
        // a comma-separated string and the notice as null.
        OKHttpUtils.tagGroupAdd(tag_category, group_title, tag_ids, group_notice, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> resultJson) {
                if (resultJson.isSuccess()) {
                    view.editFinish();
                } else {
                    view.toast(resultJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
