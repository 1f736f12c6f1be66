/*
 * Loads share pages and deletes shares through OKHttpUtils, and reports the results through
 * ShareView. Page 1 uses the swipe-refresh indicator and later pages use the progress dialog;
 * onFinish hides whichever one was shown. A successful page sets the total and the role before
 * showValue, so rows bound during showValue read current values.
 */
package com.quarobex.lacesecret.module.product_library.product.sharelist;

import com.quarobex.lacesecret.module.bean.Share;
import com.quarobex.lacesecret.module.bean.ShareListBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class SharePresenter extends BasePresent<ShareView> {

    /**
     * 获取分享列表
     * @param page 页码
     */
    public void getShareList(final int page) {
        // The page number picks the indicator here and again in onFinish, so each show is paired
        // with its own hide.
        if (page == 1)
            view.showSwipeProgress();
        else
            view.showProgress();
        OKHttpUtils.getShareList(page, new MyResultCallback<BaseJson<Share, ShareListBean.Extra>>() {
            @Override
            public void onResponse(BaseJson<Share, ShareListBean.Extra> responseData) {
                // A response that is not successful changes nothing on screen; the indicator is
                // still hidden in onFinish.
                if (responseData.isSuccess()) {
                    view.setTotal(responseData.getExtra().paging.totalCount);
                    view.setRoleId(responseData.getExtra().rule.role_id);
                    view.showValue(responseData.getValue());
                }
            }



            @Override
            public void onFinish() {
                if (page == 1)
                    view.hideSwipeProgress();
                else
                    view.hideProgress();
            }
        });

    }

    public void delete(final String share_id, final int position) {
        view.showProgress();
        OKHttpUtils.shareDelete(share_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // Only a successful delete removes the row, at the position captured when the user
                // confirmed.
                if (response.isSuccess())
                    view.deleteSuccess(position);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
