/*
 * Runs two server calls for a view of type TagIconListView: loading the tag icon list and
 * uploading one image. Both show progress first. On success they forward the result to the view,
 * otherwise they toast the server message, and they hide progress in onFinish. The view field from
 * BasePresent is used without a null check, so it must be attached before either method is called.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import com.quarobex.lacesecret.module.bean.CommonUploadResult;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.module.tag.icon.TagIconListView;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.io.File;
import java.util.ArrayList;

public class WatermarkLogoListPresenter extends BasePresent<TagIconListView> {

    public void getIconList() {
        view.showProgress();
        OKHttpUtils.getIconTagList(new MyResultCallback<BaseJson<ArrayList<TagIconBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TagIconBean>, ?> data) {
                if (data.isSuccess()) {
                    view.showIconList(data.getValue());
                } else {
                    view.toast(data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

        });
    }

    public void uploadImage(String path) {
        view.showProgress();
        // The upload uses the fixed category 2104 and "_image". Unlike the activity's upload, it
        // sends no monochrome value.
        OKHttpUtils.commonUpload(new File(path), 2104, "_image", new MyResultCallback<BaseJson<CommonUploadResult, ?>>() {

            @Override
            public void onResponse(BaseJson<CommonUploadResult, ?> data) {
                if (data.isSuccess()) {
                    view.onUploadSuccess();
                } else {
                    view.toast(data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
