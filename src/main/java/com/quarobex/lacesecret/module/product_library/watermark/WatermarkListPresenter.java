/*
 * Runs the watermark list's network calls through OKHttpUtils and reports each reply to the
 * attached WatermarkListView. Pages go to showValue, deletions go to success, and any unsuccessful
 * reply's message goes to failed.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class WatermarkListPresenter extends BasePresent<WatermarkListView> {
    /**
     * 获取水印列表
     *
     * @param page page
     * @param watermark_name 水印名
     */
    public void getWaterMarkList(final int page, String watermark_name) {
        // Page 1 uses the pull-to-refresh indicator and later pages use the general progress view;
        // onFinish makes the same choice, so the matching indicator is hidden.
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        // The page number is sent as a string, and the returned list is passed on unchecked, so
        // the view decides how to treat an empty page.
        OKHttpUtils.getWatermarkList(watermark_name, page + "", new MyResultCallback<BaseJson<WatermarkValue, ?>>() {
            @Override
            public void onResponse(BaseJson<WatermarkValue, ?> bean) {
                if (bean.isSuccess()) {
                    view.showValue(bean.getValue().list);
                } else {
                    view.failed(bean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (page == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * 删除水印
     *
     * @param id id
     * @param position position
     */
    public void deleteWaterMark(String id, final int position) {
        OKHttpUtils.deleteWatermark(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> bean) {
                if (bean.isSuccess()) {
                    view.success(position);
                } else {
                    view.failed(bean.getMessage());
                }
            }
        });
    }
}
