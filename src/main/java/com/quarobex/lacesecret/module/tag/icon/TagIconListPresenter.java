/*
 * Runs the two network calls behind the icon picker, loading the icon list and uploading a picked
 * image, and reports results back through TagIconListView. Both calls show progress before the
 * request and hide it in onFinish. On success, the list goes to showIconList, and an upload only
 * triggers onUploadSuccess. A failed response is shown as a toast of the server's message.
 */
package com.quarobex.lacesecret.module.tag.icon;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.io.File;
import java.util.ArrayList;

public class TagIconListPresenter extends BasePresent<TagIconListView> {
    public void getIconList() {
        view.showProgress();
        OKHttpUtils.getIconTagList(new MyResultCallback<BaseJson<ArrayList<TagIconBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<ArrayList<TagIconBean>, ?> result) {
                // Only a successful response reaches the view's list; otherwise the user sees the
                // server message and the grid keeps its current contents.
                if (result.isSuccess()) {
                    view.showIconList(result.getValue());
                } else {
                    view.toast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void uploadImage(String picPath) {
        view.showProgress();
        // The upload result itself is not passed on; the view learns of success only and reloads
        // the whole list to see the new icon.
        OKHttpUtils.commonUpload(new File(picPath), 24, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {
            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> result) {
                if (result.isSuccess()) {
                    view.onUploadSuccess();
                } else {
                    view.toast(result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
