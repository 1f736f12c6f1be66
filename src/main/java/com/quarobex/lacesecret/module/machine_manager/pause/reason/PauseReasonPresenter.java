/*
 * Fetches pause reasons page by page and deletes them over HTTP, reporting back through
 * PauseReasonView. Page 1 uses the swipe spinner and later pages the general progress indicator,
 * and onFinish hides whichever one was shown. delete carries a caller-chosen number through the
 * request unchanged and hands it back to deleteOk.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.reason;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class PauseReasonPresenter extends BasePresent<PauseReasonView> {

    /**
     * page is final because both callbacks read it after the request returns.
     */
    public void getPauseReason(final int page) {
        if(page == 1){
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getPauseReason(page, new MyResultCallback<BaseJson<List<PauseReason>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<PauseReason>, ?> response) {
                // The value is passed on as is, including null, which the view treats as the end
                // of the list.
                view.showValue(response.getValue());
            }

            @Override
            public void onFinish() {
               if(page == 1){
                   view.hideSwipeProgress();
               } else {
                   view.hideProgress();
               }
            }
        });
    }

    /**
     * position is only passed through; the activity sends a pendingDeletes key here.
     */
    public void delete(String reason_id, final int position) {
        OKHttpUtils.delete_pause_reason(reason_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // deleteOk gets the same number delete was given, so the activity can match the
                // reply to its row.
                view.deleteOk(position);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
