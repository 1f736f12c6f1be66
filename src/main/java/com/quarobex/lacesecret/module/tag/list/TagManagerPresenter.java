/*
 * Runs the network calls of the tag list screen and reports each result back to its view. Each
 * method shows progress before its request, and its onFinish callback hides it again. A successful
 * load goes to showTagList, and a successful delete goes to editSuccess so the view reloads. A
 * failed reorder shows the server message, while a successful one changes nothing on screen,
 * because the list already shows the dragged order.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;

import okhttp3.Request;

public class TagManagerPresenter extends BasePresent<TagManagerListView> {
    /**
     * The activity is passed in as well as the view, because the access-denied case needs a
     * Context for Toast and must call finish.
     */
    public void getTagList(String tag_category, final TagManagerActivity tagManagerActivity) {
        view.showProgress();
        OKHttpUtils.getTagManagerList(tag_category, new MyResultCallback<BaseJson<ArrayList<TagModel>, ExtraIndex>>() {

            @Override
            public void onResponse(BaseJson<ArrayList<TagModel>, ExtraIndex> response) {
                if (response.isSuccess()) {
                    view.showTagList(response.getValue());
                } else {
                    // Either of these two response codes shows the "无权限访问" toast and closes the
                    // screen; any other failure shows the server's message instead.
                    if (response.getCode() == 2255 || response.getCode() == 2931) {
                        Toast.makeText(tagManagerActivity, "无权限访问", Toast.LENGTH_SHORT).show();
                        tagManagerActivity.finish();
                    } else {
                        view.toast(response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Network or parsing errors show the exception message through the view's toast.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void deleteTag(String tag_id) {
        view.showProgress();
        OKHttpUtils.deleteTag(tag_id, new MyResultCallback<BaseJson>() {

            @Override
            public void onResponse(BaseJson response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.editSuccess();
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

    public void positionUpdate(String tag_category, String positions) {
        view.showProgress();
        // The "0" is sent exactly as given, alongside the category and the comma-joined ids in
        // display order.
        OKHttpUtils.positionUpdate(tag_category, positions, "0", new MyResultCallback<BaseJson>() {

            @Override
            public void onResponse(BaseJson response) {
                super.onResponse(response);
                // Nothing happens on success, since the list on screen already has the new order.
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
