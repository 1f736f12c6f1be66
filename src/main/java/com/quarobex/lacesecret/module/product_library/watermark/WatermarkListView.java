/*
 * Callbacks that the watermark list presenter uses to hand results and progress changes to its
 * screen, which ProductWaterMarkListActivity implements.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import com.quarobex.lacesecret.module.bean.CompanyAccountBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WatermarkListView extends BaseView {
    void showValue(List<WatermarkValue.WatermarkBean> list);

    /**
     * Receives the row index that the delete was started with.
     */
    void success(int position);

    /**
     * 展示刷新
     */
    void showSwipeProgress();

    /**
     * 隐藏刷新
     */
    void hideSwipeProgress();

    void finished();

    void failed(String msg);

    void ChooseAll(List<CompanyAccountBean> companyAccountBean);
}
