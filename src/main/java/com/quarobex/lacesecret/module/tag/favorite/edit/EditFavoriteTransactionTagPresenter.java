/*
 * Loads the tag list for type "6" and switches a tag in or out of the favorites.
 * getTransactionTags() runs between startRefresh() and stopRefresh(). It shows the list on success
 * and toasts the server or exception message otherwise. updateFavoriteTag() reads the tag's
 * checked flag to pick removal or addition. Each success hands the same TagModel back to the view.
 */
package com.quarobex.lacesecret.module.tag.favorite.edit;

import com.quarobex.lacesecret.module.bean.TagModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;

import okhttp3.Request;

public class EditFavoriteTransactionTagPresenter extends BasePresent<EditFavoriteTransactionTagView> {

    public void getTransactionTags() {
        view.startRefresh();
        OKHttpUtils.getTagManagerList("6", new MyResultCallback<BaseJson<ArrayList<TagModel>, ExtraIndex>>() {
            @Override
            public void onFinish() {
                view.stopRefresh();
            }

            @Override
            public void onResponse(BaseJson<ArrayList<TagModel>, ExtraIndex> baseJson) {
                if(baseJson.isSuccess()) {
                    view.showTagList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The base handling runs first, and then the exception message is toasted.
                super.onError(request, e);

                view.toast(e.getMessage());
            }
        });
    }

    public void updateFavoriteTag(TagModel tag) {
        // A checked tag is already a favorite, so the click removes it; an unchecked tag is added.
        if(tag.checked) {
            deleteFavoriteTag(tag);
        } else {
            addFavoriteTag(tag);
        }
    }

    /**
     * final lets the callback hand this same tag object to the view on success.
     */
    private void addFavoriteTag(final TagModel tag) {
        view.showProgress();
        OKHttpUtils.addFavoriteTag(tag.tag_id, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<Void, ?> baseJson) {
                if(baseJson.isSuccess()) {
                    view.addFavoriteTagSuccess(tag);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }
        });
    }

    private void deleteFavoriteTag(final TagModel tag) {
        view.showProgress();
        OKHttpUtils.deleteFavoriteTag(tag.tag_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if(baseJson.isSuccess()) {
                    view.deleteFavoriteTagSuccess(tag);
                } else {
                    view.toast(baseJson.getMessage());
                }
            }
        });
    }
}
