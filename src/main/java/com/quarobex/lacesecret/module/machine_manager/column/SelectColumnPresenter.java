/*
 * Toggles a tag's favorite state on the server. updateFavoriteTag sends a delete request when the
 * tag is checked and an add request otherwise. Each path shows progress on the attached view and
 * sends the tag's id through OKHttpUtils. On success it hands the same tag back to the view;
 * otherwise it toasts the server's message.
 */
package com.quarobex.lacesecret.module.machine_manager.column;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class SelectColumnPresenter extends BasePresent<SelectColumnView> {

    public void updateFavoriteTag(TagModel tag) {
        // The checked flag only picks the direction (true deletes, false adds); it is not flipped
        // here, so updating the model is left to the view's success callbacks.
        if (tag.checked) {
            deleteFavoriteTag(tag);
        } else {
            addFavoriteTag(tag);
        }
    }

    private void addFavoriteTag(final TagModel tag) {
        view.showProgress();
        OKHttpUtils.addFavoriteTag(tag.tag_id, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.addFavoriteTagSuccess(tag);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Pairs with the showProgress call made before the request, so the indicator is
                // cleared through this callback.
                view.hideProgress();
            }
        });
    }

    private void deleteFavoriteTag(final TagModel tag) {
        view.showProgress();
        OKHttpUtils.deleteFavoriteTag(tag.tag_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.deleteFavoriteTagSuccess(tag);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Same pairing as in addFavoriteTag: this hides the progress shown before the
                // delete request.
                view.hideProgress();
            }
        });
    }

}
